/*
 * Entry point for binding an UpdateTopicDescActivity: bind creates an
 * UpdateTopicDescActivity_ViewBinding, which performs the view lookups, and returns it as the
 * Unbinder.
 */
package com.teldanex.xiaohua.view.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UpdateTopicDescActivity_ViewBinder implements ViewBinder<UpdateTopicDescActivity> {
  @Override
  public Unbinder bind(Finder finder, UpdateTopicDescActivity target, Object source) {
    return new UpdateTopicDescActivity_ViewBinding<>(target, finder, source);
  }
}
