/*
 * Looks up each view of the register layout by id and stores it in the matching package-private
 * field of RegisterActivity, then sets those fields back to null on unbind. Each lookup is
 * required and typed, so a missing view or one of the wrong type fails at bind time. The quoted
 * string names the field for that failure's message.
 */
package com.teldanex.xiaohua.view.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.teldanex.xiaohua.R;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  /**
   * unbind sets this to null, which is how a second unbind call is detected.
   */
  protected T target;

  public RegisterActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvBack = finder.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etUserTel = finder.findRequiredViewAsType(source, R.id.et_user_tel, "field 'etUserTel'", EditText.class);
    target.btSendVerificationCode = finder.findRequiredViewAsType(source, R.id.bt_send_verification_code, "field 'btSendVerificationCode'", Button.class);
    target.etVerificationCode = finder.findRequiredViewAsType(source, R.id.et_verification_code, "field 'etVerificationCode'", EditText.class);
    target.etUserNewPsw = finder.findRequiredViewAsType(source, R.id.et_user_new_psw, "field 'etUserNewPsw'", EditText.class);
    target.etReUserPsw = finder.findRequiredViewAsType(source, R.id.et_re_user_psw, "field 'etReUserPsw'", EditText.class);
    target.btNext = finder.findRequiredViewAsType(source, R.id.bt_next, "field 'btNext'", Button.class);
    target.rlBack = finder.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws instead of passing silently, because the first call already cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops this object's view references. Any later RegisterActivity code that
    // touches these fields will see null.
    target.tvBack = null;
    target.tvTitle = null;
    target.etUserTel = null;
    target.btSendVerificationCode = null;
    target.etVerificationCode = null;
    target.etUserNewPsw = null;
    target.etReUserPsw = null;
    target.btNext = null;
    target.rlBack = null;

    this.target = null;
  }
}
