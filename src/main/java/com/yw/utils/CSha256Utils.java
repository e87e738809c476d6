/*
 * Hashes a string with SHA-256 and returns the 32-byte digest, or an empty array for null or empty
 * input or when the algorithm is unavailable.
 */
package com.yw.utils;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * sha256 摘要工具
 */
public class CSha256Utils {

    /**
     * 计算 sha256 摘要
     */
    public static byte[] decode(String str) {
        if (TextUtils.isEmpty(str)) {
            return new byte[0];
        }
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            // 开始摘要运算
            messageDigest.update(str.getBytes());
            // 获取摘要结果, 32字节
            return messageDigest.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return new byte[0];
    }
}
