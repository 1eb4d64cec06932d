package com.selrador.mobile.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * A HorizontalScrollView that reports where the user scrolled it: each scroll the user makes sends
 * the handler a message whose obj is the new scrollX, so that other rows can be scrolled along.
 * Scrolling it from code (setScrollX) reports nothing.
 */
public class MyHorizontalScrollView extends HorizontalScrollView {

    private Handler handler;
    private boolean fromUser;

    public MyHorizontalScrollView(Context context) {
        super(context);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public boolean onTouchEvent(android.view.MotionEvent ev) {
        fromUser = true;
        return super.onTouchEvent(ev);
    }

    @Override
    public void setScrollX(int value) {
        fromUser = false;
        super.setScrollX(value);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (fromUser && handler != null) {
            Message msg = handler.obtainMessage();
            msg.obj = l;
            handler.sendMessage(msg);
        }
    }
}
