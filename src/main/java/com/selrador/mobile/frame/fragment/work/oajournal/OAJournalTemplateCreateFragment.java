/*
 * Screen for creating a new OA journal template or editing an existing one, the mode being set by
 * the style argument. onCreate reads the arguments, and initUI wires the title bar, icon picker,
 * visibility picker and field list; in edit mode it also asks the server for the template. Server
 * replies come back as EventBus events on the main thread, which is why the fragment registers in
 * onCreate and unregisters in onDestroy. Saving copies the form into request through initRequest,
 * validates it, then posts a create or modify call. A successful modify also saves the shared
 * module layout held in WorkOAData, and the local copy is rolled back if that save fails.
 */
package com.selrador.mobile.frame.fragment.work.oajournal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.quadatra.widget.listview.MeasureListView;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetOAControl;
import com.selrador.mobile.frame.activity.CommonActivity;
import com.selrador.mobile.frame.adatper.WorkOATemplateFieldAdapter;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.fragment.work.WorkOAData;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.entity.CommonSelectResult;
import com.selrador.mobile.module.entity.WorkHomeUIBean;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.event.WorkTemplateUIUpdateEvent;
import com.selrador.mobile.module.internet.oa.OATemplateCreate;
import com.selrador.mobile.module.internet.oa.OATemplateGet;
import com.selrador.mobile.module.internet.oa.OATemplateModify;
import com.selrador.mobile.module.internet.oa.OAUserLayoutSave;
import com.selrador.mobile.module.table.DeptT;
import com.selrador.mobile.module.table.IconT;
import com.selrador.mobile.module.table.RoleT;
import com.selrador.mobile.module.table.TemplateIconT;
import com.selrador.mobile.module.table.UserT;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OAJournalTemplateCreateFragment extends BaseFragment implements View.OnClickListener, WorkOATemplateFieldAdapter.OnFieldClick {
    /**
     * REQUEST_CODE tags the icon picker's result and KEY_FIELD_ADD tags the field editor's result;
     * the visibility picker uses the literal 101, so the three values must stay distinct.
     */
    private static final int REQUEST_CODE = 401;
    private static final int KEY_FIELD_ADD = 500;
    public static final String KEY_ORDER = "key_order";
    public static final String KEY_STYLE = "key_style";
    public static final String KEY_FIELD = "key_field";
    public static final String KEY_VALUE = "key_value";

    @Bind(R.id.frg_journal_temp_create_title)
    CommonTitleView titleView;
    @Bind(R.id.frg_journal_temp_create_name)
    CommonItemView itemName;
    @Bind(R.id.frg_journal_temp_create_icon)
    LinearLayout itemIcon;
    @Bind(R.id.frg_journal_temp_create_user)
    CommonItemView itemUser;
    @Bind(R.id.frg_journal_temp_create_iconimg)
    ImageView itemIconImg;

    @Bind(R.id.frg_journal_temp_create_listview)
    MeasureListView listView;

    /**
     * Working list of custom fields shown by adapter. Clicks and the field editor change it
     * directly, and it is copied into request.CustmoFields only when saving.
     */
    private List<WorkHomeUIBean.CustmoFieldsBean> datas;
    private WorkOATemplateFieldAdapter adapter;

    public static final int SYTLE_CREATE = 1;
    public static final int SYTLE_EDT = 2;
    private int style;
    private int orderID;

    /**
     * Template being built or edited, also used as the request body. In edit mode the TemplateGet
     * handler replaces it entirely with the server's copy.
     */
    private WorkHomeUIBean.WorkModuleTempLateBean request;

    private CommonSelectResult selectUserResult;
    /**
     * In edit mode, templateName and templateImageID keep the values loaded from the server, so
     * the shared module list can be restored if the layout save fails.
     */
    String templateName;
    int templateImageID;

    /**
     * Index of the field that fieldClick opened in the editor; onActivityResult reads it back when
     * the KEY_FIELD_ADD result arrives.
     */
    private int position;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing style means create mode; a missing order gives orderID 0, which matches
            // none of the built-in icons in initUI.
            style = bundle.getInt(KEY_STYLE, SYTLE_CREATE);
            orderID = bundle.getInt(KEY_ORDER);
            if (style == SYTLE_EDT) {
                request = (WorkHomeUIBean.WorkModuleTempLateBean) bundle.getSerializable(KEY_VALUE);
            }
            datas = new ArrayList<>();
            // Create mode, or an edit with no template extra, starts from an empty bean so that
            // later code can write into request.
            if (request == null) {
                request = new WorkHomeUIBean.WorkModuleTempLateBean();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Visibility picker result: the selection is reread from the local database and
                // turned into AuthUsers. The label shows a summary only when checkedAllUsers is
                // non-empty and stays blank otherwise.
                case 101:
                    itemUser.setRightTextValueString("");
                    selectUserResult.setEntity(DbUtils.query_CommonSelect());
                    processAuthUsers(selectUserResult);
                    if (selectUserResult.checkedAllUsers != null && selectUserResult.checkedAllUsers.size() > 0) {
                        String str = getResultStr(selectUserResult);
                        itemUser.setRightTextValueString(TextUtils.isEmpty(str) ? "" : "已选" + str);
                    }
                    break;
                // The chosen IconID goes into request. ImageID is passed as 0 so loadIconImag uses
                // the returned icon directly instead of querying the database.
                case REQUEST_CODE:
                    if (data != null) {
                        IconT icon = (IconT) data.getSerializableExtra("key_icon");
                        if (icon != null) {
                            request.ImageID = icon.IconID;
                            loadIconImag(icon, 0);
                        }
                    }
                    break;
                // The edited field replaces the one at the saved position, so the order of the
                // list is kept.
                case KEY_FIELD_ADD:
                    if (data != null) {
                        WorkHomeUIBean.CustmoFieldsBean custmoFieldsBean = (WorkHomeUIBean.CustmoFieldsBean) data.getSerializableExtra("key_result_field");
                        datas.remove(position);
                        datas.add(position, custmoFieldsBean);
                        adapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    }


    @Override
    protected void initTitle(String title) {
        titleView.setTitleStr(title);
    }

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_work_oa_journal_template_create;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        // Default label until a selection is made or a loaded template overwrites it.
        itemUser.setRightTextValueString("全公司");
        if (style == SYTLE_EDT) {
            // Starts an asynchronous fetch; the reply is handled by
            // onEventMainThread(OATemplateGet.Response), which uses selectUserResult and adapter,
            // both created later in this method.
            loadData();
        }
        // Shows a built-in icon for order IDs 12, 2 and 6; any other value keeps the layout's
        // default image.
        if (orderID == 12) {
            itemIconImg.setImageResource(R.mipmap.frg_work_home_icon_daily);
        } else if (orderID == 2) {
            itemIconImg.setImageResource(R.mipmap.frg_work_home_icon_permission);
        } else if (orderID == 6) {

            itemIconImg.setImageResource(R.mipmap.frg_work_home_icon_task);
        }
        titleView.setTitleListener(new CommonTitleView.OnTitleListener() {
            @Override
            public void clickLeft(boolean isNoDouble) {
                getActivity().finish();
            }

            @Override
            public void clickTitle(boolean isNoDouble) {

            }

            @Override
            public void clickRight(boolean isNoDouble) {
                // Saving runs only when isNoDouble is true, which stops a quick second tap from
                // sending a second create or modify request.
                if (isNoDouble) {
                    if (style == SYTLE_CREATE) {
                        createTemplate();
                    } else {
                        editTemplate();
                    }
                }
            }
        });

        itemIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The current ImageID is passed only when one is set, so a new template opens the
                // picker with nothing preselected.
                if (request.ImageID != 0) {
                    bundle.putInt("key_icon_id", request.ImageID);
                }
                bundle.putInt("ID", 509);
                StartUtils.GoForResult(OAJournalTemplateCreateFragment.this, CommonActivity.class, bundle, REQUEST_CODE);
            }
        });
        itemUser.setOnItemClickListener(new CommonItemView.OnItemClickListener() {
            @Override
            public void clickItem(int ViewId) {
                StartUtils.GoForCommonSelectResult(getActivity(), OAJournalTemplateCreateFragment.this, selectUserResult, 101);
            }
        });
        // The adapter shares the datas list itself, so any change to datas followed by
        // notifyDataSetChanged refreshes the rows.
        adapter = new WorkOATemplateFieldAdapter(getActivity(), datas);
        adapter.setClickListener(this);
        adapter.setFieldClickListener(this);
        listView.setAdapter(adapter);
        selectUserResult = new CommonSelectResult(UserConfig.getInstance().getCompanyConfig().CompanyID, false, new String[][]{{"SELECT_COLLEAGUE"}});
    }

    /**
     * Fills the form from the server's template. The label reads 全公司 when getResultStr returns an
     * empty string, and the name and image ID are saved for rollback in the OAUserLayoutSave
     * handler.
     */
    private void initDefaultData() {
        if (request != null) {
            itemName.setRightEditString(request.TemplateName);
            templateName = request.TemplateName;
            if (request.AuthUsers != null) {
                String str = getResultStr(selectUserResult);
                itemUser.setRightTextValueString(TextUtils.isEmpty(str) ? "全公司" : "已选" + str);
            }
            // Server fields are appended to datas; this call reads CustmoFields without a null
            // check, so the bean must supply a list.
            if (request.CustmoFields.size() > 0) {
                datas.addAll(request.CustmoFields);
                adapter.notifyDataSetChanged();
            }

            if (request.ImageID != 0) {
                loadIconImag(null, request.ImageID);
                templateImageID = request.ImageID;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The row index comes from the view tag R.id.position; this local position hides the
            // field of the same name, so deleting a row leaves the saved editor index unchanged.
            case R.id.item_work_oa_temp_field_del:
                int position = (Integer) v.getTag(R.id.position);
                datas.remove(position);
                adapter.notifyDataSetChanged();
                break;
            case R.id.item_work_oa_temp_field_create_layout:
                // Adds a new field, built with the constructor argument 8, to the end of the list.
                datas.add(new WorkHomeUIBean.CustmoFieldsBean(8));
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void fieldClick(View view) {
        // Saved in the field because the editor's result comes back later, through
        // onActivityResult.
        position = (Integer) view.getTag(R.id.position);
        WorkHomeUIBean.CustmoFieldsBean custmoFieldsBean = datas.get(position);
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_FIELD, custmoFieldsBean);
        bundle.putInt("ID", 510);
        bundle.putInt("key_type", 10012);
        StartUtils.GoForResult(this, CommonActivity.class, bundle, KEY_FIELD_ADD);
    }

    /**
     * A non-zero ImageID takes precedence over the icon argument and is looked up in the local
     * icon table. With an ImageUrl of a/b.png the path becomes the download server followed by
     * /a/b.png. If no icon is found, the image view is left as it is.
     */
    private void loadIconImag(IconT icon, int ImageID) {
        String path = null;
        if (ImageID != 0) {
            icon = DbUtils.query_Company_Icon_By_CompanyID_IconID_IconType(UserConfig.getInstance().getCompanyConfig().CompanyID, ImageID, 2);
        }
        if (icon != null) {
            path = UserConfig.getInstance().getDownLoadServer() + "/" + icon.ImageUrl;
        }
        if (path != null) {
            itemIconImg.setVisibility(View.VISIBLE);
            Glide.with(getActivity()).load(path).error(R.mipmap.frg_work_home_icon_failed).centerCrop().into(itemIconImg);
        }
    }

    private void loadData() {
        DialogUtils.get().showLoadDialog(getActivity(), getString(R.string.loading));

        NetOAControl.GET_TEMPLATEGET("api/OA/v1/TemplateGet/{sessionKey}/{companyID}/{templateID}/{timeStamp}/{token}", UserConfig.getInstance().getCompanyConfig().CompanyID, request.TemplateID);
    }

    /**
     * 创建模板
     */
    private void createTemplate() {
        // initRequest runs first, so checkAllInput checks the name and fields that are currently
        // on screen.
        initRequest();
        if (checkAllInput()) {
            DialogUtils.get().showLoadDialog(getActivity(), getString(R.string.save));
            NetOAControl.POST_TEMPLATE_CREATE("api/OA/v1/TemplateCreate/{sessionKey}/{companyID}/{timeStamp}/{token}", UserConfig.getInstance().getCompanyConfig().CompanyID, request);
        }
    }

    /**
     * 编辑模板
     */
    private void editTemplate() {
        // Same steps as createTemplate, except the modify call also passes request.TemplateID to
        // name the template being changed.
        initRequest();
        if (checkAllInput()) {
            DialogUtils.get().showLoadDialog(getActivity(), getString(R.string.save));
            NetOAControl.POST_TEMPLATE_MODIFY("api/OA/v1/TemplateModify/{sessionKey}/{companyID}/{templateID}/{timeStamp}/{token}", UserConfig.getInstance().getCompanyConfig().CompanyID, request.TemplateID, request);
        }
    }

    /**
     * 获取到服务器返回数据
     *
     * @param result
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OATemplateGet.Response result) {
        DialogUtils.get().closeLoadDialog();
        // Success needs Code 0 and a non-null Result. pocessAuthUsersBack runs before
        // initDefaultData because the label built there reads the lists restored into
        // selectUserResult.
        if (result.Code == 0 && result.Result != null) {
            request = result.Result;
            pocessAuthUsersBack(selectUserResult);
            initDefaultData();
        } else {
            ToastUtils.showToast(getActivity(), "模板读取出错");
        }
    }

    /**
     * 创建模板返回
     *
     * @param result
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OATemplateCreate.Response result) {
        DialogUtils.get().closeLoadDialog();
        // A null Result closes the dialog without any message.
        if (result.Result != null) {
            if (result.Code == 0) {
                // Before the screen finishes, the new template is added to the in-memory module
                // list when it applies, and its icon is stored locally in TemplateIconT.
                isAutoAddToUI(result);
                DbUtils.saveOne(new TemplateIconT(result.Result.CompanyID, result.Result.TemplateID, result.Result.ImageID));
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
                ToastUtils.showToast(getActivity(), getString(R.string.create_success));
            } else {
                ToastUtils.showToast(getActivity(), result.Msg);
            }
        }
    }


    private void isAutoAddToUI(OATemplateCreate.Response result) {
        if (result.Result != null) {
            // The template is appended to the module's TemplateList, and a UI update event posted,
            // only when IsUsed is 1 and a module exists for orderID.
            if (result.Result.IsUsed == 1) {
                WorkHomeUIBean.WorkModuleBean workModuleBeans = WorkOAData.get().getOABean(orderID);
                if (workModuleBeans != null) {
                    workModuleBeans.TemplateList.add(result.Result);
                    EventBus.getDefault().post(new WorkTemplateUIUpdateEvent());
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OATemplateModify.Response result) {
        DialogUtils.get().closeLoadDialog();
        if (result.Code == 0) {
            // RESULT_OK is set before the layout save starts. If that save fails, the activity
            // stays open but the result is already OK.
            getActivity().setResult(Activity.RESULT_OK);
            saveTemplate();
        } else {
            ToastUtils.showToast(getActivity(), getString(R.string.editor_error));
        }
    }

    /**
     * 保存编辑的模板名称
     */
    private void saveTemplate() {
        DialogUtils.get().showLoadDialog(getActivity(), getString(R.string.loading));
        // The new name and image are written into the shared WorkOAData list before its whole
        // workModuleBean is sent as Items, so the server receives the edited values.
        refreshNewData(request.TemplateName, request.ImageID);
        OAUserLayoutSave.Request mquest = new OAUserLayoutSave.Request();
        mquest.cid = UserConfig.getInstance().getCompanyConfig().CompanyID;
        mquest.UserSign = UserConfig.getInstance().getUserSign();
        mquest.Items = WorkOAData.get().workModuleBean;
        NetOAControl.POST_OA_SAVE_USERLAYOUT("api/teamwork/v1/userlayout/{sessionKey}/{companyID}/{timeStamp}/{token}", UserConfig.getInstance().getCompanyConfig().CompanyID, mquest);
    }

    /**
     * 保存模板返回
     *
     * @param result
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OAUserLayoutSave.Response result) {
        DialogUtils.get().closeLoadDialog();
        if (result.Code == 0) {
            EventBus.getDefault().post(new WorkTemplateUIUpdateEvent());
            ToastUtils.showToast(getActivity(), getString(R.string.edit_success));
            getActivity().finish();
        } else {
            // Puts back the name and image captured in initDefaultData, undoing the change
            // refreshNewData made in saveTemplate.
            refreshNewData(templateName, templateImageID);
            ToastUtils.showToast(getActivity(), "操作失败");
        }
    }

    /**
     * 更新日志模板列表中对应模板的名称和图标
     *
     * @param templateName
     * @param templateImageID
     */
    private void refreshNewData(String templateName, int templateImageID) {
        // Searches the module matching the orderID this screen was opened with, and does nothing
        // if that module is absent. Only the first template with a matching ID is updated.
        WorkHomeUIBean.WorkModuleBean module = WorkOAData.get().getOABean(orderID);
        if (module == null) {
            return;
        }
        List<WorkHomeUIBean.WorkModuleTempLateBean> templates = module.TemplateList;
        for (WorkHomeUIBean.WorkModuleTempLateBean item : templates) {
            if (request.TemplateID == item.TemplateID) {
                item.TemplateName = templateName;
                item.ImageID = templateImageID;
                break;
            }
        }
    }

    private void initRequest() {
        if (request != null) {
            // FormID comes from the WorkOAData module matching orderID.
            request.OAFormID = WorkOAData.get().getOABean(orderID).FormID;
            request.TemplateName = itemName.getRightEditStr().toString();
            request.OAOrderType = orderID;
            request.Remark = "";
            // With no AuthUsers, for example when nobody was picked, IsAuthForAll becomes 1; a
            // single user, role or department makes it 0.
            if (request.AuthUsers == null || request.AuthUsers.size() <= 0) {
                request.IsAuthForAll = 1;
            } else {
                request.IsAuthForAll = 0;
            }
            // Clearing before refilling makes sure rows deleted on screen are not sent again.
            request.CustmoFields.clear();
            if (datas.size() > 0) {
                request.CustmoFields.addAll(datas);
            }
        }
    }

    /**
     * Turns the picker's selection into AuthUsers, using ObjType 1 with a user sign, 2 with a role
     * ID and 3 with a department code. pocessAuthUsersBack reads the same codes back, so the two
     * methods must keep them in step. An empty selection gives an empty list.
     */
    private void processAuthUsers(CommonSelectResult result) {
        if (request.AuthUsers != null) {
            request.AuthUsers.clear();
        }
        List<WorkHomeUIBean.AuthUsersBean> authUsers = new ArrayList<>();
        result.setFrequentGroupsUsers();
        if (result.checkedUsers != null && result.checkedUsers.size() > 0) {
            for (UserT user : result.checkedUsers) {
                authUsers.add(new WorkHomeUIBean.AuthUsersBean(1, String.valueOf(user.UserSign)));
            }
        }
        if (result.checkedDepts != null && result.checkedDepts.size() > 0) {
            for (DeptT dept : result.checkedDepts) {
                authUsers.add(new WorkHomeUIBean.AuthUsersBean(3, dept.DeptCode));
            }
        }

        if (result.checkedRoles != null && result.checkedRoles.size() > 0) {
            for (RoleT role : result.checkedRoles) {
                authUsers.add(new WorkHomeUIBean.AuthUsersBean(2, String.valueOf(role.RoleID)));
            }
        }
        request.AuthUsers = authUsers;
    }

    /**
     * 由模板的授权对象还原选择结果
     *
     * @param result
     */
    private void pocessAuthUsersBack(CommonSelectResult result) {
        // Rebuilds the picker's checked lists from the template's AuthUsers, creating objects that
        // hold only the IDs. An ObjType other than 1, 2 or 3 is skipped, and any earlier selection
        // in result is replaced.
        if (request.AuthUsers != null) {
            boolean oneUser = false;
            boolean oneRole = false;
            boolean oneDept = false;

            List<UserT> allUsers = new ArrayList<>();
            List<DeptT> allDepts = new ArrayList<>();
            List<RoleT> allRoles = new ArrayList<>();
            UserT user;
            RoleT role;
            DeptT dept;
            for (WorkHomeUIBean.AuthUsersBean bean : request.AuthUsers) {
                switch (bean.ObjType) {
                    case 1:
                        user = new UserT();
                        // Integer.valueOf throws NumberFormatException if ObjValue is not numeric;
                        // the same holds for role IDs below.
                        user.UserSign = Integer.valueOf(bean.ObjValue);
                        user.CompanyID = UserConfig.getInstance().getCompanyConfig().CompanyID;
                        user.CurrentUserSign = UserConfig.getInstance().getUserSign();
                        if (!oneUser) {
                            oneUser = true;
                            // 只查询第一个用户的名字
                            user.UserName = DbUtils.query_UserName_By_CompanyID_UserSign(UserConfig.getInstance().getCompanyConfig().CompanyID, user.UserSign);
                        }
                        allUsers.add(user);
                        break;
                    case 2:
                        role = new RoleT();
                        role.RoleID = Integer.valueOf(bean.ObjValue);
                        role.CompanyID = UserConfig.getInstance().getCompanyConfig().CompanyID;
                        role.CurrentUserSign = UserConfig.getInstance().getUserSign();
                        if (!oneRole) {
                            oneRole = true;
                            role.RoleName = DbUtils.query_RoleName_By_CompanyID_RoleID(UserConfig.getInstance().getCompanyConfig().CompanyID, role.RoleID);
                        }
                        allRoles.add(role);
                        break;
                    case 3:
                        dept = new DeptT();
                        dept.DeptCode = bean.ObjValue;
                        dept.CompanyID = UserConfig.getInstance().getCompanyConfig().CompanyID;
                        dept.CurrentUserSign = UserConfig.getInstance().getUserSign();
                        if (!oneDept) {
                            oneDept = true;
                            dept.DeptName = DbUtils.query_DeptName_By_CompanyID_DeptCode(UserConfig.getInstance().getCompanyConfig().CompanyID, dept.DeptCode);
                        }
                        allDepts.add(dept);
                        break;
                }
            }
            result.checkedUsers = allUsers;
            result.checkedDepts = allDepts;
            result.checkedRoles = allRoles;
        }
    }

    /**
     * Builds the count summary shown after the selected prefix. Two users and one role give 2人
     * 1个职位; a department with no users gives a string that starts with a space.
     */
    private String getResultStr(CommonSelectResult result) {
        String str = "";
        if (result.checkedUsers != null && result.checkedUsers.size() > 0) {
            str = result.checkedUsers.size() + "人";
        }
        if (result.checkedRoles != null && result.checkedRoles.size() > 0) {
            str += " " + result.checkedRoles.size() + "个职位";
        }
        if (result.checkedDepts != null && result.checkedDepts.size() > 0) {
            str += " " + result.checkedDepts.size() + "个部门";
        }
        return str;
    }

    /**
     * Passes only when the name is non-empty and there is at least one field, each with a caption
     * that is not blank after trimming. It stops at the first blank caption, and each failure
     * shows its own toast.
     */
    private boolean checkAllInput() {
        boolean result = false;
        if (TextUtils.isEmpty(itemName.getRightEditStr().toString())) {
            ToastUtils.showToast(getActivity(), "模板名称不能为空");
        } else {
            if (request.CustmoFields != null && request.CustmoFields.size() > 0) {
                for (WorkHomeUIBean.CustmoFieldsBean custmoFieldsBean : request.CustmoFields) {
                    if (TextUtils.isEmpty(custmoFieldsBean.FieldCaption) || TextUtils.isEmpty(custmoFieldsBean.FieldCaption.trim())) {
                        ToastUtils.showToast(getActivity(), "字段名称不能为空");
                        return result;
                    }
                }
                result = true;
            }else{
            ToastUtils.showToast(getActivity(), "字段不能为空");
        }
        }
        return result;
    }
}
