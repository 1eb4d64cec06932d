/*
 * Shows companies in a popup at the top centre of the anchor view's window, each row with a name,
 * a logo, a check mark for the selected company and a dot for pending items. The constructor
 * inflates the layout, attaches a MenuAdapter over the given list and installs a click handler
 * that reports the tapped index to the listener and then dismisses the popup. Callers can force
 * the checked row with setPosition and pick the dot's flag with setWork; show then sizes the
 * window from the row count. Every row drawn reads the configured company and personal mode from
 * UserConfig.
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
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.application.SpdApplication;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.table.CompanyT;
import com.selrador.mobile.utiltools.programutils.GlideUtils;
import com.selrador.mobile.utiltools.systemutils.ScreenUtils;

import java.util.List;

public class SelectCompanyPopView {

    public interface onClickPopMenuListener {
        void onItem(int position);
    }

    private Context context;
    private PopupWindow popupWindow;
    private View layout;
    private ListView listView;
    private MenuAdapter adapter;
    private onClickPopMenuListener mMenuListener;
    /**
     * Rows counted toward the popup height; beyond this the height stays fixed and the list
     * scrolls.
     */
    private static final int MAX_LINE = 5;

    public SelectCompanyPopView(Context context, List<CompanyT> companyList) {
        this.context = context;
        popupWindow = new PopupWindow(context);
        layout = LayoutInflater.from(context).inflate(R.layout.view_select_company, null);

        listView = (ListView) layout.findViewById(R.id.view_select_comp_list);
        adapter = new MenuAdapter(context, companyList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With no listener a tap only closes the popup; with one, rows are redrawn after
                // the callback so they reflect whatever state it changed.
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
     * Redraws all rows so they pick up current UserConfig values and flags.
     */
    public void noticeChange(){
        if(adapter != null){
            adapter.notifyDataSetChanged();
        }
    }
    //外部设置默认的选中位置
    public void setPosition(int position){
        // Any value other than -1 overrides the UserConfig-based check mark; rows are not redrawn
        // until noticeChange or the next getView.
        adapter.setSelect_position(position);
    }
    //聚合红点的显示
    public void setWork(boolean b){
        // true makes each dot follow the company's HasWork flag, false its HasTodo flag.
        adapter.setWork(b);
    }
    /**
     * Height is 38dp per row plus 47dp, but above five rows it is fixed at five rows plus 64dp:
     * three companies give 3 × 38 + 47 = 161dp, eight give 5 × 38 + 64 = 254dp, each term
     * converted to pixels separately. Width is 338dp.
     */
    public void show(View view) {
        int height = 0;
        if (adapter.getCount() > MAX_LINE) {
            height = ScreenUtils.dp2px(context, 38) * MAX_LINE + ScreenUtils.dp2px(context, 64);
        } else {
            height = adapter.getCount() * ScreenUtils.dp2px(context, 38) + ScreenUtils.dp2px(context, 47);
        }
        show(view, ScreenUtils.dp2px(context,338),height, 0, ScreenUtils.dp2px(context, 55));
    }

    /**
     * Same height rule as show(View); width is taken in dp and converted here.
     */
    public void show(View view,int width) {
        int height = 0;
        if (adapter.getCount() > MAX_LINE) {
            height = ScreenUtils.dp2px(context, 38) * MAX_LINE + ScreenUtils.dp2px(context, 64);
        } else {
            height = adapter.getCount() * ScreenUtils.dp2px(context, 38) + ScreenUtils.dp2px(context, 47);
        }
        show(view, ScreenUtils.dp2px(context,width),height, 0, ScreenUtils.dp2px(context, 55));
    }

    /**
     * All sizes and offsets are pixels, with x and y measured from the top centre of the anchor's
     * window. A background drawable plus outside-touchable lets a tap outside dismiss the popup,
     * and focusable lets it receive the back key.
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

    /**
     * Replaces any earlier listener; null makes taps only close the popup.
     */
    public void setOnPopMenuListener(onClickPopMenuListener listener) {
        mMenuListener = listener;
    }

    /**
     * Draws each CompanyT as a row; select_position -1 means no forced selection, so the check
     * mark then comes from UserConfig.
     */
    private static class MenuAdapter extends ArrayAdapter<CompanyT> {
        private boolean isWork;
        private int select_position=-1;
        public void setSelect_position(int select_position) {
            this.select_position = select_position;
        }
        public void setWork(boolean b) {
            this.isWork=b;
        }

        public MenuAdapter(Context context, List<CompanyT> datas) {
            super(context, android.R.layout.simple_list_item_1, datas);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Recycled rows carry their holder in the tag, so views are looked up only when a row
            // is first inflated.
            if (convertView != null) {
                holder = (ViewHolder) convertView.getTag();
            } else {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_select_comp, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }

            if (position < getCount()) {
                CompanyT companyT = getItem(position);
                if (companyT != null) {
                    holder.txt_name.setText(companyT.ShortName);
                }
                CompanyT company = UserConfig.getInstance().getCompanyConfig();
                // An explicit select_position wins; otherwise personal mode marks the entry with
                // CompanyID 0, else the one matching the configured company. Example:
                // select_position -1, personal mode off and configured CompanyID 12 show the mark
                // only on the row with CompanyID 12.
                if (select_position!=-1){
                    if (select_position ==position){
                        holder.img_selected.setVisibility(View.VISIBLE);
                    }else {
                        holder.img_selected.setVisibility(View.GONE);
                    }
                }else {
                    if (UserConfig.getInstance().isShowPersonal()) {
                        if (companyT.CompanyID == 0) {
                            holder.img_selected.setVisibility(View.VISIBLE);
                        } else {
                            holder.img_selected.setVisibility(View.GONE);
                        }
                    } else {
                        if (company != null && companyT.CompanyID == company.CompanyID) {
                            holder.img_selected.setVisibility(View.VISIBLE);
                        } else {
                            holder.img_selected.setVisibility(View.GONE);
                        }
                    }
                }
                // CompanyID 0 gets the bundled personal icon; other entries load IconUrl, showing
                // the default company icon while loading and on error.
                if(companyT.getCompanyID()==0){
                    GlideUtils.getInstance().loadIcon(SpdApplication.mContext, R.mipmap.oa_work_company_personal, R.mipmap.about_logo, holder.img_icon);
                }else{
                    Glide.with(SpdApplication.mContext)
                            .load(companyT.IconUrl)
                            .error(R.mipmap.contact_home_company_default_icon)
                            .placeholder(R.mipmap.contact_home_company_default_icon)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)//缓存修改过的图片
                            .fitCenter()
                            .into(holder.img_icon);
                }
                //聚合显示
                holder.viewTips.setVisibility((isWork?companyT.HasWork:companyT.HasTodo)?View.VISIBLE:View.GONE);
            }
            return convertView;
        }
    }

    /**
     * Holds one row's views; ButterKnife.bind fills the fields from the ids in the annotations.
     */
    static class ViewHolder {

        @Bind(R.id.item_select_comp_icon)
        ImageView img_icon;
        @Bind(R.id.item_select_comp_name)
        TextView txt_name;
        @Bind(R.id.item_select_comp_selected)
        ImageView img_selected;
        @Bind(R.id.item_select_comp_tips)
        View viewTips;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
