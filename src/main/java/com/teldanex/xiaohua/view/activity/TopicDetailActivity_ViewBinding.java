/*
 * Copies the views of a TopicDetailActivity layout into the activity's package-visible fields and
 * clears them again. The constructor looks up each view by id in source through ButterKnife's
 * Finder, checks it against the expected class and assigns it. A required view that is missing
 * makes the lookup throw, naming the field in its message. unbind() then nulls the same fields so
 * the activity no longer holds the views.
 */
package com.teldanex.xiaohua.view.activity;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.teldanex.xiaohua.R;
import com.teldanex.xiaohua.custom.MyXRecycleView;

public class TopicDetailActivity_ViewBinding<T extends TopicDetailActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind(); a null value marks the bindings as already cleared.
   */
  protected T target;

  /**
   * source is the object the Finder searches, so the layout must already be inflated into it
   * before this constructor runs.
   */
  public TopicDetailActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.lvTopicDetailComments = finder.findRequiredViewAsType(source, R.id.lv_topic_detail_comments, "field 'lvTopicDetailComments'", MyXRecycleView.class);
    target.llNoCurrent = finder.findRequiredViewAsType(source, R.id.ll_no_current, "field 'llNoCurrent'", LinearLayout.class);
    target.ivEmoji = finder.findRequiredViewAsType(source, R.id.iv_emoji, "field 'ivEmoji'", ImageView.class);
    target.ivPic = finder.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.ivSearch = finder.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.etEditComments = finder.findRequiredViewAsType(source, R.id.et_edit_comments, "field 'etEditComments'", EditText.class);
    target.llSaySomething = finder.findRequiredViewAsType(source, R.id.ll_say_something, "field 'llSaySomething'", LinearLayout.class);
    target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivMore = finder.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.iv_jianjiao = finder.findRequiredViewAsType(source, R.id.iv_jianjiao, "field 'iv_jianjiao'", ImageView.class);
    target.iv_juhua = finder.findRequiredViewAsType(source, R.id.iv_juhua, "field 'iv_juhua'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvTopicDetailComments = null;
    target.llNoCurrent = null;
    target.ivEmoji = null;
    target.ivPic = null;
    target.ivSearch = null;
    target.etEditComments = null;
    target.llSaySomething = null;
    target.ivBack = null;
    target.ivMore = null;
    target.iv_jianjiao = null;
    target.iv_juhua = null;

    // Dropping the target makes any later unbind() hit the guard above.
    this.target = null;
  }
}
