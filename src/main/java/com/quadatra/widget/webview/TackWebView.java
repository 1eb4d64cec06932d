/*
 * WebView subclass whose constructors pass straight to WebView and whose onTouchEvent always
 * reports touches as unhandled.
 */
package com.quadatra.widget.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public class TackWebView extends WebView {
    public TackWebView(Context context, AttributeSet attrs, int defStyleAttr, boolean privateBrowsing) {
        super(context, attrs, defStyleAttr, privateBrowsing);
    }

    public TackWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TackWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TackWebView(Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // WebView's own touch handling is never reached because super is not called, and returning
        // false leaves the event for the parent.
        return false;
    }
}
