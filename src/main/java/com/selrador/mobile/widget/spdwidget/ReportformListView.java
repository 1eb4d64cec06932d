/*
 * Shows a customer's year report in a single ListView that starts empty and is filled later.
 * getshowDataNow sends the report request through HttpClient with the handler and WHAT_REPORT. The
 * handler's callback then hands the result's items to the adapter and redraws the list.
 * firstGetData and getshowDataNow trigger the same request, so each call reloads the whole report.
 */
package com.selrador.mobile.widget.spdwidget;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.selrador.mobile.adapter.ReportFormListAdapter;
import com.selrador.mobile.bean.others.ReadPostForm;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.HttpParse.VisitYearReportResult;
import com.selrador.mobile.http.ReqParam;

/**
 * The year report page of the work tabs: for the customer of the page (post.CardCode), each
 * year's colleagues with their monthly counts of leave, sign-ins, logs and commands
 * (ReportFormListAdapter), from ReqParam.oaUserYearReport. It loads when first shown.
 */
public class ReportformListView extends LinearLayout implements OAListViewInterface {

    private static final int WHAT_REPORT = 1;

    private final ReadPostForm post;
    private final ListView listView;
    private final ReportFormListAdapter adapter;

    /**
     * Built while the view is constructed, so it runs on the looper of the thread that creates the
     * view. It returns true for every message, so messages it does not use are still consumed.
     */
    private final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // A reply whose obj is not a VisitYearReportResult, or that has another what, leaves
            // the list showing its current rows.
            if (msg.what == WHAT_REPORT && msg.obj instanceof VisitYearReportResult) {
                adapter.setItems(((VisitYearReportResult) msg.obj).getItems());
                adapter.notifyDataSetChanged();
            }
            return true;
        }
    });

    public ReportformListView(Activity context, ReadPostForm post) {
        super(context);
        this.post = post;
        setOrientation(VERTICAL);
        listView = new ListView(context);
        addView(listView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The adapter gets the card code, or null when the view has no post.
        adapter = new ReportFormListAdapter(context, post == null ? null : post.CardCode);
        listView.setAdapter(adapter);
    }

    @Override
    public void firstGetData() {
        getshowDataNow();
    }

    @Override
    public void getshowDataNow() {
        // A missing post or card code sends an empty string rather than null.
        String cardCode = post == null || post.CardCode == null ? "" : post.CardCode;
        HttpClient.HttpType(handler, WHAT_REPORT, ReqParam.oaUserYearReport, cardCode);
    }

    @Override
    public void setSelcetionTop() {
        // Scrolls back to the first row without reloading.
        listView.setSelection(0);
    }
}
