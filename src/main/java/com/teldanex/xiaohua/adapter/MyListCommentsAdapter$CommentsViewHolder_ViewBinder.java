/*
 * Lets ButterKnife bind a comments row holder: bind builds a CommentsViewHolder_ViewBinding that
 * fills the holder's views from the source and returns it for later unbinding.
 */
package com.teldanex.xiaohua.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyListCommentsAdapter$CommentsViewHolder_ViewBinder implements ViewBinder<MyListCommentsAdapter.CommentsViewHolder> {
  @Override
  public Unbinder bind(Finder finder, MyListCommentsAdapter.CommentsViewHolder target, Object source) {
    return new MyListCommentsAdapter$CommentsViewHolder_ViewBinding<>(target, finder, source);
  }
}
