/*
 * Pulls memos from the server page by page, starting at the last sync time stored under record
 * type 2008. Each page is applied according to LocalDataOptType, memos flagged IsDel are then
 * deleted, and the page's LastModifyTime is saved. The handler then either finishes when ReadOver
 * is 1 or requests the next page from the time it has just saved. The object stays registered
 * across all pages and unregisters only on completion or failure.
 */
package com.selrador.mobile.admin.updateData;

import android.database.SQLException;

import com.google.gson.Gson;
import com.selrador.mobile.admin.control.NetOAControl;
import com.selrador.mobile.module.entity.BaseOABean;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.oa.MemoSync;
import com.selrador.mobile.module.table.MemoT;
import com.selrador.mobile.module.table.SynRecordT;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.dbuitils.DbHelper;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 同步 备忘录
 */

public class SynMemo {
    UpdateListener listener;

    public void start(UpdateListener listener) {
        this.listener = listener;
        EventBus.getDefault().register(this);
        // The first page starts from the stored sync time, or from 0 when no record exists.
        NetOAControl.GET_MEMO_SYNC(getTime());
    }

    /**
     * Background thread; this handles every MemoSync response while the object is registered, with
     * no tag check.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void handleResult(MemoSync.Response response) {
        if (response.Code == 0) {
            try {
                // Type 1 clears all of the current user's memos, even when Result is null, then
                // inserts the page in one transaction.
                if (response.LocalDataOptType == 1) {
                    DbUtils.delete_MemoT_ByCurrUserSign();
                    if (response.Result != null) {
                        Gson gson = new Gson();
                        List<MemoT> memoTs = new ArrayList<MemoT>();
                        for (BaseOABean baseOABean : response.Result) {
                            // One Gson instance is shared to convert every entry in the page.
                            memoTs.add(new MemoT().translationIn(gson, baseOABean));
                        }
                        DbHelper.getInstance().getMemoTDao().insertInTx(memoTs);
                    }
                }
                // Type 2 saves each memo one at a time without clearing first. Any other type
                // applies only the deletions and the time save below.
                if (response.LocalDataOptType == 2) {
                    if (response.Result != null) {
                        Gson gson = new Gson();
                        for (BaseOABean baseOABean : response.Result) {
                            DbUtils.saveOne(new MemoT().translationIn(gson, baseOABean));
                        }
                    }
                }
                //是否 删除
                if (response.Result != null) {
                    // Runs after the inserts, so a memo flagged IsDel that was just saved is
                    // removed again by its DocEntry.
                    for (BaseOABean baseOABean : response.Result) {
                        if (baseOABean.IsDel == 1) {
                            DbUtils.delete_MemoT_docEntry(baseOABean.DocEntry);
                        }
                    }
                }

                // Saving the time moves the starting point of the next page request.
                saveSynTime(response.LastModifyTime);
                // ReadOver 1 marks the last page. Any other value keeps the object registered and
                // requests another page.
                if (response.ReadOver == 1) {
                    reset();
                    LogUtils.D("Corvin", "备忘录同步完成");
                    if (null != listener) {
                        listener.updateSuccess();
                    }
                } else {
                    // Uses the time saved just above, so each request continues from the previous
                    // page's LastModifyTime.
                    NetOAControl.GET_MEMO_SYNC(getTime());
                }

            } catch (SQLException e) {
                // A database error stops paging, unsubscribes and reports failure.
                LogUtils.E("Corvin", e.toString());
                reset();
                if (null != listener) {
                    listener.updateFailure();
                }
            }
        } else {
            reset();
            LogUtils.D("Corvin", "备忘录同步失败 ");
            if (null != listener) {
                listener.updateFailure();
            }
        }
    }

    /**
     * 保存同步时间
     */
    private void saveSynTime(long time) {
        // Record type 2008 is the key that getTime reads, so the two values must match.
        SynRecordT recordT = new SynRecordT(time, 2008);
        DbUtils.saveOne(recordT);
    }

    private long getTime() {
        // 数据库查询出 上次同步时间
        long time = 0;
        // Returns the time saved for the current user sign and type 2008, or 0 when no record
        // exists.
        SynRecordT recordT = DbUtils.dbVsersion_query_SynRecord(UserConfig.getInstance().getUserSign(), 2008);
        if (recordT != null) time = recordT.lastUpdateTime;
        return time;
    }

    private void reset() {
        EventBus.getDefault().unregister(this);
    }

    public interface UpdateListener {
        void updateSuccess();

        void updateFailure();
    }
}
