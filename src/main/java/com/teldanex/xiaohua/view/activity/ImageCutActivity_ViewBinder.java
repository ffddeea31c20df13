/*
 * Binds an ImageCutActivity's fields by returning an ImageCutActivity_ViewBinding for the target,
 * finder and source; its unbind clears them.
 */
package com.teldanex.xiaohua.view.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ImageCutActivity_ViewBinder implements ViewBinder<ImageCutActivity> {
  @Override public Unbinder bind(Finder finder, ImageCutActivity target, Object source) {
    return new ImageCutActivity_ViewBinding<>(target, finder, source);
  }
}
