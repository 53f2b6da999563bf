/*
 * Each put or delete runs on a new thread of its own with HttpURLConnection, and upload progress
 * and the outcome reach the callback through the main looper, as a JSON answer carrying httpCode,
 * plus the file's url when the status is below 300.
 */
package cn.ucloud.ufilesdk;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the UCloud UFile Android SDK (cn.ucloud.ufilesdk, a vendor jar, not served): puts a
 * file under a key name in a bucket and deletes it again, over HTTP, answering on the main thread.
 * The bucket's address is http://bucket + proxySuffix, unless the setting gallop.upload.url (a system
 * property; the backend stand-in sets it) points elsewhere. A file's URL is that address + "/" + key.
 */
public class UFileSDK {
    private final String bucket;
    private final String proxySuffix;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public UFileSDK(String bucket, String proxySuffix) {
        this.bucket = bucket;
        this.proxySuffix = proxySuffix;
    }

    /** Where the bucket's files are. */
    public String getBucketUrl() {
        // The UCloud SDK reads no such setting; here, when the property is set, every put and
        // delete goes to that address instead of the bucket's host.
        String setting = System.getProperty("gallop.upload.url");
        return setting != null ? setting : "http://" + bucket + proxySuffix;
    }

    public void putFile(final UFileRequest request, final File file, final String keyName, final Callback callback) {
        new Thread(() -> send(request, "PUT", file, keyName, callback), "ufile-put").start();
    }

    public void deleteFile(final UFileRequest request, final String keyName, final Callback callback) {
        new Thread(() -> send(request, "DELETE", null, keyName, callback), "ufile-delete").start();
    }

    private void send(UFileRequest request, String method, File file, String keyName, Callback callback) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(getBucketUrl() + "/" + keyName).openConnection();
            connection.setRequestMethod(request != null && request.getHttpMethod() != null ? request.getHttpMethod() : method);
            if (request != null && request.getAuthorization() != null) {
                connection.setRequestProperty("Authorization", request.getAuthorization());
            }
            if (request != null && request.getContentType() != null) {
                connection.setRequestProperty("Content-Type", request.getContentType());
            }
            if (file != null) {
                connection.setDoOutput(true);
                connection.setFixedLengthStreamingMode(file.length());
                long sent = 0;
                try (InputStream in = new FileInputStream(file); OutputStream out = connection.getOutputStream()) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                        sent += n;
                        final long progress = sent;
                        mainHandler.post(() -> callback.onProcess(progress));
                    }
                }
            }
            int status = connection.getResponseCode();
            InputStream body = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            final JSONObject answer = answer(status, body);
            if (status < 300) {
                answer.put("url", getBucketUrl() + "/" + keyName);
                mainHandler.post(() -> callback.onSuccess(answer));
            } else {
                mainHandler.post(() -> callback.onFail(answer));
            }
        } catch (IOException | JSONException e) {
            final JSONObject answer = new JSONObject();
            try {
                answer.put("httpCode", -1);
                answer.put("message", String.valueOf(e.getMessage()));
            } catch (JSONException ignored) {
                // both values are plain strings and numbers
            }
            mainHandler.post(() -> callback.onFail(answer));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static JSONObject answer(int status, InputStream body) throws IOException, JSONException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        if (body != null) {
            try (InputStream in = body) {
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    bytes.write(buffer, 0, n);
                }
            }
        }
        String text = new String(bytes.toByteArray(), StandardCharsets.UTF_8).trim();
        JSONObject answer = text.startsWith("{") ? new JSONObject(text) : new JSONObject();
        answer.put("httpCode", status);
        return answer;
    }
}
