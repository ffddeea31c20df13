/*
 * Entry point for binding a UserAgreementActivity: bind creates a
 * UserAgreementActivity_ViewBinding, which does the lookups, and returns it as the Unbinder.
 */
package com.teldanex.xiaohua.view.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserAgreementActivity_ViewBinder implements ViewBinder<UserAgreementActivity> {
  @Override
  public Unbinder bind(Finder finder, UserAgreementActivity target, Object source) {
    return new UserAgreementActivity_ViewBinding<>(target, finder, source);
  }
}
