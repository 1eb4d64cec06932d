/*
 * Shows mail folder counts fetched from the server, and opens a folder list or the compose screen.
 * Each onResume sends a mailCategory request, and the result comes back to handler as message 1.
 * The handler stores the items in a reused EmailCategoryResult and, when its ErrorCode is 0,
 * changCountText redraws every count view. emailWork turns the tapped view into a folder code, and
 * those codes match the Code values that changCountText reads for the same-named views.
 */
package com.selrador.mobile.activity.email;

import com.selrador.mobile.EmailWriteActivity;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

import com.selrador.mobile.R;
import com.selrador.mobile.activity.BaseActivity;
import com.selrador.mobile.bean.others.CategoriesItems;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.HttpParse;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.widget.spdwidget.SpdTextView;

import java.util.List;

public class EmailActivity extends BaseActivity {

    RelativeLayout weidu_relate;
    RelativeLayout shoujian_relate;

    SpdTextView weidu_nmuber;
    SpdTextView shoujian_nmuber;
    SpdTextView caogao_nmuber;
    SpdTextView hassend_nmuber;
    SpdTextView rubbish_nmuber;
    SpdTextView sendbox_nmuber;

    // TextView
    SpdTextView tv_caogao;
    SpdTextView tv_hassend;
    SpdTextView tv_rubbish;
    SpdTextView tv_sendbox;

    /**
     * Created on the first response and reused afterwards; each response replaces its items.
     */
    HttpParse.EmailCategoryResult cateGoryResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email);
        findViewById();
    }

    @Override
    protected void onResume() {
        // Sent on every resume, so the counts refresh on return from the list or compose screens;
        // the reply arrives at handler with what equal to 1.
        HttpClient.HttpType(handler, 1, ReqParam.mailCategory);
        super.onResume();
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Unchecked cast: it assumes the HTTP layer puts a List of CategoriesItems in
                    // msg.obj for what 1.
                    List<CategoriesItems> Items = (List<CategoriesItems>) msg.obj;
                    if (cateGoryResult == null) {
                        cateGoryResult = new HttpParse.EmailCategoryResult();
                    }
                    cateGoryResult.setItems(Items);
                    // changCountText runs only when ErrorCode is 0; any other value leaves the
                    // previous counts on screen.
                    if (cateGoryResult != null && cateGoryResult.ErrorCode == 0) {
                        changCountText();
                    }
                    break;
            }
            return true;
        }
    });

    /**
     * Must run after setContentView in onCreate, because the lookups search the inflated layout;
     * an id missing from it yields null and fails later in changCountText.
     */
    private void findViewById() {
        weidu_relate = (RelativeLayout) findViewById(R.id.weidu_relate);
        shoujian_relate = (RelativeLayout) findViewById(R.id.shoujian_relate);

        weidu_nmuber = (SpdTextView) findViewById(R.id.weidu_nmuber);
        shoujian_nmuber = (SpdTextView) findViewById(R.id.shoujian_nmuber);
        caogao_nmuber = (SpdTextView) findViewById(R.id.caogao_nmuber);
        hassend_nmuber = (SpdTextView) findViewById(R.id.hassend_nmuber);
        rubbish_nmuber = (SpdTextView) findViewById(R.id.rubbish_nmuber);
        sendbox_nmuber = (SpdTextView) findViewById(R.id.sendbox_nmuber);
        tv_caogao = (SpdTextView) findViewById(R.id.tv_caogao);
        tv_hassend = (SpdTextView) findViewById(R.id.tv_hassend);
        tv_rubbish = (SpdTextView) findViewById(R.id.tv_rubbish);
        tv_sendbox = (SpdTextView) findViewById(R.id.tv_sendbox);
    }

    public void emailWork(View v) {
        Intent intent = new Intent(EmailActivity.this, EmailListActivity.class);
        // Starts at 0, so an unmatched view id opens the same list as email_caogao.
        int categor = 0;
        switch (v.getId()) {
            case R.id.email_caogao:
                categor = 0;
                break;
            // weidu and email_receive both map to 3, the code for which changCountText fills
            // shoujian_nmuber.
            case R.id.weidu:
                categor = 3;
                break;
            case R.id.email_sendbox:
                categor = 1;
                break;
            case R.id.email_hassend:
                categor = 2;
                break;
            case R.id.email_rubbish:
                categor = 4;
                break;
            case R.id.email_receive:
                categor = 3;
                break;
            default:
                break;
        }
        intent.putExtra("categor", categor);
        startActivity(intent);
    }

    public void write(View v) {
        Intent intent = new Intent(EmailActivity.this, EmailWriteActivity.class);
        startActivity(intent);
    }

    public void back(View v) {
        this.finish();
    }

    protected void changCountText() {
        // Everything is reset first, so a folder whose count fell to 0 or that is missing from the
        // response loses its old number; weidu_relate is hidden here and no case below shows it
        // again.
        weidu_relate.setVisibility(View.GONE);
        shoujian_relate.setVisibility(View.GONE);
        caogao_nmuber.setText("");
        sendbox_nmuber.setText("");
        hassend_nmuber.setText("");
        rubbish_nmuber.setText("");
        tv_caogao.setText(EmailActivity.this.getString(R.string.cao_gao_xiang));
        tv_sendbox.setText(EmailActivity.this.getString(R.string.wei_fa));
        tv_hassend.setText(EmailActivity.this.getString(R.string.hand_send));
        tv_rubbish.setText(EmailActivity.this.getString(R.string.rubbish));
        for (int i = 0; i < cateGoryResult.getItems().size(); i++) {
            CategoriesItems categoriesItems = cateGoryResult.getItems().get(i);
            // Zero counts are skipped, so a folder at 0 keeps the cleared text set above. For
            // example, Code 0 with Count 5 gives "5" and a label followed by
            // "(5)".
            if (categoriesItems.Count > 0) {
                // Codes outside 0 to 4 are ignored. Code 3 only reveals shoujian_relate and sets
                // its number, with no label carrying the count.
                switch (categoriesItems.Code) {
                    case 0:
                        caogao_nmuber.setText(String.valueOf(categoriesItems.Count));
                        tv_caogao.setText(EmailActivity.this.getString(R.string.cao_gao_xiang) + "(" + categoriesItems.Count + ")");
                        break;
                    case 1:
                        sendbox_nmuber.setText(String.valueOf(categoriesItems.Count));
                        tv_sendbox.setText(EmailActivity.this.getString(R.string.wei_fa) + "(" + categoriesItems.Count + ")");
                        break;
                    case 2:
                        hassend_nmuber.setText(String.valueOf(categoriesItems.Count));
                        tv_hassend.setText(EmailActivity.this.getString(R.string.hand_send) + "(" + categoriesItems.Count + ")");

                        break;
                    case 3:
                        shoujian_relate.setVisibility(View.VISIBLE);
                        shoujian_nmuber.setText(String.valueOf(categoriesItems.Count));
                        break;
                    case 4:
                        rubbish_nmuber.setText(String.valueOf(categoriesItems.Count));
                        tv_rubbish.setText(EmailActivity.this.getString(R.string.rubbish) + "(" + categoriesItems.Count + ")");
                        break;

                }
            }
        }
    }
}
