/*
 * Fetches the industry list from the server, shows it in a single-choice ListView with the current
 * one ticked, and returns the tapped entry. onCreate reads the current code, builds the list and
 * starts the request. The handler receives the reply and passes it to show. show fills industries
 * and the visible names in the same order, so a click position indexes straight into industries.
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
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.selrador.mobile.bean.pay.IndustryListBean;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;

import java.util.ArrayList;
import java.util.List;

/**
 * 所属行业: the industries a merchant account can be filed under (ReqParam.Pay_Industry_List), the
 * current one ticked. The chosen industry goes back as "KEY_INDUSTRY_BEAN" (IndustryListBean) in a
 * RESULT_OK.
 */
public class PayIndustryListActivity extends Activity {

    public static final String KEY_INDUSTRY_BEAN = "KEY_INDUSTRY_BEAN";
    /**
     * Private extra key; only startActivity writes it, and onCreate reads it back into
     * currentCode.
     */
    private static final String KEY_CURRENT_CODE = "key_industry_code";
    private static final int WHAT_LIST = 1;

    private ListView listView;
    private final List<IndustryListBean> industries = new ArrayList<>();
    private String currentCode;

    /** Opens the list for a result under requestCode; currentCode is the industry chosen so far. */
    public static void startActivity(Activity activity, int requestCode, String currentCode) {
        Intent intent = new Intent(activity, PayIndustryListActivity.class);
        intent.putExtra(KEY_CURRENT_CODE, currentCode);
        // The result arrives in the caller's onActivityResult under requestCode. A null or empty
        // currentCode leaves every row unticked.
        activity.startActivityForResult(intent, requestCode);
    }

    private final Handler handler = new Handler(new Handler.Callback() {
        @SuppressWarnings("unchecked")
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == WHAT_LIST) {
                // Anything that is not a List, including null, is treated as a failure. The cast
                // is unchecked: the elements are taken as IndustryListBean without a check.
                if (msg.obj instanceof List) {
                    show((List<IndustryListBean>) msg.obj);
                } else {
                    Toast.makeText(PayIndustryListActivity.this, "获取行业列表失败", Toast.LENGTH_SHORT).show();
                }
            }
            // Returning true marks every message as handled; messages with other what values are
            // ignored.
            return true;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("所属行业");
        currentCode = getIntent().getStringExtra(KEY_CURRENT_CODE);
        listView = new ListView(this);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        setContentView(listView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent data = new Intent();
                // position is valid for industries because show adds each bean and its name
                // together and skips nulls in both.
                data.putExtra(KEY_INDUSTRY_BEAN, industries.get(position));
                setResult(RESULT_OK, data);
                finish();
            }
        });
        // The reply comes back to handler as a WHAT_LIST message.
        HttpClient.HttpType(handler, WHAT_LIST, ReqParam.Pay_Industry_List);
    }

    private void show(List<IndustryListBean> list) {
        // Clearing first keeps industries in step with the new adapter if show runs more than
        // once.
        industries.clear();
        List<String> names = new ArrayList<>();
        int checked = -1;
        for (IndustryListBean b : list) {
            if (b == null) {
                continue;
            }
            // checked is the index the bean will have in industries, not its index in list, so
            // skipped nulls don't shift it. For example, with list [null, A, B] and currentCode
            // equal to B's Code, checked is 1. If several beans match, the last one wins.
            if (!TextUtils.isEmpty(currentCode) && currentCode.equals(b.Code)) {
                checked = industries.size();
            }
            industries.add(b);
            names.add(b.Name);
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, names));
        // A value of -1 means there was no match or no current code, so nothing is ticked.
        if (checked >= 0) {
            listView.setItemChecked(checked, true);
        }
    }
}
