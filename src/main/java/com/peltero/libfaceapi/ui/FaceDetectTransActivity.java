/*
 * Runs a front-camera face-detection screen whose detector class is loaded by name and configured
 * from a JSON string passed in the launch intent. A static launcher stores the result listener,
 * and onCreate builds the SurfaceView and registers a detection callback. startPreview, called
 * from onResume and surfaceChanged, opens and configures the camera, and each NV21 preview frame
 * is wrapped with its size, rotation and rectangles and sent to the detector. The first OK result
 * sets mIsCompletion, which makes later frames and callbacks return early; every reported result
 * hides the animation, notifies the listener and finishes. onPause and onStop release the camera
 * and unregister the surface callback.
 */
package com.peltero.libfaceapi.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.hardware.Camera.CameraInfo;
import android.hardware.Camera.ErrorCallback;
import android.hardware.Camera.PreviewCallback;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltero.libfaceapi.FaceAction;
import com.peltero.libfaceapi.FaceApiManager;
import com.peltero.libfaceapi.FaceConfigParam;
import com.peltero.libfaceapi.FaceDetectListener;
import com.peltero.libfaceapi.FaceMotion;
import com.peltero.libfaceapi.FaceResultEnum;
import com.peltero.libfaceapi.FaceSrcData;
import com.peltero.libfaceapi.R;
import com.peltero.libfaceapi.utils.APIUtils;
import com.peltero.libfaceapi.utils.CameraPreviewUtils;
import com.peltero.libfaceapi.utils.CameraUtils;
import com.peltero.libfaceapi.utils.FaceManagerUtil;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the surface holder callback, the camera preview callback and the camera
 * error callback, so surface, frame and camera events all arrive on this instance.
 */
public class FaceDetectTransActivity extends Activity implements SurfaceHolder.Callback, PreviewCallback, ErrorCallback {
    public static final String TAG = FaceDetectTransActivity.class.getSimpleName();

    public static final String DETECT_CONFIG = "FaceOptions";
    /**
     * Intent key for the clarity int; onCreate falls back to 1 when it is absent, as with the
     * three-argument startMe.
     */
    public static final String FACE_CLARITY = "face_clarity";
    public static final String DETECT_NAME_HINT = "detect_name_hint";

    /**
     * Intent key for the JSON string, which is both handed to the detector config and parsed for
     * an optional "title".
     */
    public static final String FACE_PARAM_JSON = "faceParamJson";

    /**
     * Static, so it outlives the activity instance and is replaced by each startMe call; results
     * go to the listener of the most recent launch.
     */
    private static FaceScanResultListener faceScanResultListener;

    private String faceParamJson;

    /**
     * 显示区域相关
     */
    protected View mRootView;                  // 整体布局
    protected SurfaceView mSurfaceView;        // surfaceview
    protected FrameLayout mFrameLayout;        // 布局框
    protected ImageView mCloseView;            // 关闭显示

    /**
     * Set in startPreview to (0, 0, previewWidth, previewHeight); the next rect holds the same
     * size with width and height swapped, e.g. 640x480 becomes 480x640.
     */
    private Rect mPreviewRect = new Rect();
    private Rect mPreviewRectBaidu = new Rect();
    protected int mDisplayWidth = 0;        // 屏幕宽度
    protected int mDisplayHeight = 0;        // 屏幕高度
    protected int mSurfaceWidth = 0;        // surface宽度
    protected int mSurfaceHeight = 0;        // surface高度
    protected SurfaceHolder mSurfaceHolder;    // SurfaceHolder对象
    protected volatile boolean mIsEnableSound = false;// 声音是否可用
    protected Drawable mTipsIcon;        // 贴士图标
    protected HashMap<String, String> mBase64ImageMap = new HashMap<>();
    protected boolean mIsCreateSurface = false;    // 是否mCreateSurface
    /**
     * Volatile because it is read in the preview callback and the detection callback; it only
     * turns true, on an OK result.
     */
    protected volatile boolean mIsCompletion = false;    // 是否已经执行完成

