/*
 * Factory that ButterKnife calls to bind a SearchTopicActivity, returning a new
 * SearchTopicActivity_ViewBinding built from the given target, finder and source.
 */
package com.teldanex.xiaohua.view.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchTopicActivity_ViewBinder implements ViewBinder<SearchTopicActivity> {
  @Override
  public Unbinder bind(Finder finder, SearchTopicActivity target, Object source) {
    return new SearchTopicActivity_ViewBinding<>(target, finder, source);
  }
}
