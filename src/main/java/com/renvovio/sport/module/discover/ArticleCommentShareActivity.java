/*
 * Shows a shareable card for an article comment, then renders it to an image and shares or saves
 * it. initView fills the card from the launching intent's extras. initListener fills its QR code
 * either from the passed article URL or, when that is blank, from a link fetched by textId. Every
 * button tap except cancel reports a share task, draws the whole scroll view to a bitmap and
 * writes it as a JPEG at imagePath. The image then goes to WeChat, WeChat Moments, the media
 * library or the system share sheet, through Umeng or plain intents.
 */
package com.renvovio.sport.module.discover;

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
import com.renvovio.sport.R;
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
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.HashMap;

public class ArticleCommentShareActivity extends BaseActivity {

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
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    /**
     * Set once when the activity is created and reused by every tap. Only the save button replaces
     * it with a new timestamped name.
     */
    private String imagePath = Environment.getExternalStorageDirectory() + "/acmesport/" + System.currentTimeMillis() + ".jpg";

    /**
     * Sizes the bitmap to the sum of the children's heights rather than the visible height, so
     * content scrolled out of view is captured too. Example: one child 2400 px tall in a 1080 px
     * wide view gives a 1080 by 2400 ARGB_8888 bitmap of about 10.4 MB. With no children, or
     * children of zero height, the height is 0 and createBitmap throws.
     */
    public static Bitmap captureScrollView(NestedScrollView scrollView) {
        int h = 0;
        Bitmap bitmap;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
        }
        //创建对应大小的bitmap
        bitmap = Bitmap.createBitmap(scrollView.getMeasuredWidth(), h, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        scrollView.draw(canvas);
        return bitmap;
    }

