/*
 * Uploads, deletes and downloads files in an object-storage bucket chosen by business type. Type 7
 * uses the video SDK instance and every other type uses the image one. Upload and delete build a
 * signed UFileRequest and pass it, with the caller's Callback, to the SDK. Download makes its own
 * OkHttp request on a new thread and reports progress, success and failure back on the main thread
 * through the shared handler. Object keys are the bare file name, or the given fileName for video,
 * so two local files with the same name map to the same key.
 */
package com.renvovio.sport.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;

import cn.ucloud.ufilesdk.Callback;
import cn.ucloud.ufilesdk.UFileRequest;
import cn.ucloud.ufilesdk.UFileSDK;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 图片/视频上传、删除和下载（UCloud UFile）。
 * type 是业务类型：1 用户头像，2 专家头像，5 方案图片，6 社区帖子图片，7 社区视频；
 * 视频（7）存在视频空间，其它存在图片空间。文件在空间里的名字即本地文件名
 */
public class UploadUtils {
    public static final int TYPE_VIDEO = 7;
    private static final String IMAGE_BUCKET = "gallop-image";
    private static final String VIDEO_BUCKET = "gallop-video";
    private static final String PROXY_SUFFIX = ".cn-bj.ufileos.com";

    /**
     * Both SDK instances are static and shared by every call. sdk(type) picks between them with
     * the same rule that request() uses for the bucket name.
     */
    private static final UFileSDK imageSdk = new UFileSDK(IMAGE_BUCKET, PROXY_SUFFIX);
    private static final UFileSDK videoSdk = new UFileSDK(VIDEO_BUCKET, PROXY_SUFFIX);
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void uploadFile(int type, Context context, File file, Callback callback) {
        // The key is file.getName(), so the file's directory has no effect on the key. The content
        // type is fixed to image/jpeg here.
        sdk(type).putFile(request(type, "PUT", file.getName(), "image/jpeg"), file, file.getName(), callback);
    }

    public static void uploadVideo(int type, Context context, String fileName, File file, Callback callback) {
        // The key comes from fileName rather than from file, so the local file may have any name.
        sdk(type).putFile(request(type, "PUT", fileName, "video/mp4"), file, fileName, callback);
    }

    /**
     * 删除空间里的文件，name 可以是文件名或完整地址
     */
    public static void deleteImage(int type, String name, Callback callback) {
        // Keeps only the text after the last '/'. For example, "a/b/c.jpg" becomes "c.jpg". A name
        // with no slash gives lastIndexOf -1, so substring(0) returns the whole name. A null name
        // throws.
        String keyName = name.substring(name.lastIndexOf('/') + 1);
        sdk(type).deleteFile(request(type, "DELETE", keyName, null), keyName, callback);
    }

    /**
     * Always uses the image bucket URL. The path matches the key uploadFile uses for the same
     * File.
     */
    public static String getImageUrl(File file) {
        return imageSdk.getBucketUrl() + "/" + file.getName();
    }

    public static String getVideoUrl(String fileName) {
        return videoSdk.getBucketUrl() + "/" + fileName;
    }

    /**
     * 把空间里与 file 同名的图片下载到 file
     */
    public static void download(int type, Context context, File file, Callback callback) {
        // The URL follows the same name-as-key rule as uploadFile, so the remote object must carry
        // the local file's name.
        String url = sdk(type).getBucketUrl() + "/" + file.getName();
        // Network and disk work run on a dedicated named thread. Every callback is posted to the
        // main thread through mainHandler.
        new Thread(() -> {
            Request request = new Request.Builder().url(url).build();
            try (Response response = new OkHttpClient().newCall(request).execute()) {
                // A non-2xx response or a missing body reports the HTTP code and message through
                // fail, and nothing is written to disk.
                if (!response.isSuccessful() || response.body() == null) {
                    fail(callback, response.code(), response.message());
                    return;
                }
                File parent = file.getParentFile();
                if (parent != null && !parent.exists()) {
                    // The mkdirs result is not checked. If it fails, opening the temp file below
                    // throws, and the error reaches the outer catch as code -1.
                    parent.mkdirs();
                }
                long total = 0;
                // Data goes to "<path>.part" first, so file only appears once the copy completes.
                // On a read or write error the partial temp file is deleted and the exception is
                // rethrown.
                File tmp = new File(file.getPath() + ".part");
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(tmp)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                        total += n;
                        final long progress = total;
                        // Progress is the cumulative byte count, posted once per read of up to
                        // 8192 bytes. For example, reads of 8192, 8192 and 3616 bytes report 8192,
                        // 16384 and 20000. The value is copied to a final local because the lambda
                        // needs an effectively final variable.
                        mainHandler.post(() -> callback.onProcess(progress));
                    }
                } catch (IOException e) {
                    tmp.delete();
                    throw e;
                }
                // If the rename fails, the temp file is removed and the thrown IOException is
                // reported as code -1 by the catch below.
                if (!tmp.renameTo(file)) {
                    tmp.delete();
                    throw new IOException("rename failed: " + file.getPath());
                }
                // The success JSON carries the HTTP code and the saved local path.
                JSONObject answer = new JSONObject();
                answer.put("httpCode", response.code());
                answer.put("path", file.getPath());
                mainHandler.post(() -> callback.onSuccess(answer));
            } catch (IOException | JSONException e) {
                // Every I/O or JSON error becomes code -1. String.valueOf turns a null message
                // into "null".
                fail(callback, -1, String.valueOf(e.getMessage()));
            }
        }, "ufile-download").start();
    }

    private static UFileSDK sdk(int type) {
        return type == TYPE_VIDEO ? videoSdk : imageSdk;
    }

    /**
     * 请求签名：方法、空间、文件名和业务类型按接口签名规则签名
     */
    private static UFileRequest request(int type, String method, String keyName, String contentType) {
        // Signs method, bucket, key and type (as a string). The bucket follows the same type-7
        // rule as sdk(type). The result of SignUtils.sign is prefixed with "UCloud " to form the
        // Authorization header.
        HashMap<String, String> params = new HashMap<>();
        params.put("method", method);
        params.put("bucket", type == TYPE_VIDEO ? VIDEO_BUCKET : IMAGE_BUCKET);
        params.put("key", keyName);
        params.put("type", String.valueOf(type));
        UFileRequest request = new UFileRequest();
        request.setHttpMethod(method);
        request.setAuthorization("UCloud " + SignUtils.sign("/ucloud/sign/", params));
        request.setContentType(contentType);
        return request;
    }

    /**
     * Builds {httpCode, message} and delivers onFail on the main thread, whichever thread called
     * it.
     */
    private static void fail(Callback callback, int code, String message) {
        JSONObject answer = new JSONObject();
        try {
            answer.put("httpCode", code);
            answer.put("message", message);
        } catch (JSONException ignored) {
            // 都是普通的数字和字符串
        }
        mainHandler.post(() -> callback.onFail(answer));
    }
}
