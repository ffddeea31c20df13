/*
 * Posts a first-level comment on a topic. send1Comments forwards the topic id, content and path to
 * serverAPI.send1Comments and runs the Call through a new Request on the stored context.
 */
package com.teldanex.xiaohua.module.imp;

import android.content.Context;

import com.teldanex.xiaohua.base.BaseModule;
import com.teldanex.xiaohua.module.IEditCommentsModule;
import com.teldanex.xiaohua.module.bean.AddComments1BackInfo;
import com.teldanex.xiaohua.module.retrofit.IResponseCallback;
import com.teldanex.xiaohua.module.retrofit.Request;

import retrofit2.Call;

public class EditCommentsModuleImp extends BaseModule implements IEditCommentsModule {

    private Context context;

    public EditCommentsModuleImp(Context context) {
        this.context = context;
    }

    @Override
    public void send1Comments(String topicId, String content, String path, IResponseCallback<AddComments1BackInfo> iResponseCallback) {
        // path goes on as a String; this class neither reads nor checks it.
        Call<AddComments1BackInfo> call = serverAPI.send1Comments(topicId, content, path);
        new Request<AddComments1BackInfo>(context).requestServer(call, iResponseCallback);
    }
}
