/*
 * ImageView that makes its measured height equal to its measured width, so it stays square at
 * whatever width its parent gives, such as a grid column.
 */
package com.selrador.mobile.zoo.gallery.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView as tall as it is wide, for grid cells.
 */
public class SquaredImageView extends ImageView {

    public SquaredImageView(Context context) {
        super(context);
    }

    public SquaredImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquaredImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // super measures first, so the width read here is final; for example 360px wide gives 360
        // by 360.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
