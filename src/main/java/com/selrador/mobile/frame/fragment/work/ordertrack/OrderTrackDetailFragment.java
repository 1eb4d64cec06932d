/*
 * Shows one tracked order, chosen by the docEntry and companyID passed in the arguments. A header
 * view shows the order's details and attachments, and a pull-to-refresh list shows its processes,
 * each with its own comments. loadData only fires a request; the reply comes back through EventBus
 * to hanldeResult, which refills the datas list in place and re-runs initTitle. onClick records
 * which process row (parentPosition) and which row or comment (curPosition) was tapped. Later,
 * onActivityResult, deleteComment and setTimeRemind read those indexes. The EventBus registration
 * made in onCreate is removed in reset.
 */
package com.selrador.mobile.frame.fragment.work.ordertrack;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.Bind;

import com.quadatra.widget.dialog.MenuDialog;
import com.quadatra.widget.wheel.commonselectwheel.CommonSelectWheelDialog;
import com.quadatra.widget.wheel.commonselectwheel.bean.SelectBean;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.OrderTrackControl;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.fragment.work.info.OABaseInfoFragment;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.entity.OAAttachmentBean;
import com.selrador.mobile.module.entity.OACommentBean;
import com.selrador.mobile.module.entity.OAKnowledgeBean;
import com.selrador.mobile.module.internet.ordertrack.DocCommentDelete;
import com.selrador.mobile.module.internet.ordertrack.OrderTrackBean;
import com.selrador.mobile.module.internet.ordertrack.OrderTrackDetail;
import com.selrador.mobile.module.internet.ordertrack.OrderTrackProcessRemindDate;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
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

/**
 * 执行单跟踪详情
 */

public class OrderTrackDetailFragment extends BaseFragment implements View.OnClickListener{

    @Bind(R.id.frg_order_track_detail_title)
    CommonTitleView  titleView;
    @Bind(R.id.refresh_listview_layout)
    PullToRefreshLayout refreshLayout;
    @Bind(R.id.refresh_listview)
    PullableListView listView;


    private OrderTrackDetailAdapter adapter;
    private OrderTrackDetailHeadView headView;

    /**
     * Given to the adapter in initListView and only ever cleared and refilled after that, never
     * reassigned, so the adapter keeps seeing the current rows.
     */
    private List<OrderTrackBean.Processes> datas;

    /**
     * Filled from an int bundle value, widened to long.
     */
    private long docEntry;
    private int companyID;

    /**
     * Both indexes must be set by onClick before any screen result, delete or reminder reply that
     * reads them arrives.
     */
    private int curPosition;   //当前点击对应列表positon
    private int parentPosition;  //父级列表position

    /**
     * Set after the first successful load and never reset, so later failed refreshes leave the
     * edit button working.
     */
    private boolean isLoadFinish;   //加载接口结束

    private OrderTrackBean orderTrackBean;

