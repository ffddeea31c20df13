/*
 * Connects an UpdateTopicDescActivity to its layout views and releases them again. The constructor
 * finds each view by id in source and casts it into the matching field. unbind nulls those fields
 * and the stored target, so each binding can be released once.
 */
package com.teldanex.xiaohua.view.activity;

import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.teldanex.xiaohua.R;

public class UpdateTopicDescActivity_ViewBinding<T extends UpdateTopicDescActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup is required; if an id is missing, ButterKnife raises an error that names the
   * quoted field.
   */
  public UpdateTopicDescActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvBack = finder.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.rlBack = finder.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvGo = finder.findRequiredViewAsType(source, R.id.tv_go, "field 'tvGo'", TextView.class);
    target.etDesc = finder.findRequiredViewAsType(source, R.id.et_desc, "field 'etDesc'", EditText.class);
    target.tvLimitNum = finder.findRequiredViewAsType(source, R.id.tv_limitNum, "field 'tvLimitNum'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBack = null;
    target.rlBack = null;
    target.tvTitle = null;
    target.tvGo = null;
    target.etDesc = null;
    target.tvLimitNum = null;

    this.target = null;
  }
}
