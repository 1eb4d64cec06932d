/*
 * Shows one logistics document's vehicle list and lets the user confirm, complete and edit
 * vehicles by VIN. initUI registers with EventBus, reads the document key from the arguments,
 * builds the head view, adapters and search box, then requests the detail. Replies arrive either
 * as EventBus subscriber calls (detail, search, field edit) or as Retrofit callbacks (confirm,
 * complete), and they feed refreshViewData or the adapters. logisticDetail is the shared state:
 * its flags NeedValidVN, IsRecordType and CompleteNeedPackinge decide which path a search, scan or
 * finish click takes. reset undoes the EventBus registration and any pending reload.
 */
package com.selrador.mobile.frame.fragment.work.logistics;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quadatra.widget.listview.MaxHeightListView;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetLogisticsControl;
import com.selrador.mobile.frame.activity.BaseActivity;
import com.selrador.mobile.frame.activity.CommonInputActivity;
import com.selrador.mobile.frame.adatper.CommonBaseAdapter;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.entity.MobileDesignTransParamsBean;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.logistics.GetLogisticsDetail;
import com.selrador.mobile.module.internet.logistics.GetLogisticsDetail.LogisticDetail;
import com.selrador.mobile.module.internet.logistics.PostLogisticsItemComplete;
import com.selrador.mobile.module.internet.logistics.PostLogisticsItemConfirm;
import com.selrador.mobile.module.internet.logistics.PostVNListForUnConfirm;
import com.selrador.mobile.module.internet.message.MessageGroupReaded;
import com.selrador.mobile.oadesign.module.holder.DesignParamHold;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.systemutils.ScreenUtils;
import com.selrador.mobile.utiltools.viewutils.RefreshLayoutUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;
import com.selrador.mobile.zoo.gallery.ImageSelectorConfig;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LogisticsInfoFragment extends BaseFragment implements View.OnLayoutChangeListener {

    /**
     * Request code for the camera scan screen; onActivityResult routes an OK result with this code
     * to resultScan.
     */
    private static final int RESULT_SCAN = 100;     //扫描结果
    /**
     * Passed to StartUtils.GoForResult when the verification screen is opened; onActivityResult
     * has no case for it, so an OK result ends in the default delayed reload.
     */
    private static final int RESULT_SEARCH = 200;     //搜索结果
    @Bind(R.id.fragment_logistics_info_titleview)
    CommonTitleView titleView;
    /**
     * Header above the vehicle list. refreshViewData hands it the whole logisticDetail, and it
     * reports its own search, focus and navigation events through the listener set in
     * initListView.
     */
    private LogisticsInfoHeadView headView;
    @Bind(R.id.fragment_logistics_info_rootView)
    RelativeLayout rootView;
    @Bind(R.id.fragment_logistics_info_refresh_scrollview_layout)
    PullToRefreshLayout refreshLayout;
    @Bind(R.id.fragment_logistics_info_edt_search)
    EditText edtSearch;
    @Bind(R.id.fragment_logistics_info_img_mobile_delete)
    ImageView imgDelete;
    @Bind(R.id.fragment_logistics_info_ll_search)
    LinearLayout llSearch;
    @Bind(R.id.fragment_logistics_info_search_list_view)
    MaxHeightListView searchListView;
    @Bind(R.id.fragment_logistics_info_list_view)
    PullableListView listView;
    /**
     * 记录点击的是哪个item的指标
     **/
    private int remberItemIndex = 0;
    /**
     * Which edit (440, 441 or 442) is in flight. changeVNMInfo sets it together with
     * remberChangedStr, and changeVMNItemCallBack reads both to write the new text into the right
     * bean field.
     */
    private int remberRequestCode = 0;
    /**
     * 记录输入后的数据
     **/
    private String remberChangedStr = "";
    /**
     * 用户正在输入的信息
     **/
    private String searchString;
    private LogisticsInfoFragment.PersonalAdapter personalAdapter;
    /**
     * Fills the search drop-down with the unconfirmed vehicles returned by the server search.
     */
    private LogisticsInfoFragment.SearchListAdapter searchListAdapter;
    /**
     * Key of the logistics document, read once from the arguments. It is sent with the detail,
     * search, confirm and complete requests; the confirm and complete calls narrow it to int.
     */
    private long docEntry;
    /**
     * Current detail from the server. A full reload replaces it whole; a confirm or complete
     * merges into it.
     */
    private GetLogisticsDetail.LogisticDetail logisticDetail;
    private int companyId;
    private String deptName;
    /**
     * Time of the last screen jump. clickOpenVerificationFrg and clickFinishListener open a screen
     * only when at least 3000 ms have passed since then. It starts when the arguments are read, so
     * those jumps are ignored during the first three seconds.
     */
    private long jumpTimeInter;
    /**
     * Set when send or Enter is pressed while the drop-down is empty. It makes checkNeedValidVN
     * and resultSearchData open the first match at once instead of only listing it.
     */
    private boolean isScanState;
    /**
     * Threshold in pixels for onLayoutChange. At 0, any shrink or growth of the root's bottom edge
     * counts as the keyboard opening or closing.
     */
    public int keyHeight = 0;
    /**
     * Stamp of the latest search request. resultSearchData ignores replies whose eventTag differs,
     * so a slower reply to older text cannot overwrite the list for newer text.
     */
    private long eventTag;
    /**
     * True while the head view's own item search has focus; onLayoutChange then hides the scan
     * search panel instead of showing it.
     */
    private boolean isItemSearchOpen;
    /**
     * Message 0 requests the detail again without a loading dialog. onActivityResult posts it 400
     * ms after another screen returns OK, and reset removes any message still pending.
     */
    Handler hander = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    requestGetLogisticsInfo();
                    break;
            }
            return false;
        }
    });

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_logistics_info;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        // Registration must come before the first request, because the detail reply arrives as an
        // event and would otherwise be missed; reset unregisters.
        EventBus.getDefault().register(this);
        // Reads the ids that the request at the end of this method sends, so it must run first.
        getBundleData();
        initRootView();
        // initListView creates searchListAdapter and an empty logisticDetail, which the search
        // listeners installed next rely on.
        initListView();
        initSearch();
        initRefreshLayout();
        // Passing true shows the loading dialog; only this first load does so.
        requestGetLogisticsInfo(true);
    }

    /**
     * Opens the text input screen for one row's lane (440), new lane (441) or remark (442). The
     * row's permission flag is checked first, and a flag of 0 returns silently. locIndex is
     * remembered for changeVNMInfo because the input result carries only the text.
     */
    private void goToMutiliInputPage(int locIndex, String title, String defalutStr, int requestCode) {
        LogisticDetail.VNsBean bean = personalAdapter.getItem(locIndex);
        if (requestCode == 440 && bean.IsAllowEditLane == 0) {
            return;
        } else if (requestCode == 441 && bean.IsAllowEditNewLane == 0) {
            return;
        } else if (requestCode == 442 && bean.IsAllowEditU_Remark == 0) {
            return;
        }
        this.remberItemIndex = locIndex;
        Intent intent = new Intent(getContext(), CommonInputActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("bundle_title_text", title);
        bundle.putString("bundle_content_text", defalutStr);
        bundle.putString("bundle_string_code", "9889");
        bundle.putInt("bundle_input_type", 4);
        bundle.putInt("bundle_edit_max_ems", 0);
        bundle.putInt("bundle_edit_lines", 10);
        intent.putExtras(bundle);
        // The edited text comes back through onActivityResult, as result_content under the same
        // request code.
        startActivityForResult(intent, requestCode);
    }

    /**
     * 修改原车道、新车道或备注
     */
    private void changeVNMInfo(int requestCode, String c) {
        // remberItemIndex points into the adapter's current list, which may be a filtered list
        // from the head view search.
        LogisticDetail.VNsBean bean = personalAdapter.getItem(remberItemIndex);
        // Kept so that changeVMNItemCallBack can apply the same change to the bean once the server
        // accepts it; the bean itself is not changed here.
        remberRequestCode = requestCode;
        remberChangedStr = c;
        HashMap<String, String> params = new HashMap<>();
        params.put("DocEntry", bean.DocEntry + "");
        params.put("VNNum", bean.VNNum);
        // The field number follows the request code: 440 gives 1 with the Lane key, 441 gives 2
        // with NewLane, and 442 gives 3 with U_Remark.
        if (requestCode == 440)
            params.put("LogisticsVNModifyFieldEnum", 1 + "");
        else if (requestCode == 441)
            params.put("LogisticsVNModifyFieldEnum", 2 + "");
        else if (requestCode == 442)
            params.put("LogisticsVNModifyFieldEnum", 3 + "");
        if (requestCode == 440)
            params.put("Lane", c);
        else if (requestCode == 441)
            params.put("NewLane", c);
        else if (requestCode == 442)
            params.put("U_Remark", c);
        // The reply is handled by changeVMNItemCallBack, as a MessageGroupReaded.Response event.
        NetLogisticsControl.POST_LOGISTICS_ChHANGE_VMN_ITEM(UserConfig.getInstance().getCompanyConfig().CompanyID, params);
    }


    @Override
    protected void initTitle(String title) {
        super.initTitle(title);
        // Shows the department name from the arguments as the second title. The head view's jumps
        // later read it back from titleView.
        titleView.setSecondTitleStr(deptName);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not OK are ignored for every request code.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case RESULT_SCAN:
                    resultScan(data);
                    break;
                case 440:
                case 441:
                case 442:
                    // The input screen returns the edited text under result_content.
                    String c = data.getExtras().getString("result_content");
                    changeVNMInfo(requestCode, c);
                    break;
                // Any other request code, such as those used by the verification and packing
                // screens, schedules a reload after 400 ms so the list shows the server's new
                // state.
                default:
                    if (hander != null) {
                        Message msg2 = new Message();
                        msg2.what = 0;
                        hander.sendMessageDelayed(msg2, 400);
                    }
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Focus returns to the search box whenever the fragment resumes, so text typed or sent by
        // a scanner afterwards lands in the box.
        if (edtSearch != null) {
            edtSearch.setFocusable(true);
            edtSearch.setFocusableInTouchMode(true);
            edtSearch.requestFocus();
            edtSearch.requestFocusFromTouch();
        }
    }

    /**
     * Teardown: unregisters from EventBus, drops any queued reload and clears the shared
     * MobileDesignTransParamsBean that ErrorRegistOrAddCarRoom writes.
     */
    @Override
    protected void reset() {
        super.reset();
        EventBus.getDefault().unregister(this);
        if (hander != null) {
            hander.removeCallbacksAndMessages(null);
        }
        MobileDesignTransParamsBean.getInstace().clearParamsInfo();
    }

    /**
     * 接收传来的值
     */
    private void getBundleData() {
        companyId = UserConfig.getInstance().getCompanyConfig().getCompanyID();
        // A missing bundle_doc_entry gives 0, and that 0 is still sent to the server.
        docEntry = getArguments().getLong("bundle_doc_entry", 0);
        deptName = getArguments().getString("bundle_dept_name");
        jumpTimeInter = System.currentTimeMillis();
    }

    private void initRootView() {
        // The fragment itself listens to the root's layout changes, to show or hide the search
        // panel along with the soft keyboard.
        rootView.addOnLayoutChangeListener(this);
    }

    private void initListView() {
        // An empty detail with non-null lists lets both adapters start on real lists before the
        // first reply arrives.
        logisticDetail = new LogisticDetail();
        logisticDetail.VNs = new ArrayList<>();
        logisticDetail.Packinges = new ArrayList<>();
        logisticDetail.UnConfirmObjs = new ArrayList<>();
        headView = new LogisticsInfoHeadView(getActivity());
        headView.setFocusableInTouchMode(false);
        listView.addHeaderView(headView);
        headView.setListener(new LogisticsInfoHeadView.LogisticsInfoHeadListener() {

            @Override
            public void unConfirmed() {
                //未确认
                Bundle bundle = new Bundle();
                bundle.putString("bundle_dept_name", titleView.getSecondTitleStr());
                bundle.putInt("bundle_company_id", companyId);
                bundle.putLong("key_docentry", docEntry);
                StartUtils.Go(getActivity(), bundle, 568);
            }

            @Override
            public void search(String string) {
                // An empty key restores the full VNs list. Otherwise the adapter shows the local
                // filter result, and row indexes from then on refer to the filtered list.
                personalAdapter.update(TextUtils.isEmpty(string) ? logisticDetail.VNs : getContentSearchResult(string));
            }

            @Override
            public void focusChange(boolean isChange) {
                // Recorded for onLayoutChange. When the head search closes while the scan box
                // still has focus, the scan panel is shown again.
                isItemSearchOpen = isChange;
                if (!isChange) {//关闭搜索
                    if (edtSearch.isFocused()) {//搜索状态
                        llSearch.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void jumpToMobileDesignList() {

                // Opens the design screen with the windowID currently stored in
                // MobileDesignTransParamsBean.
                DesignParamHold paramHold = new DesignParamHold();
                paramHold.companyId = UserConfig.getInstance().getCompanyConfig().CompanyID;
                paramHold.createUserSign = UserConfig.getInstance().getUserSign();
                paramHold.formId = MobileDesignTransParamsBean.getInstace().windowID;
                paramHold.projectType = 1;
                paramHold.navigationType = 1;
                StartUtils.GoOADesignActivity(getActivity(), paramHold);
            }

            @Override
            public void ErrorRegistOrAddCarRoom(boolean isAddCarRoom) {
                // true opens a StartUtils screen with the same bundle as unConfirmed. false first
                // stores a fixed window id and table name in MobileDesignTransParamsBean, then
                // opens the design screen with that window id.
                if (isAddCarRoom) {
                    Bundle bundle = new Bundle();
                    bundle.putString("bundle_dept_name", titleView.getSecondTitleStr());
                    bundle.putInt("bundle_company_id", companyId);
                    bundle.putLong("key_docentry", docEntry);
                    StartUtils.Go(getActivity(), bundle, 812);
                } else {
                    MobileDesignTransParamsBean.getInstace().windowID = "-96229";
                    MobileDesignTransParamsBean.getInstace().mainTableName = "U_OYCT";

                    DesignParamHold paramHold = new DesignParamHold();
                    paramHold.companyId = UserConfig.getInstance().getCompanyConfig().CompanyID;
                    paramHold.createUserSign = UserConfig.getInstance().getUserSign();
                    paramHold.formId = MobileDesignTransParamsBean.getInstace().windowID;
                    paramHold.projectType = 1;
                    paramHold.navigationType = 1;
                    StartUtils.GoOADesignActivity(getActivity(), paramHold);
                }
            }
        });
        personalAdapter = new PersonalAdapter(logisticDetail.VNs);
        listView.setAdapter(personalAdapter);
        searchListAdapter = new SearchListAdapter(logisticDetail.UnConfirmObjs);
        searchListView.setAdapter(searchListAdapter);
        // Caps the drop-down's height at 780 dp, converted to pixels.
        searchListView.setListViewHeight(ScreenUtils.dp2px(getActivity(), 780));
        searchListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Choosing a search result acts like committing that match: handlerItemClick
                // clears the box and then verifies or confirms the VIN.
                LogisticDetail.UnConfirmBean unConfirmBean = searchListAdapter.getItem(position);
                handlerItemClick(unConfirmBean);
            }
        });

    }

    /**
     * Wires the scan and search box. Typing only searches; the editor action commits. That action
     * is send, done, or an Enter key-down.
     */
    private void initSearch() {
        edtSearch.setRawInputType(2);
        edtSearch.setImeOptions(EditorInfo.IME_ACTION_SEND);
        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                LogUtils.Solterel("扫码枪响应...");
                // An Enter key-down commits too, for input that sends a key event instead of an
                // editor action id.
                if (actionId == EditorInfo.IME_ACTION_SEND ||
                        actionId == EditorInfo.IME_ACTION_DONE ||   //完成
                        (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode()
                                && KeyEvent.ACTION_DOWN == event.getAction())) {//修复无回车事件
                    String tempString = edtSearch.getText().toString().trim();
                    // Fewer than 6 trimmed characters are rejected and cleared; for example, the
                    // 5-character entry AB123 shows the toast.
                    if (tempString.length() >= 6) {
                        // An empty drop-down makes the press count as a scan, so checkNeedValidVN
                        // either asks the server and opens the first match, or opens the typed VIN
                        // directly. Exactly one listed match is opened at once. With two or more
                        // matches nothing happens, but the press is still consumed.
                        if (searchListAdapter.getCount() == 0) {
                            isScanState = true;
                            checkNeedValidVN();
                        } else if (searchListAdapter.getCount() == 1) {
                            if (!TextUtils.isEmpty(edtSearch.getText().toString().trim()))
                                handlerItemClick(searchListAdapter.getItem(0));
                        }
                    } else {
                        ToastUtils.showToast(getActivity(), "输入VIN输入不能小于6位，请重新输入！");
                        edtSearch.setText("");
                    }
                    return true;
                }
                return false;
            }
        });
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LogUtils.Solterel("beforeTextChanged...");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                LogUtils.Solterel("onTextChanged...");
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text hides the delete icon and the panel and empties the drop-down.
                if (TextUtils.isEmpty(s)) {
                    if (imgDelete.getVisibility() == View.VISIBLE) {
                        imgDelete.setVisibility(View.GONE);
                    }
                    searchListAdapter.update(null);
                    if (llSearch.getVisibility() == View.VISIBLE) {
                        llSearch.setVisibility(View.GONE);
                    }
                } else {
                    // The panel is shown together with the icon only when the icon turns visible,
                    // that is, on the first character typed into an empty box.
                    if (imgDelete.getVisibility() == View.GONE) {
                        imgDelete.setVisibility(View.VISIBLE);
                        llSearch.setVisibility(View.VISIBLE);
                    }
                    // From 6 characters on, every edit runs checkNeedValidVN again, so each
                    // keystroke may send a new server search; eventTag keeps only the newest
                    // reply.
                    if (s.length() >= 6) {
                        checkNeedValidVN();
                    }
                }
            }
        });
    }


    private void initRefreshLayout() {
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Pull-to-refresh reloads the whole detail without a dialog; load-more does
                // nothing.
                requestGetLogisticsInfo();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

            }
        });
    }

    /**
     * 刷新页面的UI
     */
    private void refreshViewData(LogisticDetail result, boolean isDiff) {
        // A null result changes nothing, not even the header.
        if (result != null) {
            // isDiff true is the path taken after a confirm or complete. Only the counters and VNs
            // change, and fields such as NeedValidVN, IsRecordType and Packinges keep their old
            // values.
            if (isDiff) {//刷新VINlist
                logisticDetail.DocStatus = result.DocStatus;
                logisticDetail.ConfirmNum = result.ConfirmNum;
                logisticDetail.UnConfirmNum = result.UnConfirmNum;
                logisticDetail.CompleteNum = result.CompleteNum;
                logisticDetail.UnCompleteNum = result.UnCompleteNum;
                logisticDetail.UserCompleteNum = result.UserCompleteNum;
                logisticDetail.UserConfirmNum = result.UserConfirmNum;
                // Merge: an incoming VN already present by the bean's equals replaces the entry
                // with the same DocEntry and VNNum, and a new one is inserted at the front.
                // Example: local [A, B] and incoming [B', C], where B' equals B, gives [C, A, B'].
                if (logisticDetail.VNs != null && logisticDetail.VNs.size() > 0) {

                    for (int i = 0; i < result.VNs.size(); i++) {
                        if (logisticDetail.VNs.contains(result.VNs.get(i))) {
                            for (int j = 0; j < logisticDetail.VNs.size(); j++) {
                                if (logisticDetail.VNs.get(j).DocEntry == result.VNs.get(i).DocEntry && !TextUtils.isEmpty(logisticDetail.VNs.get(j).VNNum) && logisticDetail.VNs.get(j).VNNum.equals(result.VNs.get(i).VNNum)) {
                                    logisticDetail.VNs.set(j, result.VNs.get(i));
                                    break;
                                }
                            }
                        } else {
                            logisticDetail.VNs.add(0, result.VNs.get(i));
                        }
                    }
                } else {
                    // With an empty local list, the incoming list is adopted as it is.
                    if (logisticDetail.VNs == null)
                        logisticDetail.VNs = new ArrayList<>();
                    logisticDetail.VNs = result.VNs;
                }
            } else {
                // isDiff false is a full reload: the detail object is replaced, including its
                // flags and lists.
                logisticDetail = result;
            }
            headView.setDate(logisticDetail);
            // The adapter gets the full VNs list, which ends any head view filter shown before.
            personalAdapter.update(logisticDetail.VNs);
        }
    }

    /**
     * Local filter over the current VNs. VIN matches ignoring case; destination and distributor
     * need the exact case. Each bean is added at most once. A null VNNum would throw; a null
     * Destination or Distributor simply does not match.
     */
    private List<LogisticDetail.VNsBean> getContentSearchResult(String key) {
        List<LogisticDetail.VNsBean> temp = new ArrayList<>();
        for (LogisticDetail.VNsBean bean : logisticDetail.VNs) {
            if ((bean.VNNum.toLowerCase(Locale.CHINESE).contains(key.toLowerCase(Locale.CHINESE)) || (bean.Destination != null && bean.Destination.contains(key)) || (bean.Distributor != null && bean.Distributor.contains(key))) && !temp.contains(bean)) {
                temp.add(bean);
            }
        }
        return temp;
    }


    /**
     * 打开图片界面
     */
    @OnClick(R.id.fragment_logistics_info_img_picture)
    public void clickPicture(View view) {
        // Starts multi-selection of up to 9 pictures with the camera offered, passing
        // LogisticsPicsActivity and docEntry to start.
        ImageSelectorConfig.create()
                .multi()   //是多选 还是 单选图片
                .count(9)  //最多选多少张
                .showCamera(true)
                .start(getFragment(), LogisticsPicsActivity.class, docEntry);
    }

    @OnClick(R.id.fragment_logistics_info_img_scan)
    public void clickScan(View view) {
        // The host must be a BaseActivity. The listener is set on it before checkPermission, so
        // the permission answer reaches this fragment.
        BaseActivity baseActivity = (BaseActivity) getActivity();
        baseActivity.setOnPermissionListener(new BaseActivity.OnPermissionListener() {
            @Override
            public void onShowPermissionRationale() {

            }

            @Override
            public void onHavePermission() {
                // The scan result returns to onActivityResult under RESULT_SCAN.
                Intent intent = new Intent(getActivity(), CaptureActivity.class);
                startActivityForResult(intent, RESULT_SCAN);
            }

            @Override
            public void onRefusePermission() {
                ToastUtils.showToast(getActivity(), "没有摄像头权限");
            }
        });
        baseActivity.checkPermission(false, 5);
    }

    @OnClick(R.id.fragment_logistics_info_img_mobile_delete)
    public void clickDeleteSearch(View view) {
        // Clears focus and text, empties the drop-down and hides the panel. setText also triggers
        // afterTextChanged, which does the same hiding.
        edtSearch.clearFocus();
        edtSearch.setText("");
        searchListAdapter.update(null);
        if (llSearch.getVisibility() == View.VISIBLE) {
            llSearch.setVisibility(View.GONE);
        }
    }

    /**
     * Decides what an entry of 6 or more characters does. With NeedValidVN 1 the server search is
     * sent, and resultSearchData handles the reply. Otherwise only a scan acts, wrapping the typed
     * text in an UnConfirmBean that has only VNNum set; plain typing does nothing.
     */
    private void checkNeedValidVN() {
        searchString = edtSearch.getText().toString().trim();
        if (logisticDetail.NeedValidVN == 1) {//需要采用服务器判断
            requestSearchData();
        } else if (isScanState) {//如果是扫描则直接打开详情
            LogisticDetail.UnConfirmBean unConfirmBean = new LogisticDetail.UnConfirmBean();
            unConfirmBean.VNNum = searchString;
            handlerItemClick(unConfirmBean);
            isScanState = false;
        }
    }

    /**
     * Clearing the text first also empties the drop-down through afterTextChanged. IsRecordType 1
     * sends the vehicle to the verification screen; any other value confirms the VIN at once.
     */
    private void handlerItemClick(LogisticDetail.UnConfirmBean unConfirmBean) {
        edtSearch.setText("");
        //跳转核查界面还是直接请求
        if (logisticDetail.IsRecordType == 1) {
            clickOpenVerificationFrg(unConfirmBean);
        } else
            requestPostVINCode(unConfirmBean.VNNum);
    }

    /**
     * Throttled to one jump per 3000 ms; for example, a second open 1200 ms after the last one is
     * dropped silently. The chosen bean travels as a Serializable, together with the company and
     * document keys.
     */
    private void clickOpenVerificationFrg(LogisticDetail.UnConfirmBean unConfirmBean) {
        long curTImeInter = System.currentTimeMillis();
        if (curTImeInter - jumpTimeInter >= 3000) {
            jumpTimeInter = curTImeInter;
            Bundle bundle = new Bundle();
            bundle.putInt("bundle_company_id", companyId);
            bundle.putLong("bundle_doc_entry", docEntry);
            bundle.putSerializable("logistics_verification", unConfirmBean);
            StartUtils.GoForResult(this, bundle, 582, RESULT_SEARCH);
        }

    }

    /**
     * Treats the root's bottom edge as the keyboard signal. A shrink larger than keyHeight, such
     * as bottom going from 1800 to 1100, means the keyboard opened: the scan panel is shown,
     * unless the head search is open, in which case it is hidden. A growth larger than keyHeight
     * means the keyboard closed and hides the panel. Changes where either bottom is 0 are ignored.
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right,
                               int bottom, int oldLeft, int oldTop, int oldRight,
                               int oldBottom) {//edittext状态

        if (oldBottom != 0 && bottom != 0 && oldBottom - bottom > keyHeight) {
            if (isItemSearchOpen == false) {
                llSearch.setVisibility(View.VISIBLE);
            } else {
                llSearch.setVisibility(View.GONE);
            }
        } else if (oldBottom != 0 && bottom != 0 && bottom - oldBottom > keyHeight) {
            llSearch.setVisibility(View.GONE);
        }
    }

    /**
     * Row views of the vehicle list. What each view shows is set by PersonalAdapter.setView; for
     * example, txtLoad holds the VIN and txtAgency the lane.
     */
    static class HolderView {
        @Bind(R.id.item_logistics_end_content)
        TextView txtEnd;                //车厢号
        @Bind(R.id.item_logistics_load_content)
        TextView txtLoad;               //VIN码
        @Bind(R.id.item_logistics_new_load_content)
        TextView txtNewLoad;            //经销商
        @Bind(R.id.item_logistics_vin_content)
        TextView txtVin;                //操作人
        @Bind(R.id.item_logistics_agency_content)
        TextView txtAgency;             //原车道
        @Bind(R.id.item_logistics_handler_content)
        TextView txtHandler;            //新车道
        @Bind(R.id.item_logistics_remark_content)
        TextView remark;                //备注
        @Bind(R.id.item_logistics_end)
        TextView txtEndTitle;               //车厢号
        @Bind(R.id.item_logistics_load)
        TextView txtLoadTitle;              //VIN码
        @Bind(R.id.item_logistics_new_load)
        TextView txtNewLoadTitle;           //经销商
        @Bind(R.id.item_logistics_vin)
        TextView txtVinTitle;               //操作人
        @Bind(R.id.item_logistics_agency)
        TextView txtAgencyTitle;            //原车道
        @Bind(R.id.item_logistics_handler)
        TextView txtHandlerTitle;           //新车道
        @Bind(R.id.item_logistics_remark)
        TextView remarkTitle;               //备注
        @Bind(R.id.item_logistics_agency_arrow)
        TextView txtAgencyArrow;            //原车道的指标
        @Bind(R.id.item_logistics_handler_arrow)
        TextView txtHandlerArrow;            //新车道的指标
        @Bind(R.id.item_logistics_remark_arrow)
        TextView remarkArrow;            //备注的指标

        @Bind(R.id.item_logistics_info_list_tv_finish)
        TextView tvFinish;

        @Bind(R.id.item_logistics_info_list_img_status)
        ImageView imgFinished;

        public HolderView(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the five text views of one search row, bound once per inflated row.
     */
    class SearchHolderView {
        @Bind(R.id.item_logistics_number)
        TextView txtNumber;             //vin码
        @Bind(R.id.item_logistics_desc)
        TextView txtDesc;               //品牌
        @Bind(R.id.item_logistics_road)
        TextView roadTextView;
        @Bind(R.id.item_logistics_subway)
        TextView subwayTextView;
        @Bind(R.id.item_logistics_jxs)
        TextView jxsTextView;

        public SearchHolderView(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * List adapter over VNsBean rows. Rows are recycled through the HolderView kept in each view's
     * tag.
     */
    private class PersonalAdapter extends CommonBaseAdapter<LogisticDetail.VNsBean> {

        public PersonalAdapter(List<LogisticDetail.VNsBean> supperUserList) {
            super(supperUserList);
        }

        @Override
        protected View setItemView(int position, View convertView, ViewGroup parent) {
            HolderView holder = null;
            if (convertView == null) {
                convertView = View.inflate(getActivity(), R.layout.item_logistics_info_list, null);
                holder = new HolderView(convertView);
                convertView.setTag(holder);
            } else {
                holder = (HolderView) convertView.getTag();
            }
            LogisticDetail.VNsBean item = getItem(position);
            setView(holder, position, item);
            return convertView;
        }

        /**
         * Fills one row. The edit arrows appear only when the matching IsAllowEdit flag is 1, but
         * the click listeners are set on every row, and goToMutiliInputPage repeats the flag
         * check.
         */
        private void setView(HolderView holder, int position, LogisticDetail.VNsBean item) {
            if (item != null) {
                holder.txtLoadTitle.setText("VIN码");
                holder.txtLoad.setText(item.VNNum);
                holder.txtNewLoadTitle.setText("经销商");
                holder.txtNewLoad.setText(item.Distributor);
                holder.txtVinTitle.setText("操作人");
                holder.txtVin.setText(item.OptUserName);
                holder.txtEndTitle.setText("车厢号");
                holder.txtEnd.setText(item.PackingNum);
                holder.txtAgencyTitle.setText("原车道");
                holder.txtAgency.setText(item.Lane);
                holder.txtAgencyArrow.setVisibility(item.IsAllowEditLane == 1 ? View.VISIBLE : View.GONE);
                holder.txtHandlerTitle.setText("新车道");
                holder.txtHandler.setText(item.NewLane);
                holder.txtHandlerArrow.setVisibility(item.IsAllowEditNewLane == 1 ? View.VISIBLE : View.GONE);
                holder.remarkTitle.setVisibility(View.VISIBLE);
                holder.remark.setVisibility(View.VISIBLE);
                holder.remark.setText(item.U_Remark);
                holder.remarkArrow.setVisibility(item.IsAllowEditU_Remark == 1 ? View.VISIBLE : View.GONE);
                // The position and the current texts are captured, so a click opens the input
                // screen for this row with its text prefilled. A recycled row gets fresh listeners
                // on every call.
                final int ti = position;
                final String od = item.Lane;
                holder.txtAgency.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goToMutiliInputPage(ti, "原车道", od, 440);
                    }
                });
                final String nd = item.NewLane;
                holder.txtHandler.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goToMutiliInputPage(ti, "新车道", nd, 441);
                    }
                });
                final String rd = item.U_Remark;
                holder.remark.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goToMutiliInputPage(ti, "备注", rd, 442);
                    }
                });
                // IsComplete 1 shows the finished image instead of the finish button.
                if (item.IsComplete == 1) {
                    holder.tvFinish.setVisibility(View.GONE);
                    holder.imgFinished.setVisibility(View.VISIBLE);
                } else {
                    holder.tvFinish.setVisibility(View.VISIBLE);
                    holder.imgFinished.setVisibility(View.GONE);
                }
                // The shared clickFinishListener reads the row position back from this tag.
                holder.tvFinish.setTag(R.id.position, position);
                holder.tvFinish.setOnClickListener(clickFinishListener);
            }
        }
    }

    /**
     * Finish button handler. When the document requires a packing (CompleteNeedPackinge not 0) and
     * the row has no PackingNum, the packing screen opens instead, throttled like the verification
     * jump. Otherwise a confirm dialog comes before requestItemComplete.
     */
    View.OnClickListener clickFinishListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The index refers to the adapter's current list, which may be filtered.
            int p = (int) v.getTag(R.id.position);
            LogisticDetail.VNsBean bean = personalAdapter.getItem(p);
            if (bean != null) {
                if (logisticDetail.CompleteNeedPackinge != 0 && TextUtils.isEmpty(bean.PackingNum)) {
                    long curTImeInter = System.currentTimeMillis();
                    if (curTImeInter - jumpTimeInter >= 3000) {
                        jumpTimeInter = curTImeInter;
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("bundle_data_list", (Serializable) logisticDetail.Packinges);
                        bundle.putString("bundle_form_id", bean.VNNum);
                        bundle.putLong("bundle_doc_entry", bean.DocEntry);
                        bundle.putInt("bundle_is_record_type", logisticDetail.IsRecordType);
                        bundle.putLong("bundle_opt_user", bean.OptUser);
                        StartUtils.GoForResult(LogisticsInfoFragment.this, bundle, 566, 0);
                    }
                } else {
                    // The dialog text includes the VIN, so the user sees which row is about to be
                    // completed.
                    String strTips = String.format("%s\nVIN码：%s", "没有车厢号或车牌号，是否继续？", bean.VNNum);
                    DialogUtils.get().showTipsDialog(getActivity(), strTips, "继续", "取消", new DialogUtils.TipsCallBack() {
                        @Override
                        public void positiveClick() {
                            requestItemComplete(bean.OptUser, bean.VNNum);//签收物料
                        }
                    });
                }

            }
        }
    };

    /**
     * Adapter for the server search results shown in the drop-down.
     */
    private class SearchListAdapter extends CommonBaseAdapter<LogisticDetail.UnConfirmBean> {

        public SearchListAdapter(List<LogisticDetail.UnConfirmBean> supperUserList) {
            super(supperUserList);
        }

        @Override
        protected View setItemView(int position, View convertView, ViewGroup parent) {
            SearchHolderView holder = null;
            if (convertView == null) {
                convertView = View.inflate(getActivity(), R.layout.item_logistics_search, null);
                holder = new SearchHolderView(convertView);
                convertView.setTag(holder);
            } else {
                holder = (SearchHolderView) convertView.getTag();
            }
            setView(holder, getItem(position));
            return convertView;
        }

        /**
         * Keeps the word null out of the labels, since string concatenation would otherwise print
         * it, as in "VIN:  null".
         */
        private String validStr(String s) {
            return s == null ? "" : s;
        }

        private void setView(SearchHolderView holder, LogisticDetail.UnConfirmBean item) {
            if (item != null) {
                String vin = "VIN:  " + validStr(item.VNNum);
                holder.txtNumber.setText(vin);
                String brand = "品        牌:  " + validStr(item.U_Brand);
                holder.txtDesc.setText(brand);
                String road = "公路起点:  " + validStr(item.U_GLQD) + "  /  公路终点:  " + validStr(item.U_GLZD);
                holder.roadTextView.setText(road);
                String subway = "铁路起点:  " + validStr(item.U_QName) + "  /  铁路终点:  " + validStr(item.U_MName);
                holder.subwayTextView.setText(subway);
                String jxs = "经  销  商:  " + validStr(item.Distributor);
                holder.jxsTextView.setText(jxs);
            }
        }
    }


    /**
     * Sends the server search for searchString with IsGetNew fixed at 1 and DataPoint at 0;
     * resultSearchData takes the reply.
     */
    private void requestSearchData() {
        // A new stamp per request lets resultSearchData drop replies to older text.
        eventTag = DateFormatUtils.getSysTimeStamp();
        PostVNListForUnConfirm.Request request = new PostVNListForUnConfirm.Request();
        request.SearchText = searchString;
        request.IsGetNew = 1;
        request.DataPoint = 0;
        NetLogisticsControl.POST_VNLIST_FORUNCONFIRM2(eventTag, companyId, docEntry, request);
    }

    /**
     * Any reply closes the dialog and ends the refresh state, but only a successful reply to the
     * newest request fills the list. In scan mode the first result is opened at once, and scan
     * mode ends even when there are no results.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultSearchData(PostVNListForUnConfirm.Response result) {
        DialogUtils.get().closeLoadDialog();
        RefreshLayoutUtils.refreshRecover(refreshLayout, result.Code);
        if (result.Code == 0 && eventTag == result.eventTag) {
            searchListAdapter.update(result.Result);
            if (isScanState) {
                if (result.Result != null && result.Result.size() > 0) {
                    handlerItemClick(result.Result.get(0));
                }
                isScanState = false;
            }
        }
    }

    /**
     * The loading dialog shows only when the first argument is true; pull-to-refresh and the
     * delayed reload call with no arguments.
     */
    private void requestGetLogisticsInfo(boolean... isShow) {
        if (isShow != null && isShow.length > 0 && isShow[0]) {
            DialogUtils.get().showLoadDialog(getContext(), getString(R.string.dialog_waitting));
        }
        NetLogisticsControl.GET_LOGISTICS_DETAIL(companyId, docEntry);
    }

    /**
     * A Code other than 0 keeps the current list; only 0 replaces the detail whole.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultGetLogisticsInfo(GetLogisticsDetail.Response result) {
        DialogUtils.get().closeLoadDialog();
        RefreshLayoutUtils.refreshRecover(refreshLayout, result.Code);
        LogUtils.Solterel("返回数据:\n", result);
        if (result.Code == 0) {
            refreshViewData(result.Result, false);
        }
    }

    /**
     * result_type 1 sends the scanned text straight to confirmation, skipping both the search and
     * the verification screen. 2 shows a parse failure. Other values and missing data are ignored.
     */
    private void resultScan(Intent data) {
        if (data != null) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                if (bundle.getInt("result_type") == 1) {
                    String result = bundle.getString("result_string");
                    requestPostVINCode(result);
                } else if (bundle.getInt("result_type") == 2) {
                    Toast.makeText(getActivity(), "解析二维码失败", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Marks one vehicle complete, with only VNNum filled in the model. IsRecordType 1 uses the
     * recorder call, which also sends the operator id; both calls share the same success and
     * failure handling.
     */
    private void requestItemComplete(long optUser, String VNNum) {
        List<LogisticsPlateNumberFragment.PostPlateNumberModel> postPlateNumberModels = new ArrayList<>();
        postPlateNumberModels.add(new LogisticsPlateNumberFragment.PostPlateNumberModel(VNNum, ""));
        if (logisticDetail.IsRecordType == 1) {
            NetLogisticsControl.POST_LOGISTICS_ITEMCOMPLETE_BYRECORDER(UserConfig.getInstance().getCompanyConfig().CompanyID, (int) docEntry, optUser, postPlateNumberModels, new Callback<PostLogisticsItemComplete.Response>() {
                @Override
                public void onResponse(Call<PostLogisticsItemComplete.Response> call, Response<PostLogisticsItemComplete.Response> response) {
                    resultItemCompleteSuccess(response);
                }

                @Override
                public void onFailure(Call<PostLogisticsItemComplete.Response> call, Throwable t) {
                    resultCompleteFailed();
                }
            });
        } else
            NetLogisticsControl.POST_LOGISTICS_ITEMCOMPLETE(UserConfig.getInstance().getCompanyConfig().CompanyID, (int) docEntry, postPlateNumberModels, new Callback<PostLogisticsItemComplete.Response>() {
                @Override
                public void onResponse(Call<PostLogisticsItemComplete.Response> call, Response<PostLogisticsItemComplete.Response> response) {
                    resultItemCompleteSuccess(response);
                }

                @Override
                public void onFailure(Call<PostLogisticsItemComplete.Response> call, Throwable t) {
                    resultCompleteFailed();
                }
            });

    }

    /**
     * Skipped once isDestroy is set. Only an HTTP 200 with a body is read: Code 0 merges the
     * returned detail, and any other Code shows its Msg. Other HTTP codes only close the dialog.
     */
    private void resultItemCompleteSuccess(Response<PostLogisticsItemComplete.Response> response) {
        if (!isDestroy) {
            DialogUtils.get().closeLoadDialog();
            if (response.code() == 200) {
                PostLogisticsItemComplete.Response response1 = response.body();
                if (response1 != null) {
                    if (response1.Code == 0) {
                        refreshViewData(response1.Result, true);
                    } else {
                        ToastUtils.showToast(getActivity(), response1.Msg);
                    }
                }
            }

        }
    }

    /**
     * Applies the edit kept by changeVNMInfo to the bean at remberItemIndex and redraws. On
     * failure it shows Msg, and the bean keeps its old text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeVMNItemCallBack(MessageGroupReaded.Response result) {
        if (result.Code == 0) {
            LogisticDetail.VNsBean bean = personalAdapter.getItem(remberItemIndex);
            if (remberRequestCode == 440)
                bean.Lane = remberChangedStr;
            else if (remberRequestCode == 441)
                bean.NewLane = remberChangedStr;
            else if (remberRequestCode == 442)
                bean.U_Remark = remberChangedStr;
            personalAdapter.notifyDataSetChanged();
        } else ToastUtils.showToast(getActivity(), result.Msg);
    }

    /**
     * Confirms one VIN. The dialog shows before the call. On a reply the box is cleared and a Code
     * 0 detail is merged, as after a completion; on failure a generic toast appears.
     */
    private void requestPostVINCode(String vinCode) {
        DialogUtils.get().showLoadDialog(getActivity(), "加载中");
        List<String> strings = new ArrayList<>();
        strings.add(vinCode);
        NetLogisticsControl.POST_LOGISTICS_ITEMCONFIRM(UserConfig.getInstance().getCompanyConfig().CompanyID, (int) docEntry, strings, new Callback<PostLogisticsItemConfirm.Response>() {
            @Override
            public void onResponse(Call<PostLogisticsItemConfirm.Response> call, Response<PostLogisticsItemConfirm.Response> response) {
                // Once the fragment is destroyed, the reply touches no views.
                if (isDestroy)
                    return;
                DialogUtils.get().closeLoadDialog();
                edtSearch.setText("");
                if (response.code() == 200) {
                    PostLogisticsItemConfirm.Response response1 = response.body();
                    if (response1 != null) {
                        if (response1.Code == 0) {
                            refreshViewData(response1.Result, true);
                        } else {
                            ToastUtils.showToast(getActivity(), response1.Msg, 3);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<PostLogisticsItemConfirm.Response> call, Throwable t) {
                resultCompleteFailed();
            }
        });
    }

    /**
     * Shared failure path for confirm and complete; it does nothing after destroy.
     */
    private void resultCompleteFailed() {
        if (!isDestroy) {
            DialogUtils.get().closeLoadDialog();
            ToastUtils.showToast(getActivity(), "操作失败", 3);
        }
    }
}
