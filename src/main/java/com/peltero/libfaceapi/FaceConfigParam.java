/*
 * Mutable holder for an API key, a secret and a JSON string of action detection parameters. It
 * also holds string constants that name face and head actions such as blinking, head turns,
 * nodding, shaking and mouth opening.
 */
package com.peltero.libfaceapi;

public class FaceConfigParam {
    /**
     * Each constant's value equals its own name.
     */
    public static final String BLINK = "BLINK";
    public static final String HEAD_DOWN = "HEAD_DOWN";
    public static final String HEAD_LEFT = "HEAD_LEFT";
    public static final String HEAD_RIGHT = "HEAD_RIGHT";
    public static final String HEAD_UP = "HEAD_UP";
    public static final String NOD_HEAD = "NOD_HEAD";
    public static final String OPEN_MOUTH = "OPEN_MOUTH";
    //摇头
    public static final String SHAKE_HEAD = "SHAKE_HEAD";
    //应用key
    private String apiKey;
    //密钥
    private String apiSecret;
    //动作检测参数
    private String faceParamJson;

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public String getApiSecret() {
        return apiSecret;
    }

    public void setApiSecret(String apiSecret) {
        this.apiSecret = apiSecret;
    }

    public String getFaceParamJson() {
        return faceParamJson;
    }

    /**
     * Stored as a raw string; nothing here parses or validates it.
     */
    public void setFaceParamJson(String faceParamJson) {
        this.faceParamJson = faceParamJson;
    }
}
