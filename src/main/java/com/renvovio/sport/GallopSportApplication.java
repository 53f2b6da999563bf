package com.renvovio.sport;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.renvovio.sport.adapter.ShoppingCart;

/**
 * 应用入口
 */
public class GallopSportApplication extends Application {
    private static GallopSportApplication instance;
    private static int activityCount;
    private static int startedActivityCount;
    private final ShoppingCart shoppingCart = new ShoppingCart();
    /** 即时比分页不在前台时留下的比赛 socket 消息，页面回到前台时重放 */
    private final java.util.List<com.renvovio.sport.bean.MatchSocketMessageInfo> matchSocketMessages = new java.util.ArrayList<>();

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

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Utils.init(this);
        Logger.addLogAdapter(new AndroidLogAdapter());
        ARouter.init(this);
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
