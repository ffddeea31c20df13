/*
 * Starts a resource-defined rotation on a view at constant speed and stops it by clearing the
 * view's animation; both static helpers keep no state.
 */
package com.teldanex.xiaohua.utils;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import com.teldanex.xiaohua.R;

public class AnimationManager {


    /**
     * 开始旋转动画
     */
    public static void startAnim(Context context, View v) {
        Animation mRotateAnim = AnimationUtils.loadAnimation(context, R.anim.net_loading_circle);
        // Overrides any interpolator from the resource, so the turn never eases in or out.
        mRotateAnim.setInterpolator(new LinearInterpolator());
        v.startAnimation(mRotateAnim);
    }

    /**
     * 取消旋转
     */
    public static void stopAnim(Context context, View v) {
        // Clears whatever animation the view holds, not only one begun by startAnim.
        v.clearAnimation();//取消动画
    }

}
