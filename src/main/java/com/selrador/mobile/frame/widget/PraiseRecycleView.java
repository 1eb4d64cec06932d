/*
 * RecyclerView for a sideways row of avatars that turns a light tap into a click on its parent
 * while leaving swipe scrolling to RecyclerView. It records where the finger went down. On
 * release, if the finger moved less than the system touch slop on both axes, it performs the
 * parent's click.
 */
package com.selrador.mobile.frame.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * 点赞头像横向列表：可以横向滑动，轻点时交给外层（点赞栏）处理点击
 */
public class PraiseRecycleView extends RecyclerView {
    private final int touchSlop;
    private float downX, downY;

    public PraiseRecycleView(Context context) {
        this(context, null);
    }

    public PraiseRecycleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PraiseRecycleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The touch slop is in pixels, scaled to the screen density.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = e.getX();
                downY = e.getY();
                break;
            case MotionEvent.ACTION_UP:
                // For example, with a slop of 16, a move of 5 by 3 counts as a tap and clicks the
                // parent. A 40-pixel horizontal move only scrolls. The parent must be a View.
                if (Math.abs(e.getX() - downX) < touchSlop && Math.abs(e.getY() - downY) < touchSlop
                        && getParent() instanceof View) {
                    ((View) getParent()).performClick();
                }
                break;
        }
        // Every event still goes to RecyclerView, so scrolling works and a tap also reaches it.
        return super.onTouchEvent(e);
    }
}
