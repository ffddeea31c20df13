/*
 * Binds an ImageBrowserActivity's views by returning a new ImageBrowserActivity_ViewBinding built
 * from the target, finder and source; that Unbinder later clears them.
 */
package com.teldanex.xiaohua.view.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ImageBrowserActivity_ViewBinder implements ViewBinder<ImageBrowserActivity> {
  @Override public Unbinder bind(Finder finder, ImageBrowserActivity target, Object source) {
    return new ImageBrowserActivity_ViewBinding<>(target, finder, source);
  }
}
