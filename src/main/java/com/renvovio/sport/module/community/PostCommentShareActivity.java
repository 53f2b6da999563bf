/*
 * Builds a share card from intent extras (article title, an optional earlier comment, author
 * avatar and name, comment text) plus a QR code. It turns the scroll view's content into a JPEG
 * that is shared to WeChat friends or Moments, saved to the gallery, or offered to the system
 * share sheet. The QR code comes from the articleUrl extra, or from a link fetched by
 * loadShareInfo when that extra is blank. On each button except cancel, onViewClicked reports the
 * share task, captures the card, writes it to savePath, branches on the button and finally
 * recycles the bitmap.
 */
package com.renvovio.sport.module.community;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.StringUtils;
import com.renvovio.sport.api.ApiClient;
import com.renvovio.sport.api.ApiService;
import com.renvovio.sport.bean.ShareInfo;
import com.renvovio.sport.common.ApiCallback;
import com.renvovio.sport.module.base.BaseActivity;
import com.renvovio.sport.utils.CommonParams;
import com.renvovio.sport.utils.FileProviderUtils;
import com.renvovio.sport.utils.ImageLoader;
import com.renvovio.sport.utils.QrCodeUtils;
import com.renvovio.sport.utils.SignUtils;
import com.renvovio.sport.utils.ToastUtils;
import com.renvovio.sport.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.HashMap;

