/*
 * Binds the pager and counter views of ImageBrowserActivity into its fields by id when
 * constructed, and clears those fields again on unbind.
 */
package com.teldanex.xiaohua.view.activity;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.teldanex.xiaohua.R;

public class ImageBrowserActivity_ViewBinding<T extends ImageBrowserActivity> implements Unbinder {
  protected T target;

  public ImageBrowserActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field description if the view is missing or has
    // another type.
    target.vpImages = finder.findRequiredViewAsType(source, R.id.vp_images, "field 'vpImages'", ViewPager.class);
    target.tvIndex = finder.findRequiredViewAsType(source, R.id.tv_index, "field 'tvIndex'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of the first unbind, so a second unbind is refused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vpImages = null;
    target.tvIndex = null;

    this.target = null;
  }
}
