/*
 * Builds a PopupWindow holding a list of menu rows, each a label with an optional icon, and shows
 * it pinned to the top-right of a parent view's window. Each constructor inflates the same layout
 * and wires an adapter; the four-argument one also switches to a white style and restores window
 * alpha on dismiss. The six-argument showRightTop dims the host window to 0.7 and undoes that on
 * dismiss, while the three- and five-argument forms show the popup without dimming. A row tap
 * reports its index to the listener and then dismisses.
 */
package com.quadatra.widget.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadatra.widget.R;
import com.quadatra.widget.listview.MeasureListView;

import java.util.ArrayList;
import java.util.List;

public class ScaleMenuPopView {
    private onClickPopMenuListener mMenuListener;
    /**
     * Set only by the List constructor; the array constructors use a local list view instead.
     */
    private ListView listView;

    /**
     * Context passed to this instance's constructor.
     */
    private Context context;

    /**
     * Created in each public constructor and reused by every show call, so the size and dismiss
     * listener set by one call carry over to the next.
     */
    private PopupWindow popupWindow;

    private ScaleMenuPopView(Context context) {
        this.context = context;
    }

    /**
     * iconBitMaps holds resource ids indexed like itemNames and is shown through setImageResource;
     * null hides every icon and centres the labels.
     */
    public ScaleMenuPopView(Context context, List<String> itemNames, int[] iconBitMaps) {
        this.context = context;
        MenuAdapter menuAdapter = new MenuAdapter(itemNames, iconBitMaps);
        View layout1 = LayoutInflater.from(context)
                .inflate(R.layout.view_scalemenupopview_layout, null);
        popupWindow = new PopupWindow(context);
        //listview
        listView = (ListView) layout1.findViewById(R.id.view_scalemenupopview_layout_listview);
        listView.setAdapter(menuAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                if (mMenuListener != null) {
                    // The listener, if any, sees the index before the popup closes.
                    mMenuListener.onItem(position);
                }
                popupWindow.dismiss();
            }
        });
        popupWindow.setContentView(layout1);
    }

    public ScaleMenuPopView(Context context, String[] strings, int[] res) {
        this.context = context;
        // The array is copied into a list; a null array yields an empty menu.
        MenuAdapter menuAdapter = new MenuAdapter(setStrings(strings), res);
        View layout1 = LayoutInflater.from(context)
                .inflate(R.layout.view_scalemenupopview_layout, null);
        popupWindow = new PopupWindow(context);
        //listview
        MeasureListView listView = (MeasureListView) layout1.findViewById(R.id.view_scalemenupopview_layout_listview);
        listView.setAdapter(menuAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                if (mMenuListener != null) {
                    mMenuListener.onItem(position);
                }
                popupWindow.dismiss();
            }
        });
        popupWindow.setContentView(layout1);
    }

    /**
     * When fag is true, the list gets the white drawable as both background and row selector and
     * the background layout is made visible. The adapter also switches to black labels with a
     * light divider.
     */
    public ScaleMenuPopView(Context context, String[] strings, int[] res, boolean fag) {
        this.context = context;
        MenuAdapter menuAdapter = new MenuAdapter(context, setStrings(strings), res, fag);
        View layout1 = LayoutInflater.from(context)
                .inflate(R.layout.view_scalemenupopview_layout, null);
        popupWindow = new PopupWindow(context);
        //listview
        MeasureListView listView = (MeasureListView) layout1.findViewById(R.id.view_scalemenupopview_layout_listview);
        RelativeLayout relativeLayout = (RelativeLayout) layout1.findViewById(R.id.view_scalemenupopview_layout_listview_bg);
        if (fag) {
            listView.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.im_right_pop_bg_white));
            Drawable drawable = context.getResources().getDrawable(R.mipmap.im_right_pop_bg_white);
            listView.setSelector(drawable);
            relativeLayout.setVisibility(View.VISIBLE);
        }
        listView.setAdapter(menuAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                if (mMenuListener != null) {
                    mMenuListener.onItem(position);
                }
                popupWindow.dismiss();
            }
        });
        popupWindow.setContentView(layout1);
        // Restores the window alpha on dismiss, matching the dimming in the six-argument
        // showRightTop.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

    /**
     * 显示右上角
     *
     * @param parentView
     * @param width
     * @param height
     * @param x
     * @param y
     */
    public void showRightTop(View parentView, int width, int height, int x, int y, boolean fag) {
        // Width and height may be exact pixels or ViewGroup.LayoutParams.WRAP_CONTENT, which the
        // three-argument form passes.
        popupWindow.setWidth(width);
        popupWindow.setHeight(height);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.ScaleMenuPopView_Style);
        // Replaces any dismiss listener set earlier, including the constructor's, with one that
        // resets alpha to 1.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        // Dims before showing, so the window stays at 0.7 alpha while the popup is open.
        backgroundAlpha(0.7f);
        // With RIGHT | TOP gravity, x and y are offsets from the right and top edges of the window
        // holding parentView. For example, x = 20 places the popup's right side 20 pixels in from
        // the right edge.
        popupWindow.showAtLocation(parentView,
                Gravity.RIGHT | Gravity.TOP, x, y);
    }

    /**
     * Sizes the popup to wrap its content.
     */
    public void showRightTop(View parentView, int x, int y) {
        showRightTop(parentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, x, y);
    }

    /**
     * Same sizing and placement as the six-argument form, but it leaves window alpha unchanged and
     * installs no dismiss listener of its own.
     */
    public void showRightTop(View parentView, int width, int height, int x, int y) {
        popupWindow.setWidth(width);
        popupWindow.setHeight(height);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.ScaleMenuPopView_Style);
        popupWindow.showAtLocation(parentView,
                Gravity.RIGHT | Gravity.TOP, x, y);
    }


    /**
     * 数组转List
     *
     * @param strs
     * @return
     */
    private List<String> setStrings(String[] strs) {
        // Copies element by element in order; duplicates and null entries are kept.
        List<String> selectStrs = new ArrayList<>();
        if (strs != null) {
            for (int i = 0; i < strs.length; i++) {
                selectStrs.add(strs[i]);
            }
        }
        return selectStrs;
    }

    public void setOnPopMenuListener(onClickPopMenuListener mMenuListener) {
        this.mMenuListener = mMenuListener;
    }

    public interface onClickPopMenuListener {
        void onItem(int index);
    }

    /**
     * Static, so it inflates rows with the parent view's context.
     */
    private static class MenuAdapter extends BaseAdapter {
        /**
         * Row labels; their count sets the number of rows.
         */
        private List<String> itemList;
        /**
         * True only for the Bitmap-list constructor; the int[] constructors clear it so that
         * getView reads res.
         */
        private boolean isCustom = true;
        private List<Bitmap> itemIconBitMapList;
        private int[] res;
        /**
         * Set only by the four-argument constructor; when true, mContext must be non-null for the
         * divider colour.
         */
        private boolean isWhiteBg;
        private Context mContext;

        public MenuAdapter(List<String> itemList, List<Bitmap> itemIconBitMapList) {
            this.itemList = itemList;
            this.itemIconBitMapList = itemIconBitMapList;
            notifyDataSetChanged();
        }

        public MenuAdapter(List<String> itemList, int[] res) {
            isCustom = false;
            this.itemList = itemList;
            this.res = res;
            notifyDataSetChanged();
        }

        public MenuAdapter(Context context, List<String> itemList, int[] res, boolean isWhiteBg) {
            isCustom = false;
            this.itemList = itemList;
            this.res = res;
            this.isWhiteBg = isWhiteBg;
            this.mContext = context;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return itemList != null && itemList.size() > 0 ? itemList.size() : 0;
        }

        @Override
        public String getItem(int position) {
            // Returns null for a position at or past the end instead of throwing, but negative
            // positions still reach List.get.
            return itemList != null && itemList.size() > position ? itemList.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflated with the parent's context; a new row is made on every call.
            View view = View.inflate(parent.getContext(), R.layout.view_scalemenupopview_item_pop_menu, null);
            TextView selectText = (TextView) view.findViewById(R.id.view_scalemenupopview_item_pop_menu_tv_text);
            ImageView img = (ImageView) view.findViewById(R.id.view_scalemenupopview_item_pop_menu_image);
            View line = view.findViewById(R.id.view_scalemenupopview_item_pop_menu_line);
            // White mode overrides the text and divider colours inflated from the row layout.
            if (isWhiteBg) {
                selectText.setTextColor(Color.BLACK);
                line.setBackgroundColor(mContext.getResources().getColor(R.color.text_super_light));
            }
            // The last row hides its divider, so n items show n - 1 dividers.
            if (position == itemList.size() - 1) {
                line.setVisibility(View.GONE);
            }
            selectText.setText(itemList.get(position));
            if (isCustom) {
                // Bitmap mode: a null entry hides the icon for that row only, and the bitmap list
                // must be at least as long as itemList.
                if (itemIconBitMapList.get(position) == null) {
                    img.setVisibility(View.GONE);
                } else {
                    img.setVisibility(View.VISIBLE);
                    img.setImageBitmap(itemIconBitMapList.get(position));
                }
            } else {
                // Resource mode: a null array hides every icon and centres the label. Otherwise
                // res[position] is used, so res needs one id per item.
                if (res == null) {
                    img.setVisibility(View.GONE);
                    selectText.setGravity(Gravity.CENTER);
                } else {
                    img.setImageResource(res[position]);
                }
            }
            return view;

        }
    }

    /**
     * Requires context to be an Activity because of the cast on every call. Sets the window alpha
     * and adds FLAG_DIM_BEHIND, which stays set after alpha returns to 1.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ((Activity) context).getWindow().setAttributes(lp);
    }
}
