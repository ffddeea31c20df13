/*
 * Lets ButterKnife bind TopicsOfCreateActivity: each bind call returns a new
 * TopicsOfCreateActivity_ViewBinding that fills the activity's view fields from source.
 */
package com.teldanex.xiaohua.view.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TopicsOfCreateActivity_ViewBinder implements ViewBinder<TopicsOfCreateActivity> {
  @Override
  public Unbinder bind(Finder finder, final TopicsOfCreateActivity target, Object source) {
    return new TopicsOfCreateActivity_ViewBinding<>(target, finder, source);
  }
}
