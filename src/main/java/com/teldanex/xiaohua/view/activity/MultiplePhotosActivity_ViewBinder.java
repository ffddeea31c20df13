/*
 * Creates the ViewBinding that fills MultiplePhotosActivity's bound view fields from the given
 * source.
 */
package com.teldanex.xiaohua.view.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MultiplePhotosActivity_ViewBinder implements ViewBinder<MultiplePhotosActivity> {
  @Override public Unbinder bind(Finder finder, MultiplePhotosActivity target, Object source) {
    return new MultiplePhotosActivity_ViewBinding<>(target, finder, source);
  }
}
