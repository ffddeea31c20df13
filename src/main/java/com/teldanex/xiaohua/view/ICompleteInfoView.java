/*
 * Profile-completion screen contract. It supplies the nickname, university, school id, sex and
 * year, and shows the university choices, the avatar, upload progress per file path, the
 * completion result and existing user info.
 */
package com.teldanex.xiaohua.view;

import android.graphics.Bitmap;
import android.widget.Button;

import com.teldanex.xiaohua.module.bean.CompleteInfoBackInfo;
import com.teldanex.xiaohua.module.bean.University;
import com.teldanex.xiaohua.module.bean.User;

import java.util.List;

public interface ICompleteInfoView {

    void jumpToSourceActivity();

    void showUserImg(Bitmap bitmap);

    void selectUserImg();

    void complete();

    String getNickName();

    String getUniversity();

    int getSchoolID();

    int getSex();

    String getUniversityYear();

    void showUniversity(List<University> universityList);

    Button getCompleteBtn();

    /**
     * Progress is reported together with the path of the file being uploaded.
     */
    void showOnLoading(String filePath, double progress);

    void showOnComplete(CompleteInfoBackInfo completeInfoBackInfo);

    void showUserInfo(User userInfo);
}
