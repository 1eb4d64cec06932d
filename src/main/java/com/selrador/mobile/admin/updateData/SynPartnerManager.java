/*
 * Runs a partner sync for one company, but first syncs related users so that SynPartner can copy
 * their icons. Starts are throttled through the key_partner preference: a call within 2000 ms of
 * the last start fails at once with an empty message. Results and failures from either step are
 * passed on to the listener.
 */
package com.selrador.mobile.admin.updateData;

import com.selrador.mobile.module.internet.icquery.ConcernList;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.ioutils.PreferencesUtils;

/**
 * 同步管理类
 *
 */

public class SynPartnerManager {
    UpdateListener listener;
    public void start(final int companyID, UpdateListener listener){
        this.listener=listener;
        // Example: saved time 10,000 and current time 11,500 differ by 1,500, which is under 2000,
        // so the call fails. With no saved value the default 0 lets the first call through.
        long saveTime=  (Long) PreferencesUtils.get("key_partner",0L);
        long currTime=System.currentTimeMillis();
        if (currTime-saveTime<2000){
            LogUtils.D("Ryan","公司伙伴同步间隔少于2秒");
            if (this.listener!=null)
                this.listener.updateFailure("");
            return;
        }
        // Stored before the syncs begin, so the 2-second window runs from the start, and a failed
        // sync still blocks calls for that time.
        PreferencesUtils.put("key_partner",System.currentTimeMillis());

        // Partners are synced only after related users succeed, because SynPartner reads
        // RelatUserT for icons.
        new SynMyRelatUser().start(new SynMyRelatUser.UpdateListener() {
            @Override
            public void updateSuccess() {
                new SynPartner().start(companyID, new SynPartner.UpdateListener() {
                    @Override
                    public void updateSuccess(ConcernList.AuthsBean bean, int viewShowAuth) {
                        if (SynPartnerManager.this.listener!=null)
                            SynPartnerManager.this.listener.updateSucess(bean,viewShowAuth);
                    }

                    @Override
                    public void updateFailure() {
                        if (SynPartnerManager.this.listener!=null)
                            SynPartnerManager.this.listener.updateFailure("");
                    }
                });
            }

            @Override
            public void updateFailure() {
                if (SynPartnerManager.this.listener!=null)
                    SynPartnerManager.this.listener.updateFailure("");
            }
        });
    }

    public interface UpdateListener{
        void updateSucess(ConcernList.AuthsBean bean, int viewShowAuth);
        void updateFailure(String message);
    }
}
