/*
 * Connects MainActivity's annotated view fields to the inflated layout and releases them again.
 * The constructor looks up each of the twelve views by resource id through the Finder, casting
 * each to its field's type, and unbind sets the same fields back to null.
 */
package com.teldanex.xiaohua.view.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.teldanex.xiaohua.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  /**
   * findRequiredViewAsType fails with an error naming the quoted field when the id is absent or
   * the view has another type, so a mismatch shows up at bind time.
   */
  public MainActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", BGARefreshLayout.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mIvSchoolIcon = finder.findRequiredViewAsType(source, R.id.iv_school_icon, "field 'mIvSchoolIcon'", ImageView.class);
    target.iv_back_to_top = finder.findRequiredViewAsType(source, R.id.iv_back_to_top, "field 'iv_back_to_top'", ImageView.class);
    target.iv_juhua = finder.findRequiredViewAsType(source, R.id.iv_juhua, "field 'iv_juhua'", ImageView.class);
    target.mTvNewloadtopicNum = finder.findRequiredViewAsType(source, R.id.tv_newloadtopic_num, "field 'mTvNewloadtopicNum'", TextView.class);
    target.mLlNewloadtopicNum = finder.findRequiredViewAsType(source, R.id.ll_newloadtopic_num, "field 'mLlNewloadtopicNum'", LinearLayout.class);
    target.rlHeader = finder.findRequiredViewAsType(source, R.id.header_index, "field 'rlHeader'", RelativeLayout.class);
    target.ivReplyImg = finder.findRequiredViewAsType(source, R.id.iv_reply_img, "field 'ivReplyImg'", ImageView.class);
    target.tvReplyName = finder.findRequiredViewAsType(source, R.id.tv_reply_name, "field 'tvReplyName'", TextView.class);
    target.llPushMessage = finder.findRequiredViewAsType(source, R.id.ll_push_message, "field 'llPushMessage'", LinearLayout.class);
    target.llNoCurrent = finder.findRequiredViewAsType(source, R.id.ll_no_current, "field 'llNoCurrent'", LinearLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mIvSchoolIcon = null;
    target.iv_back_to_top = null;
    target.iv_juhua = null;
    target.mTvNewloadtopicNum = null;
    target.mLlNewloadtopicNum = null;
    target.rlHeader = null;
    target.ivReplyImg = null;
    target.tvReplyName = null;
    target.llPushMessage = null;
    target.llNoCurrent = null;

    // Dropping the target reference marks this binding as cleared.
    this.target = null;
  }
}
