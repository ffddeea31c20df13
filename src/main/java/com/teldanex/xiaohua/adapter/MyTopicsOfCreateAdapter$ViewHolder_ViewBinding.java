/*
 * Looks up the eight row views of an inflated item by id into the fields of a
 * MyTopicsOfCreateAdapter.ViewHolder, and unbind sets them back to null. All the lookups happen in
 * the constructor. Unbind then drops the target, so calling it twice throws IllegalStateException.
 */
package com.teldanex.xiaohua.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.teldanex.xiaohua.R;

public class MyTopicsOfCreateAdapter$ViewHolder_ViewBinding<T extends MyTopicsOfCreateAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public MyTopicsOfCreateAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws when its id is missing from the layout or the view has a different class,
    // and the quoted text names the field in that error.
    target.ivTitle = finder.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvManage = finder.findRequiredViewAsType(source, R.id.tv_manage, "field 'tvManage'", TextView.class);
    target.tvTitleScript = finder.findRequiredViewAsType(source, R.id.tv_title_script, "field 'tvTitleScript'", TextView.class);
    target.ivBrowse = finder.findRequiredViewAsType(source, R.id.iv_browse, "field 'ivBrowse'", ImageView.class);
    target.tvBrowseNum = finder.findRequiredViewAsType(source, R.id.tv_browse_num, "field 'tvBrowseNum'", TextView.class);
    target.ivComments = finder.findRequiredViewAsType(source, R.id.iv_comments, "field 'ivComments'", ImageView.class);
    target.tvCommentsNum = finder.findRequiredViewAsType(source, R.id.tv_comments_num, "field 'tvCommentsNum'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivTitle = null;
    target.tvTitle = null;
    target.tvManage = null;
    target.tvTitleScript = null;
    target.ivBrowse = null;
    target.tvBrowseNum = null;
    target.ivComments = null;
    target.tvCommentsNum = null;

    this.target = null;
  }
}
