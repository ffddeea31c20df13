/*
 * Lets ButterKnife bind TopicManageActivity: each bind call builds a new
 * TopicManageActivity_ViewBinding that fills the activity's view fields from source.
 */
package com.teldanex.xiaohua.view.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TopicManageActivity_ViewBinder implements ViewBinder<TopicManageActivity> {
  @Override
  public Unbinder bind(Finder finder, final TopicManageActivity target, Object source) {
    return new TopicManageActivity_ViewBinding<>(target, finder, source);
  }
}
