/*
 * Starts a full data sync for every company of the current user after clearing that user's sync
 * records. Most of the sub-syncs run in parallel with no listener. The incremental data sync waits
 * for the related-user sync, and when it succeeds the current database version is stored under
 * key_is_update_db.
 */
package com.selrador.mobile.admin.updateData;

import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.table.CompanyT;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.dbuitils.DbHelper;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.ioutils.PreferencesUtils;

import java.util.List;

public class SynAllManager2 {


    UpdateListener listener;

    public void start(UpdateListener updateListener) {
        this.listener = updateListener;
        LogUtils.D("Morgan", "开始同步数据");
        // Once these records are gone, the stored-time lookups that read them return 0.
        DbUtils.delete_SynRecord_ByCurrUserSign();
        // The company list is read once from the database and shared by every sub-sync below.
        final List<CompanyT> companys = DbUtils.query_CompanyAll_ByUserSign(UserConfig.getInstance().getUserSign());

        new SynFriend().start(null);
        new SynFrequentGroup().start(companys, null);
        new SynUserAuths().start(companys, null);//权限点

        new SynLibraryIcon().start(companys, null);
        new SynTemplateIcon().start(companys, null);
        new SynMyFlag().start(companys, null);
        new SynMyRelatUser().start(new SynMyRelatUser.UpdateListener() {
            @Override
            public void updateSuccess() {
                // Failures of either this step or the related-user sync are ignored here.
                new SyncIncrData().start(companys, new SyncIncrData.UpdateListener() {
                    @Override
                    public void updateSuccess() {
                        PreferencesUtils.put("key_is_update_db", DbHelper.getInstance().getDbVersion());
                    }

                    @Override
                    public void updateFailure() {

                    }
                });
            }

            @Override
            public void updateFailure() {

            }
        });
    }

    public interface UpdateListener {
        void updateSuccess();

        void updateFailure(String msg);
    }

}
