/*
 * Butter Knife binder for the adapter's grid row holder: bind passes the holder, finder and source
 * to a new GridViewHolder_ViewBinding, which looks up the row's views.
 */
package com.teldanex.xiaohua.view.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EditCommentsActivity$MyAdapter$GridViewHolder_ViewBinder implements ViewBinder<EditCommentsActivity.MyAdapter.GridViewHolder> {
  @Override
  public Unbinder bind(Finder finder, EditCommentsActivity.MyAdapter.GridViewHolder target,
      Object source) {
    return new EditCommentsActivity$MyAdapter$GridViewHolder_ViewBinding<>(target, finder, source);
  }
}
