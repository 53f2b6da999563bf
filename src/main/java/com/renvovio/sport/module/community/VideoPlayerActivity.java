/*
 * Plays one video full screen. initView reads the video and cover-image URLs from the launching
 * intent's extras, then builds the player, which starts playing at once. An OrientationUtils
 * helper is created during that setup and shared by two paths: the fullscreen button, which
 * rotates the screen rather than entering the player's own fullscreen, and onBackPressed, which
 * rotates back first. Lifecycle callbacks pause and resume the player, and onDestroy releases all
 * videos and the orientation listener.
 */
package com.renvovio.sport.module.community;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.ScreenUtils;
import com.renvovio.sport.R;
import com.renvovio.sport.module.base.BaseActivity;
import com.renvovio.sport.utils.ImageLoader;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * 播放视频 Activity 全屏的形式
 */
public class VideoPlayerActivity extends BaseActivity {
    @BindView(R.id.videoPlayer)
    StandardGSYVideoPlayer videoPlayer;
    @BindView(R.id.play_activity_layout)
    RelativeLayout playActivityLayout;
    private String videoUrl;
    private String firstFrameImageUrl;
    OrientationUtils orientationUtils;

    /**
     * 初始化视频播放器
     */
    private void initVideoPlayer() {
        videoPlayer.setUp(videoUrl, true, "");
        // 设置封面图片
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The cover is loaded into a new ImageView, which is then handed to the player as its
        // thumbnail.
        ImageLoader.loadImage(context, firstFrameImageUrl, imageView);
        videoPlayer.setThumbImageView(imageView);
        // 增加title
        videoPlayer.getTitleTextView().setVisibility(View.VISIBLE);
        // 设置返回键
        videoPlayer.getBackButton().setVisibility(View.VISIBLE);
        // 设置旋转
        orientationUtils = new OrientationUtils(this, videoPlayer);
        // 设置全屏按键功能,这是使用的是选择屏幕，而不是全屏
        videoPlayer.getFullscreenButton().setOnClickListener(v -> onFullscreenClick(v));
        // 设置是否开启非全屏下的滑动动作
        videoPlayer.setIsTouchWiget(true);
        // 设置返回按键功能
        videoPlayer.getBackButton().setOnClickListener(v -> onBackClick(v));
        // Playback starts only after the cover, buttons and listeners are in place.
        videoPlayer.startPlayLogic();
    }

    private void onFullscreenClick(View v) {
        // Toggles the screen orientation; onBackPressed reaches this same path through
        // performClick to leave landscape.
        orientationUtils.resolveByClick();
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    /**
     * In landscape the first back press only rotates back and returns; the next press clears the
     * player callbacks and closes the activity. orientationUtils is used without a null check
     * here, so initView must already have run.
     */
    @Override
    public void onBackPressed() {
        //先返回正常状态
        if (orientationUtils.getScreenType() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            videoPlayer.getFullscreenButton().performClick();
            return;
        }
        //释放所有
        videoPlayer.setVideoAllCallBack(null);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initVideoPlayer created
        // orientationUtils.
        GSYVideoManager.releaseAllVideos();
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoPlayer.onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoPlayer.onVideoResume();
    }

    @Override
    protected void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_layout_play;
    }

    @Override
    public void initView() {
        // 设置为全屏
        ScreenUtils.setFullScreen(this);
        // Without extras both URLs stay null, and the player is still set up with them.
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle extras = getIntent().getExtras();
            videoUrl = extras.getString("videoUrl");
            firstFrameImageUrl = extras.getString("firstFrameImageUrl");
        }
        initVideoPlayer();
    }

    @Override
    public void initListener() {

    }
}
