/*
 * Syncs data for a company the user has just joined. It first refreshes the company list with
 * SynCompany and checks that the given CompanyID is in it. If so, it starts the auth, library-icon
 * and template-icon syncs without waiting, then chains the related-user sync and the incremental
 * data sync. The listener hears success only after SyncIncrData succeeds; any failure along the
 * chain reports updateFailure, with "公司数据异常" only when the company list sync itself fails.
 */
package com.selrador.mobile.admin.updateData;

import com.selrador.mobile.module.table.CompanyT;

import java.util.List;

/**
 *新加公司的数据同步
 */

public class SynNewCompanyManager2 {
    UpdateListener listener;
    /**
     * Read inside the callbacks, which run after start returns, so it must hold the ID passed to
     * start.
     */
    int companyID;
    public void start(int CompanyID, UpdateListener updateListener) {
        this.listener = updateListener;
        this.companyID = CompanyID;
        new SynCompany().start(new SynCompany.UpdateListener() {
            @Override
            public void updateSuccess(List<CompanyT> list) {
                boolean isNewAdd = false;
                if (list != null) {
                    for (CompanyT t : list) {
                        if (t.CompanyID == companyID) {
                            isNewAdd = true;
                            break;
                        }
                    }
                }
                // If the company is not in the list, failure is reported, so the caller
                // always hears back.
                if (isNewAdd) {//如果是新添加的，就获取当前公司的权限
                    // These three syncs get null listeners, so their results do not affect what
                    // the caller is told.
                    new SynUserAuths().start(companyID,null);//获取权限先占时不用返回
                    new SynLibraryIcon().start(companyID,null);
                    new SynTemplateIcon().start(companyID,null);
                    // Related users come first, and the incremental data sync starts only after
                    // they succeed.
                    new SynMyRelatUser().start(new SynMyRelatUser.UpdateListener() {
                        @Override
                        public void updateSuccess() {
                            new SyncIncrData().start(companyID, new SyncIncrData.UpdateListener() {
                                @Override
                                public void updateSuccess() {
                                    if (listener != null)
                                        listener.updateSuccess();
                                }

                                @Override
                                public void updateFailure() {
                                    if (listener != null)
                                        listener.updateFailure("");
                                }
                            });
                        }
                        @Override
                        public void updateFailure() {
                            if (listener != null)
                                listener.updateFailure("");
                        }
                    });
                } else {
                    if (listener != null)
                        listener.updateFailure("");
                }
            }

            @Override
            public void updateFailure() {
                if (listener != null)
                    listener.updateFailure("公司数据异常");
            }
        });
    }

    public interface UpdateListener {
        void updateSuccess();// 同步成功

        void updateFailure(String text);// 同步失败
    }
}
