/*
 * Unlike the library, which plays through its manager's shared player and adds progress, seek and
 * gesture controls, this stub gives each view its own MediaPlayer and only back, title, fullscreen
 * and lock controls.
 */
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

/**
 * Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (com.shuyu:gsyVideoPlayer-java, not served by
 * the registry): a video view that plays its URL through Android's MediaPlayer on a TextureView,
 * with a thumb shown until playback starts, a top bar (back button, title), a fullscreen button and,
 * in fullscreen, a lock button. It reports its states to its VideoAllCallBack. Fullscreen moves the
 * player over the activity's content; backFromFull puts it back where it was.
 */
public class StandardGSYVideoPlayer extends FrameLayout implements TextureView.SurfaceTextureListener {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    private final TextureView textureView;
    private final FrameLayout thumbContainer;
    private final TextView titleTextView;
    private final ImageView backButton;
    private final ImageView fullscreenButton;
    private final ImageView lockButton;
    private MediaPlayer mediaPlayer;
    private Surface surface;
    private String url;
    private String title = "";
    private boolean cacheWithPlay;
    private int currentState = CURRENT_STATE_NORMAL;
    private boolean isTouchWiget = true;
    private boolean isTouchWigetFull = true;
    private boolean rotateViewAuto = true;
    private boolean lockLand;
    private boolean autoFullWithSize;
    private boolean showFullAnimation = true;
    private boolean needLockFull;
    private boolean locked;
    private boolean ifCurrentIsFullscreen;
    private ViewGroup normalParent;
    private int normalIndex;
    private ViewGroup.LayoutParams normalParams;
    private VideoAllCallBack videoAllCallBack;
    private LockClickListener lockClickListener;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        float density = context.getResources().getDisplayMetrics().density;
        int button = (int) (40 * density);
        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(this);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        thumbContainer = new FrameLayout(context);
        addView(thumbContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        LinearLayout top = new LinearLayout(context);
        top.setGravity(Gravity.CENTER_VERTICAL);
        backButton = new ImageView(context);
        backButton.setImageResource(android.R.drawable.ic_media_previous);
        top.addView(backButton, new LinearLayout.LayoutParams(button, button));
        titleTextView = new TextView(context);
        titleTextView.setTextColor(Color.WHITE);
        top.addView(titleTextView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(top, new LayoutParams(LayoutParams.MATCH_PARENT, button, Gravity.TOP));
        fullscreenButton = new ImageView(context);
        fullscreenButton.setImageResource(android.R.drawable.ic_menu_crop);
        fullscreenButton.setOnClickListener(v -> {
            if (ifCurrentIsFullscreen) {
                backFromFull();
            } else {
                startWindowFullscreen(getContext(), true, true);
            }
        });
        addView(fullscreenButton, new LayoutParams(button, button, Gravity.BOTTOM | Gravity.END));
        lockButton = new ImageView(context);
        lockButton.setImageResource(android.R.drawable.ic_lock_lock);
        lockButton.setVisibility(View.GONE);
        lockButton.setOnClickListener(v -> {
            locked = !locked;
            if (lockClickListener != null) {
                lockClickListener.onClick(v, locked);
            }
        });
        addView(lockButton, new LayoutParams(button, button, Gravity.CENTER_VERTICAL | Gravity.START));
        // Here a tap on the video toggles play and pause, while in the library isTouchWiget and
        // isTouchWigetFull govern slide gestures for volume, brightness and seeking.
        textureView.setOnClickListener(v -> {
            if (locked || !(ifCurrentIsFullscreen ? isTouchWigetFull : isTouchWiget)) {
                return;
            }
            if (currentState == CURRENT_STATE_PLAYING) {
                onVideoPause();
            } else if (currentState == CURRENT_STATE_PAUSE) {
                onVideoResume();
            } else if (currentState == CURRENT_STATE_NORMAL || currentState == CURRENT_STATE_AUTO_COMPLETE) {
                startPlayLogic();
            }
        });
    }

    /** Sets the video: its URL, whether to cache while playing, and its title. */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        this.url = url;
        // cacheWithPlay is only stored, and nothing is cached in this stub.
        this.cacheWithPlay = cacheWithPlay;
        this.title = title == null ? "" : title;
        titleTextView.setText(this.title);
        currentState = CURRENT_STATE_NORMAL;
        return url != null;
    }

