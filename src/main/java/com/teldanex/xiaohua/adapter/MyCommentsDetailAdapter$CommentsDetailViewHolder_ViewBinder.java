/*
 * Gives ButterKnife its entry point for a comments-detail row holder: bind builds a binding object
 * that fills the holder's views from source and can later clear them.
 */
package com.teldanex.xiaohua.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyCommentsDetailAdapter$CommentsDetailViewHolder_ViewBinder implements ViewBinder<MyCommentsDetailAdapter.CommentsDetailViewHolder> {
  @Override public Unbinder bind(Finder finder, MyCommentsDetailAdapter.CommentsDetailViewHolder target, Object source) {
    return new MyCommentsDetailAdapter$CommentsDetailViewHolder_ViewBinding<>(target, finder, source);
  }
}
