/*
 * Draws a playback track with a filled part and a round thumb, and turns touches into progress
 * values from 0 to maxProgress. A touch near the thumb becomes a drag once the finger moves past
 * the system touch slop, or a thumb click if it does not. A touch elsewhere jumps to that point on
 * release. While a drag is in progress, setCurrentProgress calls are ignored, so outside progress
 * updates cannot pull the thumb from under the finger.
 */
package com.selrador.mobile.frame.widget.seekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.selrador.mobile.R;

/**
 * 音频播放进度条：可拖动圆点、点击进度条跳转、点击圆点，进度以毫秒计
 */
public class MediaSeekBar extends View {

    public interface MediaSeekBarListener {
        void onStartDragThumb(int progress);

        void onDraggingThumb(int progress);

        void onStopDragThumb(int progress);

        /**
         * 点击进度条跳转
         */
        void onProgressChange(int progress);

        void onThumbClick(int progress);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 8dp; the track is inset by this much at each end, so the thumb stays inside the view at 0
     * and at the maximum.
     */
    private final float thumbRadius;
    private final float lineHeight;
    private final int touchSlop;
    private int maxProgress;
    private int currentProgress;
    private MediaSeekBarListener listener;
    private boolean isTouchThumb;
    /**
     * True only from the first move past the slop until up or cancel; while it is set,
     * setCurrentProgress does nothing.
     */
    private boolean isDragging;
    private float downX;

    public MediaSeekBar(Context context) {
        this(context, null);
    }

    public MediaSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        lineHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        touchSlop = android.view.ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMediaSeekBarListener(MediaSeekBarListener listener) {
        this.listener = listener;
    }

    public void setMaxProgress(int maxProgress) {
        // Negative maxima become 0; currentProgress is left as it is here.
        this.maxProgress = Math.max(maxProgress, 0);
        invalidate();
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    public void setCurrentProgress(int progress) {
        if (isDragging) {
            return;
        }
        // Clamped to the range 0 to maxProgress, so 7000 with a maximum of 5000 becomes 5000.
        currentProgress = Math.max(0, Math.min(progress, maxProgress));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height fits the thumb's diameter plus vertical padding, and resolveSize lets an
        // exact or smaller parent limit win.
        int height = (int) (thumbRadius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private float trackLeft() {
        return getPaddingLeft() + thumbRadius;
    }

    private float trackWidth() {
        // At least 1, so thumbX and progressAt never divide by zero before layout or on a very
        // narrow view.
        return Math.max(getWidth() - getPaddingLeft() - getPaddingRight() - thumbRadius * 2, 1);
    }

    private float thumbX() {
        // With width 316px, no padding and a 24px radius, the track is 268px wide starting at
        // x=24, so progress 2500 of 5000 puts the thumb at 24 + 134 = 158.
        return trackLeft() + (maxProgress <= 0 ? 0 : trackWidth() * currentProgress / maxProgress);
    }

    private int progressAt(float x) {
        float ratio = (x - trackLeft()) / trackWidth();
        ratio = Math.max(0, Math.min(1, ratio));
        // Touches past either end clamp to 0 or maxProgress, and the cast rounds down, so x=158 in
        // the example above gives 2500.
        return (int) (ratio * maxProgress);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        float left = trackLeft();
        float right = left + trackWidth();
        float x = thumbX();
        paint.setStrokeWidth(lineHeight);
        paint.setColor(getResources().getColor(R.color.common_style_gray_hint_9));
        canvas.drawLine(left, cy, right, cy, paint);
        paint.setColor(getResources().getColor(R.color.common_style_blue));
        // The filled segment and the thumb use the same blue paint, and the thumb is drawn last so
        // it covers the segment's end.
        canvas.drawLine(left, cy, x, cy, paint);
        canvas.drawCircle(x, cy, thumbRadius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled bar consumes no touches, so they pass on to the parent.
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                // The hit area reaches two radii to either side of the thumb's center, wider than
                // the drawn thumb, and the vertical position is not checked.
                isTouchThumb = Math.abs(event.getX() - thumbX()) <= thumbRadius * 2;
                isDragging = false;
                // Stops the parent from intercepting, so the rest of the gesture stays with this
                // view.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (isTouchThumb) {
                    // A move within the slop keeps the touch a possible thumb click.
                    if (!isDragging && Math.abs(event.getX() - downX) > touchSlop) {
                        isDragging = true;
                        if (listener != null) {
                            listener.onStartDragThumb(currentProgress);
                        }
                    }
                    if (isDragging) {
                        // During a drag, progress follows the finger and every move is reported.
                        currentProgress = progressAt(event.getX());
                        invalidate();
                        if (listener != null) {
                            listener.onDraggingThumb(currentProgress);
                        }
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                if (isDragging) {
                    isDragging = false;
                    if (listener != null) {
                        listener.onStopDragThumb(currentProgress);
                    }
                } else if (isTouchThumb) {
                    if (listener != null) {
                        listener.onThumbClick(currentProgress);
                    }
                } else {
                    // A tap away from the thumb seeks on release rather than on press; moves that
                    // start away from the thumb never change progress.
                    currentProgress = progressAt(event.getX());
                    invalidate();
                    if (listener != null) {
                        listener.onProgressChange(currentProgress);
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                // A cancelled drag still ends with onStopDragThumb at the last dragged progress,
                // while a cancelled tap reports nothing.
                if (isDragging) {
                    isDragging = false;
                    if (listener != null) {
                        listener.onStopDragThumb(currentProgress);
                    }
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
