/*
 * Lets ButterKnife bind a message row holder: bind builds a MessageViewHolder_ViewBinding that
 * fills the holder's views from the source and returns it for unbinding.
 */
package com.teldanex.xiaohua.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyMessageListAdapter$MessageViewHolder_ViewBinder implements ViewBinder<MyMessageListAdapter.MessageViewHolder> {
  @Override
  public Unbinder bind(Finder finder, MyMessageListAdapter.MessageViewHolder target, Object source) {
    return new MyMessageListAdapter$MessageViewHolder_ViewBinding<>(target, finder, source);
  }
}
