/*
 * Base activity that gives subclasses a photo or gallery picker for a web page's file upload
 * request, runtime permission handling, a loading dialog and routing of links by host.
 * takePhotoOrSelectPicture stores the web view's upload callbacks and shows a choice dialog, which
 * starts either a camera capture into a new file or a gallery pick. onActivityResult delivers the
 * chosen Uri to whichever callback is set, and notifyH5Cancel answers null on any cancel or
 * failure; both paths clear the callbacks afterwards. Permission answers are split per permission
 * into passPermission and failPermission, which subclasses may override.
 */
package com.peltero.facepaysdk.ui;

import android.Manifest;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.ValueCallback;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.FileProvider;

import com.peltero.facepaysdk.R;
import com.peltero.facepaysdk.manager.EnvironmentManager;
import com.peltero.facepaysdk.manager.PermissionManager;
import com.peltero.facepaysdk.widget.MProgressBar;

import java.io.File;

import org.json.JSONObject;

public abstract class BaseActivity extends AppCompatActivity {

    private static final String TAG = "BaseActivity";
    /**
     * Request code shared by both requestNeedPermissions overloads; onRequestPermissionsResult
     * ignores answers that carry any other code.
     */
    private static final int REQUEST_PERMISSION_CODE = 100;
    /**
     * Created on the first showLoadingDialog call and reused by each later one; dismissed in
     * onDestroy.
     */
    private AppCompatDialog mAppCompatDialog;

    /**
     * Content Uri of the camera output file on Android 7 and later; on older versions
     * imageUriBelow7 holds a file Uri instead.
     */
    private Uri imageUri;
    private MProgressBar progressBar;

    /**
     * Copies uniqueOrderNo into requestNo when the JSON has it, overwriting any requestNo already
     * there, e.g. an object whose uniqueOrderNo is A1 comes back with requestNo A1 added. Null,
     * empty or unparsable input, or input without that key, is returned unchanged.
     */
    public static String compatRequestNo(String request) {
        try {
            if (request != null && !request.isEmpty()) {
                JSONObject jsonObject = new JSONObject(request);
                if (jsonObject.has("uniqueOrderNo")) {
                    jsonObject.put("requestNo", jsonObject.getString("uniqueOrderNo"));
                    request = jsonObject.toString();
                }
            }
        } catch (Exception e) {
        }
        return request;
    }

