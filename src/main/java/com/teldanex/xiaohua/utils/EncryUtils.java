/*
 * Wraps MD5 hex hashing and Base64 conversion of strings, always encoding text as UTF-8 so the
 * bytes are the same on every device.
 */
package com.teldanex.xiaohua.utils;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class EncryUtils {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * md5，32位小写十六进制
     */
    public static String md5Encode(String str) {
        try {
            // Each byte is masked to 0..255 before formatting, so -1 becomes ff instead of a
            // sign-extended value; 16 bytes give 32 characters.
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(UTF8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this unchecked rethrow is not expected to
            // run.
            throw new RuntimeException(e);
        }
    }

    public static String base64Encode(String str) {
        // NO_WRAP keeps the encoded text on one line with no trailing newline.
        return Base64.encodeToString(str.getBytes(UTF8), Base64.NO_WRAP);
    }

    public static String base64Decode(String str) {
        return new String(Base64.decode(str, Base64.DEFAULT), UTF8);
    }
}
