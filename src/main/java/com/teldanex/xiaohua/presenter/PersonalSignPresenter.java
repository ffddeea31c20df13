/*
 * Saves the user's personal signature through IPersonalSignModule and reports the result back to
 * IPersonalSignView. The constructor casts the view to Context, so the view must be a Context.
 */
package com.teldanex.xiaohua.presenter;

import android.content.Context;

import com.teldanex.xiaohua.base.BaseApplication;
import com.teldanex.xiaohua.base.BasePresenter;
import com.teldanex.xiaohua.module.IPersonalSignModule;
import com.teldanex.xiaohua.module.bean.SimpleBackInfo;
import com.teldanex.xiaohua.module.imp.PersonalSignModuleImp;
import com.teldanex.xiaohua.module.retrofit.IResponseCallback;
import com.teldanex.xiaohua.utils.ToastUtils;
import com.teldanex.xiaohua.view.IPersonalSignView;

public class PersonalSignPresenter extends BasePresenter {
    private IPersonalSignView iPersonalSignView;
    private IPersonalSignModule iPersonalSignModule;

    public PersonalSignPresenter(IPersonalSignView iPersonalSignView) {
        this.iPersonalSignView = iPersonalSignView;
        iPersonalSignModule = new PersonalSignModuleImp((Context) this.iPersonalSignView);
    }

    /**
     * The content is sent as given, with no local checks.
     */
    public void savePersonalSign(String content){
        iPersonalSignModule.savePersonalSign(content, new IResponseCallback<SimpleBackInfo>() {
            @Override
            public void onSuccess(SimpleBackInfo data) {
              // A null response gives no feedback at all. Otherwise the view is notified only on
              // status 0.
              if (data != null){
                  if (data.getStatus() == 0) {
                      iPersonalSignView.showBack(data);
                  }
                  // The server's message is shown for every non-null response, on success as well
                  // as on failure.
                  ToastUtils.showShort(BaseApplication.getContext(),data.getMessage());
              }
            }

            @Override
            public void onFailure(Throwable t) {
                ToastUtils.showShort(BaseApplication.getContext(),"保存失败，请检查网络连接!");
            }
        });
    }
}
