/*
 * Finds each view that an activity @BindView field names, checks its type and assigns it, all at
 * once in the constructor. unbind sets every one of those fields back to null and drops the target
 * reference. Because the target is then null, a second unbind throws IllegalStateException instead
 * of running again.
 */
package com.teldanex.xiaohua.view.activity;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.teldanex.xiaohua.R;

/**
 * The type parameter lets a subclass of SettingsActivity reuse the same lookups.
 */
public class SettingsActivity_ViewBinding<T extends SettingsActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup carries its field's description, which the finder uses in the error it raises when
   * the id is absent or the view has another type.
   */
  public SettingsActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvBack = finder.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.rlBack = finder.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCacheSize = finder.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'tvCacheSize'", TextView.class);
    target.rlClearCache = finder.findRequiredViewAsType(source, R.id.rl_clear_cache, "field 'rlClearCache'", RelativeLayout.class);
    target.rlUserAgreement = finder.findRequiredViewAsType(source, R.id.rl_user_agreement, "field 'rlUserAgreement'", RelativeLayout.class);
    target.rlAboutOus = finder.findRequiredViewAsType(source, R.id.rl_about_ous, "field 'rlAboutOus'", RelativeLayout.class);
    target.rlShareApp = finder.findRequiredViewAsType(source, R.id.rl_share_app, "field 'rlShareApp'", RelativeLayout.class);
    target.rlCheckUpdate = finder.findRequiredViewAsType(source, R.id.rl_check_update, "field 'rlCheckUpdate'", RelativeLayout.class);
    target.rlExitLogin = finder.findRequiredViewAsType(source, R.id.rl_exit_login, "field 'rlExitLogin'", RelativeLayout.class);
    target.ivQrCode = finder.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
    target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.rlHeader = finder.findRequiredViewAsType(source, R.id.rl_header, "field 'rlHeader'", RelativeLayout.class);
    target.ivUserAgreement = finder.findRequiredViewAsType(source, R.id.iv_user_agreement, "field 'ivUserAgreement'", ImageView.class);
    target.ivAboutOus = finder.findRequiredViewAsType(source, R.id.iv_about_ous, "field 'ivAboutOus'", ImageView.class);
    target.ivShareApp = finder.findRequiredViewAsType(source, R.id.iv_share_app, "field 'ivShareApp'", ImageView.class);
    target.ivCheckUpdate = finder.findRequiredViewAsType(source, R.id.iv_check_update, "field 'ivCheckUpdate'", ImageView.class);
  }

  /**
   * The target reference doubles as the bound flag: null means unbind has already run.
   */
  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBack = null;
    target.rlBack = null;
    target.tvTitle = null;
    target.tvCacheSize = null;
    target.rlClearCache = null;
    target.rlUserAgreement = null;
    target.rlAboutOus = null;
    target.rlShareApp = null;
    target.rlCheckUpdate = null;
    target.rlExitLogin = null;
    target.ivQrCode = null;
    target.ivBack = null;
    target.rlHeader = null;
    target.ivUserAgreement = null;
    target.ivAboutOus = null;
    target.ivShareApp = null;
    target.ivCheckUpdate = null;

    // Clearing the target last makes any later unbind fail fast at the null check above.
    this.target = null;
  }
}
