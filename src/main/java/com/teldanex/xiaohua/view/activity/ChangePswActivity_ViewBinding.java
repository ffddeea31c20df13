/*
 * Fills the seven annotated view fields of a ChangePswActivity from the source through Finder: the
 * back text, back row, title, three password inputs and the complete button. Each lookup fails if
 * its id is missing or the view has a different type. unbind sets all seven fields back to null
 * and drops the target.
 */
package com.teldanex.xiaohua.view.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.teldanex.xiaohua.R;

public class ChangePswActivity_ViewBinding<T extends ChangePswActivity> implements Unbinder {
  protected T target;

  public ChangePswActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each id is passed with a quoted field name, so a failed lookup can name the field it was
    // meant for.
    target.tvBack = finder.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.rlBack = finder.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etOldPsw = finder.findRequiredViewAsType(source, R.id.et_old_psw, "field 'etOldPsw'", EditText.class);
    target.etNewPsw = finder.findRequiredViewAsType(source, R.id.et_new_psw, "field 'etNewPsw'", EditText.class);
    target.etRePsw = finder.findRequiredViewAsType(source, R.id.et_re_psw, "field 'etRePsw'", EditText.class);
    target.btComplete = finder.findRequiredViewAsType(source, R.id.bt_complete, "field 'btComplete'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The first unbind leaves target null, so any later call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBack = null;
    target.rlBack = null;
    target.tvTitle = null;
    target.etOldPsw = null;
    target.etNewPsw = null;
    target.etRePsw = null;
    target.btComplete = null;

    this.target = null;
  }
}
