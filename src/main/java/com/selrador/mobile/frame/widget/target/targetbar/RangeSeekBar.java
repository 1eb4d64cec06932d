package com.selrador.mobile.frame.widget.target.targetbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.selrador.mobile.R;

/**
 * 目标完成率条：0 到 100 的进度，进度端点上方显示文字（如 "35%"）
 */
public class RangeSeekBar extends View {
    private static final double MAX_VALUE = 100;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private double selectedMaxValue;
    private String thumbText = "";
    private final float barHeight;
    private final float thumbRadius;
    private final float textSize;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        barHeight = dp(4);
        thumbRadius = dp(5);
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics());
    }

    /**
     * 设置完成率（0 到 100，超出时按端点显示）
     */
    public void setSelectedMaxValue(Double value) {
        double v = value == null ? 0 : value;
        selectedMaxValue = Math.max(0, Math.min(MAX_VALUE, v));
        invalidate();
    }

    public void setthumbText(String thumbText) {
        this.thumbText = thumbText == null ? "" : thumbText;
        invalidate();
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (textSize + dp(4) + thumbRadius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft() + thumbRadius;
        float right = getWidth() - getPaddingRight() - thumbRadius;
        float cy = getHeight() - getPaddingBottom() - thumbRadius;
        float x = left + (float) ((right - left) * selectedMaxValue / MAX_VALUE);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(getResources().getColor(R.color.common_style_gray_hint_9));
        canvas.drawRoundRect(new RectF(left, cy - barHeight / 2, right, cy + barHeight / 2), barHeight / 2, barHeight / 2, paint);
        paint.setColor(getResources().getColor(R.color.common_style_blue));
        canvas.drawRoundRect(new RectF(left, cy - barHeight / 2, x, cy + barHeight / 2), barHeight / 2, barHeight / 2, paint);
        canvas.drawCircle(x, cy, thumbRadius, paint);
        paint.setTextSize(textSize);
        float textWidth = paint.measureText(thumbText);
        float textX = Math.max(getPaddingLeft(), Math.min(x - textWidth / 2, getWidth() - getPaddingRight() - textWidth));
        canvas.drawText(thumbText, textX, cy - thumbRadius - dp(4), paint);
    }
}
