/*
 * Hooks SettingsActivity into the view binding library by returning a SettingsActivity_ViewBinding
 * that fills the activity's view fields.
 */
package com.teldanex.xiaohua.view.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SettingsActivity_ViewBinder implements ViewBinder<SettingsActivity> {
  @Override public Unbinder bind(Finder finder, SettingsActivity target, Object source) {
    return new SettingsActivity_ViewBinding<>(target, finder, source);
  }
}
