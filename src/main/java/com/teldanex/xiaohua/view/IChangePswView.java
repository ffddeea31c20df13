/*
 * Password-change screen contract: supplies the old, new and repeated passwords and receives the
 * change result.
 */
package com.teldanex.xiaohua.view;

import com.teldanex.xiaohua.module.bean.ChangePswInfo;

public interface IChangePswView {
    String getNewPsw();

    String getOldPsw();

    String getReNewPsw();

    void onChangePswSuccess(ChangePswInfo changePswInfo);
}