    /**
     * Only errors and cancellation are shown to the user; start and success are ignored.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Logger.d(throwable.getMessage());
            throwable.printStackTrace();
            ToastUtils.showToast(throwable.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtils.showToast("分享取消");
        }
    };
    private String shareTitle;
    private String authorName;
    private String authorAvatar;
    private String commentContent;
    private String articleUrl;
    private long textId;
    private String beforeComment;

    /**
     * Used only when no article URL was passed in. The QR code stays empty if the server returns
     * no share info.
     */
    private void loadShareQrCode() {
        showLoading();
        ApiService api = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("textId", textId + "");
        String sign = SignUtils.sign("/background/text/forward/info/", params);
        params.put("sign", sign);
        api.getArticleForwardInfo(params).enqueue(new ApiCallback<ShareInfo>() {
            @Override
            public void onSuccess(String msg, ShareInfo shareInfo) {
                if (shareInfo != null) {
                    // These are the same QR arguments as the local path in initListener, so both
                    // routes draw the same style of code.
                    Bitmap qrcodeBm = QrCodeUtils.create(shareInfo.getLink(), 800, 800, "UTF-8",
                            "L", "0", ColorUtils.getColor(R.color.colorPrimary),
                            ColorUtils.getColor(R.color.white), null, 0.0f, null);
                    qrcodeIv.setImageBitmap(qrcodeBm);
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
     * Fire-and-forget: both callbacks are empty, so a failed report leaves no trace and does not
     * stop sharing. Only the common parameters and the sign are sent.
     */
    private void reportShareFinished() {
        ApiService api = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();
        String sign = SignUtils.sign("/tasks/finish/share", params);
        params.put("sign", sign);
        api.finishShareTask(params).enqueue(new ApiCallback() {
            @Override
            public void onSuccess(String msg, Object o) {

            }

            @Override
            public void onFail(long errorCode, String msg) {

            }
        });
    }

    @OnClick({R.id.wechatIv, R.id.wechatCircleIv, R.id.saveIv, R.id.moreIv, R.id.cancelTv})
    public void onViewClicked(View view) {
        // Reported for every button except cancel, before anything is shared.
        if (view.getId() != R.id.cancelTv) {
            reportShareFinished();
        }
        Bitmap bitmap = null;
        UMImage image = null;
        if (view.getId() != R.id.cancelTv) {
            // Captured once per tap and reused by every branch below. Cancel leaves both bitmap
            // and image null.
            bitmap = captureScrollView(nestedScrollView);
            File file = new File(imagePath);
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdir();
            }
            Logger.d("已保存到：" + file.getPath());
            ImageUtils.save(bitmap, file.getPath(), Bitmap.CompressFormat.JPEG);
            // The share image is built from the saved file, with the launcher icon as its
            // thumbnail.
            image = new UMImage(activity, new File(imagePath));
            image.setThumb(new UMImage(activity, R.mipmap.ic_launcher));
        }
        switch (view.getId()) {
            case R.id.wechatIv:
                new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(image).setCallback(shareListener).share();
                break;
            case R.id.wechatCircleIv:
                new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(image).setCallback(shareListener).share();
                break;
            case R.id.saveIv: {
                // Save picks a new timestamped path, so each save writes a separate file next to
                // the one just written above. Later taps reuse this new path.
                imagePath = Environment.getExternalStorageDirectory() + "/acmesport/" + System.currentTimeMillis() + ".jpg";
                File file = new File(imagePath);
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdir();
                }
                ToastUtils.showToast("已保存到：" + file.getPath());
                ImageUtils.save(bitmap, file.getPath(), Bitmap.CompressFormat.JPEG);
                // 尝试把图片添加进媒体库
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri contentUri = Uri.fromFile(file);
                mediaScanIntent.setData(contentUri);
                // The scan broadcast makes the saved file visible to gallery apps.
                context.sendBroadcast(mediaScanIntent);
                break;
            }
            case R.id.moreIv: {
                File file = new File(imagePath);
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdir();
                }
                // The system share sheet gets a FileProvider content URI rather than a file URI.
                // The file at the current imagePath is written again before the chooser opens.
                Uri uri = FileProvider.getUriForFile(this, FileProviderUtils.AUTHORITY, file);
                ImageUtils.save(bitmap, file.getPath(), Bitmap.CompressFormat.JPEG);
                // 尝试把图片添加进媒体库
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                mediaScanIntent.setData(Uri.fromFile(file));
                context.sendBroadcast(mediaScanIntent);
                Logger.d("uri: " + uri);
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/jpeg");
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                startActivity(Intent.createChooser(shareIntent, "分享"));
                break;
            }
            case R.id.cancelTv:
                activity.finish();
                break;
        }
        // Recycled at the end of every tap that captured one, since the next tap makes a new
        // bitmap.
        if (bitmap != null) {
            bitmap.recycle();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView() {
        // Without extras every field stays null or 0, which leaves the card's text empty and
        // textId at 0.
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            shareTitle = bundle.getString("title", "");
            authorName = bundle.getString("authorName", "");
            authorAvatar = bundle.getString("authorAvatar", "");
            commentContent = bundle.getString("commentContent", "");
            articleUrl = bundle.getString("articleUrl", "");
            textId = bundle.getLong("textId", 0);
            beforeComment = bundle.getString("beforeComment", "");
        }
        articleTitleTv.setText(shareTitle);
        authorNameTv.setText(authorName);
        commentContentTv.setText(commentContent);
        ImageLoader.loadImage(this, authorAvatar, authorIv);
        // The preceding-comment line is hidden when that extra is absent or empty.
        if (StringUtils.isEmpty(beforeComment)) {
            beforeCommentTv.setVisibility(View.GONE);
        } else {
            beforeCommentTv.setVisibility(View.VISIBLE);
            beforeCommentTv.setText(beforeComment);
        }
    }

    @Override
    public void initListener() {
        // isTrimEmpty treats null, empty and whitespace-only URLs alike, so all three fall back to
        // the server link.
        if (StringUtils.isTrimEmpty(articleUrl)) {
            loadShareQrCode();
        } else {
            Bitmap qrcodeBm = QrCodeUtils.create(articleUrl, 800, 800, "UTF-8",
                    "L", "0", ColorUtils.getColor(R.color.colorPrimary),
                    ColorUtils.getColor(R.color.white), null, 0.0f, null);
            qrcodeIv.setImageBitmap(qrcodeBm);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_discover_comment_share;
    }

}
