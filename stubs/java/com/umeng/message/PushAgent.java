package com.umeng.message;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Umeng push (com.umeng.umsdk:push, Umeng's own repository, not served): a plain
 * stand-in; no push service runs here, so app starts are only logged.
 */
public class PushAgent {
    private static PushAgent instance;
    private final Context context;

    private PushAgent(Context context) {
        this.context = context;
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    public void onAppStart() {
        Log.d("PushAgent", "app start " + context.getPackageName());
    }
}
