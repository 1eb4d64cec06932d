/*
 * Manages the journal templates of one OA module, chosen by the order argument. The list shows
 * templates fetched from the server, and a long press offers enable or disable, edit and delete.
 * Requests go out through NetOAControl, and their responses come back as EventBus events handled
 * on the main thread. The fields handlerTemplate, position and state carry the chosen template and
 * action from handlerItem to those handlers, which then commit the change or undo it. Enable and
 * disable change the shared module layout in place and then save the whole layout; edit and create
 * open another screen, and an OK result from it reloads the list.
 */
package com.selrador.mobile.frame.fragment.work.oajournal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnItemLongClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetOAControl;
import com.selrador.mobile.frame.adatper.WorkOAJouralTempManagerAdapter;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.fragment.work.WorkOAData;
import com.selrador.mobile.frame.widget.dslv.DragSortListView;
import com.selrador.mobile.module.entity.WorkHomeUIBean;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.event.WorkTemplateUIUpdateEvent;
import com.selrador.mobile.module.internet.oa.OATemplateDelete;
import com.selrador.mobile.module.internet.oa.OATemplateManager;
import com.selrador.mobile.module.internet.oa.OAUserLayoutSave;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OAJournalManagerFragment extends BaseFragment {


    /**
     * OA通用数据类型
     */
    public static final String KEY_ORDER = "order";
    @Bind(R.id.frg_work_oa_journal_manager_add)
    public
    LinearLayout layoutAdd;//添加模板按钮布局
    @Bind(R.id.frg_work_oa_journal_manager_lv)
    public DragSortListView listView;//模板列表
    public WorkOAJouralTempManagerAdapter adapter;//列表对应适配器

    /**
     * Rows shown by the adapter, which receives this list at construction; it is cleared and
     * refilled by the template-list response, never reassigned, and followed by
     * notifyDataSetChanged.
     */
    public List<WorkHomeUIBean.WorkModuleTempLateBean> datas;
    /**
     * The module's TemplateList from WorkOAData, not a copy, so adding or removing here changes
     * the shared layout data that saveTemplate sends. When getOABean returns null it is an empty
     * local list instead.
     */
    public List<WorkHomeUIBean.WorkModuleTempLateBean> allTemplate;

    /**
     * Request codes for the edit and create screens; onActivityResult treats both alike.
     */
    private static final int RESULT_TEMPLATE_EDT = 100;
    private static final int RESULT_TEMPLATE_CREATE = 200;

    /**
     * 当前项位置
     */
    private int position;

    /**
     * Module selector read from the arguments under KEY_ORDER, 0 when absent; it picks the module
     * in WorkOAData, goes with every list request and is passed to the edit and create screens.
     */
    private int order;
    /**
     * 状态
     * 1：停用
     * 2：启用
     * 3：编辑
     * 4：删除
     */
    private int state;
    /**
     * 当前可以操作的模板
     */
    public WorkHomeUIBean.WorkModuleTempLateBean handlerTemplate;

    /**
     * Values stored in state; the save response handler checks state to decide what to commit or
     * undo.
     */
    private static final int STOP = 1;
    private static final int START = 2;
    private static final int EDIT = 3;
    private static final int DELETE = 4;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registration lasts from onCreate to the matching unregister in onDestroy; the three
        // onEventMainThread handlers only receive events during that span.
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            order = bundle.getInt(KEY_ORDER, 0);
        }
        datas = new ArrayList<>();
        WorkHomeUIBean.WorkModuleBean workModuleBean = WorkOAData.get().getOABean(order);
        if (workModuleBean != null)
            allTemplate = workModuleBean.TemplateList;
        else
            allTemplate = new ArrayList<>();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Canceled results are ignored; either request code reloads the whole list from the server
        // rather than patching a single row.
        if (resultCode == Activity.RESULT_OK)
            switch (requestCode) {
                case RESULT_TEMPLATE_EDT:
                case RESULT_TEMPLATE_CREATE:
                    loadData();

                    break;
            }
        super.onActivityResult(requestCode, resultCode, data);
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
        return R.layout.fragment_work_oa_journal_manager;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        // Only admins (IsAdmin == 1) see the add button; the long-press menu is not gated here.
        if (UserConfig.getInstance().getCompanyConfig().IsAdmin == 1) {
            layoutAdd.setVisibility(View.VISIBLE);
        } else {
            layoutAdd.setVisibility(View.GONE);
        }
        adapter = new WorkOAJouralTempManagerAdapter(getActivity(), datas);
        listView.setAdapter(adapter);
        // onDrop only moves rows inside the adapter and sends no request, so a new order is not
        // saved by dropping.
        listView.setDropListener(onDrop);
        listView.setDragEnabled(true);
        // A plain tap only shows a hint that points to the long-press menu.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ToastUtils.showToast(getActivity(), "长按可停用、编辑、删除模板");
            }
        });
        // The first load; the OATemplateManager response handler fills datas and closes the
        // loading dialog.
        loadData();
    }

    private DragSortListView.DropListener onDrop = new DragSortListView.DropListener() {

        @Override
        public void drop(int from, int to) {
            // Dropping a row onto its own position is skipped.
            if (from != to) {
                WorkHomeUIBean.WorkModuleTempLateBean item = adapter.getItem(from);
                adapter.remove(from);
                adapter.insert(item, to);
            }
        }
    };

    @OnItemLongClick(R.id.frg_work_oa_journal_manager_lv)
    boolean onItemLongClick(final int position) {

        // The menu is built from the row's flags, and the chosen label, not its index, decides the
        // action, because the number and order of entries differ from row to row.
        new MaterialDialog.Builder(getActivity())
                .items(getMemuItems(position))
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        handlerItem(which, position, text);
                    }
                }).show();
        // Returning true consumes the long press, so the tap hint does not also appear.
        return true;
    }

    private String[] getMemuItems(int position) {
        WorkHomeUIBean.WorkModuleTempLateBean tempLateBean = datas.get(position);
        List<String> list = new ArrayList<>();
        // The first entry is always there: the enable label when IsUsed is 0, otherwise the
        // disable label; edit and delete are added only when AllowEdit or AllowDelete is 1. A row
        // with IsUsed 1, AllowEdit 0 and AllowDelete 1 gets two entries, disable and delete.
        list.add(tempLateBean.IsUsed == 0 ? "启用" : "停用");
        if (tempLateBean.AllowEdit == 1)
            list.add("编辑");
        if (tempLateBean.AllowDelete == 1)
            list.add("删除");

        return list.toArray(new String[list.size()]);
    }

    private void handlerItem(int which, int position, CharSequence text) {
        this.position = position;
        handlerTemplate = datas.get(position);
        // Labels are matched against the same literals that getMemuItems produces, so changing a
        // label in one place breaks the dispatch unless the other is changed too.
        if (text.equals("启用")) {
            state = START;
            startTemplate();//更新;
        } else if (text.equals("停用")) {
            state = STOP;
            stopTemplate();//更新;
        } else if (text.equals("编辑")) {
            state = EDIT;
            edtTemplate();//跳转
        } else if (text.equals("删除")) {
            state = DELETE;
            deleteTemplate();//请求删除数据;
        }
    }

    /**
     * 加载数据
     * 模板列表
     */
    private void loadData() {
        // FormID falls back to "0" when WorkOAData has no module for order.
        DialogUtils.get().showLoadDialog(getActivity(), getString(R.string.loading));
        WorkHomeUIBean.WorkModuleBean workModuleBean = WorkOAData.get().getOABean(order);
        NetOAControl.GET_TEMPLATELIST_BYTYPE(UserConfig.getInstance().getCompanyConfig().CompanyID, order, workModuleBean == null ? "0" : workModuleBean.FormID, 0L);
    }

    /**
     * 启用当前可操作的模板
     */
    private void startTemplate() {
        // The flag is changed in place before saving; if the save fails, the OAUserLayoutSave
        // handler sets it back to 0.
        handlerTemplate.IsUsed = 1;//1：启用中
        boolean isAdded = false;
        // Matching is by TemplateID rather than by reference, and the template is appended only
        // when no entry with that ID exists, so enabling twice does not add a duplicate.
        for (WorkHomeUIBean.WorkModuleTempLateBean tempLateBean : allTemplate) {
            if (tempLateBean.TemplateID == handlerTemplate.TemplateID) {
                isAdded = true;
                break;
            }
        }
        if (!isAdded)
            allTemplate.add(handlerTemplate);
        saveTemplate();
    }

    /**
     * 停用当前可操作的模板
     */
    private void stopTemplate() {
        handlerTemplate.IsUsed = 0;
        // Only the first entry with the same TemplateID is removed; the break right after the
        // removal ends the loop before the iterator advances, which avoids a
        // ConcurrentModificationException.
        for (WorkHomeUIBean.WorkModuleTempLateBean tempLateBean : allTemplate) {
            if (tempLateBean.TemplateID == handlerTemplate.TemplateID) {
                allTemplate.remove(tempLateBean);
                break;
            }
        }
        saveTemplate();
    }

    /**
     * 删除当前可操作的模板
     */
    private void deleteTemplate() {
        DialogUtils.get().showLoadDialog(getActivity(), getString(R.string.loading));
        // Only the template ID is sent; datas and allTemplate change later, in the
        // OATemplateDelete handler, and only when Code is 0.
        NetOAControl.DELETE_TEMPLATEDELETE("api/OA/v1/TemplateDelete/{sessionKey}/{companyID}/{templateID}/{timeStamp}/{token}", UserConfig.getInstance().getCompanyConfig().CompanyID, handlerTemplate.TemplateID);
    }

    /**
     * 编辑当前可操作的模板
     */
    private void edtTemplate() {
        Bundle bundle = new Bundle();
        // The selected row object itself is passed; when the editor returns OK, the list is
        // reloaded from the server instead of being read back from this object.
        bundle.putSerializable("key_value", datas.get(position));
        bundle.putInt("key_order", order);
        bundle.putInt("key_style", 2);
        bundle.putInt("ID", 627);
        bundle.putString("title", "编辑模板");
        StartUtils.GoForResult(this, bundle, RESULT_TEMPLATE_EDT);
    }

    /**
     * 保存当前布局
     * 停用、启用
     */
    private void saveTemplate() {
        DialogUtils.get().showLoadDialog(getActivity(), getString(R.string.loading));
        OAUserLayoutSave.Request mquest = new OAUserLayoutSave.Request();
        mquest.cid = UserConfig.getInstance().getCompanyConfig().CompanyID;
        mquest.UserSign = UserConfig.getInstance().getUserSign();
        // The request carries WorkOAData's whole layout rather than a single template, so the add
        // or remove just made on allTemplate is what the server receives.
        mquest.Items = WorkOAData.get().workModuleBean;
        NetOAControl.POST_OA_SAVE_USERLAYOUT("api/teamwork/v1/userlayout/{sessionKey}/{companyID}/{timeStamp}/{token}", UserConfig.getInstance().getCompanyConfig().CompanyID, mquest);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OATemplateDelete.Response result) {
        DialogUtils.get().closeLoadDialog();
        // On success the row is removed from datas by reference, and the layout entry with the
        // same TemplateID is removed by ID; the update event is posted only when such an entry
        // existed.
        if (result.Code == 0) {
            datas.remove(handlerTemplate);
            adapter.notifyDataSetChanged();

            for (WorkHomeUIBean.WorkModuleTempLateBean tempLateBean : allTemplate) {
                if (tempLateBean.TemplateID == handlerTemplate.TemplateID){
                    allTemplate.remove(tempLateBean);
                    //通知刷新布局
                    EventBus.getDefault().post(new WorkTemplateUIUpdateEvent());
                    break;
                }
            }

        } else {
            ToastUtils.showToast(getActivity(), "操作失败");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OATemplateManager.Response result) {
        DialogUtils.get().closeLoadDialog();
        if (result.Code == 0) {
            // The list is cleared before the result check, so a null Result leaves an empty list.
            // The shared layout is updated only when a result list is present.
            if (datas.size() > 0)
                datas.clear();
            if (result != null && result.Result != null){
                datas.addAll(result.Result);
                updateUserLayoutTemplateDate(result);
            }
            adapter.notifyDataSetChanged();

        } else {
            ToastUtils.showToast(getActivity(), "操作失败");
        }
    }

    /**
     * 这里需要将这个结果传递到各个布局中
     */
    private void updateUserLayoutTemplateDate(OATemplateManager.Response result) {
        // For each result item with IsUsed 1, the layout entry with the same TemplateID is removed
        // and the server copy is appended, so refreshed entries move to the end. Items that are
        // disabled, or are missing from the layout, change nothing. Example: a layout of [A, B]
        // and a result of enabled B' then A' gives [A, B'] after B' and [B', A'] after A'.
        WorkHomeUIBean.WorkModuleBean oldBean = WorkOAData.get().getOABean(order);
        if (oldBean == null)
            return;
        for (WorkHomeUIBean.WorkModuleTempLateBean tempLateBean : result.Result){
            if (tempLateBean.IsUsed == 1){
                for (WorkHomeUIBean.WorkModuleTempLateBean template : oldBean.TemplateList){
                    if (template.TemplateID== tempLateBean.TemplateID){
                        oldBean.TemplateList.remove(template);
                        oldBean.TemplateList.add(tempLateBean);
                        break;
                    }
                }
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OAUserLayoutSave.Response result) {
        DialogUtils.get().closeLoadDialog();
        // Only enable and disable reach this handler, through saveTemplate; edit and delete never
        // send this request.
        if (result.Code == 0) {
            //停用后需要对列表改变
            if (state == STOP && handlerTemplate.CompanyID == 0){
                datas.remove(handlerTemplate);
            }

            adapter.notifyDataSetChanged();
            // Subscribers to WorkTemplateUIUpdateEvent are told that the layout changed.
            EventBus.getDefault().post(new WorkTemplateUIUpdateEvent());
            ToastUtils.showToast(getActivity(), "操作成功");

        } else {
            //失败后，反最前一个操作
            if (state == START){
                //点击启用;
                handlerTemplate.IsUsed = 0;
                allTemplate.remove(handlerTemplate);
            }else if(state == STOP){
                //点击停用
                datas.get(position).IsUsed = 1;
                // A failed disable sets the flag back to 1 and appends the template again, so it
                // returns at the end of allTemplate, not at its old index.
                allTemplate.add(handlerTemplate);
            }
            ToastUtils.showToast(getActivity(), "操作失败");
        }
    }

    @OnClick(R.id.frg_work_oa_journal_manager_back)
    public void back() {
        // Finishes the whole host activity rather than only leaving this fragment.
        getActivity().finish();
    }

    /**
     * 跳转至创建模版界面
     */
    @OnClick(R.id.frg_work_oa_journal_manager_add)
    public void addTemplate() {
        // Opens the same kind of screen as edtTemplate, but with key_style 1 instead of 2 and no
        // key_value; an OK result reloads the list.
        Bundle bundle = new Bundle();
        bundle.putInt("key_style", 1);
        bundle.putInt("key_order", order);
        bundle.putInt("ID", 627);
        bundle.putString("title", "创建模板");
        StartUtils.GoForResult(this, bundle, RESULT_TEMPLATE_CREATE);
    }
}
