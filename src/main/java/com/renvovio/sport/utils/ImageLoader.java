/*
 * Loads images into ImageViews with Glide and supplies RequestOptions presets for each kind of
 * image. Each preset uses a solid-colour drawable both while loading and on error. Avatars and
 * player photos are also cropped to a circle. The plain loadImage overload and loadUriImage use
 * the default preset; the other loaders take a preset.
 */
package com.renvovio.sport.utils;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * 图片加载（Glide），以及各类图片的占位图配置
 */
public class ImageLoader {
    /**
     * Fully opaque ARGB colours used as the placeholder and error fill for each image kind.
     */
    private static final int COLOR_DEFAULT = 0xFFEEEEEE;
    private static final int COLOR_AVATAR = 0xFFDDDDDD;
    private static final int COLOR_HOST = 0xFFE3ECF7;
    private static final int COLOR_GUEST = 0xFFF7E9E3;
    private static final int COLOR_PLAYER = 0xFFE6E6E6;
    private static final int COLOR_ICON = 0xFFF2F2F2;
    private static final int COLOR_LIKED = 0xFFFF6B6B;
    private static final int COLOR_UNLIKED = 0xFFCCCCCC;

    public static void loadImage(Context context, String url, ImageView imageView) {
        loadImage(context, url, defaultOptions(), imageView);
    }

    public static void loadImage(Context context, String url, RequestOptions options, ImageView imageView) {
        // Glide.with(context) ties the request to the lifecycle of the given context.
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /**
     * 加载本地 Uri（拍照/裁剪结果）
     */
    public static void loadUriImage(Context context, Uri uri, ImageView imageView) {
        Glide.with(context).load(uri).apply(defaultOptions()).into(imageView);
    }

    /**
     * 圆形头像
     */
    public static void loadAvatar(Context context, String url, ImageView imageView) {
        loadImage(context, url, avatarOptions(), imageView);
    }

    /**
     * Each call returns a new RequestOptions, so a caller can chain more options without affecting
     * other requests.
     */
    public static RequestOptions defaultOptions() {
        return placeholder(COLOR_DEFAULT);
    }

    public static RequestOptions avatarOptions() {
        return placeholder(COLOR_AVATAR).circleCrop();
    }

    public static RequestOptions iconOptions() {
        return placeholder(COLOR_ICON);
    }

    /** 主队队徽 */
    public static RequestOptions hostPlaceholder() {
        return placeholder(COLOR_HOST);
    }

    /** 客队队徽 */
    public static RequestOptions guestPlaceholder() {
        return placeholder(COLOR_GUEST);
    }

    /** 球员头像 */
    public static RequestOptions playerPlaceholder() {
        // Same circle crop as avatarOptions, with a slightly lighter grey.
        return placeholder(COLOR_PLAYER).circleCrop();
    }

    /** 已点赞图标 */
    public static RequestOptions getLikedPlaceholder() {
        return placeholder(COLOR_LIKED);
    }

    /** 未点赞图标 */
    public static RequestOptions getUnlikedPlaceholder() {
        return placeholder(COLOR_UNLIKED);
    }

    private static RequestOptions placeholder(int color) {
        // The placeholder and error drawable share one colour, so a failed load looks the same as
        // one still loading.
        return new RequestOptions()
                .placeholder(new ColorDrawable(color))
                .error(new ColorDrawable(color));
    }
}
