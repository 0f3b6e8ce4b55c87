package com.teldanix.baimi.utils;

/**
 * The form in which passwords leave the app: the MD5 digest of the text, in upper-case hex.
 */
public class EncryptUtils {
    public static String encrypt(String text) {
        return com.blankj.utilcode.util.EncryptUtils.encryptMD5ToString(text);
    }
}
