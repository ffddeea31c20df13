/*
 * Butter Knife binder for ForgetPswActivity: bind creates a ForgetPswActivity_ViewBinding,
 * returned as the Unbinder that later clears the views.
 */
package com.teldanex.xiaohua.view.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ForgetPswActivity_ViewBinder implements ViewBinder<ForgetPswActivity> {
  @Override
  public Unbinder bind(Finder finder, ForgetPswActivity target, Object source) {
    return new ForgetPswActivity_ViewBinding<>(target, finder, source);
  }
}
