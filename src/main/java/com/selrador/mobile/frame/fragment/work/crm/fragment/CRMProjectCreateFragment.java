/*
 * Backs the CRM project add, edit and view screen around one CRMProjectCreate model whose first
 * T_OPRJ row holds the project, whose T_OUPJ list holds member rows and whose T_OPRJ1 list holds
 * attachment rows. The base fragment drives the overridden hooks: setDataSource fills the model
 * from JSON, the setTextContent helpers copy it into the bound views, and putDataSource copies
 * edited fields back before passing each list on. The three pickers start separate selection
 * screens whose results come back as EventBus events on the main thread, matched by request codes
 * stored on the shared request object. Each row carries a RowStatus of "A", "U" or "D" that the
 * member and attachment handlers update as the user adds or removes entries.
 */
package com.selrador.mobile.frame.fragment.work.crm.fragment;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.quadatra.widget.button.ToggleButton;
import com.selrador.mobile.R;
import com.selrador.mobile.frame.fragment.work.crm.CRMHolder;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.module.entity.CommonSelectResult;
import com.selrador.mobile.module.entity.OAAttachmentBean;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.event.CRMCommonSelectedEvent;
import com.selrador.mobile.module.event.CommonSelectEvent;
import com.selrador.mobile.module.internet.crm.CRMClientHomeList;
import com.selrador.mobile.module.internet.crm.CRMProjectCreate;
import com.selrador.mobile.module.table.UserT;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.baseutils.GsonUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Project-specific subclass of the shared CRM create screen, filling the base layout's numbered
 * slots with project fields.
 */
public class CRMProjectCreateFragment extends CRMBaseCreateFragment {
    @Bind(R.id.fragment_crm_create_base_tv_title_1)
    TextView tvProjectCode;
    @Bind(R.id.fragment_crm_create_base_edit_1)
    EditText editProjectCode;
    @Bind(R.id.fragment_crm_create_base_tv_title_2)
    TextView tvProjectName;
    @Bind(R.id.fragment_crm_create_base_edit_2)
    EditText editProjectName;
    @Bind(R.id.fragment_crm_create_base_tv_title_itemview_1)
    TextView tvPrincipal;
    @Bind(R.id.fragment_crm_create_base_itemview_1)
    CommonItemView itemViewPrincipal;
    @Bind(R.id.fragment_crm_create_base_tv_title_itemview_2)
    TextView tvMember;
    @Bind(R.id.fragment_crm_create_base_itemview_2)
    CommonItemView itemViewMember;
    @Bind(R.id.fragment_crm_create_base_tv_title_itemview_3)
    TextView tvClient;
    @Bind(R.id.fragment_crm_create_base_itemview_3)
    CommonItemView itemViewClient;
    @Bind(R.id.fragment_crm_create_base_itemview_toggle)
    CommonItemView itemViewPublic;

    /**
     * Shared by every method; setDataSource replaces the whole object when a saved record is
     * loaded.
     */
    private CRMProjectCreate projectCreate;
    /**
     * Picker state kept between openings so earlier choices are passed back in as preselection;
     * created on first click or when a loaded record is unpacked.
     */
    private CommonSelectResult selectPrincipal;
    private CommonSelectResult selectMember;
    private CRMCommonSelectedEvent selectClient;

    @Override
    protected void initCustomParams() {
        // Fixed form identifier stored on the shared request object.
        request.formId = "10092";
        projectCreate = new CRMProjectCreate();
        // A new model gets one T_OPRJ row; later code calls get(0) without a size check, so this
        // row must exist before any view is filled.
        projectCreate.addT_OPRJ(new CRMProjectCreate.T_OPRJ());
        // When opened from a client, the client code and name carried in holder are prefilled;
        // empty values leave the row's fields unset.
        if (!TextUtils.isEmpty(holder.cardCode)){//添加项目时客户传参
            projectCreate.T_OPRJ.get(0).CardCode = holder.cardCode;
        }
        if (!TextUtils.isEmpty(holder.cardName)){
            projectCreate.T_OPRJ.get(0).CardName = holder.cardName;
        }
    }

