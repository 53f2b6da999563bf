/*
 * Process-wide configuration singleton holding the SDK's environment, face clarity, screen style,
 * WeChat ids, mini-program mode and background dim flag. The fields are plain, unsynchronized
 * values, written by WalletManager's setters and read through the getters. WalletManager reads
 * style to choose which activity each face flow opens.
 */
package com.peltero.facepaysdk.manager;

public class EnvironmentManager {

    private int currentEnvironment;
    private int faceClarity = 0;

    /**
     * setCurrentStyle and setStyle both write this field, and WalletManager uses setCurrentStyle.
     * WalletManager tests only for 0, so every non-zero value behaves like 1.
     */
    private int style = 0;//0 横屏  1竖屏

    private String wxOriginalId;
    private String wxAppid;

    private boolean miniProgramTypeTest = false;//SDK默认小程序为正式环境
    /**
     * Defaults to true, while the other flags and numbers start at false or zero.
     */
    private boolean backDim = true;


    private static class SingleHolder {
        static final EnvironmentManager instance = new EnvironmentManager();
    }

    public static EnvironmentManager getInstance() {
        return SingleHolder.instance;
    }

    public int getCurrentEnvironment() {
        return currentEnvironment;
    }

    public int getFaceClarity() {
        return faceClarity;
    }

    public int getStyle() {
        return style;
    }

    public String getWxAppid() {
        return wxAppid;
    }

    public String getWxOriginalId() {
        return wxOriginalId;
    }

    public boolean isBackDim() {
        return backDim;
    }

    public boolean isMiniProgramTypeTest() {
        return miniProgramTypeTest;
    }

    public void setBackDim(boolean backDim) {
        this.backDim = backDim;
    }

    public void setCurrentEnvironment(int currentEnvironment) {
        this.currentEnvironment = currentEnvironment;
    }

    public void setCurrentStyle(int style) {
        this.style = style;
    }

    public void setFaceClarity(int faceClarity) {
        this.faceClarity = faceClarity;
    }

    public void setMiniProgramTypeTest(boolean miniProgramTypeTest) {
        this.miniProgramTypeTest = miniProgramTypeTest;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public void setWxAppid(String wxAppid) {
        this.wxAppid = wxAppid;
    }

    public void setWxOriginalId(String wxOriginalId) {
        this.wxOriginalId = wxOriginalId;
    }
}