    public void startPlayLogic() {
        if (url == null) {
            return;
        }
        releasePlayer();
        GSYVideoManager.register(this);
        mediaPlayer = new MediaPlayer();
        currentState = CURRENT_STATE_PREPAREING;
        try {
            mediaPlayer.setDataSource(url);
            if (surface != null) {
                mediaPlayer.setSurface(surface);
            }
            mediaPlayer.setOnPreparedListener(mp -> {
                mp.start();
                currentState = CURRENT_STATE_PLAYING;
                thumbContainer.setVisibility(View.GONE);
                if (videoAllCallBack != null) {
                    videoAllCallBack.onPrepared(url, title, this);
                }
            });
            mediaPlayer.setOnCompletionListener(mp -> {
                currentState = CURRENT_STATE_AUTO_COMPLETE;
                thumbContainer.setVisibility(View.VISIBLE);
                if (videoAllCallBack != null) {
                    videoAllCallBack.onAutoComplete(url, title, this);
                }
            });
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                onError();
                return true;
            });
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            onError();
        }
    }

    private void onError() {
        currentState = CURRENT_STATE_ERROR;
        if (videoAllCallBack != null) {
            videoAllCallBack.onPlayError(url, title, this);
        }
    }

    public int getCurrentState() {
        return currentState;
    }

    public void onVideoPause() {
        if (mediaPlayer != null && currentState == CURRENT_STATE_PLAYING) {
            mediaPlayer.pause();
            currentState = CURRENT_STATE_PAUSE;
        }
    }

    public void onVideoResume() {
        onVideoResume(true);
    }

    /** Continues after a pause; seek says whether to go back to where it paused (it stays there). */
    public void onVideoResume(boolean seek) {
        // seek is ignored here, while the library seeks back to the paused position when it is
        // true.
        if (mediaPlayer != null && currentState == CURRENT_STATE_PAUSE) {
            mediaPlayer.start();
            currentState = CURRENT_STATE_PLAYING;
        }
    }

    public void release() {
        releasePlayer();
        GSYVideoManager.unregister(this);
        currentState = CURRENT_STATE_NORMAL;
        thumbContainer.setVisibility(View.VISIBLE);
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Always this view, since fullscreen here moves this same view, while the library returns its
     * separate fullscreen player while one is shown.
     */
    public StandardGSYVideoPlayer getCurrentPlayer() {
        return this;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public void setThumbImageView(View view) {
        thumbContainer.removeAllViews();
        thumbContainer.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setIsTouchWiget(boolean isTouchWiget) {
        this.isTouchWiget = isTouchWiget;
    }

    public void setIsTouchWigetFull(boolean isTouchWigetFull) {
        this.isTouchWigetFull = isTouchWigetFull;
    }

    /**
     * rotateViewAuto, lockLand, autoFullWithSize and showFullAnimation are only stored by this
     * stub, and none of them changes what it does.
     */
    public void setRotateViewAuto(boolean rotateViewAuto) {
        this.rotateViewAuto = rotateViewAuto;
    }

    public void setLockLand(boolean lockLand) {
        this.lockLand = lockLand;
    }

    public void setAutoFullWithSize(boolean autoFullWithSize) {
        this.autoFullWithSize = autoFullWithSize;
    }

    public void setShowFullAnimation(boolean showFullAnimation) {
        this.showFullAnimation = showFullAnimation;
    }

    public void setNeedLockFull(boolean needLockFull) {
        this.needLockFull = needLockFull;
    }

    public void setVideoAllCallBack(VideoAllCallBack videoAllCallBack) {
        this.videoAllCallBack = videoAllCallBack;
    }

    public void setLockClickListener(LockClickListener lockClickListener) {
        this.lockClickListener = lockClickListener;
    }

    public boolean isIfCurrentIsFullscreen() {
        return ifCurrentIsFullscreen;
    }

    /** Moves the player over the activity's whole content. */
    public StandardGSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // The actionBar and statusBar flags are ignored and this view itself is moved into the
        // content, while the library builds a new player in the window's decor view and uses the
        // flags to hide those bars.
        if (ifCurrentIsFullscreen || !(context instanceof Activity) || !(getParent() instanceof ViewGroup)) {
            return this;
        }
        ViewGroup content = ((Activity) context).findViewById(android.R.id.content);
        normalParent = (ViewGroup) getParent();
        normalIndex = normalParent.indexOfChild(this);
        normalParams = getLayoutParams();
        normalParent.removeView(this);
        content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        ifCurrentIsFullscreen = true;
        GSYVideoManager.register(this);
        lockButton.setVisibility(needLockFull ? View.VISIBLE : View.GONE);
        if (videoAllCallBack != null) {
            videoAllCallBack.onEnterFullscreen(url, title, this);
        }
        return this;
    }

    /** Puts a fullscreen player back where it was. */
    public void backFromFull() {
        if (!ifCurrentIsFullscreen) {
            return;
        }
        ((ViewGroup) getParent()).removeView(this);
        normalParent.addView(this, normalIndex, normalParams);
        ifCurrentIsFullscreen = false;
        locked = false;
        lockButton.setVisibility(View.GONE);
        if (videoAllCallBack != null) {
            videoAllCallBack.onQuitFullscreen(url, title, this);
        }
    }

    /** Follows a rotation: landscape goes fullscreen, portrait comes back. */
    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils,
                                       boolean hideActionBar, boolean hideStatusBar) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            startWindowFullscreen(activity, hideActionBar, hideStatusBar);
        } else if (ifCurrentIsFullscreen) {
            backFromFull();
            if (orientationUtils != null) {
                orientationUtils.backToProtVideo();
            }
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(null);
        }
        surface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
