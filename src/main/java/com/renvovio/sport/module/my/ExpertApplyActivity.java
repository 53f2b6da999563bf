/*
 * Collects an expert application and submits it in two phases. Images are chosen through the
 * permission-gated Matisse picker and come back in onActivityResult as local paths: one each for
 * avatar and identity proof, and up to three reason images kept in the reason adapter next to an
 * empty-string add cell. On submit the fields are validated, the paths are queued in uploadFiles
 * in a fixed order and uploadNext uploads them one at a time. Only after the last upload succeeds
 * does submitApply turn those files into URLs and send the signed application.
 */
package com.renvovio.sport.module.my;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.renvovio.sport.R;
import com.renvovio.sport.adapter.MultiImageSelectAdapter;
import com.renvovio.sport.api.ApiClient;
import com.renvovio.sport.api.ApiService;
import com.renvovio.sport.bean.ExpertApplySuccessInfo;
import com.renvovio.sport.bean.ExpertInfo;
import com.renvovio.sport.common.ApiCallback;
import com.renvovio.sport.module.base.BaseActivity;
import com.renvovio.sport.utils.CommonParams;
import com.renvovio.sport.utils.GlideImageEngine;
import com.renvovio.sport.utils.ImageLoader;
import com.renvovio.sport.utils.SignUtils;
import com.renvovio.sport.utils.ToastUtils;
import com.renvovio.sport.utils.UploadUtils;
import com.renvovio.sport.widget.HeaderView;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 专家申请：名称、头像、简介、申请理由（可附图）、身份证明和擅长的类型（足球/篮球）。
 * 图片先逐张传到 UFile（专家图片），再把地址随申请一起提交。被拒后重新申请（isFromFail）时先填入上次的名称和简介。
 */
public class ExpertApplyActivity extends BaseActivity {

    /**
     * Request codes passed to the picker and matched in onActivityResult to decide which slot the
     * chosen paths fill.
     */
    private static final int REQUEST_AVATAR = 101;
    private static final int REQUEST_IDENTIFY = 102;
    private static final int REQUEST_REASON_IMAGES = 103;
    /**
     * Cap on reason images, equal to the grid's three columns, so a full set fills exactly one
     * row.
     */
    private static final int MAX_REASON_IMAGES = 3;

    @BindView(R.id.header)
    HeaderView header;
    @BindView(R.id.expert_name_input)
    EditText expertNameInput;
    @BindView(R.id.expert_avatar_iv)
    ImageView expertAvatarIv;
    @BindView(R.id.avatar_close_iv)
    ImageView avatarCloseIv;
    @BindView(R.id.expert_introduction_input)
    EditText expertIntroductionInput;
    @BindView(R.id.expert_reason_input)
    EditText expertReasonInput;
    @BindView(R.id.reason_image_recycler)
    RecyclerView reasonImageRecycler;
    @BindView(R.id.expert_identify_iv)
    ImageView expertIdentifyIv;
    @BindView(R.id.identify_close_iv)
    ImageView identifyCloseIv;
    @BindView(R.id.football_type_check_box)
    AppCompatCheckBox footballTypeCheckBox;
    @BindView(R.id.basketball_type_check_box)
    AppCompatCheckBox basketballTypeCheckBox;

