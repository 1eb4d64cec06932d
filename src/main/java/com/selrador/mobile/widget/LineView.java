/*
 * Draws a single horizontal line across the middle of the view.
 */
package com.selrador.mobile.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 一条水平分隔线
 */
public class LineView extends View {
    private final Paint paint = new Paint();

    public LineView(Context context) {
        this(context, null);
    }

    public LineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Opaque light grey in ARGB; the paint keeps its default hairline width.
        paint.setColor(0xFFDDDDDD);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Placed at half the height, so the line stays centred whatever height the layout gives.
        float y = getHeight() / 2f;
        canvas.drawLine(0, y, getWidth(), y, paint);
    }
}
