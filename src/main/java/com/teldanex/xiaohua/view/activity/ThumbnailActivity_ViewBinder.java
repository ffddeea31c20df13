/*
 * Called through ButterKnife.bind: it creates a ThumbnailActivity_ViewBinding, which fills the
 * activity's annotated view fields and is returned as the Unbinder.
 */
package com.teldanex.xiaohua.view.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ThumbnailActivity_ViewBinder implements ViewBinder<ThumbnailActivity> {
  @Override
  public Unbinder bind(Finder finder, ThumbnailActivity target, Object source) {
    return new ThumbnailActivity_ViewBinding<>(target, finder, source);
  }
}
