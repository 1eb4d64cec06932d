/*
 * Toggle switch drawn by hand: a rounded track with a round thumb at the left end when off and the
 * right end when on. Each click flips the state, redraws, then tells the listener; setCheck
 * changes the state without telling it.
 */
package com.selrador.mobile.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 开关按钮: 点一下切换开/关, 切换后通知 OnChangedListener
 */
public class SlipButton extends View implements View.OnClickListener {

    public interface OnChangedListener {
        void OnChanged(boolean CheckState);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean checked;
    private OnChangedListener listener;

    public SlipButton(Context context) {
        this(context, null);
    }

    public SlipButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public void setCheck(boolean check) {
        checked = check;
        invalidate();
    }

    public boolean isChecked() {
        return checked;
    }

    public void SetOnChangedListener(OnChangedListener l) {
        listener = l;
    }

    @Override
    public void onClick(View v) {
        // Disabled switches ignore clicks, so neither the state nor the listener is touched.
        if (!isEnabled()) return;
        checked = !checked;
        invalidate();
        if (listener != null) listener.OnChanged(checked);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float d = getResources().getDisplayMetrics().density;
        // Default size is 52 by 30 dp, which resolveSize fits to the parent's limits; e.g. at
        // density 2 it asks for 104 by 60 px.
        setMeasuredDimension(resolveSize((int) (52 * d), widthMeasureSpec), resolveSize((int) (30 * d), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // Half the height is both the track's corner radius and, less 2 px, the thumb's radius, so
        // the thumb sits inside the rounded track ends.
        float r = h / 2f;
        rect.set(0, 0, w, h);
        paint.setColor(checked ? 0xFF4CD964 : 0xFFCCCCCC);
        canvas.drawRoundRect(rect, r, r, paint);
        paint.setColor(Color.WHITE);
        float cx = checked ? w - r : r;
        canvas.drawCircle(cx, r, r - 2, paint);
    }
}
