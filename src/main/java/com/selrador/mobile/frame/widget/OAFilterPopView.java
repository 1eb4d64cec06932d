/*
 * Shows a list of strings as a drop-down menu in a PopupWindow, with the first entry checked.
 * Tapping a row moves the check to that row, dismisses the window and then passes the row position
 * to the OnSelectListener, if one is set. processData, setSelect and the adapter share the models
 * list: setSelect flips the checked flags, and the adapter redraws from them. The style value
 * picks the window background in the constructor and, for every row drawn, decides whether the
 * check icon, text margins or a last-row icon appear.
 */
package com.selrador.mobile.frame.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.utiltools.systemutils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

/**
 * OA business pop view 点击全部下拉按钮弹出那个菜单
 * 同时选中右边显示打钩
 */

public class OAFilterPopView {



    /**
     * The adapter reads this each time it draws a row; it acts only on the three constants below.
     */
    public int style = 0;
    public static final int STYLE_APPROVE = 1001;//审批业务列表
    public static final int STYLE_TODO = 1002;//待办事物列表
    public static final int STYLE_WORK = 1003;//工作圈业务列表
    private PopupWindow popupWindow;
    private Context context;
    private MeathureWidthListView listView;
    private MenuAdapter menuAdapter;
    private OnSelectListener mMenuListener;
    private List<Model> models;
    /**
     * These are pixel margins for the row text. They are set only for STYLE_APPROVE; under other
     * styles they stay 0 and are not read.
     */
    private int top;
    private int left;
    private int right;
    private int bottom;

    /**
     * 下拉式 弹出 pop菜单
     *
     * @param context
     * @param datas
     * @param style
     */
    public OAFilterPopView(Context context, List<String> datas, int style) {
        this.style = style;
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.view_oa_filter_pop, null);
        // The window takes focus. With outside touches enabled and a background drawable set, a
        // tap outside the window closes it.
        popupWindow = new PopupWindow(view, WRAP_CONTENT, WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.ScaleMenuPopView_Style);
        // processData assigns models here, so the adapter and setSelect work on the same list.
        menuAdapter = new MenuAdapter(context, processData(datas));
        listView = (MeathureWidthListView) view.findViewById(R.id.view_oa_filter_pop_listview);
        listView.setAdapter(menuAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The listener runs after the window is dismissed and always receives the tapped
                // position, even when that row was already checked.
                setSelect(position);
                popupWindow.dismiss();
                if (mMenuListener != null) {
                    mMenuListener.onItem(position);
                }
            }
        });
        switch (style) {
            case STYLE_APPROVE:

                // 10 dp and 12 dp are converted to pixels for the screen density. bottom equals
                // top, so the vertical margins match, while the right margin is wider at 22 dp.
                top = ScreenUtils.dp2px(context, 10.0F);
                left = ScreenUtils.dp2px(context, 12.0F);
                right = ScreenUtils.dp2px(context, 22.0F);
                bottom = top;
                view.setBackgroundResource(R.drawable.popview_black_right_bg);
                break;
            case STYLE_TODO:
                view.setBackgroundResource(R.drawable.popview_white_right_bg);
                break;
            case STYLE_WORK:
                view.setBackgroundResource(R.drawable.popview_white_right_bg);
                break;
            default:
                break;
        }
    }

    /**
     * 在右上角显示下拉菜单
     *
     * @param parent
     * @param x      x V绝对座标
     * @param y      y V绝对座标
     */
    public void showRightTop(View parent, int x, int y) {
        // With RIGHT gravity the x offset is measured from the right edge, so x = 0 puts the menu
        // flush against the right side, and y moves it down from the top.
        popupWindow.showAtLocation(parent, Gravity.TOP | Gravity.RIGHT, x, y);
    }

    /**
     * Returns without redrawing when the tapped row is already checked; otherwise exactly one row
     * ends up checked. Example: with three rows and row 0 checked, pos 2 gives false, false, true.
     * pos must be a valid index.
     */
    private void setSelect(int pos) {
        if (models.get(pos).checked) {
            return;
        }
        for (int i = 0; i < models.size(); i++) {
            if (i == pos) {
                models.get(i).checked = true;
            } else {
                models.get(i).checked = false;
            }
        }
        menuAdapter.notifyDataSetChanged();
    }


    /**
     * Only the first entry starts checked; an empty list gives no rows and no checked row.
     */
    private List<Model> processData(List<String> datas) {
        models = new ArrayList<OAFilterPopView.Model>();
        for (int i = 0; i < datas.size(); i++) {
            if (i == 0) {
                models.add(new Model(true, datas.get(i)));
            } else {
                models.add(new Model(false, datas.get(i)));
            }
        }
        return models;
    }


    class Model {
        boolean checked;
        String content;

        public Model(boolean cheked, String content) {
            this.checked = cheked;
            this.content = content;
        }
    }

    class ViewHolder {
        @Bind(R.id.item_filter_pop_view_icon)
        ImageView iconView;
        @Bind(R.id.item_filter_pop_view_content)
        TextView contentView;
        @Bind(R.id.item_filter_pop_view_line)
        View lineView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    private class MenuAdapter extends ArrayAdapter<Model> {
        private Context context;

        public MenuAdapter(Context context, List<Model> datas) {
            super(context, android.R.layout.simple_list_item_1, datas);
            this.context = context;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are recycled with their holder kept in the tag, so each branch below sets
            // visibility explicitly. This clears any state left by the row that was shown in that
            // view before.
            if (convertView != null) {
                holder = (ViewHolder) convertView.getTag();
            } else {
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.item_select_filter_popview, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }
            final Model item = getItem(position);
            // The last row hides its divider with INVISIBLE, which keeps the divider's space.
            if (getCount() - 1 == position) {//最后一个数据不显示line
                holder.lineView.setVisibility(View.INVISIBLE);
            } else {
                holder.lineView.setVisibility(View.VISIBLE);
            }
            if (style == STYLE_APPROVE) {
                //最左边的margin设置
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
                layoutParams.setMargins(left, top, right, bottom);
                holder.contentView.setLayoutParams(layoutParams);
                if (item.checked) {
                    holder.iconView.setVisibility(View.VISIBLE);
                } else {
                    holder.iconView.setVisibility(View.INVISIBLE);
                }
            } else {
                // The icon is hidden here first; the STYLE_TODO block below may show it again on
                // the last row.
                holder.iconView.setVisibility(View.GONE);
            }
            if (style == STYLE_TODO) {
                holder.contentView.setTextColor(context.getResources().getColor(R.color.black));
                // Example: with four rows, only position 3 shows the create icon.
                if (getCount() - 1 == position) {
                    holder.iconView.setImageResource(R.mipmap.create);
                    holder.iconView.setVisibility(View.VISIBLE);
                } else {
                    holder.iconView.setVisibility(View.GONE);
                }
            }
            if (style == STYLE_WORK) {
                holder.contentView.setTextColor(context.getResources().getColor(R.color.black));
            }
            holder.contentView.setText(item.content);
            return convertView;
        }
    }

    public void setOnPopMenuListener(OnSelectListener menuListener) {
        mMenuListener = menuListener;
    }

    public interface OnSelectListener {
        void onItem(int pos);
    }
}
