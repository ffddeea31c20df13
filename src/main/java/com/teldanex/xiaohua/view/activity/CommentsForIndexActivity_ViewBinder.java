/*
 * Lets ButterKnife bind a CommentsForIndexActivity by creating the
 * CommentsForIndexActivity_ViewBinding that looks up its views.
 */
package com.teldanex.xiaohua.view.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CommentsForIndexActivity_ViewBinder implements ViewBinder<CommentsForIndexActivity> {
  /**
   * Returns the binding itself as the Unbinder, so unbinding later clears these same fields.
   */
  @Override public Unbinder bind(Finder finder, CommentsForIndexActivity target, Object source) {
    return new CommentsForIndexActivity_ViewBinding<>(target, finder, source);
  }
}
