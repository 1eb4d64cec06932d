/*
 * Shows user avatars six to a row, optionally followed by an add cell, and reports taps to an
 * OnIconClickListener. Callers pass the user list through a setData overload, which refreshes the
 * inner Adapter and then shows or hides the whole grid by its item count; the grid starts hidden.
 * The Adapter holds no data of its own and reads the row limit, add flag, name flag and company id
 * from the outer view on every call. Its getCount also trims the stored list to what fits. Each
 * avatar URL is looked up in the local database by company id and user sign, then loaded as a
 * circle.
 */
package com.selrador.mobile.frame.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quadatra.widget.gridview.MeasureGridView;
import com.selrador.mobile.R;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.table.UserT;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.programutils.GlideUtils;
import com.selrador.mobile.utiltools.systemutils.ScreenUtils;

import java.util.List;

/**
 * 显示用户头像联表
 * 参数说明
 * row==0 时表示全部显示，否则最多显示 row*6 个格子（含添加按钮）
 * isShowAdd 是否显示添加按钮<br>
 * List<UserT> userList 显示头像的用户集合
 */
public class UserIconGridView extends MeasureGridView {

    private Context context;

    private int row;
    private List<UserT> userList;
    private boolean isShowAdd;
    /**
     * Defaults to the signed-in company from UserConfig when the view is built; setCompanyId
     * overrides it for icon lookups done after that.
     */
    private int companyId = UserConfig.getInstance().getCompanyConfig().CompanyID;
    private Adapter adapter;

    private boolean isShowName;

