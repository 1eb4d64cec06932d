/*
 * Draws an on/off switch and keeps its state in isChecked. A click, handled by the listener set in
 * the constructor, flips the state, redraws and notifies the change listener, while setCheck
 * changes the state and redraws without notifying. onDraw reads the state on each draw to choose
 * the track color and the knob's side.
 */
package com.quadatra.widget.button;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * On/off switch drawn as a rounded track with a round knob. A tap flips it and tells the
 * {@link onChangedListener}; {@link #setCheck(boolean)} sets it without telling.
 */
public class ToggleButton extends View {

    public interface onChangedListener {
        void onChanged(boolean checkState);
    }

    private static final int ON_COLOR = Color.parseColor("#41A0FF");
    private static final int OFF_COLOR = Color.parseColor("#E5E5E5");

    private boolean isChecked;
    private onChangedListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public ToggleButton(Context context) {
        this(context, null);
    }

    public ToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        // Registered here so that every click toggles; a later setOnClickListener call would
        // replace it and end the toggling.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                isChecked = !isChecked;
                invalidate();
                if (listener != null) {
                    listener.onChanged(isChecked);
                }
            }
        });
    }

    public void setOnchangedListener(onChangedListener listener) {
        this.listener = listener;
    }

    public void setCheck(boolean check) {
        isChecked = check;
        invalidate();
    }

    public boolean isChecked() {
        return isChecked;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Asks for 50 by 30 dp, which resolveSize keeps unless the parent's spec is exact or
        // smaller.
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float radius = h / 2f;
        paint.setColor(isChecked ? ON_COLOR : OFF_COLOR);
        // Disabled switches draw at half opacity; setAlpha must come after setColor, which
        // replaces the alpha.
        paint.setAlpha(isEnabled() ? 255 : 128);
        rect.set(0, 0, w, h);
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setColor(Color.WHITE);
        // The knob is the track's height minus 7% on each side: with h = 90 the track radius is 45
        // and the knob radius 38.7.
        float knobRadius = radius - h * 0.07f;
        // The knob's centre sits one radius in from the right end when on and from the left end
        // when off.
        float cx = isChecked ? w - radius : radius;
        canvas.drawCircle(cx, radius, knobRadius, paint);
    }
}
