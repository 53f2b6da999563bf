/*
 * Starts the camera and the system crop screen for a result, and turns a picture Uri back into a
 * file path or a Bitmap. Both intents write their output to a Uri supplied by the caller and grant
 * read and write access to it. The result arrives in onActivityResult with the requestCode passed
 * in. getPath and getBitmap treat a Uri with no scheme or a file scheme as a plain path; any other
 * scheme goes through the ContentResolver.
 */
package com.renvovio.sport.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.IOException;
import java.io.InputStream;

/**
 * 拍照、系统裁剪，以及从 Uri 取路径和图片
 */
public class CropUtils {

    /**
     * 打开相机拍照，照片写到 outputUri
     */
    public static void openCamera(Activity activity, Uri outputUri, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // A FileProvider content Uri can only be written by the camera app if it is granted
        // access, which these flags do.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 调用系统裁剪，裁剪结果写到 outputUri
     */
    public static void cropImage(Activity activity, Uri sourceUri, Uri outputUri, int aspectX, int aspectY,
                                 int outputX, int outputY, int requestCode) {
        // This is an implicit action answered by a crop app. The extras below are the options that
        // app reads.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setDataAndType(sourceUri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", aspectX);
        intent.putExtra("aspectY", aspectY);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("scale", true);
        // With return-data false, the crop app writes to EXTRA_OUTPUT instead of putting the
        // bitmap in the result intent.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        // The format is passed as the enum name string "JPEG".
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Uri 对应的文件路径：file 直接取路径，content 查媒体库的 DATA 列
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A scheme-less Uri, such as Uri.parse("/sdcard/a.jpg"), is read as a path directly.
        if (uri.getScheme() == null || ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.MediaColumns.DATA};
        // Only the DATA column is requested, and try-with-resources closes the cursor. A query
        // that throws, returns null, has no rows or has a null DATA value falls through to
        // uri.getPath().
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
                if (path != null) {
                    return path;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This fallback returns the Uri's path part, which for a content Uri need not be a real
        // file path.
        return uri.getPath();
    }

    /**
     * 读取 Uri 的图片，读取失败时为 null
     */
    public static Bitmap getBitmap(Uri uri, Context context) {
        if (uri == null) {
            return null;
        }
        // decodeFile returns null when the path cannot be read or is not an image.
        if (uri.getScheme() == null || ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return BitmapFactory.decodeFile(uri.getPath());
        }
        // A failure to open the stream returns null. decodeStream also returns null for data it
        // cannot decode.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
