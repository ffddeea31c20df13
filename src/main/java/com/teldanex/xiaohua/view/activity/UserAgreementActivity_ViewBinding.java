/*
 * Fills a UserAgreementActivity's header views and its WebView from the layout, then clears them
 * again on unbind. The constructor finds each view by id and casts it to the field's type. unbind
 * nulls those fields and the target, so it can run only once.
 */
package com.teldanex.xiaohua.view.activity;

import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.teldanex.xiaohua.R;

public class UserAgreementActivity_ViewBinding<T extends UserAgreementActivity> implements Unbinder {
  protected T target;

  public UserAgreementActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvBack = finder.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.rlBack = finder.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.wbUserAgreement = finder.findRequiredViewAsType(source, R.id.wb_user_agreement, "field 'wbUserAgreement'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind fails here, since the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBack = null;
    target.rlBack = null;
    target.tvTitle = null;
    target.wbUserAgreement = null;

    this.target = null;
  }
}
