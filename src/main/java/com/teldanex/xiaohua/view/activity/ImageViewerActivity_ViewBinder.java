/*
 * Binds an ImageViewerActivity's fields by returning an ImageViewerActivity_ViewBinding for the
 * target, finder and source; that Unbinder later releases them.
 */
package com.teldanex.xiaohua.view.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ImageViewerActivity_ViewBinder implements ViewBinder<ImageViewerActivity> {
  @Override public Unbinder bind(Finder finder, ImageViewerActivity target, Object source) {
    return new ImageViewerActivity_ViewBinding<>(target, finder, source);
  }
}
