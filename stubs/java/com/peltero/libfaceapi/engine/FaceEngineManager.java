/*
 * Completes each capture from the frame bytes without judging any face. One of the init methods
 * must run first to store the listener, because frames are dropped while it is null or after
 * completion, and reset clears it so later frames are ignored until the next init. Liveness counts
 * one incoming frame per requested action and finishes on the frame after the last one.
 */
package com.peltero.libfaceapi.engine;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Base64;

import com.peltero.libfaceapi.FaceAction;
import com.peltero.libfaceapi.FaceApiManager;
import com.peltero.libfaceapi.FaceConfigParam;
import com.peltero.libfaceapi.FaceDetectListener;
import com.peltero.libfaceapi.FaceMotion;
import com.peltero.libfaceapi.FaceResultEnum;
import com.peltero.libfaceapi.FaceSrcData;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Stand-in for the face engine (a device library) that the capture screens load by class name
 * (FaceManagerUtil.getFaceManager()). Plain stand-in: it judges no face. Silent capture takes the
 * first preview frame it is sent as the best image; liveness walks through the actions asked for in
 * faceParamJson ("actions", e.g. "BLINK,SHAKE_HEAD"; BLINK when none), one frame per action, then
 * reports the next frame as the best image. Images are the frame bytes in Base64 under bestImage0.
 */
public class FaceEngineManager extends FaceApiManager {

    private FaceDetectListener listener;
    private FaceAction[] actions;
    private int actionIndex;
    private boolean finished;

    @Override
    public void initDetect(Activity activity, FaceConfigParam configParam, FaceDetectListener listener) {
        this.listener = listener;
        this.actions = null;
        this.finished = false;
    }

    @Override
    public void initLiveness(Activity activity, FaceConfigParam configParam, FaceDetectListener listener) {
        this.listener = listener;
        this.actions = readActions(configParam.getFaceParamJson());
        this.actionIndex = 0;
        this.finished = false;
        listener.onGuideHint(hintOf(actions[0]));
    }

    @Override
    public void sendData(FaceSrcData faceSrcData) {
        if (finished || listener == null || faceSrcData.getData() == null) {
            return;
        }
        finish(faceSrcData, new FaceAction[0]);
    }

    @Override
    public void sendLiveData(FaceSrcData faceSrcData) {
        if (finished || listener == null || actions == null || faceSrcData.getData() == null) {
            return;
        }
        if (actionIndex < actions.length) {
            listener.onActionSuccess();
            actionIndex++;
            if (actionIndex < actions.length) {
                listener.onGuideHint(hintOf(actions[actionIndex]));
            }
            return;
        }
        finish(faceSrcData, actions);
    }

    @Override
    public void reset() {
        listener = null;
        actions = null;
        actionIndex = 0;
        finished = false;
    }

    private void finish(FaceSrcData faceSrcData, FaceAction[] done) {
        finished = true;
        HashMap<String, String> images = new HashMap<>();
        images.put("bestImage0", Base64.encodeToString(faceSrcData.getData(), Base64.NO_WRAP));
        listener.onDetectCompletion(FaceResultEnum.OK, images, "", FaceMotion.NONE, done);
    }

    private static FaceAction[] readActions(String faceParamJson) {
        List<FaceAction> list = new ArrayList<>();
        try {
            if (!TextUtils.isEmpty(faceParamJson)) {
                JSONObject json = new JSONObject(faceParamJson);
                for (String name : json.optString("actions").split(",")) {
                    FaceAction action = actionOf(name.trim());
                    if (action != null) {
                        list.add(action);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (list.isEmpty()) {
            list.add(FaceAction.BLINK);
        }
        return list.toArray(new FaceAction[0]);
    }

    private static FaceAction actionOf(String name) {
        switch (name) {
            case FaceConfigParam.BLINK: return FaceAction.BLINK;
            case FaceConfigParam.OPEN_MOUTH: return FaceAction.MOUTH;
            case FaceConfigParam.NOD_HEAD: return FaceAction.HEADNOD;
            case FaceConfigParam.SHAKE_HEAD: return FaceAction.HEADYAW;
            case FaceConfigParam.HEAD_LEFT: return FaceAction.HEADLEFT;
            case FaceConfigParam.HEAD_RIGHT: return FaceAction.HEADRIGHT;
            case FaceConfigParam.HEAD_UP: return FaceAction.HEADUP;
            case FaceConfigParam.HEAD_DOWN: return FaceAction.HEADDOWN;
            default: return null;
        }
    }

    private static String hintOf(FaceAction action) {
        switch (action) {
            case BLINK: return "请眨眨眼";
            case MOUTH: return "请张张嘴";
            case HEADNOD: return "请点点头";
            case HEADYAW: return "请摇摇头";
            case HEADLEFT: return "请向左转头";
            case HEADRIGHT: return "请向右转头";
            case HEADUP: return "请抬头";
            default: return "请低头";
        }
    }
}
