/*
 * Creates a topic from a cropped image plus a name and description read from the view.
 * makesureCreate checks the inputs, uploads the cropped image through QiniuManager, and from the
 * upload callback calls uploadToCompanyServer with the returned path. The server's reply decides
 * whether the local cropped file is deleted and the view is told the new topic id, or a message is
 * shown. The view must also be a Context, because the constructor casts it to one.
 */
package com.teldanex.xiaohua.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.teldanex.xiaohua.base.BaseApplication;
import com.teldanex.xiaohua.base.BasePresenter;
import com.teldanex.xiaohua.module.ICreateTopicModule;
import com.teldanex.xiaohua.module.bean.CreateTopicBackInfo;
import com.teldanex.xiaohua.module.imp.CreateTopicModuleImp;
import com.teldanex.xiaohua.module.retrofit.IResponseCallback;
import com.teldanex.xiaohua.utils.PhotosManager;
import com.teldanex.xiaohua.utils.QiniuManager;
import com.teldanex.xiaohua.utils.ToastUtils;
import com.teldanex.xiaohua.view.ICreateTopicView;
import com.qiniu.android.http.ResponseInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 创建专区
 */

public class CreateTopicPresenter extends BasePresenter {
    private ICreateTopicModule mCreateTopicModule;
    private ICreateTopicView mCreateTopicView;

    private String novelName;

    /**
     * The view is cast to Context for the module, so passing a view that is not a Context fails
     * here with a ClassCastException.
     */
    public CreateTopicPresenter(ICreateTopicView createTopicView) {
        this.mCreateTopicView = createTopicView;
        mCreateTopicModule = new CreateTopicModuleImp((Context) mCreateTopicView);
    }

    /**
     * 创建专区，上传图片到七牛，上传信息到公司服务器
     */
    public void makesureCreate() {
        // A missing or undecodable cropped image gives a null bitmap and stops the flow before any
        // length check.
        Bitmap bitmap = BitmapFactory.decodeFile(PhotosManager.getCropImgPath());
        if (bitmap == null) {
            mCreateTopicView.showNoImgToUpload();
            return;
        } else {
            int topicNamelegth = mCreateTopicView.getTopicName().length();
            // Name length must be 2 to 12 characters inclusive: "ab" passes, "a" or a 13-character
            // name is rejected.
            if (topicNamelegth < 2 || topicNamelegth > 12) {
                mCreateTopicView.showTopicNameIllegal();
                return;
            }
            int topicDescriptLength = mCreateTopicView.getTopicDescript().length();
            // Description length must be 5 to 100 characters inclusive.
            if (topicDescriptLength < 5 || topicDescriptLength > 100) {
                mCreateTopicView.showTopicDescriptIllegal();
                return;
            }
        }
        mCreateTopicView.showProgressDialog();
        QiniuManager qiniuManager = new QiniuManager(BaseApplication.getContext());
        qiniuManager.uploadImgWithProgress(PhotosManager.getCropImgPath(), new QiniuManager.OnUploadListener() {
            @Override
            public void onCompleteLoading(String path, ResponseInfo info, JSONObject res) {
                // The server request is only started here, so showOnComplete runs without waiting
                // for the server's reply.
                uploadToCompanyServer(path);
                mCreateTopicView.showOnComplete();
            }

            @Override
            public void onLoading(String path, double percent) {

            }

            @Override
            public void onCancleLoading() {

            }
        });

    }

    /**
     * 上传信息到公司服务器
     */
    private void uploadToCompanyServer(String path) {
        Map<String, String> map = new HashMap<>();
        map.put("topic_img", path);
        map.put("title", mCreateTopicView.getTopicName());
        map.put("desc", mCreateTopicView.getTopicDescript());
        map.put("is_anony", String.valueOf(mCreateTopicView.getStatu()));
        mCreateTopicModule.CreateTopic(map, new IResponseCallback<CreateTopicBackInfo>() {
            @Override
            public void onSuccess(CreateTopicBackInfo backE) {
                // Status 0 means success; only then is the cropped file removed, so a failed
                // create keeps the image for another try.
                if (backE.getStatus() == 0) {
                    PhotosManager.deleteImg(PhotosManager.getCropImgPath());
                    mCreateTopicView.onCreateSuccess(backE.getTopicId());
                } else {
                    ToastUtils.showShort(BaseApplication.getContext(), backE.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable e) {
                ToastUtils.showShort(BaseApplication.getContext(), "请求失败，请检查网络连接！");
            }
        });
    }
}
