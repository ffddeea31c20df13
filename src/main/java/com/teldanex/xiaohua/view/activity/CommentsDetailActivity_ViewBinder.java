/*
 * Builds a CommentsDetailActivity_ViewBinding for the given activity and source, and returns it as
 * the Unbinder that later clears those bindings.
 */
package com.teldanex.xiaohua.view.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CommentsDetailActivity_ViewBinder implements ViewBinder<CommentsDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, CommentsDetailActivity target, Object source) {
    return new CommentsDetailActivity_ViewBinding<>(target, finder, source);
  }
}
