/*
 * Clips all drawing of the view, background included, to a circle centred in the view whose
 * diameter is the shorter side. draw rebuilds that circle in one reused Path on each call and
 * restores the canvas afterwards.
 */
package com.selrador.mobile.zoo.im.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that shows its image and background inside the largest circle that fits the view.
 */
public class CircleImageView extends ImageView {

    /**
     * Reused by every draw call so no Path is allocated per frame; it is reset before each use.
     */
    private final Path clip = new Path();

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void draw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // A zero side leaves no circle to build, so the view draws unclipped.
        if (w == 0 || h == 0) {
            super.draw(canvas);
            return;
        }
        clip.reset();
        // Example: a 200×120 view gets centre (100, 60) and radius 60, so strips are cut off at
        // the left and right ends.
        clip.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(clip);
        super.draw(canvas);
        // Restoring to the saved count drops the clip, so the parent's later drawing is not
        // clipped.
        canvas.restoreToCount(save);
    }
}
