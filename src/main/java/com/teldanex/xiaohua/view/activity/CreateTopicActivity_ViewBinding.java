/*
 * Looks up each Butter Knife field of CreateTopicActivity in the source by resource id, casts it
 * to the declared type, and assigns it. unbind clears those fields again. findRequiredViewAsType
 * fails when an id is missing or has another type, and its error names the quoted field. unbind is
 * allowed only once.
 */
package com.teldanex.xiaohua.view.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.teldanex.xiaohua.R;
import com.teldanex.xiaohua.custom.MyRoundImageView;

// Generated code from Butter Knife. Do not modify!
public class CreateTopicActivity_ViewBinding<T extends CreateTopicActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind; null means the bindings have been cleared.
   */
  protected T target;

  public CreateTopicActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each id must exist in the layout already set as content, so the binding has to run after
    // setContentView.
    target.etTopicName = finder.findRequiredViewAsType(source, R.id.et_topic_name, "field 'etTopicName'", EditText.class);
    target.etTopicDescript = finder.findRequiredViewAsType(source, R.id.et_topic_descript, "field 'etTopicDescript'", EditText.class);
    target.ivHideNameCreate = finder.findRequiredViewAsType(source, R.id.iv_hide_name_create, "field 'ivHideNameCreate'", ImageView.class);
    target.tvHideNameInfo = finder.findRequiredViewAsType(source, R.id.tv_hide_name_info, "field 'tvHideNameInfo'", TextView.class);
    target.tvLimitNum = finder.findRequiredViewAsType(source, R.id.tv_limitNum, "field 'tvLimitNum'", TextView.class);
    target.et_topic_descript_hint = finder.findRequiredViewAsType(source, R.id.et_topic_descript_hint, "field 'et_topic_descript_hint'", TextView.class);
    target.btMakesureCreate = finder.findRequiredViewAsType(source, R.id.bt_makesure_create, "field 'btMakesureCreate'", Button.class);
    target.ivTopicView = finder.findRequiredViewAsType(source, R.id.iv_topic_view, "field 'ivTopicView'", MyRoundImageView.class);
    target.ivHideNameInfo = finder.findRequiredViewAsType(source, R.id.iv_hide_name_info, "field 'ivHideNameInfo'", ImageView.class);
    target.ivCancleCreate = finder.findRequiredViewAsType(source, R.id.iv_cancle_create, "field 'ivCancleCreate'", ImageView.class);
    target.ivCameral = finder.findRequiredViewAsType(source, R.id.iv_cameral, "field 'ivCameral'", ImageView.class);
    target.jinhao1 = finder.findRequiredViewAsType(source, R.id.jinhao1, "field 'jinhao1'", TextView.class);
    target.tvTopicName = finder.findRequiredViewAsType(source, R.id.tv_topic_name, "field 'tvTopicName'", TextView.class);
    target.jinhao2 = finder.findRequiredViewAsType(source, R.id.jinhao2, "field 'jinhao2'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etTopicName = null;
    target.etTopicDescript = null;
    target.ivHideNameCreate = null;
    target.tvHideNameInfo = null;
    target.tvLimitNum = null;
    target.et_topic_descript_hint = null;
    target.btMakesureCreate = null;
    target.ivTopicView = null;
    target.ivHideNameInfo = null;
    target.ivCancleCreate = null;
    target.ivCameral = null;
    target.jinhao1 = null;
    target.tvTopicName = null;
    target.jinhao2 = null;

    // Dropping the reference lets the activity be collected and marks these bindings as cleared.
    this.target = null;
  }
}
