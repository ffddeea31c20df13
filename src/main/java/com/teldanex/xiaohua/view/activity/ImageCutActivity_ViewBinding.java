/*
 * Assigns ImageCutActivity's crop view, image view and two text buttons by id from the source,
 * each required and of its declared type, and clears them on unbind. Calling unbind after the
 * target is already cleared throws IllegalStateException, since the target reference is nulled at
 * the end.
 */
package com.teldanex.xiaohua.view.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.teldanex.xiaohua.R;
import com.teldanex.xiaohua.custom.MyClipView;

public class ImageCutActivity_ViewBinding<T extends ImageCutActivity> implements Unbinder {
  protected T target;

  public ImageCutActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The crop view is looked up as MyClipView, so the layout's img_cut must be that type.
    target.imgCut = finder.findRequiredViewAsType(source, R.id.img_cut, "field 'imgCut'", MyClipView.class);
    target.iv = finder.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvCanle = finder.findRequiredViewAsType(source, R.id.tv_canle, "field 'tvCanle'", TextView.class);
    target.tvSave = finder.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgCut = null;
    target.iv = null;
    target.tvCanle = null;
    target.tvSave = null;

    this.target = null;
  }
}
