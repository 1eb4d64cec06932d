package com.selrador.mobile.oadesign.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.selrador.mobile.R;

/**
 * EditText whose editing and touch handling can be switched off together.
 */
public class OADesignEditText extends EditText{
    private Context context;

    private boolean clickAble = true;

    public OADesignEditText(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public OADesignEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public OADesignEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    /**
     * 设置是否可以点击
     */
    public void setClickAble(boolean clickAble){
        this.clickAble = clickAble;
    }

    /**
     * When clickAble is false the text is not editable by default. While the base constructor
     * runs, the fields are not yet set (context is still null), so the text is editable then.
     */
    @Override
    protected boolean getDefaultEditable()
    {
        return clickAble || context == null;
    }

    private void init(){
        setHintTextColor(context.getResources().getColor(R.color.common_style_gray_hint_9));
    }

    /**
     * Returning false while not clickable consumes no touches, so focus, cursor and selection are
     * never reached and the event passes to the parent.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(clickAble){
            return super.onTouchEvent(event);
        }else{
            return false;
        }

    }
}
