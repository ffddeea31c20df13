/*
 * Assigns the seven view fields of a LoginActivity from its layout and clears them again on
 * unbind. The constructor does all the lookups, so the fields are usable as soon as
 * ButterKnife.bind returns. unbind may be called once only.
 */
package com.teldanex.xiaohua.view.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.teldanex.xiaohua.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  /**
   * Each view is found by id and cast to its field type; the quoted field name is used in the
   * error message if a required view is missing or has the wrong type.
   */
  public LoginActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.etUserTel = finder.findRequiredViewAsType(source, R.id.et_user_tel, "field 'etUserTel'", EditText.class);
    target.etUserPsw = finder.findRequiredViewAsType(source, R.id.et_user_psw, "field 'etUserPsw'", EditText.class);
    target.btLogin = finder.findRequiredViewAsType(source, R.id.bt_login, "field 'btLogin'", Button.class);
    target.tvForgetPsw = finder.findRequiredViewAsType(source, R.id.tv_forget_psw, "field 'tvForgetPsw'", TextView.class);
    target.tvTelRegister = finder.findRequiredViewAsType(source, R.id.tv_tel_register, "field 'tvTelRegister'", TextView.class);
    target.ivLoginQq = finder.findRequiredViewAsType(source, R.id.iv_login_qq, "field 'ivLoginQq'", ImageView.class);
    target.ivLoginWeixin = finder.findRequiredViewAsType(source, R.id.iv_login_weixin, "field 'ivLoginWeixin'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to its views.
    target.etUserTel = null;
    target.etUserPsw = null;
    target.btLogin = null;
    target.tvForgetPsw = null;
    target.tvTelRegister = null;
    target.ivLoginQq = null;
    target.ivLoginWeixin = null;

    this.target = null;
  }
}
