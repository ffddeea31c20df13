/*
 * Looks up each of the comments row's ten views by id in the source and stores it, cast to its
 * widget type, in the matching CommentsViewHolder field; unbind later sets those same fields back
 * to null. The constructor fills the holder, and unbind succeeds only once, because it clears
 * target and a second call finds it null and throws.
 */
package com.teldanex.xiaohua.adapter;

import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.teldanex.xiaohua.R;

public class MyListCommentsAdapter$CommentsViewHolder_ViewBinding<T extends MyListCommentsAdapter.CommentsViewHolder> implements Unbinder {
  protected T target;

  public MyListCommentsAdapter$CommentsViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has another type, and the
    // quoted text names the field in that error; the layout behind source must therefore hold
    // every id below.
    target.ivCommentsUserImg = finder.findRequiredViewAsType(source, R.id.iv_comments_user_img, "field 'ivCommentsUserImg'", ImageView.class);
    target.tvCommentsUserName = finder.findRequiredViewAsType(source, R.id.tv_comments_user_name, "field 'tvCommentsUserName'", TextView.class);
    target.tvCommentsUserSchool = finder.findRequiredViewAsType(source, R.id.tv_comments_user_school, "field 'tvCommentsUserSchool'", TextView.class);
    target.tvCommentsScript = finder.findRequiredViewAsType(source, R.id.tv_comments_script, "field 'tvCommentsScript'", TextView.class);
    target.gvCommentsImgs = finder.findRequiredViewAsType(source, R.id.gv_comments_imgs, "field 'gvCommentsImgs'", GridView.class);
    target.tvCommentsTime = finder.findRequiredViewAsType(source, R.id.tv_comments_time, "field 'tvCommentsTime'", TextView.class);
    target.tvCommentsPraiseNum = finder.findRequiredViewAsType(source, R.id.tv_comments_praise_num, "field 'tvCommentsPraiseNum'", TextView.class);
    target.ivCommentsPraiseNum = finder.findRequiredViewAsType(source, R.id.iv_comments_praise_num, "field 'ivCommentsPraiseNum'", ImageView.class);
    target.tvCommentsCommentsNum = finder.findRequiredViewAsType(source, R.id.tv_comments_comments_num, "field 'tvCommentsCommentsNum'", TextView.class);
    target.ivCommentsCommentsNum = finder.findRequiredViewAsType(source, R.id.iv_comments_comments_num, "field 'ivCommentsCommentsNum'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target marks a finished unbind, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivCommentsUserImg = null;
    target.tvCommentsUserName = null;
    target.tvCommentsUserSchool = null;
    target.tvCommentsScript = null;
    target.gvCommentsImgs = null;
    target.tvCommentsTime = null;
    target.tvCommentsPraiseNum = null;
    target.ivCommentsPraiseNum = null;
    target.tvCommentsCommentsNum = null;
    target.ivCommentsCommentsNum = null;

    // Clearing target last drops the holder reference and arms the check above for any later call.
    this.target = null;
  }
}
