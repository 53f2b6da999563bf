/*
 * Builds a signed, Base64-wrapped request parameter for the payment gateway, posts it, and judges
 * the JSON reply. A caller turns a map into a JSONObject with createBizParams and passes it to
 * initParam. initParam adds terminal fields, hashes the sorted key-value text, wraps everything
 * with the merchant number and a BizUtil signature, and Base64-encodes the result. sendPostMessage
 * sends that string as the form field data to an environment-chosen base URL and hands a 200 body
 * to changeInputeStream, which decides success by path. Failures return an empty string or a false
 * pair instead of throwing.
 */
package com.peltero.facepaysdk.manager;

import android.content.Context;
import android.util.Base64;
import android.util.Pair;

import com.peltero.auth.BizUtil;
import com.peltero.auth.DeviceIdUtil;
import com.peltero.auth.IpUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.json.JSONObject;

public class PayUtil {


    /***********************************生成param报文体************************************************************/
    public final static String TAG = "#PayUtil";

    /**
     * Copies each entry into a new JSONObject. A null or empty map yields an empty object. If a
     * put throws, the loop stops and the entries added before it are kept.
     */
    public static JSONObject createBizParams(HashMap<String, String> dataMap) {
        JSONObject dataObj = new JSONObject();
        if (dataMap != null && dataMap.size() > 0) {
            try {
                Set<Map.Entry<String, String>> entrySet = dataMap.entrySet();
                for (Map.Entry<String, String> entry : entrySet) {
                    dataObj.put(entry.getKey(), entry.getValue());
                }
            } catch (Exception e) {
            }
        }
        return dataObj;
    }

