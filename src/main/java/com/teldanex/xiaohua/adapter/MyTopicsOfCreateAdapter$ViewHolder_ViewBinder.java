/*
 * Supplies the ViewBinder for MyTopicsOfCreateAdapter.ViewHolder: bind returns a new
 * MyTopicsOfCreateAdapter$ViewHolder_ViewBinding, which looks up all of the holder's views in its
 * constructor.
 */
package com.teldanex.xiaohua.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyTopicsOfCreateAdapter$ViewHolder_ViewBinder implements ViewBinder<MyTopicsOfCreateAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, MyTopicsOfCreateAdapter.ViewHolder target, Object source) {
    return new MyTopicsOfCreateAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
