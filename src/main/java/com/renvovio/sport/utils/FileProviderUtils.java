/*
 * Wraps FileProvider.getUriForFile with this app's authority, producing content Uris that other
 * apps can be granted access to.
 */
package com.renvovio.sport.utils;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Android 7.0 以上用 FileProvider 把文件交给相机、裁剪、分享等外部页面
 */
public class FileProviderUtils {
    /**
     * This must equal the authorities value of the FileProvider declared in the manifest, or
     * getUriForFile throws IllegalArgumentException.
     */
    public static final String AUTHORITY = "com.renvovio.sport.fileprovider";

    public static Uri getUriForFile(Context context, File file) {
        return FileProvider.getUriForFile(context, AUTHORITY, file);
    }
}
