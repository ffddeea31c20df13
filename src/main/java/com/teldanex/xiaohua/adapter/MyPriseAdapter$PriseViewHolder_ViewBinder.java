/*
 * Lets ButterKnife bind a praise row holder: bind builds a PriseViewHolder_ViewBinding that sets
 * the holder's views from the source and returns it for unbinding.
 */
package com.teldanex.xiaohua.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyPriseAdapter$PriseViewHolder_ViewBinder implements ViewBinder<MyPriseAdapter.PriseViewHolder> {
  @Override
  public Unbinder bind(Finder finder, MyPriseAdapter.PriseViewHolder target, Object source) {
    return new MyPriseAdapter$PriseViewHolder_ViewBinding<>(target, finder, source);
  }
}
