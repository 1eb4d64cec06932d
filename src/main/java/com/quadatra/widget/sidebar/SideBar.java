/*
 * A vertical letter index that always splits its height into 27 rows and centres the letters as a
 * block. onDraw records startY and endY, the band that the letters occupy. dispatchTouchEvent maps
 * a touch's y inside that band to a letter index. On a change it notifies the listener, shows the
 * letter in the optional dialog TextView and redraws with that letter highlighted. A lift, or any
 * touch outside the band, clears the selection. Both bounds start at zero, so touches are mapped
 * only after a draw has set them.
 */
package com.quadatra.widget.sidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.List;

/**
 * @function 右侧字母索引View
 */
public class SideBar extends View {
    private Context mContext;
    /**
     * 默认索引
     */
    public String[] letterList = new String[0];
    /**
     * 选中位置
     */
    private int choose = -1;
    /**
     * 画笔
     */
    private Paint paint = new Paint();
    /**
     * 对话框
     */
    private TextView mTextDialog;
    /**
     * 单个字母高度
     */
    private int singleHeight;
    /**
     * 字母坐标y,用于判断
     */
    private float startY, endY;
    /**
     * 字母变化监听对象
     */
    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;

    public SideBar(Context context) {
        super(context);
        mContext = context;
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    /**
     * 设置显示的textView
     *
     * @param mTextDialog
     */
    public void setTextView(TextView mTextDialog) {
        this.mTextDialog = mTextDialog;
    }

    public String[] getLetterList() {
        return letterList;
    }

    public void setLetterList(String[] letterList) {
        this.letterList = letterList;
        invalidate();
    }

    public void setLetterList(List<String> letterList) {
        // The list is copied into a new array, so later changes to the list do not show until this
        // is called again.
        this.letterList = letterList.toArray(new String[letterList.size()]);
        invalidate();
    }

    /**
     * Example: with a height of 540 and 10 letters, singleHeight is 20 and the block offset is 270
     * - 100 = 170. Letter i has its baseline at 20i + 190, so the first is at 190 and the last at
     * 370. That gives startY 180 and endY 380.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 获取view高度
        int height = getHeight();
        // 获取view的宽度
        int width = getWidth();
        // 单个字母高度按27行均分
        singleHeight = height / 27;
        // Always 27 iterations: letters past index 26 are never drawn, and rows past the list
        // length draw nothing.
        for (int i = 0; i < 27; i++) {
            paint.setColor(Color.parseColor("#41A0FF"));
            // 设置字体
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            // 设置抗锯齿
            paint.setAntiAlias(true);
            // 设置字体大小，最好是单位转换一下
            paint.setTextSize(sp2px(getContext(), 14));
            // 选中字母变色
            if (i == choose) {
                paint.setColor(Color.parseColor("#C63B38"));
                paint.setFakeBoldText(true);
            }
            if (i < letterList.length) {
                // x坐标等于中间-字符串宽度的一半.
                float xPos = width / 2 - paint.measureText(letterList[i]) / 2;
                float yPos = singleHeight * i + singleHeight + (getHeight() / 2 - singleHeight * letterList.length / 2);
                canvas.drawText(letterList[i], xPos, yPos, paint);
                if (i == 0) {
                    startY = yPos - singleHeight / 2;
                }
                // endY comes from the last drawn letter, so it stays within the 27 rows even for
                // longer lists.
                if (i == Math.min(letterList.length, 27) - 1) {
                    endY = yPos + singleHeight / 2;
                }
            }
            // 重置画笔
            paint.reset();
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();
        final int oldChoose = choose;
        final OnTouchingLetterChangedListener listener = onTouchingLetterChangedListener;
        int c = -1;
        // A touch outside the recorded band hides the dialog and clears the highlight, whatever
        // the action.
        if (y > startY && y < endY) {
            for (int i = 0; i < letterList.length; i++) {
                // Slot i is the open interval from startY + i*singleHeight to startY +
                // (i+1)*singleHeight. With the numbers above, y 235 lands in slot 2, and a y
                // exactly on a boundary leaves c at -1.
                if (y > (startY + (singleHeight * i)) && y < (startY + (singleHeight * (i + 1)))) {
                    c = i;
                    break;
                }
            }
            switch (action) {
                // A lift inside the band clears the selection without notifying the listener.
                case MotionEvent.ACTION_UP:
                    setBackgroundResource(Color.alpha(0));
                    choose = -1;
                    invalidate();
                    if (mTextDialog != null) {
                        mTextDialog.setVisibility(INVISIBLE);
                    }
                    break;
                default:
                    // Down and move events notify only when the index changes, so dragging within
                    // one letter fires once. A c of -1 keeps the previous choice.
                    if (oldChoose != c) {
                        if (c >= 0 && c < letterList.length) {
                            if (listener != null) {
                                listener.onTouchingLetterChanged(letterList[c]);
                            }
                            if (mTextDialog != null) {
                                mTextDialog.setText(letterList[c]);
                                mTextDialog.setVisibility(VISIBLE);
                            }
                            choose = c;
                            invalidate();
                        }
                    }
                    break;
            }
        } else {
            if (mTextDialog != null) {
                mTextDialog.setVisibility(INVISIBLE);
            }
            choose = -1;
            invalidate();
        }
        // Always consuming keeps the following move and up events of the gesture coming to this
        // view.
        return true;
    }

    /**
     * 向外公开的方法
     *
     * @param onTouchingLetterChangedListener
     */
    public void setOnTouchingLetterChangedListener(
            OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
    }

    /**
     * 接口
     */
    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    /**
     * sp转px
     *
     * @param context
     * @param spVal
     * @return
     */
    public static int sp2px(Context context, float spVal) {
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 14sp at a scaled
        // density of 2.75 gives 38.5 + 0.5, which is 39.
        return (int) (spVal * scale + 0.5f);
    }
}
