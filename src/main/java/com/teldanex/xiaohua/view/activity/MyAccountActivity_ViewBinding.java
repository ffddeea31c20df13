/*
 * Assigns each of the activity's seven bound view fields from source through the Finder, and
 * unbind clears them again so the activity no longer holds the views.
 */
package com.teldanex.xiaohua.view.activity;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.teldanex.xiaohua.R;

public class MyAccountActivity_ViewBinding<T extends MyAccountActivity> implements Unbinder {
  protected T target;

  public MyAccountActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required: the quoted field name is used in the error when the id is absent or
    // the view has another type.
    target.tvBack = finder.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.rlBack = finder.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivOtherWayBind = finder.findRequiredViewAsType(source, R.id.iv_other_way_bind, "field 'ivOtherWayBind'", ImageView.class);
    target.tvUnBind = finder.findRequiredViewAsType(source, R.id.tv_un_bind, "field 'tvUnBind'", TextView.class);
    target.rlTelBind = finder.findRequiredViewAsType(source, R.id.rl_tel_bind, "field 'rlTelBind'", RelativeLayout.class);
    target.rlPswChange = finder.findRequiredViewAsType(source, R.id.rl_psw_change, "field 'rlPswChange'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind; target is set to null as the last step of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBack = null;
    target.rlBack = null;
    target.tvTitle = null;
    target.ivOtherWayBind = null;
    target.tvUnBind = null;
    target.rlTelBind = null;
    target.rlPswChange = null;

    this.target = null;
  }
}
