/*
 * Validates phone numbers and passwords with whole-string regex matches, and pulls a numeric code
 * out of SMS text.
 */
package com.teldanex.xiaohua.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NumUtils {

    /**
     * 手机号：11位，1开头，第二位3-9
     */
    public static boolean isMobileNO(String mobile) {
        // String.matches must cover the whole input, so 12 digits or a leading space fail.
        return mobile.matches("1[3-9]\\d{9}");
    }

    /**
     * 密码只能是字母和数字
     */
    public static boolean isPassword(String password) {
        return password.matches("[A-Za-z0-9]+");
    }

    /**
     * 从短信内容中取出4到6位的数字验证码，没有则返回空串
     */
    public static String getDynamicPassword(String smsBody) {
        // The lookarounds reject digits inside longer runs: 'code 4821.' yields 4821, while
        // '12345678' yields nothing. The first match wins.
        Matcher matcher = Pattern.compile("(?<!\\d)\\d{4,6}(?!\\d)").matcher(smsBody);
        return matcher.find() ? matcher.group() : "";
    }
}
