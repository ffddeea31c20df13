/*
 * Creates the AppAgreementActivity_ViewBinding that fills the activity's view fields from the
 * source, and returns it as the Unbinder that clears them.
 */
package com.teldanex.xiaohua.view.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AppAgreementActivity_ViewBinder implements ViewBinder<AppAgreementActivity> {
  @Override
  public Unbinder bind(Finder finder, AppAgreementActivity target, Object source) {
    return new AppAgreementActivity_ViewBinding<>(target, finder, source);
  }
}
