/*
 * Factory that ButterKnife uses to create a LoginActivity_ViewBinding for a given target and view
 * source.
 */
package com.teldanex.xiaohua.view.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

 public final class LoginActivity_ViewBinder implements ViewBinder<LoginActivity> {
  @Override
  public Unbinder bind(Finder finder, LoginActivity target, Object source) {
  return new LoginActivity_ViewBinding<>(target, finder, source);
  }
 }
