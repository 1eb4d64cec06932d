/*
 * Shows a single tappable line of text in a PopupWindow anchored at the top centre of a window.
 * The constructor inflates the content and wires the text's click. show then sizes and places the
 * popup. A tap on the text calls the registered listener, if there is one, and then dismisses the
 * popup.
 */
package com.selrador.mobile.frame.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.utiltools.systemutils.ScreenUtils;

public class ChangeTabPopView {

    private PopupWindow popupWindow;
    private View layout;
    private TextView textView;
    private Context context;

    /**
     * Can be called before or after show, because the click handler reads mMenuListener only when
     * the text is tapped. With a null listener a tap only dismisses the popup.
     */
    public void setOnPopMenuListener(onClickPopMenuListener mMenuListener) {
        this.mMenuListener = mMenuListener;
    }

    private onClickPopMenuListener mMenuListener;


    public ChangeTabPopView(final Context context,String str) {

        this.context = context;
        popupWindow = new PopupWindow(context);
        // Inflated with no parent, so the popup's size comes only from the width and height passed
        // to show, not from the layout root's own params.
        layout = LayoutInflater.from(context).inflate(R.layout.view_change_tab, null);
        textView = (TextView) layout.findViewById(R.id.view_change_tab_txt);
        textView.setText(str);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMenuListener!=null) {
                    mMenuListener.onItem();
                }
                popupWindow.dismiss();

            }
        });
        popupWindow.setContentView(layout);

    }


    public void show(View containerView) {


        // Default placement is 200 dp wide, 75 dp high, with no horizontal shift and 55 dp down
        // from the top. Each value goes through ScreenUtils.dp2px with the stored context.
        show(containerView, ScreenUtils.dp2px(context, 200), ScreenUtils.dp2px(context, 75), 0, ScreenUtils.dp2px(context, 55));
    }


    public void show( View containerView, int width, int hight, int offsetX, int offsetY) {
        popupWindow.setWidth(width);
        popupWindow.setHeight(hight);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.SelectCompPopView_Style);
        // Offsets count from the top-centre of the window that holds containerView, so offsetX 0
        // keeps the popup horizontally centred.
        popupWindow.showAtLocation(containerView, Gravity.TOP|Gravity.CENTER_HORIZONTAL, offsetX, offsetY);
    }

    public interface onClickPopMenuListener {
        void onItem();
    }

}
