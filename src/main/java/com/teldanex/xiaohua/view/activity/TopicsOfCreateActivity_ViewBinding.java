/*
 * Binds the views of a TopicsOfCreateActivity layout into that activity's fields and later clears
 * them. The constructor looks up each view by resource id inside source through the Finder and
 * casts it to the field's type. unbind nulls the same fields and drops its own reference to the
 * target, so a binding can be released only once.
 */
package com.teldanex.xiaohua.view.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.teldanex.xiaohua.R;
import com.teldanex.xiaohua.custom.MyXRecycleView;

public class TopicsOfCreateActivity_ViewBinding<T extends TopicsOfCreateActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup is required: ButterKnife raises an error if the id is absent from source, and the
   * quoted field name is used in that error message.
   */
  public TopicsOfCreateActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvBack = finder.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.rlBack = finder.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlHeader = finder.findRequiredViewAsType(source, R.id.rl_header, "field 'rlHeader'", RelativeLayout.class);
    target.mTvNewloadtopicNum = finder.findRequiredViewAsType(source, R.id.tv_newloadtopic_num, "field 'mTvNewloadtopicNum'", TextView.class);
    target.mLlNewloadtopicNum = finder.findRequiredViewAsType(source, R.id.ll_newloadtopic_num, "field 'mLlNewloadtopicNum'", LinearLayout.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", MyXRecycleView.class);
    target.llNoCurrent = finder.findRequiredViewAsType(source, R.id.ll_no_current, "field 'llNoCurrent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvBack = null;
    target.rlBack = null;
    target.tvTitle = null;
    target.rlHeader = null;
    target.mTvNewloadtopicNum = null;
    target.mLlNewloadtopicNum = null;
    target.mRecyclerView = null;
    target.llNoCurrent = null;

    // Clearing the reference is what makes a repeated unbind fail at the check above.
    this.target = null;
  }
}
