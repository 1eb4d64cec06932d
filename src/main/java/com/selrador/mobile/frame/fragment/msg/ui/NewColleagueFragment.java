/*
 * Shows a company's pending join requests in a list and lets the user accept or delete each one.
 * initUI registers with EventBus, reads the company id from the bundle and asks for the list. Each
 * network call opens a loading dialog, and its Response is handled by a @Subscribe method on the
 * main thread, which closes that dialog. Accept and delete remember the tapped row in addPosition
 * or deletePosition, so the reply handler can update that same adapter item. After an accepted
 * request the colleague address list is synced with SynAddressListManager, and the result is shown
 * as a toast.
 */
package com.selrador.mobile.frame.fragment.msg.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;

import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetCompanyControl;
import com.selrador.mobile.admin.updateData.SynAddressListManager;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.fragment.msg.NewColleagueAdapter;
import com.selrador.mobile.module.internet.company.CompanyDeleteRequest;
import com.selrador.mobile.module.internet.company.CompanyModifyRequestStatus;
import com.selrador.mobile.module.internet.company.CompanyRequestList;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.util.List;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewColleagueFragment extends BaseFragment {

    @Bind(R.id.activity_new_colleague_pullToRefreshLayout)
    PullToRefreshLayout pullToRefreshLayout;
    @Bind(R.id.activity_new_colleague_pullableListView)
    PullableListView pullableListView;

    /**
     * Stays null when the bundle or company id is missing, which is why the click and reply
     * handlers check it before use.
     */
    private NewColleagueAdapter newColleagueAdapter;
    /**
     * Read once in initUI from the bundle and sent with every list, accept, delete and sync call.
     */
    private int companyId;
    /**
     * Row index of the last accept tap, kept so receiveAddColleague can find that adapter item
     * when the reply arrives.
     */
    private int addPosition;
    /**
     * Row index confirmed in the delete dialog, read again by receiveDeleteRequest to pick the
     * item to remove.
     */
    private int deletePosition;


    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_new_colleague;
    }

    @Override
    protected void reset() {
        super.reset();
        // Pairs with the register call in initUI, so the subscriber methods stop receiving events
        // after reset.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        // Registration comes before the early returns below, so the unregister in reset has a
        // matching register even when no company id was passed.
        EventBus.getDefault().register(this);
        Bundle bundle = getBundle();
        if (bundle == null) {
            return;
        }
        companyId = bundle.getInt("bundle_company_id");
        // A missing key also gives 0, because getInt defaults to 0. Either way the screen is left
        // with no adapter, no list request and no listeners.
        if (companyId == 0) {
            return;
        }
        newColleagueAdapter = new NewColleagueAdapter(getActivity());
        pullableListView.setAdapter(newColleagueAdapter);
        // Both pull gestures are turned off, so the list is fetched only by the call below.
        pullableListView.setIsCanRefresh(false);
        pullableListView.setIsCanLoad(false);

        requestNewColleagueList();
        setClickListener();
    }

    private void setClickListener() {
        //点击添加按钮
        if (newColleagueAdapter != null) {
            // The adapter reports the tapped row's position, which is stored before
            // requestAddColleague reads it.
            newColleagueAdapter.setOnClickAddListener(new NewColleagueAdapter.OnClickAddListener() {
                @Override
                public void onClickAdd(int position) {
                    addPosition = position;
                    requestAddColleague();
                }
            });
        }

        //长按删除
        pullableListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                // The position is captured at long-press time but is only stored as deletePosition
                // when the user confirms, so cancelling leaves the previous value.
                DialogUtils.get().showTipsDialog(getActivity(), getString(R.string.you_should_delete), new DialogUtils.TipsCallBack() {
                    @Override
                    public void positiveClick() {
                        deletePosition = position;
                        //请求删除
                        requestDeleteRequest();
                    }
                });
                // Returning true consumes the long press, so no normal item click follows it.
                return true;
            }
        });
    }

    private void requestNewColleagueList() {
        DialogUtils.get().showLoadDialog(getActivity(), getString(R.string.dialog_waitting));
        // The reply is handled by receiveNewColleagueList, which closes the dialog opened above.
        NetCompanyControl.GET_REQUEST_LIST("api/company/v1/RequestList/{sessionKey}/{companyID}/{status}/{timeStamp}/{token}", companyId, -1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveNewColleagueList(CompanyRequestList.Response response) {
        DialogUtils.get().closeLoadDialog();
        // A null response or a nonzero Code leaves the current list as it is; the dialog has
        // already been closed either way.
        if (response == null || response.Code != 0) {
            return;
        }
        List<CompanyRequestList.ResultBean> result = response.Result;
        if (newColleagueAdapter != null) {
            newColleagueAdapter.setData(result);
        }
    }

    /**
     * 添加同事(更改已申请List的状态，然后同步通讯录)
     */
    private void requestAddColleague() {
        if (newColleagueAdapter == null) {
            return;
        }
        // If getItem returns null, no dialog is shown and no request is sent.
        CompanyRequestList.ResultBean request = newColleagueAdapter.getItem(addPosition);
        if (request == null) {
            return;
        }
        DialogUtils.get().showLoadDialog(getActivity(), getString(R.string.dialog_waitting));
        CompanyModifyRequestStatus.Request body = new CompanyModifyRequestStatus.Request();
        body.RequestUser = request.UserSign;
        body.InviteUser = request.InviteUser;
        // The same value is written into the local item by receiveAddColleague on success, keeping
        // the row in step with the server.
        body.Status = 1;
        NetCompanyControl.POST_MODIFY_REQUEST_STATUS("api/Company/v1/ModifyRequestStatus/{sessionKey}/{companyID}/{timeStamp}/{token}", companyId, body);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveAddColleague(CompanyModifyRequestStatus.Response response) {
        DialogUtils.get().closeLoadDialog();
        if (response == null || response.Code != 0) {
            return;
        }
        if (newColleagueAdapter == null) {
            return;
        }
        // The item is looked up again by addPosition instead of being carried in the event, so the
        // stored index must still point at the same row.
        CompanyRequestList.ResultBean request = newColleagueAdapter.getItem(addPosition);
        if (request == null) {
            return;
        }
        // Status is changed in place on the adapter item; the set call below writes the same
        // object back at its index before the list is redrawn.
        request.Status = 1;
        List<CompanyRequestList.ResultBean> data = newColleagueAdapter.getData();
        if (data == null || data.isEmpty()) {
            return;
        }
        data.set(addPosition, request);
        newColleagueAdapter.notifyDataSetChanged();

        //更新同事通讯录
        DialogUtils.get().showLoadDialog(getActivity(), getString(R.string.dialog_syn_data));
        // Each callback posts its dialog close and toast through runOnUiThread. It does nothing
        // when the fragment is no longer attached to an activity.
        new SynAddressListManager().start(companyId, new SynAddressListManager.UpdateListener() {
            @Override
            public void updateSuccess() {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtils.get().closeLoadDialog();
                        ToastUtils.showToast(getActivity(), getString(R.string.syn_success));
                    }
                });
            }

            @Override
            public void updateFailure(final String errorMsg) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtils.get().closeLoadDialog();
                        // The error text from the sync manager is shown as the toast text
                        // unchanged.
                        ToastUtils.showToast(getActivity(), errorMsg);
                    }
                });
            }
        });
    }

    /**
     * 删除新同事申请的请求
     */
    private void requestDeleteRequest() {
        if (newColleagueAdapter == null) {
            return;
        }
        // Reads the row chosen in the confirm dialog; its UserSign and InviteUser identify the
        // request to delete.
        CompanyRequestList.ResultBean request = newColleagueAdapter.getItem(deletePosition);
        if (request == null) {
            return;
        }
        DialogUtils.get().showLoadDialog(getActivity(), getString(R.string.dialog_waitting));
        NetCompanyControl.GET_DELETE_ERQUEST("api/Company/v1/DeleteRequest/{sessionKey}/{companyID}/{requestUser}/{inviteUser}/{timeStamp}/{token}", companyId, request.UserSign, request.InviteUser);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveDeleteRequest(CompanyDeleteRequest.Response response) {
        DialogUtils.get().closeLoadDialog();
        if (response == null || response.Code != 0) {
            return;
        }
        if (newColleagueAdapter == null) {
            return;
        }
        // Removal is by object, not by index, so the item fetched here at deletePosition is what
        // gets taken out of the adapter's list.
        CompanyRequestList.ResultBean request = newColleagueAdapter.getItem(deletePosition);
        if (request == null) {
            return;
        }
        List<CompanyRequestList.ResultBean> data = newColleagueAdapter.getData();
        if (data == null || data.isEmpty()) {
            return;
        }
        data.remove(request);
        newColleagueAdapter.notifyDataSetChanged();
        ToastUtils.showToast(getActivity(), getString(R.string.delete_success));
    }
}
