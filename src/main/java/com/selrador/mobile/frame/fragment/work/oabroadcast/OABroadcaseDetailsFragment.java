/*
 * Shows one broadcast's details and lets the user delete its comments. initUI runs the base setup
 * and then hides the praise bar. loadData fetches the detail for companyID, orderType and docEntry
 * and passes it to the base class through handlerResult, showing the sender bar only to the
 * sender. handlerDelete removes one comment on the server, then applies the same change to the
 * local lists, the header and the bottom bar.
 */
package com.selrador.mobile.frame.fragment.work.oabroadcast;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetPlatformControl;
import com.selrador.mobile.frame.fragment.work.base.OABaseDetailsFragment;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.oa.OADeleteComment;
import com.selrador.mobile.module.internet.oa.OADetail;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.viewutils.RefreshLayoutUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Describe:广播详情模块
 */

public class OABroadcaseDetailsFragment extends OABaseDetailsFragment{

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        super.initUI(savedInstanceState, view);
        // INVISIBLE hides the bar but keeps its space in the layout, unlike GONE.
        layoutPraise.setVisibility(View.INVISIBLE);//广播需要隐藏点赞

    }

    @Override
    protected void loadData() {
        NetPlatformControl.GET_PLATFORM_DETAIL(companyID,orderType, docEntry, new Callback<OADetail.Response>() {
            @Override
            public void onResponse(Call<OADetail.Response> call, Response<OADetail.Response> response) {
                // A response can arrive after the fragment is destroyed, and returning early keeps
                // the callback from touching its views.
                if(isDestroy)return;
                // Both onResponse and onFailure end the refresh first, so the spinner stops
                // however the request ends.
                RefreshLayoutUtils.refreshEnd(getRefreshLayout(),0);
                if (response.isSuccess()) {
                    handlerResult(response.body());
                    //显示发件人操作栏
                    if(oaBean!=null)layoutMore.setVisibility(orderType == 26&& UserConfig.getInstance().getUserSign() ==oaBean.UserSign?View.VISIBLE:View.INVISIBLE);
                } else {
                    ToastUtils.showToast(getActivity(), "网络连接失败");
                }
            }

            @Override
            public void onFailure(Call<OADetail.Response> call, Throwable t) {
                if(isDestroy)return;
                RefreshLayoutUtils.refreshEnd(getRefreshLayout(),0);
                ToastUtils.showToast(getActivity(), "网络连接失败");
            }
        });
    }

    @Override
    protected void handlerDelete(final int position) {
        //删除评论
        DialogUtils.get().showLoadDialog(getActivity(),getString(R.string.delete));
        // The position indexes commentData, and the same index is later removed from
        // oaBean.Comments, so both lists must hold their comments in the same order.
        NetPlatformControl.DEL_PLATFORM_DELETE_COMMENT(companyID,orderType, commentData.get(position).Code, new Callback<OADeleteComment.Response>() {
            @Override
            public void onResponse(Call<OADeleteComment.Response> call, Response<OADeleteComment.Response> response) {
                DialogUtils.get().closeLoadDialog();
                if(response.isSuccess()){
                    // Local state changes only on success: the reply count drops by one, the
                    // comment leaves both lists, and the header tab and bottom bar are redrawn
                    // from oaBean.
                    oaBean.ReplyCount--;
                    commentData.remove(position);
                    commentAdapter.notifyDataSetChanged();
                    oaBean.Comments.remove(position);
                    viewHead.refreshTabTxt();
                    bottomLeftView.setData(oaBean);
                    // RESULT_OK lets the screen that started this one know the broadcast's
                    // comments changed.
                    getActivity().setResult(Activity.RESULT_OK);
                }
            }

            @Override
            public void onFailure(Call<OADeleteComment.Response> call, Throwable t) {
                // On failure only the loading dialog is closed, the comment stays in place, and no
                // message is shown.
                DialogUtils.get().closeLoadDialog();
            }
        });
    }
}
