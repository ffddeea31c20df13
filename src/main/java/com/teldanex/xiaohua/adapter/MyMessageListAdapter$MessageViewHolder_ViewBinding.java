/*
 * Finds the message row's eight views by id in the source and assigns each, cast to its widget
 * type, to the matching MessageViewHolder field; unbind sets the same fields back to null. The
 * constructor must run first, and a second unbind finds target already cleared and throws.
 */
package com.teldanex.xiaohua.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.teldanex.xiaohua.R;

public class MyMessageListAdapter$MessageViewHolder_ViewBinding<T extends MyMessageListAdapter.MessageViewHolder> implements Unbinder {
  protected T target;

  public MyMessageListAdapter$MessageViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails, naming the quoted field, when the id is missing or the view has a
    // different type, so the layout behind source must hold all eight ids.
    target.ivUserImg = finder.findRequiredViewAsType(source, R.id.iv_user_img, "field 'ivUserImg'", ImageView.class);
    target.ivTopicView = finder.findRequiredViewAsType(source, R.id.iv_topic_view, "field 'ivTopicView'", ImageView.class);
    target.iv_short_line = finder.findRequiredViewAsType(source, R.id.iv_short_line, "field 'iv_short_line'", ImageView.class);
    target.tvNickName = finder.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    target.tvComments = finder.findRequiredViewAsType(source, R.id.tv_comments, "field 'tvComments'", TextView.class);
    target.tvCommentsTime = finder.findRequiredViewAsType(source, R.id.tv_comments_time, "field 'tvCommentsTime'", TextView.class);
    target.tvFrom = finder.findRequiredViewAsType(source, R.id.tv_from, "field 'tvFrom'", TextView.class);
    target.tvFromTopic = finder.findRequiredViewAsType(source, R.id.tv_from_topic, "field 'tvFromTopic'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivUserImg = null;
    target.ivTopicView = null;
    target.iv_short_line = null;
    target.tvNickName = null;
    target.tvComments = null;
    target.tvCommentsTime = null;
    target.tvFrom = null;
    target.tvFromTopic = null;

    // Nulling target last releases the holder and makes any further unbind throw.
    this.target = null;
  }
}
