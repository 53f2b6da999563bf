/*
 * Finds the device's longitude and latitude and reports them through an OnLocationResultListener.
 * A process-wide instance checks the location permissions and the system location setting. It then
 * tries the last known fix from a low-power coarse provider, and if there is none it requests a
 * single update, which arrives in the shared locationListener. Coordinates, once obtained, are
 * cached in lngAndLat and returned directly by later calls. Results are decimal strings, or two
 * empty strings when no provider or fix is available.
 */
package com.peltero.auth;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Pair;

/**
 * 定位获取
 */
public class GPSUtils {

    private Context mContext;
    private LocationManager locationManager;
    /**
     * Process-wide singleton. The application context from the first getInstance call is kept for the life of
     * the process.
     */
    private static GPSUtils instance;
    /**
     * Holds the listener of the most recent getLngAndLat call. A pending single update reports to
     * whichever listener is stored here when it arrives, so a second call made before then
     * receives that result.
     */
    private OnLocationResultListener mOnLocationListener;

    /**
     * Cached longitude (first) and latitude (second) as strings. It is never cleared, so a fix is
     * reused for the life of the instance.
     */
    private Pair<String, String> lngAndLat;

    private void setLngAndLat(String lng, String lat) {

        lngAndLat = new Pair<>(lng, lat);
    }

    /**
     * 获取经纬度
     */
    public void getLngAndLat(final OnLocationResultListener mOnLocationListener) {
        this.mOnLocationListener = mOnLocationListener;

        // The cache skips the permission and setting checks below. hasPermissionAndService is
        // still called before the result, which keeps the same callback order as a fresh lookup.
        if (lngAndLat != null) {
            String  logStr = "lngAndLat 缓存 "+lngAndLat.first;
            mOnLocationListener.hasPermissionAndService();
            mOnLocationListener.OnLocationResult(lngAndLat.first, lngAndLat.second);
            return;
        }

        // 没有权限
        PackageManager pkgManager = mContext.getPackageManager();
        boolean gps_permission =
                pkgManager.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, mContext.getPackageName()) == PackageManager.PERMISSION_GRANTED;
        boolean net_permission =
                pkgManager.checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION, mContext.getPackageName()) == PackageManager.PERMISSION_GRANTED;

        // Both fine and coarse permission must be granted; if either is missing, the call ends
        // with noPermission and no result callback.
        if (!gps_permission || !net_permission) {
            mOnLocationListener.noPermission();
            return;
        }
        // 定位服务没开启
        if (!isLocationEnabled(mContext)) {
            // noLocationService also ends the call without a result callback.
            mOnLocationListener.noLocationService();
            return;
        }

        // From here on, the outcome arrives through OnLocationResult, either immediately or when
        // the requested update comes in.
        mOnLocationListener.hasPermissionAndService();

        if (locationManager == null)
            locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);

        Criteria criteria = new Criteria();
        //获取最佳位置提供者。
        criteria.setAccuracy(Criteria.ACCURACY_COARSE);
        criteria.setSpeedRequired(false);
        criteria.setAltitudeRequired(false);
        criteria.setBearingRequired(false);
        criteria.setCostAllowed(true);//是否设置运营商收费
        criteria.setPowerRequirement(Criteria.POWER_LOW);

        // enabledOnly is true, so only providers that are currently on are considered; if there
        // are none, two empty strings are reported.
        String locationProvider = locationManager.getBestProvider(criteria, true);
        String logStr = "getBestProvider " + locationProvider;
        if (locationProvider == null) {
            mOnLocationListener.OnLocationResult("", "");
            return;
        }

        // A stored fix from the provider is used if present and also fills the cache; e.g. 116.397
        // and 39.908 are passed as "116.397" and "39.908".
        Location location = locationManager.getLastKnownLocation(locationProvider);
        if (location != null) {
            if (mOnLocationListener != null) {
                logStr = "onLocationResult " + location.getLongitude() + " " + location.getLatitude();
                setLngAndLat(location.getLongitude() + "", location.getLatitude() + "");
                mOnLocationListener.OnLocationResult(location.getLongitude() + "", location.getLatitude() + "");
            }
            return;
        }
        //location default null
        logStr = "onLocationChanged 执行 locationProvider " + locationProvider + "  "+(location == null ? "空" : (location.getLongitude() + " " + location.getLatitude()));
        // A null looper delivers the callback on the calling thread's looper, so the calling
        // thread needs one, as the main thread has.
        locationManager.requestSingleUpdate(locationProvider, locationListener, null);
    }


    /**
     * 该方法用于判断定位服务是否开启
     */
    public boolean isLocationEnabled(Context context) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                int locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
                // Any mode other than LOCATION_MODE_OFF counts as enabled; a missing setting
                // counts as disabled.
                return locationMode == Settings.Secure.LOCATION_MODE_OFF ? false : true;
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                return false;
            }
        } else {
            // Before KitKat the setting holds the allowed providers as text, and any non-empty
            // text counts as enabled.
            String locationProviders = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            return !TextUtils.isEmpty(locationProviders);
        }

    }

    private GPSUtils(Context context) {
        this.mContext = context.getApplicationContext();
    }

    public static GPSUtils getInstance(Context context) {
        if (instance == null) {
            instance = new GPSUtils(context);
        }
        return instance;
    }

    private LocationListener locationListener = new LocationListener() {

        /**
         * 位置信息变化时触发
         */
        public void onLocationChanged(Location location) {
            // If no listener has been stored, the update is dropped.
            if (mOnLocationListener != null) {
                String  logStr = "onLocationChanged ";
                logStr += location == null ? "空" :(location.getLongitude() + " " + location.getLatitude());

                if (location != null) {
                    // A fresh fix fills the cache; a null location reports two empty strings and
                    // leaves the cache unset.
                    setLngAndLat(location.getLongitude() + "", location.getLatitude() + "");
                    mOnLocationListener.OnLocationResult(location.getLongitude() + "", location.getLatitude() + "");
                } else {
                    mOnLocationListener.OnLocationResult("", "");
                }
            }
        }

        /**
         * GPS状态变化时触发
         */
        public void onStatusChanged(String provider, int status, Bundle extras) {
            String  logStr = "onStatusChanged provider " + provider + " status: " + status;
        }

        /**
         * GPS禁用时触发
         */
        public void onProviderDisabled(String provider) {
            String  logStr = "onProviderDisabled 执行 provider " + provider;
        }

        /**
         * GPS开启时触发
         */
        public void onProviderEnabled(String provider) {
            String  logStr = "onProviderEnabled 执行 provider " + provider;
        }

    };

    /**
     * 获取经纬度接口
     */
    public interface OnLocationResultListener {
        void OnLocationResult(String lng, String lat); // 获取经纬度
        void noPermission(); // 没有权限
        void noLocationService(); // 没有定位服务
        void hasPermissionAndService(); // 已开启权限和服务
    }
}
