package com.peltero.auth;

import java.security.MessageDigest;

/**
 * Stand-in for the SDK's native signing library (libmtauth, reached through JniUtil), which can't
 * be had. Plain stand-in with the one member the SDK calls: md5 of the four inputs joined in the
 * order given, as lower-case hex.
 */
public class JniUtil {

    public static String md5(String data, String merchantNo, String authCode, String parentMerchantNo) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update((data + merchantNo + authCode + parentMerchantNo).getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
