/*
 * Builds the device and app description that SdkAuth signs, plus the inputs for that signature.
 * getTerminalData gathers build, network, device-id and app fields into a JSON string. get2Md5Data
 * turns such JSON into a key-sorted key+value concatenation, encoded as single-line Base64. md5
 * forwards data to JniUtil.md5 together with an auth code that getAuthCode reads once from the
 * app's assets and keeps in a static field.
 */
package com.peltero.auth;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class BizUtil {

    /**
     * Cache for getAuthCode; it stays null until an asset read succeeds, so a failed read is
     * retried on the next call.
     */
    private static String authCode;

    public static String get2Md5Data(String data) {
        try {
            // No hashing happens here: the JSON is flattened and then Base64-encoded. Example:
            // {"b":"2","a":"1","c":""} flattens to "a1b2", which encodes to "YTFiMg==". Invalid or
            // empty JSON flattens to "", which encodes to "".
            data = getDataBySort(data);
            data = Base64.encodeToString(data.getBytes("utf-8"),Base64.DEFAULT);
            //换行符换成空
            data = data.replaceAll("\r|\n","");
            return data;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Only reached if UTF-8 is reported as unsupported.
        return "";
    }

    public synchronized static String getAppName(Context context) {
        // A null context, or any exception from the package manager, gives null instead of
        // throwing.
        if (context == null) {
            return null;
        }
        try {
            return String.valueOf(context.getPackageManager()
                    .getApplicationLabel(context.getApplicationInfo()));

        } catch (Exception e) {
            return null;
        }
    }

    public static String getAuthCode(Context context) {
        if (authCode != null) {
            return authCode;
        }

        InputStream is = null;
        int buff = 1024;
        try {
            is = context.getAssets().open("mtAuthCode.txt");
            byte[] buffer = new byte[buff];
            int hasRead = 0;
            ByteArrayOutputStream baos = new ByteArrayOutputStream();

            // Reads the whole asset in 1 KB chunks; toString then decodes with the platform
            // default charset, and nothing is trimmed, so a trailing newline in the file becomes
            // part of the code.
            while ((hasRead = is.read(buffer)) != -1) {
                baos.write(buffer, 0, hasRead);
            }

            String content = baos.toString();

            is.close();
            baos.close();

            // Cached only on success; the catch returns "" without storing it.
            authCode = content;
            return content;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private static String getDataBySort(String data) {
        Map<String, String> map = new HashMap<>();
        StringBuilder stringBuilder = new StringBuilder();
        try {
            JSONObject jsonObject = new JSONObject(data);
            Iterator it = jsonObject.keys();
            while (it.hasNext())
            {
                String key = (String)it.next();
                String value = jsonObject.getString(key);
                map.put(key,value);
            }

            // An empty object makes sortMapByKey return null, so keySet throws, the catch swallows
            // it, and the method returns "".
            Map<String, String> sortMap = sortMapByKey(map);
            Set<String> set = sortMap.keySet();
            for (String key : set) {
                if (key == null || key.isEmpty()) {
                    continue;
                }
                String value = sortMap.get(key);
                // Pairs with an empty key or value are dropped, and the kept pairs are joined with
                // no separator between them.
                if (value == null || value.isEmpty()) {
                    continue;
                }
                stringBuilder.append(key).append(value);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    public static String getTerminalData(Context context) {
        JSONObject terminalInfoJsonObj = new JSONObject();
        String sdkVersion = "1.0.0";
        try {
            terminalInfoJsonObj.put("sdkVersion",sdkVersion);
            terminalInfoJsonObj.put("ip",IpUtil.getIp(context));
            terminalInfoJsonObj.put("brand", android.os.Build.BRAND);
            terminalInfoJsonObj.put("model", android.os.Build.MODEL);

            String deviceId = DeviceIdUtil.getDeviceId(context);
            terminalInfoJsonObj.put("deviceId", deviceId);

            terminalInfoJsonObj.put("platform", "ANDROID");

            terminalInfoJsonObj.put("systemVersion", "" + Build.VERSION.SDK_INT);

            String appName = getAppName(context);
            // appName may be null; org.json's put with a null value removes the key instead of
            // storing null, so the field can be absent from the output.
            terminalInfoJsonObj.put("appName", appName);

            String appPackage = context.getPackageName();
            terminalInfoJsonObj.put("appPackage", appPackage);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return terminalInfoJsonObj.toString();
    }

    public static String md5(Context context, String data, String merchantNo, String parentMerchantNo) {
        // The argument order differs from this method's: the auth code read from assets goes
        // third, between merchantNo and parentMerchantNo.
        return JniUtil.md5(data,merchantNo,getAuthCode(context),parentMerchantNo);
    }

    private static Map<String, String> sortMapByKey(Map<String, String> oriMap) {
        if (oriMap == null || oriMap.isEmpty()) {
            return null;
        }
        // String.compareTo orders by UTF-16 code unit, so uppercase keys sort before lowercase
        // ones, e.g. "B" before "a".
        Map<String, String> sortedMap = new TreeMap<>(new Comparator<String>() {
            @Override
            public int compare(String key1, String key2) {
                return key1.compareTo(key2);
            }
        });
        sortedMap.putAll(oriMap);
        return sortedMap;
    }

    /**
     * Produces the same fields as the one-argument overload, plus the coordinates. A null or empty
     * longitude or latitude is left out instead of being sent as an empty string.
     */
    public static String getTerminalData(Context context, String longitude, String latitude) {
        JSONObject terminalInfoJsonObj = new JSONObject();
        String sdkVersion = "1.0.0";
        try {
            terminalInfoJsonObj.put("sdkVersion",sdkVersion);
            terminalInfoJsonObj.put("ip",IpUtil.getIp(context));
            terminalInfoJsonObj.put("brand", android.os.Build.BRAND);
            terminalInfoJsonObj.put("model", android.os.Build.MODEL);

            String deviceId = DeviceIdUtil.getDeviceId(context);
            terminalInfoJsonObj.put("deviceId", deviceId);

            terminalInfoJsonObj.put("platform", "ANDROID");

            terminalInfoJsonObj.put("systemVersion", "" + Build.VERSION.SDK_INT);

            String appName = getAppName(context);
            terminalInfoJsonObj.put("appName", appName);

            String appPackage = context.getPackageName();
            terminalInfoJsonObj.put("appPackage", appPackage);

            if (!TextUtils.isEmpty(longitude)) {
                terminalInfoJsonObj.put("longitude",longitude);
            }

            if (!TextUtils.isEmpty(latitude)) {
                terminalInfoJsonObj.put("latitude",latitude);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return terminalInfoJsonObj.toString();
    }
}
