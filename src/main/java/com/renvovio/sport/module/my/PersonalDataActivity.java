/*
 * Shows and edits the user's profile. loadPersonalInfo fetches it on every resume, stores it in
 * personalInfo and fills the rows; taps on rows are ignored until that first load has stored it.
 * Most rows open an editor screen with the current value, while the avatar and WeChat rows are
 * handled here. A new avatar comes from the camera (request 0) or the album picker (request 1) and
 * goes through a crop step. Then uploadAvatar, updateAvatarOnServer and deleteOldAvatar run in
 * that order under one loading dialog. Binding WeChat sends an auth request whose code comes back
 * to onEvent as an EventBus event, which calls bindWeChat; unbinding asks for confirmation first.
 */
package com.renvovio.sport.module.my;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.renvovio.sport.api.ApiClient;
import com.renvovio.sport.api.ApiService;
import com.renvovio.sport.bean.BindWechatParams;
import com.renvovio.sport.bean.PersonalInfo;
import com.renvovio.sport.bean.WeChatLoginParams;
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
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.renvovio.sport.R;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;

import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class PersonalDataActivity extends BaseActivity {

    @BindView(R.id.avatar_iv)
    ImageView avatarIv;
    @BindView(R.id.user_name_tv)
    TextView userNameTv;
    @BindView(R.id.email_tv)
    TextView emailTv;
    @BindView(R.id.signature_tv)
    TextView signatureTv;
    @BindView(R.id.phone_number_tv)
    TextView phoneNumberTv;
    @BindView(R.id.header)
    HeaderView header;
    @BindView(R.id.user_name_layout)
    LinearLayout userNameLayout;
    @BindView(R.id.email_layout)
    LinearLayout emailLayout;
    @BindView(R.id.change_password_layout)
    LinearLayout changePasswordLayout;
    @BindView(R.id.phone_number_bind_layout)
    LinearLayout phoneNumberBindLayout;
    @BindView(R.id.signature_layout)
    LinearLayout signatureLayout;

    @BindView(R.id.gender_layout)
    LinearLayout genderLayout;
    @BindView(R.id.gender_tv)
    TextView genderTv;

    /**
     * Created in initView. It sends the auth request and decides whether the bind row is shown.
     */
    IWXAPI wxApi;

    /**
     * Last profile loaded from the server. It stays null until the first successful load, which is
     * why onViewClicked returns early. Bind and unbind update its WeChat flag in place.
     */
    private PersonalInfo personalInfo;

    @BindView(R.id.bind_wechat_layout)
    LinearLayout bindWechatLayout;
    @BindView(R.id.bind_wechat_tv)
    TextView bindWechatTv;

    /**
     * Camera output URI, kept so the crop step in onActivityResult can read the photo back.
     */
    private Uri photoUri;
    private Uri cropResultUri;
    /**
     * Both files are set in onPhotoSourceChosen before the camera or album opens, and
     * onActivityResult reads them when the result arrives.
     */
    private File avatarFile;
    private File cropFile;

    /**
     * Runs after the server has accepted the new avatar URL. personalInfo still holds the previous
     * avatar here, and that image is deleted from storage. Whether the delete succeeds or fails,
     * the new image is shown, success is reported and the loading dialog closes, because the
     * change itself already went through.
     */
    private void deleteOldAvatar(final String avatarUrl) {
        if (personalInfo != null && !StringUtils.isTrimEmpty(personalInfo.getAvatar())) {
            UploadUtils.deleteImage(1, personalInfo.getAvatar(), new cn.ucloud.ufilesdk.Callback() {
                @Override
                public void onSuccess(final JSONObject response) {
                    Logger.d("老图片删除成功");
                    ImageLoader.loadAvatar(context, avatarUrl, avatarIv);
                    ToastUtils.showToast(R.string.change_success);
                    dismissLoading();
                }

                @Override
                public void onFail(final JSONObject response) {
                    Logger.d("图片删除失败");
                    ImageLoader.loadAvatar(context, avatarUrl, avatarIv);
                    ToastUtils.showToast(R.string.change_success);
                    dismissLoading();
                }

                @Override
                public void onProcess(final long progress) {
                }
            });
        } else {
            // With no old avatar there is nothing to delete. The new image is loaded only when
            // personalInfo exists; with a null personalInfo only the toast appears.
            if (personalInfo != null && StringUtils.isTrimEmpty(personalInfo.getAvatar())) {
                ImageLoader.loadAvatar(context, avatarUrl, avatarIv);
            }
            ToastUtils.showToast(R.string.change_success);
            dismissLoading();
        }
    }

    /**
     * Signs only the common params. On success the reply becomes personalInfo before the rows are
     * filled. A failure keeps any earlier personalInfo.
     */
    private void loadPersonalInfo() {
        showLoading();

        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap params = CommonParams.getCommonParams();
        String sign = SignUtils.sign("/acquire/personal/info/", params);
        params.put("sign", sign);
        apiService.getPersonalInfo(params).enqueue(new ApiCallback<PersonalInfo>() {
            @Override
            public void onSuccess(String msg, PersonalInfo data) {
                personalInfo = data;
                fillPersonalInfo(data);
                dismissLoading();
            }

            @Override
            public void onFail(long code, String msg) {
                dismissLoading();
                ToastUtils.showToast(msg);
            }
        });
    }

    private void onPhotoSourceChosen(final DialogInterface dialog, final int which) {
        Logger.d("dir: " + context.getExternalFilesDir(Environment.DIRECTORY_DCIM).getPath());
        File photoFileDir = context.getExternalFilesDir(Environment.DIRECTORY_DCIM);
        // Creates the DCIM directory under the app's external files so the camera and crop have
        // somewhere to write.
        photoFileDir.mkdirs();
        // 获取头像文件
        avatarFile = new File(context.getExternalFilesDir(Environment.DIRECTORY_DCIM),
                "avatar.jpg");

        // 裁剪后的头像文件
        cropFile = new File(context.getExternalFilesDir(Environment.DIRECTORY_DCIM),
                SpUtils.getUserId() + "_" + TimeUtils.getNowMills() + ".jpg");

        // Index 0 of the choice list opens the camera and any other index opens the album.
        // avatar.jpg is reused for every camera shot, while the crop target gets a new name from
        // the user ID and the current time, so each crop writes a fresh file.
        if (which == 0) {
            openCamera();
        } else {
            openAlbum();
        }
    }

    /**
     * Opens AndPermission's app permission settings screen. Returning from it arrives in
     * onActivityResult as request 4, which checks the permissions again.
     */
    private void requestStoragePermission(DialogInterface dialog, int which) {
        AndPermission.with(this)
                .runtime()
                .setting()
                .start(4);
    }

    /**
     * Shown once camera and storage are granted; the chosen item goes to onPhotoSourceChosen.
     */
    private void showPhotoChoiceDialog(List<String> permissions) {
        AlertDialog.Builder itemDialogBuilder = new AlertDialog.Builder(context, R.style.MyAlertDialogStyle2);
        itemDialogBuilder.setTitle(R.string.photo_choice);
        itemDialogBuilder.setItems(R.array.photoChoiceArr, (dialog, which) -> {
            onPhotoSourceChosen(dialog, which);
        });
        itemDialogBuilder.create().show();
    }

    /**
     * Offers the settings route only while the camera permission is still missing. If only storage
     * was denied, no dialog appears. Cancel just closes the dialog.
     */
    private void showCameraDeniedDialog(List<String> permissions) {
        if (!AndPermission.hasPermissions(context, Manifest.permission.CAMERA)) {
            AlertDialog.Builder permissionDenyDialog = new AlertDialog.Builder(context, R.style.MyAlertDialogStyle2);
            permissionDenyDialog.setTitle(R.string.permission_apply);
            permissionDenyDialog.setMessage(R.string.permission_request_max_tips);
            permissionDenyDialog.setPositiveButton(R.string.dialog_ok, (dialog, which) -> {
                requestStoragePermission(dialog, which);
            });
            permissionDenyDialog.setNegativeButton(R.string.dialog_cancel, (dialog, which) -> {
            });
            permissionDenyDialog.create().show();
        }
    }

    /**
     * Adapts the dialog button callback; the dialog and index are not used.
     */
    private void confirmUnbindWeChat(final DialogInterface dialog, final int which) {
        unbindWeChat();
    }

    /**
     * Below Android 7 a plain file URI is passed. From Android 7 on, file URIs handed to other
     * apps are rejected, so a FileProvider content URI is used instead. The camera writes the
     * photo to avatarFile.
     */
    private void openCamera() {
        photoUri = Uri.fromFile(avatarFile);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            photoUri = FileProviderUtils.getUriForFile(context, avatarFile);
        }

        CropUtils.openCamera(this, photoUri, 0);
    }

    /**
     * Opens the Matisse picker for a single JPEG or PNG image; its result comes back as request 1.
     * Orientation -1 leaves the picker's screen orientation unspecified.
     */
    private void openAlbum() {
        SelectionCreator matisse = Matisse.from(this)
                .choose(MimeType.of(MimeType.JPEG, MimeType.PNG));
        matisse.countable(true);
        matisse.theme(R.style.MyMatisseThemeStyle);
        matisse.maxSelectable(1);
        matisse.gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size));
        matisse.restrictOrientation(-1);
        matisse.thumbnailScale(0.85f);
        matisse.imageEngine(new GlideImageEngine());
        matisse.forResult(1);
    }

    /**
     * avatarUrl goes into the params before signing, so the signature covers it. On success the
     * loading dialog from uploadAvatar stays up and deleteOldAvatar closes it; on failure it is
     * closed here.
     */
    private void updateAvatarOnServer(final String avatarUrl) {
        Logger.d("avatarUrl: " + avatarUrl);
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap params = CommonParams.getCommonParams();
        params.put("avatar", avatarUrl);
        String sign = SignUtils.sign("/change/avatar/", params);
        params.put("sign", sign);
        apiService.changeAvatar(params).enqueue(new ApiCallback() {
            @Override
            public void onSuccess(String msg, Object data) {
                deleteOldAvatar(avatarUrl);
            }

            @Override
            public void onFail(long code, String msg) {
                dismissLoading();
                ToastUtils.showToast(msg);
            }
        });
    }

    /**
     * Reached only through onViewClicked, which has already checked that personalInfo is loaded.
     * While the activity is finishing, replies no longer touch the UI.
     */
    private void unbindWeChat() {
        showLoading();

        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap params = CommonParams.getCommonParams();
        String sign = SignUtils.sign("/unbind/weChat", params);
        params.put("sign", sign);
        apiService.unbindWeChat(params).enqueue(new ApiCallback() {
            @Override
            public void onFail(long code, String msg) {
                if (!isFinishing()) {
                    dismissLoading();
                    ToastUtils.showToast(msg);
                }
            }

            @Override
            public void onSuccess(String msg, Object data) {
                if (!isFinishing()) {
                    dismissLoading();
                    ToastUtils.showToast(R.string.unbind_success);

                    // Updating the local flag and label makes the next tap offer binding, with no
                    // profile reload.
                    personalInfo.setBindWeChat(false);
                    bindWechatTv.setText(R.string.ta_tobind);
                }
            }
        });
    }

    /**
     * code is the authorization code from the WeChat reply. Only the common params are signed; the
     * code itself travels in the request body object.
     */
    private void bindWeChat(String code) {
        showLoading();

        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap params = CommonParams.getCommonParams();
        String sign = SignUtils.sign("/bind/weChat", params);
        params.put("sign", sign);

        BindWechatParams bindWechatParams = new BindWechatParams();
        bindWechatParams.setCode(code);
        apiService.bindWeChat(params, bindWechatParams).enqueue(new ApiCallback() {
            @Override
            public void onFail(long code, String msg) {
                if (!isFinishing()) {
                    dismissLoading();
                    ToastUtils.showToast(msg);
                }
            }

            @Override
            public void onSuccess(String msg, Object data) {
                if (!isFinishing()) {
                    dismissLoading();
                    ToastUtils.showToast(R.string.bind_success);

                    // The row now offers unbinding, and the next tap goes to the confirmation
                    // dialog.
                    personalInfo.setBindWeChat(true);
                    bindWechatTv.setText(R.string.ta_unbind);
                }
            }
        });
    }

    /**
     * Email falls back to a not-set text when it is empty. The signature falls back to placeholder
     * text when it is empty or only whitespace.
     */
    private void fillPersonalInfo(PersonalInfo data) {
        userNameTv.setText(data.getUserName());
        ImageLoader.loadAvatar(context, data.getAvatar(), avatarIv);
        if (StringUtils.isEmpty(data.getEmail())) {
            emailTv.setText(R.string.ta_unset);
        } else {
            emailTv.setText(data.getEmail());
        }

        if (StringUtils.isTrimEmpty(data.getSignature())) {
            signatureTv.setText(R.string.explain_only);
        } else {
            signatureTv.setText(data.getSignature());
        }

        phoneNumberTv.setText(data.getPhone());

        // 0 and 1 have their own texts. Any other value is shown as female, the option the gender
        // screen preselects for it.
        switch (data.getGender()) {
            case 0:
                genderTv.setText(R.string.secrecy);
                break;
            case 1:
                genderTv.setText(R.string.male);
                break;
            default:
                genderTv.setText(R.string.my_female);
                break;
        }

        // The label names the action a tap will perform: unbind when already bound, bind
        // otherwise.
        if (data.isBindWeChat()) {
            bindWechatTv.setText(R.string.ta_unbind);
        } else {
            bindWechatTv.setText(R.string.ta_tobind);
        }
    }


    /**
     * Starts the avatar chain. It uploads the cropped file, then passes the URL that UploadUtils
     * derives from that file to updateAvatarOnServer, which leads to deleteOldAvatar. The loading
     * dialog shown here is closed only at the end of the chain or at the first failure.
     */
    private void uploadAvatar(final File file) {
        showLoading();

        UploadUtils.uploadFile(1, context, file, new cn.ucloud.ufilesdk.Callback() {
            @Override
            public void onSuccess(final JSONObject response) {
                Logger.d("上传成功，" + response);
                String path = UploadUtils.getImageUrl(file);
                updateAvatarOnServer(path);
            }

            @Override
            public void onFail(final JSONObject errorResponse) {
                Logger.d("上传失败，" + errorResponse.toString());
                ToastUtils.showToast(R.string.upload_failed);
                dismissLoading();
            }

            @Override
            public void onProcess(final long progress) {
                // do nothing
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every non-OK result except the return from the permission settings (code 4) is ignored
        // here, including a cancelled camera, album or crop.
        if (resultCode != RESULT_OK && requestCode != 4) {
            return;
        }

        // Camera flow is 0 then 2, album flow is 1 then 2. Code 4 returns from the settings
        // screen, and 10000 reloads the profile.
        switch (requestCode) {
            case 2: // 获取裁剪后图片的结果
                Logger.d("fileCropUri: " + cropFile.getName());
                // A missing or empty crop file stops the chain before any upload.
                if (!FileUtils.isFileExists(cropFile) || FileUtils.getFileLength(cropFile.getPath()) <= 0) {
                    return;
                }

                uploadAvatar(cropFile);
                break;
            case 0: // 拍照后回调
                // Checks that the camera actually wrote the photo before cropping.
                if (!FileUtils.isFileExists(avatarFile) || FileUtils.getFileLength(avatarFile.getPath()) <= 0) {
                    return;
                }

                // photoUri, set by openCamera, is the crop source. The output goes to cropFile
                // through a FileProvider URI from Android 7 on, and case 2 then reads that file.
                cropResultUri = Uri.fromFile(cropFile);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    cropResultUri = FileProviderUtils.getUriForFile(context, cropFile);
                }
                CropUtils.cropImage(PersonalDataActivity.this, photoUri, cropResultUri, 1, 1, 200, 200, 2);
                break;
            case 1: // 相册选取头像成功后回调
                cropResultUri = Uri.fromFile(cropFile);
                Logger.d("Uris: " + Matisse.obtainResult(data));
                Logger.d("Paths: " + Matisse.obtainPathResult(data));
                Logger.e("Use the selected photos with original: " + Matisse.obtainOriginalState(data));
                // maxSelectable is 1, so the first URI is the only one.
                Uri uri = Matisse.obtainResult(data).get(0);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    cropResultUri = FileProviderUtils.getUriForFile(context, cropFile);
                }
                CropUtils.cropImage(activity, uri, cropResultUri, 1, 1, 200, 200, 2);
                break;
            case 4:
                // Reached even for a non-OK result. If either permission group is still missing
                // after the settings screen, a tip says the camera can't be used.
                if (!AndPermission.hasPermissions(PersonalDataActivity.this, Permission.Group.CAMERA, Permission.Group.STORAGE)) {
                    ToastUtils.showToast(R.string.camera_failed_tips);
                }
                break;
            case 10000:
                loadPersonalInfo();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in initView so the bus keeps no reference to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final WeChatLoginParams loginParam) {
        dismissLoading();
        if (loginParam == null || StringUtils.isTrimEmpty(loginParam.getCode())) {
            return;
        }

        bindWeChat(loginParam.getCode());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume, the first included, shows changes made in editor screens once
        // they close.
        loadPersonalInfo();
    }

    @OnClick({R.id.avatar_iv, R.id.user_name_layout, R.id.email_layout, R.id.change_password_layout,
            R.id.phone_number_bind_layout, R.id.signature_layout, R.id.gender_layout, R.id.bind_wechat_layout})
    public void onViewClicked(final View view) {
        // Taps before the profile has loaded do nothing, so editors open only once personalInfo
        // exists.
        if (personalInfo == null) {
            return;
        }

        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.avatar_iv: // 头像
                // Asks for camera and storage together. The rationale dialog lets the user
                // continue or cancel the request. Granted leads to the photo choice dialog, denied
                // to showCameraDeniedDialog.
                AndPermission.with(context).runtime()
                        .permission(Permission.Group.CAMERA, Permission.Group.STORAGE)
                        .rationale((context, permissions, requestExecutor) -> {
                            AlertDialog.Builder permissionApplyDialog = new AlertDialog.Builder(context, R.style.MyAlertDialogStyle2);
                            permissionApplyDialog.setTitle(R.string.permission_apply);
                            permissionApplyDialog.setMessage(R.string.permission_request_max_tips);
                            permissionApplyDialog.setPositiveButton(R.string.dialog_ok, (dialog, which) -> {
                                requestExecutor.execute();
                            });
                            permissionApplyDialog.setNegativeButton(R.string.dialog_cancel, (dialog, which) -> {
                                requestExecutor.cancel();
                            });
                            permissionApplyDialog.create().show();
                        })
                        .onGranted(permissions -> showPhotoChoiceDialog(permissions))
                        .onDenied((permissions) -> {
                            showCameraDeniedDialog(permissions);
                        })
                        .start();
                break;
            case R.id.user_name_layout: // 昵称
                bundle.putString("userName", personalInfo.getUserName());
                openActivityForResultWithBundle(ChangeUserNameActivity.class, bundle);
                break;
            case R.id.email_layout: // 邮箱
                bundle.putString("email", personalInfo.getEmail());
                openActivityForResultWithBundle(SetEmailActivity.class, bundle);
                break;
            case R.id.change_password_layout: // 修改密码
                openActivityForResult(ChangePasswordActivity.class);
                break;
            case R.id.phone_number_bind_layout: // 修改手机号码
                openActivityForResult(ChangePhoneActivity.class);
                break;
            case R.id.gender_layout: // 性别
                bundle.putInt("gender", personalInfo.getGender());
                openActivityForResultWithBundle(SetGenderActivity.class, bundle);
                break;
            case R.id.signature_layout: // 签名
                bundle.putString("signature", personalInfo.getSignature());
                openActivityForResultWithBundle(SetSignatureActivity.class, bundle);
                break;
            case R.id.bind_wechat_layout: // 绑定微信
                if (personalInfo != null) {
                    // Already bound, so the user confirms before unbinding.
                    if (personalInfo.isBindWeChat()) {
                        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context, R.style.MyAlertDialogStyle2);
                        dialogBuilder.setMessage(R.string.confirm_unbind_wechat);
                        dialogBuilder.setCancelable(true);
                        dialogBuilder.setNegativeButton(2131821251, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialog, final int which) {
                                dialog.dismiss();
                            }
                        });
                        dialogBuilder.setPositiveButton(R.string.dialog_ok, (dialog, which) -> confirmUnbindWeChat(dialog, which));
                        dialogBuilder.create().show();
                    } else {
                        // Not bound: an auth request with the user-info scope goes out, and the
                        // loading dialog stays until onEvent receives the reply.
                        showLoading();

                        final SendAuth.Req req = new SendAuth.Req();
                        req.scope = "snsapi_userinfo";
                        req.state = "wechat_sdk_demo_test";
                        wxApi.sendReq(req);
                    }
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_data;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {
        // Removes the window's background dim.
        getWindow().setDimAmount(0.0f);
        // Registered here and unregistered in onDestroy; onEvent can receive the WeChat reply only
        // while registered.
        EventBus.getDefault().register(this);

        header.setTitle(R.string.personal_info);
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        // The bind row is hidden when the WeChat app is not installed.
        if (!wxApi.isWXAppInstalled()) {
            bindWechatLayout.setVisibility(View.GONE);
        } else {
            bindWechatLayout.setVisibility(View.VISIBLE);
        }
    }


}
