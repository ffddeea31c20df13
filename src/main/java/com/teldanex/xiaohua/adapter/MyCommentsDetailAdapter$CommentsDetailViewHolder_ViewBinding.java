/*
 * Fills each view field of a comments-detail row holder from the row's layout when ButterKnife
 * binds it, and sets them all back to null on unbind. The constructor does every lookup at once.
 * Unbind can run only once, because it drops its target.
 */
package com.teldanex.xiaohua.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.teldanex.xiaohua.R;

public class MyCommentsDetailAdapter$CommentsDetailViewHolder_ViewBinding<T extends MyCommentsDetailAdapter.CommentsDetailViewHolder> implements Unbinder {
  /**
   * The holder whose fields were filled; null once unbind has run.
   */
  protected T target;

  public MyCommentsDetailAdapter$CommentsDetailViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class,
    // and the quoted field name appears in that error message.
    target.ivCommentsUserImg = finder.findRequiredViewAsType(source, R.id.iv_comments_user_img, "field 'ivCommentsUserImg'", ImageView.class);
    target.tvNickName = finder.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    target.tvCommentsUserSchool = finder.findRequiredViewAsType(source, R.id.tv_comments_user_school, "field 'tvCommentsUserSchool'", TextView.class);
    target.tvCommentsTime = finder.findRequiredViewAsType(source, R.id.tv_comments_time, "field 'tvCommentsTime'", TextView.class);
    target.tvCommentsContent = finder.findRequiredViewAsType(source, R.id.tv_comments_content, "field 'tvCommentsContent'", TextView.class);
    target.tvPrise = finder.findRequiredViewAsType(source, R.id.tv_prise, "field 'tvPrise'", TextView.class);
    target.ivFolder = finder.findRequiredViewAsType(source, R.id.iv_folder, "field 'ivFolder'", ImageView.class);
    target.iv_short_line = finder.findRequiredViewAsType(source, R.id.iv_short_line, "field 'iv_short_line'", ImageView.class);
    target.ivPrise = finder.findRequiredViewAsType(source, R.id.iv_prise, "field 'ivPrise'", ImageView.class);
    target.llContent = finder.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.ll_dynamic = finder.findRequiredViewAsType(source, R.id.ll_dynamic, "field 'll_dynamic'", LinearLayout.class);
    target.tv_dot = finder.findRequiredViewAsType(source, R.id.tv_dot, "field 'tv_dot'", TextView.class);
    target.rl_reply3 = finder.findRequiredViewAsType(source, R.id.rl_reply3, "field 'rl_reply3'", RelativeLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivCommentsUserImg = null;
    target.tvNickName = null;
    target.tvCommentsUserSchool = null;
    target.tvCommentsTime = null;
    target.tvCommentsContent = null;
    target.tvPrise = null;
    target.ivFolder = null;
    target.iv_short_line = null;
    target.ivPrise = null;
    target.llContent = null;
    target.ll_dynamic = null;
    target.tv_dot = null;
    target.rl_reply3 = null;

    // Dropping the reference also lets the holder be collected even if this binding object is
    // kept.
    this.target = null;
  }
}
