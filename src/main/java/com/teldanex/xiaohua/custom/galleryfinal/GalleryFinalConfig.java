/*
 * Builds GalleryFinal picker settings: a default theme, and a function config that allows
 * multi-select with preview on and editing, cropping, rotating and the camera off.
 */
package com.teldanex.xiaohua.custom.galleryfinal;

import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.ThemeConfig;

public class GalleryFinalConfig {
    public static ThemeConfig getGalleryFinalTheme(){
        return new ThemeConfig.Builder().build();

    }
    /**
     * limit_num caps how many images can be picked at once; 9 allows up to nine.
     */
    public static FunctionConfig getGalleryFinalConfig(int limit_num){
        return new FunctionConfig.Builder()
                .setMutiSelectMaxSize(limit_num)
                .setEnableEdit(false)
                .setEnableCrop(false)
                .setEnableRotate(false)
                .setEnableCamera(false)
                .setEnablePreview(true)
                .build();
    }
}
