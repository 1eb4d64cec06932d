/*
 * A text view that, when clickToJump is on, consumes only the touches that land on a
 * ClickableSpan. onTouchEvent resets linkHit and then calls super, which passes the event to the
 * movement method. LocalLinkMovementMethod sets linkHit when the touch hits a link. The view then
 * returns linkHit, so touches elsewhere are left unconsumed for the parent.
 */
package com.selrador.mobile.widget.spdwidget;

import android.content.Context;
import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 含链接的文字: 点在链接上时打开链接; setClickToJump(true) 时点在其他地方交给父控件(如打开详情)
 */
public class SpdTextViewAddLinked extends SpdTextView {
    private boolean clickToJump;
    /**
     * Package-private so the movement method can set it. It is only valid for the event currently
     * being handled.
     */
    boolean linkHit;

    public SpdTextViewAddLinked(Context context) {
        super(context);
    }

    public SpdTextViewAddLinked(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setClickToJump(boolean clickToJump) {
        this.clickToJump = clickToJump;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Reset before each event so a hit from an earlier touch is not reported again.
        linkHit = false;
        boolean res = super.onTouchEvent(event);
        // With any other movement method, the default result is kept.
        if (clickToJump && getMovementMethod() instanceof LocalLinkMovementMethod) {
            return linkHit;
        }
        return res;
    }

    /**
     * 只处理点在链接上的触摸
     */
    public static class LocalLinkMovementMethod extends LinkMovementMethod {
        private static LocalLinkMovementMethod sInstance;

        /**
         * A lazily created singleton shared by every view. It is not synchronized, so it expects
         * calls from one thread.
         */
        public static LocalLinkMovementMethod getInstance() {
            if (sInstance == null) {
                sInstance = new LocalLinkMovementMethod();
            }
            return sInstance;
        }

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            int action = event.getAction();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
                // Converts the touch into text-layout coordinates by removing padding and adding
                // scroll. For example, x 120 with left padding 20 and scrollX 0 gives 100.
                int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
                int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
                Layout layout = widget.getLayout();
                if (layout == null) return false;
                int off = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
                ClickableSpan[] links = buffer.getSpans(off, off, ClickableSpan.class);
                if (links.length != 0) {
                    // The click fires only on UP. DOWN also returns true so that this view goes on
                    // to receive the UP.
                    if (action == MotionEvent.ACTION_UP) links[0].onClick(widget);
                    if (widget instanceof SpdTextViewAddLinked) ((SpdTextViewAddLinked) widget).linkHit = true;
                    return true;
                }
                return false;
            }
            // Other actions, such as MOVE, keep the default behaviour of LinkMovementMethod.
            return super.onTouchEvent(widget, buffer, event);
        }
    }
}
