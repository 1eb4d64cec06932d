/*
 * Shows a list of strings in a popup at the top centre of the anchor view's window and reports the
 * tapped index to a listener before closing. Both constructors inflate the same layout and install
 * the same click handling; the three-argument one can also swap the background, add grey dividers
 * and turn row text black instead of white. Row colour comes from the static fag flag, so the most
 * recently built instance decides it for rows drawn afterwards in every instance. show caps the
 * height at five rows while showTwo fits every row, and both hand off to the pixel-based show.
 */
package com.selrador.mobile.frame.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quadatra.widget.listview.MeasureListView;
import com.selrador.mobile.R;
import com.selrador.mobile.utiltools.systemutils.ScreenUtils;

import java.util.List;

/**
 * 用于选择公司列表
 */

public class SelectListPopView {

    public interface onClickPopMenuListener {
        void onItem(int position);
    }

    private Context context;
    private PopupWindow popupWindow;
    private View layout;
    private CommonTitleView commonTitleView;
    private MeasureListView listView;
    private MenuAdapter adapter;
    private onClickPopMenuListener mMenuListener;
    private static final int MAX_LINE = 5;
    /**
     * Static, so shared by all instances and readable from the static MenuAdapter; each
     * constructor overwrites it.
     */
    private static boolean fag = false;
    private LinearLayout view_select_comp_Layout;

    public SelectListPopView(Context context, List<String> companyList) {
        this.context = context;
        // Resets any styling flag left by an earlier three-argument instance, so rows use white
        // text.
        fag = false;
        popupWindow = new PopupWindow(context);
        layout = LayoutInflater.from(context).inflate(R.layout.view_select_comomon, null);

        listView = (MeasureListView) layout.findViewById(R.id.view_select_comp_list);
        adapter = new MenuAdapter(context, companyList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mMenuListener != null) {
                    mMenuListener.onItem(position);
                    adapter.notifyDataSetChanged();
                }
                popupWindow.dismiss();
            }
        });

        popupWindow.setContentView(layout);
    }




    /**
     * The anchor must be a CommonTitleView or the cast throws. Height counts at most five rows at
     * 38dp plus 47dp: seven strings give 5 × 38 + 47 = 237dp, at 198dp wide.
     */
    public void show(View view) {
        commonTitleView = (CommonTitleView) view;
        int item_num;
        if (adapter.getCount() <= MAX_LINE) {
            item_num = adapter.getCount();
        } else {
            item_num = MAX_LINE;
        }
        show(view, ScreenUtils.dp2px(context, 198),
                ScreenUtils.dp2px(context, 38) * item_num + ScreenUtils.dp2px(context, 47), 0, ScreenUtils.dp2px(context, 55));
    }

    public SelectListPopView(Context context, List<String> companyList, boolean isColor) {
        this.context = context;
        popupWindow = new PopupWindow(context);
        fag = isColor;

        layout = LayoutInflater.from(context).inflate(R.layout.view_select_comomon, null);
        view_select_comp_Layout = (LinearLayout) layout.findViewById(R.id.view_select_comp_Layout);

        listView = (MeasureListView) layout.findViewById(R.id.view_select_comp_list);
        // The styled variant swaps the container background and adds one-pixel opaque grey
        // dividers.
        if(fag){
            Drawable btnDrawable = context.getResources().getDrawable(R.drawable.work_company_change_pop_bg);
            view_select_comp_Layout.setBackgroundDrawable(btnDrawable);
            listView.setDivider(new ColorDrawable(0xFF888888));
            listView.setDividerHeight(1);
        }

        adapter = new MenuAdapter(context, companyList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mMenuListener != null) {
                    mMenuListener.onItem(position);
                    adapter.notifyDataSetChanged();
                }
                popupWindow.dismiss();
            }
        });

        popupWindow.setContentView(layout);
    }


    /**
     * Unlike show, every row counts, with no five-row cap: seven strings give 7 × 38 + 47 = 313dp,
     * at 168dp wide. The dismiss listener set here does nothing and replaces any earlier one.
     */
    public void showTwo(View view) {
        commonTitleView = (CommonTitleView) view;
        int item_num;
        item_num = adapter.getCount();

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        show(view, ScreenUtils.dp2px(context, 168),
                ScreenUtils.dp2px(context, 38) * item_num + ScreenUtils.dp2px(context, 47), 0, ScreenUtils.dp2px(context, 55));
    }

    /**
     * All values are pixels, with x and y measured from the top centre of the anchor's window;
     * outside touches dismiss the popup.
     */
    public void show(View view, int width, int height, int x, int y) {
        popupWindow.setWidth(width);
        popupWindow.setHeight(height);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.SelectCompPopView_Style);
        popupWindow.showAtLocation(view, Gravity.TOP | Gravity.CENTER_HORIZONTAL, x, y);
    }

    public void setOnPopMenuListener(onClickPopMenuListener listener) {
        mMenuListener = listener;
    }

    private static class MenuAdapter extends ArrayAdapter<String> {

        public MenuAdapter(Context context, List<String> datas) {
            super(context, android.R.layout.simple_list_item_1, datas);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView != null) {
                holder = (ViewHolder) convertView.getTag();
            } else {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_select_common, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }

            // A null entry leaves the recycled row's previous text and colour unchanged.
            String companyT = getItem(position);
            if (companyT != null) {
                holder.txt_name.setText(companyT);
                // fag true pairs black text with the styled background; otherwise text is white.
                if(fag){
                    holder.txt_name.setTextColor(Color.parseColor("#000000"));
                }else{
                    holder.txt_name.setTextColor(Color.parseColor("#FFFFFF"));
                }
            }
            return convertView;
        }
    }

    /**
     * Holds the row's name view, filled by ButterKnife.bind from the annotated id.
     */
    static class ViewHolder {

        @Bind(R.id.item_select_comp_name)
        TextView txt_name;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Sets the activity window's alpha, 0 transparent to 1 opaque, and turns on FLAG_DIM_BEHIND;
     * context must be an Activity or the casts throw.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ((Activity) context).getWindow().setAttributes(lp);
    }
}
