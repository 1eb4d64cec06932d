/*
 * Shows a centered popup list of strings over an Activity and dims the Activity window while it is
 * open. The constructor builds the popup and list once, and showPopView sizes and displays it. A
 * tap on a row first reports its index to the registered listener and then dismisses. The dismiss
 * listener set in the constructor restores full window alpha whenever the popup closes.
 */
package com.quadatra.widget.popwindow;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quadatra.widget.R;

/**
 * Describe : 自定义的多选择框
 */
public class ItemSelectPopView {

    /**
     * Optional; row taps still dismiss the popup when it is null.
     */
    private onClickPopMenuListener mMenuListener;
    /**
     * The Activity passed to this instance, used until release() clears it.
     */
    private Activity context;
    /**
     * Row labels; null or empty gives a list with no rows.
     */
    private String[] arrays;
    private PopupWindow popupWindow;

    private ItemSelectPopView(Activity context) {
        this.context = context;
    }

    public ItemSelectPopView(Activity context, String[] strings) {
        this.context = context;
        this.arrays = strings;
        View layout1 = LayoutInflater.from(context)
                .inflate(R.layout.popview_item_select, null);
        popupWindow = new PopupWindow(context);
        //listview
        ListView listView = (ListView) layout1.findViewById(R.id.popview_item_select_lv);
        listView.setAdapter(new MenuAdapter());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                if (mMenuListener != null) {
                    mMenuListener.onItem(position);
                }
                // Dismisses after notifying, so the listener runs while the popup is still up and
                // the dismiss listener then undoes the dimming.
                popupWindow.dismiss();
            }
        });
        popupWindow.setContentView(layout1);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

    public void showPopView() {
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // The background drawable is set together with outside-touchable and focusable before the
        // popup is shown.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Dims before showing; the constructor's dismiss listener resets alpha to 1.
        backgroundAlpha(0.5f);
        popupWindow.showAtLocation(context.getWindow().getDecorView(),
                Gravity.CENTER, 0, 0);
    }

    /**
     * 透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole Activity window, where 1 is opaque and 0.5 half
        // transparent; context must still be non-null here.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        context.getWindow().setAttributes(lp);
    }

    public void setOnPopMenuListener(onClickPopMenuListener mMenuListener) {
        this.mMenuListener = mMenuListener;
    }

    public interface onClickPopMenuListener {
        void onItem(int index);
    }

    private class MenuAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return arrays != null && arrays.length > 0 ? arrays.length : 0;
        }

        @Override
        public String getItem(int position) {
            return arrays != null && arrays.length > 0 ? arrays[position] : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated on each call, and convertView is not reused.
            View view = View.inflate(context, R.layout.popview_item_select_item, null);
            TextView selectText = (TextView) view.findViewById(R.id.popview_item_select_item_lv);
            selectText.setText(arrays[position]);
            View line = view.findViewById(R.id.popview_item_select_item_line);
            // The divider under the last row is hidden, so a three-item list shows dividers only
            // under rows 0 and 1.
            if (position == arrays.length - 1) {
                line.setVisibility(View.GONE);
            }
            return view;
        }
    }

    public void release() {
        // Clears this instance's Activity; later calls to show or dim would
        // then fail.
        context = null;
    }

}
