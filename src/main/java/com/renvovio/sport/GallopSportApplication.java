/*
 * Sets itself as a static instance in onCreate, initializes utility, logging, image-viewer and
 * routing libraries, and counts activities through lifecycle callbacks. The two counters, the
 * buffered match socket messages, the shopping cart and the single goal notification are exposed
 * to every page as process-wide state.
 */
package com.renvovio.sport;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.github.piasy.biv.BigImageViewer;
import com.github.piasy.biv.loader.glide.GlideImageLoader;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.renvovio.sport.adapter.ShoppingCart;
import com.renvovio.sport.bean.MatchSocketMessageInfo;

/**
 * 应用入口
 */
public class GallopSportApplication extends Application {
    /**
     * Set in onCreate. Before that, getInstance returns null and getAppContext throws
     * NullPointerException.
     */
    private static GallopSportApplication instance;
    /**
     * Changed only by the lifecycle callbacks below, on the main thread, without synchronization:
     * a resume adds one and a pause subtracts one.
     */
    private static int activityCount;
    /**
     * Started minus stopped activities. It reaches 0 once no activity is visible.
     */
    private static int startedActivityCount;
    private static final String MESSAGE_CHANNEL_ID = "match_message";
    /**
     * Fixed id, so each new goal notification replaces the one still showing, and
     * cancelMessageNotification removes it.
     */
    private static final int MESSAGE_NOTIFICATION_ID = 1001;
    private final ShoppingCart shoppingCart = new ShoppingCart();
    /** 即时比分页不在前台时留下的比赛 socket 消息，页面回到前台时重放 */
    private final java.util.List<com.renvovio.sport.bean.MatchSocketMessageInfo> matchSocketMessages = new java.util.ArrayList<>();

    /**
     * Returns the live list rather than a copy, so callers that add to it change the buffer
     * itself.
     */
    public java.util.List<com.renvovio.sport.bean.MatchSocketMessageInfo> getMatchSocketMessages() {
        return matchSocketMessages;
    }

    public void clearMatchSocketMessages() {
        matchSocketMessages.clear();
    }

    public static GallopSportApplication getInstance() {
        return instance;
    }

    /**
     * 应用范围内的购物车，确认订单页从这里取商品和总价
     */
    public ShoppingCart getAdapter() {
        return shoppingCart;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    /**
     * 处于前台的页面数
     */
    public static int getActivityCount() {
        return activityCount;
    }

    /**
     * 已启动未停止的页面数
     */
    public static int getStartedActivityCount() {
        return startedActivityCount;
    }

    /**
     * 应用在后台时收到进球消息：发一条通知，点开回到应用
     */
    public void showMessageNotification(MatchSocketMessageInfo messageInfo) {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Channels exist only from API 26. Re-creating a channel whose id already exists keeps its
        // current settings, so creating it on every call does no harm.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(MESSAGE_CHANNEL_ID,
                    getString(R.string.match_message_channel), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // Null when the package has no launcher activity; the notification is then posted without
        // a tap action.
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, MESSAGE_CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(getString(R.string.match_goal_notification_title))
                .setContentText(getString(R.string.match_goal_notification_text, messageInfo.getHostScore(), messageInfo.getGuestScore()))
                .setAutoCancel(true);
        if (intent != null) {
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent. FLAG_IMMUTABLE is
            // required when targeting API 31 or higher.
            builder.setContentIntent(PendingIntent.getActivity(this, 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        manager.notify(MESSAGE_NOTIFICATION_ID, builder.build());
    }

    /**
     * 回到前台后收起进球通知
     */
    public void cancelMessageNotification() {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        manager.cancel(MESSAGE_NOTIFICATION_ID);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so that getInstance and getAppContext already work for the libraries
        // initialized below.
        instance = this;
        Utils.init(this);
        Logger.addLogAdapter(new AndroidLogAdapter());
        // 大图浏览（帖子图片、图片浏览器）的图片加载
        BigImageViewer.initialize(GlideImageLoader.with(this));
        // Loads the generated route roots, such as the app module's group table, so that ARouter
        // paths resolve.
        ARouter.init(this);
        // Registered in onCreate, before any activity is created, so the counters see every
        // activity.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                startedActivityCount++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
                activityCount++;
            }

            @Override
            public void onActivityPaused(Activity activity) {
                activityCount--;
            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedActivityCount--;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
