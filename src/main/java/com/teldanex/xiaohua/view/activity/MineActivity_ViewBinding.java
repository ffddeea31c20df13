/*
 * Fills each of MineActivity's fifteen view fields by finding its id in the source as the required
 * type, giving the quoted field name to the finder for its error message. unbind clears the same
 * fields. Adding a view to MineActivity means adding a lookup here and a matching null in unbind.
 * Without both, the field stays unset or outlives the binding.
 */
package com.teldanex.xiaohua.view.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.teldanex.xiaohua.R;

public class MineActivity_ViewBinding<T extends MineActivity> implements Unbinder {
  protected T target;

  public MineActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup assigns straight into the activity's field from another class, which works only
    // because those fields are not private.
    target.lvBgImg = finder.findRequiredViewAsType(source, R.id.lv_bg_img, "field 'lvBgImg'", ImageView.class);
    target.ivUserImg = finder.findRequiredViewAsType(source, R.id.iv_user_img, "field 'ivUserImg'", ImageView.class);
    target.ivSex = finder.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.ivReadyuan = finder.findRequiredViewAsType(source, R.id.iv_readyuan, "field 'ivReadyuan'", ImageView.class);
    target.ivFeekback1 = finder.findRequiredViewAsType(source, R.id.iv_feekback1, "field 'ivFeekback1'", ImageView.class);
    target.tvNickName = finder.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    target.tvUniversity = finder.findRequiredViewAsType(source, R.id.tv_university, "field 'tvUniversity'", TextView.class);
    target.tvSign = finder.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
    target.tvTopicsOfCreate = finder.findRequiredViewAsType(source, R.id.tv_topics_of_create, "field 'tvTopicsOfCreate'", TextView.class);
    target.llTopicsOfCreate = finder.findRequiredViewAsType(source, R.id.ll_topics_of_create, "field 'llTopicsOfCreate'", LinearLayout.class);
    target.tvTopicsOfJoin = finder.findRequiredViewAsType(source, R.id.tv_topics_of_join, "field 'tvTopicsOfJoin'", TextView.class);
    target.llTopicsOfJoin = finder.findRequiredViewAsType(source, R.id.ll_topics_of_join, "field 'llTopicsOfJoin'", LinearLayout.class);
    target.rlSettings = finder.findRequiredViewAsType(source, R.id.rl_settings, "field 'rlSettings'", RelativeLayout.class);
    target.rlMyAccount = finder.findRequiredViewAsType(source, R.id.rl_my_account, "field 'rlMyAccount'", RelativeLayout.class);
    target.rlFeekback = finder.findRequiredViewAsType(source, R.id.rl_feekback, "field 'rlFeekback'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Called twice, this throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvBgImg = null;
    target.ivUserImg = null;
    target.ivSex = null;
    target.ivReadyuan = null;
    target.ivFeekback1 = null;
    target.tvNickName = null;
    target.tvUniversity = null;
    target.tvSign = null;
    target.tvTopicsOfCreate = null;
    target.llTopicsOfCreate = null;
    target.tvTopicsOfJoin = null;
    target.llTopicsOfJoin = null;
    target.rlSettings = null;
    target.rlMyAccount = null;
    target.rlFeekback = null;

    // Clearing target is what the null check above detects on a repeat call.
    this.target = null;
  }
}