    /**
     * Mutates paramObj in place, or a fresh object when it is null, so the caller's object also
     * gains the five fixed fields. Returns an empty string if any step throws, including when md5
     * returns null.
     */
    public static String initParam(Context context, String mmShopNo, JSONObject paramObj) {
        try {
            if (paramObj == null) {
                paramObj = new JSONObject();
            }
            paramObj.put("terminalType", "android");
            paramObj.put("imei", DeviceIdUtil.getDeviceId(context));
            paramObj.put("ip", IpUtil.getIp(context));
            paramObj.put("bizSystem", "SAAS_H5_PAGE");
            paramObj.put("versionId", "1.0.3");
            // The same text is hashed here and sent as param below, so the signed text and the
            // sent text stay identical only if nothing touches paramObj afterwards.
            String signData = paramObj.toString();
            // Example: fields b=2 and a=1 become the text a1b2 before hashing. Fields with empty
            // values drop out of the hashed text but stay in signData.
            String bizSign = md5(getDataBySort(signData));
            JSONObject bizSignObj = new JSONObject();
            bizSignObj.put("bizSign", bizSign.toLowerCase());

            String bizSignStr = bizSignObj.toString();
            String terminalMd5 = BizUtil.getTerminalData(context);
            String jniMd5 = BizUtil.md5(context, BizUtil.get2Md5Data(bizSignStr), BizUtil.get2Md5Data(terminalMd5), mmShopNo);
            JSONObject reqParam = new JSONObject();
            reqParam.put("parentMerchantNo", mmShopNo);
            reqParam.put("param", signData);
            reqParam.put("terminal", terminalMd5); //前面参数生成终端数据
            reqParam.put("sign", jniMd5);  //前面参数生成bizSign 签名数据
            String jniLog = "jniMd5 " + jniMd5;
            String param = reqParam.toString();
            // Base64.DEFAULT breaks its output into lines, so CR and LF are stripped to leave one
            // unbroken token.
            param = new String(Base64.encode(param.getBytes("UTF-8"), Base64.DEFAULT)).replaceAll("\r|\n", "");
            return param;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Returns lowercase hex with two digits per byte, 32 characters in all. Returns null if
     * hashing throws, which includes a null str.
     */
    public static String md5(String str) {
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
            md5.update(str.getBytes("UTF8"));
            byte[] encoded = md5.digest();
            StringBuilder ret = new StringBuilder();
            for (int i = 0; i < encoded.length; i++) {
                // & binds tighter than |, so the byte is masked to 0-255 and then padded with
                // ffffff00. For byte 0x0A this gives ffffff0a, and substring(6) keeps 0a with its
                // leading zero.
                ret.append(Integer.toHexString(0xff & encoded[i] | 0xffffff00).substring(6));
            }
            return ret.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**************************************网络请求网络请求************************************************************/
    public static Pair<Boolean, String> sendPostMessage(String path, String param, String type) {
        // Returns (success, body text). A bad URL, a non-200 status or an I/O error gives (false,
        // "").
        URL url = null;
        try {
            int environment = EnvironmentManager.getInstance().getCurrentEnvironment();
            String baseUrl = "";
            if (environment == 0) {
                baseUrl = "https://download.prod.example/mt-h5-app";
            } else if (environment == 1) {
                baseUrl = "http://203.0.113.10:32005/mt-h5-app";
            } else {
                baseUrl = "http://test.example:30247/mt-h5-app";
            }
            // 设置 peltero.gateway.base.url 时改连该地址（本机网关替身），否则用上面的环境地址
            baseUrl = System.getProperty("peltero.gateway.base.url", baseUrl);
            // When the system property read just above is set, it replaces the environment URL
            // entirely. path is appended as is, so it must begin with a slash.
            url = new URL(baseUrl + path);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return new Pair<>(false, "");
        }
        HttpURLConnection conn = null;
        try {

            // The Base64 text can hold +, / and =, which must be percent-encoded in a form body.
            // The one-argument URLEncoder.encode uses the platform default charset.
            String data = "data=" + URLEncoder.encode(param);
            byte[] mydata = data.getBytes("utf-8");
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(10 * 1000); //设置连接超时时间为10秒
            conn.setReadTimeout(60 * 1000);//设置传递数据的超时时间为60秒
            conn.setDoInput(true);
            conn.setDoOutput(true);//使用 URL 连接进行输出
            conn.setRequestMethod("POST");  //以post的方式提交表单，默认get方式
            conn.setUseCaches(false);// Post 请求不能使用缓存
            //设置请求头信息
            conn.setRequestProperty("Content-Type",
                    "application/x-www-form-urlencoded");
            {
                // Content-Length is the byte count of the encoded form and, like every request
                // setting, must be set before connect.
                conn.setRequestProperty("Content-Length", String.valueOf(mydata.length));
            }

            //连接，从上述至此的配置必须要在connect之前完成，实际上它只是建立了一个与服务器的TCP连接
            conn.connect();
            OutputStream out = conn.getOutputStream();    //获得URLConnection对象对应的输出流，此处为输出流。指的是向服务器输出内容
            out.write(mydata, 0, mydata.length);
            out.close();
            //获得服务器响应的结果和状态码
            int responseCode = conn.getResponseCode();
            // Any other status falls through to the final (false, "") without reading an error
            // body.
            if (responseCode == 200) {
                // type names the charset used to decode the body. An unknown name makes
                // changeInputeStream return (false, "").
                String defultEncodingType = type;
                InputStream in = conn.getInputStream();
                try {
                    return changeInputeStream(in, defultEncodingType, path);
                } finally {
                    in.close();
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return new Pair<>(false, "");
    }

    //返回值：String result   是服务端返回的内容，（string的json串）
    private static Pair<Boolean, String> changeInputeStream(InputStream inputStream, String encode, String path) {
        // Reads the whole body, decodes it with encode, and parses it as JSON. The second element
        // of the pair holds the decoded text whenever decoding succeeded, even when the first
        // element is false.
        ByteArrayOutputStream byteContainer = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int length = 0;
        String result = "";
        if (inputStream != null) {
            try {
                while ((length = inputStream.read(buffer)) != -1) {
                    buffer.toString();
                    byteContainer.write(buffer, 0, length);
                }
                result = new String(byteContainer.toByteArray(), encode);
                byteContainer.flush();
                //string转json字符串
                String logstr = "result " + result;
                JSONObject json = new JSONObject(result);
                Boolean executionResult;
                // Example: for /sdkpay/searchFaceOrPay,
                // {"retType":"pay","createOrderResDTO":{"code":"MT00000","orderStatus":"NEED_AUTH"}}
                // counts as success because every match ignores case. For other paths, only a
                // top-level code of MT00000 counts.
                if (path.equals("/sdkpay/searchFaceOrPay")) {
                    if (json.has("retType") && "PAY".equalsIgnoreCase(json.getString("retType"))) {
                        if (json.has("createOrderResDTO")) {
                            JSONObject createOrderResDTO = json.getJSONObject("createOrderResDTO");
                            boolean isSuccess = createOrderResDTO.has("code") && "MT00000".equalsIgnoreCase(createOrderResDTO.getString("code"))
                                    && createOrderResDTO.has("orderStatus") && ("SUCCESS".equalsIgnoreCase(createOrderResDTO.getString("orderStatus")) ||
                                            "NEED_AUTH".equalsIgnoreCase(createOrderResDTO.getString("orderStatus")));
                            executionResult = isSuccess;
                        } else {
                            executionResult = false;
                        }
                    } else {
                        executionResult = false;
                    }
                } else {
                    boolean isSuccess = json.has("code") && "MT00000".equalsIgnoreCase(json.getString("code"));
                    executionResult = isSuccess;
                }
                return new Pair<>(executionResult, result);
            } catch (Exception e) {
                // Invalid JSON ends here and returns false together with the decoded text.
                e.printStackTrace();
            }
        }
        return new Pair<>(false, result);
    }

    /**
     * Concatenates key and value pairs in ascending key order with no separators, skipping empty
     * keys and empty values. Invalid JSON gives an empty string. An object with no keys also gives
     * one, because the null from sortMapByKey ends in the catch.
     */
    private static String getDataBySort(String data) {
        Map<String, String> paramsMap = new HashMap<>();
        StringBuilder stringBuilder = new StringBuilder();
        try {
            JSONObject params = new JSONObject(data);
            Iterator iterator = params.keys();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                String value = params.getString(key);
                paramsMap.put(key, value);
            }

            Map<String, String> sortedMap = sortMapByKey(paramsMap);

            for (String key : sortedMap.keySet()) {
                if (key != null && !key.isEmpty()) {
                    String value = sortedMap.get(key);
                    if (value != null && !value.isEmpty()) {
                        stringBuilder.append(key);
                        stringBuilder.append(value);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    /**
     * Returns null rather than an empty map for null or empty input. String.compareTo orders by
     * UTF-16 code unit, so uppercase keys sort first, e.g. Z before a.
     */
    private static Map<String, String> sortMapByKey(Map<String, String> oriMap) {
        if (oriMap == null || oriMap.isEmpty()) {
            return null;
        }
        Map<String, String> sortedMap = new TreeMap<>(new Comparator<String>() {
            public int compare(String key1, String key2) {
                return key1.compareTo(key2);
            }
        });
        sortedMap.putAll(oriMap);
        return sortedMap;
    }
}
