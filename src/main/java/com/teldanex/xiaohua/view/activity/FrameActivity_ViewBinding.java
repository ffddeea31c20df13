/*
 * Fills the annotated view fields of a FrameActivity from its view source and clears them again.
 * The constructor looks up each view by id through the finder as a required view of the declared
 * type, and unbind sets every field and then the stored target to null.
 */
package com.teldanex.xiaohua.view.activity;

import android.support.v4.view.ViewPager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.teldanex.xiaohua.R;

public class FrameActivity_ViewBinding<T extends FrameActivity> implements Unbinder {
  protected T target;

  public FrameActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup names its field in the message, so a missing or wrongly typed view is reported
    // against that field.
    target.mMyBottemIndexImg = finder.findRequiredViewAsType(source, R.id.MyBottemIndexImg, "field 'mMyBottemIndexImg'", ImageView.class);
    target.mMyBottemIndexBtn = finder.findRequiredViewAsType(source, R.id.MyBottemIndexBtn, "field 'mMyBottemIndexBtn'", RelativeLayout.class);
    target.mMyBottemCreateImg = finder.findRequiredViewAsType(source, R.id.MyBottemCreateImg, "field 'mMyBottemCreateImg'", ImageView.class);
    target.mMyBottemCreateBtn = finder.findRequiredViewAsType(source, R.id.MyBottemCreateBtn, "field 'mMyBottemCreateBtn'", LinearLayout.class);
    target.mMyBottemMineImg = finder.findRequiredViewAsType(source, R.id.MyBottemMineImg, "field 'mMyBottemMineImg'", ImageView.class);
    target.mMyBottemMineBtn = finder.findRequiredViewAsType(source, R.id.MyBottemMineBtn, "field 'mMyBottemMineBtn'", RelativeLayout.class);
    target.mViewPager = finder.findRequiredViewAsType(source, R.id.FramePager, "field 'mViewPager'", ViewPager.class);
    target.frameBottemView = finder.findRequiredViewAsType(source, R.id.Frame_BottemView, "field 'frameBottemView'", LinearLayout.class);
    target.flBottomNavigation = finder.findRequiredViewAsType(source, R.id.fl_bottom_navigation, "field 'flBottomNavigation'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws, so one binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMyBottemIndexImg = null;
    target.mMyBottemIndexBtn = null;
    target.mMyBottemCreateImg = null;
    target.mMyBottemCreateBtn = null;
    target.mMyBottemMineImg = null;
    target.mMyBottemMineBtn = null;
    target.mViewPager = null;
    target.frameBottemView = null;
    target.flBottomNavigation = null;

    // The binding no longer keeps the activity reachable, and the null target marks it as cleared
    // for the check above.
    this.target = null;
  }
}