    /**
     * Request codes given to StartUtils.GoForResult and matched again in onActivityResult.
     */
    private static final int RESULT_COMMENT = 236;
    private static final int RESULT_FILE = 237;
    private static final int RESULT_REPORT = 238;
    private static final int RESULT_EDIT = 239;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must stay paired with the unregister call in reset.
        EventBus.getDefault().register(this);
        Bundle bundle = getBundle();
        if(bundle != null){
            docEntry = bundle.getInt("key_docentry");
            companyID = bundle.getInt("bundle_company_id");
        }
    }

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.frg_order_track_detail;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        // On this first call orderTrackBean is still null, so initTitle installs the click
        // listeners; after each successful load it runs again and takes the other branch.
        initTitle();
        initListView();
        loadData();

    }

    private void initTitle(){
        // A null bean installs the listeners; a loaded bean sets the title mode instead, for
        // example IsAllowEdit 1 gives initView(2) and any other value gives initView(0).
        if (orderTrackBean == null){
            titleView.setTitleListener(new CommonTitleView.OnTitleListener() {
                @Override
                public void clickLeft(boolean isDoubleClick) {
                    getActivity().finish();
                }

                @Override
                public void clickTitle(boolean isDoubleClick) {

                }

                @Override
                public void clickRight(boolean isDoubleClick) {
                    // Ignores taps until a load has succeeded, so the edit screen is only opened
                    // with data from the server.
                    if (isLoadFinish){
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("bundle_content",orderTrackBean);
                        bundle.putBoolean("bundle_bundle_is_edit",true);
                        StartUtils.GoForResult(OrderTrackDetailFragment.this,bundle,161,RESULT_EDIT);
                    }
                }
            });
        }else {
            titleView.initView(orderTrackBean.IsAllowEdit == 1? 2:0);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled screens are ignored; only RESULT_OK results change anything.
        if(resultCode == Activity.RESULT_OK){
            switch (requestCode){
                case RESULT_COMMENT:   //评论
                case RESULT_REPORT:    //汇报
                    if(data != null){
                        OACommentBean oaCommentBean = (OACommentBean) data.getSerializableExtra("bundle_content");
                        if (oaCommentBean != null){
                            // Adds the returned comment to the row stored in parentPosition; a
                            // report also copies the comment's ViewDocSecStatus into that row's
                            // ProcessStatus.
                            adapter.getItem(parentPosition).Comments.add(oaCommentBean);
                            if(requestCode == RESULT_REPORT){
                                adapter.getItem(parentPosition).ProcessStatus = oaCommentBean.ViewDocSecStatus;
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                    break;
                case RESULT_FILE:   //点击附件
                    if(headView != null){
                        headView.refreshFileLayout();
                    }
                    break;
                case RESULT_EDIT:  //编辑
                    // After an edit the whole order is fetched again rather than patched locally.
                    loadData();
                    break;
            }

        }
    }

    @Override
    protected void reset() {
        super.reset();
        EventBus.getDefault().unregister(this);
    }

    private void initListView() {
        datas = new ArrayList<>();
        adapter = new OrderTrackDetailAdapter(getActivity(),datas);
        adapter.setListener(this);

        // The header takes image taps to the image viewer and file taps to the attachment screen,
        // which returns RESULT_FILE so the file layout can be redrawn.
        headView = new OrderTrackDetailHeadView(getActivity());
        headView.setClickListener(new OrderTrackDetailHeadView.HeadClickListener() {
            @Override
            public void clickImg(int position,List<String> imgs) {
                StartUtils.GoImageActivity(getActivity(), imgs,position);
            }

            @Override
            public void clickFile(OAAttachmentBean oaAttachmentBean) {
                //跳转附件详情
                Bundle bundle = new Bundle();
                bundle.putBoolean("KEY_ABSOLUTPATH", true);
                bundle.putSerializable("KEY_FILE",new OAKnowledgeBean.FilesBean(oaAttachmentBean.DownLoadLink,oaAttachmentBean.FileName,oaAttachmentBean.FileSize));
                StartUtils.GoForResult(OrderTrackDetailFragment.this,bundle,517,RESULT_FILE);
            }
        });
        // The header is added before setAdapter, because ListView on older platform versions
        // rejects addHeaderView once an adapter is set.
        listView.addHeaderView(headView);
        listView.setDividerHeight(0);
        listView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Only a pull-down refresh reloads; onLoadMore does nothing, so there is no
                // paging.
                loadData();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        // Every clickable view the adapter passes here must carry an Integer under R.id.position;
        // a missing tag makes the unboxing cast throw. For comment views the tag is the comment
        // index, and for process views it is the row index.
        int position = (int) view.getTag(R.id.position);
        curPosition = position;
        switch (view.getId()) {
            //点击明细列表子评论列表里的头像
            case R.id.work_oa_circle_image_head:
                // The row index is read from the ancestor four levels up for the comment avatar,
                // or six levels up for comment and delete. For example, avatar tag 2 inside row 5
                // opens Comments.get(2) of row 5. These depths follow the item layout's nesting
                // and must change with it.
                parentPosition = (int) ((View)view.getParent().getParent().getParent().getParent()).getTag(R.id.position);
                OACommentBean userBean = datas.get(parentPosition).Comments.get(position);
                goPersonInfoAty(userBean.UserSign + "",userBean.UserName);
                break;
            //点击子评论列表的评论
            case R.id.work_oa_circle_comment:
                parentPosition = (int) ((View)view.getParent().getParent().getParent().getParent().getParent().getParent()).getTag(R.id.position);
                OACommentBean commentBean = datas.get(parentPosition).Comments.get(position);
                goCommentAty(commentBean.Code,commentBean.UserName,datas.get(parentPosition).ProcessNum);
                break;
            //点击子评论列表的删除
            case R.id.work_oa_circle_delete:
                parentPosition = (int) ((View)view.getParent().getParent().getParent().getParent().getParent().getParent()).getTag(R.id.position);
                deleteComment();
                break;
            //点击明细列表头像
            case R.id.item_order_track_detail_head:
                OrderTrackBean.Processes processes = datas.get(position);
                goPersonInfoAty(processes.LeaderUserSign + "",processes.LeaderName);
                break;
            //点击明细列表评论
            case R.id.item_order_track_detail_comment:
                // parentPosition is set to this row so the RESULT_COMMENT handler appends the new
                // comment to it.
                parentPosition = (int) view.getTag(R.id.position);
                goCommentAty(0, "",datas.get(curPosition).ProcessNum);
                break;
            //点击明细列表设置时间提醒或汇报
            case R.id.item_order_track_detail_report:
                // Status 1 opens the report screen (style 1013, RESULT_REPORT). Any other status
                // opens the date picker, and curPosition keeps this row for setTimeRemind.
                if((int) view.getTag(R.id.status) == 1){ //状态为1时跳转到汇报页面
                    parentPosition = position;
                    goCommentAty(0,"",datas.get(position).ProcessNum,1013,"汇报",RESULT_REPORT);
                }else {  //否则弹出日期选择
                    openYearMonthDayHourMinute();
                }

                break;
            default:
                break;
        }
    }

    private void loadData(){
        // The reply is not returned here; it reaches hanldeResult through EventBus.
        OrderTrackControl.GET_ORDER_TRACK_DETAIL(companyID,docEntry);
    }
    /**
     * Code 0 ends the refresh with state 0 and replaces all rows. For example, three Processes
     * give three rows below the header, and a null Result or null Processes leaves the list empty.
     * Any other code ends the refresh with state 1 and keeps the old rows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void hanldeResult(OrderTrackDetail.Response response){
        if (response.Code == 0){
            refreshLayout.refreshFinish(0);
            orderTrackBean = response.Result;
            initTitle();
            headView.setData(orderTrackBean);
            datas.clear();
            if (orderTrackBean != null && orderTrackBean.Processes != null){
                datas.addAll(orderTrackBean.Processes);
            }
            adapter.notifyDataSetChanged();
            isLoadFinish = true;
        }else {
            refreshLayout.refreshFinish(1);
        }
    }

    private void openYearMonthDayHourMinute() {
        CommonSelectWheelDialog commonSelectWheelDialog = new CommonSelectWheelDialog(getActivity(), getActivity().getResources().getString(R.string.please_select_year_month_day_hour_minute), 105, new SelectBean[0]);
        commonSelectWheelDialog.setOnClickOKListener(new CommonSelectWheelDialog.OnClickOKListener() {
            @Override
            public void click(String[] result) {
                // The five picker values are read by index and parsed with Integer.valueOf, which
                // throws NumberFormatException on non-numeric text. DateFormatUtils.getUTCDate
                // turns them into the string sent as RemindDate.
                String time = DateFormatUtils.getUTCDate(Integer.valueOf(result[0]),Integer.valueOf(result[1]),Integer.valueOf(result[2]),Integer.valueOf(result[3]),Integer.valueOf(result[4]));
                setTimeRemind(time);
            }

        });
        commonSelectWheelDialog.showDialog();
    }

    /**
     * 设置定时提醒
     * @param time
     */
    private void setTimeRemind(String time){
        OrderTrackProcessRemindDate.Request request = new OrderTrackProcessRemindDate.Request();
        request.RemindDate = time;
        DialogUtils.get().showLoadDialog(getActivity(),"设置中");
        // The row's ProcessNum is narrowed from long to int for this call, and the same
        // curPosition row is read again when the reply arrives.
        OrderTrackControl.POST_ORDER_TRACK_PROCESS_REMIND_DATE(companyID,docEntry, (int)adapter.getItem(curPosition).ProcessNum, request, new Callback<OrderTrackProcessRemindDate.Response>() {
            @Override
            public void onResponse(Call<OrderTrackProcessRemindDate.Response> call, Response<OrderTrackProcessRemindDate.Response> response) {
                // While isDestroy is set, the reply does nothing at all, not even closing the
                // loading dialog.
                if (!isDestroy){
                    DialogUtils.get().closeLoadDialog();
                    if (response.isSuccess()){
                        OrderTrackProcessRemindDate.Response res = response.body();
                        if (res.Code == 0){
                            // The server returns a comment for the reminder: it is appended to the
                            // row and its ViewDocSecStatus becomes the row's status. Code 0 with a
                            // null Result changes nothing, and a non-success HTTP reply only
                            // closes the dialog.
                            if (res.Result != null){
                                adapter.getItem(curPosition).Comments.add(res.Result);
                                adapter.getItem(curPosition).ProcessStatus = res.Result.ViewDocSecStatus;
                                adapter.notifyDataSetChanged();
                            }
                        }else {
                            ToastUtils.showToast(getContext(),res.Msg);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<OrderTrackProcessRemindDate.Response> call, Throwable t) {
                if (!isDestroy){
                    DialogUtils.get().closeLoadDialog();
                    ToastUtils.showToast(getContext(),"网络错误");
                }
            }
        });
    }

    private void deleteComment() {
        // The menu has a single entry, so only index 0 acts.
        MenuDialog.showMenu(getActivity(), "", new String[]{"删除"}, new MenuDialog.onItemClickListener() {
            @Override
            public void click(int position) {
                switch (position) {
                    case 0:
                        // The comment is picked using the row and index onClick stored when the
                        // delete view was tapped.
                        OACommentBean commentBean = datas.get(parentPosition).Comments.get(curPosition);
                        DialogUtils.get().showLoadDialog(getActivity(), "删除中");
                        OrderTrackControl.DELETE_DOC_COMMENT_DELETE(commentBean.Code, new Callback<DocCommentDelete.Response>() {
                            @Override
                            public void onResponse(Call<DocCommentDelete.Response> call, Response<DocCommentDelete.Response> response) {
                                if (!isDestroy){
                                    DialogUtils.get().closeLoadDialog();
                                    if (response.isSuccess()){
                                        DocCommentDelete.Response res = response.body();
                                        if (res.Code == 0){
                                            // List.remove(int) removes by index, so the comment at
                                            // curPosition in that row is the one dropped.
                                            datas.get(parentPosition).Comments.remove(curPosition);
                                            adapter.notifyDataSetChanged();
                                        }else {
                                            ToastUtils.showToast(getContext(),res.Msg);
                                        }

                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<DocCommentDelete.Response> call, Throwable t) {
                                if (!isDestroy){
                                    DialogUtils.get().closeLoadDialog();
                                    ToastUtils.showToast(getContext(),"网络错误");
                                }
                            }
                        });
                        break;

                    default:
                        break;
                }
            }
        });
    }

    private void goPersonInfoAty(String userID,String userName) {
        OABaseInfoFragment.BaseInfoModel user = new OABaseInfoFragment.BaseInfoModel();
        // The user's id is passed as the string form of UserSign or LeaderUserSign, with style 0.
        user.title = "个人信息";
        user.style = 0;
        user.id = userID;
        user.value = userName;
        StartUtils.GoUserInfoActivity(getActivity(), user);
    }

    /**
     * 跳转评论页面(评论)
     */
    private void goCommentAty(int baseCode, String toUserName,long processNum) {
        // A plain comment uses style 1012, the title "评论" and the RESULT_COMMENT request code.
        goCommentAty(baseCode,toUserName,processNum,1012,"评论",RESULT_COMMENT);
    }

    private void goCommentAty(int baseCode, String toUserName,long processNum,int Style,String title,int resultCode) {
        Bundle bundle = new Bundle();
        bundle.putInt("ID", 534);
        bundle.putInt("key_style", Style);
        bundle.putString("title", title);
        bundle.putInt("bundle_company_id",companyID);
        bundle.putLong("key_docentry",docEntry);
        bundle.putLong("bundle_doc_seckey",processNum);
        // Before any load has succeeded, the form id falls back to "0" and the form name to an
        // empty string.
        bundle.putString("bundle_form_id",orderTrackBean == null ? "0" : orderTrackBean.FormID);
        bundle.putString("bundle_form_name",orderTrackBean == null ? "" : orderTrackBean.FormName);
        // A baseCode of 0 means a new comment on the process; any other value makes this a reply,
        // adding the target comment's code and its author's name.
        if (baseCode != 0) {
            bundle.putInt("bundle_key_basecode", baseCode);
            bundle.putString("bundle_key_to_user", toUserName);
        }
        StartUtils.GoForResult(getFragment(), bundle, resultCode);
    }

}
