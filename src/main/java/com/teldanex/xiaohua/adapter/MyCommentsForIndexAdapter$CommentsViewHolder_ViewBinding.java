/*
 * Connects a CommentsViewHolder to the views of its row: the constructor looks up each required id
 * in source and stores the view in the matching holder field, and unbind later sets all those
 * fields back to null. The two steps pair up one to one, so a view added to the holder needs a
 * lookup line here and a clearing line here.
 */
package com.teldanex.xiaohua.adapter;

import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.teldanex.xiaohua.R;

public class MyCommentsForIndexAdapter$CommentsViewHolder_ViewBinding<T extends MyCommentsForIndexAdapter.CommentsViewHolder> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to mark the bindings as cleared.
   */
  protected T target;

  /**
   * Runs every lookup before returning, so a holder is either fully bound or the constructor
   * throws.
   */
  public MyCommentsForIndexAdapter$CommentsViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails at once if the id is absent from source or the view is not of the given
    // class; the quoted text names the holder field in that error.
    target.ivPlacetop = finder.findRequiredViewAsType(source, R.id.iv_placetop, "field 'ivPlacetop'", ImageView.class);
    target.ivCommentsUserImg = finder.findRequiredViewAsType(source, R.id.iv_comments_user_img, "field 'ivCommentsUserImg'", ImageView.class);
    target.iv_short_line = finder.findRequiredViewAsType(source, R.id.iv_short_line, "field 'iv_short_line'", ImageView.class);
    target.tvCommentsUserName = finder.findRequiredViewAsType(source, R.id.tv_comments_user_name, "field 'tvCommentsUserName'", TextView.class);
    target.tvCommentsUserSchool = finder.findRequiredViewAsType(source, R.id.tv_comments_user_school, "field 'tvCommentsUserSchool'", TextView.class);
    target.tvCommentsScript = finder.findRequiredViewAsType(source, R.id.tv_comments_script, "field 'tvCommentsScript'", TextView.class);
    target.gvCommentsImgs = finder.findRequiredViewAsType(source, R.id.gv_comments_imgs, "field 'gvCommentsImgs'", GridView.class);
    target.tvCommentsTime = finder.findRequiredViewAsType(source, R.id.tv_comments_time, "field 'tvCommentsTime'", TextView.class);
    target.tvCommentsPraiseNum = finder.findRequiredViewAsType(source, R.id.tv_comments_praise_num, "field 'tvCommentsPraiseNum'", TextView.class);
    target.ivCommentsPraiseNum = finder.findRequiredViewAsType(source, R.id.iv_comments_praise_num, "field 'ivCommentsPraiseNum'", ImageView.class);
    target.tvCommentsCommentsNum = finder.findRequiredViewAsType(source, R.id.tv_comments_comments_num, "field 'tvCommentsCommentsNum'", TextView.class);
    target.ivCommentsCommentsNum = finder.findRequiredViewAsType(source, R.id.iv_comments_comments_num, "field 'ivCommentsCommentsNum'", ImageView.class);
    target.iv_topic_manage = finder.findRequiredViewAsType(source, R.id.iv_topic_manage, "field 'iv_topic_manage'", ImageView.class);
    target.ll_prise = finder.findRequiredViewAsType(source, R.id.ll_prise, "field 'll_prise'", LinearLayout.class);
    target.rl_topic_manage = finder.findRequiredViewAsType(source, R.id.rl_topic_manage, "field 'rl_topic_manage'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields drops the holder's references to the row's views.
    target.ivPlacetop = null;
    target.ivCommentsUserImg = null;
    target.iv_short_line = null;
    target.tvCommentsUserName = null;
    target.tvCommentsUserSchool = null;
    target.tvCommentsScript = null;
    target.gvCommentsImgs = null;
    target.tvCommentsTime = null;
    target.tvCommentsPraiseNum = null;
    target.ivCommentsPraiseNum = null;
    target.tvCommentsCommentsNum = null;
    target.ivCommentsCommentsNum = null;
    target.iv_topic_manage = null;
    target.ll_prise = null;
    target.rl_topic_manage = null;

    this.target = null;
  }
}
