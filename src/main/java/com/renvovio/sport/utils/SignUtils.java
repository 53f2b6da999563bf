/*
 * Produces MD5 digests as lowercase hex for request signatures, websocket tokens and passwords.
 * sign turns the parameters into a sorted query string, so the same parameters give the same
 * digest whatever order they were put in. The websocket token and the password hash use the same
 * key and md5.
 */
package com.renvovio.sport.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * 接口签名：对请求参数按参数名排序后连同接口路径和签名密钥做 MD5
 */
public class SignUtils {
    /**
     * The key is appended to each request signature and websocket token before hashing.
     */
    private static final String SIGN_KEY = "gallop_sport_android";

    /**
     * 接口签名。参数按名字排序（与放入顺序无关），不含 sign 本身和 null 值，
     * 拼成 k1=v1&k2=v2... 后接上接口路径和密钥，取 MD5（小写十六进制）
     */
    public static String sign(String path, Map<String, ?> params) {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            // The TreeMap copy sorts keys in case-sensitive String order, with uppercase before
            // lowercase, and leaves the caller's map unchanged. Values are appended through
            // toString, so an empty value gives "k=&".
            for (Map.Entry<String, ?> entry : new TreeMap<String, Object>(params).entrySet()) {
                if ("sign".equals(entry.getKey()) || entry.getValue() == null) {
                    continue;
                }
                sb.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
            }
        }
        // The path and key are appended even when params is null or empty. For example, params
        // {b=2, a=1} with path /user/info give "a=1&b=2&path=/user/info&key=" followed by the key.
        sb.append("path=").append(path).append("&key=").append(SIGN_KEY);
        return md5(sb.toString());
    }

    /**
     * 聊天室/直播 websocket 连接的 token：房间id + 时间 + 密钥的 MD5
     */
    public static String getSign(String id, String time) {
        return md5(id + time + SIGN_KEY);
    }

    /**
     * 登录/修改密码时的密码加密：MD5(MD5(密码) + 请求时间)
     */
    public static String encryptPassword(String password, String time) {
        // The inner MD5 stays the same for a given password; the outer one changes with the time
        // passed in.
        return md5(md5(password) + time);
    }

    public static String md5(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : bytes) {
                // Each byte prints as exactly two hex digits, so byte -16 becomes f0 and 10
                // becomes 0a. The result is always 32 characters long.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this checked exception is wrapped rather
            // than passed on to callers.
            throw new IllegalStateException(e);
        }
    }
}
