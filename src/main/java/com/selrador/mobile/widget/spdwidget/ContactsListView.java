/*
 * Builds a ListView over the contacts list it shares with MasterDataContactsAdapter, and fills it
 * from an HTTP search whose reply arrives through the handler. The request searches by the
 * customer code. The handler then replaces the list with the items whose card code equals that
 * code exactly, or with all items when the code is empty. The refresh receiver is registered only
 * while the view is attached to a window, and it sends the same request again.
 */
package com.selrador.mobile.widget.spdwidget;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.selrador.mobile.activity.infor.CommonInformationActivity;
import com.selrador.mobile.adapter.MasterDataContactsAdapter;
import com.selrador.mobile.bean.others.MasterDataContacts;
import com.selrador.mobile.bean.others.MasterDataContactsItems;
import com.selrador.mobile.bean.others.MasterPostParam;
import com.selrador.mobile.bean.others.ReadPostForm;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.utils.UtilTool;

import java.util.ArrayList;
import java.util.List;

/**
 * The contacts page of a customer's work tabs: the customer's contacts (the contact search of the
 * app's server for the customer's code, postParams.CardCode, keeping the contacts of that
 * customer). A tap opens the contact's details. It loads again when contacts have been linked
 * (the broadcast "com.selrador.mobile.widget.spdwidget.ContactsListView").
 */
public class ContactsListView extends LinearLayout implements OAListViewInterface {

    public static final String ACTION_REFRESH = "com.selrador.mobile.widget.spdwidget.ContactsListView";
    private static final int WHAT_CONTACTS = 1;

    private final Activity context;
    private final ReadPostForm postParams;
    private final ListView listView;
    private final List<MasterDataContactsItems> contacts = new ArrayList<>();
    private final MasterDataContactsAdapter adapter;

    /**
     * Created without a Looper, so it runs on the thread that builds the view; the reply must
     * arrive as WHAT_CONTACTS with a MasterDataContacts object, and any other message is consumed
     * and ignored.
     */
    private final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == WHAT_CONTACTS && msg.obj instanceof MasterDataContacts) {
                // Cleared before filtering, so a reply with no items empties the page.
                contacts.clear();
                String cardCode = postParams == null ? null : postParams.CardCode;
                List<MasterDataContactsItems> items = ((MasterDataContacts) msg.obj).getItems();
                if (items != null) {
                    for (MasterDataContactsItems item : items) {
                        if (TextUtils.isEmpty(cardCode) || cardCode.equals(item.getCardCode())) {
                            contacts.add(item);
                        }
                    }
                }
                // The adapter is handed the same list object it received at construction, then
                // told to redraw.
                adapter.setList(contacts);
                adapter.notifyDataSetChanged();
            }
            return true;
        }
    });

    private final BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            getshowDataNow();
        }
    };

    public ContactsListView(Activity context, ReadPostForm postParams, Fragment workFragment, ViewPager viewPager) {
        super(context);
        this.context = context;
        this.postParams = postParams;
        setOrientation(VERTICAL);
        listView = new ListView(context);
        addView(listView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        adapter = new MasterDataContactsAdapter(context, contacts, new ArrayList<MasterDataContactsItems>(), listView);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Ignores positions beyond the contacts list.
                if (position < contacts.size()) {
                    UtilTool.openCommonInformation(ContactsListView.this.context, CommonInformationActivity.CONTACTS,
                            0, contacts.get(position), null);
                }
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Sent by the app itself only (CommonInformationActivity).
        if (android.os.Build.VERSION.SDK_INT >= 33) {
            // From API 33 the flagged overload is used, so the receiver is registered as not
            // exported.
            context.registerReceiver(refreshReceiver, new IntentFilter(ACTION_REFRESH), Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(refreshReceiver, new IntentFilter(ACTION_REFRESH));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; that case is ignored so detaching never fails.
        try {
            context.unregisterReceiver(refreshReceiver);
        } catch (IllegalArgumentException ignored) {
        }
    }

    @Override
    public void firstGetData() {
        getshowDataNow();
    }

    @Override
    public void getshowDataNow() {
        MasterPostParam param = new MasterPostParam();
        param.DataType = "All";
        // The card code is the search text, or empty when there is none; the handler later narrows
        // the reply to exact code matches.
        param.SearchText = postParams == null || postParams.CardCode == null ? "" : postParams.CardCode;
        param.PageSize = 0;
        param.CurrentPage = 1;
        param.OrderByType = 0;
        param.CardType = "";
        // The reply comes back to the handler under WHAT_CONTACTS; param is serialized with the
        // shared Gson instance.
        HttpClient.HttpType(handler, WHAT_CONTACTS, ReqParam.masterDataContactsSearch,
                UtilTool.getGsonInstance().toJson(param));
    }

    @Override
    public void setSelcetionTop() {
        // Scrolls back to the first contact.
        listView.setSelection(0);
    }
}
