/*
 * Topic-creation screen contract. It supplies the name, description and status, shows the chosen
 * image and upload progress, and reports an invalid name or description, a missing image, or
 * success with the new topic id.
 */
package com.teldanex.xiaohua.view;

import android.graphics.Bitmap;
import android.widget.Button;
import android.widget.ImageView;

public interface ICreateTopicView {

    ImageView getHideNameImageView();

    void addTopicImg();

    void checkeStatus();

    String getTopicName();

    String getTopicDescript();

    void makesureCreate();

    void cancleCreate();

    Button getMakesureCreateBtn();

    void showTopicImg(Bitmap bitmap);

    void showOnLoading(String path, double progress);

    void onCreateSuccess(String topicId);

    void showProgressDialog();

    void showTopicNameIllegal();

    void showNoImgToUpload();

    void showTopicDescriptIllegal();

    void showOnComplete();

    int getStatu();

}
