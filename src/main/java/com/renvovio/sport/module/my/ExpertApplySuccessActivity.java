/*
 * Lets an approved expert view and edit their profile. It loads the expert's info and fills the
 * screen only when applyStatus is 1; after that the avatar and introduction can be changed. Avatar
 * replacement runs as a chain: a permission request, a source dialog, the camera or a gallery
 * picker, then a crop into a local file. On save, the file is uploaded to UFile, the new URL is
 * sent to the server, and the old remote image is deleted. Request codes 100, 101, 102 and 107
 * link these steps through onActivityResult, while the file and Uri fields carry state between
 * them.
 */
package com.renvovio.sport.module.my;

import com.yanzhenjie.permission.AndPermission;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.renvovio.sport.R;
import com.renvovio.sport.api.ApiClient;
import com.renvovio.sport.api.ApiService;
import com.renvovio.sport.bean.ExpertInfo;
import com.renvovio.sport.common.ApiCallback;
import com.renvovio.sport.module.base.BaseActivity;
import com.renvovio.sport.utils.CommonParams;
import com.renvovio.sport.utils.CropUtils;
import com.renvovio.sport.utils.FileProviderUtils;
import com.renvovio.sport.utils.GlideImageEngine;
import com.renvovio.sport.utils.ImageLoader;
import com.renvovio.sport.utils.SignUtils;
import com.renvovio.sport.utils.SpUtils;
import com.renvovio.sport.utils.ToastUtils;
import com.renvovio.sport.utils.UploadUtils;
import com.renvovio.sport.widget.HeaderView;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;

