/*
 * Runs an address-list sync for one company behind a two-second throttle. The related-user sync
 * runs first, then the company address list, optionally alongside the frequent-group sync, and
 * success is reported once both have finished.
 */
package com.selrador.mobile.admin.updateData;

import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.ioutils.PreferencesUtils;

public class SynAddressListManager {

    /**
     * These flags live on the instance, so each manager object coordinates one run; isDone stops a
     * second success report from going out.
     */
    boolean isAddressListDone;
    boolean isFrequentGroupDone;
    boolean isDone;
    UpdateListener listener;

    public void start(final int companyID, UpdateListener updateListener) {
        start(false, companyID, updateListener);
    }

    public void start(final boolean synFrequentGroup, final int companyID, UpdateListener updateListener) {
        // The last start time is shared through preferences, so calls from any instance within
        // 2000 ms are dropped. Example: stored 9,000 and now 10,500 give a difference of 1,500, so
        // the call is skipped and its listener never hears back.
        long intervalTime = (Long) PreferencesUtils.get("key_synaddress", 0L);
        if (System.currentTimeMillis() - intervalTime < 2 * 1000) {
            LogUtils.D("Morgan", "通讯录增量同步间隔少于2秒");
        } else {
            PreferencesUtils.put("key_synaddress", System.currentTimeMillis());
            listener = updateListener;

            // The address list waits for the related-user sync; a failure there reports
            // updateFailure with an empty message.
            new SynMyRelatUser().start(new SynMyRelatUser.UpdateListener() {
                @Override
                public void updateSuccess() {
                    new SynAddressList().start(companyID, new SynAddressList.UpdateListener() {
                        @Override
                        public void updateSuccess() {
                            isAddressListDone = true;
                            // When frequent groups are also syncing, success waits until both
                            // flags are set.
                            if (synFrequentGroup) {
                                if (isAddressListDone && isFrequentGroupDone && !isDone) {
                                    isDone = true;
                                    if (listener != null)
                                        listener.updateSuccess();
                                }
                            } else {
                                if (listener != null)
                                    listener.updateSuccess();
                            }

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

            // Frequent groups start right away and run in parallel; their failure is not reported,
            // so in this mode a failed group sync leaves the listener without any callback.
            if (synFrequentGroup) {
                new SynFrequentGroup().start(companyID, new SynFrequentGroup.UpdateListener() {
                    @Override
                    public void updateSuccess() {
                        isFrequentGroupDone = true;
                        if (isAddressListDone && isFrequentGroupDone && !isDone) {
                            isDone = true;
                            if (listener != null)
                                listener.updateSuccess();
                        }
                    }

                    @Override
                    public void updateFailure() {

                    }
                });
            }
        }

    }

    public interface UpdateListener {
        void updateSuccess();

        void updateFailure(String msg);
    }
}
