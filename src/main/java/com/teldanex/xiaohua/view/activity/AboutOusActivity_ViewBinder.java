/*
 * Creates the AboutOusActivity_ViewBinding that fills the activity's four view fields from the
 * source, and returns it as the Unbinder that later clears them.
 */
package com.teldanex.xiaohua.view.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AboutOusActivity_ViewBinder implements ViewBinder<AboutOusActivity> {
  @Override
  public Unbinder bind(Finder finder, AboutOusActivity target, Object source) {
    return new AboutOusActivity_ViewBinding<>(target, finder, source);
  }
}