    /**
     * Local path of the chosen avatar; null means none is chosen, and submit refuses to proceed
     * while it is null.
     */
    private String avatarPath;
    /**
     * Local path of the identity-proof image, with the same null rule as the avatar.
     */
    private String identifyPath;
    /**
     * 理由图片的本地路径；空字符串是末尾的“添加”格，满 3 张时去掉
     */
    private MultiImageSelectAdapter reasonImageAdapter;
    /**
     * Files to upload in a fixed order: index 0 avatar, index 1 identity proof, index 2 onward
     * reason images. submitApply relies on these positions to map each uploaded file back to its
     * parameter.
     */
    private final List<File> uploadFiles = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_expert_apply;
    }

    @Override
    public void initView() {
        header.setTitle(R.string.expert_apply);
        header.setRightText(R.string.my_submit_apply, this::onSubmitClicked);
        reasonImageAdapter = new MultiImageSelectAdapter();
        List<String> paths = new ArrayList<>();
        // The list starts with only the empty add cell, so a fresh form shows just the add slot.
        paths.add("");
        reasonImageAdapter.setNewInstance(paths);
        reasonImageRecycler.setLayoutManager(new GridLayoutManager(context, 3));
        reasonImageRecycler.setAdapter(reasonImageAdapter);
    }

    @Override
    protected void initData() {
        // Only a reapplication fetches the previous record; a first application starts blank.
        if (getIntent().getBooleanExtra("isFromFail", false)) {
            loadLastApply();
        }
    }

    @Override
    public void initListener() {
        // 点“添加”格选图，点已选的图把它去掉
        reasonImageAdapter.setOnItemClickListener((adapter, view, position) -> {
            String path = reasonImageAdapter.getItem(position);
            if (StringUtils.isEmpty(path)) {
                // Asks the picker for only the remaining room; for example, with two images chosen
                // it allows 3 - 2 = 1 more.
                pickImages(REQUEST_REASON_IMAGES, MAX_REASON_IMAGES - reasonImageCount());
            } else {
                reasonImageAdapter.removeAt(position);
                // Removing an image from a full list of three leaves no add cell, so one is
                // appended: [a, b, c] minus b becomes [a, c, add]. If an add cell already exists,
                // no second one is added.
                if (!reasonImageAdapter.getData().contains("")) {
                    reasonImageAdapter.addData("");
                }
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.expert_avatar_iv:
                if (avatarPath == null) {
                    pickImages(REQUEST_AVATAR, 1);
                }
                break;
            case R.id.avatar_close_iv:
                avatarPath = null;
                expertAvatarIv.setImageResource(R.mipmap.ic_empty_avatar_solid);
                avatarCloseIv.setVisibility(View.GONE);
                break;
            case R.id.expert_identify_iv:
                if (identifyPath == null) {
                    pickImages(REQUEST_IDENTIFY, 1);
                }
                break;
            case R.id.identify_close_iv:
                identifyPath = null;
                expertIdentifyIv.setImageResource(R.drawable.adapters_placeholder);
                identifyCloseIv.setVisibility(View.GONE);
                break;
            default:
                // 擅长类型的勾选在提交时读取
                break;
        }
    }

    private int reasonImageCount() {
        // Counts real images by leaving out the add cell when present: [a, add] gives 1, and a
        // full [a, b, c] gives 3.
        return reasonImageAdapter.getData().contains("") ? reasonImageAdapter.getData().size() - 1 : reasonImageAdapter.getData().size();
    }

    /**
     * Storage permission is requested first. Only when it is granted does Matisse open for JPEG
     * and PNG, limited to maxSelectable, and its result comes back to onActivityResult under
     * requestCode. A denial only shows a toast.
     */
    private void pickImages(int requestCode, int maxSelectable) {
        AndPermission.with(context)
                .runtime()
                .permission(Permission.Group.STORAGE)
                .onGranted(permissions -> Matisse.from(this)
                        .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                        .countable(true)
                        .theme(R.style.Matisse_Dracula)
                        .maxSelectable(maxSelectable)
                        .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                        .restrictOrientation(-1)
                        .thumbnailScale(0.85f)
                        .imageEngine(new GlideImageEngine())
                        .forResult(requestCode))
                .onDenied(permissions -> ToastUtils.showToast(R.string.authorize_fail))
                .start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a missing result intent leaves every slot unchanged.
        if (resultCode != RESULT_OK || data == null) return;
        List<String> paths = Matisse.obtainPathResult(data);
        if (paths == null || paths.isEmpty()) return;
        switch (requestCode) {
            case REQUEST_AVATAR:
                // Single-image slots take the first path, since the picker was limited to one.
                avatarPath = paths.get(0);
                ImageLoader.loadImage(context, avatarPath, expertAvatarIv);
                avatarCloseIv.setVisibility(View.VISIBLE);
                break;
            case REQUEST_IDENTIFY:
                identifyPath = paths.get(0);
                ImageLoader.loadImage(context, identifyPath, expertIdentifyIv);
                identifyCloseIv.setVisibility(View.VISIBLE);
                break;
            case REQUEST_REASON_IMAGES:
                // The add cell is removed before appending so that new paths land ahead of it,
                // then re-added only if room remains. Example: [a, add] plus picks p1 and p2 gives
                // [a, p1, p2] with no add cell, and the size check drops any pick beyond three.
                reasonImageAdapter.getData().remove("");
                for (String path : paths) {
                    if (reasonImageAdapter.getData().size() < MAX_REASON_IMAGES) {
                        reasonImageAdapter.getData().add(path);
                    }
                }
                if (reasonImageAdapter.getData().size() < MAX_REASON_IMAGES) {
                    reasonImageAdapter.getData().add("");
                }
                // The list is edited in place through getData, so the whole grid has to be
                // refreshed by hand.
                reasonImageAdapter.notifyDataSetChanged();
                break;
        }
    }

    private void loadLastApply() {
        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("sign", SignUtils.sign("/acquire/expert/info/", params));
        ApiClient.getInstance().create(ApiService.class).getExpertInfo(params).enqueue(new ApiCallback<ExpertInfo>() {
            @Override
            public void onSuccess(String msg, ExpertInfo data) {
                // The reply may arrive after the user has left; the isFinishing check keeps it
                // from writing into a closing page.
                if (data != null && !isFinishing()) {
                    expertNameInput.setText(data.getExpertName());
                    expertIntroductionInput.setText(data.getIntroduction());
                }
            }

            @Override
            public void onFail(long code, String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

    private void onSubmitClicked(View view) {
        // Name, introduction and reason must have non-blank text and both single images must be
        // chosen; reason images are optional.
        if (StringUtils.isTrimEmpty(expertNameInput.getText().toString()) || avatarPath == null
                || StringUtils.isTrimEmpty(expertIntroductionInput.getText().toString())
                || StringUtils.isTrimEmpty(expertReasonInput.getText().toString()) || identifyPath == null) {
            ToastUtils.showToast(R.string.my_expert_apply_incomplete);
            return;
        }
        // At least one specialty must be ticked, and submitApply relies on this when it falls back
        // to basketball if football is unticked.
        if (!footballTypeCheckBox.isChecked() && !basketballTypeCheckBox.isChecked()) {
            ToastUtils.showToast(R.string.my_expert_apply_type);
            return;
        }
        KeyboardUtils.hideSoftInput(activity);
        // 上传顺序：头像、身份证明、理由图片
        uploadFiles.clear();
        uploadFiles.add(new File(avatarPath));
        uploadFiles.add(new File(identifyPath));
        for (String path : reasonImageAdapter.getData()) {
            // The empty add cell is skipped so that only real images are queued.
            if (!StringUtils.isEmpty(path)) {
                uploadFiles.add(new File(path));
            }
        }
        // The loading dialog stays up across the whole upload chain and the final request, and
        // each way that chain can end dismisses it.
        showLoading();
        uploadNext(0);
    }

    private void uploadNext(int index) {
        // The recursion ends once every file has succeeded. With avatar, identity proof and two
        // reason images, the chain uploads indices 0 to 3, and index 4 triggers the application
        // request.
        if (index == uploadFiles.size()) {
            submitApply();
            return;
        }
        UploadUtils.uploadFile(2, context, uploadFiles.get(index), new cn.ucloud.ufilesdk.Callback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // The next upload starts only from the previous success callback, so files go up
                // strictly one after another.
                uploadNext(index + 1);
            }

            @Override
            public void onFail(JSONObject jsonObject) {
                // A failure stops the chain and nothing is submitted; the next submit rebuilds
                // uploadFiles and starts again from index 0.
                dismissLoading();
                ToastUtils.showToast(R.string.upload_failed);
            }

            @Override
            public void onProcess(long l) {

            }
        });
    }

    private void submitApply() {
        StringBuilder reasonImages = new StringBuilder();
        // Joins the URLs of the reason images, which start at index 2, with a comma before each
        // one after the first: three images give u2,u3,u4, and none give an empty string.
        for (int i = 2; i < uploadFiles.size(); i++) {
            reasonImages.append(i > 2 ? "," : "").append(UploadUtils.getImageUrl(uploadFiles.get(i)));
        }
        // Both boxes give 1,2, football alone gives 1, and anything else gives 2, which after the
        // submit check can only mean basketball alone.
        String expertType = footballTypeCheckBox.isChecked() && basketballTypeCheckBox.isChecked() ? "1,2"
                : footballTypeCheckBox.isChecked() ? "1" : "2";
        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("expertName", expertNameInput.getText().toString().trim());
        params.put("expertAvatar", UploadUtils.getImageUrl(uploadFiles.get(0)));
        params.put("introduction", expertIntroductionInput.getText().toString().trim());
        params.put("applyReason", expertReasonInput.getText().toString().trim());
        params.put("reasonImages", reasonImages.toString());
        params.put("identifyImage", UploadUtils.getImageUrl(uploadFiles.get(1)));
        params.put("expertType", expertType);
        // The signature is computed over the completed map, so it is added after every field.
        params.put("sign", SignUtils.sign("/apply/become/expert/", params));
        ApiClient.getInstance().create(ApiService.class).applyBecomeExpert(params).enqueue(new ApiCallback<ExpertApplySuccessInfo>() {
            @Override
            public void onSuccess(String msg, ExpertApplySuccessInfo data) {
                dismissLoading();
                ToastUtils.showToast(msg);
                // The page closes only once the server accepts. On failure the form stays filled
                // for another try, and that try uploads every file again.
                finish();
            }

            @Override
            public void onFail(long code, String msg) {
                dismissLoading();
                ToastUtils.showToast(msg);
            }
        });
    }
}
