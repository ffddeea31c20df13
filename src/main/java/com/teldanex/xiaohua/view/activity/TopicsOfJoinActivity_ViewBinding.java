/*
 * Fills the view fields of a TopicsOfJoinActivity from its layout and clears them again. The
 * constructor finds each view by id in source and casts it to the field's type. unbind nulls those
 * fields and its own target reference, so it can run only once.
 */
package com.teldanex.xiaohua.view.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.teldanex.xiaohua.R;
import com.teldanex.xiaohua.custom.MyXRecycleView;

public class TopicsOfJoinActivity_ViewBinding<T extends TopicsOfJoinActivity> implements Unbinder {
  protected T target;

  /**
   * Each view is required; a missing id makes ButterKnife raise an error naming the quoted field.
   */
  public TopicsOfJoinActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvBack = finder.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.rlBack = finder.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", MyXRecycleView.class);
    target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.llNoCurrent = finder.findRequiredViewAsType(source, R.id.ll_no_current, "field 'llNoCurrent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here, because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBack = null;
    target.rlBack = null;
    target.tvTitle = null;
    target.recyclerView = null;
    target.ivBack = null;
    target.llNoCurrent = null;

    // Dropping the reference keeps the activity from being held by this binding and arms the check
    // above.
    this.target = null;
  }
}
