/*
 * Supplies the ViewBinder for MyRecycleViewAdapter.ViewHolder: bind returns a new
 * MyRecycleViewAdapter$ViewHolder_ViewBinding, whose constructor looks up every view at once.
 */
package com.teldanex.xiaohua.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyRecycleViewAdapter$ViewHolder_ViewBinder implements ViewBinder<MyRecycleViewAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, MyRecycleViewAdapter.ViewHolder target, Object source) {
    return new MyRecycleViewAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
