/*
 * Lists followed items for one concern group. It posts the group type, the current order id and a
 * paging point to the concern-list endpoint, then passes successful response bodies to the base
 * class's handlerResult. There is no header view.
 */
package com.selrador.mobile.frame.fragment.work.info;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.selrador.mobile.admin.control.NetMessageControl;
import com.selrador.mobile.frame.fragment.work.base.OABaseListFragment;
import com.selrador.mobile.module.internet.message.MessageConcernList;
import com.selrador.mobile.module.internet.oa.OAList;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.viewutils.RefreshLayoutUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OAConcernListFragment extends OABaseListFragment{
    /**
     * 关注分组
     */
    private int GroupType;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getBundle();
        if (bundle != null) {
            // Defaults to 0 when the bundle has no group type.
            GroupType = bundle.getInt("bundle_group_type");
        }
    }
    @Override
    protected View getHeadView() {
        return null;
    }
    @Override
    public void loadData() {
        MessageConcernList.Request request = new MessageConcernList.Request();
        request.OrderType =getOrderID();
        request.IsGetNew = IsGetNew;
        request.GroupType = GroupType;
        // IsGetNew 1 sends DataPoint 0; any other value sends the stored dataPoint.
        if (IsGetNew == 1) {
            request.DataPoint = 0;
        } else {
            request.DataPoint = dataPoint;
        }
        NetMessageControl.POST_CONCERN_LIST(companyID, request, new Callback<OAList.Response>() {
            @Override
            public void onResponse(Call<OAList.Response> call, Response<OAList.Response> response) {
                DialogUtils.get().closeLoadDialog();
                RefreshLayoutUtils.refreshEnd(pullToRefreshLayout, 0);
                // A non-success HTTP response skips handlerResult and leaves the list as it was.
                if (response.isSuccess()) {
                    handlerResult(response.body());
                }
                isLockClick = false;
                // Only the response path resets IsGetNew to 1; after a failure, the next call
                // keeps the previous value. Both paths close the dialog, end the refresh and clear
                // isLockClick.
                IsGetNew = 1;
            }

            @Override
            public void onFailure(Call<OAList.Response> call, Throwable t) {
                DialogUtils.get().closeLoadDialog();
                RefreshLayoutUtils.refreshEnd(pullToRefreshLayout, 0);
                isLockClick = false;
            }
        });
    }
}
