/*
 * Runs a front-camera face liveness check in a square activity window and reports the outcome to a
 * static listener. startMe stores that listener and launches the activity with a JSON parameter
 * string. onCreate loads a FaceApiManager implementation by reflection, builds the preview surface
 * and registers a detection listener that drives the tip texts. onResume and surfaceChanged open
 * the camera and start an NV21 preview. Each frame is wrapped in FaceSrcData with rotation,
 * cropped rectangles and a circular face bound, then passed to sendLiveData. The first completion
 * callback reports the result and finishes, and onPause and onStop release the camera.
 */
package com.peltero.libfaceapi.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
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
import com.peltero.libfaceapi.FaceBound;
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
import com.peltero.libfaceapi.widget.FaceDetectRoundView2;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Acts as its own surface-lifecycle, preview-frame and camera-error callback, so the same instance
 * is registered with both the SurfaceHolder and the Camera.
 */
public class FaceLivenessDialog extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback,
        Camera.ErrorCallback {
    public static final String TAG = FaceLivenessDialog.class.getSimpleName();
    /**
     * Intent extra key written by startMe and read back in onCreate, where the value feeds both
     * FaceConfigParam and the optional title in initFaceJson.
     */
    public static final String FACE_PARAM_JSON = "faceParamJson";

    /**
     * Assigned by reflection in onCreate; stays null if that fails, which is why onPreviewFrame
     * and onStop check it before use.
     */
    private FaceApiManager faceApiManager;

    private String faceParamJson;

    /**
     * Static, so it is shared by every instance: each startMe call replaces it, and it stays
     * referenced after the activity finishes.
     */
    private static FaceScanResultListener faceScanResultListener;

    protected View mRootView;
    protected FrameLayout mFrameLayout;

    protected FaceDetectRoundView2 mFaceDetectRoundView;
    protected ImageView mCloseView;
    protected ImageView mSoundView;
    protected TextView mTipsTopView;
    protected TextView mTipsBottomView;
    protected ImageView mSuccessView;
    protected Drawable mTipsIcon;

    protected SurfaceView mSurfaceView;
    protected SurfaceHolder mSurfaceHolder;
    protected Camera mCamera;
    protected Camera.Parameters mCameraParam;
    protected int mCameraId;
    protected int mPreviewWidth;
    protected int mPreviewHight;
    /**
     * Landscape preview size (width by height) as reported by the camera, set in startPreview and
     * cropped to a centred square for each frame.
     */
    private Rect mPreviewRect = new Rect();
    /**
     * Same preview size with width and height swapped, describing the frame as seen in portrait
     * orientation.
     */
    private Rect mPreviewRectBaidu = new Rect();
    /**
     * Display orientation applied to the camera in startPreview and forwarded with every frame.
     */
    protected int mPreviewDegree;
    /**
     * Side effect of displayOrientation: the sensor-relative rotation before front-camera
     * mirroring, sent with each frame as the rotation degrees.
     */
    private int rotationDegrees;
    protected int mDisplayWidth = 0;
    protected int mDisplayHeight = 0;
    protected int mSurfaceWidth = 0;
    protected int mSurfaceHeight = 0;

    /**
     * Only selects the sound icon; frames are always sent with sound disabled.
     */
    protected volatile boolean mIsEnableSound = false;
    protected HashMap<String, String> mBase64ImageMap = new HashMap<>();
    protected boolean mIsCreateSurface = false;
    /**
     * Set once by the first completion callback; afterwards frames are dropped and later
     * completions ignored.
     */
    protected boolean mIsCompletion = false;

    /**
     * Requested preview rate, turned into the camera's thousandths-of-fps units in
     * selectPreviewFpsRange.
     */
    private float mRequestedFps = 24.0f;

    /**
     * Links each array handed to the camera with its ByteBuffer wrapper, so the buffered preview
     * callback can look the array up by identity.
     */
    private Map<byte[], ByteBuffer> mBytesToByteBuffer = new HashMap<>();


    /**
     * Sizes one NV21 frame from the current preview size, so mPreviewWidth and mPreviewHight must
     * be set first. NV21 uses 12 bits per pixel, so 640x480 gives 3,686,400 bits, 460,800 bytes,
     * plus one spare byte, 460,801.
     */
    private byte[] createPreviewBuffer() {
        int bitsPerPixel = ImageFormat.getBitsPerPixel(ImageFormat.NV21);
        long sizeInBits = mPreviewWidth * mPreviewHight * bitsPerPixel;
        int bufferSize = (int) Math.ceil(sizeInBits / 8.0) + 1;
        byte[] byteArray = new byte[bufferSize];
        ByteBuffer buffer = ByteBuffer.wrap(byteArray);
        // The wrapper must share the same backing array, so that the array looked up later in the
        // map is the one the camera fills.
        if (!buffer.hasArray() || (buffer.array() != byteArray)) {
            throw new IllegalStateException("Failed to create valid buffer for camera.");
        }
        mBytesToByteBuffer.put(byteArray, buffer);
        return byteArray;
    }


    /**
     * Converts the display rotation to degrees and combines it with the sensor orientation of the
     * camera in mCameraId. Front camera with sensor 270 at rotation 0: rotationDegrees 270, result
     * (0 - 270 + 360) % 360 = 90. Back camera with sensor 90 at rotation 90: (90 - 90 + 360) % 360
     * = 0.
     */
    private int displayOrientation(Context context) {
        int rotation = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
                .getRotation();
        int degrees = 0;
        switch (rotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                break;
        }
        int result;
        int mBaseRotation = 0;
        // When this check fails only the negated display rotation is used, and rotationDegrees
        // keeps its previous value.
        if (APIUtils.hasGingerbread()) {
            android.hardware.Camera.CameraInfo info = new Camera.CameraInfo();
            android.hardware.Camera.getCameraInfo(mCameraId, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                rotationDegrees = ((info.orientation + degrees) % 360);
                result = rotationDegrees;
                result = (mBaseRotation - result + 360) % 360;
            } else {
                result = ((info.orientation - degrees) + 360) % 360;
                rotationDegrees = result;
            }
        } else {
            result = (mBaseRotation - degrees + 360) % 360;
        }
        return result;
    }

    /**
     * Joins the completed actions into a comma-separated list, for example BLINK then HEADYAW
     * gives "BLINK,SHAKE_HEAD". A null or empty array returns null, and any action not listed is
     * written as OPEN_MOUTH.
     */
    private String getStringFaceActions(FaceAction[] faceActions) {
        StringBuilder sb = new StringBuilder();
        if (faceActions != null && faceActions.length > 0) {
            for (int i = 0; i < faceActions.length; ++i) {
                if (i > 0) {
                    sb.append(",");
                }

                FaceAction action = faceActions[i];
                if (FaceAction.BLINK == action) {
                    sb.append("BLINK");
                } else if (FaceAction.MOUTH == action) {
                    sb.append("OPEN_MOUTH");
                } else if (FaceAction.HEADNOD == action) {
                    sb.append("NOD_HEAD");
                } else if (FaceAction.HEADYAW == action) {
                    sb.append("SHAKE_HEAD");
                } else if (FaceAction.HEADLEFT == action) {
                    sb.append("HEAD_LEFT");
                } else if (FaceAction.HEADRIGHT == action) {
                    sb.append("HEAD_RIGHT");
                } else if (FaceAction.HEADUP == action) {
                    sb.append("HEAD_UP");
                } else if (FaceAction.HEADDOWN == action) {
                    sb.append("HEAD_DOWN");
                } else {
                    sb.append("OPEN_MOUTH");
                }
            }
            return sb.toString();
        }
        return null;
    }

    /**
     * Reads an optional "title" key from the launch JSON into the top tip. A parse error is only
     * printed, leaving the layout text, and mTipsTopView must already be bound.
     */
    private void initFaceJson() {
        try {
            if (!TextUtils.isEmpty(faceParamJson)) {
                JSONObject json = new JSONObject(faceParamJson);
                if (json.has("title")) {
                    String title = json.getString("title");
                    if (!TextUtils.isEmpty(title)) {
                        mTipsTopView.setText(title);
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * INVISIBLE rather than GONE, so the success image keeps its space and hiding it never shifts
     * the layout.
     */
    private void onRefreshSuccessView(boolean isVisible) {
        int visibleType = View.VISIBLE;
        if (isVisible) {
            visibleType = View.VISIBLE;
        } else {
            visibleType = View.INVISIBLE;
        }
        mSuccessView.setVisibility(visibleType);
    }

    /**
     * Shows tips in red; onGuideHint writes the same view in green, so the colour tells the two
     * hint kinds apart.
     */
    private void onRefreshView(boolean isSuccess, String tips) {
        mTipsBottomView.setTextColor(Color.parseColor("#E74C3C"));
        mTipsBottomView.setText(tips);
    }

    /**
     * Scans camera ids for the first front-facing one and falls back to id 0 if none is found,
     * storing the chosen id in mCameraId for displayOrientation. Returns null when no camera
     * exists, and Camera.open may throw, which startPreview catches.
     */
    private Camera open() {
        int numCameras = android.hardware.Camera.getNumberOfCameras();
        if (numCameras == 0)
            return null;
        int index = 0;
        while (index < numCameras) {
            android.hardware.Camera.CameraInfo cameraInfo = new android.hardware.Camera.CameraInfo();
            android.hardware.Camera.getCameraInfo(index, cameraInfo);
            if (cameraInfo.facing == android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT) {
                break;
            }
            index++;
        }
        Camera camera;
        if (index < numCameras) {
            camera = android.hardware.Camera.open(index);
            mCameraId = index;
        } else {
            camera = android.hardware.Camera.open(0);
            mCameraId = 0;
        }
        return camera;
    }

    /**
     * Chooses the supported range whose two ends are closest in total to the target. For 24 fps
     * the target is 24000: range [15000, 30000] scores 9000 + 6000 = 15000, and [24000, 24000]
     * scores 0 and wins. On a tie the earlier range is kept, and an empty list returns null.
     */
    private int[] selectPreviewFpsRange(Camera camera, float desiredPreviewFps) {
        int desiredPreviewFpsScaled = (int) (desiredPreviewFps * 1000.0f);
        int[] selectedFpsRange = null;
        int minDiff = Integer.MAX_VALUE;
        List<int[]> previewFpsRanges = camera.getParameters().getSupportedPreviewFpsRange();
        for (int[] range : previewFpsRanges) {
            int deltaMin = desiredPreviewFpsScaled - range[0];
            int deltaMax = desiredPreviewFpsScaled - range[1];
            int diff = Math.abs(deltaMin) + Math.abs(deltaMax);
            if (diff < minDiff) {
                selectedFpsRange = range;
                minDiff = diff;
            }
        }
        return selectedFpsRange;
    }

    /**
     * The listener is stored before the activity starts, so callbacks reach whichever listener the
     * latest call supplied.
     */
    public static void startMe(Context context, String faceJson, final FaceScanResultListener listener) {
        faceScanResultListener = listener;
        Intent intent = new Intent(context, FaceLivenessDialog.class);
        intent.putExtra(FACE_PARAM_JSON, faceJson);
        context.startActivity(intent);
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * The window is made square, both sides equal to the screen width, and the display size fields
     * record that square.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.dialog_face_livesess);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        faceParamJson = getIntent().getStringExtra(FACE_PARAM_JSON);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = lp.height = getResources().getDisplayMetrics().widthPixels;
        mDisplayWidth = lp.width;
        mDisplayHeight = lp.width;
        getWindow().setAttributes(lp);

        setFinishOnTouchOutside(false);

        // 初始化faceManager
        try {
            // The implementation class name comes from FaceManagerUtil. On failure the activity
            // finishes and returns before any view or callback is wired.
            Class ownerClass = Class.forName(FaceManagerUtil.getFaceManager());
            Object newOwnerObject = ownerClass.newInstance();
            faceApiManager = (FaceApiManager) newOwnerObject;
        } catch (Exception e) {
            e.printStackTrace();
            finish();
            return;
        }

        mRootView = findViewById(R.id.liveness_root_layout);
        mFrameLayout = (FrameLayout) mRootView.findViewById(R.id.liveness_surface_layout);

        // The surface is built in code, sized to the square window and centred; startPreview later
        // resizes it to the preview aspect ratio.
        mSurfaceView = new SurfaceView(this);
        mSurfaceHolder = mSurfaceView.getHolder();
        mSurfaceHolder.setSizeFromLayout();
        mSurfaceHolder.addCallback(this);
        mSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) (1.0f * mDisplayWidth),
                (int) (1.0f * mDisplayHeight), Gravity.CENTER);
        mSurfaceView.setLayoutParams(layoutParams);
        mFrameLayout.addView(mSurfaceView);

        // onBackPressed is called directly because onKeyDown swallows the hardware back key. The
        // failure report has an empty message and FaceMotion.NONE.
        mRootView.findViewById(R.id.liveness_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                faceApiManager.reset();
                onBackPressed();
                if (faceScanResultListener != null) {
                    faceScanResultListener.faceScanFailed("", FaceMotion.NONE);
                }
            }
        });

        mFaceDetectRoundView = (FaceDetectRoundView2) mRootView.findViewById(R.id.liveness_face_round);

        mCloseView = (ImageView) mRootView.findViewById(R.id.liveness_close);
        mSoundView = (ImageView) mRootView.findViewById(R.id.liveness_sound);
        mSoundView.setImageResource(
                mIsEnableSound ? R.mipmap.ic_enable_sound_ext : R.mipmap.ic_disable_sound_ext);
        mTipsTopView = (TextView) mRootView.findViewById(R.id.liveness_top_tips);
        mTipsBottomView = (TextView) mRootView.findViewById(R.id.liveness_bottom_tips);
        mSuccessView = (ImageView) mRootView.findViewById(R.id.liveness_success_image);

        if (mBase64ImageMap != null) {
            mBase64ImageMap.clear();
        }

        // The raw launch JSON is handed to the manager, which receives this instance as its
        // context.
        FaceConfigParam configParam = new FaceConfigParam();
        configParam.setFaceParamJson(faceParamJson);
        faceApiManager.initLiveness(this, configParam, new FaceDetectListener() {
            @Override
            public void onDetectCompletion(FaceResultEnum fre, HashMap<String, String> map,
                    String faceVerifyToken, FaceMotion faceMotion, FaceAction[] faceActions) {
                // Several completion callbacks may arrive; only the first reports a result and
                // finishes.
                if (mIsCompletion) {
                    return;
                }

                mIsCompletion = true;
                // A result of OK passes the result map and the joined action names to faceResult.
                // Anything else passes the token text with a retry suffix and the motion to
                // faceScanFailed. Both paths finish.
                boolean ret = (fre == FaceResultEnum.OK) && (1 != 0);
                if (ret) {
                    if (faceScanResultListener != null) {
                        faceScanResultListener.faceResult(map, getStringFaceActions(faceActions));
                    }
                } else {
                    if (faceScanResultListener != null) {
                        faceScanResultListener.faceScanFailed(faceVerifyToken + "，请重试", faceMotion);
                    }
                }
                finish();
            }

            @Override
            public void onTipHint(String tips) {
                onRefreshSuccessView(false);
                onRefreshView(false, tips);
            }

            @Override
            public void onGuideHint(String tips) {
                mTipsBottomView.setTextColor(Color.parseColor("#15AD67"));
                mTipsBottomView.setText(tips);
                onRefreshSuccessView(false);
            }

            @Override
            public void onActionSuccess() {
                onRefreshSuccessView(true);
            }
        });

        // Runs after the views are bound, so the JSON title overrides the layout's default top
        // text.
        initFaceJson();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Releases the camera so other apps can use it; onResume opens it again.
        stopPreview();
    }

    @Override
    public void onPreviewFrame(byte[] bytes, Camera camera) {
        // Frames are ignored after completion, without a manager, or before the round view has a
        // positive radius.
        if (mIsCompletion) {
            return;
        }

        if (faceApiManager == null || mFaceDetectRoundView == null || mFaceDetectRoundView.getRound() <= 0) {
            return;
        }

        // Crops the landscape preview to a centred square. For 640x480 the padding is 80, giving
        // (80, 0, 560, 480).
        int hPadding = (mPreviewRect.width() - mPreviewRect.height()) / 2;
        Rect previewRect = new Rect(hPadding, 0, mPreviewRect.right - hPadding, mPreviewRect.bottom);

        // Same crop on the swapped portrait rectangle: 480x640 gives padding 80 and (0, 80, 480,
        // 560).
        int vPadding = (mPreviewRectBaidu.bottom - mPreviewRectBaidu.right) / 2;
        Rect previewRectBaidu = new Rect(0, vPadding, mPreviewRectBaidu.right, mPreviewRectBaidu.bottom - vPadding);

        FaceSrcData srcData = new FaceSrcData();
        srcData.setData(bytes);
        srcData.setPreviewDegree(mPreviewDegree);
        srcData.setSoundEnable(false);
        srcData.setDetectRect(previewRectBaidu);
        srcData.setPreviewRect(mPreviewRectBaidu);
        srcData.setPreviewSizeWidth(mCameraParam.getPreviewSize().width);
        srcData.setPreviewSizeHeight(mCameraParam.getPreviewSize().height);
        srcData.setRotationDegrees(rotationDegrees);
        srcData.setRect(previewRect);

        // The face circle's radius is 0.8 x 0.375 of the square side: 0.8 x 480 x 0.375 = 144,
        // centred on the cropped square, at (320, 240) for 640x480.
        float scale = 0.8f;
        float rs = 0.375f;
        float r = scale * previewRect.height() * rs;
        FaceBound faceBound = new FaceBound(previewRect.centerX(), previewRect.centerY(), (int) r);
        srcData.setFaceBound(faceBound);

        faceApiManager.sendLiveData(srcData);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Volume keys adjust the music stream while this activity is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        startPreview();
    }

    @Override
    public void onError(int error, Camera camera) {

    }

    @Override
    public void onStop() {
        if (faceApiManager != null) {
            faceApiManager.reset();
        }

        super.onStop();
        stopPreview();
    }

    protected void startPreview() {
        // The surface callback is added again because stopPreview removes it.
        if (mSurfaceView != null && mSurfaceView.getHolder() != null) {
            mSurfaceHolder = mSurfaceView.getHolder();
            mSurfaceHolder.addCallback(this);
        }
        // The camera is opened only when none is held, so calls from both onResume and
        // surfaceChanged reuse one camera.
        if (mCamera == null) {
            try {
                mCamera = open();
            } catch (RuntimeException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (mCamera == null) {
            return;
        }

        // Parameters are fetched from the first camera opened and then cached, so later reopens
        // reuse the same object.
        if (mCameraParam == null) {
            mCameraParam = mCamera.getParameters();
        }
        mCameraParam.setPictureFormat(ImageFormat.JPEG);

        int displayOrientation = displayOrientation(this);
        mCamera.setDisplayOrientation(displayOrientation);
        mCameraParam.set("rotation", displayOrientation);
        mPreviewDegree = displayOrientation;

        // A 640x480 hint is given to CameraPreviewUtils, and the size it returns drives the
        // surface size, the preview rectangles and the buffer size.
        Point point = new Point(640, 480);
        Point bestPreview = CameraPreviewUtils.getBestPreview(mCameraParam, point);

        ViewGroup.LayoutParams layoutParams = mFrameLayout.getChildAt(0).getLayoutParams();

        // Keeps the width and sets the height from the preview aspect ratio. For 640x480 the ratio
        // is 1.333, so a 1080-wide surface becomes 1440 high, centred in the square frame.
        float ratio = (1.0f * bestPreview.x) / bestPreview.y;
        float height = ratio * layoutParams.width;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(layoutParams.width, (int) height,
                Gravity.CENTER);
        mSurfaceView.setLayoutParams(params);


        mPreviewWidth = bestPreview.x;
        mPreviewHight = bestPreview.y;

        mPreviewRect.set(0, 0, mPreviewWidth, mPreviewHight);
        // Swapped because the preview is shown in portrait, so detection works on the rotated
        // frame size.
        mPreviewRectBaidu.set(0, 0, mPreviewHight, mPreviewWidth);

        mCameraParam.setPreviewSize(mPreviewWidth, mPreviewHight);

        int[] previewFpsRange = selectPreviewFpsRange(mCamera, mRequestedFps);
        mCameraParam.setPreviewFpsRange(
                previewFpsRange[Camera.Parameters.PREVIEW_FPS_MIN_INDEX],
                previewFpsRange[Camera.Parameters.PREVIEW_FPS_MAX_INDEX]);
        mCameraParam.setPreviewFormat(ImageFormat.NV21);
        if (mCameraParam.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
            mCameraParam.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
        }

        mCamera.setParameters(mCameraParam);

        // The buffer is returned to the camera's queue before the frame is processed, so the
        // camera can fill it with the next frame.
        mCamera.setPreviewCallbackWithBuffer(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] data, Camera camera) {
                camera.addCallbackBuffer(mBytesToByteBuffer.get(data).array());

                if (FaceLivenessDialog.this != null) {
                    FaceLivenessDialog.this.onPreviewFrame(mBytesToByteBuffer.get(data).array(), camera);
                }
            }
        });
        // A single buffer is queued, sized from the preview size set above.
        mCamera.addCallbackBuffer(createPreviewBuffer());

        try {
            // The preview display is attached and any running preview stopped before the callbacks
            // are registered and the preview is started again. On failure the camera is released
            // and nulled so the next call reopens it.
            mCamera.setPreviewDisplay(mSurfaceHolder);
            mCamera.stopPreview();
            mCamera.setErrorCallback(this);
            mCamera.setPreviewCallback(this);
            mCamera.startPreview();
        } catch (RuntimeException e) {
            e.printStackTrace();
            CameraUtils.releaseCamera(mCamera);
            mCamera = null;
        } catch (Exception e) {
            e.printStackTrace();
            CameraUtils.releaseCamera(mCamera);
            mCamera = null;
        }
    }

    /**
     * Callbacks are cleared before stopping, so no frame arrives for a released camera. The
     * finally block releases and nulls the camera even if stopping throws. Removing the surface
     * callback keeps surfaceChanged from restarting the preview until startPreview adds it back.
     */
    protected void stopPreview() {
        if (mCamera != null) {
            try {
                mCamera.setErrorCallback(null);
                mCamera.setPreviewCallback(null);
                mCamera.stopPreview();
            } catch (RuntimeException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                CameraUtils.releaseCamera(mCamera);
                mCamera = null;
            }
        }

        if (mSurfaceHolder != null) {
            mSurfaceHolder.removeCallback(this);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        mSurfaceWidth = width;
        mSurfaceHeight = height;

        if (holder.getSurface() == null) {
            return;
        }

        startPreview();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mIsCreateSurface = true;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mIsCreateSurface = false;
    }

}
