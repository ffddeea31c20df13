/*
 * Lets ButterKnife bind a CommentsViewHolder: bind passes target, finder and source straight to
 * the ViewBinding constructor, which looks up the views, and returns it as the Unbinder.
 */
package com.teldanex.xiaohua.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyCommentsForIndexAdapter$CommentsViewHolder_ViewBinder implements ViewBinder<MyCommentsForIndexAdapter.CommentsViewHolder> {
  @Override
  public Unbinder bind(Finder finder, MyCommentsForIndexAdapter.CommentsViewHolder target, Object source) {
    return new MyCommentsForIndexAdapter$CommentsViewHolder_ViewBinding<>(target, finder, source);
  }
}