    @Override
    protected void initCustomTitle() {
        // viewType 0, 1 and 2 select the add, edit and view titles; any other value leaves the
        // title unchanged.
        if (request.viewType == 0) {
            titleView.setTitleStr(getString(R.string.crm_add_project));
        } else if( request.viewType == 1){
            titleView.setTitleStr(getString(R.string.crm_edit_project));
        }else if( request.viewType == 2){
            titleView.setTitleStr(getString(R.string.crm_look_project));
        }
    }

    @Override
    protected void initCustomViews() {
        //CommonItemView自定义点击事件监听
        CommonItemView.OnItemClickListener itemViewClick = new CommonItemView.OnItemClickListener() {
            @Override
            public void clickItem(int ViewId) {
                // One listener serves all three picker rows; the returned view ID decides which
                // picker opens and other IDs do nothing.
                switch (ViewId){
                    //负责人
                    case R.id.fragment_crm_create_base_itemview_1:
                        clickSelectPrincipal();
                        break;
                    //项目成员
                    case R.id.fragment_crm_create_base_itemview_2:
                        clickSelectMember();
                        break;
                    //项目客户
                    case R.id.fragment_crm_create_base_itemview_3:
                        clickSelectClient();
                        break;
                }
            }
        };

        //项目编号
        tvProjectCode.setText(getString(R.string.crm_project_code));
        //项目名称
        tvProjectName.setText(getString(R.string.crm_project_name));
        //负责人
        tvPrincipal.setText(getString(R.string.crm_project_principal));
        itemViewPrincipal.setOnItemClickListener(itemViewClick);
        tvPrincipal.setVisibility(View.VISIBLE);
        itemViewPrincipal.setVisibility(View.VISIBLE);
        // Filled from the model immediately, before any record is loaded, so a client prefilled in
        // initCustomParams already shows.
        setTextContentProjectPrincipal();
        //项目成员
        tvMember.setText(getString(R.string.crm_project_member));
        itemViewMember.setOnItemClickListener(itemViewClick);
        itemViewMember.setVisibility(View.VISIBLE);
        tvMember.setVisibility(View.VISIBLE);
        setTextContentProjectMember();
        //项目客户
        tvClient.setText(getString(R.string.crm_project_client));
        itemViewClient.setOnItemClickListener(itemViewClick);
        itemViewClient.setVisibility(View.VISIBLE);
        tvClient.setVisibility(View.VISIBLE);
        setTextContentProjectClient();
        //公开私有
        itemViewPublic.setVisibility(View.VISIBLE);
        itemViewPublic.setToggleBtnChangeListener(new CommonItemView.OnToggleBtnChangeListener() {
            @Override
            public void changed(ToggleButton toggleButton, boolean check) {
                // Stores the switch as an int flag, 1 for on and 0 for off, which setTextContent
                // compares against when redrawing.
                projectCreate.T_OPRJ.get(0).IsPublic = check?1:0;
            }
        });
        setTextContent(itemViewPublic, getString(R.string.public_), getString(R.string.please_select), ContextCompat.getColor(getActivity(), R.color.common_style_black), ContextCompat.getColor(getActivity(), R.color.common_style_gray_hint_9));
        // New projects start switched on; setTextContent later overwrites this from IsPublic when
        // a record is shown.
        itemViewPublic.setToggleCheck(true);
        //项目描述
        tvRemarkTitle.setText(getString(R.string.crm_project_remark));
    }

    @Override
    protected void clickEdit() {
        // Redraws every field from the model; in view mode (viewType 2) the principal row is also
        // made unclickable and its arrow hidden.
        setTextContent();
        if (request.viewType == 2){
            itemViewPrincipal.setOnItemClickEnable(false);
            itemViewPrincipal.setRightArrowVisible(View.INVISIBLE);
        }
    }

    private void setTextContent(){
        // Every field below reads this first row; a null row yields empty text and an unchecked
        // switch.
        CRMProjectCreate.T_OPRJ temp = projectCreate.T_OPRJ.get(0);
        //项目编号
        setTextContent(editProjectCode, (temp != null)?temp.ProjectCode:"");
        //项目名称
        setTextContent(editProjectName, (temp != null)?temp.PrjName:"");
        //负责人
        setTextContentProjectPrincipal();
        //项目成员
        setTextContentProjectMember();
        //项目客户
        setTextContentProjectClient();
        //公开 私有
        itemViewPublic.setToggleCheck((temp != null)?(temp.IsPublic == 1):false);
        // The public switch is locked only in edit mode (viewType 1) and enabled otherwise.
        if (request.viewType == 1) {
            itemViewPublic.setRightToggleEnable(false);
        } else {
            itemViewPublic.setRightToggleEnable(true);
        }

        //项目描述
        setTextContent(itemViewRemark, (temp != null)?temp.Remark:"", getString(R.string.please_input), ContextCompat.getColor(getActivity(), R.color.common_style_black), ContextCompat.getColor(getActivity(), R.color.common_style_gray_hint_9));
    }

