/*
 * Shows one company member's profile as rows of CommonItemView and lets the user edit it. setData
 * fills the rows from a Companies bean, copies the editable values into a
 * CompanyUserModify.Request and attaches the click listener. A click opens an input or user-select
 * screen tagged with a fresh timestamp, and the result comes back as an EventBus event matched by
 * that tag. Each accepted change updates its row, sets an isUpdate flag and posts the whole
 * request; the server response then either commits the flagged values to the bean and the local
 * UserT table or restores them from the bean. The constructor registers with EventBus, so reset
 * must be called to unregister, and setData must run before any click or event.
 */
package com.selrador.mobile.frame.widget;

import android.content.ClipboardManager;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetCompanyControl;
import com.selrador.mobile.module.entity.CommonSelectResult;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.event.CommonInputEvent;
import com.selrador.mobile.module.event.CommonSelectEvent;
import com.selrador.mobile.module.internet.account.AccountUserInfo;
import com.selrador.mobile.module.internet.company.CompanyUserModify;
import com.selrador.mobile.module.table.UserT;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.programutils.ApplicationUtils;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;
import com.selrador.mobile.zoo.im.ui.group.SapGetOrModityNameUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonalInfoView extends LinearLayout
{
    /**
     * Timestamp given to the superior select request; receiveChooseUserResult matches an incoming
     * requestCode against it to tell the superior choice from the assistant choice.
     */
    private long                   chooseSuperiorEventTag;   //选择我的上级的请求标记

    private long                   chooseAssistantEventTag;  //选择我的助理的请求标记

    /**
     * The UPDATE_ tags stay null until the matching row is clicked. Each click replaces the tag
     * with a new timestamp string, so in receiveInputResultEvent only the result of the latest
     * input screen for that row matches.
     */
    private String                 UPDATE_NICKNAME;         //更新昵称的标记

    private String                 UPDATE_PHONE;         //更新手机的标记

    private String                 UPDATE_QQ;              //更新QQ


    private String                 UPDATE_EMAIL;               //更新邮箱的标记


    private String                 UPDATE_REMARK;               //更新备注的标记

    /**
     * Each isUpdate flag is set when a change for that field is sent. It is cleared when a server
     * response arrives, in updateDataBase on success or in the rollback branch on failure. One
     * response clears every flag that is set, so all changes sent before it are committed or
     * reverted together.
     */
    private boolean                isUpdateNickname;         //是否更新昵称


    private boolean                isUpdatePhone;         //是否更新手机

    private boolean                isUpdateQQ;             //是否更新QQ

    private boolean                isUpdateEmail;          //是否更新Email


    private boolean                isUpdateRemark;          //是否更新Remark

    private boolean                isUpdateSuperior;         //是否更新领导

    private boolean                isUpdateAssistant;        //是否更新助理

    @Bind(R.id.view_personal_info_civ_companyCode)
    CommonItemView           civCompanyCode;          //公司码

    @Bind(R.id.view_personal_info_civ_nickname)
    CommonItemView           civNickName;              //昵称

    @Bind(R.id.view_personal_info_civ_phone)
    CommonItemView           civPhone;//电话

    @Bind(R.id.view_personal_info_civ_qq)
    CommonItemView           civQQ;                   //QQ

    @Bind(R.id.view_personal_info_civ_my_superior)
    CommonItemView           civMySuperior;            //我的上级

    @Bind(R.id.view_personal_info_civ_my_assistant)
    CommonItemView           civMyAssistant;            //我的助理

    @Bind(R.id.view_personal_info_civ_dept)
    CommonItemView           civDept;                   //部门

    @Bind(R.id.view_personal_info_civ_position)
    CommonItemView           civPosition;              //职位

    @Bind(R.id.view_personal_info_civ_email)
    CommonItemView           civEmail;                   //邮箱

    @Bind(R.id.view_personal_info_civ_remark)
    CommonItemView           civRemark;                   //备注

    /**
     * leaderName and assistantName hold the chosen names until a successful response copies them
     * into companyBean.
     */
    private String                 leaderName;       //领导名字

    /**
     * Filled from response.Result on a successful nickname change and written to UserT.PinYin by
     * updateDataBase.
     */
    private String                 pinYinName;       //修改后的拼音

    private String                 assistantName;    //助理名字

    private Context                context;

    /**
     * Working copy of the editable profile. It starts as the bean's values in init, takes each new
     * value before it is sent, and is reset field by field from companyBean when the server
     * rejects a change.
     */
    private CompanyUserModify.Request request;       //修改用户资料的请求实体

    /**
     * Holds the last confirmed values; the change checks in receiveInputResultEvent compare
     * against it, not against request.
     */
    private AccountUserInfo.Companies companyBean;      //用户信息实体

    /**
     * Rebuilt on every superior click and read back in receiveChooseUserResult after setEntity has
     * been called on it.
     */
    private CommonSelectResult   superiorCommonSelectResult; //领导选择控件自定义参数

    private CommonSelectResult   assistantCommonSelectResult; //助理选择控件自定义参数

    public PersonalInfoView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        // initView must come first: it inflates the layout and binds the rows that executeICUI
        // hides.
        initView();
        executeICUI();
    }

    /**
     * ICUI判断
     */
    private void executeICUI()
    {
        // In the IC app the superior, assistant, department and position rows are hidden;
        // setClickListener still attaches listeners to the superior and assistant rows later.
        if (ApplicationUtils.isICApp(getContext()))
        {
            civMySuperior.setVisibility(GONE);
            civMyAssistant.setVisibility(GONE);
            civDept.setVisibility(GONE);
            civPosition.setVisibility(GONE);
        }
    }

    /**
     * 初始化组件
     */
    private void initView()
    {
        LayoutInflater.from(context).inflate(R.layout.view_personal_info, this);
        // Binding right after inflation fills the CommonItemView fields. Registering here pairs
        // with reset, which is the only place this view unregisters.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    /**
     * Only unregisters from EventBus; the rows and request stay as they are, and no further
     * results or responses reach this view.
     */
    public void reset()
    {
        EventBus.getDefault().unregister(this);
    }

    /**
     * 设置数据
     */
    public void setData(AccountUserInfo.Companies companyBean)
    {
        // companyBean must not be null, because init reads its fields directly. Calling this again
        // rebuilds request from the new bean.
        this.companyBean = companyBean;
        init();
    }

    private void init()
    {
        setCompanyCode(companyBean.CompanyCode);
        setShowContent(companyBean.UserName, civNickName);
        setShowContent(companyBean.MobilePhone, civPhone);
        setShowContent(companyBean.QQ, civQQ);
        setShowContent(companyBean.Email, civEmail);
        setShowContent(companyBean.LeaderName, civMySuperior);
        setShowContent(companyBean.AssistantName, civMyAssistant);
        // Department and position are shown as plain text without the not-set fallback, and
        // setClickListener gives them no click handling, so they are read-only here.
        civDept.setRightTextValueString(companyBean.DeptName);
        civPosition.setRightTextValueString(companyBean.RoleName);
        setShowContent(companyBean.Remark, civRemark);
        setClickListener();


        // request mirrors the bean at this point, so each later modify call sends every field,
        // changed or not, together with the one being edited.
        request = new CompanyUserModify.Request();
        request.UserSign = companyBean.UserSign;
        request.UserName = companyBean.UserName;
        request.MobilePhone = companyBean.MobilePhone;
        request.QQ = companyBean.QQ;
        request.Email = companyBean.Email;
        request.Remark = companyBean.Remark;
        request.Leader = companyBean.Leader;
        request.Assistant = companyBean.Assistant;
        request.Depts = companyBean.DeptsCode;
        request.Roles = companyBean.RolesId;
    }

    /**
     * 设置公司码
     */
    private void setCompanyCode(String companyCode)
    {
        civCompanyCode.setRightTextValueString(companyCode);
    }

    /**
     * 设置数据，如果数据不为空直接显示，为空则显示为未设置、字体灰色
     *
     * @param content       显示内容
     * @param commonItemView 要显示的组件
     */
    private void setShowContent(String content, CommonItemView commonItemView)
    {
        // Empty or null content shows the not_set text in gray. The click handlers later compare a
        // row's text with that same string so the input is not prefilled with it.
        if (TextUtils.isEmpty(content))
        {
            commonItemView.setRightTextValueString(context.getString(R.string.not_set));
            commonItemView.setRightTextValueColor(ContextCompat.getColor(context,R.color.common_style_gray_hint_9));
        } else
        {
            commonItemView.setRightTextValueString(content);
            commonItemView.setRightTextValueColor(ContextCompat.getColor(context,R.color.common_style_black));
        }
    }

    /**
     * 为每个item设置监听事件
     */
    private void setClickListener()
    {
        // Every row shares one listener, which tells them apart by the id passed to clickItem;
        // department and position get none.
        civCompanyCode.setOnItemClickListener(commonItemViewClickListener);
        civNickName.setOnItemClickListener(commonItemViewClickListener);
        civPhone.setOnItemClickListener(commonItemViewClickListener);
        civQQ.setOnItemClickListener(commonItemViewClickListener);
        civEmail.setOnItemClickListener(commonItemViewClickListener);
        civRemark.setOnItemClickListener(commonItemViewClickListener);
        civMySuperior.setOnItemClickListener(commonItemViewClickListener);
        civMyAssistant.setOnItemClickListener(commonItemViewClickListener);
    }

    /**
     * 监听公司码复制 点击确定即可复制
     */
    private void showCopyDialog()
    {

        DialogUtils.get().showTipsDialog(getContext(), getContext().getString(R.string.copy_company_code), new DialogUtils.TipsCallBack()
        {
            @Override
            public void positiveClick()
            {
                // Copies the raw CompanyCode from the bean rather than the row text, and only
                // after the user confirms.
                ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(companyBean.CompanyCode);
                ToastUtils.showToast(getContext(), getContext().getString(R.string.copy_success));
            }
        });
    }


    /**
     * 点击指定的item执行相应的操作
     */
    CommonItemView.OnItemClickListener commonItemViewClickListener = new CommonItemView.OnItemClickListener()
    {
        @Override
        public void clickItem(int id)
        {
            // Each edit case stores a new timestamp tag before opening its screen; the result
            // event must echo that tag to be applied.
            switch (id)
            {
                case R.id.view_personal_info_civ_companyCode:
                    showCopyDialog();
                    break;
                case R.id.view_personal_info_civ_nickname:
                    //修改后直接刷新当前的页面是直接刷新当前的item，然后修改内存
                    UPDATE_NICKNAME = String.valueOf(DateFormatUtils.getTimeStamp());
                    // Unlike the other text rows, the nickname input is prefilled with the row
                    // text as shown, without stripping the not_set placeholder.
                    StartUtils.GoForCommonInputEvent(context, context.getString(R.string.nickname), civNickName.getRightTextStr(),
                            context.getString(R.string.please_input_nickname), UPDATE_NICKNAME, 0, 2, 20, 1, true);
                    break;

                case R.id.view_personal_info_civ_phone:
                    UPDATE_PHONE = String.valueOf(DateFormatUtils.getTimeStamp());
                    String temp = "";
                    // If the row shows the not_set placeholder, the input opens empty; otherwise
                    // it opens with the current number. QQ, email and remark below follow the same
                    // rule.
                    if (!civPhone.getRightTextStr().equals(context.getString(R.string.not_set)))
                    {
                        temp = civPhone.getRightTextStr();
                    }

                    StartUtils.GoForCommonInputEvent(context, context.getString(R.string.phone), temp,
                            context.getString(R.string.please_input_phone), UPDATE_PHONE, 0, 0, 20, 1, true);
                    break;

                case R.id.view_personal_info_civ_qq:
                    UPDATE_QQ = String.valueOf(DateFormatUtils.getTimeStamp());
                    String tempQQ = "";
                    if (!civQQ.getRightTextStr().equals(context.getString(R.string.not_set)))
                    {
                        tempQQ = civQQ.getRightTextStr();
                    }
                    StartUtils.GoForCommonInputEvent(context, context.getString(R.string.qq), tempQQ,
                            context.getString(R.string.please_input_qq), UPDATE_QQ, 0, 1, 20, 1, true);
                    break;

                case R.id.view_personal_info_civ_email:
                    UPDATE_EMAIL = String.valueOf(DateFormatUtils.getTimeStamp());
                    String tempEmail = "";
                    if (!civEmail.getRightTextStr().equals(context.getString(R.string.not_set)))
                    {
                        tempEmail = civEmail.getRightTextStr();
                    }

                    StartUtils.GoForCommonInputEvent(context, context.getString(R.string.email), tempEmail,
                            context.getString(R.string.please_input_email), UPDATE_EMAIL, 0, 2, 50, 1, true);
                    break;

                case R.id.view_personal_info_civ_my_superior:
                    chooseSuperiorEventTag = DateFormatUtils.getTimeStamp();
                    // Builds a colleague selection for this company. The current leader is
                    // preselected when the local table has a user for the bean's Leader sign, and
                    // isFilterMe is set on the selection.
                    superiorCommonSelectResult = new CommonSelectResult(companyBean.CompanyID, true,
                            new String[][] { { "SELECT_COLLEAGUE" } });
                    UserT leader = DbUtils.query_User_By_CompanyID_UserSign(companyBean.CompanyID, companyBean.Leader);
                    if (leader != null)
                    {
                        List<UserT> leaderList = new ArrayList<UserT>();
                        leaderList.add(leader);
                        superiorCommonSelectResult.checkedUsers = leaderList;
                    }
                    superiorCommonSelectResult.setRequestCode(chooseSuperiorEventTag);
                    superiorCommonSelectResult.isFilterMe = true;
                    StartUtils.GoForCommonSelectResult(context, superiorCommonSelectResult);
                    break;

                case R.id.view_personal_info_civ_my_assistant:
                    // Same flow as the superior case, but with its own tag and result object so
                    // the two selections can be told apart when they return.
                    chooseAssistantEventTag = DateFormatUtils.getTimeStamp();
                    assistantCommonSelectResult = new CommonSelectResult(companyBean.CompanyID, true,
                            new String[][] { { "SELECT_COLLEAGUE" } });
                    UserT assistant = DbUtils.query_User_By_CompanyID_UserSign(companyBean.CompanyID, companyBean.Assistant);
                    if (assistant != null)
                    {
                        List<UserT> assistantList = new ArrayList<UserT>();
                        assistantList.add(assistant);
                        assistantCommonSelectResult.checkedUsers = assistantList;
                    }
                    assistantCommonSelectResult.setRequestCode(chooseAssistantEventTag);
                    assistantCommonSelectResult.isFilterMe = true;
                    StartUtils.GoForCommonSelectResult(context, assistantCommonSelectResult);
                    break;

                case R.id.view_personal_info_civ_remark:
                    UPDATE_REMARK = String.valueOf(DateFormatUtils.getTimeStamp());
                    String tempRemark = "";
                    if (!civRemark.getRightTextStr().equals(context.getString(R.string.not_set)))
                    {
                        tempRemark = civRemark.getRightTextStr();
                    }
                    StartUtils.GoForCommonInputEvent(context, context.getString(R.string.remark), tempRemark,
                            context.getString(R.string.please_input_remark), UPDATE_REMARK, 1, 2, 500, 1, true);
                    break;
            }
        }
    };


    /**
     * 处理点击编辑资料后的回传数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveInputResultEvent(CommonInputEvent commonInputEvent)
    {
        // Events whose tag matches none of the UPDATE_ values fall through and are ignored.
        if (commonInputEvent != null)
        {
            if (commonInputEvent.eventTag.equals(UPDATE_NICKNAME)) //修改昵称
            {
                // A change is sent unless both the stored value and the new value are non-empty
                // and equal. For example, stored 'Tom' with result 'Tom' is skipped, but stored
                // empty with result empty still sends a request. The same check guards each field
                // below.
                if (TextUtils.isEmpty(companyBean.UserName) || TextUtils.isEmpty(commonInputEvent.resultStr)
                        || !companyBean.UserName.equals(commonInputEvent.resultStr))
                {
                    // The row is updated before the server answers; a failed response restores it
                    // from companyBean.
                    setShowContent(commonInputEvent.resultStr, civNickName);
                    request.UserName = commonInputEvent.resultStr;
                    isUpdateNickname = true;
                    requestModifyInfo();
                }
            } else if (commonInputEvent.eventTag.equals(UPDATE_PHONE))//修改手机
            {
                if (TextUtils.isEmpty(companyBean.MobilePhone) || TextUtils.isEmpty(commonInputEvent.resultStr)
                        || !companyBean.MobilePhone.equals(commonInputEvent.resultStr))
                {
                    setShowContent(commonInputEvent.resultStr, civPhone);
                    request.MobilePhone = commonInputEvent.resultStr;
                    isUpdatePhone = true;
                    requestModifyInfo();
                }
            } else if (commonInputEvent.eventTag.equals(UPDATE_QQ))//修改QQ
            {
                if (TextUtils.isEmpty(companyBean.QQ) || TextUtils.isEmpty(commonInputEvent.resultStr)
                        || !companyBean.QQ.equals(commonInputEvent.resultStr))
                {
                    setShowContent(commonInputEvent.resultStr, civQQ);
                    request.QQ = commonInputEvent.resultStr;
                    isUpdateQQ = true;
                    requestModifyInfo();
                }
            } else if (commonInputEvent.eventTag.equals(UPDATE_EMAIL))
            {
                if (TextUtils.isEmpty(companyBean.Email) || TextUtils.isEmpty(commonInputEvent.resultStr)
                        || !companyBean.Email.equals(commonInputEvent.resultStr))
                {
                    setShowContent(commonInputEvent.resultStr, civEmail);
                    request.Email = commonInputEvent.resultStr;
                    isUpdateEmail = true;
                    requestModifyInfo();
                }
            } else if (commonInputEvent.eventTag.equals(UPDATE_REMARK))
            {
                if (TextUtils.isEmpty(companyBean.Remark) || TextUtils.isEmpty(commonInputEvent.resultStr)
                        || !companyBean.Remark.equals(commonInputEvent.resultStr))
                {
                    setShowContent(commonInputEvent.resultStr, civRemark);
                    request.Remark = commonInputEvent.resultStr;
                    isUpdateRemark = true;
                    requestModifyInfo();
                }
            }
        }
    }


    /**
     * 请求修改资料接口
     */
    private void requestModifyInfo()
    {
        // The loading dialog stays up until receiveModifyInfoResult closes it; the result arrives
        // as an event rather than a return value.
        DialogUtils.get().showLoadDialog(context, context.getString(R.string.dialog_waitting));
        NetCompanyControl.POST_MODIFY_USER(companyBean.CompanyID, request);
    }

    /**
     * 接收服务器回传数据（修改用户资料后的回传）
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveModifyInfoResult(CompanyUserModify.Response response)
    {
        DialogUtils.get().closeLoadDialog();
        // Only a non-null response with Code 0 counts as success; anything else, including null,
        // takes the rollback branch.
        if (response != null && response.Code == 0) //响应成功，提示成功
        {
            ToastUtils.showToast(context, context.getString(R.string.edit_success));

            if (isUpdateNickname)
            {
                // Must be captured before updateDataBase, which reads pinYinName when it saves the
                // user row.
                pinYinName = response.Result;
            }
            updateDataBase();
        } else
        {
            ToastUtils.showToast(context, context.getString(R.string.eidt_error));

            if (isUpdateNickname)
            {
                // Each flagged field is reset in request and redrawn from companyBean, so the next
                // modify call does not resend the rejected value.
                isUpdateNickname = false;
                request.UserName = companyBean.UserName;
                setShowContent(companyBean.UserName, civNickName);
            }
            if (isUpdatePhone)
            {
                isUpdatePhone = false;
                request.MobilePhone = companyBean.MobilePhone;
                setShowContent(companyBean.MobilePhone, civPhone);
            }

            if (isUpdateQQ)
            {
                isUpdateQQ = false;
                request.QQ = companyBean.QQ;
                setShowContent(companyBean.QQ, civQQ);
            }

            if (isUpdateEmail)
            {
                isUpdateEmail = false;
                request.Email = companyBean.Email;
                setShowContent(companyBean.Email, civEmail);
            }

            if (isUpdateRemark)
            {
                isUpdateRemark = false;
                request.Remark = companyBean.Remark;
                setShowContent(companyBean.Remark, civRemark);
            }

            if (isUpdateSuperior)
            {
                isUpdateSuperior = false;
                request.Leader = companyBean.Leader;
                setShowContent(companyBean.LeaderName, civMySuperior);
            }
            if (isUpdateAssistant)
            {
                isUpdateAssistant = false;
                request.Assistant = companyBean.Assistant;
                setShowContent(companyBean.AssistantName, civMyAssistant);
            }
        }
    }

    /**
     * 接收选择用户后的回传（我的领导，我的助理都是通过选择用户控件选择出来的）
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveChooseUserResult(CommonSelectEvent commonSelectEvent)
    {
        // The requestCode is compared with the tags stored on click. Superior is checked first,
        // then assistant, and any other code is ignored.
        if (commonSelectEvent.requestCode == chooseSuperiorEventTag)//先判断是否是选择上级
        {
            // checkedUsers is read only after setEntity has been given the stored selection from
            // DbUtils.query_CommonSelect.
            superiorCommonSelectResult.setEntity(DbUtils.query_CommonSelect());

            if (superiorCommonSelectResult.checkedUsers != null && superiorCommonSelectResult.checkedUsers.size() > 0)//修改上级,选择了上级
            {
                // Only the first checked user is used. The row and request change even when the
                // same leader is picked again, but a request is sent only when the sign differs
                // from the confirmed companyBean.Leader.
                leaderName = superiorCommonSelectResult.checkedUsers.get(0).UserName;
                setShowContent(leaderName, civMySuperior);
                request.Leader = superiorCommonSelectResult.checkedUsers.get(0).UserSign;
                if (companyBean.Leader != request.Leader)
                {
                    isUpdateSuperior = true;
                    requestModifyInfo();
                }
            } else
            //没有选择上级，去除上级，此种情况需要判断 他是否本来就有上级
            {
                // With nothing selected, the leader is cleared to 0 only if request.Leader is not
                // already 0, so clearing an empty leader sends nothing.
                if (request.Leader != 0)
                {
                    leaderName = "";
                    setShowContent(leaderName, civMySuperior);
                    request.Leader = 0;
                    isUpdateSuperior = true;
                    requestModifyInfo();
                }
            }
        } else if (commonSelectEvent.requestCode == chooseAssistantEventTag)//再判断是否是选择助理
        {
            // Mirrors the superior branch for the assistant: the first checked user wins, a
            // request goes out only on a changed sign, and an empty selection clears a non-zero
            // Assistant to 0.
            assistantCommonSelectResult.setEntity(DbUtils.query_CommonSelect());
            if (assistantCommonSelectResult.checkedUsers != null && assistantCommonSelectResult.checkedUsers.size() > 0)//修改助理,选择了助理
            {
                assistantName = assistantCommonSelectResult.checkedUsers.get(0).UserName;
                setShowContent(assistantName, civMyAssistant);
                request.Assistant = assistantCommonSelectResult.checkedUsers.get(0).UserSign;
                if (companyBean.Assistant != request.Assistant)
                {
                    isUpdateAssistant = true;
                    requestModifyInfo();
                }
            } else
            //没有选择助理，此种情况需要判断 他是否本来就有助理
            {
                if (request.Assistant != 0)
                {
                    assistantName = "";
                    setShowContent(assistantName, civMyAssistant);
                    request.Assistant = 0;
                    isUpdateAssistant = true;
                    requestModifyInfo();
                }
            }
        }
    }

    /**
     * 同时操作数据库，因为公司通讯录等模块使用到的是基础的UserT表，所以需要同时更改
     */
    private void updateDataBase()
    {
        UserT user = null;
        //更改用户资料时不必判断用户为管理员还是普通员工，更改为本地，仍然要查询UserT
        user = DbUtils.query_User_By_CompanyID_UserSign(companyBean.CompanyID, UserConfig.getInstance().getUserSign());
        if (isUpdateNickname)
        {
            isUpdateNickname = false;
            // Each block copies the sent value from request into companyBean so it becomes the new
            // confirmed value, then clears its flag.
            companyBean.UserName = request.UserName;
            if (user != null)
            {
                user.UserName = request.UserName;
                // Uses pinYinName from the response, then passes the new name and pinyin to
                // SapGetOrModityNameUtils for this company.
                user.PinYin = pinYinName;
                DbUtils.saveOne(user);
                SapGetOrModityNameUtils.modityName(String.valueOf(companyBean.CompanyID), user.UserName, user.PinYin);
            }
        }
        if (isUpdatePhone)
        {
            isUpdatePhone = false;
            companyBean.MobilePhone = request.MobilePhone;
            if (user != null)
            {
                user.MobilePhone = request.MobilePhone;
                DbUtils.saveOne(user);
            }
        }
        // QQ, email and remark are kept only in companyBean; the UserT row is not changed for
        // them.
        if (isUpdateQQ)
        {
            isUpdateQQ = false;
            companyBean.QQ = request.QQ;
        }
        if (isUpdateEmail)
        {
            isUpdateEmail = false;
            companyBean.Email = request.Email;
        }
        if (isUpdateRemark)
        {
            isUpdateRemark = false;
            companyBean.Remark = request.Remark;
        }
        if (isUpdateSuperior)
        {
            isUpdateSuperior = false;
            companyBean.Leader = request.Leader;
            // leaderName is the name stored by receiveChooseUserResult, or empty when the leader
            // was cleared.
            companyBean.LeaderName = leaderName;
            if (user != null)
            {
                user.Leader = request.Leader;
                DbUtils.saveOne(user);
            }
        }
        if (isUpdateAssistant)
        {
            isUpdateAssistant = false;
            companyBean.Assistant = request.Assistant;
            companyBean.AssistantName = assistantName;

            if (user != null)
            {
                // The row is saved once per changed field, so a response covering several fields
                // saves the same row more than once.
                user.Assistant = request.Assistant;
                DbUtils.saveOne(user);
            }
        }
    }
}
