/*
 * Keeps login state and app settings in one private SharedPreferences file, reached through the
 * application context. Every write uses apply, which updates the in-memory values at once and
 * saves to disk later, so a read right after a write sees the new value. Login fields are written
 * by separate setters and removed together by logout. The like text, like icons and H5 domain fall
 * back to defaults while unset.
 */
package com.renvovio.sport.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.renvovio.sport.GallopSportApplication;
import com.renvovio.sport.common.UrlConfig;

/**
 * 本地存储（SharedPreferences）：登录状态、token、用户id、角色和各项设置，重启后仍在
 */
public class SpUtils {
    /**
     * This is the file name; changing it would read a different file and lose every stored value.
     */
    public static final String SP_NAME = "gallop_sport_sp";

    private static final String KEY_IS_LOGIN = "is_login";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_USER_ROLE = "user_role";
    private static final String KEY_LIKE_TEXT = "like_text";
    private static final String KEY_LIKE_ICON_URL = "like_icon_url";
    private static final String KEY_UNLIKE_ICON_URL = "unlike_icon_url";
    private static final String KEY_HYBRID_H5_DOMAIN = "hybrid_h5_domain";

    /**
     * Looked up on every call; within a process, getSharedPreferences returns the same cached
     * instance for the same name.
     */
    private static SharedPreferences sp() {
        return GallopSportApplication.getAppContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static void putString(String key, String value) {
        // Each put applies its own editor, so several values written through separate puts are not
        // saved as one unit.
        sp().edit().putString(key, value).apply();
    }

    public static String getString(String key) {
        // A missing key reads as an empty string.
        return getString(key, "");
    }

    public static String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public static void putInt(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return sp().getInt(key, defValue);
    }

    public static void putLong(String key, long value) {
        sp().edit().putLong(key, value).apply();
    }

    public static long getLong(String key, long defValue) {
        return sp().getLong(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    // ---------------- 登录信息 ----------------

    public static boolean isLogin() {
        // The flag is set only by setLoggedIn and is not derived from the token, so the two can
        // disagree if only one of them is written.
        return sp().getBoolean(KEY_IS_LOGIN, false);
    }

    public static void setLoggedIn(boolean login) {
        putBoolean(KEY_IS_LOGIN, login);
    }

    public static String getToken() {
        return getString(KEY_TOKEN, "");
    }

    public static void setToken(String token) {
        putString(KEY_TOKEN, token);
    }

    public static String getUserId() {
        // A user who never logged in reads as "0". getCommonParams never sends this value, because
        // it checks isLogin first.
        return getString(KEY_USER_ID, "0");
    }

    public static void setUserId(String userId) {
        putString(KEY_USER_ID, userId);
    }

    /**
     * H5 页面取的会话id：即当前登录用户的id
     */
    public static String getSid() {
        return getUserId();
    }

    public static void setRole(int role) {
        putInt(KEY_USER_ROLE, role);
    }

    public static void setRole(String role) {
        // Surrounding spaces are trimmed, so " 2 " stores 2.
        int value = 0;
        try {
            value = Integer.parseInt(role.trim());
        } catch (Exception e) {
            // 角色为空或不是数字时按普通用户
        }
        setRole(value);
    }

    public static int getUserRole() {
        return getInt(KEY_USER_ROLE, 0);
    }

    /**
     * 退出登录：清除登录状态、token、用户id和角色，其它设置保留
     */
    public static void logout() {
        // One editor removes all four keys in a single apply, so they disappear together.
        sp().edit()
                .remove(KEY_IS_LOGIN)
                .remove(KEY_TOKEN)
                .remove(KEY_USER_ID)
                .remove(KEY_USER_ROLE)
                .apply();
    }

    /**
     * 清除全部本地存储
     */
    public static void clear() {
        // Unlike logout, this also removes the startup settings, so their getters return defaults
        // until the settings are saved again.
        sp().edit().clear().apply();
    }

    // ---------------- 启动配置 ----------------

    public static void saveLikeText(String likeText) {
        putString(KEY_LIKE_TEXT, likeText);
    }

    public static String getLikeText() {
        // The default like text is used when no value has been saved.
        return getString(KEY_LIKE_TEXT, "赞");
    }

    public static void saveLikeIconUrl(String url) {
        putString(KEY_LIKE_ICON_URL, url);
    }

    public static String getLikedIcon() {
        // The default is read from UrlConfig at call time.
        return getString(KEY_LIKE_ICON_URL, UrlConfig.likeIconUrl);
    }

    public static void saveUnlikeIconUrl(String url) {
        putString(KEY_UNLIKE_ICON_URL, url);
    }

    public static String getUnlikedIcon() {
        return getString(KEY_UNLIKE_ICON_URL, UrlConfig.unlikeIconUrl);
    }

    public static void saveHybridH5Domain(String domain) {
        putString(KEY_HYBRID_H5_DOMAIN, domain);
    }

    /**
     * H5 页面基本地址：启动接口下发的域名，没有时用 UrlConfig 的默认地址
     */
    public static String getH5BaseUrl() {
        String domain = getString(KEY_HYBRID_H5_DOMAIN, "");
        // An empty saved domain counts as unset, so saving "" brings back the UrlConfig default.
        if (domain == null || domain.isEmpty()) {
            return UrlConfig.getHybridBaseUrl();
        }
        return domain;
    }
}
