/*
 * Assigns the praise row's three views, found by id in the source and cast to their widget types,
 * to the PriseViewHolder fields, and unbind nulls them again. A missing or wrongly typed view
 * makes the constructor fail with the quoted field name, and a second unbind throws because target
 * is already null.
 */
package com.teldanex.xiaohua.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.teldanex.xiaohua.R;

public class MyPriseAdapter$PriseViewHolder_ViewBinding<T extends MyPriseAdapter.PriseViewHolder> implements Unbinder {
  protected T target;

  public MyPriseAdapter$PriseViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ivUserImg = finder.findRequiredViewAsType(source, R.id.iv_user_img, "field 'ivUserImg'", ImageView.class);
    target.iv_short_line = finder.findRequiredViewAsType(source, R.id.iv_short_line, "field 'iv_short_line'", ImageView.class);
    target.tvNickName = finder.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivUserImg = null;
    target.iv_short_line = null;
    target.tvNickName = null;

    this.target = null;
  }
}
