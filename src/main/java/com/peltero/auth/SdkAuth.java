/*
 * Produces a Base64 auth string for an order amount. The listener overload waits for a location
 * from GPSUtils, builds terminal JSON with it, signs the formatted amount through BizUtil.md5, and
 * delivers "timestamp&signature&terminal" to SdkAuthListener. The returning overload skips
 * location and terminal data and gives only "timestamp&signature".
 */
package com.peltero.auth;

import android.content.Context;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.util.Locale;

public class SdkAuth {

    public interface SdkAuthListener {
        void callback(String auth);
        void noLocationService(String msg);
        void noPermission(String msg);
    }

    private static String formatAmount(String amount) {
        try {
            // Normalises the amount to two decimals with a dot: "12.5" becomes "12.50". Formatting
            // the double's exact binary value turns "1.005" into "1.00". Input that cannot be
            // parsed, such as "abc", is returned unchanged.
            Double doubleAmount = Double.parseDouble(amount);

            amount = String.format(Locale.US, "%.2f", new BigDecimal(doubleAmount));
        }catch (Exception e) {

        }

        return amount;
    }

    public static void getAuthData(final Context context, final String parentMerchantNo, final String merchantNo, final String orderAmount, final SdkAuthListener sdkAuthListener) {
        IpUtil.initIp();
        GPSUtils gpsUtils = GPSUtils.getInstance(context);
        gpsUtils.getLngAndLat(new GPSUtils.OnLocationResultListener() {
            @Override
            public void OnLocationResult(String lng, String lat) {
                String logStr = "OnLocationResult : " + lng + " " + lat;
                String terminal = BizUtil.getTerminalData(context, lng, lat);
                String ter2Md5 = BizUtil.get2Md5Data(terminal);
                String logStr2 = "ter2Md5 : " + ter2Md5;
                String localTimeNow = "" + System.currentTimeMillis();
                // The second argument joins timestamp, merchant number and the encoded terminal
                // JSON, so the signature covers the same time and terminal data that authData
                // carries.
                String signAmount = BizUtil.md5(context, formatAmount(orderAmount), localTimeNow+merchantNo+ter2Md5, parentMerchantNo);
                String authData = localTimeNow + "&" + signAmount + "&"+terminal;

                try {
                    String base64 = Base64.encodeToString(authData.getBytes("utf-8"), Base64.DEFAULT);
                    // Line breaks inserted by Base64.DEFAULT are stripped, so the callback
                    // receives a single line.
                    base64 = base64.replaceAll("\r|\n", "");
                    sdkAuthListener.callback(base64);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void noLocationService() {
                sdkAuthListener.noLocationService("请开启定位服务");
            }

            @Override
            public void noPermission() {
                sdkAuthListener.noPermission("请开启定位权限");
            }

            @Override
            public void hasPermissionAndService() {

            }

        });
    }

    public static String getAuthData(Context context, String parentMerchantNo, String merchantNo, String orderAmount) {
        String localTimeNow = "" + System.currentTimeMillis();
        // Unlike the listener overload, the second argument is only timestamp plus merchant
        // number, and JniUtil is called directly.
        String signAmount = JniUtil.md5(formatAmount(orderAmount), ""+(localTimeNow+merchantNo), BizUtil.getAuthCode(context), parentMerchantNo);
        String authData = localTimeNow + "&" + signAmount;

        try {
            // The line breaks from Base64.DEFAULT are kept here, unlike in the listener overload.
            String base64 = Base64.encodeToString(authData.getBytes("utf-8"), Base64.DEFAULT);
            return base64;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Only returned if UTF-8 is reported as unsupported.
        return "sdkError";
    }
}
