/*
 * Shows the scan records for one scan task line: a header with the line's item details and its
 * scanned-versus-target counts, and a list of scanned entries below it. Bar codes come either from
 * the text field or from ScanActivity, and all of them go through checkScanTask. That method
 * either adds the scan directly or asks the server to check it first, and it may open
 * ScanTaskInputActivity to ask for quantities. Requests go out through NetScanTaskControl, and
 * their responses come back as EventBus events on the main thread. The list response stores
 * detailLogBean, whose mode flags drive checking, quantity input and the header text. datas feeds
 * the adapter, and backupDatas holds the snapshot that the header filter reads.
 */
package com.selrador.mobile.frame.fragment.work.scantask.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.quadatra.widget.searchview.SearchView;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetScanTaskControl;
import com.selrador.mobile.frame.activity.ScanActivity;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.fragment.work.scantask.adapter.ScanTaskOverAdapter;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.scantask.ScanTaskAddDetailLog;
import com.selrador.mobile.module.internet.scantask.ScanTaskCheckOrder;
import com.selrador.mobile.module.internet.scantask.ScanTaskDeleteDetailLog;
import com.selrador.mobile.module.internet.scantask.ScanTaskDetailList;
import com.selrador.mobile.module.internet.scantask.ScanTaskDetailLog;
import com.selrador.mobile.module.table.CompanyT;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.systemutils.KeyBoardUtils;
import com.selrador.mobile.utiltools.viewutils.RefreshLayoutUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import sj.keyboard.utils.EmoticonsKeyboardUtils;

