/*
 * Plain mutable holder for cached login state passed through LoginRepository.
 */
package com.teldanex.xiaohua.module.loginCache;

public class LoginInfo {
    public boolean isVaid;
    public int type;
    public String openId;
    public String account;
    public String password;
}
