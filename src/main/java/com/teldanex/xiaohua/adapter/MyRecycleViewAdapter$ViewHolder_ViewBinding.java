/*
 * Looks up the ten row views of an inflated item by id and stores them in the fields of a
 * MyRecycleViewAdapter.ViewHolder, and unbind clears them again. The constructor does all the
 * lookups at once, so the holder's fields can be used as soon as it returns. Unbind sets each
 * field to null and then forgets the target, so a second call throws IllegalStateException.
 */
package com.teldanex.xiaohua.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.teldanex.xiaohua.R;

public class MyRecycleViewAdapter$ViewHolder_ViewBinding<T extends MyRecycleViewAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public MyRecycleViewAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing from the inflated layout or the view has
    // a different class, and the quoted string names the field in that error.
    target.ivTitle = finder.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvManage = finder.findRequiredViewAsType(source, R.id.tv_manage, "field 'tvManage'", TextView.class);
    target.tvTitleScript = finder.findRequiredViewAsType(source, R.id.tv_title_script, "field 'tvTitleScript'", TextView.class);
    target.ivBrowse = finder.findRequiredViewAsType(source, R.id.iv_browse, "field 'ivBrowse'", ImageView.class);
    target.tvBrowseNum = finder.findRequiredViewAsType(source, R.id.tv_browse_num, "field 'tvBrowseNum'", TextView.class);
    target.ivComments = finder.findRequiredViewAsType(source, R.id.iv_comments, "field 'ivComments'", ImageView.class);
    target.tvCommentsNum = finder.findRequiredViewAsType(source, R.id.tv_comments_num, "field 'tvCommentsNum'", TextView.class);
    target.ivXiala = finder.findRequiredViewAsType(source, R.id.iv_xiala, "field 'ivXiala'", ImageView.class);
    target.rlXiala = finder.findRequiredViewAsType(source, R.id.rl_xiala, "field 'rlXiala'", RelativeLayout.class);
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
    target.ivXiala = null;
    target.rlXiala = null;

    this.target = null;
  }
}
