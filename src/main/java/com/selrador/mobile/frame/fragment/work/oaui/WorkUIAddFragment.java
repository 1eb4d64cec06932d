/*
 * Lists OA modules the user can add, either to the work home layout (ADD_HOME) or into the folder
 * at a given position (any other style), and saves the changed layout to the server. In home mode
 * the list comes from the module-list request and supports pull-to-refresh; in folder mode it
 * holds the non-folder entries of WorkOAData's shared list, with their added flags cleared.
 * Tapping a row's add button changes WorkOAData's list in place and posts the whole layout. The
 * save reply, delivered through EventBus, either marks the row added and posts a WorkUIUpdateEvent
 * or undoes the change. Replies reach the fragment only while it is registered, from onCreate to
 * onDestroy.
 */
package com.selrador.mobile.frame.fragment.work.oaui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetOAControl;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.fragment.work.WorkOAData;
import com.selrador.mobile.module.entity.WorkHomeUIBean;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.event.WorkUIUpdateEvent;
import com.selrador.mobile.module.internet.oa.OAModuleList;
import com.selrador.mobile.module.internet.oa.OAUserLayoutSave;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.programutils.OAHelpUtils;
import com.selrador.mobile.utiltools.viewutils.RefreshLayoutUtils;

import java.util.ArrayList;
import java.util.List;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WorkUIAddFragment extends BaseFragment implements View.OnClickListener {
    public static final String KEY_WORK_UI_ADD = "work_ui_add";
    /**
     * Values for the KEY_WORK_UI_ADD argument that select home or folder mode.
     */
    public static final int ADD_HOME = 100;
    public static final int ADD_FOLD = 200;

    /**
     * Any value other than ADD_HOME is treated as folder mode, including the 0 left when there are
     * no arguments.
     */
    private int mStyle;
    @Bind(R.id.refresh_listview_layout)
    PullToRefreshLayout refreshLayout;
    @Bind(R.id.refresh_listview)
    PullableListView listView;
    private WorkUIAddAdapter addAdapter;

    /**
     * Rows shown by addAdapter; the adapter holds this same list, so changes only need
     * notifyDataSetChanged.
     */
    private List<WorkHomeUIBean.WorkModuleBean> data;
    /**
     * Index of the target folder in WorkOAData's list; onClick and the failed-save rollback shift
     * it when an entry before it is removed or put back.
     */
    private int extra_position;
    /**
     * Row of the last tapped add button, read by the save reply to mark that row.
     */
    private int position;
    /**
     * The layout sent by the last save, kept so the reply can commit or undo it.
     */
    private List<WorkHomeUIBean.WorkModuleBean> tempData;
    // The top-level index the bean added into the folder was taken from, -1 when it had none.
    private int removedAt;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Missing keys default to home mode and folder position 0.
            mStyle = bundle.getInt(KEY_WORK_UI_ADD, ADD_HOME);
            extra_position = bundle.getInt("key_work_ui_position", 0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_work_ui_add;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {

        data = new ArrayList<>();
        addAdapter = new WorkUIAddAdapter(getActivity(), data);
        listView.setAdapter(addAdapter);
        listView.setDivider(null);
        addAdapter.setClickListener(this);
        // Load-more is off in both modes; folder mode also turns off pull-to-refresh.
        listView.setIsCanLoad(false);
        if (mStyle == ADD_HOME) {
            refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                    loadDate();
                }

                @Override
                public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

                }
            });
            loadDate();
        } else {
            listView.setIsCanRefresh(false);
            // Without a loaded layout, folder mode shows an empty list.
            if (WorkOAData.get().workModuleBean != null) {
                for (WorkHomeUIBean.WorkModuleBean bean : WorkOAData.get().workModuleBean) {
                    // folders cannot be added into another folder
                    if (bean.ItemType != 1) {
                        // The flags are cleared on the shared beans themselves, because data holds
                        // the same objects as WorkOAData.
                        bean.added = false;
                        data.add(bean);
                    }
                }
                addAdapter.notifyDataSetChanged();
            }
        }
    }

    private void loadDate() {
        // The rows are filled by the OAModuleList.Response handler below, not by a return value;
        // the URL template and last sync time 0 are passed as they stand.
        NetOAControl.GET_MODULE_LIST("api/teamwork/v1/ModuleList/{sessionKey}/{companyID}/{lastSyncTime}/{timeStamp}/{token}", UserConfig.getInstance().getCompanyConfig().CompanyID, 0l);
    }

    public static class WorkUIAddAdapter extends ArrayAdapter<WorkHomeUIBean.WorkModuleBean> {

        private Context context;
        private View.OnClickListener clickListener;

        public WorkUIAddAdapter(Context context, List<WorkHomeUIBean.WorkModuleBean> list) {
            // getView never uses this layout and inflates item_work_ui_add instead.
            super(context, android.R.layout.simple_list_item_1, list);
            this.context = context;
        }

        public void setClickListener(View.OnClickListener clickListener) {
            this.clickListener = clickListener;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView != null) {
                // Recycled rows reuse the holder stored as their tag.
                holder = (ViewHolder) convertView.getTag();
            } else {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_work_ui_add, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }
            // The last row shows line2 instead of line, e.g. with 4 rows only position 3 does.
            if (position == getCount() - 1) {
                holder.line.setVisibility(View.GONE);
                holder.line2.setVisibility(View.VISIBLE);
            } else {
                holder.line.setVisibility(View.VISIBLE);
                holder.line2.setVisibility(View.GONE);
            }
            final WorkHomeUIBean.WorkModuleBean workModuleBean = getItem(position);
            if (workModuleBean != null) {
                // Added rows get a disabled grey label on a transparent background, others an
                // enabled blue one with the pressed-state background.
                if (workModuleBean.added) {
                    holder.txtAdd.setEnabled(false);
                    holder.txtAdd.setText("已添加");
                    holder.txtAdd.setTextColor(Color.parseColor("#999999"));
                    holder.txtAdd.setBackgroundColor(Color.parseColor("#00ffffff"));
                } else {
                    holder.txtAdd.setEnabled(true);
                    holder.txtAdd.setText("添加");
                    holder.txtAdd.setTextColor(Color.parseColor("#41a0ff"));
                    holder.txtAdd.setBackgroundResource(R.drawable.selector_rect_white_normal_gray_press_and_stroke_bule_and_corners);
                }

                int iconURl = OAHelpUtils.getOAIcon(workModuleBean.ModuleType, workModuleBean.OAOrderType, workModuleBean.ProjectID, workModuleBean.ImageIndex, workModuleBean.ItemType, 0, 0);
                // When getOAIcon returns -1, the icon from ImageIndex is loaded instead; a load
                // error shows the default folder icon.
                Glide.with(context).load(iconURl != -1 ? iconURl : OAHelpUtils.getIconByImageIndex(workModuleBean.ImageIndex)).error(R.mipmap.frg_work_home_icon_fold_default).centerCrop().into(holder.imgIcon);
                holder.txtName.setText(workModuleBean.ModuleName);
                if (clickListener != null) {
                    // The row position is stored as a tag so onClick can find the bean.
                    holder.txtAdd.setTag(R.id.position, position);
                    holder.txtAdd.setOnClickListener(clickListener);
                }
            }

            return convertView;
        }

        static class ViewHolder {
            @Bind(R.id.item_work_ui_add_icon)
            ImageView imgIcon;
            @Bind(R.id.item_work_ui_add_name)
            TextView txtName;
            @Bind(R.id.item_work_ui_add_btn)
            TextView txtAdd;
            @Bind(R.id.item_work_ui_add_line)
            View line;
            @Bind(R.id.item_work_ui_add_line2)
            View line2;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }


    @Override
    public void onClick(View v) {
        // The button is re-enabled at the end of this method and on the early returns below,
        // which also close the loading dialog.
        v.setEnabled(false);//防止多次点击
        DialogUtils.get().showLoadDialog(getActivity(), "正在添加...");
        position = (int) v.getTag(R.id.position);
        // In folder mode this row object is the same instance as an entry of tempData, which the
        // removal loop below compares with ==.
        WorkHomeUIBean.WorkModuleBean bean = addAdapter.getItem(position);
        // tempData is the same list object as WorkOAData's, so the changes below take effect
        // before the server confirms the save; a failed save takes them back in onEventMainThread.
        tempData = WorkOAData.get().workModuleBean;
        if (mStyle != ADD_HOME) {
            // A bean already in the folder is not saved again.
            if (tempData.get(extra_position).FolderItems.contains(bean)) {
                DialogUtils.get().closeLoadDialog();
                v.setEnabled(true);
                return;
            }
            tempData.get(extra_position).FolderItems.add(bean);
            // Removes the bean's own top-level entry, now that the bean is in the folder.
            // extra_position is shifted down when the removed index is before it: for example,
            // folder at 3 and item at 1 gives folder 2.
            removedAt = -1;
            for (int i = 0; i < tempData.size(); i++) {
                if (tempData.get(i) == bean) {
                    if (extra_position > i) {// 当前文件夹处于被移除位置的后面，减1
                        extra_position--;
                    }
                    // Removes element i, the same index the folder shift above is based on.
                    tempData.remove(i);
                    removedAt = i;
                    break;
                }
            }

        } else {

            // Home mode appends to the end of the layout; the rollback depends on this and removes
            // the last entry.
            if (tempData.contains(bean)) {
                DialogUtils.get().closeLoadDialog();
                v.setEnabled(true);
                return;
            }
            tempData.add(bean);
        }

        // The whole layout, not only the added bean, is sent for the current company and user.
        OAUserLayoutSave.Request mquest = new OAUserLayoutSave.Request();

        mquest.cid = UserConfig.getInstance().getCompanyConfig().CompanyID;
        mquest.UserSign = UserConfig.getInstance().getUserSign();
        mquest.Items = tempData;

        // The reply arrives as OAUserLayoutSave.Response at the EventBus handler below.
        NetOAControl.POST_OA_SAVE_USERLAYOUT("api/teamwork/v1/userlayout/{sessionKey}/{companyID}/{timeStamp}/{token}", UserConfig.getInstance().getCompanyConfig().CompanyID, mquest);

        v.setEnabled(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OAUserLayoutSave.Response result) {
        DialogUtils.get().closeLoadDialog();
        // Code 0 is success: the row is marked added, the saved list becomes WorkOAData's, and
        // listeners get extra_position.
        if (result.Code == 0) {
            data.get(position).added = true;
            addAdapter.notifyDataSetChanged();
            WorkOAData.get().workModuleBean = tempData;
            EventBus.getDefault().post(new WorkUIUpdateEvent(extra_position));
        } else if (mStyle != ADD_HOME) {
            // The bean added last leaves the folder and goes back to its place, and the folder
            // index with it, so that the layout is as saved and a retry adds it again.
            List<WorkHomeUIBean.WorkModuleBean> items = tempData.get(extra_position).FolderItems;
            WorkHomeUIBean.WorkModuleBean bean = items.remove(items.size() - 1);
            if (removedAt >= 0) {
                tempData.add(removedAt, bean);
                if (extra_position >= removedAt) {
                    extra_position++;
                }
            }
        } else {
            // Home mode undoes its append by dropping the last entry; the row's added flag was
            // never set.
            tempData.remove(tempData.size() - 1);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OAModuleList.Response result) {
        RefreshLayoutUtils.refreshEnd(refreshLayout, 0);
        // Only Code 0 replaces the rows; any other reply keeps the old list but still ends the
        // refresh.
        if (result.Code == 0) {
            if (data.size() > 0) {
                data.clear();
            }
            data.addAll(result.Result);
            addAdapter.notifyDataSetChanged();
        }
    }

}
