/*
 * Fills SearchTopicActivity's four bound view fields by id from its layout and sets them back to
 * null on unbind. Each lookup is required and typed, so a missing or mismatched view fails at bind
 * time. unbind also clears target, so calling it a second time throws IllegalStateException.
 */
package com.teldanex.xiaohua.view.activity;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.teldanex.xiaohua.R;

public class SearchTopicActivity_ViewBinding<T extends SearchTopicActivity> implements Unbinder {
  protected T target;

  public SearchTopicActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvCancle = finder.findRequiredViewAsType(source, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
    target.etSearch = finder.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.llSearch = finder.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.lvTopics = finder.findRequiredViewAsType(source, R.id.lv_topics, "field 'lvTopics'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCancle = null;
    target.etSearch = null;
    target.llSearch = null;
    target.lvTopics = null;

    this.target = null;
  }
}
