/*
 * TextView with clickable spans whose touch handling works together with LocalLinkMovementMethod.
 * onTouchEvent clears linkHit before passing the event to super, and the movement method sets
 * linkHit when a span lies under the touch. With that movement method installed, the view returns
 * linkHit instead of TextView's own result. Touches off a link therefore return false and can
 * reach the parent, for example a list row's click.
 */
package com.selrador.mobile.frame.widget;

import android.content.Context;
import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 含可点击文字的 TextView：只有点在链接上时才消费触摸，其它触摸交给父控件（如列表的条目点击）。
 */
public class TextViewFixTouchConsume extends TextView {
    /**
     * Package-visible so the nested movement method can set it. It is cleared at the start of
     * every event.
     */
    boolean linkHit;

    public TextViewFixTouchConsume(Context context) {
        super(context);
    }

    public TextViewFixTouchConsume(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewFixTouchConsume(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        linkHit = false;
        // The order matters: super.onTouchEvent runs the movement method, which may set linkHit,
        // so linkHit must be cleared before this call.
        boolean res = super.onTouchEvent(event);
        if (getMovementMethod() instanceof LocalLinkMovementMethod) {
            // With any other movement method, the normal TextView result is returned.
            return linkHit;
        }
        return res;
    }

    /**
     * 只处理链接点击的 MovementMethod，未点中链接时不消费事件
     */
    public static class LocalLinkMovementMethod extends LinkMovementMethod {
        /**
         * One shared instance, created on the first call. It holds no per-view state, so many
         * TextViews can use it.
         */
        private static LocalLinkMovementMethod sInstance;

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
                // Converts the touch point to text-layout coordinates by removing the padding and
                // adding the scroll, so the offset lookup below matches the drawn text.
                int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
                int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
                Layout layout = widget.getLayout();
                if (layout == null) {
                    return false;
                }
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, x);
                // A zero-length range at the touched character returns the spans that cover that
                // character.
                ClickableSpan[] links = buffer.getSpans(off, off, ClickableSpan.class);
                if (links.length != 0) {
                    if (action == MotionEvent.ACTION_UP) {
                        // Only the first span found is clicked, and only on UP. DOWN still returns
                        // true so the gesture carries on to UP.
                        links[0].onClick(widget);
                    }
                    if (widget instanceof TextViewFixTouchConsume) {
                        ((TextViewFixTouchConsume) widget).linkHit = true;
                    }
                    return true;
                }
                // A DOWN or UP with no span under it returns false, leaving the touch unconsumed.
                return false;
            }
            // MOVE, CANCEL and other actions fall through to LinkMovementMethod's usual handling.
            return super.onTouchEvent(widget, buffer, event);
        }
    }
}
