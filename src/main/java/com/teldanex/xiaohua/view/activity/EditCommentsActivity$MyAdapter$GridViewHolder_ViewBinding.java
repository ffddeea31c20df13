/*
 * Butter Knife binding for one grid row holder. The constructor looks up the photo image view and
 * the delete icon as required views in the source and stores them on the holder. unbind clears
 * both fields and drops the holder, so a second unbind throws IllegalStateException.
 */
package com.teldanex.xiaohua.view.activity;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.teldanex.xiaohua.R;

public class EditCommentsActivity$MyAdapter$GridViewHolder_ViewBinding<T extends EditCommentsActivity.MyAdapter.GridViewHolder> implements Unbinder {
  protected T target;

  public EditCommentsActivity$MyAdapter$GridViewHolder_ViewBinding(T target, Finder finder,
      Object source) {
    this.target = target;

    target.ivItemGridview = finder.findRequiredViewAsType(source, R.id.photo_img_re, "field 'ivItemGridview'", ImageView.class);
    target.iv_delete_pic = finder.findRequiredViewAsType(source, R.id.iv_delete_pic, "field 'iv_delete_pic'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivItemGridview = null;
    target.iv_delete_pic = null;

    this.target = null;
  }
}
