/*
 * Fills MessageCenterActivity's six view fields by looking up each id in the source as the
 * required type, passing the quoted field name to the finder for its error message. unbind sets
 * those same six fields back to null.
 */
package com.teldanex.xiaohua.view.activity;

import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.teldanex.xiaohua.R;

public class MessageCenterActivity_ViewBinding<T extends MessageCenterActivity> implements Unbinder {
  protected T target;

  public MessageCenterActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvBack = finder.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.rlBack = finder.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.lvMessage = finder.findRequiredViewAsType(source, R.id.lv_message, "field 'lvMessage'", ListView.class);
    target.llNoMessageCurrent = finder.findRequiredViewAsType(source, R.id.ll_no_message_current, "field 'llNoMessageCurrent'", LinearLayout.class);
    target.tvGo = finder.findRequiredViewAsType(source, R.id.tv_go, "field 'tvGo'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so unbind may be called only once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBack = null;
    target.rlBack = null;
    target.tvTitle = null;
    target.lvMessage = null;
    target.llNoMessageCurrent = null;
    target.tvGo = null;

    // Dropping the reference marks the binding as cleared for the check above.
    this.target = null;
  }
}
