/*
 * Holds one host-supplied JSON string in a lazily created singleton. It is null until
 * setCustomJson is called.
 */
package com.peltero.facepaysdk.manager;

/**
 * 保存宿主设置的定制化 JSON，页面在 getPhoneInfo 时作为 customJson 传给 H5
 */
public class CustomJsonManager {

    private String customJson;

    /**
     * The JVM initializes this holder on the first getInstance call and creates the instance only
     * once.
     */
    private static class SingleHolder {
        static final CustomJsonManager instance = new CustomJsonManager();
    }

    public static CustomJsonManager getInstance() {
        return SingleHolder.instance;
    }

    public String getCustomJson() {
        return customJson;
    }

    public void setCustomJson(String customJson) {
        this.customJson = customJson;
    }
}