public class PostCommentShareActivity extends BaseActivity {
    /**
     * Path of the JPEG written for sharing, built once from the external storage root and the
     * current time in milliseconds. Each capture writes this file. The save button replaces it
     * with a fresh timestamped path before writing, and later captures then write to that new
     * path.
     */
    private String savePath = Environment.getExternalStorageDirectory() + "/feichi/" + System.currentTimeMillis() + ".jpg";

    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.articleTitleTv)
    TextView articleTitleTv;
    @BindView(R.id.beforeCommentTv)
    TextView beforeCommentTv;
    @BindView(R.id.authorIv)
    ImageView authorIv;
    @BindView(R.id.authorNameTv)
    TextView authorNameTv;
    @BindView(R.id.commentContentTv)
    TextView commentContentTv;
    @BindView(R.id.qrcodeIv)
    ImageView qrcodeIv;
    @BindView(R.id.shareLayout)
    LinearLayout shareLayout;
    @BindView(R.id.wechatIv)
    ImageView wechatIv;
    @BindView(R.id.wechatCircleIv)
    ImageView wechatCircleIv;
    @BindView(R.id.saveIv)
    ImageView saveIv;
    @BindView(R.id.moreIv)
    ImageView moreIv;
    @BindView(R.id.cancelTv)
    TextView cancelTv;

    private String title, authorName, authorAvatar, commentContent, articleUrl;
    private String beforeComment;
    private long postId;


    /**
     * Errors are logged and shown as a toast with the throwable's message, a cancel shows a toast,
     * and start and result do nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {

        @Override
        public void onResult(SHARE_MEDIA platform) {
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Logger.d(t.getMessage());
            t.printStackTrace();
            ToastUtils.showToast(t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.showToast("分享取消");
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {

        }
    };

    /**
     * The height is the sum of the children's heights, not the visible viewport, so the bitmap is
     * tall enough for the whole content. For example, a 2400 px child in a 1600 px viewport gives
     * a 2400 px bitmap. The width is the scroll view's measured width. If the summed height is 0,
     * Bitmap.createBitmap throws IllegalArgumentException.
     */
    public static Bitmap captureScrollView(NestedScrollView scrollView) {
        int height = 0;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            height += scrollView.getChildAt(i).getHeight();
        }
        Bitmap bitmap = Bitmap.createBitmap(scrollView.getMeasuredWidth(), height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        scrollView.draw(canvas);
        return bitmap;
    }

    /**
     * Fetches the post's share link when no article URL was passed in. The loading indicator is
     * dismissed on both success and failure, and a null body leaves the QR view empty.
     */
    private void loadShareInfo() {
        showLoading();
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("postId", postId + "");
        params.put("sign", SignUtils.sign("/community/post/forward/", params));
        apiService.getCommunityPostForwardInfo(params).enqueue(new ApiCallback<ShareInfo>() {
            @Override
            public void onSuccess(String msg, ShareInfo shareInfo) {
                if (shareInfo != null) {
                    qrcodeIv.setImageBitmap(QrCodeUtils.create(
                            shareInfo.getLink(), 800, 800, "UTF-8", "L", "0",
                            ColorUtils.getColor(2131099695), ColorUtils.getColor(R.color.white), null, 0F, null));
                }
                dismissLoading();
            }

            @Override
            public void onFail(long errorCode, String msg) {
                ToastUtils.showToast(msg);
                dismissLoading();
            }
        });
    }

    /**
     * The result is ignored, so a failure never blocks sharing. onViewClicked calls this for every
     * button except cancel.
     */
    private void reportShareTask() {
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("sign", SignUtils.sign("/tasks/finish/share", params));
        apiService.finishShareTask(params).enqueue(new ApiCallback() {
            @Override
            public void onSuccess(String msg, Object o) {
            }

            @Override
            public void onFail(long errorCode, String msg) {
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    public void initView() {
        // A missing key falls back to an empty string, or to 0 for postId. Without extras the
        // fields stay null.
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            title = bundle.getString("title", "");
            authorName = bundle.getString("authorName", "");
            authorAvatar = bundle.getString("authorAvatar", "");
            commentContent = bundle.getString("commentContent", "");
            articleUrl = bundle.getString("articleUrl", "");

            postId = bundle.getLong("postId", 0);
            beforeComment = bundle.getString("beforeComment", "");
        }
        articleTitleTv.setText(title);
        authorNameTv.setText(authorName);
        commentContentTv.setText(commentContent);
        ImageLoader.loadAvatar(this, authorAvatar, authorIv);
        // Uses isEmpty rather than isTrimEmpty, so a whitespace-only earlier comment is still
        // shown.
        if (StringUtils.isEmpty(beforeComment)) {
            beforeCommentTv.setVisibility(View.GONE);
        } else {
            beforeCommentTv.setVisibility(View.VISIBLE);
            beforeCommentTv.setText(beforeComment);
        }
    }

    @Override
    public void initListener() {
        // A blank or whitespace-only URL means the link must come from the server. Otherwise the
        // QR code is drawn at once with the same arguments loadShareInfo uses.
        if (StringUtils.isTrimEmpty(articleUrl)) {
            loadShareInfo();
        } else {
            qrcodeIv.setImageBitmap(QrCodeUtils.create(
                    articleUrl, 800, 800, "UTF-8", "L", "0",
                    ColorUtils.getColor(2131099695), ColorUtils.getColor(R.color.white), null, 0F, null));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_post_comment_share;
    }


    @OnClick({R.id.wechatIv,
            R.id.wechatCircleIv,
            R.id.saveIv,
            R.id.moreIv,
            R.id.cancelTv})
    public void onViewClicked(View view) {
        // Both stay null for the cancel button, which neither captures nor shares.
        Bitmap bitmap = null;
        UMImage umImage = null;
        // 上报分享任务
        if (view.getId() != R.id.cancelTv) {
            reportShareTask();
        }
        // 生成分享图片
        if (view.getId() != R.id.cancelTv) {
            // The card is captured and written to savePath before the switch, so each share branch
            // finds the file already on disk. mkdir creates only the last directory, which is
            // enough because the parent sits directly under the storage root.
            bitmap = captureScrollView(nestedScrollView);
            File file = new File(savePath);
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdir();
            }
            Logger.d("已保存到：" + file.getPath());
            ImageUtils.save(bitmap, file.getPath(), Bitmap.CompressFormat.JPEG);
            // The share image is built from the file just written, with a drawable resource as its
            // thumbnail.
            umImage = new UMImage(activity, new File(savePath));
            umImage.setThumb(new UMImage(activity, 2131624081));
        }

        switch (view.getId()) {
            case R.id.wechatIv: {
                // 微信好友
                new ShareAction(activity)
                        .setPlatform(SHARE_MEDIA.WEIXIN)
                        .withMedia(umImage)
                        .setCallback(shareListener)
                        .share();
                break;
            }
            case R.id.wechatCircleIv: {
                // 朋友圈
                new ShareAction(activity)
                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withMedia(umImage)
                        .setCallback(shareListener)
                        .share();
                break;
            }
            case R.id.saveIv: {
                // 保存
                savePath = Environment.getExternalStorageDirectory() + "/feichi/" + System.currentTimeMillis() + ".jpg";
                File file = new File(savePath);
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdir();
                }
                ToastUtils.showToast("已保存到：" + file.getPath());
                ImageUtils.save(bitmap, file.getPath(), Bitmap.CompressFormat.JPEG);

                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(file);
                intent.setData(uri);
                context.sendBroadcast(intent);
                break;
            }
            case R.id.moreIv: {
                File file = new File(savePath);
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdir();
                }
                Uri uri = FileProvider.getUriForFile(this, FileProviderUtils.AUTHORITY, file);
                ImageUtils.save(bitmap, file.getPath(), Bitmap.CompressFormat.JPEG);
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intent.setData(Uri.fromFile(file));
                context.sendBroadcast(intent);

                Logger.d("uri: " + uri);
                Intent intent1 = new Intent(Intent.ACTION_SEND);
                intent1.setType("image/jpeg");
                intent1.putExtra(Intent.EXTRA_STREAM, uri);
                startActivity(Intent.createChooser(intent1, "分享"));
                break;
            }
            case R.id.cancelTv: {
                // 取消
                activity.finish();
                break;
            }
        }
        // Frees the captured bitmap after each branch that uses it has run. On the cancel path no
        // bitmap was created.
        if (bitmap != null) {
            bitmap.recycle();
        }
    }
}
