package com.shuyu.gsyvideoplayer.listener;

import android.view.View;

/** Stand-in for GSYVideoPlayer (not served): told when the fullscreen lock button locks or unlocks. */
public interface LockClickListener {
    void onClick(View view, boolean lock);
}
