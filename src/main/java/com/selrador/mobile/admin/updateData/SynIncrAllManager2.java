/*
 * Runs an incremental sync of all data, at most once in any two-second window. Company data is
 * synced first. If any companies come back, the friend, template icon, user auth and flag syncs
 * start in parallel with no listener, and the related-user sync runs followed by the incremental
 * data sync. Only the incremental data sync and the company sync report an outcome to the
 * listener.
 */
package com.selrador.mobile.admin.updateData;

import com.selrador.mobile.module.table.CompanyT;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.ioutils.PreferencesUtils;

import java.util.List;

/**
 * 新的同步管理
 */

public class SynIncrAllManager2 {

    UpdateListener listener;

    public void start(UpdateListener listener) {
        // Reads the time in milliseconds of the last started run. For example, a last start at
        // 10,000 and a current time of 11,500 differ by 1,500, which is below 2,000, so the call
        // returns without touching the listener.
        long intervalTime = (long) PreferencesUtils.get("key_synincr", 0l);
        if (System.currentTimeMillis() - intervalTime < 2000) {
            LogUtils.D("Corvin", "增量同步间隔少于2秒");
            return;
        }
        // Stored before the work begins, so a second call within two seconds is dropped even while
        // the first run is still going.
        PreferencesUtils.put("key_synincr", System.currentTimeMillis());
        this.listener = listener;
        new SynCompany().start(new SynCompany.UpdateListener() {
            @Override
            public void updateSuccess(final List<CompanyT> companys) {
                // A null or empty company list stops the chain without calling the listener.
                if (companys != null && companys.size() > 0) {

                    // These syncs run in parallel with null listeners, so their outcome is not
                    // reported.
                    new SynFriend().start(null);
                    new SynTemplateIcon().start(companys, null);
                    new SynUserAuths().start(companys, null);
                    new SynMyFlag().start(companys, null);
                    new SynMyRelatUser().start(new SynMyRelatUser.UpdateListener() {
                        @Override
                        public void updateSuccess() {
                            // Data sync starts only after related users have succeeded; companys
                            // is final so that it can be used in these inner classes.
                            new SyncIncrData().start(companys, new SyncIncrData.UpdateListener() {
                                @Override
                                public void updateSuccess() {
                                    if (null != SynIncrAllManager2.this.listener) SynIncrAllManager2.this.listener.updateSuccess();
                                }

                                @Override
                                public void updateFailure() {
                                    if (null != SynIncrAllManager2.this.listener) SynIncrAllManager2.this.listener.updateFailure();
                                }
                            });
                        }

                        // A related-user failure skips the data sync and reports nothing to the
                        // listener.
                        @Override
                        public void updateFailure() {

                        }
                    });
                }
            }

            @Override
            public void updateFailure() {
                if (null != SynIncrAllManager2.this.listener) SynIncrAllManager2.this.listener.updateFailure();
            }
        });
    }

    public interface UpdateListener {
        void updateSuccess();

        void updateFailure();
    }
}
