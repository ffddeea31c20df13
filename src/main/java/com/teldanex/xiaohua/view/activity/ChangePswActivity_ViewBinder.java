/*
 * Creates the ChangePswActivity_ViewBinding that fills the activity's view fields from the source,
 * and returns it as the Unbinder that clears them.
 */
package com.teldanex.xiaohua.view.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChangePswActivity_ViewBinder implements ViewBinder<ChangePswActivity> {
  @Override
  public Unbinder bind(Finder finder, ChangePswActivity target, Object source) {
    return new ChangePswActivity_ViewBinding<>(target, finder, source);
  }
}
