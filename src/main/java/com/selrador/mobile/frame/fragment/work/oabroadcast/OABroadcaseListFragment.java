/*
 * Lists the broadcasts received by one company and handles opening them, marking them read, and
 * deleting and posting comments. setCompanyID stores the company and then loads data.
 * postDataToListNet adds that company to the request, and its callbacks clear the loading dialog,
 * the refresh state and the click lock. Opening an item starts the detail screen and, for order
 * type 26, marks the item read both locally and through handlerIKnowForPalt. Deleting and posting
 * comments use the same companyID and orderID and pass their responses to base-class handlers.
 */
package com.selrador.mobile.frame.fragment.work.oabroadcast;

import android.os.Bundle;
import android.view.View;

import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetPlatformControl;
import com.selrador.mobile.frame.fragment.work.base.OABaseListFragment;
import com.selrador.mobile.module.entity.OACommentBean;
import com.selrador.mobile.module.internet.oa.OACommend;
import com.selrador.mobile.module.internet.oa.OADeleteComment;
import com.selrador.mobile.module.internet.oa.OAList;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.viewutils.RefreshLayoutUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OABroadcaseListFragment extends OABaseListFragment {

    public void setCompanyID(int companyID){
        // The company is stored before loadData runs, because the list request and its URL both
        // use companyID.
        this.companyID = companyID ;
        loadData();//加载数据
    }

    @Override
    protected int getMeRelat() {
        return 16;//广播只有收到的
    }

    @Override
    protected void handlerItemClick(View v) {
        // The clicked row's index comes from the view tag stored under R.id.position, and that
        // index picks the OrderType and DocEntry sent to the detail screen.
        int details_position = ( int ) v.getTag(R.id.position);
        Bundle bundle = new Bundle();
        bundle.putInt("ID", 551);
        bundle.putInt("bundle_company_id",companyID);
        bundle.putInt("key_ordertype",datas.get(details_position).OrderType);
        bundle.putLong("key_docentry", datas.get(details_position).DocEntry);
        // The detail screen is started for a result with request code 200, and
        // OABroadcaseDetailsFragment sets RESULT_OK after it deletes a comment.
        StartUtils.GoForResult(this, bundle,200);
        //广播标记为已读
        if (orderID == 26){
            // The row is marked read in memory and redrawn at once, and then handlerIKnowForPalt
            // sends the same mark for that position.
            datas.get(details_position).IKnow = 1;
            adapter.notifyDataSetChanged();
            handlerIKnowForPalt(details_position);
        }
    }


    @Override
    protected void postDataToListNet(OAList.Request request) {
        //广播需要加上自己的公司ID
        if(request.CompanyIDs != null)request.CompanyIDs.add(companyID);
        // The company is added only when CompanyIDs is non-null, and a null list is sent
        // unchanged.
        NetPlatformControl.POST_PLATFORM_LIST(companyID,request,new Callback<OAList.Response>() {
            @Override
            public void onResponse(Call<OAList.Response> call, Response<OAList.Response> response) {
                DialogUtils.get().closeLoadDialog();
                //下拉刷新结束
                RefreshLayoutUtils.refreshEnd(pullToRefreshLayout,0);
                // handlerResult runs only for a successful response, but the click lock is
                // released and IsGetNew is set to 1 for every response, successful or not.
                if(response.isSuccess())handlerResult(response.body());
                //防二次点击
                isLockClick = false;
                //防重复加载
                IsGetNew = 1;
            }
            @Override
            public void onFailure(Call<OAList.Response> call, Throwable t) {
                // A network failure releases the lock but leaves IsGetNew unchanged, unlike
                // onResponse.
                DialogUtils.get().closeLoadDialog();
                //下拉刷新结束
                RefreshLayoutUtils.refreshEnd(pullToRefreshLayout,0);
                //防二次点击
                isLockClick = false;
            }
        });
    }


    @Override
    protected void requestDelete(final int commentCode) {
        DialogUtils.get().showLoadDialog(getActivity(),getString(R.string.delete));
        // Here a comment is deleted by its code, not by its list position, and
        // handlerDelCommentResult receives every response, successful or not.
        NetPlatformControl.DEL_PLATFORM_DELETE_COMMENT(companyID,orderID, commentCode, new Callback<OADeleteComment.Response>() {
            @Override
            public void onResponse(Call<OADeleteComment.Response> call, Response<OADeleteComment.Response> response) {
                DialogUtils.get().closeLoadDialog();
                handlerDelCommentResult(response);
            }

            @Override
            public void onFailure(Call<OADeleteComment.Response> call, Throwable t) {
                DialogUtils.get().closeLoadDialog();
            }
        });
    }


    @Override
    public void send(String content){
        DialogUtils.get().showLoadDialog(getActivity(),"正在提交");
        // The comment is tied to the open item through the inherited fields docentry, orderID,
        // baseCode and atUsers, which are read at the moment send is called.
        final OACommentBean bean = new OACommentBean();
        bean.Content = content;
        bean.DocEntry = docentry;
        bean.OrderType = orderID;
        bean.BaseCode = baseCode;
        bean.At = atUsers;
        NetPlatformControl.POST_PLATFORM_ADD_COMMENT(companyID,docentry,orderID, bean, new Callback<OACommend.Response>() {
            @Override
            public void onResponse(Call<OACommend.Response> call, Response<OACommend.Response> response) {
                DialogUtils.get().closeLoadDialog();
                // bean is final so that the callback can pass the same object to
                // handlerCommentResult along with the response.
                handlerCommentResult(response,bean);
            }
            @Override
            public void onFailure(Call<OACommend.Response> call, Throwable t) {
                DialogUtils.get().closeLoadDialog();
                // Only a failed call shows a toast here, and an unsuccessful response is left to
                // handlerCommentResult.
                ToastUtils.showToast(getActivity(),"操作失败");
            }
        });
    }
}
