/*
 * Produces a random UUID string and a random six-digit numeric code.
 */
package com.teldanex.xiaohua.utils;

import java.util.Random;
import java.util.UUID;

public class RandomUtils {

    public static String GenerateGUID() {
        return UUID.randomUUID().toString();
    }

    /**
     * 6位数字验证码
     */
    public static String getSMSCode() {
        // %06d pads with zeros, so 4217 becomes 004217 and the result always has six digits.
        return String.format("%06d", new Random().nextInt(1000000));
    }
}
