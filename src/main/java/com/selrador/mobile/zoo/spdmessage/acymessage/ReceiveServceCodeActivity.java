/*
 * Shows a paged list of service messages filtered by the company, form and template given in the
 * intent, and opens a detail screen for a tapped item. During onCreate the hooks read the filters,
 * set up the pull-to-refresh list and its listeners, and then request the first page. Pull-down
 * and load-more request further pages with their own flags. Requests go out through
 * NetMessageSelectControl. Responses arrive on the main thread through EventBus, where
 * MessageRefreshUtils merges them into allData before the adapter is updated. A tap on an item's
 * content uses its position in allData to open either an order detail screen or a chat screen.
 */
package com.selrador.mobile.zoo.spdmessage.acymessage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;

import com.quadatra.widget.searchview.SearchView;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.constants.AppConstants;
import com.selrador.mobile.admin.application.SpdApplication;
import com.selrador.mobile.admin.control.NetMessageSelectControl;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.message.MessageItemList;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;
import com.selrador.mobile.zoo.im.utils.SapChattingUITool;
import com.selrador.mobile.zoo.spdmessage.activity.MesageBaseActivity;
import com.selrador.mobile.zoo.spdmessage.adapter.MessageServceCodeAdapter;
import com.selrador.mobile.zoo.spdmessage.config.MessageConstantConfig;
import com.selrador.mobile.zoo.spdmessage.listener.MessageOnContentClickListener;
import com.selrador.mobile.zoo.spdmessage.utils.MessageRefreshUtils;
import com.selrador.mobile.zoo.spdmessage.utils.MessageSkipPageUtils;

