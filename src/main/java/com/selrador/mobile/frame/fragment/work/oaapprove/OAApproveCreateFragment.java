/*
 * Builds and submits an approval request on top of the shared OA create screen. A designed form
 * can ride along as a MediaType 100 attachment, and its dataSource travels in the request. The
 * form ID from the arguments decides where approvers come from: form 33001 fetches approval
 * templates from the network, any other nonzero ID uses templates passed in the arguments, and "0"
 * defaults the approver to the company's Lead user. Data source and approver updates arrive
 * through onActivityResult and the EventBus subscribers. On submit, checkInput gates setArguments,
 * which fills the shared bean that postDataToNet sends, and drafts reuse setArguments through
 * getBaseBeanForDraft.
 */
package com.selrador.mobile.frame.fragment.work.oaapprove;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.selrador.mobile.R;
import com.selrador.mobile.admin.constants.OAConstants;
import com.selrador.mobile.admin.control.NetApproveControl;
import com.selrador.mobile.admin.control.OAMyImportantUserGet;
import com.selrador.mobile.admin.control.OARequestControl;
import com.selrador.mobile.frame.adatper.WorkOAFileAdapter;
import com.selrador.mobile.frame.fragment.work.WorkOAData;
import com.selrador.mobile.frame.fragment.work.base.OABaseCreateFragment;
import com.selrador.mobile.module.entity.ApproveUsersBean;
import com.selrador.mobile.module.entity.BaseOABean;
import com.selrador.mobile.module.entity.OAAtUserBean;
import com.selrador.mobile.module.entity.OAAttachmentBean;
import com.selrador.mobile.module.entity.WorkHomeUIBean;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.event.CreateApproveEvent;
import com.selrador.mobile.module.internet.approve.Create;
import com.selrador.mobile.module.internet.approve.TemplateList;
import com.selrador.mobile.module.internet.synchro.MyImportantUser;
import com.selrador.mobile.module.table.UserT;
import com.selrador.mobile.oadesign.module.event.OADesignActivityDataSourceResultEvent;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.programutils.BeanToBean;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OAApproveCreateFragment extends OABaseCreateFragment {

    /**
     * designFormID defaults to "0" when the argument is missing, and the branches compare it with
     * "0" and "33001" as strings.
     */
    protected String documentName, dataSource, designFormID;
    /**
     * Rebuilt from scratch by every setArguments call, for both submission and draft saving.
     */
    protected BaseOABean bean;
    /**
     * Request code used both to launch the score editor from handlerFileClick and to recognise its
     * result in onActivityResult.
     */
    private static final int RESULT_SCORE_EDIT = 1000;
    /**
     * The chosen executing approver, seeded from the Lead lookup and overwritten by getExecUser
     * with the first user picked in the selector.
     */
    private UserT user;
    /**
     * Fixed approvers of the first approval template, or null when no template has been applied.
     */
    private List<TemplateList.ApproveUserBean> approveUsers;
    /**
     * -1 means the template lets the submitter pick the approver, and updateApproveUser then
     * re-enables the selector.
     */
    private int ApproveTemplateID;
    private String ApproveTemplateName;
    /**
     * Set when the screen opens with a base templateid, and lets checkInput accept empty free-text
     * content.
     */
    protected boolean haveTemplateID;
    protected List<TemplateList.ResultBean> approveTemplateList;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // All four values must be read here, before initUI, which relies on documentName,
        // dataSource and designFormID.
        Bundle bundle = getArguments();
        if (bundle != null){
            dataSource = bundle.getString("bundle_oa_design_data_source");
            documentName = bundle.getString("bundle_oa_design_documenT_name");
            designFormID = bundle.getString("bundle_form_id", "0");
            approveTemplateList = (List<TemplateList.ResultBean>) bundle.getSerializable("bundle_oa_design_approve_template");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the score editor result is handled; its new dataSource replaces the one on the
        // first form attachment (MediaType 100) so the list and later submission use the edited
        // data.
        if(resultCode == Activity.RESULT_OK){
            switch (requestCode){
                case RESULT_SCORE_EDIT:
                    if(data != null){
                        dataSource = data.getStringExtra("bundle_oa_design_data_source");
                        for (OAAttachmentBean oaAttachmentBean : mAttachmentBeans){
                            if(oaAttachmentBean.MediaType == 100){
                                oaAttachmentBean.dataSource = dataSource;
                                break;
                            }
                        }
                        if(fileAdapter != null) fileAdapter.update(mAttachmentBeans);
                    }

                    break;
            }
        }
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        // The form attachment is added before super.initUI so it is already in mAttachmentBeans
        // when the base setup runs.
        if(documentName != null){
            OAAttachmentBean oaAttachmentBean = new OAAttachmentBean();
            oaAttachmentBean.MediaType = 100;
            oaAttachmentBean.FileName = documentName;
            oaAttachmentBean.formID = designFormID;
            oaAttachmentBean.dataSource = dataSource;
            mAttachmentBeans.add(oaAttachmentBean);
        }
        super.initUI(savedInstanceState, view);

        initApproveUI();

    }

    /**
     * Hides the free title and shows the template area and the approver selector, then picks the
     * approver source from designFormID.
     */
    protected void initApproveUI(){

        edt_title.setVisibility(View.GONE);
        templateLayout.setVisibility(View.VISIBLE);
        commonselect.setVisibility(View.VISIBLE);

        commonselect.setLeftTextString(getResources().getString(R.string.oa_approve_man));
        initCommonUserResult(getResources().getString(R.string.chioce_oa_approve_man), true);

        // Form 33001 gets its templates asynchronously; the answer arrives in onEventMainThread.
        if(designFormID.equals(String.valueOf(33001))) {

            requestApproveTemplate();

        }else if(!designFormID.equals("0")){

            item_is_group.setVisibility(View.VISIBLE);
            updateApproveUser(approveTemplateList);

        }else{

            // With no designed form, a base templateid switches to template fields and hides the
            // title, and otherwise the plain approval title is shown; either way the Lead user is
            // fetched as the default approver.
            if(templateid != 0) {
                haveTemplateID = true;
                edt_title_layout.setVisibility(View.GONE);
                initUIbyTemplate();
            }else {
                titleView.setTitleStr(getResources().getString(R.string.oa_approve));
            }

            getImportantUser();
        }
    }

    /*
     *
     * 获取关键用户
     */
    protected void getImportantUser(){
        new OAMyImportantUserGet().start(companyID, new OAMyImportantUserGet.UpdateListener() {
            @Override
            public void updateSuccess(MyImportantUser.ResultBean resultBean) {

                // Skipped for drafts so the approver restored by setDraft is not replaced by the
                // Lead.
                if(resultBean.Lead != null && !isFromDraft) {  //不从草稿打开
                    defaultExecUser = resultBean.Lead.UserSign;
                    user = DbUtils.query_User_By_CompanyID_UserSign(companyID, resultBean.Lead.UserSign);

                    // The lookup answers asynchronously, so the view may already be gone; the UI
                    // and selection update only happens while commonselect exists.
                    if(commonselect != null) {
                        commonselect.setRightTextValueString(resultBean.Lead.UserName);

                        if(selectCommonUserResult.checkedUsers == null)
                            selectCommonUserResult.checkedUsers = new ArrayList<>();
                        selectCommonUserResult.checkedUsers.add(user);
                    }
                }
            }

            @Override
            public void updateFailure() {
            }
        });
    }

    @Override
    protected void handlerFileClick(int position, WorkOAFileAdapter.Model model){
        // Form 33001 attachments open the score editor for a result instead of the base viewer, so
        // edits come back through onActivityResult.
        if(model.formID.equals(String.valueOf(33001))){

            StartUtils.goScoreApplyForResult(this, companyID, model.dataSource, RESULT_SCORE_EDIT);
        }else
            super.handlerFileClick(position, model);
    }

    @Override
    protected void createOAOnClick(){

        // Nothing is sent unless checkInput passes, and setArguments must run before bean is read
        // below.
        if(checkInput()){

            super.createOAOnClick();

            setArguments();

            Create.Request requestBean = new Create.Request();

            requestBean.ApproveData = bean;

            List<Create.Bean> list = new ArrayList<>();
            // Free approvals ("0") send a template entry with ID -1; designed forms send the
            // template chosen in updateApproveUser.
            if(designFormID.equals("0") && !designFormID.equals(String.valueOf(33001)))
                list.add(new Create.Bean(-1,null,null));
            else
                list.add(new Create.Bean(ApproveTemplateID, ApproveTemplateName, null));
            requestBean.ApproveTemplate = list;

            if(tags.size() > 0) {
                requestBean.ApproveData.Tags = tags;
            }

            // With a dataSource the form content goes in bean.DataSource, so form attachments are
            // removed from the upload list; walking backwards keeps indexes valid after each
            // removal.
            if(!TextUtils.isEmpty(dataSource)) {

                for (int i = mAttachmentBeans.size() - 1; i >=0; i--) {
                    if (mAttachmentBeans.get(i).MediaType == 100) {
                        mAttachmentBeans.remove(i);
                    }
                }
            }

            postDataToNet(requestBean);

        }
    }

    /*
    提交数据到网络
     */
    protected void postDataToNet(final Create.Request requestBean){

        // The control is kept in the base field contol so the success callback can reset it.
        contol = new OARequestControl().setCompanyID(companyID)
                .startRequest(1, requestBean, mAttachmentBeans);

        contol.setRequestListener(new OARequestControl.RequestListener() {
            @Override
            public void success() {
                contol.reset();

                // A draft that was submitted is deleted so it no longer shows in the draft box.
                if(isFromDraft) {

                    DbUtils.delete_DraftBoxT_By_CompanyID_UserSign_Stamp(companyID, draftTimeStamp);
                }

                // Callbacks may arrive after the fragment is detached; with no activity there is
                // nothing to close or finish.
                final Activity activity = getActivity();
                if(activity == null) return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtils.get().closeLoadDialog();

                        // Plain approvals just report RESULT_OK; form 33001 also reports
                        // RESULT_OK, other designed forms post CreateApproveEvent unless this is a
                        // re-approval, and in every case the activity finishes.
                        if(TextUtils.isEmpty(dataSource)) {
                            activity.setResult(Activity.RESULT_OK);
                            activity.finish();
                        }else{

                            if(designFormID.equals(String.valueOf(33001))) {
                                activity.setResult(Activity.RESULT_OK);
                            }
                            else if(!isReApprovalDocentry){

                                EventBus.getDefault().post(new CreateApproveEvent());
                            }

                            activity.finish();
                        }
                    }
                });
            }

            @Override
            public void fail(final boolean isShow, final String msg) {

                // On failure the screen stays open so the user can retry; the message is shown
                // only when the control asks for it.
                if(getActivity() != null)
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //错误信息
                            DialogUtils.get().closeLoadDialog();
                            if (isShow) ToastUtils.showToast(getActivity(), msg);
                        }
                    });
            }
        });
    }

    /*
     *
     *设置参数
     */
    protected void setArguments(){
        // Builds a fresh request bean from the current UI state; a "0" form ID falls back to
        // "29011", and the template ID comes from templateid or else from WorkOAData for that
        // form.
        bean = new BaseOABean();
        bean.DocEntry =  0L;
        bean.CompanyID = companyID;
        bean.UserSign = UserConfig.getInstance().getUserSign();
        bean.UserName = UserConfig.getInstance().getUserName();
        bean.OrderType = 2;
        bean.FormID = !designFormID.equals("0") ? designFormID : "29011";
        bean.DataSource = dataSource;

        if(templateid != 0) {
            bean.TemplateID = templateid;
        }else {
            bean.TemplateID = WorkOAData.get().getTemplateIDByFormId(companyID, bean.FormID);
        }

        bean.CCUsers = ccUsers;
        // The first copy recipient decides visibility: CCType 1001 makes the approval public
        // (IsPublic 1), any other type makes it 0, and with no copy recipients IsPublic is left
        // unset.
        if(ccUsers != null && ccUsers.size() > 0){
            if(ccUsers.get(0).CCType == 1001){
                bean.IsPublic = 1;
            }else{
                bean.IsPublic = 0;
            }
        }

        // The "请选择" placeholder is sent as an empty range description rather than as text.
        bean.RangeDesc = TextUtils.equals(item_sent_to.getRightTextStr(), "请选择") ? ""
                : item_sent_to.getRightTextStr();
        bean.At = atUsers;
        bean.FormName = documentName;
        bean.Content = edt_content.getText().toString();

        // Each "@Name" mention in the content is swapped for that user's AtKey, e.g. "@Li please
        // check" becomes the AtKey followed by " please check".
        for (OAAtUserBean atUserBean : bean.At){
            if(bean.Content.contains(atUserBean.Name)){
                bean.Content = bean.Content.replace("@" + atUserBean.Name, atUserBean.AtKey);
            }
        }

        if(templateAdapter != null)
            bean.TemplateData = templateAdapter.custmoFields;

        // Templates supply their own fields, so the title text is only sent for free approvals.
        if(templateid == 0)
            bean.Title = edt_title.getText().toString();

        // Template approvers come first, then the picked executing approver is appended when one
        // is known.
        List<ApproveUsersBean> Users = new ArrayList<>();
        if(approveUsers != null) {
            for (TemplateList.ApproveUserBean approveUserBean : approveUsers) {
                Users.add(new ApproveUsersBean(approveUserBean.UserSign, approveUserBean.UserName, 0));
            }
        }
        if(user != null){
            Users.add(new ApproveUsersBean(getExecUser().UserSign, getExecUser().UserName, 0));
        }

        bean.ApproveUsers = Users;

        if(bean.FormID.equals(String.valueOf(33001))){
            bean.BaseFormID = bean.FormID;
        }
    }

    /**
     * Packs window type 32, the company, the template style and the order type, titled with the
     * approval label for that style.
     */
    private Bundle getBundle(int oaOrderType, int style) {
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_window_type", 32);
        bundle.putInt("bundle_company_id", companyID);
        bundle.putInt("key_templateid", style);
        bundle.putInt("key_ordertype", oaOrderType);
        bundle.putString("title", OAConstants.getApproveString(style));
        return bundle;
    }

    /* ----------------------------------------------------------------------------------------------
     *                                      审批流相关
     */

    private void requestApproveTemplate() {
        // Requests the approval templates of form 33001 for the current templateid.
        NetApproveControl.POST_TEMPLATELIST(companyID, new TemplateList.Request(String.valueOf(33001), templateid));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TemplateList.Response response) {
        // Only a success code (0) applies the returned templates; other codes leave the approver
        // state unchanged.
        if (response.Code == 0) {
            updateApproveUser(response.Result);
        }
    }

    /*
     *
     * 更新审批人
     */
    protected void updateApproveUser(List<TemplateList.ResultBean> approveTemplateList){

        // Only the first template is used; an empty or null list leaves the previous template and
        // approvers in place.
        if(approveTemplateList != null && approveTemplateList.size() > 0){
            this.ApproveTemplateID = approveTemplateList.get(0).TemplateID;
            this.ApproveTemplateName = approveTemplateList.get(0).TemplateName;
            this.approveUsers = approveTemplateList.get(0).ApproveUser;

            if(ApproveTemplateID == -1){
                commonselect.setEnable(true);
                getImportantUser();
            }else {
                // Fixed approvers are shown as a space-joined list and the selector is locked so
                // they can't be changed.
                if (approveUsers != null && approveUsers.size() > 0) {
                    commonselect.setRightTextValueString(getApproveUserName(approveUsers));
                    commonselect.setEnable(false);
                }
            }
        }
    }

    /* ---------------------------------------------------------------------------------------------
     *                                   刷新数据，用于审批流
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultreRreshDataSource(OADesignActivityDataSourceResultEvent result) {
        LogUtils.Solterel("返回数据:\n", result);
        dataSource = result.dataSource;

        if(result.beanList != null && result.beanList.size() > 0){

            updateApproveUser(result.beanList);
        }

        for (OAAttachmentBean oaAttachmentBean : mAttachmentBeans){
            if(oaAttachmentBean.MediaType == 100){
                oaAttachmentBean.dataSource = dataSource;
            }
        }
        if(fileAdapter != null) fileAdapter.update(mAttachmentBeans);
    }

    /*
     *
     *  检查输入内容
     */
    protected boolean checkInput(){
        boolean isValid = false;

        // Content is required only when there is neither form data nor a base template.
        if(TextUtils.isEmpty(dataSource) && !haveTemplateID && TextUtils.isEmpty(edt_content.getText().toString())) {

                ToastUtils.showToast(getActivity(), getResources().getString(R.string.warnning_approve_content_please));
        }else if(user == null && getExecUser() == null && commonselect.isEnabled() && approveUsers == null){  //这个判断处理动态指定审批人

            ToastUtils.showToast(getActivity(), getResources().getString(R.string.chioce_oa_approve_man_please));

        }else if(templateAdapter != null && templateAdapter.custmoFields != null ){

            for (WorkHomeUIBean.CustmoFieldsBean field : templateAdapter.custmoFields){
                if(field.NotNull == 1  && TextUtils.isEmpty(field.FieldDesc)) {
                    ToastUtils.showToast(getActivity(), "字段 " + field.FieldCaption + " 不能为空");
                    return false;
                }
            }
            isValid = true;
        }else
            isValid = true;

        return isValid;
    }

    /**
     * Prefers the first user picked in the selector and stores it in user; otherwise returns
     * whatever user already holds, possibly null.
     */
    private UserT getExecUser(){

        if(selectCommonUserResult.checkedUsers != null && selectCommonUserResult.checkedUsers.size() > 0){
            user = selectCommonUserResult.checkedUsers.get(0);
        }
        return user;
    }

    /**
     * Each name gets a leading space, so ["A", "B"] yields " A B".
     */
    private String getApproveUserName(List<TemplateList.ApproveUserBean> approveUser){
        String str = "";
        for (TemplateList.ApproveUserBean userBean : approveUser){
            str += " " + userBean.UserName;
        }
        return str;
    }

    /*
     *
     *保存草稿相关
     */
    private boolean checkDraftInput(){
        boolean isValid = false;
        if( mAttachmentBeans != null && mAttachmentBeans.size() > 0){
            isValid = true;
        }
        if(!TextUtils.isEmpty(edt_content.getText().toString())){
            isValid = true;
        }
        return isValid;
    }

    @Override
    protected BaseOABean getBaseBeanForDraft(boolean ignoreCheck){

        // Fills user from the selector first so setArguments appends the executing approver.
        if(user == null)
            getExecUser();

        // The bean is rebuilt even when the check below then discards it.
        setArguments();
        if(!ignoreCheck && !checkDraftInput()){
            return null;
        }
        return bean;
    }

    @Override
    protected void setDraft(BaseOABean bean){
        // Restores the approver display from the first saved approver: a UserT built from its sign
        // goes to BeanToBean.pocessSingleUser with the selection result, and the name is shown
        // only when a user comes back.
        if(bean.ApproveUsers != null && bean.ApproveUsers.size() > 0){
            UserT user = new UserT(bean.ApproveUsers.get(0).UserSign);
            UserT userT = BeanToBean.pocessSingleUser(companyID ,user, selectCommonUserResult);
            if(userT != null)
                commonselect.setRightTextValueString(userT.UserName);
        }
    }



}
