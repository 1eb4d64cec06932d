/*
 * Shows one company membership of a user as six label rows, filled from a company record by
 * loadData. The constructor inflates the layout into this LinearLayout and binds the rows, so
 * loadData and setICStatus work any time afterwards. The phone row follows the record's HidePhone
 * flag, then is shown anyway when a visibility entry names the current user or one of the user's
 * roles in that company.
 */
package com.selrador.mobile.frame.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.account.AccountUserInfo;
import com.selrador.mobile.module.table.RoleT;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;

import java.util.List;

/**
 * 公司信息view
 */

public class CompanyInfoView extends LinearLayout{
    @Bind(R.id.view_company_nickname)
    CommonItemView nickName;
    @Bind(R.id.view_company_phone)
    CommonItemView phone;
    @Bind(R.id.view_company_depte)
    CommonItemView dept;
    @Bind(R.id.view_company_role)
    CommonItemView role;
    @Bind(R.id.view_company_mail)
    CommonItemView mail;
    @Bind(R.id.view_company_remark)
    CommonItemView remark;

    /**
     * Only the inflation constructors exist, so creating the view needs an AttributeSet; a
     * defStyleAttr of 0 applies no default style.
     */
    public CompanyInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CompanyInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater mLayoutInflate = LayoutInflater.from(context);
        // Passing this as root attaches the inflated rows as children, which ButterKnife.bind
        // needs in order to find them by id.
        mLayoutInflate.inflate(R.layout.view_company_info, this);
        ButterKnife.bind(this);
    }

    /**
     * 隐藏部门和角色
     * */
    public void setICStatus() {
        dept.setVisibility(GONE);
        role.setVisibility(GONE);
    }

    /**
     * companyBean must not be null; null or empty text fields are shown as empty text.
     */
    public void loadData(AccountUserInfo.Companies companyBean) {
        //公司内部信息绑定显示
        nickName.setRightTextValueString(TextUtils.isEmpty(companyBean.UserName)?"":companyBean.UserName);
        phone.setRightTextValueString(TextUtils.isEmpty(companyBean.MobilePhone)?"":companyBean.MobilePhone);
        dept.setRightTextValueString(TextUtils.isEmpty(companyBean.DeptName)?"":companyBean.DeptName);
        role.setRightTextValueString(TextUtils.isEmpty(companyBean.RoleName)?"":companyBean.RoleName);
        mail.setRightTextValueString(TextUtils.isEmpty(companyBean.Email)?"":companyBean.Email);
        remark.setRightTextValueString(TextUtils.isEmpty(companyBean.Remark)?"":companyBean.Remark);

        //控制可见性
        if(companyBean.HidePhone==1){
            // HidePhone 1 hides the row and any other value shows it; the checks below can only
            // turn it back on.
            phone.setVisibility(GONE);
        }else{
            phone.setVisibility(VISIBLE);
        }
        //开放可见状态展示框
        boolean isSign=false;
        // An ObjType 1 entry names a user: if its ObjValue equals the current user's sign, the
        // phone is opened to this user even when HidePhone is 1.
        if(companyBean.PhoneEx!=null&&!companyBean.PhoneEx.isEmpty()){
            for(AccountUserInfo.PhoneExBean bean:companyBean.PhoneEx){
                if(UserConfig.getInstance().getUserSign()==bean.ObjValue&&bean.ObjType==1){
                    isSign=true;
                    break;
                }
            }
        }
        //按当前用户的角色判断
        if(companyBean.PhoneEx!=null&&!companyBean.PhoneEx.isEmpty()){
            // ObjType 2 entries name roles; the current user's roles in this company come from the
            // local database, and a RoleID equal to an entry's ObjValue sets isSign. The break
            // ends only the role loop, so remaining entries are still scanned.
            List<RoleT> roleTs = DbUtils.query_RoleAll_By_CompanyID_UserSign(companyBean.CompanyID, UserConfig.getInstance().getUserSign());
            for(AccountUserInfo.PhoneExBean bean:companyBean.PhoneEx){
                if(roleTs!=null&&!roleTs.isEmpty()){
                    for(RoleT rolesBean:roleTs){
                        if(rolesBean.RoleID==bean.ObjValue&&bean.ObjType==2){
                            isSign=true;
                            break;
                        }
                    }
                }
            }
        }
        if(isSign){
            phone.setVisibility(VISIBLE);
        }
    }

}