    /**
     * camera相关
     */
    protected int mCameraId;                    // cid
    protected Camera mCamera;                    // 相机对象
    protected Camera.Parameters mCameraParam;    // 相机参数
    protected int mPreviewWidth;                // camera支持的预览宽度
    protected int mPreviewHight;                // camera支持的预览高度
    protected int mPreviewDegree;                // 拍照旋转的角度
    /**
     * Scaled by 1000 in selectPreviewFpsRange, so 24 fps is matched against 24000.
     */
    private float mRequestedFps = 24F;            // 每秒传递给回调的帧数
    /**
     * face api
     */
    private FaceApiManager faceApiManager;

    /**
     * Camera image rotation relative to the display, without the front-camera mirror compensation;
     * written by displayOrientation and sent with every frame.
     */
    private int rotationDegrees;
    /**
     * Negative shrinks the preview surface to 1x1 px; 1 or more also swaps the middle frame
     * background.
     */
    private int mFaceClarity = 1;//人脸识别清晰度
    /**
     * Replaced by the real display density in onCreate and used to size the preview as an 80dp
     * square.
     */
    private float mDensity = 3.0f;

    private String customTitle;

    /**
     * 关闭自动检测动画
     */
    private void closeAnimDetect() {
        // Hiding the surface view also hides the live preview once a result arrives.
        if (mSurfaceView.getVisibility() == View.VISIBLE) {
            mSurfaceView.setVisibility(View.GONE);
        }
        findViewById(R.id.rl_anim_face).setVisibility(View.GONE);
        findViewById(R.id.tv_face_hint).setVisibility(View.GONE);
    }

    /**
     * 计算相机预览的显示角度，并记录图像旋转角度
     */
    private int displayOrientation(Context context) {
        WindowManager windowManager = (WindowManager) (context.getSystemService(Context.WINDOW_SERVICE));
        int rotation = windowManager.getDefaultDisplay().getRotation();// 获取当前角度
        switch (rotation) {
            case Surface.ROTATION_0:
                rotation = 0;
                break;
            case Surface.ROTATION_90:
                rotation = 90;
                break;
            case Surface.ROTATION_180:
                rotation = 180;
                break;
            case Surface.ROTATION_270:
                rotation = 270;
                break;
            default:
                rotation = 0;
                break;
        }
        // Fallback when hasGingerbread is false: the inverse of the screen rotation, with
        // rotationDegrees left unchanged.
        int result = (0 - rotation + 360) % 360;
        // 获取相机信息
        if (APIUtils.hasGingerbread()) {
            CameraInfo cameraInfo = new CameraInfo();
            Camera.getCameraInfo(this.mCameraId, cameraInfo);
            if (cameraInfo.facing == CameraInfo.CAMERA_FACING_FRONT) {
                // Front camera example: sensor orientation 270 with screen rotation 0 gives
                // rotationDegrees 270 and a display orientation of (360 - 270) % 360 = 90.
                result = (cameraInfo.orientation + rotation) % 360;
                this.rotationDegrees = result;
                result = (360 - result) % 360;  // compensate the mirror
            } else { // back-facing
                // Back camera example: sensor orientation 90 with screen rotation 90 gives (90 -
                // 90 + 360) % 360 = 0.
                result = (cameraInfo.orientation - rotation + 360) % 360;
                this.rotationDegrees = result;
            }
        }
        return result;
    }

    /**
     * 初始化自动检测动画
     */
    private void initAnimDetect() {
        findViewById(R.id.rl_anim_face).setVisibility(View.VISIBLE);
        findViewById(R.id.tv_face_hint).setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(customTitle))
            ((TextView) findViewById(R.id.tv_face_hint)).setText(customTitle);

