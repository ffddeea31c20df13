/*
 * Fills each of the activity's six bound view fields by looking up its id in source through the
 * Finder, and unbind sets them back to null.
 */
package com.teldanex.xiaohua.view.activity;

import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.teldanex.xiaohua.R;

public class MultiplePhotosActivity_ViewBinding<T extends MultiplePhotosActivity> implements Unbinder {
  protected T target;

  public MultiplePhotosActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Required lookup: the quoted field name is the description used when the view is missing or
    // of the wrong type.
    target.tvBack = finder.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.rlBack = finder.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvGo = finder.findRequiredViewAsType(source, R.id.tv_go, "field 'tvGo'", TextView.class);
    target.gridView = finder.findRequiredViewAsType(source, R.id.gridview, "field 'gridView'", GridView.class);
    target.rlHeader = finder.findRequiredViewAsType(source, R.id.rl_header, "field 'rlHeader'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBack = null;
    target.rlBack = null;
    target.tvTitle = null;
    target.tvGo = null;
    target.gridView = null;
    target.rlHeader = null;

    this.target = null;
  }
}
