/*
 * Runs a full-screen face liveness check: the front camera preview is shown in a square-ish
 * SurfaceView and each NV21 frame is handed to a FaceApiManager, whose listener drives the tip
 * texts and reports the outcome. startMe stores the result listener in a static field and launches
 * the activity with the JSON parameters. onCreate builds the manager and views, and onResume
 * starts the camera. onPreviewFrame feeds frames until the manager signals completion.
 * mIsCompletion then blocks further frames, and the listener receives exactly one callback before
 * finish().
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

/**
 * 活体检测dialog
 */
public class FaceLivenessBottomDialog extends Activity  implements SurfaceHolder.Callback,
        Camera.PreviewCallback,Camera.ErrorCallback {
    public static final String TAG = FaceLivenessBottomDialog.class.getSimpleName();
    /**
     * Intent extra key; startMe writes the same literal "faceParamJson", so the two must stay
     * equal.
     */
    public static final String FACE_PARAM_JSON = "faceParamJson";
    /** 相机控制对象 */
    protected Camera mCamera;
    /** 相机参数 */
    protected Camera.Parameters mCameraParam;

    /** 预览SurfaceView */
    protected SurfaceView  mSurfaceView;
    /** 预览区域 */
    private Rect mPreviewRect = new Rect();
    /**
     * Same preview rectangle with width and height swapped, passed to the manager as the preview
     * and detect area for the rotated (portrait) frame.
     */
    private Rect mPreviewRectBaidu = new Rect();
    /** 相机支持的预览高度 */
    protected int   mPreviewHight;
    /** 相机支持的预览宽度 */
    protected int   mPreviewWidth;

    /** 预览SurfaceHolder */
    protected SurfaceHolder mSurfaceHolder;
    /** 显示区域的宽度 */
    protected int mDisplayWidth  = 0;
    /** 显示区域的高度 */
    protected int mDisplayHeight = 0;

    /** SurfaceView的宽度 */
    protected int mSurfaceWidth  = 0;
    /** SurfaceView的高度 */
    protected int mSurfaceHeight = 0;


    /** 相机ID */
    protected int mCameraId;

    /** Callback时旋转度数 */
    private int rotationDegrees;

    /** 预览旋转角度 */
    protected int   mPreviewDegree;



    /** surface是否已创建 */
    protected boolean mIsCreateSurface = false;

    /** 是否监听完成 */
    protected boolean mIsCompletion    = false;

    /** 是否开关声音提示 */
    protected volatile boolean mIsEnableSound = false;

    /** 图片base64数据 */
    protected HashMap<String, String> mBase64ImageMap = new HashMap<>();

    /** 人脸检测管理 */
    private FaceApiManager faceApiManager;

    protected View mRootView;


    protected FrameLayout mFrameLayout;
    protected FaceDetectRoundView2 mFaceDetectRoundView;
    protected ImageView mCloseView;
    protected TextView mTipsTopView;
    protected TextView mTipsBottomView;
    protected Drawable mTipsIcon;
    private String faceParamJson;
    /**
     * Replaced in onCreate by the real display density; 2 is only the value before that runs.
     */
    private float density=2;
    protected ImageView mSuccessView;
    /**
     * Maps each camera callback array to its wrapping ByteBuffer; byte[] keys use identity
     * equality, so only arrays created by createPreviewBuffer can be looked up.
     */
    private Map<byte[], ByteBuffer> mBytesToByteBuffer = new HashMap<>();
    /**
     * Static so that startMe can hand the caller's listener to the activity instance the system
     * creates from the intent; a later startMe call replaces it.
     */
    private static FaceScanResultListener faceScanResultListener;

    public static void startMe(Context activity, String faceParamJson, FaceScanResultListener faceScanResultListener){
        FaceLivenessBottomDialog.faceScanResultListener = faceScanResultListener;
        Intent intent=new Intent(activity,FaceLivenessBottomDialog.class);
        intent.putExtra("faceParamJson", faceParamJson);
        activity.startActivity(intent);
    }


    /**
     * Allocates one NV21 frame buffer for the current preview size; mPreviewWidth and
     * mPreviewHight must be set before calling.
     */
    private byte[] createPreviewBuffer() {
        final int bitsPerPixel = ImageFormat.getBitsPerPixel(ImageFormat.NV21);
        double sizeInBits = mPreviewWidth * mPreviewHight * bitsPerPixel;
        // NV21 uses 12 bits per pixel, so a 640x480 preview gives 640*480*12 = 3686400 bits,
        // 460800 bytes, plus one spare byte = 460801.
        int bufferSize = (int) Math.ceil(sizeInBits / 8.0) + 1;
        // Creating the byte array this way and wrapping it, as opposed to using .allocate(),
        // should guarantee that there will be an array to work with.
        byte[] byteArray = new byte[bufferSize];
        ByteBuffer buffer = ByteBuffer.wrap(byteArray);
        // Ensures the wrapped buffer exposes exactly this array, since the preview callback reads
        // frames back through array().
        if (!buffer.hasArray() || buffer.array() != byteArray) {
            throw new IllegalStateException("Failed to create valid buffer for camera.");
        }
        mBytesToByteBuffer.put(byteArray, buffer);
        return byteArray;
    }

    /**
     * 计算显示角度
     * @param activity 上下文对象
     * @return 相机显示角度
     */
    private int displayOrientation(Context activity) {
        // Maps the display rotation constant to degrees; any other value leaves degrees at 0.
        int rotation = ((WindowManager) activity.getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getRotation();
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
        }

        // Fallback when camera info is not consulted: 0 degrees for ROTATION_0, 270 for
        // ROTATION_90.
        int result = ( 0 - degrees + 360) % 360;

        // With camera info, the result follows the sensor orientation; rotationDegrees is also
        // stored for FaceSrcData. Example: back camera with orientation 90 at ROTATION_0 gives (90
        // - 0 + 360) % 360 = 90.
        if (APIUtils.hasGingerbread()) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(mCameraId, info);

            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                //前置
                rotationDegrees = ( info.orientation + degrees) % 360;
                // Front camera is mirrored, so the sum is inverted: orientation 270 at ROTATION_0
                // gives rotationDegrees 270 and result (360 - 270) % 360 = 90.
                result = (360 - rotationDegrees) % 360;
            } else {
                //后置
                rotationDegrees = result = ( info.orientation -degrees + 360) % 360;
            }
        }

        return result;
    }

    /**
     * 前台显示状态
     * @param faceActions 动作
     * @return 动作名称，逗号分隔
     */
    private String getStringFaceActions(FaceAction[] faceActions){
        // Builds a comma-separated list such as "BLINK,NOD_HEAD" for the success callback.
        StringBuilder sb = new StringBuilder();
        if(faceActions!=null && faceActions.length>0){
            for (int i=0;i<faceActions.length;i++) {
                if(i>0){
                    sb.append(",");
                }
                FaceAction faceAction = faceActions[i];
                if(FaceAction.BLINK==faceAction){
                    sb.append("BLINK");
                }else if(FaceAction.MOUTH==faceAction){
                    sb.append("OPEN_MOUTH");
                }else if(FaceAction.HEADNOD==faceAction){
                    sb.append("NOD_HEAD");
                }else if(FaceAction.HEADYAW==faceAction){
                    sb.append("SHAKE_HEAD");
                }else {
                    // Any other action value is written as OPEN_MOUTH.
                    sb.append("OPEN_MOUTH");
                }
            }
            return sb.toString();
        }
        // Null, not an empty string, when no actions are given.
        return null;
    }


    @Override
    public void finish() {
        super.finish();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps the screen awake while the user performs the actions.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.dialog_face_livesess_bottom);
        DisplayMetrics metrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        density = metrics.density;

        faceParamJson = getIntent().getStringExtra(FACE_PARAM_JSON);
        //预览区域边长为200dp
        mDisplayWidth = mDisplayHeight = (int) (density * 200.0f);

        setFinishOnTouchOutside(false);

        try {
            // The manager implementation is chosen by class name at runtime; if loading or
            // instantiating fails, the activity closes at once and no listener callback is made.
            Class cl = Class.forName(FaceManagerUtil.getFaceManager());
            faceApiManager = (FaceApiManager) cl.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            finish();
            return;
        }

        /**
         * 创建FrameLayout
         */
        mRootView = findViewById(R.id.liveness_root_layout);
        mFrameLayout = mRootView.findViewById(R.id.liveness_surface_layout);

        mSurfaceView = new SurfaceView(this);
        mSurfaceHolder = mSurfaceView.getHolder();
        mSurfaceHolder.setSizeFromLayout();
        mSurfaceHolder.addCallback(this);
        mSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        // Initial size only; startPreview replaces these params once the preview aspect ratio is
        // known.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) (mDisplayWidth * 1.0f), (int) (mDisplayHeight * 1.0f), Gravity.CENTER);
        mSurfaceView.setLayoutParams(layoutParams);
        //将SurfaceView加入FrameLayout内
        mFrameLayout.addView(mSurfaceView);


        mRootView.findViewById(R.id.liveness_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing counts as a failed scan: the manager is reset, the activity is left
                // through onBackPressed (the back key itself is swallowed in onKeyDown), and the
                // listener gets an empty message with FaceMotion.NONE.
                faceApiManager.reset();
                onBackPressed();
                if(faceScanResultListener!=null){
                    faceScanResultListener.faceScanFailed("",FaceMotion.NONE);
                }
            }
        });
        mFaceDetectRoundView = mRootView.findViewById(R.id.liveness_face_round);
        mCloseView = mRootView.findViewById(R.id.liveness_close);
        mTipsTopView = mRootView.findViewById(R.id.liveness_top_tips);
        mTipsBottomView = mRootView.findViewById(R.id.liveness_bottom_tips);
        mSuccessView = mRootView.findViewById(R.id.liveness_success_image);

        // 清空图片数据
        if (mBase64ImageMap != null) {
            mBase64ImageMap.clear();
        }

        FaceConfigParam faceConfigParam =  new FaceConfigParam();
        faceConfigParam.setFaceParamJson(faceParamJson);
        // All detection results arrive through this listener; the manager is fed by
        // onPreviewFrame.
        faceApiManager.initLiveness(this, faceConfigParam, new FaceDetectListener() {
            @Override
            public void onDetectCompletion(FaceResultEnum success, HashMap<String, String> imageMap, String message, FaceMotion faceMotion, FaceAction[]faceActions) {
                // Reports only the first completion; later completions are ignored, and the flag
                // also stops onPreviewFrame from sending more frames.
                if(mIsCompletion){
                    return;
                }
                mIsCompletion = true;

                if (success == FaceResultEnum.OK) {
                    if(faceScanResultListener!=null){
                        faceScanResultListener.faceResult(imageMap,getStringFaceActions(faceActions));
                    }
                }else {
                    if(faceScanResultListener!=null){
                        // Failure text is the manager's message with a "please retry" suffix
                        // appended.
                        faceScanResultListener.faceScanFailed(message+"，请重试",faceMotion);
                    }
                }

                finish();
            }

            @Override
            public void onActionSuccess() {
                //每完成一个动作
                onRefreshSuccessView(true);
            }

            @Override
            public void onTipHint(String tipHint) {
                onRefreshSuccessView(false);
                onRefreshView(false, tipHint);
            }

            @Override
            public void onGuideHint(String guideHint) {
                // Guide hints are shown in green and tip hints in red; both hide the success check
                // mark.
                mTipsBottomView.setTextColor(Color.parseColor("#15AD67"));
                mTipsBottomView.setText(guideHint);
                onRefreshSuccessView(false);
            }
        });

    }

    private void onRefreshSuccessView( boolean isSuccess){
        // INVISIBLE rather than GONE keeps the layout stable while the mark toggles per action.
        mSuccessView.setVisibility(isSuccess?View.VISIBLE:View.INVISIBLE);
    }
    /**
     * 以红色刷新提示文字
     * @param isHighLight
     * @param tipHint
     */
    private void onRefreshView(boolean isHighLight, String tipHint){
        mTipsBottomView.setTextColor(Color.parseColor("#E74C3C"));
        mTipsBottomView.setText(tipHint);
    }


    /**
     * 获得一个相机并打开
     * @return Camera camera
     */
    private Camera open() {
        Camera camera;
        // Scans cameras in index order and picks the first front-facing one; with no front camera
        // it falls back to camera 0, and with no cameras it returns null.
        int numberOfCameras = Camera.getNumberOfCameras();
        if (numberOfCameras == 0) {
            //没有可用的相机
            return null;
        }
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        int index = 0;
        //优先使用前置摄像头
        while (index < numberOfCameras) {
            Camera.getCameraInfo(index, cameraInfo);
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                break;
            }

            index++;
        }

        if (index < numberOfCameras) {
            camera = Camera.open(index);
            mCameraId = index;
        } else {
            camera = Camera.open(0);
            mCameraId = 0;
        }

        return camera;
    }

    private int[] selectPreviewFpsRange(Camera camera, float desiredPreviewFps) {
        int[] bestRange = null;

        int bestRangeDelta = Integer.MAX_VALUE;
        // Camera fps ranges are scaled by 1000, so 24 fps becomes 24000.
        int desiredPreviewFpsScaled = (int) (desiredPreviewFps * 1000.0f);
        for (int[] range : camera.getParameters().getSupportedPreviewFpsRange()) {
            // Range:
            // "[0] is the minimum supported preview fps
            // [1] is the maximum supported preview fps"
            // Note: desiredPreviewFpsScaled in [range[0], range[1]] does not imply a preview
            // frame rate of desiredPreviewFpsScaled.  Nor does a range with a lower maximum
            // imply a better range.
            int rangeDelta = Math.abs(desiredPreviewFpsScaled - range[0])
                    + Math.abs(desiredPreviewFpsScaled - range[1]);
            // Picks the range whose bounds are closest to the target in sum: for 24000,
            // [15000,30000] scores 15000, [24000,24000] scores 0 and wins; ties keep the earlier
            // range, and an empty list leaves null.
            if (rangeDelta < bestRangeDelta) {
                bestRange = range;
                bestRangeDelta = rangeDelta;
            }
        }

        return bestRange;
    }

    /**
     * Target preview frame rate passed to selectPreviewFpsRange.
     */
    private float mRequestedFps = 24.0f;
    @Override
    public void onResume() {
        super.onResume();

        // 和MediaPlayer共享设置音量
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // 开始预览
        startPreview();
    }


    @Override
    public void onPause() {
        super.onPause();
        // 停止预览
        stopPreview();
    }

    @Override
    public void onStop() {
        // Resets the manager before releasing the camera; stopPreview already ran in onPause, so
        // the second call only removes the surface callback.
        if(faceApiManager!=null){
            faceApiManager.reset();
        }
        super.onStop();
        // 停止预览
        stopPreview();
    }


    protected void startPreview() {
        // 监听surfaceview的状态
        if (mSurfaceView != null && mSurfaceView.getHolder() != null) {
            mSurfaceHolder = mSurfaceView.getHolder();
            mSurfaceHolder.addCallback(this);
        }

        // The camera is reused across calls, since surfaceChanged calls startPreview again after
        // onResume has opened it.
        if (mCamera == null) {
            try {
                mCamera = open();
            } catch (RuntimeException re) {
                re.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Without a camera nothing else runs, and no preview or detection happens.
        if (mCamera == null) {
            return;
        }

        if (mCameraParam == null) {
            mCameraParam = mCamera.getParameters();
        }
        mCameraParam.setPictureFormat(ImageFormat.JPEG);
        int degree = displayOrientation(this);
        mCamera.setDisplayOrientation(degree);

        // Sets the JPEG rotation parameter to the same angle as the display orientation.
        mCameraParam.set("rotation", degree);

        mPreviewDegree = degree;

        // The preview size is chosen by CameraPreviewUtils with 640x480 as the reference;
        // everything below depends on its x and y.
        Point selectedCameraPreviewSize = CameraPreviewUtils.getBestPreview(mCameraParam, new Point(
                640, 480));

        ViewGroup.LayoutParams layoutParams2 = mFrameLayout.getChildAt(0).getLayoutParams();
        // Keeps the preview aspect ratio with the fixed width: a 400 px width and a 640x480
        // preview give a height of 400 * 1.333 = 533 px.
        float scale = (float) selectedCameraPreviewSize.x/ (float)selectedCameraPreviewSize.y;
        float height = layoutParams2.width * scale;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(layoutParams2.width, (int) height, Gravity.CENTER);
        mSurfaceView.setLayoutParams(layoutParams);



        mPreviewWidth = selectedCameraPreviewSize.x;
        mPreviewHight = selectedCameraPreviewSize.y;

        mPreviewRect.set(0, 0, mPreviewWidth, mPreviewHight);
        mPreviewRectBaidu.set(0, 0, mPreviewHight, mPreviewWidth);

        mCameraParam.setPreviewSize(mPreviewWidth, mPreviewHight);
        int[] previewFpsRange = selectPreviewFpsRange(mCamera, mRequestedFps);
        mCameraParam.setPreviewFpsRange(
                previewFpsRange[Camera.Parameters.PREVIEW_FPS_MIN_INDEX],
                previewFpsRange[Camera.Parameters.PREVIEW_FPS_MAX_INDEX]);

        mCameraParam.setPreviewFormat(ImageFormat.NV21);

        //设置对焦模式
        List<String> focusModes = mCameraParam.getSupportedFocusModes();
        // Continuous video focus is only set when supported; otherwise the camera default stays.
        if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO))
        {
            mCameraParam
                    .setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
        }

        mCamera.setParameters(mCameraParam);
        // Buffered callback: each frame's array is returned to the camera's queue and then passed
        // to this activity's onPreviewFrame; the lookup fails for any array not registered in
        // mBytesToByteBuffer.
        mCamera.setPreviewCallbackWithBuffer(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] bytes, Camera camera) {
                camera.addCallbackBuffer(mBytesToByteBuffer.get(bytes).array());
                //系统每回调一次，检测一次活体
                if (FaceLivenessBottomDialog.this != null) {
                    FaceLivenessBottomDialog.this.onPreviewFrame(mBytesToByteBuffer.get(bytes).array(), camera);
                }

            }
        });
        // Only one buffer is queued, so a frame can arrive only after the previous array has been
        // re-added above.
        mCamera.addCallbackBuffer(createPreviewBuffer());

        try {
            mCamera.setPreviewDisplay(mSurfaceHolder);
            // Stops any running preview first, so repeated startPreview calls restart it with the
            // new parameters.
            mCamera.stopPreview();
            //设置相机错误回调
            mCamera.setErrorCallback(this);
            mCamera.setPreviewCallback(this);
            mCamera.startPreview();
        } catch (RuntimeException re) {
            re.printStackTrace();
            // On failure the camera is released and cleared, so the next startPreview opens it
            // again.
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
                mCamera.setErrorCallback(null);
                mCamera.setPreviewCallback(null);
                // The camera is released in finally even if stopping throws, so another app or a
                // later resume can open it.
                mCamera.stopPreview();
            } catch (RuntimeException re) {
                re.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                CameraUtils.releaseCamera(mCamera);
                mCamera = null;
            }

        }
        if (mSurfaceHolder != null) {
            // Removed here and re-added in startPreview, so surface changes do not restart the
            // preview while paused.
            mSurfaceHolder.removeCallback(this);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        mSurfaceWidth = w;
        mSurfaceHeight = h;
        // surface改变，重新预览
        if (holder.getSurface() == null) {
            // 预览surface不存在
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

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // After completion, frames still delivered by the camera are dropped.
        if (mIsCompletion) {
            return;
        }

        // Frames are skipped until the round overlay reports a positive radius.
        if (faceApiManager != null && mFaceDetectRoundView!=null && mFaceDetectRoundView.getRound() >0) {
            //计算正方形离边距的距离
            int spaceOffset = (mPreviewRect.width() - mPreviewRect.height())/2;
            Rect squareDetectRect = new Rect(spaceOffset, 0,mPreviewRect.right - spaceOffset, mPreviewRect.bottom);

            // Same square in the swapped rect: 480x640 gives offset 80 and Rect(0, 80, 480, 560).
            int spaceOffsetBaidu = (mPreviewRectBaidu.bottom - mPreviewRectBaidu.right)/2;
            Rect squareDetectRectBaidu = new Rect(0, spaceOffsetBaidu,mPreviewRectBaidu.right, mPreviewRectBaidu.bottom-spaceOffsetBaidu);

            FaceSrcData faceSrcData = new FaceSrcData();
            faceSrcData.setData(data);
            faceSrcData.setPreviewDegree(mPreviewDegree);
            faceSrcData.setSoundEnable(false);
            faceSrcData.setDetectRect(squareDetectRectBaidu);
            faceSrcData.setPreviewRect(mPreviewRectBaidu);

            faceSrcData.setPreviewSizeWidth(mCameraParam.getPreviewSize().width);
            faceSrcData.setPreviewSizeHeight(mCameraParam.getPreviewSize().height);
            faceSrcData.setRotationDegrees(rotationDegrees);

            faceSrcData.setRect(squareDetectRect);


            //根据rect计算人脸圆的半径
            float scale = 0.8f;
            float rs = 0.375f;
            // Face circle radius is 0.8 * 0.375 of the square side: 480 * 0.3 = 144 px, centered
            // at (320, 240) for the example above.
            float r = squareDetectRect.height()*scale*rs;
            FaceBound faceBound = new FaceBound(squareDetectRect.centerX(), squareDetectRect.centerY(), (int) r);
            faceSrcData.setFaceBound(faceBound);

            // Detection runs inside the manager; its results come back through the
            // FaceDetectListener set in onCreate.
            faceApiManager.sendLiveData(faceSrcData);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Swallows the back key, so the close button is the user's only way out.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onError(int error, Camera camera) {
    }
}
