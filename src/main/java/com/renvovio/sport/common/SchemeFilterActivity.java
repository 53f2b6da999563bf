/*
 * Receives a deep-link Intent and hands its data URI to ARouter for navigation. If no MainActivity
 * is open on ActivityStack, it first starts one so that screen is launched before the routed page.
 * It shows no UI of its own and finishes at once.
 */
package com.renvovio.sport.common;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.renvovio.sport.module.base.ActivityStack;
import com.renvovio.sport.module.home.MainActivity;

import com.orhanobut.logger.Logger;

/**
 * 根据 scheme 做页面改变的中转
 *
 */
public class SchemeFilterActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        //用第三个应用调起 app 这个界面没有
        if (!ActivityStack.getInstance().isActivityOpen(MainActivity.class)) {
            startActivity(new Intent(this, MainActivity.class));
        }
        Uri uri = getIntent().getData();
        // Assumes the launching Intent carries a data URI, since toString is called on it
        // directly.
        Logger.d("uri: " + uri.toString());
        ARouter.getInstance().build(uri).navigation();
        finish();
    }
}
