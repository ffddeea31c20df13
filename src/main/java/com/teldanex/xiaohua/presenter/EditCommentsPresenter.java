/*
 * Posts a comment on a topic, with or without images. sendComments sends text and an image string
 * straight to the module. sendCommentsAndImgs first uploads every image path through QiniuManager
 * and, once all uploads report back, joins the returned keys with commas and hands them to
 * sendComments. The view must be a Context, because it is cast to one for the module and the
 * dialog manager.
 */
package com.teldanex.xiaohua.presenter;

import android.content.Context;

import com.teldanex.xiaohua.base.BaseApplication;
import com.teldanex.xiaohua.base.BasePresenter;
import com.teldanex.xiaohua.module.IEditCommentsModule;
import com.teldanex.xiaohua.module.bean.AddComments1BackInfo;
import com.teldanex.xiaohua.module.imp.EditCommentsModuleImp;
import com.teldanex.xiaohua.module.retrofit.IResponseCallback;
import com.teldanex.xiaohua.utils.DialogManager;
import com.teldanex.xiaohua.utils.LogUtils;
import com.teldanex.xiaohua.utils.PhotosManager;
import com.teldanex.xiaohua.utils.QiniuManager;
import com.teldanex.xiaohua.utils.ToastUtils;
import com.teldanex.xiaohua.view.IEditCommentsView;
import com.qiniu.android.http.ResponseInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public class EditCommentsPresenter extends BasePresenter {
    private IEditCommentsView mEditCommentsView;
    private IEditCommentsModule mEditCommentsModule;

    public EditCommentsPresenter(IEditCommentsView editCommentsView) {
        this.mEditCommentsView = editCommentsView;
        mEditCommentsModule = new EditCommentsModuleImp((Context) mEditCommentsView);

    }

    /**
     * 调用module方法，直接发送评论
     *
     * @param topicId
     * @param content
     */
    public void sendComments(String topicId, String content, String image) {

        mEditCommentsModule.send1Comments(topicId, content, image, new IResponseCallback<AddComments1BackInfo>() {
            @Override
            public void onSuccess(AddComments1BackInfo backE) {
                // A null reply is ignored, so the view hears nothing in that case.
                if (backE!= null){
                    mEditCommentsView.showSendSuccess(backE);
                }

            }

            @Override
            public void onFailure(Throwable t) {
                // Only the failure path dismisses the dialog here; on success the view handles the
                // reply.
                new DialogManager((Context) mEditCommentsView).dissMissJuHuaDialog();
                ToastUtils.showShort(BaseApplication.getContext(), "发送失败，请检查网络连接!");
            }
        });
    }

    /**
     * 上传图片到七牛
     *
     * @param topicId
     * @param content
     * @param imgsPathList
     */
    public void sendCommentsAndImgs(String topicId, String content, List<String> imgsPathList) {
        // One null slot per image, so each upload can write its key at its own index and the final
        // string keeps the input order whatever order the uploads finish in.
        final List<String> imgPath = new ArrayList<>(Collections.nCopies(imgsPathList.size(), null));
        QiniuManager qiniuManager = new QiniuManager(BaseApplication.getContext());
        for (int i = 0; i < imgsPathList.size(); i++) {
            final int index = i;
            qiniuManager.uploadImgWithProgress(imgsPathList.get(i), new QiniuManager.OnUploadListener() {
                @Override
                public void onCompleteLoading(String fileKey, ResponseInfo info, JSONObject res) {
                    imgPath.set(index, fileKey);
                    // The comment is sent only when no slot is still null, that is, after the last
                    // upload completes; an empty input list starts no uploads and sends nothing.
                    if (!imgPath.contains(null)) {
                        String path = getStrFromList(imgPath);
                        sendComments(topicId, content, path);
                        PhotosManager.clearImgPthList();
                        LogUtils.i("批量图片路径:" + path);
                    }
                }

                @Override
                public void onLoading(String path, double percent) {

                }

                @Override
                public void onCancleLoading() {

                }
            });
        }
    }

    /**
     * 集合转字符串
     *
     * @param strList
     * @return
     */
    private String getStrFromList(List<String> strList) {
        // Joins items with commas and no trailing comma: ["a","b","c"] gives "a,b,c", one item
        // gives just that item, an empty list gives "".
        String path = "";
        for (int j = 0; j < strList.size(); j++) {
            if (j == strList.size() - 1) {
                path += strList.get(j);
            } else {
                path += strList.get(j) + ",";
            }
        }
        return path;
    }

}
