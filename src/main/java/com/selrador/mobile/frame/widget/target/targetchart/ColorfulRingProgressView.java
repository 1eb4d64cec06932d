package com.selrador.mobile.frame.widget.target.targetchart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 环形进度：灰色底环上从顶部顺时针画出 percent（0 到 100）的彩色弧，颜色由 fgColorStart 渐变到 fgColorEnd。
 * percent 可用属性动画（"percent"）驱动。
 */
public class ColorfulRingProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float percent;
    private int fgColorStart = 0xFF41A0FF;
    private int fgColorEnd = 0xFF41A0FF;
    private int bgColor = 0xFFE5E5E5;
    private final float strokeWidth;

    public ColorfulRingProgressView(Context context) {
        this(context, null);
    }

    public ColorfulRingProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public float getPercent() {
        return percent;
    }

    public void setPercent(float percent) {
        this.percent = percent;
        invalidate();
    }

    public void setFgColorStart(int fgColorStart) {
        this.fgColorStart = fgColorStart;
        invalidate();
    }

    public void setFgColorEnd(int fgColorEnd) {
        this.fgColorEnd = fgColorEnd;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = strokeWidth / 2;
        oval.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        paint.setStrokeWidth(strokeWidth);
        paint.setShader(null);
        paint.setColor(bgColor);
        canvas.drawArc(oval, 0, 360, false, paint);
        float sweep = Math.max(0, Math.min(100, percent)) * 360f / 100f;
        if (sweep > 0) {
            paint.setShader(new LinearGradient(oval.left, oval.top, oval.left, oval.bottom, fgColorStart, fgColorEnd, Shader.TileMode.MIRROR));
            canvas.drawArc(oval, -90, sweep, false, paint);
        }
    }
}
