/*
 * Entry point for binding a TopicsOfJoinActivity: bind builds a TopicsOfJoinActivity_ViewBinding,
 * whose constructor does all the lookups, and returns it as the Unbinder.
 */
package com.teldanex.xiaohua.view.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TopicsOfJoinActivity_ViewBinder implements ViewBinder<TopicsOfJoinActivity> {
  @Override
  public Unbinder bind(Finder finder, TopicsOfJoinActivity target, Object source) {
    return new TopicsOfJoinActivity_ViewBinding<>(target, finder, source);
  }
}
