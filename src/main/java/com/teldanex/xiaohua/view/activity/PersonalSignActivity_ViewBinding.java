/*
 * Assigns each of the activity's six bound view fields from source through the Finder, and unbind
 * nulls them again.
 */
package com.teldanex.xiaohua.view.activity;

import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.teldanex.xiaohua.R;

public class PersonalSignActivity_ViewBinding<T extends PersonalSignActivity> implements Unbinder {
  protected T target;

  public PersonalSignActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Required lookup: the quoted field name is the description shown in the error when the view
    // is missing or has the wrong type.
    target.tvBack = finder.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.rlBack = finder.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvGo = finder.findRequiredViewAsType(source, R.id.tv_go, "field 'tvGo'", TextView.class);
    target.etIntroduceYourself = finder.findRequiredViewAsType(source, R.id.et_introduce_yourself, "field 'etIntroduceYourself'", EditText.class);
    target.tvLimitNum = finder.findRequiredViewAsType(source, R.id.tv_limitNum, "field 'tvLimitNum'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind, since target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBack = null;
    target.rlBack = null;
    target.tvTitle = null;
    target.tvGo = null;
    target.etIntroduceYourself = null;
    target.tvLimitNum = null;

    this.target = null;
  }
}
