/*
 * Fills the view fields of a TopicManageActivity from its layout and later clears them. The
 * constructor looks up each id in source, checks the view against the expected class and assigns
 * it, and a missing view makes the lookup throw. unbind() nulls the same fields and drops the
 * target, so calling it twice throws IllegalStateException.
 */
package com.teldanex.xiaohua.view.activity;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.teldanex.xiaohua.R;

public class TopicManageActivity_ViewBinding<T extends TopicManageActivity> implements Unbinder {
  protected T target;

  /**
   * source must already contain the inflated layout, because every lookup is required.
   */
  public TopicManageActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvBack = finder.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.rlBack = finder.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivTopicImg = finder.findRequiredViewAsType(source, R.id.iv_topic_img, "field 'ivTopicImg'", ImageView.class);
    target.tvTopicTitle = finder.findRequiredViewAsType(source, R.id.tv_topic_title, "field 'tvTopicTitle'", TextView.class);
    target.tvTopicDescript = finder.findRequiredViewAsType(source, R.id.tv_topic_descript, "field 'tvTopicDescript'", TextView.class);
    target.ivUpdateTopic = finder.findRequiredViewAsType(source, R.id.iv_update_topic, "field 'ivUpdateTopic'", ImageView.class);
    target.tvTopicCreator = finder.findRequiredViewAsType(source, R.id.tv_topic_creator, "field 'tvTopicCreator'", TextView.class);
    target.btDeleteTopic = finder.findRequiredViewAsType(source, R.id.bt_delete_topic, "field 'btDeleteTopic'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind() call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBack = null;
    target.rlBack = null;
    target.tvTitle = null;
    target.ivTopicImg = null;
    target.tvTopicTitle = null;
    target.tvTopicDescript = null;
    target.ivUpdateTopic = null;
    target.tvTopicCreator = null;
    target.btDeleteTopic = null;

    // Clearing the target is what lets the guard detect a repeated unbind().
    this.target = null;
  }
}
