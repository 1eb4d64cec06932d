/*
 * Lets the user search IC items for one company and keeps a per-company history of past search
 * texts, shown in a grid. Search text reaches requestQuery from the keyboard's search key, the
 * cancel/search label, a history tap or voice input. requestQuery may save the text to the
 * database, writes it into the shared request, and posts it with a fresh timestamp tag.
 * resultQuery is an EventBus subscriber, registered in getBundleData and unregistered in reset; it
 * accepts only the response carrying that tag, then either opens a result screen or switches to
 * the empty state and reloads the history. initParams replaces historyList with a fresh database
 * query, so the adapter must be given each new list.
 */
package com.selrador.mobile.frame.fragment.work.icquery;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetIcqueryControl;
import com.selrador.mobile.frame.activity.BaseActivity;
import com.selrador.mobile.frame.adatper.CommonBaseAdapter;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.widget.replyview.listener.VoiceSendMsgListener;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.icquery.LookICItemList;
import com.selrador.mobile.module.table.ICQueryHistoryT;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.systemutils.KeyBoardUtils;
import com.selrador.mobile.zoo.spdmessage.utils.xFlyVoiceUtilsUI;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ICQueryHistoryFragment extends BaseFragment {
    @Bind(R.id.fragment_ic_query_history_ll_listen)
    LinearLayout llListen;
    @Bind(R.id.fragment_ic_query_historyll_create_inquiry)
    LinearLayout llCreateInquiry;
    @Bind(R.id.fragment_ic_query_history_ll_i_want_to_buy)
    LinearLayout llBuy;
    @Bind(R.id.fragment_ic_query_history_edit_input)
    EditText edtInput;
    @Bind(R.id.fragment_ic_query_history_layout)
    LinearLayout llTip;
    @Bind(R.id.fragment_ic_query_history_tv_cancel)
    TextView tvCancel;
    @Bind(R.id.fragment_ic_query_history_ll_delete)
    LinearLayout llDelete;
    @Bind(R.id.fragment_ic_query_history_ll_input_delete)
    LinearLayout llInputDelete;
    @Bind(R.id.fragment_ic_query_history_line)
    ImageView imgLine;
    @Bind(R.id.fragment_ic_query_history_img_bg)
    ImageView imgBg;
    @Bind(R.id.fragment_ic_query_history_img_empty)
    ImageView imgEmpty;
    @Bind(R.id.fragment_ic_query_history_gridview)
    GridView gridView;


    /**
     * When viewType equals this value, results open ICQueryStoreListActivity directly; any other
     * value opens them through StartUtils.Go instead.
     */
    public static final int HOME_INTO = 0;//从首页进入
    public static final int STORE_INTO = 1;

    private int companyId;//当前公司ID
    /**
     * Read from the bundle_view_type argument, defaulting to HOME_INTO, and passed into every
     * request that initParams builds.
     */
    private int viewType;//生成类型
    /**
     * initParams rebuilds this with an empty search text, and requestQuery only swaps in
     * SearchText. resultQuery hands this same object to the next screen, so it carries the text of
     * the latest search.
     */
    private LookICItemList.Request request;//请求
    /**
     * Replaced by a new list on every initParams call. The grid's item click reads this field by
     * position, so the adapter must receive each new list through update for positions to match.
     */
    private List<ICQueryHistoryT> historyList;
    private HistoryAdapter adapter;
    /**
     * Timestamp of the latest request. A response is handled only if it carries this tag, so
     * answers to earlier searches are ignored. The tag is zero until the first search, and a zero
     * tag is never accepted.
     */
    private long eventTag;


    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_ic_query_history;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View parentView) {
        // The order matters: getBundleData sets companyId and viewType, which initParams needs to
        // load the history and build the request, and initGridView then gives that history to the
        // adapter.
        getBundleData();
        initParams();
        initEditInput();
        initGridView();
    }

    /**
     * 刷新
     */
    @Override
    public void onResume() {
        super.onResume();
        // Returning to this screen restores the normal background and reloads the history from the
        // database, so any search saved before leaving now appears. The adapter null check skips
        // the update when no adapter has been built yet.
        imgEmpty.setVisibility(View.GONE);
        imgBg.setVisibility(View.VISIBLE);

        initParams();
        refreshHistory();
        //刷新UI
        if (adapter != null) {
            adapter.update(historyList);
        }
    }

    @Override
    protected void reset() {
        super.reset();
        // Pairs with the register call in getBundleData; without it, this fragment would keep
        // receiving query responses after its view is gone.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 获取上个页面返回数据
     */
    private void getBundleData() {
        companyId = getCompanyID();
        viewType = getArguments().getInt("bundle_view_type", HOME_INTO);
        // Registered before any search can start, so resultQuery receives the response to the
        // first request.
        EventBus.getDefault().register(this);
    }

    /**
     * 初始化参数
     */
    private void initParams() {
        //历史list
        historyList = DbUtils.query_ICQueryHistory_By_UserSign_CompanyId(companyId);
        //请求
        request = new LookICItemList.Request("", 1, viewType);
    }

    /**
     * 初始化输入框
     */
    private void initEditInput() {
        // Only the IME search action is handled. Non-empty trimmed text is searched and saved, and
        // the action is consumed even when the text is empty, so nothing else reacts to it. Any
        // other action returns false and gets default handling.
        edtInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String inputContent = edtInput.getText().toString().trim();
                    if (!TextUtils.isEmpty(inputContent)) {
                        requestQuery(inputContent, true);
                    }
                    handled = true;
                }
                return handled;
            }
        });

        edtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the clear button only when there is text, and switches the right-hand
                // label between cancel and search; clickCancel relies on this label to choose its
                // action. Example: typing "a" shows the clear button and the search label, and
                // deleting it restores cancel.
                if (editable == null || editable.toString().length() <= 0) {
                    llInputDelete.setVisibility(View.GONE);
                    tvCancel.setText(getString(R.string.cancel));
                } else {
                    llInputDelete.setVisibility(View.VISIBLE);
                    tvCancel.setText(getString(R.string.search));
                }
            }
        });

    }

    /**
     * 初始化gridView
     */
    private void initGridView() {
        adapter = new HistoryAdapter(getActivity(), historyList);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Reads the current historyList field, not the adapter's data, so both must hold
                // the same list for a tap to pick the entry shown.
                clickHistoryItem(historyList.get(position).getHistory());
            }
        });
    }

    /**
     * 刷新history显示
     */
    private void refreshHistory() {
        // The tip header and divider appear only when at least one history row exists.
        if (!historyList.isEmpty()) {
            //设置Tip和line可见
            llTip.setVisibility(View.VISIBLE);
            imgLine.setVisibility(View.VISIBLE);
        } else {
            llTip.setVisibility(View.GONE);
            imgLine.setVisibility(View.GONE);
        }
    }


    /**
     * 点击历史记录
     *
     * @param content 历史内容
     */
    private void clickHistoryItem(String content) {
        // Passes false so that searching a history entry again does not add a duplicate row.
        requestQuery(content, false);
    }

    /**
     * 点击取消或搜索
     *
     * @param v 被点击的文本
     */
    @OnClick(R.id.fragment_ic_query_history_tv_cancel)
    protected void clickCancel(TextView v) {
        // The label set by afterTextChanged decides the action: the cancel text closes the
        // activity, and any other label searches the field's text as typed, without trimming, and
        // saves it.
        if (v.getText().toString().equals(getString(R.string.cancel))) {
            getActivity().finish();
        } else {
            requestQuery(edtInput.getText().toString(), true);
        }
    }

    @OnClick(R.id.fragment_ic_query_history_ll_left_img)
    protected void clickBack() {
        getActivity().finish();
    }

    @OnClick(R.id.fragment_ic_query_history_ll_input_delete)
    protected void clickDeleteInput() {
        // Clearing the text triggers afterTextChanged, which hides this button and restores the
        // cancel label.
        edtInput.setText("");
    }

    @OnClick(R.id.fragment_ic_query_history_ll_delete)
    protected void clickDeleteHistory() {
        // This company's rows are deleted only after the user confirms. The list is then cleared
        // in place and passed to the adapter, and refreshHistory hides the tip and divider.
        DialogUtils.get().showTipsDialog(getActivity(), getString(R.string.ic_query_history_q_delete), new DialogUtils.TipsCallBack() {
            @Override
            public void positiveClick() {
                DbUtils.delete_ICQueryHistoryT(companyId);
                historyList.clear();
                adapter.update(historyList);
                refreshHistory();
            }
        });

    }

    @OnClick(R.id.fragment_ic_query_history_ll_listen)
    protected void clickListenWrite() {
        ((BaseActivity) getActivity()).setOnPermissionListener(new BaseActivity.OnPermissionListener() {
            @Override
            public void onHavePermission() {
                KeyBoardUtils.inputLose(getActivity(), edtInput);
                shouldOpenVoice();
            }

            @Override
            public void onShowPermissionRationale() {

            }

            @Override
            public void onRefusePermission() {

            }
        });
        ((BaseActivity) getActivity()).checkPermission(false, 3);
    }

    @OnClick(R.id.fragment_ic_query_historyll_create_inquiry)
    protected void clickCreateInquiry() {
        // Passes the company id and its short name from the database to the screen opened through
        // StartUtils.Go.
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_company_id", companyId);
        bundle.putString("bundle_second_title", DbUtils.query_Company_ShortName_By_CompanyID(companyId));
        bundle.putInt("bundle_window_type", 16);//指定点击按钮ID,可新建询单
        StartUtils.Go(getActivity(), bundle, 173);
    }

    @OnClick(R.id.fragment_ic_query_history_ll_i_want_to_buy)
    protected void clickIWantToBuy() {
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_company_id", companyId);
        // Sends view type 2 and the buy title along with the company id and short name.
        bundle.putInt("bundle_view_type", 2);
        bundle.putString("title", getString(R.string.ic_query_i_want_buy));
        bundle.putString("bundle_second_title", DbUtils.query_Company_ShortName_By_CompanyID(companyId));
        StartUtils.Go(getActivity(), bundle, 176);
    }


    /**
     * 开启语音输入，识别结果写入输入框
     */
    private void shouldOpenVoice() {
        new xFlyVoiceUtilsUI().click(getActivity(), llListen, new VoiceSendMsgListener() {
            @Override
            public void onReceiveVoiceMsg(String result) {
                // Guards against edtInput having been cleared by unbind before a result arrives.
                // If the field is empty, the result replaces the text; otherwise it is appended,
                // so with "LM" typed and "317" recognised the field becomes "LM317". A null or
                // empty result adds nothing, and the cursor is then moved to the end of the text.
                if (edtInput != null) {
                    if (TextUtils.isEmpty(edtInput.getText())) {//现有输入无待发
                        edtInput.setText(TextUtils.isEmpty(result) ? "" : result);
                    } else {//现有输入有待发
                        edtInput.append(TextUtils.isEmpty(result) ? "" : result);
                    }
                    if (!TextUtils.isEmpty(edtInput.getText().toString())) {
                        edtInput.setSelection(edtInput.getText().toString().length());
                    }
                }
            }

            @Override
            public void onReceiveVoiceFilePath(String filePath) {

            }
        });

    }

    /**
     * 网络请求查询信息
     *
     * @param searchText 查询内容
     * @param bSave      是否插入数据库
     */
    private void requestQuery(String searchText, boolean bSave) {
        // This loading dialog is closed only in resultQuery, when the response with the matching
        // tag arrives.
        DialogUtils.get().showLoadDialog(getContext(), getString(R.string.dialog_waitting));

        // The text is saved before sending, so it is in the history even if the search finds
        // nothing; the empty-result branch of resultQuery then reloads and shows it.
        if (bSave) {
            ICQueryHistoryT historyT = new ICQueryHistoryT(UserConfig.getInstance().getUserSign(), companyId, searchText);
            DbUtils.saveOne(historyT);
        }

        //请求
        request.SearchText = searchText;
        // A new timestamp replaces the previous tag, so a response to an earlier search that
        // arrives later no longer matches and resultQuery ignores it.
        eventTag = DateFormatUtils.getSysTimeStamp();
        NetIcqueryControl.POST_LOOKICITEMLIST(companyId, eventTag, request);
    }

    /**
     * 结果
     *
     * @param result 结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultQuery(LookICItemList.Response result) {
        // Runs on the main thread. Responses with a zero tag or another request's tag are skipped
        // without touching the dialog. A matching response with a non-zero Code closes the dialog
        // and changes nothing else.
        if (result.eventTag != 0 && result.eventTag == eventTag) {
            DialogUtils.get().closeLoadDialog();
            LogUtils.Solterel("返回数据:\n", result);
            if (result.Code == 0) {
                // Non-empty results are sent to a list screen with the company id, the request,
                // the full response and the items. HOME_INTO opens ICQueryStoreListActivity
                // directly, and other view types go through StartUtils.Go. The screen then returns
                // to its normal state, with the create and buy buttons hidden.
                if (result.Result != null && result.Result.size() > 0) {//正常点击
                    //携带
                    Bundle bundle = new Bundle();
                    bundle.putInt("bundle_company_id", companyId);//当前公司ID
                    bundle.putSerializable("bundle_request_data", request);//当前请求
                    bundle.putSerializable("bundle_result_data", result);//当前返回
                    bundle.putSerializable("bundle_data_list", (Serializable) result.Result);//数据列表
                    //进入
                    if (viewType == HOME_INTO) {
                        Intent intent = new Intent(getActivity(), ICQueryStoreListActivity.class);
                        intent.putExtras(bundle);
                        getActivity().startActivity(intent);
                    } else {
                        StartUtils.Go(getActivity(), bundle, 168);
                    }

                    //重置模式
                    imgEmpty.setVisibility(View.GONE);
                    imgBg.setVisibility(View.VISIBLE);
                    llCreateInquiry.setVisibility(View.GONE);
                    llBuy.setVisibility(View.GONE);

                } else {
                    //设置EMPTY
                    imgEmpty.setVisibility(View.VISIBLE);
                    // With no items, the empty image replaces the background and the
                    // create-inquiry and buy buttons appear. The history is reloaded so any search
                    // saved by requestQuery shows, and the adapter is given the new list.
                    imgBg.setVisibility(View.GONE);
                    llCreateInquiry.setVisibility(View.VISIBLE);
                    llBuy.setVisibility(View.VISIBLE);
                    //更新历史
                    initParams();
                    refreshHistory();
                    adapter.update(historyList);
                }
            }
        }

    }


    /**
     * 适配器
     */
    class HistoryAdapter extends CommonBaseAdapter<ICQueryHistoryT> {

        public HistoryAdapter(Context context, List<ICQueryHistoryT> dataList) {
            super(context, dataList);
        }

        @Override
        protected View setItemView(final int position, View convertView, ViewGroup parent) {
            // Reuses convertView when one is passed in, keeping its ViewHolder in the tag so views
            // are looked up only when a cell is inflated.
            ViewHolder holder;
            if (convertView == null) {
                convertView = View.inflate(getActivity(), R.layout.item_ic_query_history, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // 开始赋值
            ICQueryHistoryT t = getItem(position);
            holder.tv.setText(t.getHistory());
            // The divider shows on items at even positions (0, 2, 4) and is hidden on odd ones.
            if (position % 2 == 0) {
                holder.imgLine.setVisibility(View.VISIBLE);
            } else {
                holder.imgLine.setVisibility(View.GONE);
            }
            return convertView;
        }
    }

    /**
     * viewHolder
     */
    class ViewHolder {
        @Bind(R.id.item_ic_query_history_tv)
        TextView tv;
        @Bind(R.id.item_ic_query_history_img_line)
        ImageView imgLine;

        public ViewHolder(View view) {
            // Fills tv and imgLine from the item view; if either id is missing from the layout,
            // binding fails.
            ButterKnife.bind(this, view);
        }
    }

}
