/*
 * Builds the parameters and headers sent with requests, and holds a few shared helpers.
 * getCommonParams reads the channel from manifest meta-data and the version name from the package
 * manager. It adds the user id and token from SpUtils only when logged in; callers then add their
 * own entries and a sign. getInterceptor attaches the same version and channel as headers on
 * OkHttp requests. The other methods open in-app links, read asset text and compress bitmaps to
 * PNG bytes.
 */
package com.renvovio.sport.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import com.renvovio.sport.GallopSportApplication;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import okhttp3.Interceptor;
import okhttp3.Request;

/**
 * 公共请求参数（渠道、版本、平台、时间、登录用户的 userId/token）及几个公共方法
 */
public class CommonParams {
    /** 渠道号在 AndroidManifest 的 meta-data 里的名字 */
    public static final String CHANNEL_META_NAME = "CHANNEL";
    /**
     * getChannel returns this when the manifest has no CHANNEL meta-data or the package lookup
     * fails.
     */
    public static final String DEFAULT_CHANNEL = "product";

    /**
     * 每个接口都带的公共参数。调用方接着放入自己的参数，最后放入 sign
     */
    @SuppressWarnings("unchecked")
    public static <T> HashMap<String, T> getCommonParams() {
        Context context = GallopSportApplication.getAppContext();
        HashMap<String, Object> params = new HashMap<>();
        // The time is stored as a string, like every other value put into this map.
        params.put("time", String.valueOf(System.currentTimeMillis()));
        params.put("channel", getChannel(context));
        params.put("version", getVersionName(context));
        params.put("from", "android");
        // Logged-out requests carry neither userId nor token, so a signature over this map differs
        // between the two states.
        if (SpUtils.isLogin()) {
            params.put("userId", SpUtils.getUserId());
            params.put("token", SpUtils.getToken());
        }
        // The unchecked cast lets a caller take the map as HashMap<String, String> or
        // HashMap<String, Object> without copying. Every value put here is a String, so a
        // String-typed map stays consistent as long as the caller also adds only Strings.
        return (HashMap<String, T>) params;
    }

    /**
     * 渠道号：AndroidManifest 的 meta-data CHANNEL，没有时为 product
     */
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            // Checking get() before String.valueOf avoids returning the text "null". A numeric
            // meta-data value such as 123 comes back as "123".
            if (metaData != null && metaData.get(CHANNEL_META_NAME) != null) {
                return String.valueOf(metaData.get(CHANNEL_META_NAME));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return DEFAULT_CHANNEL;
    }

    public static String getVersionName(Context context) {
        try {
            String versionName = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
            // versionName can be null. Returning an empty string keeps both the header and the
            // parameter non-null.
            return versionName == null ? "" : versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * websocket 等非 Retrofit 请求的公共请求头
     */
    public static Interceptor getInterceptor() {
        // Each request is rebuilt with three added headers. The version and channel are looked up
        // again on every request, not cached.
        return chain -> {
            Request.Builder builder = chain.request().newBuilder();
            builder.addHeader("User-Agent", "Android");
            builder.addHeader("version", getVersionName(GallopSportApplication.getAppContext()));
            builder.addHeader("channel", getChannel(GallopSportApplication.getAppContext()));
            return chain.proceed(builder.build());
        };
    }

    /**
     * 打开 App 内部链接（scheme 地址），由 SchemeFilterActivity 等页面接收
     */
    public static void openLink(Context context, String link) {
        if (link == null || link.isEmpty()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        // Limiting the intent to this package means only this app's activities can resolve the
        // scheme link.
        intent.setPackage(context.getPackageName());
        // Starting an activity from a non-Activity context, such as the application context,
        // requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            // If no page of this app handles the link, the exception is only logged and nothing
            // opens.
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 读取 assets 下的文本文件
     */
    public static String readAssetFile(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            // Copies the file in 4 KB chunks until read returns -1, then decodes the whole file
            // from memory as UTF-8. A missing file or a read error returns an empty string.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Bitmap 转字节数组（微信分享缩略图）
     */
    public static byte[] bitmapToBytes(Bitmap bitmap, boolean needRecycle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless and ignores the quality value of 100.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        // The bitmap is recycled only after compress has written every byte. Once it is recycled,
        // the caller must not draw or reuse it.
        if (needRecycle) {
            bitmap.recycle();
        }
        return out.toByteArray();
    }
}
