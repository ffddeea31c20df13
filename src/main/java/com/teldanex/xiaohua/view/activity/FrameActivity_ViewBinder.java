/*
 * Binds a FrameActivity's fields by building a FrameActivity_ViewBinding from the finder and
 * source; the returned Unbinder later clears them.
 */
package com.teldanex.xiaohua.view.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FrameActivity_ViewBinder implements ViewBinder<FrameActivity> {
  @Override public Unbinder bind(Finder finder, FrameActivity target, Object source) {
    return new FrameActivity_ViewBinding<>(target, finder, source);
  }
}