    /**
     * 隐藏软键盘
     */
    public void hideSoftKey() {
        // peekDecorView returns null while the window has no decor view, and nothing is hidden in
        // that case.
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * True until finish() has been called; used so the loading dialog is not shown or dismissed on
     * a finishing activity.
     */
    protected boolean isActive() {
        return !this.isFinishing();
    }

    /**
     * Set by takePhotoOrSelectPicture and cleared after each answer; when both are set,
     * onActivityResult answers the array callback.
     */
    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    private Uri imageUriBelow7;

    /**
     * Request codes for the gallery pick and the camera capture, matched in onActivityResult.
     */
    private static final int CHOOSER_PIC_REQUEST = 201;
    private static final int CHOOSER_TAKE_PHOTO = 202;

    /**
     * Creates an empty JPEG file named with the current time and asks a camera app to write the
     * photo into it. On Android 7 and later the file is in the internal files dir and is shared
     * through a FileProvider content Uri with a write grant, because file Uris cannot be handed to
     * other apps there; older versions use the external cache dir and a plain file Uri.
     */
    private void gotoPhoto() {
        String filePath = "";
        File file;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            filePath = this.getFilesDir().getAbsolutePath() + File.separator + "pic_" + System.currentTimeMillis() + ".jpeg";
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On Android 6 the storage permission is requested, but the capture starts without
            // waiting for the answer; a denial reaches failPermission, which cancels the upload
            // and finishes.
            if (PermissionManager.getInstance().lacksPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                requestNeedPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            filePath = this.getExternalCacheDir().getAbsolutePath() + File.separator + "pic_" + System.currentTimeMillis() + ".jpeg";
        } else {
            filePath = this.getExternalCacheDir().getAbsolutePath() + File.separator + "pic_" + System.currentTimeMillis() + ".jpeg";
        }
        file = new File(filePath);
        try {
            // A file with the same name is replaced so the camera writes into an empty file;
            // errors here are only logged.
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority must match a FileProvider declared as the package name plus
            // .fileprovider, or getUriForFile throws.
            Uri resolverUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
            imageUri = resolverUri;
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, resolverUri);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(intent, CHOOSER_TAKE_PHOTO);
        } else {
            Uri resolverUri = Uri.fromFile(file);
            imageUriBelow7 = resolverUri;
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, resolverUri);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(intent, CHOOSER_TAKE_PHOTO);
        }
    }

    /**
     * Stores both callbacks and shows a two-item dialog, camera first and gallery second.
     * Dismissing the dialog without choosing answers the page with null.
     */
    protected final void takePhotoOrSelectPicture(ValueCallback<Uri> mUploadMessage, ValueCallback<Uri[]> mUploadCallbackAboveL) {
        this.mUploadMessage = mUploadMessage;
        this.mUploadCallbackAboveL = mUploadCallbackAboveL;
        final CharSequence[] items = new CharSequence[]{"手机拍照", "手机相册"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the item index: 0 starts the camera flow, 1 a gallery pick of any image
                // type.
                switch (which) {
                    case 0:
                        gotoPhoto();
                        break;
                    case 1:
                        Intent i = new Intent();
                        i.setAction(Intent.ACTION_PICK);
                        i.setType("image/*");
                        BaseActivity.this.startActivityForResult(i, CHOOSER_PIC_REQUEST);
                        break;
                    default:
                        break;
                }
            }
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                notifyH5Cancel();
            }
        });
        builder.show();
    }

    /**
     * Only the two chooser request codes are handled. A result other than RESULT_OK (-1), or a
     * photo with no stored Uri, answers null through notifyH5Cancel; otherwise the camera Uri or
     * the picked data is delivered and both callbacks are cleared.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CHOOSER_TAKE_PHOTO || requestCode == CHOOSER_PIC_REQUEST) {
            // No chooser is pending, e.g. it was already answered, so the result is dropped.
            if (mUploadMessage == null && mUploadCallbackAboveL == null) {
                return;
            }
            if (resultCode != -1) {
                notifyH5Cancel();
                return;
            }
            if (requestCode == CHOOSER_TAKE_PHOTO) {
                // The intent returned by the camera is not read; the Uri stored by gotoPhoto
                // before the capture identifies the photo.
                Uri result = imageUriBelow7;
                if (result == null && imageUri == null) {
                    notifyH5Cancel();
                    return;
                }
                if (mUploadCallbackAboveL != null) {
                    // The array callback takes the content Uri from Android 7 and later, falling
                    // back to the file Uri from older versions.
                    Uri res = imageUri != null ? imageUri : result;
                    mUploadCallbackAboveL.onReceiveValue(new Uri[]{res});
                } else {
                    mUploadMessage.onReceiveValue(result);
                }
            } else {
                if (mUploadCallbackAboveL != null) {
                    onActivityResultAboveLData(data);
                } else {
                    Uri result = data == null ? null : data.getData();
                    mUploadMessage.onReceiveValue(result);
                }
            }
            mUploadMessage = null;
            mUploadCallbackAboveL = null;
        }
    }

    /**
     * Answers each pending callback with null and clears both, so later results for this request
     * are ignored.
     */
    private void notifyH5Cancel() {
        if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(null);
        }
        if (mUploadCallbackAboveL != null) {
            mUploadCallbackAboveL.onReceiveValue(null);
        }
        mUploadMessage = null;
        mUploadCallbackAboveL = null;
    }

    /**
     * Builds the Uri array from a gallery result: one Uri per ClipData item, replaced by a single
     * parsed Uri when a data string is present. For example, a result with both a data string and
     * two clip items yields one Uri. With no intent, null is delivered.
     */
    private void onActivityResultAboveLData(Intent data) {
        Uri[] results = null;
        if (data != null) {
            String dataString = data.getDataString();
            ClipData clipData = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                clipData = data.getClipData();
            }
            if (clipData != null) {
                results = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    results[i] = item.getUri();
                }
            }

            if (dataString != null) {
                results = new Uri[]{Uri.parse(dataString)};
            }
        }
        mUploadCallbackAboveL.onReceiveValue(results);
    }

    /**
     * grantResults is read at the same index as permissions, and each permission goes to
     * passPermission or failPermission.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION_CODE) {
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    passPermission(permission);
                } else {
                    failPermission(permission);
                }
            }
        }
    }

    /**
     * Empty hook run for each granted permission, including before Android 6, where no runtime
     * request is made.
     */
    public void passPermission(String permission) {

    }

    /**
     * Only a denied storage permission has an effect: the pending upload is answered with null and
     * the activity finishes.
     */
    public void failPermission(String permission) {
        if (permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            notifyH5Cancel();
            finish();
        }
    }

    /**
     * Requests only when at least one permission is missing, with answers then arriving through
     * onRequestPermissionsResult; when all are held, passPermission runs for each at once. Null or
     * empty arrays are ignored on Android 6 and later.
     */
    public void requestNeedPermissions(String[] permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (permissions == null || permissions.length == 0) return;
            if (PermissionManager.getInstance().lacksPermissions(permissions)) {
                requestPermissions(permissions, REQUEST_PERMISSION_CODE);
            } else {
                for (String p : permissions) {
                    passPermission(p);
                }
            }
        } else {
            for (String p : permissions) {
                passPermission(p);
            }
        }
    }

    /**
     * Single-permission form of the same flow; an empty name is ignored on Android 6 and later.
     */
    public void requestNeedPermissions(String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (TextUtils.isEmpty(permission)) return;
            if (PermissionManager.getInstance().lacksPermissions(permission)) {
                requestPermissions(new String[]{permission}, REQUEST_PERMISSION_CODE);
            } else {
                passPermission(permission);
            }
        } else {
            passPermission(permission);
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With the dim setting on, the decor view background is set to the given ARGB colour.
        if (EnvironmentManager.getInstance().isBackDim()) {
            getWindow().getDecorView().setBackgroundColor(Color.parseColor("#99000000"));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissed here so the dialog does not outlive the activity's window.
        if (this.mAppCompatDialog != null) {
            this.mAppCompatDialog.dismiss();
        }
    }

    /**
     * Builds the dialog on the first call as a 46 dp square MProgressBar; size_px converts dp to
     * pixels by density, e.g. 46 × 2.0 = 92 px. isCanCancel decides for this showing whether the
     * user can cancel it, and the listener set when cancelable does nothing.
     */
    public void showLoadingDialog(boolean isCanCancel) {
        if (!isActive()) {
            return;
        }
        if (this.mAppCompatDialog == null) {
            this.mAppCompatDialog = new AppCompatDialog(this, R.style.loadingDialog);
            int size_px = (int) (46 * this.getResources().getDisplayMetrics().density);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(size_px, size_px);
            progressBar = new MProgressBar(this);
            this.mAppCompatDialog.setContentView(progressBar, layoutParams);
        }
        this.mAppCompatDialog.setCancelable(isCanCancel);
        if (isCanCancel) {
            this.mAppCompatDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {

                }
            });
        }
        this.mAppCompatDialog.show();
    }

    public void hideLoadingDialog() {
        // Skipped on a finishing activity; onDestroy dismisses the dialog then.
        if (this.mAppCompatDialog != null && this.isActive()) {
            this.mAppCompatDialog.dismiss();
        }
    }

    /**
     * Keeps a link to the page's own host in the web view and hands a link to any other host to the system.
     */
    protected boolean openOtherHostOutside(String url, String pageUrl) {
        String host = Uri.parse(url).getHost();
        // Hosts that differ only in letter case count as the same; a url with no host, such as a
        // relative one, is always sent outside.
        if (host != null && host.equalsIgnoreCase(Uri.parse(pageUrl).getHost())) {
            return false;
        }
        try {
            // When no app can view the url, ActivityNotFoundException is only logged, and true is
            // still returned, so the web view does not load it either.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }
}
