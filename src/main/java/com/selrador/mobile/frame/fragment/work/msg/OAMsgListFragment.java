/*
 * Shows a message list on top of the base OA list and reroutes its actions. When orderID is 107 it
 * uses the IC endpoints and screens; otherwise isPlatformMsg() selects the personal OA endpoints,
 * and every other case falls back to the base class. Network replies close the shared loading
 * dialog, then edit the inherited datas list and refresh adapter. List loads share the IsGetNew
 * and dataPoint paging fields and the isLockClick flag. A posted CreateApproveEvent triggers a
 * reload, through a subscription registered in onCreate and dropped in reset.
 */
package com.selrador.mobile.frame.fragment.work.msg;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetMessageControl;
import com.selrador.mobile.admin.control.NetPersonalOAControl;
import com.selrador.mobile.admin.control.OARequestControl;
import com.selrador.mobile.admin.control.OrderTrackControl;
import com.selrador.mobile.frame.fragment.work.base.OABaseListFragment;
import com.selrador.mobile.frame.fragment.work.icquery.ICQueryListFragment;
import com.selrador.mobile.module.entity.BaseOABean;
import com.selrador.mobile.module.entity.OAAtUserBean;
import com.selrador.mobile.module.entity.OACommentBean;
import com.selrador.mobile.module.entity.OAShortCommentBean;
import com.selrador.mobile.module.event.CreateApproveEvent;
import com.selrador.mobile.module.internet.message.MessageItemList;
import com.selrador.mobile.module.internet.oa.OACommend;
import com.selrador.mobile.module.internet.oa.OADeleteComment;
import com.selrador.mobile.module.internet.oa.OAList;
import com.selrador.mobile.module.internet.oa.OAPraise;
import com.selrador.mobile.module.internet.ordertrack.DocCommentCreate;
import com.selrador.mobile.module.internet.ordertrack.DocCommentDelete;
import com.selrador.mobile.module.table.CompanyT;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.viewutils.RefreshLayoutUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OAMsgListFragment extends OABaseListFragment {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subscribes so onEventMainThread can reload the list; greenrobot EventBus rejects a
        // second register of the same instance, so this must stay balanced with the unregister in
        // reset.
        EventBus.getDefault().register(this);

    }

    @Override
    protected void reset() {
        super.reset();
        // Unregisters after the base reset, ending CreateApproveEvent reloads for this instance.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        super.initUI(savedInstanceState, view);
        // The reply panel is adjusted for orderID 107 only, after the base has built it.
        if (orderID == 107) {
            mReplyWithSendUtils.setItemVisableCheckable(2, 8, false);
        }

    }

    @Override
    public void loadData() {
        postMsgDataToListNet();
    }

    private void postMsgDataToListNet() {
        MessageItemList.Request request = new MessageItemList.Request();
        request.MessageType = msgBean.MessageType;
        request.TemplateID = msgBean.TemplateID;
        request.FormID = msgBean.FormID;
        request.GroupType = msgBean.GroupType;
        // IsGetNew picks the paging mode: 1 sends DataPoint 0, any other value sends the stored
        // dataPoint cursor. For example, with IsGetNew 0 and dataPoint 500 the request carries
        // 500, and once the reply arrives IsGetNew is back to 1.
        request.IsGetNew = IsGetNew;
        if (IsGetNew == 1)
            request.DataPoint = 0L;
        else
            request.DataPoint = dataPoint;
        // Only orderID 26 and 107 add companyID to CompanyIDs; other lists send it empty.
        if (orderID == 26 || orderID == 107) {
            request.CompanyIDs.add(companyID);
        }
        // Three routes share the same reply handling: orderID 107 goes to icLoadData, platform
        // messages to the endpoint that takes no companyID, and the rest to the one that takes it.
        if (orderID == 107) {
            icLoadData(request);
        } else {
            if (isPlatformMsg()) {
                NetMessageControl.POST_MESSAGE_ITEM_LIST2(request, new Callback<OAList.Response>() {
                    @Override
                    public void onResponse(Call<OAList.Response> call, Response<OAList.Response> response) {
                        // Replies can arrive after the fragment is destroyed, so all UI work is
                        // skipped then.
                        if (!isDestroy) {
                            DialogUtils.get().closeLoadDialog();
                            RefreshLayoutUtils.refreshEnd(pullToRefreshLayout, 0);
                            // A non-success reply still ends the refresh and clears the lock, but
                            // leaves the list untouched.
                            if (response.isSuccess()) {
                                handlerResult(response.body());
                            }
                            OAMsgListFragment.this.isLockClick = false;
                            // Resets paging to a fresh load after any reply, so the next call asks
                            // for new data unless IsGetNew is changed again first.
                            OAMsgListFragment.this.IsGetNew = 1;
                        }
                    }

                    @Override
                    public void onFailure(Call<OAList.Response> call, Throwable t) {
                        if (!isDestroy) {
                            DialogUtils.get().closeLoadDialog();
                            RefreshLayoutUtils.refreshEnd(pullToRefreshLayout, 0);
                            // On failure IsGetNew is left as it was, so a retry repeats the same
                            // paging mode; the lock is still released so the user can try again.
                            OAMsgListFragment.this.isLockClick = false;
                        }
                    }
                });
            } else {
                NetMessageControl.POST_MESSAGE_ITEM_LIST(companyID, request, new Callback<OAList.Response>() {
                    @Override
                    public void onResponse(Call<OAList.Response> call, Response<OAList.Response> response) {
                        if (!isDestroy) {
                            DialogUtils.get().closeLoadDialog();
                            RefreshLayoutUtils.refreshEnd(pullToRefreshLayout, 0);
                            if (response.isSuccess()) {
                                handlerResult(response.body());
                            }
                            OAMsgListFragment.this.isLockClick = false;
                            OAMsgListFragment.this.IsGetNew = 1;
                        }
                    }

                    @Override
                    public void onFailure(Call<OAList.Response> call, Throwable t) {
                        if (!isDestroy) {
                            DialogUtils.get().closeLoadDialog();
                            RefreshLayoutUtils.refreshEnd(pullToRefreshLayout, 0);
                            OAMsgListFragment.this.isLockClick = false;
                        }
                    }
                });
            }


        }
    }

    @Override
    protected void handlerPraise(int position) {
        // Platform messages go straight to the personal OA praise call; all others use the base
        // handling.
        if (isPlatformMsg()) {
            BaseOABean mBean = datas.get(position);
            // Only an item not yet praised can be praised here
            if (mBean.MePraise != 1) {
                // The dialog opens only when a request is actually sent; praising an item already
                // marked 1 does nothing visible.
                DialogUtils.get().showLoadDialog(getActivity(), getString(R.string.loading));

                NetPersonalOAControl.GET_PERSONAL_OA_PRAISE(1, mBean.OrderType, mBean.DocEntry, new Callback<OAPraise.Response>() {
                    @Override
                    public void onResponse(Call<OAPraise.Response> call, Response<OAPraise.Response> response) {
                        DialogUtils.get().closeLoadDialog();
                        if (response.isSuccess()) {
                            // handlerPraiseResult gets the original position, so the list must not
                            // be reordered while the call is pending.
                            handlerPraiseResult(position, response.body());
                        }
                    }

                    @Override
                    public void onFailure(Call<OAPraise.Response> call, Throwable t) {
                        DialogUtils.get().closeLoadDialog();
                        ToastUtils.showToast(getActivity(), "操作失败");
                    }
                });
            }
        } else {
            super.handlerPraise(position);
        }

    }

    @Override
    protected void requestDelete(int commentCode) {
        // Routing matches the other actions: orderID 107 first, then platform messages, then the
        // base class.
        if (orderID == 107) {
            ICDelete(commentCode);
        } else if (isPlatformMsg()) {
            DialogUtils.get().showLoadDialog(getActivity(), getString(R.string.delete));
            NetPersonalOAControl.DELETE_PERSONAL_OA_DELETE_COMMENT(orderID, commentCode, new Callback<OADeleteComment.Response>() {
                @Override
                public void onResponse(Call<OADeleteComment.Response> call, Response<OADeleteComment.Response> response) {
                    DialogUtils.get().closeLoadDialog();
                    // The raw response is passed on whether or not it succeeded, so
                    // handlerDelCommentResult must check success itself.
                    handlerDelCommentResult(response);
                }

                @Override
                public void onFailure(Call<OADeleteComment.Response> call, Throwable t) {
                    DialogUtils.get().closeLoadDialog();
                }
            });
        } else {
            super.requestDelete(commentCode);
        }

    }

    @Override
    protected void handlerHeadClick(View v) {
        // Header clicks are ignored for orderID 107.
        if (orderID == 107)
            return;
        super.handlerHeadClick(v);
    }

    @Override
    public void send(String content) {
        if (orderID == 107) {
            icSend(content);
        } else {
            if (isPlatformMsg()) {
                // The bean is final so the callback can hand the same object to
                // handlerCommentResult.
                DialogUtils.get().showLoadDialog(getActivity(), "正在提交");
                final OACommentBean bean = new OACommentBean();
                bean.Content = content;
                bean.DocEntry = docentry;
                bean.OrderType = orderID;
                bean.BaseCode = baseCode;
                // bean.At refers to the same list object as atUsers, not a copy.
                bean.At = atUsers;
                if (atUsers.size() > 0) {
                    bean.At = atUsers;
                    if (bean.At.size() > 0) {
                        for (OAAtUserBean atUserBean : bean.At) {
                            // Each "@Name" mention in the text is swapped for that user's AtKey.
                            // For example, "hi @Ann" with Ann's AtKey "k1" becomes "hi k1"; a name
                            // missing from the text leaves it unchanged.
                            bean.Content = bean.Content.replace(String.format("@%s", atUserBean.Name), atUserBean.AtKey);
                        }
                    }
                }
                NetPersonalOAControl.POST_PERSONAL_OA_ADD_COMMENT(docentry, orderID, bean, new Callback<OACommend.Response>() {
                    @Override
                    public void onResponse(Call<OACommend.Response> call, Response<OACommend.Response> response) {
                        DialogUtils.get().closeLoadDialog();
                        handlerCommentResult(response, bean);
                    }

                    @Override
                    public void onFailure(Call<OACommend.Response> call, Throwable t) {
                        DialogUtils.get().closeLoadDialog();
                        ToastUtils.showToast(getActivity(), "操作失败");
                    }
                });
            } else
                super.send(content);
        }
    }

    private void icLoadData(MessageItemList.Request request) {
        // Same reply handling as the other list loads, but sent to the endpoint used for orderID
        // 107, with companyID.
        NetMessageControl.POST_MESSAGE_ITEM2_LIST(companyID, request, new Callback<OAList.Response>() {
            @Override
            public void onResponse(Call<OAList.Response> call, Response<OAList.Response> response) {
                if (!isDestroy) {
                    DialogUtils.get().closeLoadDialog();
                    RefreshLayoutUtils.refreshEnd(pullToRefreshLayout, 0);
                    if (response.isSuccess()) {
                        handlerResult(response.body());
                    }
                    OAMsgListFragment.this.isLockClick = false;
                    OAMsgListFragment.this.IsGetNew = 1;
                }
            }

            @Override
            public void onFailure(Call<OAList.Response> call, Throwable t) {
                if (!isDestroy) {
                    DialogUtils.get().closeLoadDialog();
                    RefreshLayoutUtils.refreshEnd(pullToRefreshLayout, 0);
                    OAMsgListFragment.this.isLockClick = false;
                }
            }
        });
    }

    private void ICDelete(int commentCode) {
        DialogUtils.get().showLoadDialog(getActivity(), getString(R.string.delete));
        OrderTrackControl.DELETE_DOC_COMMENT_DELETE(commentCode, new Callback<DocCommentDelete.Response>() {
            @Override
            public void onResponse(Call<DocCommentDelete.Response> call, Response<DocCommentDelete.Response> response) {
                if (!isDestroy) {
                    DialogUtils.get().closeLoadDialog();
                    // Depends on parent_position and child_position, inherited fields that must
                    // already point at the comment chosen for deletion.
                    List<OAShortCommentBean> ShortComments = datas.get(parent_position).ShortComments;
                    // The size check keeps a shrunken list from throwing; the entry is removed on
                    // any reply that arrives, without checking the result.
                    if (ShortComments != null && ShortComments.size() > child_position) {
                        ShortComments.remove(child_position);
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(Call<DocCommentDelete.Response> call, Throwable t) {
                if (!isDestroy) {
                    DialogUtils.get().closeLoadDialog();
                    ToastUtils.showToast(getContext(), "网络错误");
                }
            }
        });
    }

    private void icSend(String content) {
        DialogUtils.get().showLoadDialog(getActivity(), "正在提交");
        // Builds the comment like send does, but adds company, form and base-item fields and does
        // no @-name replacement.
        final OACommentBean bean = new OACommentBean();
        bean.Content = content;
        bean.DocEntry = docentry;
        bean.OrderType = orderID;
        bean.BaseCode = baseCode;
        bean.CompanyID = companyID;
        bean.At = atUsers;
        bean.FormID = String.valueOf(90002);
        // The author and company of the parent item are copied from datas at parent_position, so
        // that index must be valid when send is called.
        bean.BaseUserSign = datas.get(parent_position).UserSign;
        bean.BaseCompanyID = datas.get(parent_position).CompanyID;
        // The control is final so the listener can reset it after a reply.
        final OARequestControl contol = new OARequestControl().setCompanyID(0).startRequest(16, bean, null);
        contol.setRequestListener(new OARequestControl.RequestListenerForRusult<DocCommentCreate.Response>() {
            @Override
            public void success(DocCommentCreate.Response response) {
                if (!isDestroy) {
                    if (contol != null)
                        contol.reset();
                    DialogUtils.get().closeLoadDialog();
                    // A null Result leaves the typed text and panel in place, so the user can
                    // resend.
                    if (response.Result != null) {
                        if (reply_ek_bar != null && mReplyWithSendUtils != null) {
                            reply_ek_bar.getEtChat().setText("");
                            mReplyWithSendUtils.dismiss();
                        }
                        // The new comment is appended locally instead of reloading the whole list.
                        datas.get(parent_position).ShortComments.add(response.Result);
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void fail(boolean isShow, String msg) {
                if (!isDestroy) {
                    DialogUtils.get().closeLoadDialog();
                    ToastUtils.showToast(getActivity(), "操作失败");
                }
            }
        });

    }

    @Override
    protected void handlerItemClick(View v) {
        if (orderID == 107) {
            // The position comes from the tag stored on the clicked view under R.id.position.
            item_position = (int) v.getTag(R.id.position);
            // Items whose MsgSourceIsDel is 1 open nothing.
            if (datas.get(item_position).MsgSourceIsDel != 1) {
                Bundle bundle = new Bundle();
                bundle.putInt("ID", 573);
                bundle.putString("title", "IC询价");
                bundle.putInt("bundle_company_id", companyID);
                bundle.putString("bundle_form_id", datas.get(item_position).FormID);
                bundle.putLong("key_docentry", datas.get(item_position).DocEntry);
                // Started for a result with request code 200, so its answer comes back to this
                // fragment.
                StartUtils.GoForResult(this, bundle, 200);
            }
        } else {
            super.handlerItemClick(v);
        }
    }

    @Override
    protected void handlerICRuery(int item_position) {
        if (orderID == 107) {
            // Guards against a missing list or an out-of-range index before reading the item.
            if (datas == null)
                return;
            if (datas.size() <= item_position)
                return;
            BaseOABean bean = datas.get(item_position);
            if (bean == null)
                return;
            Bundle bundle = new Bundle();
            bundle.putInt("bundle_company_id", companyID);
            // The company's short name is read from the local database; if the company is absent,
            // a toast is shown and nothing opens.
            CompanyT companyT = DbUtils.query_Company_By_CompanyID(companyID);
            if (companyT == null) {
                ToastUtils.showToast(getActivity(), "数据错误");
                return;
            }
            bundle.putString("bundle_second_title", companyT.ShortName);
            // beanToBean converts the list item into the form the query screen reads from
            // bundle_content.
            bundle.putSerializable("bundle_content", ICQueryListFragment.beanToBean(bean));
            bundle.putInt("bundle_window_type", 16);
            StartUtils.Go(getActivity(), bundle, 169);
        } else {
            super.handlerICRuery(item_position);
        }
    }

    @Override
    protected void handlerCommentResult(Intent data) {
        if (orderID == 107) {
            // For orderID 107 the returned comment is read from the serialized bundle_content
            // extra and appended to the item at parent_position.
            OACommentBean bean = (OACommentBean) data.getSerializableExtra("bundle_content");
            if (bean != null) {
                datas.get(parent_position).ShortComments.add(bean);
                adapter.notifyDataSetChanged();
            }
        } else {
            super.handlerCommentResult(data);
        }
    }

    @Override
    protected void handlerICTranspond(int item_position) {
        if (orderID == 107) {
            // Same checks and lookup as handlerICRuery, but the item is converted with
            // beanToModelBean and sent to destination 175.
            if (datas == null)
                return;
            if (datas.size() <= item_position)
                return;
            BaseOABean bean = datas.get(item_position);
            Bundle bundle = new Bundle();
            bundle.putInt("bundle_company_id", companyID);
            CompanyT companyT = DbUtils.query_Company_By_CompanyID(companyID);
            if (companyT == null) {
                ToastUtils.showToast(getActivity(), "数据错误");
                return;
            }
            bundle.putString("bundle_second_title", companyT.ShortName);
            bundle.putSerializable("bundle_content", ICQueryListFragment.beanToModelBean(bean));
            bundle.putInt("bundle_window_type", 16);
            StartUtils.Go(getActivity(), bundle, 175);
        } else {
            super.handlerICTranspond(item_position);
        }
    }

    /**
     * Runs on the main thread, so loadData and the dialog and refresh work that follows touch
     * views safely.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CreateApproveEvent result) {
        // Reloads with whatever IsGetNew holds at the time, normally 1, so this asks for fresh
        // data.
        loadData();
    }
}