        View view = findViewById(R.id.v_face_detect);
        AnimationDrawable drawable = (AnimationDrawable) view.getBackground();
        if (drawable != null && !drawable.isRunning()) {
            drawable.start();
        }
    }

    /**
     * Returns the first front-facing camera, or camera 0 when none faces front, and null when the
     * device has no camera. It sets mCameraId, which displayOrientation reads, so it must run
     * before that method.
     */
    private Camera open() {
        int numCameras = Camera.getNumberOfCameras();
        if (numCameras == 0) {
            return null;
        }
        int index = 0;
        while (index < numCameras) {
            CameraInfo cameraInfo = new CameraInfo();
            Camera.getCameraInfo(index, cameraInfo);
            if (cameraInfo.facing == CameraInfo.CAMERA_FACING_FRONT) {
                break;
            }
            index++;
        }

        Camera camera;
        if (index < numCameras) {
            camera = Camera.open(index);
            mCameraId = index;
        } else {
            camera = Camera.open(0);
            mCameraId = 0;
        }

        return camera;
    }

    /**
     * Worked example with 24 fps: range [15000, 30000] scores 9000 + 6000 = 15000, while [24000,
     * 24000] scores 0 and wins. Because the comparison is strict, ties keep the earlier range; an
     * empty list returns null.
     */
    private int[] selectPreviewFpsRange(Camera camera, float desiredPreviewFps) {
        // The camera API uses integers scaled by a factor of 1000 instead
        // of floating-point frame rates.
        int desiredPreviewFpsScaled = (int) (desiredPreviewFps * 1000.0f);

        // The best range is the one that minimizes the sum of the differences
        // between the desired value and the upper and lower bounds of the range.
        int[] selectedFpsRange = null;
        int minDiff = Integer.MAX_VALUE;
        List<int[]> ranges = camera.getParameters().getSupportedPreviewFpsRange();
        for (int[] range : ranges) {
            int deltaMinFps = desiredPreviewFpsScaled - range[Camera.Parameters.PREVIEW_FPS_MIN_INDEX];
            int deltaMaxFps = desiredPreviewFpsScaled - range[Camera.Parameters.PREVIEW_FPS_MAX_INDEX];
            int diff = Math.abs(deltaMinFps) + Math.abs(deltaMaxFps);
            if (diff < minDiff) {
                selectedFpsRange = range;
                minDiff = diff;
            }
        }
        return selectedFpsRange;
    }

    /**
     * @param context 上下文
     */
    public static void startMe(Context context, String faceParamJson, FaceScanResultListener listener) {
        // The listener is kept in the static field rather than in the intent; clarity is not put,
        // so onCreate uses the default of 1.
        faceScanResultListener = listener;
        Intent intent = new Intent(context, FaceDetectTransActivity.class);
        intent.putExtra(FACE_PARAM_JSON, faceParamJson);
        context.startActivity(intent);
    }

    /**
     * @param context 上下文
     */
    public static void startMe(Context context, int faceClarity, String faceParamJson, FaceScanResultListener listener) {
        // Same as the other launcher, but also passes the clarity value.
        faceScanResultListener = listener;
        Intent intent = new Intent(context, FaceDetectTransActivity.class);
        intent.putExtra(FACE_PARAM_JSON, faceParamJson);
        intent.putExtra(FACE_CLARITY, faceClarity);
        context.startActivity(intent);
    }

    @Override
    public void finish() {
        super.finish();
    }


    @Override
    public void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_face_detect_trans);
        mFaceClarity = getIntent().getIntExtra(FACE_CLARITY, 1);
        faceParamJson = getIntent().getStringExtra(FACE_PARAM_JSON);
        // A JSON parse failure is only logged; detection goes on with the layout's default hint
        // text.
        try {
            JSONObject jsonObject = new JSONObject(faceParamJson);
            if (jsonObject.has("title")) {
                customTitle = jsonObject.getString("title");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        initAnimDetect();

        DisplayMetrics display = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(display);
        mDensity = display.density;
        mDisplayWidth = display.widthPixels;
        mDisplayHeight = display.heightPixels;
        this.setFinishOnTouchOutside(false);        // 屏蔽外部触摸

        try {
            // The detector class name comes from FaceManagerUtil. Any reflection failure finishes
            // the activity before the views and the listener are set up, which leaves
            // faceApiManager null.
            faceApiManager = (FaceApiManager) Class.forName(FaceManagerUtil.getFaceManager()).newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            finish();
            return;
        }
        {
            mRootView = findViewById(R.id.detect_root_layout);

            // ============================ 动态添加SurfaceView ===================================
            mFrameLayout = (FrameLayout) mRootView.findViewById(R.id.detect_surface_layout);
            mSurfaceView = new SurfaceView(FaceDetectTransActivity.this);
            mSurfaceHolder = mSurfaceView.getHolder();
            mSurfaceHolder.setSizeFromLayout();
            mSurfaceHolder.addCallback(FaceDetectTransActivity.this);
            mSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
            // Starts at full display size; startPreview later replaces these params with the 80dp
            // square or the 1x1 size.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(mDisplayWidth, mDisplayHeight, Gravity.CENTER);
            mSurfaceView.setLayoutParams(layoutParams);
            mFrameLayout.addView(mSurfaceView);
            // ================================================================================

            mCloseView = (ImageView) mRootView.findViewById(R.id.detect_close);
            if (mBase64ImageMap != null) {
                mBase64ImageMap.clear();
            }


            FaceConfigParam configParam = new FaceConfigParam();
            configParam.setFaceParamJson(faceParamJson);
            // The callback runs the end of the flow: it hides the animation, reports to the static
            // listener and closes the activity.
            faceApiManager.initDetect(this, configParam, new FaceDetectListener() {

                @Override
                public void onDetectCompletion(FaceResultEnum status, HashMap<String, String> base64Map, String desc,
                                               FaceMotion faceMotion, FaceAction[] faceActions) {
                    // Drops any callback that arrives after a successful result has already been
                    // reported.
                    if (mIsCompletion) {
                        return;
                    }

                    closeAnimDetect();

                    // Only OK marks completion and passes the base64 image map with an empty
                    // message; failures pass the description with a retry suffix and the motion
                    // value.
                    if (status == FaceResultEnum.OK) {
                        mIsCompletion = true;
                        if (faceScanResultListener != null)
                            faceScanResultListener.faceResult(base64Map, "");
                    } else {
                        if (faceScanResultListener != null)
                            faceScanResultListener.faceScanFailed(desc + "，请重试", faceMotion);
                    }
                    // Every reported result, success or failure, closes the screen, so a retry
                    // needs a new launch.
                    finish();
                }

                @Override
                public void onGuideHint(String desc) {
                }

                @Override
                public void onTipHint(String realViewDes) {
                }

                @Override
                public void onActionSuccess() {

                }
            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Consumes the back key so detection cannot be left that way; all other keys keep
            // default handling.
            case KeyEvent.KEYCODE_BACK:
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Releases the camera on every pause; onResume reopens it through startPreview.
        stopPreview();
    }


    @Override
    public void onError(int error, Camera camera) {
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Once a result is accepted, frames are no longer sent to the detector.
        if (mIsCompletion) {
            return;
        }
        if (faceApiManager != null) {
            // Since both preview rects start at the origin, these per-frame rects equal their
            // sources, so the detector never holds this activity's own Rect objects.
            Rect rect = new Rect(0, 0, mPreviewRect.right, mPreviewRect.bottom);

            FaceSrcData faceSrcData = new FaceSrcData();
            Rect rectBaidu = new Rect(0, 0, mPreviewRectBaidu.right, mPreviewRectBaidu.bottom);
            faceSrcData.setData(data);
            faceSrcData.setPreviewDegree(mPreviewDegree);
            faceSrcData.setSoundEnable(false);

            faceSrcData.setDetectRect(rectBaidu);
            faceSrcData.setPreviewRect(mPreviewRectBaidu);
            // mCameraParam is always set in startPreview before the preview callback is
            // registered, so it is non-null here.
            faceSrcData.setPreviewSizeWidth(mCameraParam.getPreviewSize().width);
            faceSrcData.setPreviewSizeHeight(mCameraParam.getPreviewSize().height);
            faceSrcData.setRotationDegrees(rotationDegrees);
            faceSrcData.setRect(rect);
            faceApiManager.sendData(faceSrcData);

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Makes the hardware volume keys adjust the music stream while this screen is shown.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        startPreview();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (faceApiManager != null) {
            // Resets the detector before the camera is released, so it starts fresh if the
            // activity comes back.
            faceApiManager.reset();
        }
        stopPreview();
    }

    /**
     * Can run more than once per resume, from onResume and from surfaceChanged; an open camera and
     * stored parameters are reused. mCameraParam is not cleared by stopPreview, so after a pause
     * the reopened camera gets the parameters object read earlier.
     */
    protected void startPreview() {
        if (mSurfaceView != null) {
            if (mSurfaceView.getHolder() != null) {
                mSurfaceHolder = mSurfaceView.getHolder();
                mSurfaceHolder.addCallback(this);
            }
        }
        if (mCamera == null) {
            try {
                mCamera = open();
            } catch (RuntimeException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // When open throws or finds no camera, the method returns without a preview and
            // without any frames.
            if (mCamera == null) {
                return;
            }
        }
        if (mCameraParam == null) {
            mCameraParam = mCamera.getParameters();
        }
        {
            mCameraParam.setPictureFormat(ImageFormat.JPEG);
            int degree = displayOrientation(this);
            mCamera.setDisplayOrientation(degree);
            // The same display angle goes into the "rotation" parameter and into mPreviewDegree,
            // which is sent with each frame.
            mCameraParam.set("rotation", degree);
            mPreviewDegree = degree;
        }
        {
            int width = 640;
            int height = 480;

            // Asks for the supported preview size nearest the 640x480 target; its x and y become
            // the preview width and height.
            Point optimalSize = CameraPreviewUtils.getBestPreview(mCameraParam, new Point(width, height));

            int surfaceWidth, surfaceHeight;
            {
                if (mFaceClarity >= 0) {
                    // With density 3.0 the surface becomes 240x240 px, centered in the frame
                    // layout.
                    surfaceWidth = (int) (80 * mDensity);
                    surfaceHeight = surfaceWidth;
                } else {
                    surfaceWidth = 1;
                    surfaceHeight = 1;
                }

                if (mFaceClarity >= 1) {
                    findViewById(R.id.fl_face_mid).setBackgroundResource(R.drawable.face_mid_bg2);
                }
            }

            ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    surfaceWidth, surfaceHeight, Gravity.CENTER);
            mSurfaceView.setLayoutParams(layoutParams);

            mPreviewWidth = optimalSize.x;
            mPreviewHight = optimalSize.y;
            mPreviewRect.set(0, 0, mPreviewWidth, mPreviewHight);
            // Holds the same preview size with the axes swapped; onPreviewFrame sends it as the
            // preview and detect rect.
            mPreviewRectBaidu.set(0, 0, mPreviewHight, mPreviewWidth);
        }


        mCameraParam.setPreviewSize(mPreviewWidth, mPreviewHight);

        int[] range = selectPreviewFpsRange(mCamera, mRequestedFps);
        // Indexes the chosen range directly, relying on selectPreviewFpsRange returning a range.
        mCameraParam.setPreviewFpsRange(
                range[Camera.Parameters.PREVIEW_FPS_MIN_INDEX],
                range[Camera.Parameters.PREVIEW_FPS_MAX_INDEX]);
        // NV21 is the layout of the byte array that onPreviewFrame passes to the detector.
        mCameraParam.setPreviewFormat(ImageFormat.NV21);

        List<String> supportedFocusModes = mCameraParam.getSupportedFocusModes();
        // Continuous video focus is set only when the camera lists it; otherwise the camera's own
        // focus mode stays.
        if (supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
            mCameraParam.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
        }

        mCamera.setParameters(mCameraParam);
        try {
            mCamera.setPreviewDisplay(mSurfaceHolder);
            // Stopping before starting lets a second call restart a preview that is already
            // running.
            mCamera.stopPreview();
            mCamera.setErrorCallback(this);
            mCamera.setPreviewCallback(this);
            mCamera.startPreview();
        } catch (RuntimeException e) {
            // On failure the camera is released and set to null, so the next startPreview call
            // opens it again.
            e.printStackTrace();
            CameraUtils.releaseCamera(mCamera);
            mCamera = null;
        } catch (Exception e) {
            e.printStackTrace();
            CameraUtils.releaseCamera(mCamera);
            mCamera = null;
        }
    }

    protected void stopPreview() {
        if (mCamera != null) {
            try {
                // Callbacks are cleared before stopping so that no frame or error reaches this
                // activity during release.
                mCamera.setErrorCallback(null);
                mCamera.setPreviewCallback(null);
                mCamera.stopPreview();
            } catch (RuntimeException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // In finally, so the camera is released and set to null even if stopping throws.
                CameraUtils.releaseCamera(mCamera);
                mCamera = null;
            }
        }
        if (mSurfaceHolder != null) {
            // Undoes the addCallback in startPreview, which adds it back on the next call.
            mSurfaceHolder.removeCallback(this);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
        // Surface size is recorded even when the surface is null and no preview is started.
        mSurfaceWidth = width;
        mSurfaceHeight = height;
        if (holder.getSurface() == null) {
            return;
        }
        // Starts or restarts the preview once the surface has a size, which covers a surface that
        // becomes ready after onResume.
        startPreview();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mIsCreateSurface = true;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder arg0) {
        mIsCreateSurface = false;
    }
}
