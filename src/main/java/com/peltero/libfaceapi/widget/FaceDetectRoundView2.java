/*
 * Draws a green outlined circle centred in the view. Its radius is recomputed on every size
 * change.
 */
package com.peltero.libfaceapi.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 活体检测的取景圆框：画出居中的圆，getRound() 为圆的半径（布局完成前为 0）
 */
public class FaceDetectRoundView2 extends View {

    private static final float ROUND_RATIO = 0.8f;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mRound;

    public FaceDetectRoundView2(Context context) {
        this(context, null);
    }

    public FaceDetectRoundView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        // The stroke is 4 dp converted to pixels; for example, density 3 gives 12 px.
        mPaint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
        mPaint.setColor(Color.parseColor("#15AD67"));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Example: a 1080x1920 view gives min 1080, then 540 × 0.8 = 432 px.
        mRound = Math.min(w, h) / 2f * ROUND_RATIO;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The radius stays 0 until the first size change, so nothing is drawn before layout.
        if (mRound > 0) {
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, mRound, mPaint);
        }
    }

    public float getRound() {
        return mRound;
    }
}
