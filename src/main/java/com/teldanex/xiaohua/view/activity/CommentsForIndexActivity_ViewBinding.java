/*
 * Connects the four layout views of CommentsForIndexActivity to its fields and clears them on
 * unbind. The constructor fills them in declaration order, and unbind sets them back to null and
 * drops the target, so only one unbind per binding is allowed.
 */
package com.teldanex.xiaohua.view.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.teldanex.xiaohua.R;
import com.teldanex.xiaohua.custom.MyXRecycleView;

public class CommentsForIndexActivity_ViewBinding<T extends CommentsForIndexActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup fails if its view is missing or of another type; views found before the failure
   * are already assigned.
   */
  public CommentsForIndexActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.lvComments = finder.findRequiredViewAsType(source, R.id.lv_comments, "field 'lvComments'", MyXRecycleView.class);
    target.llNoCurrent = finder.findRequiredViewAsType(source, R.id.ll_no_current, "field 'llNoCurrent'", LinearLayout.class);
    target.iv_juhua = finder.findRequiredViewAsType(source, R.id.iv_juhua, "field 'iv_juhua'", ImageView.class);
    target.ivBackToTop = finder.findRequiredViewAsType(source, R.id.iv_back_to_top, "field 'ivBackToTop'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because target is set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvComments = null;
    target.llNoCurrent = null;
    target.iv_juhua = null;
    target.ivBackToTop = null;

    this.target = null;
  }
}