public class ScanTaskOverFragment extends BaseFragment
{
    /**
     * Request code for ScanActivity, kept apart from the 100 that is used for the quantity input
     * screen.
     */
    private static final int RESULT_SCAN = 246;
    @Bind(R.id.fragment_scan_task_over_title_view)
    CommonTitleView titleView;
    @Bind(R.id.refresh_listview_layout)
    PullToRefreshLayout refreshLayout;
    @Bind(R.id.refresh_listview)
    PullableListView listView;
    @Bind(R.id.view_scan_task_detail_search_edit_input)
    EditText      searchView;
    @Bind(R.id.view_scan_task_detail_search_btn_clear)
    ImageView     imgDelete;
    /**
     * Holder over the header row added to the list, not over the list rows.
     */
    private HolderView headView;
    private ScanTaskOverAdapter                           adapter;
    /**
     * Read from the bundle and sent with every network request.
     */
    private int                                           companyID;
    /**
     * The parent task line whose DocEntry and LineNum key every request; when it is null, initUI
     * builds nothing.
     */
    private ScanTaskDetailList.ScanTaskDetailItem         scanTaskDetailItem;
    /**
     * Rows the adapter shows. The list response fills them, add responses put new ones at the
     * front, and the header filter narrows them.
     */
    private List<ScanTaskDetailList.ScanTaskDetailItem>   datas;
    /**
     * Copy of datas taken when the header search is touched; the filter and cancel read from it.
     */
    private List<ScanTaskDetailList.ScanTaskDetailItem>   backupDatas;
    /**
     * Last bar code passed to checkScanTask; the add request sends it and the check result stamps
     * it.
     */
    private String                                        barCode;
    private int                                           currPosition;
    /**
     * Response of the list request; until it arrives, checkScanTask ignores every code.
     */
    private ScanTaskDetailLog.ScanTaskDetailLogBean       detailLogBean;
    /**
     * Quantities last entered on the input screen, kept for one retry if the add fails; a value of
     * 0 means no retry.
     */
    private float                                         remberQTY1;
    private float                                         remberQTY2;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Registered before initUI issues any request, so the first list response already reaches
        // the subscribers below.
        EventBus.getDefault().register(this);
        datas = new ArrayList<>();
        backupDatas = new ArrayList<>();
    }

    @Override
    protected Fragment getFragment()
    {
        return this;
    }

    @Override
    protected int getLayout()
    {
        return R.layout.fragment_scan_task_over;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view)
    {
        // Has to run first, since every step below depends on scanTaskDetailItem.
        getBundleData();

        if (scanTaskDetailItem != null)
        {
            initSearchView();
            // The header goes in before initListView sets the adapter, because older ListView
            // versions reject addHeaderView after setAdapter, and the long-click handler expects
            // the header at position 0.
            initHeadView();
            initListView();
            initRefreshLayout();
            // The first list response is what loads detailLogBean and enables scanning.
            requestScanTaskOverList();

            delayGetFouce();
        }
    }

    private void delayGetFouce()
    {
        // The Handler is created on the main thread here, so focus is requested there 300 ms after
        // initUI.
        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                searchView.setFocusable(true);
                searchView.setFocusableInTouchMode(true);
                //请求获得焦点
                searchView.requestFocus();
            }
        }, 300);
    }

    @Override
    protected void initTitle(String title)
    {
        // An empty title leaves the title view as it is.
        if (!TextUtils.isEmpty(title))
        {
            titleView.setSecondTitleStr(title);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK)
        {
            switch (requestCode)
            {
                // Result of the quantity input screen; an empty extra counts as 1. For example,
                // "2.5" and "" give 2.5 and 1; a non-numeric string makes Float.valueOf throw.
                case 100:
                    if (data != null)
                    {
                        String selectData_0 = data.getStringExtra("bundle_data");
                        String selectData_1 = data.getStringExtra("bundle_data_list");

                        float qtyName = TextUtils.isEmpty(selectData_0) ? 1F : Float.valueOf(selectData_0);
                        float qtyPackage = TextUtils.isEmpty(selectData_1) ? 1F : Float.valueOf(selectData_1);

                        // Kept so that a failed add can be retried once with the same values.
                        remberQTY1 = qtyName;
                        remberQTY2 = qtyPackage;

                        requestScanTaskAdd(qtyName, qtyPackage);
                    }
                    break;
                case RESULT_SCAN:
                    if (data != null)
                    {
                        // Codes from ScanActivity go through the same checkScanTask path as typed
                        // codes.
                        String barCode = data.getStringExtra("key_from_scan_task");
                        checkScanTask(barCode);
                    }
                    break;
            }
        }
    }

    @Override
    protected void reset()
    {
        super.reset();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    private void getBundleData()
    {
        Bundle bundle = getBundle();
        // getInt gives 0 when the key is absent.
        companyID = bundle.getInt("bundle_company_id");
        // A missing item gives null, and initUI then skips all setup.
        scanTaskDetailItem = (ScanTaskDetailList.ScanTaskDetailItem) bundle.getSerializable("bundle_key_scan_task_bean");
    }

    private void initSearchView()
    {
        //搜索栏
        searchView.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // Checks the trimmed text, so input made only of spaces keeps the clear icon
                // hidden.
                if (!TextUtils.isEmpty(searchView.getText().toString().trim()))
                {
                    imgDelete.setVisibility(View.VISIBLE);
                }
                else
                {
                    imgDelete.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s)
            {
            }
        });

        searchView.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                // Accepts the Done or Send IME actions, or an Enter key-down; event can be null
                // for IME actions, hence the null check. Enter key-up falls through and returns
                // false.
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEND ||
                    (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction()))
                {
                    // The code is passed on before the field is cleared; checkScanTask stores it
                    // in barCode, so clearing the field loses nothing.
                    checkScanTask(searchView.getText().toString());

                    searchView.setText("");
                    return true;
                }

                return false;
            }
        });
    }

    private void initHeadView()
    {
        View view = View.inflate(getActivity(), R.layout.view_scan_task_over_head, null);
        headView = new HolderView(view);
        // The header takes list position 0, which moves each datas index down by one position.
        listView.addHeaderView(view);

        if (scanTaskDetailItem != null)
        {
            headView.tv1.setText(scanTaskDetailItem.ItemCode);
            headView.tv2.setText(scanTaskDetailItem.Dscription);
            headView.tv3.setText(scanTaskDetailItem.ItemSpec);
            headView.tvRemark.setText(scanTaskDetailItem.LineRemark);
            // The header shows the task line itself, so it has no delete button.
            headView.deleteScanBtn.setVisibility(View.GONE);

            headView.headSearchView.setSearchListener(new SearchView.onSearchInputListener()
            {
                @Override
                public void onTouchSearchLayout()
                {
                    // The snapshot is taken when the search is touched, before any typing narrows
                    // datas.
                    backupDatas.clear();
                    backupDatas.addAll(datas);
                }

                @Override
                public void editTextChanged()
                {

                }

                @Override
                public void onClickCancel()
                {
                    // Cancel puts back the snapshot taken on touch.
                    datas.clear();
                    datas.addAll(backupDatas);
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onClickSearch()
                {
                    EmoticonsKeyboardUtils.closeSoftKeyboard(getActivity());
                }
            });

            headView.headSearchView.getEditInput().addTextChangedListener(new TextWatcher()
            {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2)
                {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2)
                {
                    // Clearing the text does not restore the list; only cancel does that. The
                    // match is a case-sensitive substring test on BarCode. With "A100" and "B200"
                    // in the snapshot, typing "10" keeps only "A100".
                    if (!TextUtils.isEmpty(charSequence))
                    {
                        datas.clear();

                        for (ScanTaskDetailList.ScanTaskDetailItem bean : backupDatas)
                        {
                            if (bean.BarCode.contains(charSequence))
                            {
                                datas.add(bean);
                            }
                        }

                        adapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void afterTextChanged(Editable editable)
                {

                }
            });
        }
    }

    private void initListView()
    {
        adapter = new ScanTaskOverAdapter(getActivity(), datas);
        listView.setAdapter(adapter);
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener()
        {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
            {
                // position 0 is the header view
                if (position < 1) return false;
                // Turns the list position into a datas index; position 3 maps to datas[2].
                showDeleteDialog(position - 1);
                return true;
            }
        });
    }

    private void initRefreshLayout()
    {
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout)
            {
                // Pull-to-refresh reloads the full list; loading more is not used.
                requestScanTaskOverList();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout)
            {

            }
        });
    }

    private void showDeleteDialog(final int index)
    {
        // A one-entry menu; selection 0 is delete.
        DialogUtils.get().showListMenuDialog(getActivity(), true,
                new String[]{getString(R.string.delete)}, new MaterialDialog.ListCallback()
                {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position,
                                            CharSequence text)
                    {
                        if (position == 0) requestScanTaskDelete(index);
                    }
                });
    }

    private void updateHeadNumber(float ScanQty1, float Qty1, float ScanQty2, float Qty2)
    {
        // With QtyDec 2, ScanQty1 3 and Qty1 10, this gives "已扫描(数量:3.00/10.00)".
        String countStr = String.format("已扫描(数量:%s/%s)", toCompanyStr(ScanQty1), toCompanyStr(Qty1));

        // The weight part is added only once detailLogBean is loaded and reports more than one
        // quantity.
        if (detailLogBean != null && detailLogBean.IsMultiQty == 1)
        {
            countStr += String.format("(重量:%s/%s)", toCompanyStr(ScanQty2), toCompanyStr(Qty2));
        }

        headView.tvOverCount.setText(countStr);
    }

    /**
     * Formats using the company's QtyDec decimal places. For example, QtyDec=2 gives the pattern
     * "0.00", so 3.5 becomes "3.50". QtyDec=0 gives an empty pattern, which prints a whole number.
     * Without a company config, this falls back to Float's toString, such as "3.5".
     */
    private String toCompanyStr(float value)
    {
        // Used as is when there is no company config.
        String str = String.valueOf(value);

        CompanyT companyT = UserConfig.getInstance().getCompanyConfig();

        if (companyT != null)
        {
            String d_str = "";

            // The loop adds "0." before the first digit. For example, QtyDec 3 builds "0.000", so
            // 3.14159 prints as "3.142" with DecimalFormat's default half-even rounding.
            for (int i = 0; i < companyT.QtyDec; i++)
            {
                if (i == 0) d_str = "0.";
                d_str += "0";
            }

            DecimalFormat decimalFormat = new DecimalFormat(d_str);
            str = decimalFormat.format(value);
        }

        return str;
    }

    /**
     * detailLogBean must already be loaded by the list request. Until it is, a code is ignored.
     */
    private void checkScanTask(String barCode)
    {
        // An empty code is dropped as well.
        if (!TextUtils.isEmpty(barCode) && detailLogBean != null)
        {
            this.barCode = barCode;

            // CheckMode 0 adds the scan with no server check; any other value sends a check
            // request first.
            if (detailLogBean.CheckMode == 0)
            {
                //不检查，只增加
                if (detailLogBean.AllowInputQty == 1)
                {
                    // The screen opens with 1 and 1; its result returns through onActivityResult
                    // case 100.
                    clickInputValue(detailLogBean.Qty1Name, detailLogBean.Qty2Name, "1", "1");
                }
                else
                {
                    requestScanTaskAdd(1, 1);
                }
            }
            else
            {
                requestScanTask(barCode);
            }
        }
    }

    private void clickInputValue(String title1, String title2, String qty1, String qty2)
    {
        ScanTaskInputActivity.InputHolder holder = new ScanTaskInputActivity.InputHolder();
        holder.content1 = qty1;
        holder.content2 = qty2;
        holder.title1 = title1;
        holder.title2 = title2;
        // The second quantity field appears only in multi-quantity mode.
        holder.showInput2 = (detailLogBean.IsMultiQty == 1);

        Bundle bundle1 = new Bundle();
        bundle1.putSerializable("bundle_bean", holder);
        // Request code 100 matches the first case in onActivityResult.
        StartUtils.GoForResult(this, ScanTaskInputActivity.class, bundle1, 100);
    }

    @OnClick(R.id.view_scan_task_detail_search_btn_scan)
    public void clickScan()
    {
        Intent intent = new Intent(getActivity(), ScanActivity.class);
        // The result comes back under the same key, as a string extra holding the code.
        intent.putExtra("key_from_scan_task", true);
        startActivityForResult(intent, RESULT_SCAN);
    }

    @OnClick(R.id.view_scan_task_detail_search_btn_clear)
    public void clickClearSearchContent(ImageView imgDelete)
    {
        searchView.setText("");
        // The parameter is the clear icon itself, hidden here together with the clearing.
        imgDelete.setVisibility(View.GONE);
        KeyBoardUtils.inputLose(getActivity(), searchView);
    }

    /**********************************************    网络请求    ***************************************************/

    private void requestScanTask(String barCode)
    {
        if (!TextUtils.isEmpty(barCode))
        {
            this.barCode = barCode;

            DialogUtils.get().showLoadDialog(getContext(), getString(R.string.dialog_loading));
            ScanTaskCheckOrder.Request request = new ScanTaskCheckOrder.Request();
            request.BarCode = barCode;
            // detailLogBean is read without a check; the only caller, checkScanTask, has already
            // ensured it is non-null.
            request.DocEntry = detailLogBean.DocEntry;
            request.LineNum = scanTaskDetailItem.LineNum;

            // The response comes back as a ScanTaskCheckOrder.Response event to
            // resultScanTaskCheck below.
            NetScanTaskControl.POST_CHECK_SCAN_ORDER_DETAIL(0, companyID, request);
        }
    }

    /**
     * When Scaned is 0, quantities are asked for if AllowInputQty is 1; otherwise the scan is added
     * with 1/1, as checkScanTask does without a check. When Scaned is not 0, the list is simply
     * reloaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultScanTaskCheck(ScanTaskCheckOrder.Response result)
    {
        // Closed before the result is checked, so failed responses close the dialog too.
        DialogUtils.get().closeLoadDialog();

        // A failed response or one with no items has no effect beyond closing the dialog.
        if (result.Code == 0 && result.Result != null && result.Result.Items != null && result.Result.Items.size() != 0)
        {
            ScanTaskDetailList.ScanTaskDetailItem scanBean = result.Result.Items.get(0);
            scanBean.BarCode = barCode;
            scanBean.ScanUserName = UserConfig.getInstance().getUserName();

            // Scaned 0 takes the same add-or-ask path as CheckMode 0 in checkScanTask.
            if (result.Result.Scaned == 0)
            {
                if (detailLogBean.AllowInputQty == 1)
                {
                    clickInputValue(detailLogBean.Qty1Name, detailLogBean.Qty2Name, "1", "1");
                }
                else
                {
                    requestScanTaskAdd(1, 1);
                }
            }
            else
            {
                // Any other Scaned value just reloads the list.
                requestScanTaskOverList();
            }
        }
    }


    /**********************************************    网络请求    ***************************************************/

    private void requestScanTaskOverList()
    {
        ScanTaskDetailLog.Request request = new ScanTaskDetailLog.Request();
        // Every scan record under the task line is fetched by its DocEntry and LineNum.
        request.DocEntry = scanTaskDetailItem.DocEntry;
        request.LineNum = scanTaskDetailItem.LineNum;

        NetScanTaskControl.POST_SCAN_ORDER_DETAIL_LOG(0, companyID, request);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultScanTaskOverList(ScanTaskDetailLog.Response result)
    {
        // Called on every response, success or failure, with the response code.
        RefreshLayoutUtils.refreshRecover(refreshLayout, result.Code);
        LogUtils.Solterel("返回数据:\n", result);

        if (result.Code == 0 && result.Result != null)
        {
            // Stored even when Items is null, which already enables scanning.
            detailLogBean = result.Result;

            if (result.Result.Items != null)
            {
                // The list is refilled in place so that the adapter keeps the same list object.
                datas.clear();
                datas.addAll(result.Result.Items);

                // Passes the quantity mode and labels that the adapter uses for its rows.
                adapter.setQtyName(result.Result.IsMultiQty, result.Result.Qty1Name, result.Result.Qty2Name);

                adapter.notifyDataSetChanged();

                updateHeadNumber(result.Result.ScanQty1, result.Result.Qty1, result.Result.ScanQty2, result.Result.Qty2);
            }
        }
    }

    private void requestScanTaskDelete(int position)
    {
        currPosition = position;

        DialogUtils.get().showLoadDialog(getContext(), getString(R.string.dialog_loading));
        ScanTaskDeleteDetailLog.Request request = new ScanTaskDeleteDetailLog.Request();
        request.DocEntry = scanTaskDetailItem.DocEntry;
        // LineNum identifies the scan record, and ParentLineNum identifies the task line.
        request.LineNum = datas.get(position).LineNum;
        request.ParentLineNum = scanTaskDetailItem.LineNum;
        NetScanTaskControl.POST_DELETE_SCAN_ORDER_DETAIL2(0, companyID, request);
    }

    /**
     * All three handlers share this name; EventBus picks the handler by the parameter's event
     * type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultScanTaskCheck(ScanTaskDeleteDetailLog.Response result)
    {
        DialogUtils.get().closeLoadDialog();

        if (result.Code == 0)
        {
            // After a delete the whole list is reloaded rather than the row being removed locally.
            requestScanTaskOverList();
        }
    }

    /**********************************************    扫描添加请求    ***************************************************/

    public void requestScanTaskAdd(float qtyNum, float qtyPackage)
    {
        DialogUtils.get().showLoadDialog(getContext(), getString(R.string.dialog_loading));
        ScanTaskAddDetailLog.Request request = new ScanTaskAddDetailLog.Request();
        request.DocEntry = scanTaskDetailItem.DocEntry;
        request.ParentLineNum = scanTaskDetailItem.LineNum;
        // Sends the code stored by the last checkScanTask call.
        request.BarCode = barCode;
        request.Qty1 = qtyNum;
        request.Qty2 = qtyPackage;
        NetScanTaskControl.POST_ADD_SCAN_ORDER_DETAIL_LOG(0, companyID, request);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultScanTaskCheck(ScanTaskAddDetailLog.Response result)
    {
        DialogUtils.get().closeLoadDialog();

        if (result.Code == 0 && result.Result != null && result.Result.Items != null)
        {
            // A successful add ends any pending retry.
            remberQTY1 = 0;
            remberQTY2 = 0;

            if (datas.size() > 0)
            {
                // New records go to the front so that the latest scan appears first.
                datas.addAll(0, result.Result.Items);
            }
            else
            {
                datas.addAll(result.Result.Items);
            }

            adapter.notifyDataSetChanged();

            updateHeadNumber(result.Result.ScanQty1, result.Result.Qty1, result.Result.ScanQty2, result.Result.Qty2);
        }
        else if (result.Code != 0 && remberQTY1 != 0 && remberQTY2 != 0)
        {
            // retry once with the remembered quantities
            requestScanTaskAdd(remberQTY1, remberQTY2);

            // The retry happens only when both remembered quantities are non-zero, that is, when
            // they came from the input screen. Entering 2 and 0.5 and failing once resends 2 and
            // 0.5. If the response event arrives after this method returns, both values are 0 by
            // then, so a second failure stops there.
            remberQTY1 = 0;
            remberQTY2 = 0;
        }
    }


    /**
     * Holder for the header row; it reuses the list row's ids along with the header's own search
     * view and count text.
     */
    class HolderView
    {
        @Bind(R.id.item_scan_task_detail_list_tv_1)
        TextView       tv1;
        @Bind(R.id.item_scan_task_detail_list_tv_2)
        TextView       tv2;
        @Bind(R.id.item_scan_task_detail_list_tv_3)
        TextView       tv3;
        @Bind(R.id.item_scan_task_detail_list_tv_remark)
        TextView       tvRemark;
        @Bind(R.id.view_scan_task_over_head_searchview)
        SearchView     headSearchView;
        @Bind(R.id.view_scan_task_over_head_tv_over)
        TextView       tvOverCount;
        @Bind(R.id.item_scan_task_detail_list_ll_count_parent)
        LinearLayout   llParent;
        @Bind(R.id.item_scan_task_detail_list_btn_arrow)
        ImageButton    btnArrow;
        @Bind(R.id.item_scan_task_detail_list_btn_delete)
        ImageButton    deleteScanBtn;

        public HolderView(View v)
        {
            // Has to run before the lines below, since every field stays null until it is bound.
            ButterKnife.bind(this, v);
            // The header hides the row's count section and its arrow.
            llParent.setVisibility(View.GONE);
            btnArrow.setVisibility(View.GONE);
            // Sets the Search IME action on a single-line input in the header filter.
            headSearchView.getEditInput().setImeOptions(EditorInfo.IME_ACTION_SEARCH);
            headSearchView.getEditInput().setSingleLine(true);
        }
    }
}
