/*
 * Checks the app's local rules and its kept login, calling the helpers directly with no screen.
 * NumUtils supplies the mobile-number and password checks and the SMS code extraction. EncryUtils
 * supplies the md5 and base64 helpers. Repository keeps one login and one third-party profile per
 * login type, so the kept-login test writes and clears them in sequence. Each test first waits on
 * AppDriver.awaitServer() in the @Before hook.
 */
package com.teldanex.xiaohua;

import com.teldanex.xiaohua.common.Repository;
import com.teldanex.xiaohua.module.loginCache.LoginInfo;
import com.teldanex.xiaohua.module.loginCache.Part3LoginInfo;
import com.teldanex.xiaohua.utils.EncryUtils;
import com.teldanex.xiaohua.utils.NumUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The rules jobs 1, 2, 3, 5 and 6 rest on: number checks, the password digest, the kept login. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Before
    public void server() throws Exception {
        AppDriver.awaitServer();
    }

    /** Mobile and password checks of register/reset, and the code read from an SMS body. */
    @Test
    public void numberRules() {
        // Eleven digits starting 13 or 19 pass; a second digit of 2 fails, and so do ten or twelve
        // digits.
        assertTrue(NumUtils.isMobileNO("13912345678"));
        assertTrue(NumUtils.isMobileNO("19900000000"));
        assertFalse(NumUtils.isMobileNO("12912345678"));
        assertFalse(NumUtils.isMobileNO("1391234567"));
        assertFalse(NumUtils.isMobileNO("139123456789"));
        // Only letters and digits pass here; a space, a symbol or Chinese characters each fail.
        assertTrue(NumUtils.isPassword("abc123"));
        assertFalse(NumUtils.isPassword("abc 123"));
        assertFalse(NumUtils.isPassword("abc#123"));
        assertFalse(NumUtils.isPassword("密码123"));
        // A 6-digit and a 4-digit run are taken, and the leading zero is kept. An 11-digit phone
        // number yields no code, and no match gives the empty string, not null.
        assertEquals("052913", NumUtils.getDynamicPassword("【校话】您的验证码是052913，5分钟内有效"));
        assertEquals("4821", NumUtils.getDynamicPassword("验证码4821"));
        assertEquals("", NumUtils.getDynamicPassword("请致电13912345678"));
        assertEquals("", NumUtils.getDynamicPassword("无验证码"));
    }

    /** The password is sent as a lower-case hex md5; saved logins are base64 of UTF-8, one line. */
    @Test
    public void digestAndBase64() {
        assertEquals("e99a18c428cb38d5f260853678922e03", EncryUtils.md5Encode("abc123"));
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", EncryUtils.md5Encode(""));
        assertEquals("YWJj", EncryUtils.base64Encode("abc"));
        // Long enough that a line-wrapping encoder would insert a newline, so this checks for
        // single-line output that decodes back to the same UTF-8 text.
        String text = "校话-27da60a9-4ca4-4d15-8d36-7b739e844d40-13912345678-e99a18c428cb38d5f260853678922e03";
        String encoded = EncryUtils.base64Encode(text);
        assertFalse(encoded.contains("\n"));
        assertEquals(text, EncryUtils.base64Decode(encoded));
    }

    /** The kept login: saved and read back, cleared, and third-party profiles kept per login type. */
    @Test
    public void keptLogin() {
        // A phone login (type 0) with the md5 password reads back marked valid, with each field
        // unchanged. Once cleared, the getter returns null rather than an empty object.
        LoginInfo phone = new LoginInfo();
        phone.type = 0;
        phone.account = "13912345678";
        phone.password = EncryUtils.md5Encode("abc123");
        Repository.setLoginInfo(phone);
        LoginInfo read = Repository.getLoginInfo();
        assertTrue(read.isVaid);
        assertEquals(0, read.type);
        assertEquals("13912345678", read.account);
        assertEquals(phone.password, read.password);
        Repository.clearLoginInfo();
        assertNull(Repository.getLoginInfo());

        // A third-party login (type 1) keeps its openId and no password. Saving null clears the
        // kept login just as clearLoginInfo does.
        LoginInfo qq = new LoginInfo();
        qq.type = 1;
        qq.openId = "OPENID1";
        Repository.setLoginInfo(qq);
        assertNull(Repository.getLoginInfo().password);
        assertEquals(1, Repository.getLoginInfo().type);
        assertEquals("OPENID1", Repository.getLoginInfo().openId);
        Repository.setLoginInfo(null);
        assertNull(Repository.getLoginInfo());

        // Profiles are kept per type, so saving type 3 leaves type 1's intact. A type never saved
        // reads back as an object whose nickname is empty, not as null.
        Repository.setPart3LoginInfo(part3(1, "小明", "http://q/1.png", 2));
        Repository.setPart3LoginInfo(part3(3, "小红", "http://w/3.png", 1));
        Part3LoginInfo fromQq = Repository.getPart3LoginInfo(1);
        assertEquals("小明", fromQq.nickname);
        assertEquals("http://q/1.png", fromQq.head_img);
        assertEquals(2, fromQq.sex);
        assertEquals("小红", Repository.getPart3LoginInfo(3).nickname);
        assertEquals("", Repository.getPart3LoginInfo(2).nickname);
    }

    /**
     * Fills just the four fields the profile assertions read back.
     */
    private static Part3LoginInfo part3(int type, String nickname, String headImg, int sex) {
        Part3LoginInfo info = new Part3LoginInfo();
        info.type = type;
        info.nickname = nickname;
        info.head_img = headImg;
        info.sex = sex;
        return info;
    }
}
