/*
 * Searches banks by text and returns the chosen row to the caller. Typing resets paging and asks
 * for page 1, a load-more gesture asks for the next page, and both go through requestBank. The
 * reply arrives on MyHandler, which hands a successful page to receiveBankBean. CurrentPage,
 * SearchText and isLoadMore are the shared state that decides what is requested and whether the
 * reply replaces or extends the list.
 */
package com.selrador.mobile.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.activity.BaseActivity;
import com.selrador.mobile.adapter.pay.SearchBankAdapter;
import com.selrador.mobile.bean.pay.SearchBankBean;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.utils.ViewTool;
import com.quadatra.widget.searchview.SearchInputView;

import java.lang.ref.WeakReference;
import java.util.List;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @category 搜索银行
 */
public class PaySearchBankActivity extends BaseActivity{

    /**
     * Extra key under which the tapped SearchBankBean.Items goes back in the result intent.
     */
    public static final String KEY_BANK_BEAN = "key_bank_bean";

    @Bind(R.id.activity_pay_search_bank_searchInputView)
    SearchInputView searchInputView;
    @Bind(R.id.activity_pay_search_bank_pullToRefreshLayout)
    PullToRefreshLayout pullToRefreshLayout;
    @Bind(R.id.activity_pay_search_bank_pullableListView)
    PullableListView listView;

    private SearchBankAdapter searchBankAdapter;

    private int CurrentPage = 1;
    private String SearchText = "";
    /**
     * True when the latest request came from load-more; it picks append versus replace, ends the
     * footer and allows the page rollback.
     */
    private boolean isLoadMore;

    private static final int KEY_REQUEST_BANK = 0;

    private MyHandler myHandler;

    /**
     * Holds the activity only weakly, so a reply arriving after the activity has been collected is
     * dropped instead of touching it.
     */
    private static class MyHandler extends Handler{

        private WeakReference<PaySearchBankActivity> weakReference;

        private MyHandler(PaySearchBankActivity activity){
            weakReference = new WeakReference<PaySearchBankActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            PaySearchBankActivity activity = weakReference.get();
            if (activity == null || msg == null){
                return;
            }
            switch (msg.what) {
                case KEY_REQUEST_BANK:
                    // The footer is ended before the status is checked, so it stops whether or not
                    // the page loaded; arg1 is passed along to it.
                    if (activity.isLoadMore){
                        ViewTool.loadMoreEnd(activity.pullToRefreshLayout, msg.arg1);
                    }
                    // arg1 carries the HTTP status; only 200 updates the list, other statuses show
                    // nothing, and a failed later page is requested again on the next load-more.
                    if (msg.arg1 == 200) {
                        if (msg.obj != null) {
                            SearchBankBean searchBankBean = (SearchBankBean) msg.obj;
                            activity.receiveBankBean(searchBankBean);
                        } else {
                            // A 200 reply with no body means nothing more to show; the toast
                            // appears only on load-more, and a fresh search with no body leaves
                            // the list as it was.
                            if (activity.isLoadMore){
                                Toast.makeText(activity, "没有更多数据了", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else if (activity.isLoadMore && activity.CurrentPage > 1) {
                        activity.CurrentPage--;
                    }
                    break;
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_search_bank);
        ButterKnife.bind(this);
        myHandler = new MyHandler(this);
        searchBankAdapter = new SearchBankAdapter(this);
        listView.setAdapter(searchBankAdapter);
        listView.setIsCanRefresh(false);
        listView.setIsCanLoad(true);
        setClickListener();
        setSearchListener();
        setRefreshListener();
    }

    private void setClickListener(){
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SearchBankBean.Items item = searchBankAdapter.getItem(position);
                Intent intent = new Intent();
                intent.putExtra(KEY_BANK_BEAN, item);
                // The caller reads the row from KEY_BANK_BEAN in its result; the cancel button
                // finishes without setting a result.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    private void setSearchListener(){
        searchInputView.setSearchListener(new SearchInputView.onSearchListener() {
            @Override
            public void onTextChanged(String text) {
                // Clearing the box empties the visible list without a request; SearchText and
                // CurrentPage keep their last values.
                if (TextUtils.isEmpty(text)){
                    List<SearchBankBean.Items> bankList = searchBankAdapter.getData();
                    if (bankList != null && bankList.size() > 0){
                        bankList.clear();
                        searchBankAdapter.notifyDataSetChanged();
                    }
                }else {
                    SearchText = text;
                    CurrentPage = 1;
                    // Each new non-empty text starts from page 1 in replace mode, so its reply
                    // overwrites whatever earlier query was shown.
                    isLoadMore = false;
                    requestBank();
                }

            }

            @Override
            public void onClickCancel() {
                finish();
            }
        });
    }

    private void setRefreshListener(){
        pullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            // Left empty, so only typing and load-more request data.
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {

            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // The page advances before the request: from page 3 this asks for 4, and a non-200
                // reply sets it back to 3, so the next gesture asks for 4 again.
                isLoadMore = true;
                CurrentPage ++;
                requestBank();
            }
        });
    }

    private void requestBank(){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CurrentPage", CurrentPage);
            jsonObject.put("SearchText", SearchText);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sends a body such as {"CurrentPage":1,"SearchText":"abc"}; the reply comes back to
        // myHandler tagged KEY_REQUEST_BANK.
        HttpClient.HttpType(myHandler, KEY_REQUEST_BANK, ReqParam.Pay_Search_Bank, jsonObject.toString());
    }

    /**
     * Replaces on a fresh search and appends on load-more, judged by isLoadMore when the reply is
     * handled.
     */
    private void receiveBankBean(SearchBankBean searchBankBean){
        if (isLoadMore){
            searchBankAdapter.addData(searchBankBean.Items);
        }else {
            searchBankAdapter.setData(searchBankBean.Items);
        }
    }

    /**
     * Opens the screen for a result under the caller's requestCode; RESULT_OK with KEY_BANK_BEAN
     * comes back when a row is tapped.
     */
    public static void startActivity(Activity activity, int requestCode){
        Intent intent = new Intent(activity, PaySearchBankActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }
}
