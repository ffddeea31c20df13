/*
 * Profile page contract: shows initial profile data and exposes the avatar and text widgets that
 * the presenter fills.
 */
package com.teldanex.xiaohua.view;

import android.widget.ImageView;
import android.widget.TextView;

import com.teldanex.xiaohua.module.bean.MineInfo;

public interface IMineView {

    void showInitView(MineInfo mineInfo);

    ImageView getUserImg();

    TextView getNickNameTv();

    TextView getUniversityTv();

    TextView getSignTv();

    TextView getTopicsOfJoinTv();

    TextView getTopicsOfCreateTv();
}
