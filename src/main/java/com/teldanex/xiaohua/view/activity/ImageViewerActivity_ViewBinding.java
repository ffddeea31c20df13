/*
 * Connects ImageViewerActivity's header controls, preview image and Gallery to the views with
 * matching ids in the source, and disconnects them on unbind. Each lookup is required and cast to
 * the field's type; unbind nulls every field and then the target, so it works once and a second
 * call throws.
 */
package com.teldanex.xiaohua.view.activity;

import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.teldanex.xiaohua.R;

public class ImageViewerActivity_ViewBinding<T extends ImageViewerActivity> implements Unbinder {
  protected T target;

  public ImageViewerActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The quoted field name goes into the lookup's error, so a layout lacking iv_back fails with a
    // message naming ivBack.
    target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvBack = finder.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.rlBack = finder.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlHeader = finder.findRequiredViewAsType(source, R.id.rl_header, "field 'rlHeader'", RelativeLayout.class);
    target.tvGo = finder.findRequiredViewAsType(source, R.id.tv_go, "field 'tvGo'", TextView.class);
    target.ivPreview = finder.findRequiredViewAsType(source, R.id.iv_preview, "field 'ivPreview'", ImageView.class);
    target.gallery = finder.findRequiredViewAsType(source, R.id.gallery, "field 'gallery'", Gallery.class);
  }

  @Override
  public void unbind() {
    // Reading the target into a local first lets the null check and the field clearing work on one
    // reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvBack = null;
    target.rlBack = null;
    target.tvTitle = null;
    target.rlHeader = null;
    target.tvGo = null;
    target.ivPreview = null;
    target.gallery = null;

    this.target = null;
  }
}
