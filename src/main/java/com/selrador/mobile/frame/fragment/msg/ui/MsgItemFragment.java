/*
 * Shows one message category in a pull-to-refresh list. The MessageType and other ids from the
 * fragment's bundle choose which adapter and row type the list uses, and GroupType with
 * RelatIsUsePlatform choose which of three network calls loads pages. Each load goes through
 * loadData, and every callback ends in handlerSuccessData or handlerFailedData. Those parse the
 * JSON array for the current type and then either replace or append rows, with paging state kept
 * in DataPoint, IsGetNew and isRefresh. Row clicks open detail, reply or profile screens; a
 * long-click or delete asks for confirmation, and a delete result event then removes the row at
 * curPosition.
 */
package com.selrador.mobile.frame.fragment.msg.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.constants.AppConstants;
import com.selrador.mobile.admin.control.NetMessageControl;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.fragment.msg.BindPartnerAdapter;
import com.selrador.mobile.frame.fragment.msg.ConcernNoticeAdapter;
import com.selrador.mobile.frame.fragment.msg.MsgOrderTrackAdapter;
import com.selrador.mobile.frame.fragment.msg.MsgTargetAdapter;
import com.selrador.mobile.frame.fragment.msg.PraiseAtReplyAdatper;
import com.selrador.mobile.frame.fragment.msg.RemindAdapter;
import com.selrador.mobile.frame.fragment.msg.utils.SkipUtil;
import com.selrador.mobile.frame.fragment.work.info.OABaseInfoFragment;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.message.MessageItemDelete;
import com.selrador.mobile.module.internet.message.MessageItemList;
import com.selrador.mobile.module.internet.message.MessageNoticeBean;
import com.selrador.mobile.module.internet.message.MessageReceivePraise;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.viewutils.RefreshLayoutUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MsgItemFragment extends BaseFragment {

    @Bind(R.id.fragment_target_setting_target_look_up_layout_title_view)
    CommonTitleView titleView;
    @Bind(R.id.refresh_listview_layout)
    PullToRefreshLayout refreshLayout;
    @Bind(R.id.refresh_listview)
    PullableListView listView;

    //区分不同的会话
    private int MessageType;
    /**
     * These ids are read once from the bundle in onCreate and do not change afterwards; they are
     * copied into every request and navigation call.
     */
    private long TemplateID;
    private String FormID;
    private int GroupType;
    private int CompanyID;
    private int RelatIsUsePlatform;//是否是平台消息
    private int IsGetNew=1;//上拉下拉的监听 1为下拉（刷新）
    private long DataPoint;// 分页位置，0为从头加载
    /**
     * Row index saved by the last long-click or delete callback; resultMsgListNew removes this
     * index from the current list when a delete succeeds.
     */
    private int curPosition;
    /**
     * True when the next response should replace the list (first load and pull-down), false when
     * it should be appended (pull-up).
     */
    private boolean isRefresh;

    //收到的赞、评论、艾特
    private PraiseAtReplyAdatper praiseAtReplyAdatper;
    /**
     * Each data list below is created only in initListView for its own MessageType, so the lists
     * for other types stay null. Each list is handed to its adapter's constructor and then changed
     * in place, followed by notifyDataSetChanged.
     */
    private List<MessageReceivePraise.PraiseResultBean> praiseReplyDatas;
    //任务提醒
    private RemindAdapter remindAdapter;
    private List<MessageItemList.RemindResultBean> remindDatas;
    //目标提醒
    private MsgTargetAdapter targetAdapter;
    private List<MessageItemList.TargetResultBean> targetDatas;
    //订单跟踪
    private MsgOrderTrackAdapter orderTrackAdapter;
    private List<MessageItemList.ServiceResultBean> orderTrackDatas;
    //合作关系
    private BindPartnerAdapter bindPartnerAdapter;
    private List<MessageItemList.CompanyBindBean> partnerDatas;
    //动态关注
    private ConcernNoticeAdapter concernAdapter;
    private List<MessageNoticeBean.ResultBean> concernDatas;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with the unregister in reset; resultMsgListNew receives
        // delete results only between the two calls.
        EventBus.getDefault().register(this);
        Bundle bundle = getBundle();
        // Without a bundle every id stays 0 and FormID stays null. initListView then sets up no
        // list, and loadData takes the getCompanyData path because GroupType and
        // RelatIsUsePlatform are both 0.
        if (bundle != null) {
            MessageType = bundle.getInt("bundle_key_msg_type");
            TemplateID = bundle.getLong("key_templateid");
            FormID = bundle.getString("bundle_form_id");
            GroupType = bundle.getInt("bundle_group_type");
            CompanyID = bundle.getInt("bundle_company_id");
            RelatIsUsePlatform = bundle.getInt("bundle_key_relatis_useplatform");
        }
        // With isRefresh true here, and IsGetNew 1 and DataPoint 0 by default, the first loadData
        // from initUI acts like a pull-down refresh.
        isRefresh = true;
    }

    @Override
    protected void reset() {
        super.reset();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_target_setting_target_look_up_layout;
    }

    @Override
    protected void initTitle(String title) {
        titleView.setTitleStr(title);
        // Only type 107 switches the title to mode 2 and gets the order-list text on the right
        // side.
        if (MessageType == 107) {
            titleView.initView(2);
            titleView.setRightTextStr(getString(R.string.im_message_order_list));
        }
        titleView.setTitleListener(new CommonTitleView.OnTitleListener() {
            @Override
            public void clickLeft(boolean state) {
                // The back action finishes the whole host activity.
                getActivity().finish();
            }

            @Override
            public void clickRight(boolean state) {
                String ORDER_URL;
                // When the stetho string resource equals "false", the report comes from a fixed
                // host; otherwise it is built on AppConstants.getLoginBaseURL(). Both forms pass
                // the user sign and CompanyID as query parameters.
                if (TextUtils.equals(getResources().getString(R.string.stetho),"false")){
                    ORDER_URL="https://promo.example/OrderHtml/orderReport?UserSign=" +
                            UserConfig.getInstance().getUserSign()+ "&CompanyID=" + CompanyID;
                }else {
                    ORDER_URL=AppConstants.getLoginBaseURL() + "OrderHtml/orderReport?UserSign="+
                            UserConfig.getInstance().getUserSign()+ "&CompanyID=" + CompanyID;
                }
                StartUtils.GoUrlFragment(getActivity(),ORDER_URL,true);
            }

            @Override
            public void clickTitle(boolean state) {

            }
        });
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View contentView) {
        // initListView has to run first: it creates the list that handlerSuccessData fills and the
        // listener that drives later loads.
        initListView();
        loadData();
    }

    /**
     * 初始化ListView
     */
    private void initListView() {
        listView.setDividerHeight(0);
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Pull-down restarts paging. DataPoint 0 and IsGetNew 1 ask for the newest page,
                // and isRefresh makes the response clear the list first.
                isRefresh = true;
                DataPoint = 0;
                IsGetNew = 1;
                loadData();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Pull-up keeps the DataPoint from the last response, so loading continues after
                // it. For example, if the first page returned DataPoint 57, this request sends 57
                // with IsGetNew 0 and the new rows are appended.
                isRefresh = false;
                IsGetNew = 0;
                loadData();
            }
        });

        //列表初始化
        switch (MessageType) {
            // Types 8, 10 and 108 share one adapter and row type, and the two flags tell the
            // adapter which one it shows; for example, type 10 sets praise true and forgen false.
            // A type not listed in this switch gets no adapter, and the matching switches in
            // handlerSuccessData and resultMsgListNew skip it.
            case 8:
            case 10:
            case 108:
                praiseReplyDatas = new ArrayList<>();
                praiseAtReplyAdatper = new PraiseAtReplyAdatper(getActivity(), R.layout.activity_im_message_comment_item, praiseReplyDatas);
                praiseAtReplyAdatper.setPraise(MessageType == 10);
                praiseAtReplyAdatper.setForgen(MessageType == 108);
                praiseAtReplyAdatper.setGroupType(GroupType);
                praiseAtReplyAdatper.setListener(new ClickPraiseAtReplyListener());
                listView.setAdapter(praiseAtReplyAdatper);
                break;
            case 18:
                remindDatas = new ArrayList<>();
                remindAdapter = new RemindAdapter(getActivity(), R.layout.activity_im_message_remind, remindDatas);
                remindAdapter.setListener(new ClickRemindListener());
                listView.setAdapter(remindAdapter);
                break;
            case 20:
                targetDatas = new ArrayList<>();
                targetAdapter = new MsgTargetAdapter(getActivity(), R.layout.activity_im_message_target_item, targetDatas);
                targetAdapter.setListener(new ClickTargetListener());
                listView.setAdapter(targetAdapter);
                break;
            case 107://订单反馈
                orderTrackDatas = new ArrayList<>();
                orderTrackAdapter = new MsgOrderTrackAdapter(getActivity(), R.layout.activity_im_message_servce_code, orderTrackDatas);
                orderTrackAdapter.setListener(new ClickOrderStackListener());
                listView.setAdapter(orderTrackAdapter);
                break;
            case 109:
                // Type 109 rows get no click listener, so this list offers no navigation and no
                // delete.
                partnerDatas = new ArrayList<>();
                bindPartnerAdapter = new BindPartnerAdapter(getActivity(),R.layout.activity_im_message_company_binds,partnerDatas);
                listView.setAdapter(bindPartnerAdapter);
                break;
            case 111:
                concernDatas = new ArrayList<>();
                concernAdapter = new ConcernNoticeAdapter(getActivity(),R.layout.item_concern_notice,concernDatas);
                concernAdapter.setClick(new ClickConcernListener());
                listView.setAdapter(concernAdapter);
                break;
        }
    }

    /**
     * 获取数据
     */
    private void loadData() {
        // A new request is built on each load from the current paging fields, so it sends the
        // values the refresh listener set just before the call.
        MessageItemList.Request request = new MessageItemList.Request();
        request.MessageType = MessageType;
        request.FormID = FormID;
        request.TemplateID = (int) TemplateID;
        request.GroupType = GroupType;
        request.DataPoint = DataPoint;
        request.IsGetNew = IsGetNew;
        // Only type 107 limits the request to this fragment's CompanyID through CompanyIDs.
        if (MessageType == 107) {
            request.CompanyIDs.add(CompanyID);
        }
        // GroupType 1, 3 or 10 uses the shared endpoint, which takes no CompanyID. Any other
        // GroupType uses the company endpoint when RelatIsUsePlatform is 0 and the platform
        // endpoint otherwise; for example, GroupType 2 with RelatIsUsePlatform 1 calls
        // getPlatformDate.
        switch (GroupType) {
            case 1:
            case 3:
            case 10:
                getPublishData(request);
                break;
            default:
                if (RelatIsUsePlatform == 0) {
                    getCompanyData(request);
                } else {
                    getPlatformDate(request);
                }
                break;
        }
    }

    /**
     * 获取平台消息
     */
    private void getPlatformDate(MessageItemList.Request request) {
        // The three loaders differ only in which NetMessageControl call they make, so paging and
        // the end of the pull are handled in one shared place.
        NetMessageControl.POST_MESSAGE_ITEM2_LIST_STRING(CompanyID, request, new Callback<MsgItemBean>() {
            @Override
            public void onResponse(Call<MsgItemBean> call, Response<MsgItemBean> response) {
                handlerSuccessData(response);
            }

            @Override
            public void onFailure(Call<MsgItemBean> call, Throwable t) {
                handlerFailedData();
            }
        });
    }

    /**
     * 获取人人指令消息
     */
    private void getCompanyData(MessageItemList.Request request) {
        NetMessageControl.POST_MESSAGE_ITEM_LIST_STRING(CompanyID,request, new Callback<MsgItemBean>() {
            @Override
            public void onResponse(Call<MsgItemBean> call, Response<MsgItemBean> response) {
                handlerSuccessData(response);
            }

            @Override
            public void onFailure(Call<MsgItemBean> call, Throwable t) {
                handlerFailedData();
            }
        });
    }

    /**
     * 获取大家都有的
     */
    private void getPublishData(MessageItemList.Request request) {
        NetMessageControl.POST_MESSAGE_ITEM_LIST2_STRING(request, new Callback<MsgItemBean>() {
            @Override
            public void onResponse(Call<MsgItemBean> call, Response<MsgItemBean> response) {
                handlerSuccessData(response);
            }

            @Override
            public void onFailure(Call<MsgItemBean> call, Throwable t) {
                handlerFailedData();
            }
        });
    }

    /**
     * Shared success path for all three loaders. It returns early once the fragment is destroyed,
     * and hands an HTTP failure to handlerFailedData so the pull state ends.
     */
    private void handlerSuccessData(Response<MsgItemBean> response) {
        if (isDestroy) return;
        if (!response.isSuccess()) {
            handlerFailedData();
            return;
        }
        try {
            // A missing body or Result throws inside the try block and lands in the catch, which
            // ends the pull with the failure state.
            MsgItemBean result = response.body();
            if (result.Code == 0) {
                // The server's DataPoint is stored before parsing, so the next pull-up continues
                // from it; a pull-down overwrites it with 0.
                DataPoint = result.DataPoint;

                // Result is a JSON array whose element shape depends on MessageType. It is turned
                // back into text and parsed with a TypeToken for this fragment's list type, using
                // a new Gson for each response.
                String json = result.Result.toString();
                Gson gson = new Gson();//Code,msg,data类型相同的直接在这里转换
                    /* 网络请求消息成功的返回值 */
                switch (MessageType) {
                    case 8:
                    case 10:
                    case 108:
                        List<MessageReceivePraise.PraiseResultBean> datas = gson.fromJson(json,
                                new TypeToken<List<MessageReceivePraise.PraiseResultBean>>() {
                                }.getType());
                        // isRefresh decides between replacing and appending: after a pull-down the
                        // old rows are cleared, and after a pull-up the new rows follow the
                        // existing ones.
                        if(isRefresh)praiseReplyDatas.clear();
                        praiseReplyDatas.addAll(datas);
                        praiseAtReplyAdatper.notifyDataSetChanged();
                        break;
                    case 18:
                        List<MessageItemList.RemindResultBean> remindDatas2 = gson.fromJson(json,
                                new TypeToken<List<MessageItemList.RemindResultBean>>() {
                                }.getType());
                        if(isRefresh)remindDatas.clear();
                        remindDatas.addAll(remindDatas2);
                        remindAdapter.notifyDataSetChanged();
                        break;
                    case 20:
                        List<MessageItemList.TargetResultBean> targetResultBeen = gson.fromJson(json,
                                new TypeToken<List<MessageItemList.TargetResultBean>>() {
                                }.getType());
                        if(isRefresh)targetDatas.clear();
                        targetDatas.addAll(targetResultBeen);
                        targetAdapter.notifyDataSetChanged();
                        break;
                    case 107:
                        List<MessageItemList.ServiceResultBean> serviceResultBeen = gson.fromJson(json,
                                new TypeToken<List<MessageItemList.ServiceResultBean>>() {
                                }.getType());
                        if(isRefresh)orderTrackDatas.clear();
                        orderTrackDatas.addAll(serviceResultBeen);
                        orderTrackAdapter.notifyDataSetChanged();
                        break;
                    case 109:
                        List<MessageItemList.CompanyBindBean> companyBindBeen = gson.fromJson(json,
                                new TypeToken<List<MessageItemList.CompanyBindBean>>() {
                                }.getType());
                        if(isRefresh)partnerDatas.clear();
                        partnerDatas.addAll(companyBindBeen);
                        bindPartnerAdapter.notifyDataSetChanged();
                        break;
                    case 111:
                        List<MessageNoticeBean.ResultBean> resultBeen = gson.fromJson(json,
                                new TypeToken<List<MessageNoticeBean.ResultBean>>() {
                                }.getType());
                        if(isRefresh)concernDatas.clear();
                        concernDatas.addAll(resultBeen);
                        concernAdapter.notifyDataSetChanged();
                        break;
                }
                //ReadOver==1没有更多数据
                listView.setIsCanLoad(result.ReadOver != 1);
                // loadEnd gets 0 on this success path and 1 on each failure path below and in
                // handlerFailedData.
                RefreshLayoutUtils.loadEnd(refreshLayout, 0);
            } else {
                // A non-zero Code keeps the current rows and DataPoint and shows the server's Msg.
                RefreshLayoutUtils.loadEnd(refreshLayout, 1);
                ToastUtils.showToast(getActivity(), result.Msg);
            }
        }catch (Exception e){
            // Any exception during parsing or list updating ends the pull as failed and shows the
            // generic network message instead of the server's text.
            RefreshLayoutUtils.loadEnd(refreshLayout, 1);
            ToastUtils.showToast(getActivity(), "网络连接失败");
        }
    }


    private void handlerFailedData() {
        // Once the fragment is destroyed, the toast and view work are skipped, because the
        // callback can still arrive after that point.
        if (isDestroy) return;
        ToastUtils.showToast(getActivity(), "网络连接失败");
        RefreshLayoutUtils.loadEnd(refreshLayout, 1);
    }


    /**
     * 删除消息列表
     */
    private void handlerDelete(final int code) {
        // Shows a menu with one entry. Picking it (index 0) opens the loading dialog and asks
        // SkipUtil to remove the item by code, together with GroupType and CompanyID. Dismissing
        // the menu leaves curPosition set but removes nothing.
        DialogUtils.get().showListMenuDialog(getActivity(),
                true, new String[]{getString(R.string.im_message_delete)},
                new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        if (which == 0) {
                            DialogUtils.get().showLoadDialog(getActivity(),"删除中");
                            SkipUtil.getInstance(getActivity()).removeContentItem(GroupType, CompanyID, code);
                        }
                    }
                });
    }

    /**
     * Runs on the main thread because it changes adapter data. It removes the row at curPosition
     * for the current type. On a non-zero Code the loading dialog is closed; the network callback
     * has already shown the server's message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultMsgListNew(MessageItemDelete.Response result) {
        // The row removed is whichever sits at curPosition when the event arrives, using the index
        // saved by the last long-click or delete callback. For example, removing index 2 out of
        // five rows shifts the old rows 3 and 4 to 2 and 3.
        if (result.Code == 0) {
            DialogUtils.get().closeLoadDialog();
            switch (MessageType) {
                case 8:
                case 10:
                case 108:
                    praiseReplyDatas.remove(curPosition);
                    praiseAtReplyAdatper.notifyDataSetChanged();
                    break;
                case 18:
                    remindDatas.remove(curPosition);
                    remindAdapter.notifyDataSetChanged();
                    break;
                case 20:
                    targetDatas.remove(curPosition);
                    targetAdapter.notifyDataSetChanged();
                    break;
                case 107:
                    orderTrackDatas.remove(curPosition);
                    orderTrackAdapter.notifyDataSetChanged();
                    break;
                case 109:
                    partnerDatas.remove(curPosition);
                    bindPartnerAdapter.notifyDataSetChanged();
                    break;
                case 111:
                    concernDatas.remove(curPosition);
                    concernAdapter.notifyDataSetChanged();
                    break;
            }
        } else {
            // When Code is non-zero, only the loading dialog is closed and the list stays as it
            // is.
            DialogUtils.get().closeLoadDialog();
        }
    }

    /* 收到的点赞、评论、艾特 */
    private class ClickPraiseAtReplyListener implements PraiseAtReplyAdatper.PraiseReplyAtListener {
        @Override
        public void clickHead(int position) {
            MessageReceivePraise.PraiseResultBean bean = praiseAtReplyAdatper.getItem(position);
            // UserSign is turned into a string for the profile model, with the row's UserName as
            // the display name.
            StartUtils.GoUserInfoActivity(getActivity(), new OABaseInfoFragment.BaseInfoModel(0, bean.UserSign + "", bean.UserName, "个人信息"));
        }

        @Override
        public void clickReply(int position) {
            SkipUtil.getInstance(getActivity()).GoReplyFragment(praiseAtReplyAdatper.getItem(position));
        }

        @Override
        public void clickLayout(int position) {
            MessageReceivePraise.PraiseResultBean bean = praiseAtReplyAdatper.getItem(position);
            // Detail navigation passes the row's own FormID, OrderType, DocEntry and QuoteCode,
            // with 0 as the sixth argument.
            SkipUtil.getInstance(getActivity()).GoDetailFragment(GroupType, CompanyID, bean.FormID, bean.OrderType, bean.DocEntry, 0, bean.QuoteCode);
        }

        @Override
        public void longClickLayout(int position) {
            // The index is saved before the menu opens so that resultMsgListNew can remove the
            // same row; the row's Code, cast to int, is the delete key.
            curPosition = position;
            handlerDelete((int) praiseReplyDatas.get(position).Code);
        }
    }

    /* 任务提醒 */
    private class ClickRemindListener implements RemindAdapter.RemindListener {
        @Override
        public void clickHead(int position) {
            MessageItemList.RemindResultBean bean = remindAdapter.getItem(position);
            StartUtils.GoUserInfoActivity(getActivity(), new OABaseInfoFragment.BaseInfoModel(0, bean.SendUser + "", bean.SendUserName, "个人信息"));
        }

        @Override
        public void clickContent(int position) {
            MessageItemList.RemindResultBean bean = remindAdapter.getItem(position);
            // Rows with DocEntry and BaseType both 0 are not opened; a row with BaseType 0 and
            // DocEntry 12 still is.
            if (bean.DocEntry != 0 || bean.BaseType != 0) {
                SkipUtil.getInstance(getActivity()).GoDetailFragment(GroupType, CompanyID, bean.FormID, bean.BaseType, bean.DocEntry, 0, 0);
            }
        }

        @Override
        public void delete(int position) {
            curPosition = position;
            // Reminder rows use their ID, cast to int, as the delete key.
            handlerDelete((int) remindDatas.get(position).ID);
        }
    }

    /* 目标提醒 */
    private class ClickTargetListener implements MsgTargetAdapter.TargetClickListener {
        @Override
        public void clickHead(int position) {
            MessageItemList.TargetResultBean bean = targetAdapter.getItem(position);
            StartUtils.GoUserInfoActivity(getActivity(), new OABaseInfoFragment.BaseInfoModel(0, bean.UserSign + "", bean.UserName, "个人信息"));
        }

        @Override
        public void clickReply(int position) {
            // Target rows have no reply bean of their own, so a PraiseResultBean is filled from
            // the target row for GoReplyFragment. CommentCode becomes Code, SubTaskCode becomes
            // DocEntry, and the fragment's MessageType becomes OrderType.
            MessageReceivePraise.PraiseResultBean bean = new MessageReceivePraise.PraiseResultBean();
            MessageItemList.TargetResultBean targetBean = targetAdapter.getItem(position);
            bean.CompanyID = CompanyID;
            bean.OrderType = MessageType;
            bean.Code = targetBean.CommentCode;
            bean.UserName = targetBean.UserName;
            bean.DocEntry = targetBean.SubTaskCode;
            SkipUtil.getInstance(getActivity()).GoReplyFragment(bean);
        }

        @Override
        public void clickContent(int position) {
            MessageItemList.TargetResultBean bean = targetAdapter.getItem(position);
            // FormID is passed as "0" and the row's ID goes in the sixth argument, where the other
            // detail calls pass 0.
            SkipUtil.getInstance(getActivity()).GoDetailFragment(GroupType, CompanyID, "0", MessageType, bean.SubTaskCode, bean.ID, 0);
        }
    }

    /* 订单跟踪 */
    private class ClickOrderStackListener implements MsgOrderTrackAdapter.MsgOrderTrackClickListener {
        @Override
        public void clickContent(int position) {
            MessageItemList.ServiceResultBean bean = orderTrackAdapter.getItem(position);
            // Order rows open with OrderType 0 and the row's FormID and DocEntry; this list has no
            // delete path.
            SkipUtil.getInstance(getActivity()).GoDetailFragment(GroupType, CompanyID, bean.FormID, 0, bean.DocEntry, 0, 0);
        }
    }

    /*动态关注*/
    private class ClickConcernListener implements ConcernNoticeAdapter.ConcernClick{
        @Override
        public void layoutLongClick(int position) {
            curPosition = position;
            // Concern rows use MsgID directly as the delete key, with no cast.
            handlerDelete(concernDatas.get(position).MsgID);
        }
    }

    /*接口返回入口*/
    public static class MsgItemBean {
        /**
         * Code 0 marks success, and only then are DataPoint, ReadOver and Result read; for any
         * other Code, Msg is shown.
         */
        public int Code;
        public String Msg;
        public int PageSize;
        /**
         * Paging cursor for the next page, copied into the fragment's DataPoint on success.
         */
        public long DataPoint;
        public int ReadOver;//ReadOver == 1 表示数据已经读完，没有更多的数据，不需要继续翻页
        public JsonArray Result;//不同的消息类型返回数据的类型不同，按MessageType再转换
    }
}
