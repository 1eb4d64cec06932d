/*
 * Syncs the partner list of one company for the current user. start posts the partner request with
 * the time from record type 2007. handleResult replaces the company's PartnerT rows with the
 * returned users, stamping the current user and company and copying icons from matching RelatUserT
 * rows. judgeIgoreUser then finds stored partners who are not related users, fetches their details
 * through SynIgnoreUserInfo, saves them and rewrites those partners with fresh icons. The listener
 * gets the first Auths entry and ViewShowAuth.
 */
package com.selrador.mobile.admin.updateData;

import com.selrador.mobile.admin.control.NetIcqueryControl;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.icquery.ConcernList;
import com.selrador.mobile.module.internet.synchro.ListUserCompanyInfo;
import com.selrador.mobile.module.table.PartnerT;
import com.selrador.mobile.module.table.RelatUserT;
import com.selrador.mobile.module.table.SynRecordT;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.dbuitils.DbHelper;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *同步公司伙伴
 *
 */

public class SynPartner {
    UpdateListener listener;
    long eventTag;
    /**
     * Copied from the response; passed to the listener with authsBean.
     */
    int viewShowAuth;
    int companyID;
    /**
     * First entry of Result.Auths, or null when the list is missing or empty.
     */
    ConcernList.AuthsBean authsBean;

    public void start(int CompanyID, UpdateListener listener){
        EventBus.getDefault().register(this);
        this.listener=listener;
        companyID=CompanyID;
        eventTag=DateFormatUtils.getSysTimeStamp();
        // getTime gives 0 when this company has never synced.
        NetIcqueryControl.GET_CONCERN_LIST(eventTag,companyID,getTime(companyID));
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void handleResult(ConcernList.Response response){
        if (eventTag==0 || eventTag!=response.eventTag)
            return;
        reset();
        if (response.Code==0){
            LogUtils.D("Ryan","获取公司所有伙伴完成");
           if (response.Result!=null){
               viewShowAuth=response.Result.ViewShowAuth;
               if (response.Result.Auths!=null&&response.Result.Auths.size()>0){
                   authsBean=response.Result.Auths.get(0);
               }

               // Related users are read first so that icons can be copied onto the new rows. Then
               // every stored partner of this company is deleted before the insert, so the
               // response replaces the old list.
               List<RelatUserT> userTs=DbUtils.query_RelatUserT();
               DbUtils.delete_Partner_companyID(companyID);
               List<PartnerT> beans=response.Result.Users;//这些伙伴有的会忽略显示在我相关的列表里面
               if (beans!=null) {
                   for (PartnerT bean:beans){
                       bean.CurrentUserSign=UserConfig.getInstance().getUserSign();
                       bean.CurrentCompanyID=companyID;
                       // No break, so when several related users share a UserSign, the last one's
                       // icon wins.
                       for (RelatUserT userT:userTs){
                           if(bean.TargetUser==userT.UserSign){
                               bean.TargetUserIcon=userT.IconUrl;
                           }
                       }
                   }
                   DbHelper.getInstance().getPartnerTDao().insertInTx(beans);
               }
               // Both outcomes lead to updateSuccess, so a failed lookup of unrelated partners
               // does not fail the partner sync.
               judgeIgoreUser(companyID, new JudgListener() {
                   @Override
                   public void updateSuccess() {
                       if(listener!=null)
                           listener.updateSuccess(authsBean,viewShowAuth);
                   }
                   @Override
                   public void updateFailure() {
                       if(listener!=null)
                           listener.updateSuccess(authsBean,viewShowAuth);
                   }
               });  //非联系人的部分的处理。

           }
        } else {
            LogUtils.D("Ryan", "获取公司所有伙伴失败"+"companyID = "+companyID);
            if (listener!=null)
                listener.updateFailure();
        }
    }

    //忽掉非关系人的处理
    private void judgeIgoreUser(int companyID, final JudgListener listener){ //非关系人的部分的处理。
        final List<RelatUserT> userTs=DbUtils.query_RelatUserT();
        final List<PartnerT> parters=DbUtils.query_PartnerT_By_CompanyID(companyID);

        if (userTs!=null&& parters!=null){
            for (int i=parters.size()-1;i>=0;i--){
                for (RelatUserT userT:userTs){
                    if(parters.get(i).TargetUser==userT.UserSign){
                        parters.remove(i);
                        break;
                    }
                }
            }
           if(parters.size()>0){//如果存在非关系人的数据 需要去获取这些用户的详细信息。
               LogUtils.D("Ryan","有遗漏伙伴，数量为"+parters.size());
               List<ListUserCompanyInfo.RequestBean> requests=new ArrayList<>();
               for (PartnerT partnerT:parters){
                   requests.add(new ListUserCompanyInfo.RequestBean(partnerT.TargetUser));
               }
               new SynIgnoreUserInfo().start(requests, new SynIgnoreUserInfo.UpdateListener() {
                   @Override
                   public void updateSuccess(List<ListUserCompanyInfo.ResultBean> beans) {
                       // Each returned user is saved, then the first partner with the same
                       // UserSign takes its icon. The remaining partners are then deleted and
                       // inserted again to store the new icons.
                       if(beans!=null){
                           for (ListUserCompanyInfo.ResultBean userT:beans){
                               DbUtils.saveOne(userT.convert());
                               //重新刷新头像
                               for (PartnerT partnerT:parters){
                                   if(partnerT.TargetUser==userT.UserSign){
                                       partnerT.TargetUserIcon=userT.IconUrl;
                                       break;
                                   }
                               }
                           }
                           DbHelper.getInstance().getPartnerTDao().deleteInTx(parters);
                           DbHelper.getInstance().getPartnerTDao().insertInTx(parters);
                       }
                       listener.updateSuccess();
                   }

                   @Override
                   public void updateSuccess(String Result) {

                   }

                   @Override
                   public void updateFailure() {
                       listener.updateFailure();
                   }
               });
           }else{
               listener.updateSuccess();
           }
        }else{
            // If either list is null, no lookup is made and success is reported straight away.
            listener.updateSuccess();
        }
    }

    //保存同步的时间
    private void saveSyanTime(long lastUpdateTime,int companyID){
        DbUtils.saveOne(new SynRecordT(companyID,lastUpdateTime,2007));
    }

    //获取最后一次同步公司伙伴的时间
    private long getTime(int companyID){
        // Keyed by the current user, the company and type 2007, so each company keeps its own sync
        // time; 0 when none is stored.
        SynRecordT t=DbUtils.dbVsersion_query_SynRecord(UserConfig.getInstance().getUserSign(),companyID,2007);
        if (t!=null)
            return t.lastUpdateTime;
        return 0;
    }

    private void reset() {
        EventBus.getDefault().unregister(this);
    }

    public interface UpdateListener{
        void updateSuccess(ConcernList.AuthsBean bean, int viewShowAuth);
        void updateFailure();
    }
    /**
     * Lets judgeIgoreUser report back once its optional lookup has finished.
     */
    public interface JudgListener{
        void updateSuccess();
        void updateFailure();
    }
}
