package com.shuyu.gsyvideoplayer;

import android.content.Context;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for GSYVideoPlayer's GSYVideoManager (not served): keeps the players that are playing, so
 * that all can be released at once and a fullscreen player can be brought back.
 */
public class GSYVideoManager {
    private static final List<StandardGSYVideoPlayer> players = new ArrayList<>();

    public static void register(StandardGSYVideoPlayer player) {
        if (!players.contains(player)) {
            players.add(player);
        }
    }

    public static void unregister(StandardGSYVideoPlayer player) {
        players.remove(player);
    }

    public static void releaseAllVideos() {
        for (StandardGSYVideoPlayer player : new ArrayList<>(players)) {
            player.release();
        }
    }

    /** Brings a fullscreen player back into its place; false when none is fullscreen. */
    public static boolean backFromWindowFull(Context context) {
        for (StandardGSYVideoPlayer player : new ArrayList<>(players)) {
            if (player.isIfCurrentIsFullscreen()) {
                player.backFromFull();
                return true;
            }
        }
        return false;
    }
}