import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class ExpertApplySuccessActivity extends BaseActivity {

    @BindView(R.id.header)
    HeaderView header;
    @BindView(R.id.info_tv)
    TextView infoTv;
    @BindView(R.id.expert_name_tv)
    TextView expertNameTv;
    @BindView(R.id.expert_avatar_iv)
    ImageView expertAvatarIv;
    @BindView(R.id.avatar_close_iv)
    ImageView avatarCloseIv;
    @BindView(R.id.expert_introduction_input)
    EditText expertIntroductionInput;

    /**
     * captureUri is where the camera writes and where the crop reads from; cropUri is the crop
     * output, which is later loaded into the avatar view.
     */
    private Uri captureUri, cropUri;
    /**
     * expertAvatarFile holds the raw camera shot under a fixed name, overwritten on each choice.
     * avatarPhotoFile is the crop target whose name includes the user id and a millisecond
     * timestamp; it is the file uploaded on save.
     */
    private File expertAvatarFile, avatarPhotoFile;

    /**
     * Stays null until a load returns applyStatus 1; the avatar click handler and save both return
     * early while it is null.
     */
    private ExpertInfo expertInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_expert_apply_success;
    }

    @Override
    public void initView() {
        header.setTitle(R.string.expert_apply);
        // 申请成功右上角保存
        header.setRightText(R.string.save, this::onSubmitClicked);
    }

    @Override
    public void initListener() {
        // The profile is first fetched here, and fetched again after each successful introduction
        // change.
        loadExpertInfo();
    }

    @Override
    protected void initData() {

    }

    private void loadExpertInfo() {
        showLoading();
        ApiService service = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();
        // The signature is computed over the common parameters for this path before it is put into
        // the map, so the sign entry is not part of what it signs.
        String sign = SignUtils.sign("/acquire/expert/info/", params);
        params.put("sign", sign);
        service.getExpertInfo(params).enqueue(new ApiCallback<ExpertInfo>() {
            @Override
            public void onSuccess(String msg, ExpertInfo obj) {
                dismissLoading();
                // The stored role is refreshed on every successful load, whatever the apply status
                // is.
                SpUtils.setRole(obj.getUserRole());
                // Any status other than 1 leaves expertInfo null and the views unfilled.
                if (obj.getApplyStatus() == 1) {
                    expertInfo = obj;
                    showExpertInfo(obj);
                }
            }

            @Override
            public void onFail(long code, String msg) {
                dismissLoading();
                ToastUtils.showToast(msg);
            }
        });
    }

    @OnClick({R.id.expert_avatar_iv, R.id.avatar_close_iv})
    public void onViewClicked(View view) {
        if (expertInfo == null) return;
        switch (view.getId()) {
            case R.id.expert_avatar_iv:
                // A new avatar can be picked only while the close icon is hidden. Because
                // showExpertInfo shows the icon on load, the current avatar must be cleared with
                // it first.
                if (avatarCloseIv.getVisibility() == View.GONE) {
                    requestStoragePermission(this::showAvatarSourceDialog);
                }
                break;
            case R.id.avatar_close_iv:
                // Resets the image to the placeholder and hides the close icon, which lets the
                // next avatar tap open the picker.
                expertAvatarIv.setImageResource(R.mipmap.ic_empty_avatar_solid);
                avatarCloseIv.setVisibility(View.GONE);
                break;
        }
    }

    private void requestStoragePermission(com.yanzhenjie.permission.Action<List<String>> action) {
        // Requests the camera and storage groups together. A rationale dialog lets the user
        // continue or cancel the request; a grant runs the given action, and a denial goes to
        // requestCameraPermission.
        AndPermission.with(context)
                .runtime()
                .permission(com.yanzhenjie.permission.runtime.Permission.Group.CAMERA, com.yanzhenjie.permission.runtime.Permission.Group.STORAGE)
                .rationale((context, permissionList, executor) -> new AlertDialog.Builder(context, R.style.MyConfirmDialogStyle)
                        .setTitle(R.string.request_access_title)
                        .setMessage(R.string.request_storage_message)
                        .setPositiveButton(R.string.authorize, (dialog, which) -> executor.execute())
                        .setNegativeButton(R.string.cancel, (dialog, which) -> executor.cancel())
                        .create()
                        .show())
                .onGranted(action).onDenied(permissionList -> requestCameraPermission(permissionList)).start();
    }

    /**
     * The settings dialog appears only when the CAMERA permission is not granted. Its positive
     * button opens app settings.
     */
    private void requestCameraPermission(List<String> permissionList) {
        // If the camera is granted but storage was denied, nothing is shown and no picker opens.
        if (!AndPermission.hasPermissions(context, "android.permission.CAMERA")) {
            // 显示相机授权对话框
            new AlertDialog.Builder(context, R.style.MyConfirmDialogStyle)
                    .setTitle(R.string.request_access_title)
                    .setMessage(R.string.request_storage_message)
                    .setPositiveButton(R.string.authorize, this::openAppSettings)
                    .setNegativeButton(R.string.cancel, (dialog, which) -> {
                    }).create().show();
        }
    }

    private void openAppSettings(DialogInterface dialog, int which) {
        // Request code 107 routes the return from the settings screen to onActivityResult, where
        // both groups are checked again.
        AndPermission.with(this).runtime().setting().start(107);
    }

    private void showAvatarSourceDialog(List<String> permissionList) {
        // onAvatarSourceChosen treats list position 0 as the camera and any other position as the
        // gallery.
        new AlertDialog.Builder(context, R.style.MyConfirmDialogStyle)
                .setTitle(R.string.avatar)
                .setItems(R.array.avatar_source_list, this::onAvatarSourceChosen)
                .create().show();
    }

    private void onAvatarSourceChosen(DialogInterface dialog, int which) {
        Logger.d("dir: " + context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath());
        // Creates the app-specific downloads directory before the file names are built, so the
        // camera and the crop have a directory to write into.
        context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).mkdirs();
        expertAvatarFile = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                "expert_avatar.jpg");
        // A new timestamped name on each choice keeps crop results distinct; for example, user 42
        // at time t gives 42_t.jpg.
        avatarPhotoFile = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                SpUtils.getUserId() + "_" + TimeUtils.getNowMills() + ".jpg");
        if (which == 0) {
            takePhoto(100);
        } else {
            pickPhoto(101);
        }
    }

    private void takePhoto(int requestCode) {
        captureUri = Uri.fromFile(expertAvatarFile);
        if (Build.VERSION.SDK_INT >= 24) {
            captureUri = FileProviderUtils.getUriForFile(context, expertAvatarFile);
        }
        CropUtils.openCamera(this, captureUri, requestCode);
    }

    private void pickPhoto(int requestCode) {
        // Matisse
        SelectionCreator matisse = Matisse.from(this)
                .choose(MimeType.of(MimeType.JPEG, MimeType.PNG));
        // Allows a single JPEG or PNG selection with Glide thumbnails; restrictOrientation(-1)
        // leaves the screen orientation unspecified.
        matisse.countable(true)
        .theme(R.style.Matisse_Dracula)
        .maxSelectable(1)
        .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
        .restrictOrientation(-1)
        .thumbnailScale(0.85f)
        .imageEngine(new GlideImageEngine())
        .forResult(requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code except the return from
        // app settings.
        if (resultCode != RESULT_OK && requestCode != 107) return;
        switch (requestCode) {
            case 107: // 权限处理
                // After returning from settings, a toast reports failure if either the camera
                // group or the storage group is still not granted.
                if (!AndPermission.hasPermissions(activity, com.yanzhenjie.permission.runtime.Permission.Group.CAMERA
                        , com.yanzhenjie.permission.runtime.Permission.Group.STORAGE)) {
                    ToastUtils.showToast(R.string.authorize_fail);
                }
                break;
            case 100: // 处理拍照获取图片
                // A missing or zero-length shot file skips the crop, for example when the camera
                // returned without writing anything.
                if (FileUtils.isFileExists(expertAvatarFile) && FileUtils.getFileLength(expertAvatarFile.getPath()) > 0) {
                    // 头像裁剪
                    cropUri = Uri.fromFile(avatarPhotoFile);
                    // The crop reads the camera shot through captureUri, writes to avatarPhotoFile
                    // through cropUri, and returns with code 102.
                    if (Build.VERSION.SDK_INT >= 24) {
                        cropUri = FileProviderUtils.getUriForFile(context, avatarPhotoFile);
                    }
                    // 进行头像裁剪操作
                    CropUtils.cropImage(activity, captureUri, cropUri, 1, 1,
                            200, 200, 102);
                }
                break;
            case 101: // 处理相册选取图片
                cropUri = Uri.fromFile(avatarPhotoFile);
                Logger.d("Uris: " + Matisse.obtainResult(data));
                Logger.d("Paths: " + Matisse.obtainPathResult(data));
                Logger.e("Use the selected photos with original: " + Matisse.obtainOriginalState(data));
                // Only the first selected Uri is used, in line with maxSelectable(1), and it is
                // passed directly to the crop as the source.
                Uri selectUri = (Uri) Matisse.obtainResult(data).get(0);
                if (Build.VERSION.SDK_INT >= 24) {
                    cropUri = FileProviderUtils.getUriForFile(context, avatarPhotoFile);
                }
                CropUtils.cropImage(activity, selectUri, cropUri, 1, 1,
                        200, 200, 102);
                break;
            case 102: // 处理裁剪完的图片
                // The avatar view shows the crop only when its output file is non-empty; the close
                // icon then appears, so further avatar taps do nothing until it is cleared.
                if (FileUtils.isFileExists(avatarPhotoFile) && FileUtils.getFileLength(avatarPhotoFile.getPath()) > 0) {
                    Logger.d("fileAvatarCrop: " + avatarPhotoFile.getName());
                    ImageLoader.loadUriImage(context, cropUri, expertAvatarIv);
                    avatarCloseIv.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * 保存
     *
     * @param view 视图
     */
    private void onSubmitClicked(View view) {

        // The avatar upload and the introduction update start back to back without waiting for
        // each other, and each shows its own loading state and toast.
        if (expertInfo == null) return;
        KeyboardUtils.hideSoftInput(activity);
        uploadAvatarFile();
        updateIntroduction();
    }

    //头像上传至UFile
    private void uploadAvatarFile() {
        // 判断头像文件是否存在
        if (FileUtils.isFileExists(avatarPhotoFile) && FileUtils.getFileLength(avatarPhotoFile.getPath()) > 0) {
            // Runs only when a crop left a non-empty file, so saving without picking a new avatar
            // updates only the introduction.
            Logger.d("fileAvatar: " + avatarPhotoFile.getPath());
            showLoading();
            UploadUtils.uploadFile(2,
                    context, avatarPhotoFile,
                    new cn.ucloud.ufilesdk.Callback() {
                        @Override
                        public void onSuccess(JSONObject jsonObject) {
                            Logger.d("专家头像上传成功！！！");
                            // The URL is derived from the same local file and sent to the server
                            // as the new avatar.
                            updateAvatar(UploadUtils.getImageUrl(avatarPhotoFile));
                        }

                        @Override
                        public void onFail(JSONObject jsonObject) {
                            Logger.d("专家头像上传失败！！！");
                            ToastUtils.showToast(R.string.edit_profile_fail);
                            dismissLoading();
                            // On upload failure the view reverts to the avatar from the last
                            // loaded profile.
                            ImageLoader.loadImage(context, expertInfo.getExpertAvatar(), expertAvatarIv);
                        }

                        @Override
                        public void onProcess(long l) {

                        }
                    });
        }
    }

    //头像上传至服务器
    private void updateAvatar(String urlFileName) {
        Logger.d("avatarUrl: " + urlFileName);
        ApiService service = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("avatar", urlFileName);
        // The avatar URL is added before signing, so it is covered by the signature.
        String sign = SignUtils.sign("/change/expert/avatar/", params);
        params.put("sign", sign);
        service.changeExpertAvatar(params).enqueue(new ApiCallback() {
            @Override
            public void onFail(long code, String msg) {
                dismissLoading();
                ToastUtils.showToast(msg);
            }

            @Override
            public void onSuccess(String msg, Object obj) {
                // The old remote image is removed only after the server has accepted the new URL.
                deleteOldAvatar();
            }
        });
    }

    private void deleteOldAvatar() {
        // The saved file is cleared so a later save does not upload it again.
        final String newAvatarUrl = UploadUtils.getImageUrl(avatarPhotoFile);
        avatarPhotoFile = null;
        // With no previous avatar there is nothing to delete, so success is reported immediately.
        if (expertInfo == null || StringUtils.isTrimEmpty(expertInfo.getExpertAvatar())) {
            ToastUtils.showToast(R.string.edit_profile_success);
            ImageLoader.loadImage(context, newAvatarUrl, expertAvatarIv);
            dismissLoading();
            return;
        }
        UploadUtils.deleteImage(2,
                expertInfo.getExpertAvatar(),
                new cn.ucloud.ufilesdk.Callback() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        Logger.d("老图片删除成功");
                        ToastUtils.showToast(R.string.edit_profile_success);
                        ImageLoader.loadImage(context, newAvatarUrl, expertAvatarIv);
                        dismissLoading();
                    }

                    @Override
                    public void onFail(JSONObject jsonObject) {
                        Logger.d("图片删除失败");
                        // A failed delete is still reported as a successful edit because the new
                        // avatar is already recorded; the old remote image is simply left in
                        // place.
                        ToastUtils.showToast(R.string.edit_profile_success);
                        ImageLoader.loadImage(context, newAvatarUrl, expertAvatarIv);
                        dismissLoading();
                    }

                    @Override
                    public void onProcess(long l) {

                    }
                });
    }

    private void updateIntroduction() {
        // Blank or whitespace-only input shows the hint as a toast and stops before any request is
        // made.
        if (StringUtils.isTrimEmpty(expertIntroductionInput.getText().toString())) {
            ToastUtils.showToast(R.string.expert_introduction_hint);
            return;
        }

        // Trimmed input equal to the stored introduction sends nothing; for example, "Coach "
        // typed against a stored "Coach" is skipped.
        if (expertIntroductionInput.getText().toString().trim()
                .equals(expertInfo.getIntroduction())) return;

        showLoading();
        ApiService service = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("introduction", expertIntroductionInput.getText().toString().trim());
        String sign = SignUtils.sign("/change/expert/introduction/", params);
        params.put("sign", sign);
        service.changeExpertIntroduction(params).enqueue(new ApiCallback() {
            @Override
            public void onSuccess(String msg, Object obj) {
                ToastUtils.showToast(msg);
                dismissLoading();
                // Reloads the profile so that expertInfo and the screen reflect the saved text.
                loadExpertInfo();
            }

            @Override
            public void onFail(long code, String msg) {
                dismissLoading();
                ToastUtils.showToast(msg);
            }
        });
    }

    private void showExpertInfo(ExpertInfo expertInfo) {
        // The apply result description is rendered from HTML.
        infoTv.setText(Html.fromHtml(expertInfo.getApplyResultDesc()));
        expertNameTv.setText(expertInfo.getExpertName());
        ImageLoader.loadImage(context, expertInfo.getExpertAvatar(), expertAvatarIv);
        avatarCloseIv.setVisibility(View.VISIBLE);
        expertIntroductionInput.setText(expertInfo.getIntroduction());
        // Puts the cursor at the end of the text but no further than 50 characters: a
        // 120-character introduction places it at 50, and a 30-character one at 30.
        expertIntroductionInput.setSelection(
                expertInfo.getIntroduction().length() <= 50 ? expertInfo.getIntroduction().length() : 50);
    }
}
