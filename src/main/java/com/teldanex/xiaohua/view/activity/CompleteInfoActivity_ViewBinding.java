/*
 * Connects the profile form's views of a CompleteInfoActivity, or a subclass, to its fields: an
 * avatar image, a nickname field, two auto-complete fields, a submit button, a delete icon, a
 * layout and two gender icons. The constructor looks up each view by id through the Finder and
 * checks its type. unbind sets every field back to null and drops the target, so it must follow
 * construction and can succeed only once.
 */
package com.teldanex.xiaohua.view.activity;

import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.teldanex.xiaohua.R;

public class CompleteInfoActivity_ViewBinding<T extends CompleteInfoActivity> implements Unbinder {
  protected T target;

  public CompleteInfoActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ivUserImg = finder.findRequiredViewAsType(source, R.id.iv_user_img, "field 'ivUserImg'", ImageView.class);
    target.etNickName = finder.findRequiredViewAsType(source, R.id.et_nick_name, "field 'etNickName'", EditText.class);
    // Both university fields must be AutoCompleteTextView in the layout; a plain EditText under
    // either id fails the type check here.
    target.etUniversity = finder.findRequiredViewAsType(source, R.id.et_university, "field 'etUniversity'", AutoCompleteTextView.class);
    target.etUniversityYear = finder.findRequiredViewAsType(source, R.id.et_university_year, "field 'etUniversityYear'", AutoCompleteTextView.class);
    target.btComplete = finder.findRequiredViewAsType(source, R.id.bt_complete, "field 'btComplete'", Button.class);
    // Lookups stop at the first missing or mistyped view, leaving the fields before it assigned
    // and the ones after it unset.
    target.ivDelete = finder.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    target.llLoginEduYear = finder.findRequiredViewAsType(source, R.id.ll_login_edu_year, "field 'llLoginEduYear'", LinearLayout.class);
    target.ivMan = finder.findRequiredViewAsType(source, R.id.iv_man, "field 'ivMan'", ImageView.class);
    target.ivWoman = finder.findRequiredViewAsType(source, R.id.iv_woman, "field 'ivWoman'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise find target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivUserImg = null;
    target.etNickName = null;
    target.etUniversity = null;
    target.etUniversityYear = null;
    target.btComplete = null;
    target.ivDelete = null;
    target.llLoginEduYear = null;
    target.ivMan = null;
    target.ivWoman = null;

    // Clearing the target last is what makes the guard above fire on a repeated call.
    this.target = null;
  }
}
