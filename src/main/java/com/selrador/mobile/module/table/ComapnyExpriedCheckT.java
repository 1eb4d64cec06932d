package com.selrador.mobile.module.table;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.selrador.mobile.frame.fragment.login.CompanyAccountExpriedActivity;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.dbuitils.DbHelper;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.dbuitils.gen.ComapnyExpriedCheckTDao;

import java.util.Calendar;
import java.util.List;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.NotNull;
import org.greenrobot.greendao.query.Query;

@Entity
public class ComapnyExpriedCheckT {
    @Id
    public Long id;//自增ID
    /**
     * 企业ID
     */
    @NotNull
    public int CompanyID;
    /**
     * 企业时间
     */
    @NotNull
    public String ExpireDate;

    @Generated(hash = 1882192802)
    public ComapnyExpriedCheckT(Long id, int CompanyID, String ExpireDate) {
        this.id = id;
        this.CompanyID = CompanyID;
        this.ExpireDate = ExpireDate;
    }

    @Generated(hash = 1230279224)
    public ComapnyExpriedCheckT() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getCompanyID() {
        return CompanyID;
    }

    public void setCompanyID(int companyID) {
        CompanyID = companyID;
    }

    public String getExpireDate() {
        return ExpireDate;
    }

    public void setExpireDate(String expireDate) {
        ExpireDate = expireDate;
    }

    public static ComapnyExpriedCheckT query_Expried_By_CompanyID(int TranscompanyID) {
        ComapnyExpriedCheckT company = null;
        Query<ComapnyExpriedCheckT> query = DbHelper.getInstance().getComapnyExpriedCheckTDao().queryBuilder()
                .where(ComapnyExpriedCheckTDao.Properties.CompanyID.eq(TranscompanyID)).build();
        List<ComapnyExpriedCheckT> list = query.list();
        if (list != null && list.size() > 0) {
            company = list.get(0);
        }
        return company;
    }

    public static void storeCompanyExpriendT(int companyID, String expireDate) {
        ComapnyExpriedCheckT comapnyExpriedCheckT  = new ComapnyExpriedCheckT();
        comapnyExpriedCheckT.CompanyID = companyID;
        comapnyExpriedCheckT.ExpireDate = expireDate;
        Query<ComapnyExpriedCheckT> query = DbHelper.getInstance().getComapnyExpriedCheckTDao().queryBuilder()
                .where(ComapnyExpriedCheckTDao.Properties.CompanyID.eq(companyID)).build();
        List<ComapnyExpriedCheckT> list = query.list();
        if (list != null && list.size() > 0) {
            comapnyExpriedCheckT.id = list.get(0).id;
            DbHelper.getInstance().getComapnyExpriedCheckTDao().update(comapnyExpriedCheckT);
        } else {
            DbHelper.getInstance().getComapnyExpriedCheckTDao().insert(comapnyExpriedCheckT);
        }
    }

    /**
     * 验证企业是否过期
     *
     * @param checkCompanyID 需要验证的企业ID
     * @param jumpActivity   跳转的activity
     * @return 0 : 正常 1：提醒 -1:过期 -2:未授权
     */
    public static int checkCompanyExpiredate(int checkCompanyID, FragmentActivity jumpActivity) {
        int status = 0;
        CompanyT curCompany = DbUtils.query_Company_By_CompanyID(checkCompanyID);
        if (curCompany == null) {
            return status;
        }
        if (curCompany.PrivateCloud != 0) {
            ComapnyExpriedCheckT checkT = ComapnyExpriedCheckT.query_Expried_By_CompanyID(checkCompanyID);
            String cTime = curCompany.ExpireDate;
            int timeInter = DateFormatUtils.intervalUtcTime(cTime);
            if (timeInter < 0) {
                status = -1;
            } else {
                int intHour = Math.abs(timeInter) / (1440);
                int storeHour = -1;
                if (checkT != null) {
                    int storeTimeInter = DateFormatUtils.intervalUtcTime(checkT.ExpireDate);
                    storeHour = storeTimeInter / (1440);
                }
                if (intHour >= 15 && intHour < 30 && (storeHour < 15 || storeHour >= 30)) {
                    status = 1;
                    ComapnyExpriedCheckT.storeCompanyExpriendT(checkCompanyID, cTime);
                }
                if ((intHour < 15) && (storeHour >= 15 || storeHour == -1))  {
                    status = 1;
                    ComapnyExpriedCheckT.storeCompanyExpriendT(checkCompanyID, cTime);
                }
            }

            if (status != 0) {
                String showString;
                if (status == 1) {

                    Calendar calendar = DateFormatUtils.translateUTCToCalendar(curCompany.ExpireDate);

                    showString = String.format("您的公司【%s】APP账号即将于%d/%02d/%02d到期，请尽快联系管理员付费！", curCompany.Name, calendar.get(Calendar.YEAR)
                            , calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
                } else {
                    Calendar calendar = DateFormatUtils.translateUTCToCalendar(cTime);
                    if (calendar.get(Calendar.YEAR) == 2017 && calendar.get(Calendar.MONTH) == Calendar.JANUARY && calendar.get(Calendar.DAY_OF_MONTH) == 1) {
                        status = -2;
                        showString = String.format("您的账号未在【%s】授权，请尽快联系管理员授权。", curCompany.Name);
                    } else {
                        showString = String.format("您的公司【%s】APP账号已过期，如需继续使用请尽快联系管理员付费！", curCompany.Name);
                    }
                }
                Intent intent = new Intent();
                intent.putExtra("ShowName", showString);
                intent.putExtra("ComapnyExpriedCheckT", status);
                intent.setClass(jumpActivity, CompanyAccountExpriedActivity.class);
                jumpActivity.startActivity(intent);
            }
        }
        return status;
    }
}
