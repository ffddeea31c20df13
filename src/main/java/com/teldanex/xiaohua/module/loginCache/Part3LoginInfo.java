/*
 * Serializable holder of per-login-type profile fields, persisted by LoginRepository.
 */
package com.teldanex.xiaohua.module.loginCache;

import java.io.Serializable;

public class Part3LoginInfo implements Serializable {
    public int type;
    public String nickname;
    public String head_img;
    public int sex;
}
