/*
 * Butter Knife binding for EditCommentsActivity. The constructor finds sixteen views by resource
 * id in the given source and stores each one, cast to its widget type, in a field of the target
 * activity. unbind sets those same fields back to null and drops the target reference. The
 * activity cannot use these fields before binding, and unbind may run only once.
 */
package com.teldanex.xiaohua.view.activity;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.teldanex.xiaohua.R;

public class EditCommentsActivity_ViewBinding<T extends EditCommentsActivity> implements Unbinder {
  /**
   * Holds the activity whose fields are filled. It becomes null once unbind has run, which is how
   * a second unbind is detected.
   */
  protected T target;

  public EditCommentsActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class. The quoted field name only feeds that error message, so a layout missing any of
    // these ids fails at bind time rather than later as a null field.
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvGo = finder.findRequiredViewAsType(source, R.id.tv_go, "field 'tvGo'", TextView.class);
    target.etComments = finder.findRequiredViewAsType(source, R.id.et_comments, "field 'etComments'", EditText.class);
    target.llNavigate = finder.findRequiredViewAsType(source, R.id.ll_navigate, "field 'llNavigate'", LinearLayout.class);
    target.tvBack = finder.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.rlBack = finder.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.rlHeader = finder.findRequiredViewAsType(source, R.id.rl_header, "field 'rlHeader'", RelativeLayout.class);
    target.ivEmoji = finder.findRequiredViewAsType(source, R.id.iv_emoji, "field 'ivEmoji'", ImageView.class);
    target.ivPic = finder.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.ivSearch = finder.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.tvLimitNum = finder.findRequiredViewAsType(source, R.id.tv_limitNum, "field 'tvLimitNum'", TextView.class);
    target.flComments = finder.findRequiredViewAsType(source, R.id.fl_comments, "field 'flComments'", FrameLayout.class);
    target.gvEditImgs = finder.findRequiredViewAsType(source, R.id.gv_edit_imgs, "field 'gvEditImgs'", GridView.class);
    target.ivAddImg = finder.findRequiredViewAsType(source, R.id.iv_add_img, "field 'ivAddImg'", ImageView.class);
    target.postEmotionContent = finder.findRequiredViewAsType(source, R.id.post_emotion_content, "field 'postEmotionContent'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing every field stops the activity from keeping its views after unbinding. This list
    // must stay in step with the assignments in the constructor.
    target.tvTitle = null;
    target.tvGo = null;
    target.etComments = null;
    target.llNavigate = null;
    target.tvBack = null;
    target.ivBack = null;
    target.rlBack = null;
    target.rlHeader = null;
    target.ivEmoji = null;
    target.ivPic = null;
    target.ivSearch = null;
    target.tvLimitNum = null;
    target.flComments = null;
    target.gvEditImgs = null;
    target.ivAddImg = null;
    target.postEmotionContent = null;

    // Dropped last, after all fields are cleared, so the null check above sees a fully unbound
    // state.
    this.target = null;
  }
}
