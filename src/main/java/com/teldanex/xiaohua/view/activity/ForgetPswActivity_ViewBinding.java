/*
 * Binds the eleven @BindView fields of ForgetPswActivity to views found by id in the given source,
 * and nulls them again on unbind. A missing id or a view of another type makes the constructor
 * throw, so the layout set by the activity and these lookups must stay in step.
 */
package com.teldanex.xiaohua.view.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.teldanex.xiaohua.R;

public class ForgetPswActivity_ViewBinding<T extends ForgetPswActivity> implements Unbinder {
  /**
   * Holds the bound activity; unbind sets it to null, so a repeated unbind is detected.
   */
  protected T target;

  public ForgetPswActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The string names the field only for the error message thrown when the lookup fails.
    target.etUserTel = finder.findRequiredViewAsType(source, R.id.et_user_tel, "field 'etUserTel'", EditText.class);
    target.btSendVerificationCode = finder.findRequiredViewAsType(source, R.id.bt_send_verification_code, "field 'btSendVerificationCode'", Button.class);
    target.etVerificationCode = finder.findRequiredViewAsType(source, R.id.et_verification_code, "field 'etVerificationCode'", EditText.class);
    target.etUserNewPsw = finder.findRequiredViewAsType(source, R.id.et_user_new_psw, "field 'etUserNewPsw'", EditText.class);
    target.etReUserPsw = finder.findRequiredViewAsType(source, R.id.et_re_user_psw, "field 'etReUserPsw'", EditText.class);
    target.btComplete = finder.findRequiredViewAsType(source, R.id.bt_complete, "field 'btComplete'", Button.class);
    target.tvBack = finder.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlBack = finder.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.tvArgeement = finder.findRequiredViewAsType(source, R.id.tv_argeement, "field 'tvArgeement'", TextView.class);
    target.ivGouxuan = finder.findRequiredViewAsType(source, R.id.iv_gouxuan, "field 'ivGouxuan'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind rather than ignoring it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field assigned in the constructor is cleared here, so adding a binding means adding
    // its reset too.
    target.etUserTel = null;
    target.btSendVerificationCode = null;
    target.etVerificationCode = null;
    target.etUserNewPsw = null;
    target.etReUserPsw = null;
    target.btComplete = null;
    target.tvBack = null;
    target.tvTitle = null;
    target.rlBack = null;
    target.tvArgeement = null;
    target.ivGouxuan = null;

    this.target = null;
  }
}
