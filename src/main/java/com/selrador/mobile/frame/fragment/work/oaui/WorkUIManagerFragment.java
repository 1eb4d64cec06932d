/*
 * Lets the user reorder, rename, delete and add work-module entries, either on the top-level list
 * or inside one folder, and saves the resulting layout to the server. onCreate copies the shared
 * WorkOAData list into allDatas, and initUI points datas at either allDatas itself or one folder's
 * FolderItems, so every edit made through the adapter changes the same objects that finish() later
 * sends. The save response arrives through EventBus on the main thread; on success the shared list
 * is replaced, a WorkUIUpdateEvent is posted and the activity closes. Deleted entries are parked
 * in delDatas so reset() can restore them when no save succeeded.
 */
package com.selrador.mobile.frame.fragment.work.oaui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemLongClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetOAControl;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.fragment.work.WorkOAData;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.frame.widget.FoldView;
import com.selrador.mobile.frame.widget.dslv.DragSortListView;
import com.selrador.mobile.module.entity.WorkHomeUIBean;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.event.WorkUIUpdateEvent;
import com.selrador.mobile.module.internet.oa.OAUserLayoutSave;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.programutils.OAHelpUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WorkUIManagerFragment extends BaseFragment {
    /**
     * Argument key for the mode; its value is MANAGER_HOME or MANAGER_FOLE, and a missing value
     * means MANAGER_HOME.
     */
    public static final String KEY_WORK_MANAGER = "key_work_manager";
    public static final int MANAGER_HOME = 100;
    public static final int MANAGER_FOLE = 200;
    private int mStyle; // MANAGER_HOME 或 MANAGER_FOLE
    /**
     * Index into allDatas of the folder being edited in folder mode; it is also sent in the
     * WorkUIUpdateEvent after a save.
     */
    private int position;
    /**
     * A new list, but its entries are the same bean objects held by WorkOAData, so a rename
     * changes them before any save.
     */
    private List<WorkHomeUIBean.WorkModuleBean> allDatas;
    /**
     * Entries removed during this session, kept so reset() can add them back.
     */
    private List<WorkHomeUIBean.WorkModuleBean> delDatas;
    /**
     * The list the adapter shows and edits; it is the allDatas instance or a folder's FolderItems,
     * never a copy.
     */
    private List<WorkHomeUIBean.WorkModuleBean> datas;
    private MyAdapter adapter;
    /**
     * Becomes true only after a successful save response, which tells reset() not to restore
     * deletions.
     */
    private boolean isFinish;
    @Bind(R.id.frag_work_ui_manager_lv)
    DragSortListView listView;
    @Bind(R.id.frag_work_ui_manager_add_group)
    RelativeLayout add_group;
    @Bind(R.id.frag_work_ui_manager_title)
    CommonTitleView titleView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the fragment's whole life and unregistered in onDestroy, so the save
        // response can still be delivered while the loading dialog is up.
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mStyle = bundle.getInt(KEY_WORK_MANAGER, MANAGER_HOME);
            position = bundle.getInt("key_work_ui_position", 0); // folder更新ui用
        }
        allDatas = new ArrayList<>();
        // Entries are copied one by one, so later reordering or deletion of allDatas leaves the
        // shared list untouched until a save succeeds.
        if (WorkOAData.get().workModuleBean.size() > 0) {
            for (WorkHomeUIBean.WorkModuleBean bean : WorkOAData.get().workModuleBean) {
                allDatas.add(bean);
            }
        }
        delDatas = new ArrayList<>();
        isFinish = false;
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
        return R.layout.fragment_work_ui_manager;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        titleView.setTitleStr("管理");
        titleView.setSecondTitleStr(UserConfig.getInstance().getCompanyConfig().ShortName);
        // The left button closes the activity without saving; the right button starts the save.
        titleView.setTitleListener(new CommonTitleView.OnTitleListener() {
            @Override
            public void clickLeft(boolean isNoDouble) {
                WorkUIManagerFragment.this.getActivity().finish();
            }

            @Override
            public void clickRight(boolean isNoDouble) {
                finish();
            }

            @Override
            public void clickTitle(boolean isNoDouble) {

            }
        });
        // In folder mode the add-group row is hidden and datas becomes the FolderItems of allDatas
        // at the given position.
        if (mStyle == MANAGER_HOME) {
            add_group.setVisibility(View.VISIBLE);
            datas = allDatas;
        } else {
            add_group.setVisibility(View.GONE);
            datas = allDatas.get(position).FolderItems;
        }
        adapter = new MyAdapter(getActivity(), datas);
        listView.setAdapter(adapter);
        // Drag reordering goes through onDrop, which moves entries inside datas.
        listView.setDropListener(onDrop);
        listView.setDragEnabled(true);
    }

    @Override
    protected void reset() {
        super.reset();
        // Without a successful save, deleted entries are appended back to datas, at the end rather
        // than at their old positions.
        if (!isFinish) {
            datas.addAll(delDatas);
        }
        delDatas.clear();
        isFinish = false;
    }

    @OnItemLongClick(R.id.frag_work_ui_manager_lv)
    boolean onItemLongClick(final int position) {
        // ItemType 1 marks a folder; folders get one menu array and other entries another, and
        // handlerItem acts on the chosen label text, not its index.
        new MaterialDialog.Builder(getActivity())
                .items(datas.get(position).ItemType == 1 ? R.array.work_ui_manager_menu
                        : R.array.work_ui_manager_menu_del)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        handlerItem(which, position, text);
                    }
                }).show();
        // Returning true consumes the long-press so no item click follows it.
        return true;
    }

    private void handlerItem(int which, final int position, CharSequence text) {
        if (TextUtils.equals(text, "修改组名")) { // 修改组名
            // The new name must be 1 to 12 characters and may not be empty; on submit it is
            // written straight into the bean and the list redrawn.
            MaterialDialog dialog = new MaterialDialog.Builder(getActivity()).title("修改组名")
                    .inputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME
                            | InputType.TYPE_TEXT_FLAG_CAP_WORDS)
                    .inputRange(1, 12)
                    .positiveText(R.string.submit)
                    .input("新的组名", "", false, new MaterialDialog.InputCallback() {
                        @Override
                        public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                            datas.get(position).ModuleName = String.valueOf(input);
                            adapter.notifyDataSetChanged();
                        }
                    }).show();
            // The input is created empty, so the current name is filled in after the dialog is
            // shown.
            dialog.getInputEditText().setText(datas.get(position).ModuleName);
        } else if (TextUtils.equals(text, "删除")) { // 删除
            // The entry is removed by object; in folder mode it is also appended to allDatas, so
            // it moves out of the folder to the top level instead of disappearing, while in home
            // mode datas is allDatas and it leaves the saved layout.
            WorkHomeUIBean.WorkModuleBean bean = datas.get(position);
            datas.remove(bean);
            delDatas.add(bean);
            if (mStyle == MANAGER_FOLE)
                allDatas.add(bean);
            adapter.notifyDataSetChanged();
        }
    }

    public void finish() {
        // The whole allDatas tree is sent, including folder contents reached through each bean's
        // FolderItems; the loading dialog stays until the response handler closes it.
        DialogUtils.get().showLoadDialog(getActivity(), "保存中...");
        OAUserLayoutSave.Request mquest = new OAUserLayoutSave.Request();
        mquest.cid = UserConfig.getInstance().getCompanyConfig().CompanyID;
        mquest.UserSign = UserConfig.getInstance().getUserSign();
        mquest.Items = allDatas;
        NetOAControl.POST_OA_SAVE_USERLAYOUT
                ("api/teamwork/v1/userlayout/{sessionKey}/{companyID}/{timeStamp}/{token}",
                        UserConfig.getInstance().getCompanyConfig().CompanyID, mquest);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OAUserLayoutSave.Response result) {
        DialogUtils.get().closeLoadDialog();
        // Code 0 is treated as success; any other code only closes the dialog, leaving the screen
        // open and isFinish false.
        if (result.Code == 0) {
            isFinish = true;
            WorkOAData.get().workModuleBean.clear();
            if (allDatas.size() > 0)
                WorkOAData.get().workModuleBean.addAll(allDatas);
            // Other screens refresh from the shared list, which now holds exactly the entries of
            // allDatas.
            EventBus.getDefault().post(new WorkUIUpdateEvent(position));
            getActivity().finish();
        }
    }

    @OnClick(R.id.frag_work_ui_manager_add_group)
    public void addGroup() {
        // Input is limited to 1 to 12 characters.
        DialogUtils.get().showInputDialog(getActivity(), 1, 12, "新建分组", "", new DialogUtils.DialogItemBack() {
            @Override
            public void clickItem(int index, String itemStr) {
                // A name made only of spaces or newlines, such as "\n\n", trims to empty and is
                // rejected.
                if (TextUtils.isEmpty(itemStr) || TextUtils.isEmpty(itemStr.trim()) ||
                        TextUtils.isEmpty(itemStr.replace('\n', ' ').trim())) {
                    ToastUtils.showToast(getActivity(), "组名不能为空");
                } else {
                    boolean isAgain = false;
                    // The duplicate check compares the untrimmed input for an exact match with
                    // names in datas only.
                    for (WorkHomeUIBean.WorkModuleBean bean : datas) {
                        if (TextUtils.equals(itemStr, bean.ModuleName)) {
                            isAgain = true;
                            break;
                        }
                    }
                    if (isAgain)
                        ToastUtils.showToast(getActivity(), "该组名已存在");
                    else {
                        WorkHomeUIBean.WorkModuleBean bean = new WorkHomeUIBean.WorkModuleBean();
                        bean.ItemType = 1;
                        bean.ModuleName = itemStr;
                        // The new folder gets an ID above every existing folder ID in datas, so
                        // two new groups in a row receive different IDs.
                        bean.FolderID = getFormID();
                        datas.add(bean);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }
        );
    }

    /**
     * Holds the caller's list by reference; remove and insert change that list directly, which is
     * how drag reordering reaches the fragment's datas.
     */
    public static class MyAdapter extends BaseAdapter {
        private Context context;
        List<WorkHomeUIBean.WorkModuleBean> localdata;

        public MyAdapter(Context context, List<WorkHomeUIBean.WorkModuleBean> localdata) {
            this.context = context;
            this.localdata = localdata;
        }

        @Override
        public int getCount() {
            // A null or empty list counts as zero rows.
            return localdata != null && localdata.size() > 0 ? localdata.size() : 0;
        }

        @Override
        public WorkHomeUIBean.WorkModuleBean getItem(int arg0) {
            return localdata != null && localdata.size() > 0 ? localdata.get(arg0) : null;
        }

        @Override
        public long getItemId(int arg0) {
            // The id is just the row position, so it changes whenever rows are reordered.
            return arg0;
        }

        public void remove(int arg0) {
            localdata.remove(arg0);
            notifyDataSetChanged();
        }

        public void insert(WorkHomeUIBean.WorkModuleBean item, int arg0) {
            localdata.add(arg0, item);
            notifyDataSetChanged();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            WorkUIManagerFragment.MyAdapter.ViewHolder viewHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_work_ui_manager, null);
                viewHolder = new WorkUIManagerFragment.MyAdapter.ViewHolder(convertView);
                // The holder is stored in the tag so recycled rows skip the view lookups.
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (WorkUIManagerFragment.MyAdapter.ViewHolder) convertView.getTag();
            }

            // The last row shows line2 and hides line, giving it a different bottom divider from
            // the rows above it.
            if (position == getCount() - 1) {
                viewHolder.line.setVisibility(View.GONE);
                viewHolder.line2.setVisibility(View.VISIBLE);
            } else {
                viewHolder.line.setVisibility(View.VISIBLE);
                viewHolder.line2.setVisibility(View.GONE);
            }

            WorkHomeUIBean.WorkModuleBean bean = getItem(position);
            if (bean != null) {
                viewHolder.txtName.setText(bean.ModuleName);
                // Folders show a preview built from their FolderItems; other entries show an icon
                // image.
                if (bean.ItemType == 1) {
                    viewHolder.foldView.setVisibility(View.VISIBLE);
                    viewHolder.imageView.setVisibility(View.GONE);
                    viewHolder.foldView.init(bean.FolderItems);
                } else {
                    viewHolder.foldView.setVisibility(View.GONE);
                    viewHolder.imageView.setVisibility(View.VISIBLE);
                    int iconURl = OAHelpUtils.getOAIcon(bean.ModuleType, bean.OAOrderType,
                            bean.ProjectID, bean.ImageIndex, bean.ItemType, 0, 0);
                    // A result of -1 from getOAIcon falls back to the icon chosen by ImageIndex,
                    // and a failed load shows the default folder icon.
                    Glide.with(context).load(iconURl != -1 ? iconURl :
                            OAHelpUtils.getIconByImageIndex(bean.ImageIndex))
                            .error(R.mipmap.frg_work_home_icon_fold_default)
                            .centerCrop().into(viewHolder.imageView);
                }
            }
            return convertView;
        }

        static class ViewHolder {

            @Bind(R.id.item_work_ui_manager_icon)
            ImageView imageView;
            @Bind(R.id.item_work_ui_manager_fold)
            FoldView foldView;
            @Bind(R.id.item_work_ui_manager_name)
            TextView txtName;
            @Bind(R.id.item_work_ui_manager_line1)
            View line;
            @Bind(R.id.item_work_ui_manager_line2)
            View line2;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Removal happens before insertion, so to indexes the shortened list: moving from 0 to 2 in
     * [A, B, C] gives [B, C] and then [B, C, A].
     */
    private DragSortListView.DropListener onDrop = new DragSortListView.DropListener() {
        @Override
        public void drop(int from, int to) {
            if (from != to) {
                WorkHomeUIBean.WorkModuleBean item = adapter.getItem(from);
                adapter.remove(from);
                adapter.insert(item, to);
            }
        }
    };

    // 新分组的ID取大于所有已有分组ID的值，至少为500
    private long getFormID() {
        // With folders whose IDs are 500 and 503, the result is 504; with no folders it is 500.
        long form_id = 500;
        for (WorkHomeUIBean.WorkModuleBean bean : datas) {
            if (bean.ItemType == 1) {
                if (bean.FolderID >= form_id)
                    form_id = bean.FolderID + 1;
            }
        }
        return form_id;
    }
}
