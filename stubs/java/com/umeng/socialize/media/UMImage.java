package com.umeng.socialize.media;

import android.content.Context;

import java.io.File;

/**
 * Stand-in for Umeng share (not served): an image to share, from a resource, a URL or a file, with
 * an optional thumbnail.
 */
public class UMImage {
    private final int resId;
    private final String url;
    private final File file;
    private UMImage thumb;

    public UMImage(Context context, int resId) {
        this(resId, null, null);
    }

    public UMImage(Context context, String url) {
        this(0, url, null);
    }

    public UMImage(Context context, File file) {
        this(0, null, file);
    }

    private UMImage(int resId, String url, File file) {
        this.resId = resId;
        this.url = url;
        this.file = file;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    public UMImage getThumbImage() {
        return thumb;
    }

    @Override
    public String toString() {
        return url != null ? url : file != null ? file.getPath() : "res:" + resId;
    }
}
