/*
 * Binds VideoPlayerActivity's two view fields to views looked up by ID in the given root;
 * findRequiredViewAsType fails if a view is absent or of another type. unbind sets both fields to
 * null again.
 */
package com.renvovio.sport.module.community;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvovio.sport.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class VideoPlayerActivity_ViewBinding implements Unbinder {
  private VideoPlayerActivity target;

  public VideoPlayerActivity_ViewBinding(VideoPlayerActivity target, View source) {
    this.target = target;

    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.videoPlayer, "field 'videoPlayer'", StandardGSYVideoPlayer.class);
    target.playActivityLayout = Utils.findRequiredViewAsType(source, R.id.play_activity_layout, "field 'playActivityLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    VideoPlayerActivity target = this.target;
    // Bindings can be cleared once; the target is dropped on the first unbind, so a second unbind
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPlayer = null;
    target.playActivityLayout = null;
  }
}
