/*
 * Holds one static Context that WalletManager sets through init before each flow starts;
 * getContext returns null until then.
 */
package com.peltero.facepaysdk.helper;

import android.content.Context;

public class ApplicationHelper {

    private static Context instance;

    private static class SingleHolder {
        private static final ApplicationHelper instance = new ApplicationHelper();
    }

    public static ApplicationHelper getInstance() {
        return SingleHolder.instance;
    }

    public Context getContext() {
        return instance;
    }

    public void init(Context context) {
        instance = context;
    }

}
