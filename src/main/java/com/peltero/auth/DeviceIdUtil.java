/*
 * Derives a device identifier string. Before Android M it hashes the IMEI together with
 * ANDROID_ID, or failing that the wlan0 MAC with ANDROID_ID. From M on it uses ANDROID_ID as is.
 * Whenever that yields nothing, it falls back to a hash of build properties, so getDeviceId does
 * not return an empty string. md5 renders digests as 32 lowercase hex characters.
 */
package com.peltero.auth;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.List;

/**
 *
 * 生成设备ID
 *
 */
public class DeviceIdUtil {

    /**
     * 获取设备ID, 经过不同算法生成
     */
    public static String getDeviceId(Context context) {
        String androidId = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String deviceId = androidId;

        // Applies below API 23 only; from M on, deviceId stays the raw ANDROID_ID unless that is
        // empty.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            try {
                String imei = getImei(context);
                if (!TextUtils.isEmpty(imei)) {
                    deviceId = md5(imei + androidId);
                } else {
                    String mac = getMacAddr();
                    // Either value alone is enough to hash; only when both MAC and ANDROID_ID are
                    // empty is the id cleared.
                    if ((!TextUtils.isEmpty(mac)) || (!TextUtils.isEmpty(androidId))) {
                        deviceId = md5(mac + androidId);
                    } else {
                        deviceId = "";
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception from the IMEI or MAC lookup clears the id, so the build-property
                // fallback below applies.
                deviceId = "";
            }
        }

        if (TextUtils.isEmpty(deviceId)) {
            // The fallback uses only build values, so devices that share fingerprint, brand,
            // model, manufacturer and SDK level get the same id.
            String detailInfo = "mt"+Build.FINGERPRINT + Build.BRAND + Build.MODEL + Build.MANUFACTURER + Build.VERSION.SDK_INT;
            deviceId = md5(detailInfo);
        }

        return deviceId;
    }

    /**
     * 获取imei
     * @return
     */
    public static String getImei(Context context ) {

        String imei = "";
        try {
            PackageManager pkgManager = context.getPackageManager();
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            // The IMEI is read only when READ_PHONE_STATE is granted to this package; otherwise
            // the method returns "", and an exception during the read also leaves "".
            if (tm != null &&
                    PackageManager.PERMISSION_GRANTED == pkgManager.checkPermission(Manifest.permission.READ_PHONE_STATE, context.getPackageName())) {
                imei = tm.getDeviceId();
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return imei;
    }

    /**
     * 获取Mac Addr
     */
    public static String getMacAddr() {
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface networkInterface : interfaces) {
                // Only the interface named wlan0 (in any case) is used; the first match returns,
                // and no match gives "".
                if (networkInterface.getName().equalsIgnoreCase("wlan0")) {
                    byte[] macAddress = networkInterface.getHardwareAddress();
                    if (macAddress == null) {
                        return "";
                    }

                    StringBuilder macAddrBuf = new StringBuilder();
                    for (byte b : macAddress) {
                        // %02X prints each byte unsigned as two uppercase digits, e.g. bytes
                        // {0x02, 0xAB} build "02:AB:", and the trailing colon is removed below.
                        macAddrBuf.append(String.format("%02X:", b));
                    }

                    if (macAddrBuf.length() > 0) {
                        macAddrBuf.deleteCharAt(macAddrBuf.length() - 1);
                    }

                    return macAddrBuf.toString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 32位MD5加密
     * @return 32位小写MD5
     */
    public static String md5(String s) {
        String returnValue = s;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(s.getBytes("UTF8"));
            byte[] result = md.digest();
            returnValue = "";
            for (int i = 0; i < result.length; ++i) {
                int val = result[i] & 0xff;
                // Setting the upper 24 bits makes toHexString always give 8 digits, and
                // substring(6) keeps the last two with a leading zero: 0x0a becomes "ffffff0a",
                // then "0a".
                val = val | 0xffffff00;
                returnValue +=  Integer.toHexString(val).substring(6);
            }
        } catch (Exception e) {
            // On failure the input is returned unhashed.
            return s;
        }

        return returnValue;
    }
}
