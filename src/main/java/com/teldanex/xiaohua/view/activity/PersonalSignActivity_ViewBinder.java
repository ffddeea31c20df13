/*
 * Creates the ViewBinding that fills PersonalSignActivity's bound view fields from the given
 * source.
 */
package com.teldanex.xiaohua.view.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PersonalSignActivity_ViewBinder implements ViewBinder<PersonalSignActivity> {
  @Override public Unbinder bind(Finder finder, PersonalSignActivity target, Object source) {
    return new PersonalSignActivity_ViewBinding<>(target, finder, source);
  }
}
