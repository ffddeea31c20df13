/*
 * Looks up the WebView, back text, back row and title of an AppAgreementActivity through Finder,
 * which fails when a required id is absent or has the wrong type. unbind sets those four fields
 * back to null.
 */
package com.teldanex.xiaohua.view.activity;

import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.teldanex.xiaohua.R;

public class AppAgreementActivity_ViewBinding<T extends AppAgreementActivity> implements Unbinder {
  protected T target;

  public AppAgreementActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.wbAgreement = finder.findRequiredViewAsType(source, R.id.wb_agreement, "field 'wbAgreement'", WebView.class);
    target.tvBack = finder.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.rlBack = finder.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The first unbind sets target to null at its end, so calling unbind again throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wbAgreement = null;
    target.tvBack = null;
    target.rlBack = null;
    target.tvTitle = null;

    this.target = null;
  }
}
