/*
 * Holds the latest app version details: a numeric version, a version name, a download address,
 * release notes and a force flag.
 */
package com.renvovio.sport.bean;

/**
 * 版本更新：接口 /acquire/new/version/info/ 返回的数据。
 */
public class VersionUpdateInfo {
    private int version;
    private String downloadUrl;
    /**
     * isForce is an int flag rather than a boolean, and its values are not defined here.
     */
    private int isForce;
    private String versionName;
    private String content;

    public int getVersion() {
        return version;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public int getIsForce() {
        return isForce;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getContent() {
        return content;
    }
}
