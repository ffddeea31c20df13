/*
 * Fills each annotated view field of an AboutOusActivity through Finder, which fails if a required
 * id is missing or has the wrong view type. unbind sets the same fields back to null and forgets
 * the target.
 */
package com.teldanex.xiaohua.view.activity;

import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.teldanex.xiaohua.R;

public class AboutOusActivity_ViewBinding<T extends AboutOusActivity> implements Unbinder {
  protected T target;

  public AboutOusActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvBack = finder.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.rlBack = finder.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.wbAboutOus = finder.findRequiredViewAsType(source, R.id.wb_about_ous, "field 'wbAboutOus'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target becomes null at the end of the first unbind, so a second call throws here instead of
    // clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBack = null;
    target.rlBack = null;
    target.tvTitle = null;
    target.wbAboutOus = null;

    this.target = null;
  }
}
