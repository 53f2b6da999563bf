package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MagicIndicator's WrapPagerIndicator (not served): a filled, rounded box around the
 * selected title's text (plus the set padding), sliding with the pager.
 */
public class WrapPagerIndicator extends View implements IPagerIndicator {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int verticalPadding;
    private int horizontalPadding;
    private float roundRadius = -1;
    private List<PositionData> positionDataList = new ArrayList<>();

    public WrapPagerIndicator(Context context) {
        super(context);
        paint.setStyle(Paint.Style.FILL);
        verticalPadding = (int) (6 * context.getResources().getDisplayMetrics().density);
        horizontalPadding = (int) (10 * context.getResources().getDisplayMetrics().density);
    }

    public void setFillColor(int fillColor) {
        paint.setColor(fillColor);
    }

    public void setVerticalPadding(int verticalPadding) {
        this.verticalPadding = verticalPadding;
    }

    public void setHorizontalPadding(int horizontalPadding) {
        this.horizontalPadding = horizontalPadding;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (positionDataList.isEmpty()) {
            return;
        }
        PositionData current = positionDataList.get(Math.min(position, positionDataList.size() - 1));
        PositionData next = positionDataList.get(Math.min(position + 1, positionDataList.size() - 1));
        float l = current.mContentLeft + (next.mContentLeft - current.mContentLeft) * positionOffset;
        float r = current.mContentRight + (next.mContentRight - current.mContentRight) * positionOffset;
        // In this stub the box's height assumes 16sp text centred in the view, whatever the titles
        // hold; the library's WrapPagerIndicator takes the top and bottom from each title's
        // content box.
        float textHeight = paintTextHeight();
        float top = (getHeight() - textHeight) / 2 - verticalPadding;
        float bottom = (getHeight() + textHeight) / 2 + verticalPadding;
        rect.set(l - horizontalPadding, top, r + horizontalPadding, bottom);
        invalidate();
    }

    private float paintTextHeight() {
        return 16 * getResources().getDisplayMetrics().scaledDensity;
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        positionDataList = dataList;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = roundRadius < 0 ? rect.height() / 2 : roundRadius;
        canvas.drawRoundRect(rect, radius, radius, paint);
    }
}
