/*
 * A lazily created singleton that reports whether the app lacks runtime permissions. It checks
 * through the context held by ApplicationHelper, so that context must be set before any check.
 */
package com.peltero.facepaysdk.manager;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.peltero.facepaysdk.helper.ApplicationHelper;

public class PermissionManager {
    public static PermissionManager getInstance() {
        return SingleHolder.instance;
    }

    //私有化构造函数
    private PermissionManager() {
    }

    private boolean lacksPermission(String permission) {
        return ContextCompat.checkSelfPermission(ApplicationHelper.getInstance().getContext(), permission) ==
                PackageManager.PERMISSION_DENIED;
    }

    /**
     * Returns true as soon as any listed permission is denied. With no arguments it returns false.
     */
    public boolean lacksPermissions(String ... permissions) {
        for (String permission : permissions) {
            if (lacksPermission(permission)) {
                return true;
            }
        }
        return false;
    }

    public boolean lacksPermissions(String permission) {
        return lacksPermission(permission);
    }

    //内部类用于实现单例模式
    private static class SingleHolder {
        /**
         * The holder class is initialized only on the first getInstance call, so one instance is
         * created, and only when first needed.
         */
        static final PermissionManager instance = new PermissionManager();
    }

}