    /**
     * 设置负责人信息显示
     */
    private void setTextContentProjectPrincipal(){
        // Looks up the display name for OwnerCode in the local user table; 0 is passed when the
        // row is null, the same value checkValid rejects as no principal.
        String owenerName = DbUtils.query_UserName_By_CompanyID_UserSign(company.CompanyID,
                (projectCreate.T_OPRJ.get(0) != null)?projectCreate.T_OPRJ.get(0).OwnerCode:0);
        setTextContent(itemViewPrincipal, owenerName, getString(R.string.please_select),
                ContextCompat.getColor(getActivity(), R.color.common_style_black), ContextCompat.getColor(getActivity(),R.color.common_style_gray_hint_9));

    }
    /**
     * 设置客户信息显示
     */
    private void setTextContentProjectClient(){
        // A null CardName becomes an empty string before display.
        setTextContent(itemViewClient, (projectCreate.T_OPRJ.get(0).CardName != null)?projectCreate.T_OPRJ.get(0).CardName:"", getString(R.string.please_select),
                ContextCompat.getColor(getActivity(), R.color.common_style_black), ContextCompat.getColor(getActivity(),R.color.common_style_gray_hint_9));

    }
    /**
     * 设置项目成员显示
     */
    private void setTextContentProjectMember(){
        // Rows marked "D" are skipped so removed members are not listed; the name lookup runs
        // before the limit check.
        if (projectCreate.T_OUPJ != null && projectCreate.T_OUPJ.size() > 0){
            int size = 0;
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < projectCreate.T_OUPJ.size(); i++) {
                CRMProjectCreate.T_OUPJ temp = projectCreate.T_OUPJ.get(i);
                if(temp.RowStatus.equals("D")) {
                    continue;
                }
                String name = DbUtils.query_UserName_By_CompanyID_UserSign(company.CompanyID,temp.UserSign);
                // size counts displayed members and the fourth one stops the loop. Example: two
                // live members give "NameA,NameB" after the trailing comma is trimmed, while four
                // or more give a count built from the full T_OUPJ size.
                if (++size > 3){
                    break;
                }
                sb.append(name+",");
            }
            String members = "";
            if (size > 3){
                members = projectCreate.T_OUPJ.size()+"个成员";
            }else {
                members = sb.toString();
                if (!TextUtils.isEmpty(members) && members.endsWith(",")){
                    members = members.substring(0, members.length()-1);
                }
            }
            setTextContent(itemViewMember, members, getString(R.string.please_select),
                    ContextCompat.getColor(getActivity(), R.color.common_style_black), ContextCompat.getColor(getActivity(),R.color.common_style_gray_hint_9));
        }else {
            setTextContent(itemViewMember, "", getString(R.string.please_select),
                    ContextCompat.getColor(getActivity(), R.color.common_style_black), ContextCompat.getColor(getActivity(),R.color.common_style_gray_hint_9));
        }
    }

    /**
     * 选择负责人
     */
    private void clickSelectPrincipal(){
        // Built once as a single-choice colleague picker and reused, so later openings keep the
        // previously checked user.
        if (selectPrincipal == null){
            selectPrincipal = new CommonSelectResult(company.CompanyID, true, new String[][]{{"SELECT_COLLEAGUE"}});
        }
        // The current timestamp becomes the request code; resultSelectPrincipal accepts only an
        // event carrying this exact value.
        request.eventTag = DateFormatUtils.getSysTimeStamp();
        selectPrincipal.setRequestCode(request.eventTag);
        StartUtils.GoForCommonSelectResult(getActivity(), selectPrincipal);
    }

    /**
     * 选择项目成员
     */
    private void clickSelectMember(){
        if (selectMember == null){
            // Same picker setup with false instead of true, used for choosing several members.
            selectMember = new CommonSelectResult(company.CompanyID, false, new String[][]{{"SELECT_COLLEAGUE"}});
        }
        request.eventTag = DateFormatUtils.getSysTimeStamp();
        // Members use eventTag+1 so the two handlers, which both receive CommonSelectEvent, can
        // tell their results apart while sharing one eventTag.
        selectMember.setRequestCode(request.eventTag+1);
        StartUtils.GoForCommonSelectResult(getActivity(), selectMember);
    }

    /**
     * 选择客户
     */
    private void clickSelectClient(){
        // The client picker is configured through a CRMHolder; its timestamp request code is
        // copied to request.requestCode so resultSelectClient can match the reply.
        CRMHolder crmHolder = new CRMHolder();
        crmHolder.frgCode = 178;
        crmHolder.requestCode = DateFormatUtils.getSysTimeStamp();
        crmHolder.companyId = company.CompanyID;
        request.requestCode = crmHolder.requestCode;
        crmHolder.isSingleSelect = true;
        crmHolder.viewType = 1;
        // Passes the last chosen or loaded client code so the picker can show it as already
        // selected.
        if (selectClient != null){
            crmHolder.selectCodeList = selectClient.selectCodeList;
        }
        StartUtils.GoCRMHomeList(this, crmHolder);
    }

    /**
     * 监听返回  选择负责人
     * @param result
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultSelectPrincipal(CommonSelectEvent result){
        // Ignores events when no principal pick is pending (eventTag 0) or when the code belongs
        // to another request, such as the member picker's eventTag+1.
        if (request.eventTag == 0 || request.eventTag != result.requestCode){
            return;
        }
        // The chosen users are read back from the local database, not from the event itself.
        selectPrincipal.setEntity(DbUtils.query_CommonSelect());
        // Only exactly one checked user sets the owner; zero or several leave OwnerCode unchanged.
        if (selectPrincipal.checkedUsers != null && selectPrincipal.checkedUsers.size() == 1){
            projectCreate.T_OPRJ.get(0).OwnerCode = selectPrincipal.checkedUsers.get(0).UserSign;//负责人
            setTextContentProjectPrincipal();
        }
        // Clearing eventTag makes any later event with the same code fall through the check above.
        request.eventTag = 0;
    }

    /**
     * 返回的选择项目成员result
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultSelectMember(CommonSelectEvent result) {
        // Matches only eventTag+1, the code set in clickSelectMember.
        if (request.eventTag == 0 || (request.eventTag+1) != result.requestCode){
            return;
        }
        selectMember.setEntity(DbUtils.query_CommonSelect());
        // A null list is treated as an empty selection, so the loops below drop or delete every
        // current member.
        if (selectMember.checkedUsers == null){
            selectMember.checkedUsers = new ArrayList<>();
        }
        // In add mode the list is rebuilt from scratch with one "A" row per selected user.
        if (request.viewType == 0) {
            if (projectCreate.T_OUPJ != null){
                projectCreate.T_OUPJ.clear();
            }
            for (UserT temp : selectMember.checkedUsers) {
                CRMProjectCreate.T_OUPJ pjUpj = new CRMProjectCreate.T_OUPJ();
                pjUpj.UserSign = temp.UserSign;//成员 ID
                pjUpj.OptUser = UserConfig.getInstance().getUserSign();//操作的人的ID
                pjUpj.CreateDate = DateFormatUtils.getUTCDate();//创建时间
                pjUpj.PrjCode = projectCreate.T_OPRJ.get(0).PrjCode;//项目 ID
                pjUpj.RowStatus = "A";//行状态：A新增；U更新；D删除
                projectCreate.addT_OUPJ(pjUpj);
            }
        } else {
            // In other modes rows are reconciled: saved rows flip between "U" and "D", unsaved "A"
            // rows are dropped and newly chosen users get "A" rows. Example: rows for users 5 "U",
            // 6 "A", 7 "D" with 5, 7 and 8 selected end as 5 "U", 7 "U", 8 "A", and row 6 is
            // removed.
            if (projectCreate.T_OUPJ == null) {
                projectCreate.T_OUPJ = new ArrayList<>();
            }
            /**
             * 删除
             */
            for (int i = projectCreate.T_OUPJ.size() - 1; i >= 0; i--) {
                // The loop walks backwards so remove(i) does not skip the following row.
                boolean isHad = false;
                CRMProjectCreate.T_OUPJ pjUpj = projectCreate.T_OUPJ.get(i);
                for (int j = 0; j < selectMember.checkedUsers.size(); j++) {
                    UserT temp = selectMember.checkedUsers.get(j);
                    // A UserSign of 0 never matches, so such rows count as unselected.
                    if (pjUpj.UserSign != 0){
                        if (temp.UserSign == pjUpj.UserSign){
                            isHad = true;
                            break;
                        }
                    }
                }
                if (isHad) {
                    if (pjUpj.RowStatus.equals("D")) {
                        pjUpj.RowStatus = "U";
                    }
                } else {
                    if (pjUpj.RowStatus.equals("U")) {
                        pjUpj.RowStatus = "D";
                    } else if (pjUpj.RowStatus.equals("A")) {
                        projectCreate.T_OUPJ.remove(i);
                    }
                }
            }
            /**
             * 新增
             */
            for (int i = 0; i < selectMember.checkedUsers.size(); i++) {
                // Each selected user is checked against the list left by the first pass, including
                // rows just revived from "D", so no duplicate row is added for them.
                boolean isHad = false;
                UserT temp = selectMember.checkedUsers.get(i);
                for (int j = 0; j < projectCreate.T_OUPJ.size(); j++) {
                    CRMProjectCreate.T_OUPJ pjUpj = projectCreate.T_OUPJ.get(j);
                    if (pjUpj.UserSign != 0){
                        if (pjUpj.UserSign == temp.UserSign) {
                            isHad = true;
                            break;
                        }
                    }
                }
                if (isHad == false) {
                    CRMProjectCreate.T_OUPJ pjUpj = new CRMProjectCreate.T_OUPJ();
                    pjUpj.PrjCode = projectCreate.T_OPRJ.get(0).PrjCode;//项目 ID
                    pjUpj.UserSign = temp.UserSign;//成员 ID
                    pjUpj.OptUser = UserConfig.getInstance().getUserSign();//操作的人的ID
                    pjUpj.CreateDate = DateFormatUtils.getUTCDate();//创建时间
                    pjUpj.RowStatus = "A";//行状态：A新增；U更新；D删除
                    projectCreate.addT_OUPJ(pjUpj);
                }
            }
        }
        // The summary is redrawn and eventTag cleared so this result is applied once.
        setTextContentProjectMember();
        request.eventTag = 0;
    }

    /**
     * 选择客户 返回
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultSelectClient(CRMCommonSelectedEvent result){
        LogUtils.Solterel("返回数据:\n", result);
        // Client results are matched on request.requestCode set in clickSelectClient; 0 means no
        // client pick was started.
        if (request.requestCode == 0 || request.requestCode != result.requestCode){
            return;
        }
        LogUtils.Solterel("返回数据:\n", result);
        // Kept so its selectCodeList preselects this client the next time the picker opens.
        selectClient = result;
        // Only the first returned bean is read, cast to the client list's bean type to copy its
        // code and name into the project row.
        CRMClientHomeList.ClientBean clientBean = (CRMClientHomeList.ClientBean) selectClient.selectBeanList.get(0);
        projectCreate.T_OPRJ.get(0).CardCode = clientBean.CardCode;
        projectCreate.T_OPRJ.get(0).CardName = clientBean.CardName;
        setTextContentProjectClient();
    }

    @Override
    protected boolean checkValid() {
        // Code and name are checked after trimming, so whitespace-only input fails; the toast
        // prefixes the field's own title text to the not-null message.
        if (TextUtils.isEmpty(editProjectCode.getText().toString().trim())){
            ToastUtils.showToast(getActivity(), tvProjectCode.getText().toString()+ getString(R.string.this_not_null));
            return false;
        }
        if (TextUtils.isEmpty(editProjectName.getText().toString().trim())){
            ToastUtils.showToast(getActivity(), tvProjectName.getText().toString()+ getString(R.string.this_not_null));
            return false;
        }
        // OwnerCode 0 means no principal has been picked.
        if (projectCreate.T_OPRJ.get(0).OwnerCode == 0){
            ToastUtils.showToast(getActivity(), tvPrincipal.getText().toString()+getString(R.string.this_not_null));
            return false;
        }
        return true;
    }

    @Override
    protected String getMainTabName() {
        // The main-table name is the simple class name of the first row, T_OPRJ.
        return projectCreate.T_OPRJ.get(0).getClass().getSimpleName();
    }

    @Override
    protected void setDataSource(String jsonDataSource) {
        // Replaces the whole model with the parsed record; attachments go to the base class and
        // the three pickers are seeded so they open with the saved choices.
        projectCreate = GsonUtils.getFillInstance().fromJson(jsonDataSource, CRMProjectCreate.class);
        LogUtils.Solterel("打印gson解析bean", projectCreate);
        setLocationAttachList(projectCreate.T_OPRJ1);
        setDataSourcePrincipal();
        setDataSourceMember();
        setDataSourceClient();
    }

    /**
     * 负责人
     */
    private void setDataSourcePrincipal(){
        if (projectCreate != null && projectCreate.T_OPRJ != null&& projectCreate.T_OPRJ.size() > 0 &&
                projectCreate.T_OPRJ.get(0).OwnerCode != 0) {
            List<UserT> userTSelect = new ArrayList<>();
            // An owner missing from the local user table leaves the principal picker without a
            // preselection.
            UserT temp = DbUtils.query_User_By_CompanyID_UserSign(company.CompanyID, projectCreate.T_OPRJ.get(0).OwnerCode);
            if (temp == null){
                return;
            }
            if (selectPrincipal == null){
                selectPrincipal = new CommonSelectResult(company.CompanyID, true, new String[][]{{"SELECT_COLLEAGUE"}});
            }
            userTSelect.add(temp);
            selectPrincipal.checkedUsers = userTSelect;
        }
    }

    /**
     * 项目成员
     */
    private void setDataSourceMember(){
        if (projectCreate.T_OUPJ != null && projectCreate.T_OUPJ.size() > 0){
            if (selectMember == null){
                selectMember = new CommonSelectResult(company.CompanyID, false, new String[][]{{"SELECT_COLLEAGUE"}});
            }
            List<UserT> userTSelect = new ArrayList<>();
            for (CRMProjectCreate.T_OUPJ temp : projectCreate.T_OUPJ) {
                // Every loaded member row becomes "U" so resultSelectMember later marks deselected
                // ones "D" instead of dropping them; members missing locally stay in T_OUPJ but
                // are not preselected.
                temp.RowStatus = "U";//当详情转到修改时，把成员全部设置为更新
                UserT user = DbUtils.query_User_By_CompanyID_UserSign(company.CompanyID, temp.UserSign);
                if (user == null){
                    continue;
                }
                userTSelect.add(user);
            }
            selectMember.checkedUsers = userTSelect;
        }
    }

    /**
     * 设置客户bean 传给选择客户页面勾选
     */
    private void setDataSourceClient(){
        if (projectCreate != null && projectCreate.T_OPRJ != null&& projectCreate.T_OPRJ.size() > 0) {
            if (!TextUtils.isEmpty(projectCreate.T_OPRJ.get(0).CardCode)){
                if (selectClient == null){
                    selectClient = new CRMCommonSelectedEvent();
                }
                // The list is recreated on each load so it holds only the current CardCode.
                selectClient.selectCodeList = new ArrayList<>();
                selectClient.selectCodeList.add(projectCreate.T_OPRJ.get(0).CardCode);
            }
        }
    }

    @Override
    protected void setShowDetailViews() {
        setTextContent();
        // The title bar's right button is shown only when the current user is the project's owner
        // or its recorded UserSign.
        if (projectCreate.T_OPRJ.get(0).OwnerCode != UserConfig.getInstance().getUserSign()
                && projectCreate.T_OPRJ.get(0).UserSign != UserConfig.getInstance().getUserSign()){
            //当前登陆人 不是负责人也不是创建人 则不显示右上角按钮
            setTitleViewRightBtn(false);
        }else {
            setTitleViewRightBtn(true);
        }
    }

    @Override
    protected void putAttachSource() {
        //传递明细附件
        if (request.Attachments != null){
            for (OAAttachmentBean temp : request.Attachments) {
                // Attachments without a download link are skipped.
                if (TextUtils.isEmpty(temp.DownLoadLink)){
                    continue;
                }

                // A link already present in T_OPRJ1 marks that row "U"; an unknown link adds a new
                // row whose CardCode is the project's PrjCode.
                if (projectCreate.T_OPRJ1 != null && projectCreate.T_OPRJ1.size() > 0){
                    boolean isHad = false;
                    for (CRMProjectCreate.T_OPRJ1 oaAttach : projectCreate.T_OPRJ1) {
                        if (temp.DownLoadLink.equals(oaAttach.DownLoadLink)){
                            oaAttach.RowStatus = "U";
                            isHad = true;
                            break;
                        }
                    }
                    if (!isHad){
                        temp.CardCode = String.valueOf(projectCreate.T_OPRJ.get(0).PrjCode);//关联单据的code
                        projectCreate.addT_OPRJ1(new CRMProjectCreate.T_OPRJ1(temp));
                    }
                }else {
                    temp.CardCode = String.valueOf(projectCreate.T_OPRJ.get(0).PrjCode);//关联单据的code
                    projectCreate.addT_OPRJ1(new CRMProjectCreate.T_OPRJ1(temp));
                }
            }
        }
        LogUtils.Solterel("提交的附件dataSource:\n",projectCreate.T_OPRJ1);
    }

    /**
     * 提交项目、成员、附件
     */
    @Override
    protected void putDataSource() {
        // setT_OPRJ must run first so the main row holds current form values before the lists are
        // passed on in order: main row, members, attachments.
        setT_OPRJ();
        putDataSource(projectCreate.T_OPRJ);
        LogUtils.Solterel("提交数据 主表", projectCreate.T_OPRJ);
        putDataSource(projectCreate.T_OUPJ);
        LogUtils.Solterel("提交数据 项目成员列表", projectCreate.T_OUPJ);
        putDataSource(projectCreate.T_OPRJ1);
        LogUtils.Solterel("提交数据 附件列表", projectCreate.T_OPRJ1);
    }
    private void setT_OPRJ(){
        CRMProjectCreate.T_OPRJ oprj = projectCreate.T_OPRJ.get(0);
        oprj.ProjectCode = editProjectCode.getText().toString();//项目编号
        oprj.PrjName = editProjectName.getText().toString();//项目名称
        // CreateDate and UserSign are overwritten with the current time and the current company
        // user on every submit.
        oprj.CreateDate = DateFormatUtils.getCurUTCDate();//创建时间
        oprj.UserSign = UserConfig.getInstance().getCompanyConfig().UserSign;//操作人
        oprj.Remark = itemViewRemark.getLeftTextStr();//remark
        // A ProjectStatus of 0 is treated as unset and becomes 1.
        if (oprj.ProjectStatus == 0){//需要设置项目状态 默认为进行中
            oprj.ProjectStatus = 1;
        }
        // RowStatus becomes "A" for viewType 0 and "U" for viewType 2; viewType 1 keeps the row's
        // existing status.
        if (request.viewType == 0){
            oprj.RowStatus = "A";
        }else if (request.viewType == 2){
            oprj.RowStatus = "U";
        }
    }
    /**
     * 需要把删除的删除掉
     * @param downFilePath
     */
    @Override
    protected void deleteAttachFile(String downFilePath) {
        // Only the first row with a matching link is marked "D"; it stays in the list with that
        // status.
        if (projectCreate.T_OPRJ1 == null){
            return;
        }
        for (CRMProjectCreate.T_OPRJ1 oprj : projectCreate.T_OPRJ1) {
            if (!TextUtils.isEmpty(downFilePath) && downFilePath.equals(oprj.DownLoadLink)){
                oprj.RowStatus = "D";
                break;
            }
        }
        LogUtils.Solterel("删除附件后查看", projectCreate.T_OPRJ1);
    }

    /**
     * 上传失败 把已经添加的附件删除
     */
    @Override
    protected void deleteErrorAttachFile() {
        if (projectCreate.T_OPRJ1 == null){
            return;
        }
        // Only rows still marked "A" are removed, walking backwards so removals skip nothing;
        // saved rows keep their status.
        for (int i = projectCreate.T_OPRJ1.size()-1; i >= 0; i--) {
            if ("A".equals(projectCreate.T_OPRJ1.get(i).RowStatus)){
                projectCreate.T_OPRJ1.remove(i);
            }
        }
        LogUtils.Solterel("上传失败 清除新添加的附件后查看", projectCreate.T_OPRJ1);
    }
}
