/*
 * Butter Knife entry point for the activity: bind creates an EditCommentsActivity_ViewBinding for
 * the target, finder and source and returns it as the Unbinder.
 */
package com.teldanex.xiaohua.view.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EditCommentsActivity_ViewBinder implements ViewBinder<EditCommentsActivity> {
  @Override
  public Unbinder bind(Finder finder, EditCommentsActivity target, Object source) {
    return new EditCommentsActivity_ViewBinding<>(target, finder, source);
  }
}
