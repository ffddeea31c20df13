/*
 * Comment detail screen contract. It exposes the input box, the say-something area, the prise
 * image and the send text, and it triggers emoji, send and prise actions. It receives the comment
 * detail, the prise list and the result of each add, cancel or send call. Add and cancel prise
 * results come in separate 1 and 2 variants.
 */
package com.teldanex.xiaohua.view;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldanex.xiaohua.module.bean.AddComments2BackInfo;
import com.teldanex.xiaohua.module.bean.AddComments3BackInfo;
import com.teldanex.xiaohua.module.bean.AddPriseBackInfo;
import com.teldanex.xiaohua.module.bean.CommentsDetailInfo;
import com.teldanex.xiaohua.module.bean.Prise;
import com.teldanex.xiaohua.module.bean.SimpleBackInfo;

import java.util.List;

public interface ICommentsDetailView {
    EditText getCommentsEt();

    LinearLayout getSaySomethingLL();

    ImageView getClickPriseImg();

    TextView getSendCommentsTv();

    void selectEmoji();

    void sendComments();

    void clickPrise();

    void showComments(CommentsDetailInfo commentsDetailInfo);

    void showPriseList(List<Prise> priseList);

    void showAdd1PriseSuccess(AddPriseBackInfo addPriseBackInfo);

    void showCancle1PriseSuccess(SimpleBackInfo cancle1PriseSuccess);

    void showAdd2PriseSuccess(AddPriseBackInfo addPriseBackInfo);

    void showCancle2PriseSuccess(SimpleBackInfo cancle2PriseSuccess);

    void showSend2CommentsSuccess(AddComments2BackInfo addComments2BackInfo);

    /**
     * parentPosition travels with the result, so the view can tell which list item the new reply
     * belongs to.
     */
    void showSend3CommentsSuccess(AddComments3BackInfo addComments3BackInfo, int parentPosition);
}