    public UserIconGridView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public UserIconGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        // Six columns match the row*6 arithmetic in Adapter.getCount; changing one means changing
        // the other.
        setNumColumns(6);
        //去除gridview选中底色
        setCacheColorHint(ContextCompat.getColor(context, R.color.common_style_trans));
        //背景
        setBackgroundColor(ContextCompat.getColor(context, R.color.common_style_white));
        //适配内边距
        int paddingLeft = ScreenUtils.dp2px(context, getResources().getInteger(R.integer.xxxdpi_60px));
        int paddingTop = ScreenUtils.dp2px(context, getResources().getInteger(R.integer.xxxdpi_36px));
        int paddingRight = ScreenUtils.dp2px(context, getResources().getInteger(R.integer.xxxdpi_60px));
        int paddingBottom = ScreenUtils.dp2px(context, getResources().getInteger(R.integer.xxxdpi_36px));
        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        //上下左右指定的间隙
        int horizontalSpacing = ScreenUtils.dp2px(context, getResources().getInteger(R.integer.xxxdpi_36px));
        int verticalSpacing = ScreenUtils.dp2px(context, getResources().getInteger(R.integer.xxxdpi_36px));
        setHorizontalSpacing(horizontalSpacing);
        setVerticalSpacing(verticalSpacing);
        //默认隐藏
        setVisibility(GONE);
        // The adapter reads the outer fields directly, so setData only has to notify it after
        // changing them.
        adapter = new Adapter();
        //绑定适配器
        setAdapter(adapter);
    }

    /**
     * @param userList  显示头像的用户集合
     * @param row      显示行数 0==全部显示
     * @param isShowAdd 是否显示添加按钮
     */
    public void setData(List<UserT> userList, int row, boolean isShowAdd) {
        this.userList = userList;
        this.row = row;
        this.isShowAdd = isShowAdd;
        if (adapter != null) {
            // Notifying first makes the grid reread Adapter.getCount, so isShow then decides
            // visibility on the new count.
            adapter.notifyDataSetChanged();
            isShow();
        }
    }

    /**
     * Leaves row unchanged, so a limit set by an earlier call still applies; on a new view row is
     * 0 and all users show.
     */
    public void setData(List<UserT> userList, boolean isShowAdd) {
        this.userList = userList;
        this.isShowAdd = isShowAdd;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            isShow();
        }
    }

    /**
     * Keeps both row and isShowAdd from earlier calls; isShowAdd starts false.
     */
    public void setData(List<UserT> userList) {
        this.userList = userList;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            isShow();
        }
    }

    /**
     * Returns the stored list, which Adapter.getCount may already have cut down to the visible
     * users.
     */
    public List<UserT> getData() {
        return userList;
    }

    /**
     * Does not refresh the grid; icons already drawn keep the URL looked up with the old id until
     * the next setData.
     */
    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    //数据不为空 显示
    private void isShow() {
        // This is the grid's item count as last taken from the adapter; with isShowAdd and no
        // users it is 1, so the grid still shows the add cell.
        if (getCount() > 0) {
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }

    /**
     * Only sets the flag, which nothing resets; call it before setData so the next refresh draws
     * names.
     */
    public void showName() {
        isShowName = true;
    }

    private class Adapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Starts at 1, but every branch below overwrites it.
            int count = 1;
            //全部显示
            if (row == 0) {
                if ((userList != null && !userList.isEmpty())) {
                    count = isShowAdd ? userList.size() + 1 : userList.size();
                } else {
                    count = isShowAdd ? 1 : 0;
                }
            } else {
                //指定行
                if ((userList != null && !userList.isEmpty())) {
                    // Example with row 2, 15 users and the add cell: 2*6-1 = 11 and 15 > 11, so
                    // count is 12 and the list is cut to its first 11 users, leaving position 11
                    // for the add cell.
                    if (isShowAdd) {
                    /*
                        有添加按钮情况下
                        头像最多 row*6-1 个，再加一个添加按钮
                     */
                        if (userList.size() > row * 6 - 1) {
                            count = row * 6;
                            // Replaces the field with a subList view, so getView, the click
                            // listeners and getData all see only the shown users from here on.
                            userList = userList.subList(0, row * 6 - 1);
                        } else {
                            count = userList.size() + 1;
                        }
                    } else {
                        // Example with row 2, 15 users and no add cell: 15 > 12, so count is 12
                        // and the list keeps its first 12 users.
                        if (userList.size() > row * 6) {
                            count = row * 6;
                            userList = userList.subList(0, row * 6);
                        } else {
                            count = userList.size();
                        }
                    }
                } else {
                    // With no users only the add cell can appear; if it is off, the count is 0 and
                    // isShow hides the grid.
                    count = isShowAdd ? 1 : 0;
                }
            }
            return count;
        }

        /**
         * Returns null and 0 because nothing here looks items up by position or id; clicks go
         * through the listeners set in getView.
         */
        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder viewHolder;
            if (convertView == null) {
                // Inflated with a null parent, so the layout params on the cell's root are not
                // applied by the grid.
                convertView = LayoutInflater.from(context).inflate(R.layout.item_user_icon_grid_view, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            //显示头像
            if (position < getCount()) {
                if (userList != null && !userList.isEmpty()) {
                    // Any position past the last user is the add cell; with the add cell on, it
                    // sits at index userList.size().
                    if (position > userList.size() - 1) {
                        viewHolder.ivAdd.setVisibility(VISIBLE);
                        viewHolder.ivUserIcon.setVisibility(GONE);
                    } else {
                        viewHolder.ivAdd.setVisibility(GONE);
                        viewHolder.ivUserIcon.setVisibility(VISIBLE);
                        // The URL comes from the local user table keyed by companyId and the
                        // user's sign, not from the UserT object itself.
                        String iconUrl = DbUtils.query_User_IconUrl_By_CompanyID_UserSign(companyId, userList.get(position).UserSign);
                        GlideUtils.getInstance().loadUserCircularIcon(context, iconUrl, viewHolder.ivUserIcon);
                    }
                } else {
                    // With no users the only cell is position 0, which is the add cell.
                    viewHolder.ivAdd.setVisibility(VISIBLE);
                    viewHolder.ivUserIcon.setVisibility(GONE);
                }
            }

            //添加按钮所在格子没有对应用户
            if (isShowName && userList != null && position < userList.size()) {
                viewHolder.tvName.setVisibility(VISIBLE);
                viewHolder.tvName.setText(userList.get(position).UserName);
            }

            //添加按钮
            viewHolder.ivAdd.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The add cell reports isAdd true with an empty name and sign 0.
                        listener.click(true, "", 0);
                    }
                }
            });
            //头像点击事件
            viewHolder.ivUserIcon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        String name = "";
                        long userSign = 0;
                        // Name and sign fall back to empty and 0 when the list is empty; otherwise
                        // position is within the list, since only user cells show this image.
                        if (userList != null && !userList.isEmpty()) {
                            name = userList.get(position).UserName;
                        }
                        if (userList != null && !userList.isEmpty()) {
                            userSign = userList.get(position).UserSign;
                        }
                        listener.click(false, name, userSign);
                    }
                }
            });

            return convertView;
        }
    }

    /**
     * Filled by ButterKnife.bind through UserIconGridView$ViewHolder$$ViewBinder, which writes
     * these package-visible fields directly.
     */
    public class ViewHolder {

        @Bind(R.id.item_user_icon_list_iv_add)
        ImageView ivAdd;

        @Bind(R.id.item_user_icon_list_iv_icon)
        ImageView ivUserIcon;

        @Bind(R.id.item_user_icon_list_iv_name)
        public TextView tvName;

        public ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }

    /**
     * One listener serves the whole grid; when it is null, taps are ignored.
     */
    private OnIconClickListener listener;

    public void setOnIconClickListener(OnIconClickListener listener) {
        this.listener = listener;
    }

    public interface OnIconClickListener {

        /**
         * @param isAdd    是否是添加按钮
         * @param userName 点击人名称
         * @param uSign    点击用户sign号
         */
        void click(boolean isAdd, String userName, long uSign);
    }

}
