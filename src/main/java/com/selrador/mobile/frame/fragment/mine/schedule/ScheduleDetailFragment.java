/*
 * Shows the detail of one personal OA record, chosen by the inherited orderType and docEntry, and
 * lets the user praise it or delete one of its comments. Each action goes through a
 * NetPersonalOAControl call whose Retrofit callback hands the reply to a hook of
 * OABaseDetailsFragment: handlerResult for the detail and handlerPraiseResult for praise. Deleting
 * a comment edits the inherited commentData and oaBean lists directly. The load and praise
 * callbacks check isDestroy first, because a reply can arrive after the fragment is gone.
 */
package com.selrador.mobile.frame.fragment.mine.schedule;

import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetPersonalOAControl;
import com.selrador.mobile.frame.fragment.work.base.OABaseDetailsFragment;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.oa.OADeleteComment;
import com.selrador.mobile.module.internet.oa.OADetail;
import com.selrador.mobile.module.internet.oa.OAPraise;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.viewutils.RefreshLayoutUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ScheduleDetailFragment extends OABaseDetailsFragment {

    @Override
    protected void loadData() {
        // Every outcome ends the pull-to-refresh animation. Only a successful HTTP status reaches
        // handlerResult; a network failure or an error status shows a toast instead.
        NetPersonalOAControl.GET_PERSONAL_OA_DETAIL(this.orderType, this.docEntry, new Callback<OADetail.Response>() {
            @Override
            public void onResponse(Call<OADetail.Response> call, Response<OADetail.Response> response) {
                if (!isDestroy) {
                    RefreshLayoutUtils.refreshEnd(getRefreshLayout(), 0);
                    if (response.isSuccess()) {
                        OADetail.Response bean = response.body();
                        // A nonzero Code shows the server's Msg, but the bean is still passed to
                        // handlerResult, so the base class sees error replies as well.
                        if (bean.Code != 0)
                            ToastUtils.showToast(getActivity(), bean.Msg);
                        handlerResult(bean);
                        // The title view gets 1 when the record's UserSign equals the signed-in
                        // user's, and 0 otherwise. It is skipped when Result is null.
                        if(bean.Result != null)titleView.initView(bean.Result.UserSign == UserConfig.getInstance().getUserSign()?1:0);
                    } else {
                        ToastUtils.showToast(getActivity(), "网络连接失败");
                    }
                }
            }

            @Override
            public void onFailure(Call<OADetail.Response> call, Throwable t) {
                if (!isDestroy) {
                    RefreshLayoutUtils.refreshEnd(getRefreshLayout(), 0);
                    ToastUtils.showToast(getActivity(), "网络连接失败");
                }
            }
        });
    }

    @Override
    protected void requestPraiseAPI() {
        // The reply goes to the base class through handlerPraiseResult, and the refresh animation
        // is ended here as in loadData.
        NetPersonalOAControl.GET_PERSONAL_OA_PRAISE(1, orderType, this.docEntry, new Callback<OAPraise.Response>() {
            @Override
            public void onResponse(Call<OAPraise.Response> call, Response<OAPraise.Response> response) {
                if (!isDestroy) {
                    RefreshLayoutUtils.refreshEnd(getRefreshLayout(), 0);
                    if (response.isSuccess()) {
                        handlerPraiseResult(response.body());
                    } else {
                        ToastUtils.showToast(getActivity(), "网络连接失败");
                    }
                }
            }

            @Override
            public void onFailure(Call<OAPraise.Response> call, Throwable t) {
                if (!isDestroy) {
                    RefreshLayoutUtils.refreshEnd(getRefreshLayout(), 0);
                    ToastUtils.showToast(getActivity(), "网络连接失败");
                }
            }
        });
    }

    @Override
    protected void handlerDelete(final int position) {
        // The loading dialog opened here is closed in both callbacks, so a failed request does not
        // leave it on screen.
        DialogUtils.get().showLoadDialog(getActivity(), getString(R.string.dialog_waitting));
        // position indexes commentData, and that entry's Code is what the server deletes.
        NetPersonalOAControl.DELETE_PERSONAL_OA_DELETE_COMMENT(orderType, commentData.get(position).Code, new Callback<OADeleteComment.Response>() {
            @Override
            public void onResponse(Call<OADeleteComment.Response> call, Response<OADeleteComment.Response> response) {
                DialogUtils.get().closeLoadDialog();
                if (response.isSuccess()) {
                    // The same position is removed from both commentData and oaBean.Comments,
                    // which keeps the two lists aligned. Then the list and the header tab text are
                    // refreshed.
                    commentData.remove(position);
                    commentAdapter.notifyDataSetChanged();
                    oaBean.Comments.remove(position);
                    viewHead.refreshTabTxt();
                }
            }

            @Override
            public void onFailure(Call<OADeleteComment.Response> call, Throwable t) {
                // On failure nothing is removed, so the comment stays in the list.
                DialogUtils.get().closeLoadDialog();
            }
        });
    }
}