import java.util.ArrayList;
import java.util.List;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReceiveServceCodeActivity extends MesageBaseActivity {
    @Bind(R.id.im_servce_code_title)
    CommonTitleView im_servce_code_title;
    @Bind(R.id.refresh_listview_layout)
    PullToRefreshLayout refreshLayout;
    @Bind(R.id.refresh_listview)
    PullableListView listView;
    @Bind(R.id.im_servce_code_search_view)
    SearchView mClearEditSearchView;
    @Bind(R.id.im_servce_code_searchList)
    ListView searchListView;
    @Bind(R.id.im_servce_code_im_no_data)
    LinearLayout im_servce_code_im_no_data;
    /**
     * Messages shown now; each successful merge replaces this list, and it is indexed by adapter
     * position on content clicks, so it must match the adapter's data.
     */
    List<MessageItemList.ServiceResultBean> allData = new ArrayList();
    MessageServceCodeAdapter messageServceCodeAdapter;
    /**
     * Company id from the intent, -1 if absent. It is sent in CompanyIDs for type 107 and passed
     * to the order detail screen, clamped to at least 0.
     */
    private int CompanyId = -1;
    private int type = 0;
    private int TemplateID = -1;
    private String FormIDS = "-1";
    private int MessageCompanyId = -1;
    String title = "";
    /**
     * Intent extra keys read in initIntentData; several are reused to build the bundle for the
     * chat screen.
     */
    public static final String MESSAGE_COMMANY_ID = "MessageComanyId";
    public static final String MESSAGE_TEMPLATE_ID = "message_template_id";
    public static final String MESSAGE_COMMANY_ID_MESSAGE = "MessageComanyIdMessage";
    public static final String MESSAGE_FORM_ID = "message_form_id";
    public static final String ENTER_WAY = "entry_way";
    public static final String MESSAGE_COMMANY_NAME = "MessageComanyName";

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_im_message_servercode;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {

    }

    @Override
    protected void initVariablesData() {
        initIntentData();
    }


    @Override
    protected void initLoadData() {
    }

    @Override
    protected void initSetting() {
        // initListView must run first because it creates the adapter that initMainOnclick attaches
        // its content listener to. Both finish before the first request is made.
        initListView();
        initMainOnclick();
        // The initial load passes -111; pull-down passes -112 and load-more -113. Each flag goes
        // on to MessageRefreshUtils.
        getDataFormServer(-111);
    }


    @Override
    protected void widgetClick(View view) {
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageItemList.ResponseService result) {
        // A result that arrives while the screen is not resumed is passed to HanderFail and leaves
        // the list untouched.
        if (activityState == ACTIVITY_RESUME) {
            if (result.Code == 0) {
                // HanderSuccess takes the response's DataPoint and ReadOver, the current list and
                // the new page, and returns the list to display.
                allData = MessageRefreshUtils.HanderSuccess(context, result.DataPoint, result.ReadOver, allData, result.Result);
                messageServceCodeAdapter.setData(allData);
                if (allData.size() == 0) {
                    im_servce_code_im_no_data.setVisibility(View.VISIBLE);
                } else {
                    im_servce_code_im_no_data.setVisibility(View.GONE);
                }

                LogUtils.I("roy", " (result.Code == 0) ");
            } else {
                MessageRefreshUtils.HanderFail(context);
            }
        } else {
            LogUtils.I("roy", "activityState != ReceiveAtActivity.ACTIVITY_RESUME");
            MessageRefreshUtils.HanderFail(context);
        }
    }


    /**
     * Runs from initVariablesData, so the bound title view must already be set when onCreate
     * reaches it.
     */
    private void initIntentData() {
        Intent intent = getIntent();
        CompanyId = intent.getIntExtra(MESSAGE_COMMANY_ID, -1);
        MessageCompanyId = intent.getIntExtra(MESSAGE_COMMANY_ID_MESSAGE, -1);
        // For example, CompanyId -3 gives MessageCompanyId 0, and CompanyId 8 with extra 2 gives
        // 8. With CompanyId -1 and extra 2, the extra's 2 is kept.
        if (CompanyId == -3) {
            MessageCompanyId = 0;
        }
        if (CompanyId > 0) {
            MessageCompanyId = CompanyId;
        }
        // This value is read through getExtras(), unlike the others, so the intent must carry an
        // extras bundle. A missing ENTER_WAY key gives 0.
        type = getIntent().getExtras().getInt(ENTER_WAY);

        FormIDS = intent.getStringExtra(MESSAGE_FORM_ID);
        TemplateID = intent.getIntExtra(MESSAGE_TEMPLATE_ID, -1);
        title = intent.getStringExtra(MESSAGE_COMMANY_NAME);
        if (!TextUtils.isEmpty(title)) {
            im_servce_code_title.setTitleStr(SapChattingUITool.cutOutTitleString(title));
        } else {
            im_servce_code_title.setTitleStr("");
        }

        // The right-side title text appears only for type 107 with form id 90001; every other
        // combination clears it.
        if (type == 107) {
            if (FormIDS.equals("90001")) {//订单消息时显示订单报表入口
                im_servce_code_title.setRightTextStr(getString(R.string.im_message_order_list));
            } else {
                im_servce_code_title.setRightTextStr("");
            }
        } else {
            im_servce_code_title.setRightTextStr("");
        }
    }

    private void initListView() {
        refreshLayout.setOnRefreshListener(new MyListener());
        messageServceCodeAdapter = new MessageServceCodeAdapter(context);
        listView.setAdapter(messageServceCodeAdapter);
        listView.setIsCanLoad(true);
    }

    private void initMainOnclick() {
        im_servce_code_title.setTitleListener(new CommonTitleView.OnTitleListener() {
            @Override
            public void clickLeft(boolean b) {
                finish();
            }

            @Override
            public void clickRight(boolean b) {
                // Only form id 90001 opens the order report. The URL carries the user sign and
                // MessageCompanyId. Its base is a fixed host when the stetho string resource reads
                // "false", and otherwise the login base URL from AppConstants.
                if (FormIDS.equals("90001")) {
                    String s = MessageConstantConfig.ORDER_URL;
                    long usersign = UserConfig.getInstance().getUserSign();
                    if (TextUtils.equals(getResources().getString(R.string.stetho), "false")) {//线上环境
                        s = "https://promo.vendor.example/OrderHtml/orderReport?UserSign=" + usersign + "&CompanyID=" + MessageCompanyId;

                    } else {
                        s = AppConstants.getLoginBaseURL() + "OrderHtml/orderReport?UserSign=" + usersign + "&CompanyID=" + MessageCompanyId;
                    }
                    StartUtils.GoUrlFragment(getActivity(), s, true);
                }
            }

            @Override
            public void clickTitle(boolean b) {

            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Returning true consumes the long press, so the list does not also deliver a
                // click for it.
                return true;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });

        if (messageServceCodeAdapter != null) {
            messageServceCodeAdapter.setOnContentClickListener(new MessageOnContentClickCommon());
        }

    }

    /**
     * Routes a tap on an item's content to the next screen, using the item at Position in allData.
     */
    class MessageOnContentClickCommon implements MessageOnContentClickListener {

        @Override
        public void onContentClick(View v, int OrderType, int TemplateID, int FormID, int Position) {
            MessageItemList.ServiceResultBean serviceResultBean = allData.get(Position);
            // Tapping an item with MsgSourceIsDel 1 does nothing.
            if (serviceResultBean.MsgSourceIsDel == 1) {//已被删除的

            } else {
                // Order messages open screen 163 with the item's DocEntry and a company id clamped
                // to 0, so a CompanyId of -1 is sent as 0.
                if (FormIDS.equals("90001")) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("key_docentry", serviceResultBean.DocEntry);
                    int companyID = CompanyId < 0 ? 0 : CompanyId;
                    bundle.putInt("bundle_company_id", companyID);
                    StartUtils.Go(getActivity(), bundle, 163);
                } else {
                    // An item with DocEntry 0 and FormID "0" only shows a toast. Any other item
                    // opens the chat screen with its form id, DocEntry as a string, this screen's
                    // title, its DocCompanyID and its ServerName under the key
                    // MessageComanyIdName.
                    if (serviceResultBean.DocEntry == 0 && serviceResultBean.FormID.equals("0")) {
                        ToastUtils.showToast(context, SpdApplication.mContext.getString(R.string.im_message_old_message_already_delete));
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString(MESSAGE_FORM_ID, serviceResultBean.FormID);
                        bundle.putString(MESSAGE_TEMPLATE_ID, serviceResultBean.DocEntry + "");
                        bundle.putString(MESSAGE_COMMANY_NAME, title);
                        bundle.putInt(MESSAGE_COMMANY_ID, serviceResultBean.DocCompanyID);
                        bundle.putString(MESSAGE_COMMANY_ID + "Name", serviceResultBean.ServerName);
                        MessageSkipPageUtils.SkipActivity(context, ReceiveServerCodeMaintianChatActivity.class, bundle);
                    }
                }
            }
        }

        @Override
        public void onContentLongClick(View v, int OrderType, int TemplateID, int FormID, int Position) {

        }

        @Override
        public void onReplyClick(View v, int Position) {

        }
    }


    /**
     * Each gesture fetches only when the matching static flag in MessageRefreshUtils allows it.
     * Otherwise it is finished at once with 0, so the indicator stops.
     */
    class MyListener implements PullToRefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
            if (MessageRefreshUtils.isUpRefresh) {
                // The layout is stored in MessageRefreshUtils before fetching; this path does not
                // finish the gesture itself.
                MessageRefreshUtils.setPullToRefreshLayout(pullToRefreshLayout);
                getDataFormServer(-112);
            } else {
                pullToRefreshLayout.refreshFinish(0);
            }
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            if (MessageRefreshUtils.isMoreLoad) {
                MessageRefreshUtils.setPullToRefreshLayout(pullToRefreshLayout);
                getDataFormServer(-113);
            } else {
                pullToRefreshLayout.loadmoreFinish(0);
            }
        }
    }

    /**
     * Builds a message-list request from the screen's filters and sends it only when
     * MessageRefreshUtils allows it.
     */
    public void getDataFormServer(int fag) {
        MessageItemList.Request request = new MessageItemList.Request();
        request.MessageType = type;
        request.FormID = String.valueOf(FormIDS);
        request.TemplateID = TemplateID;
        // The utility returns two values: [0] becomes DataPoint and [1] becomes IsGetNew, but a
        // non-zero DataPoint forces IsGetNew to 0. For example, {500, 1} sends DataPoint 500 with
        // IsGetNew 0, {0, 1} sends IsGetNew 1, and {0, 0} sends nothing.
        long[] reslut = MessageRefreshUtils.getDataFormServer(context, fag);
        request.DataPoint = reslut[0];
        request.IsGetNew = (int) reslut[1];
        if (request.DataPoint != 0) {
            request.IsGetNew = 0;
        } else {
            request.IsGetNew = (int) reslut[1];
        }
        //获取企业ID的参数设置
        if (type == 107) {
            // CompanyIDs gets the single CompanyId only while the request's GroupType is 0;
            // GroupType is not set in this method.
            if (request.GroupType == 0) {
                List<Integer> CompanyIDs = new ArrayList<>();
                CompanyIDs.add(CompanyId);
                request.CompanyIDs = CompanyIDs;
            }
        }
        // Sending depends on the utility's second value, not on the adjusted IsGetNew, so a
        // request with a non-zero DataPoint still goes out.
        if (reslut[1] != 0) {
            NetMessageSelectControl.MessagePOST_MESSAGE_ITEM_LIST_SERVICE_CODE(-3, request);
            LogUtils.I("roy", (activityState == ACTIVITY_RESUME) + "");
        }
    }

}
