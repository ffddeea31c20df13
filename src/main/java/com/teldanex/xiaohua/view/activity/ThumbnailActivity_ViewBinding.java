/*
 * Fills every @BindView field of ThumbnailActivity from the given source as soon as it is
 * constructed. unbind sets those fields back to null and then forgets the activity, so each
 * instance can be unbound only once.
 */
package com.teldanex.xiaohua.view.activity;

import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.teldanex.xiaohua.R;

public class ThumbnailActivity_ViewBinding<T extends ThumbnailActivity> implements Unbinder {
  protected T target;

  public ThumbnailActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws if no view with that id exists or if it is not of the given
    // class. The quoted field name is used in that error message.
    target.gridView = finder.findRequiredViewAsType(source, R.id.gridview, "field 'gridView'", GridView.class);
    target.tvPreview = finder.findRequiredViewAsType(source, R.id.tv_preview, "field 'tvPreview'", TextView.class);
    target.tvComplete = finder.findRequiredViewAsType(source, R.id.tv_complete, "field 'tvComplete'", TextView.class);
    target.rlPreviewAndComplete = finder.findRequiredViewAsType(source, R.id.rl_preview_and_complete, "field 'rlPreviewAndComplete'", RelativeLayout.class);
    target.tvBack = finder.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.rlBack = finder.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlHeader = finder.findRequiredViewAsType(source, R.id.rl_header, "field 'rlHeader'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is cleared at the end of the first unbind, so a second call fails here instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // This drops the activity's references to its views, so the view fields read as null after
    // unbinding.
    target.gridView = null;
    target.tvPreview = null;
    target.tvComplete = null;
    target.rlPreviewAndComplete = null;
    target.tvBack = null;
    target.rlBack = null;
    target.tvTitle = null;
    target.rlHeader = null;

    this.target = null;
  }
}
