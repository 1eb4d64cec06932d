/*
 * Builds a ListView of colleagues from the IM manager's recent conversations, looking each one up
 * by user sign in the local user table. initData clears and rebuilds the users list, then notifies
 * the adapter. It runs in the constructor, in firstGetData, and through getshowDataNow, which
 * moves it to the UI thread when the context is an Activity. A tap goes to the forward listener
 * when one has been set, and opens the chat otherwise.
 */
package com.selrador.mobile.widget.spdwidget;

import android.app.Activity;
import android.content.Context;
import android.support.v4.widget.SlidingPaneLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.selrador.mobile.bean.RecentContacts;
import com.selrador.mobile.bean.RecentContactsReturn;
import com.selrador.mobile.db.table.T_OUSI;
import com.selrador.mobile.interfaces.OnSelectForwardClickListener;
import com.selrador.mobile.utils.DbUserUtils;
import com.selrador.mobile.utils.UserImage;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.ywim.imManager.IMYMConversationsManager;
import com.selrador.mobile.ywim.utils.ImUtils.ImSkipPageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The "recent contacts" page of the contacts screen: the colleagues the user has chatted with one
 * to one (the IM's private conversations that belong to a known colleague). A tap opens the chat
 * with that colleague, or, when the page serves to pick a forward target, hands the colleague to
 * the forward listener.
 */
public class RecentContactsListView extends LinearLayout implements OAListViewInterface, OnSelectForwardClickListener {

    private final Context context;
    private final ListView listView;
    private final List<T_OUSI> users = new ArrayList<>();
    private final ContactsAdapter adapter = new ContactsAdapter();
    /**
     * Null until setListener is called; while it is null, taps open a chat instead of forwarding.
     */
    private OnSelectForwardClickListener selectForwardClickListener;

    public RecentContactsListView(Context context, SlidingPaneLayout mSlide) {
        super(context);
        this.context = context;
        setOrientation(VERTICAL);
        setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        listView = new ListView(context);
        listView.setAdapter(adapter);
        addView(listView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                T_OUSI user = users.get(position);
                if (selectForwardClickListener != null) {
                    // Forwarding passes the IM user id with an empty name.
                    selectForwardClickListener.clickForwardUser(user.ImUserId, "");
                } else {
                    ImSkipPageUtils.goToChattingActivity(RecentContactsListView.this.context, user.UserSign);
                }
            }
        });
        initData();
    }

    private void initData() {
        users.clear();
        try {
            RecentContactsReturn recent = IMYMConversationsManager.getInstance().getRecentContactsReturn();
            if (recent != null && recent.getItems() != null) {
                for (RecentContacts c : recent.getItems()) {
                    T_OUSI user = DbUserUtils.getUserByUserSign(c.UserSign);
                    // Signs with no local user are skipped, and contains (so T_OUSI's equals)
                    // drops repeats, keeping each user at its first place in the recent list.
                    if (user != null && !users.contains(user)) {
                        users.add(user);
                    }
                }
            }
        } catch (Exception e) {
            // No IM session yet: the page stays empty.
            e.printStackTrace();
        }
        // Reached even after an exception, with whatever users were added before it, so the list
        // always redraws.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void firstGetData() {
        initData();
    }

    @Override
    public void getshowDataNow() {
        // Adapter changes belong on the UI thread, so an Activity context posts the reload there;
        // any other context reloads on the calling thread.
        if (context instanceof Activity) {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    initData();
                }
            });
        } else {
            initData();
        }
    }

    @Override
    public void setSelcetionTop() {
        listView.setSelection(0);
    }

    /**
     * Does nothing here; forwarding goes through the listener given to setListener.
     */
    @Override
    public void clickForwardUser(String empID, String userName) {
    }

    @Override
    public void setListener(OnSelectForwardClickListener mListener) {
        this.selectForwardClickListener = mListener;
    }

    private class ContactsAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return users.size();
        }

        @Override
        public Object getItem(int position) {
            return users.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LinearLayout row;
            // A recycled row is taken to be one built below, with the image at child 0 and a
            // vertical text column at child 1; the index lookups further down rely on that.
            if (convertView instanceof LinearLayout) {
                row = (LinearLayout) convertView;
            } else {
                // Built once per new row: 10dp padding, a 40dp square avatar, and a column holding
                // the name and then the dept path that takes the remaining width.
                row = new LinearLayout(context);
                row.setOrientation(HORIZONTAL);
                row.setGravity(Gravity.CENTER_VERTICAL);
                int pad = UtilTool.dip2px(context, 10);
                row.setPadding(pad, pad, pad, pad);
                int size = UtilTool.dip2px(context, 40);
                row.addView(new ImageView(context), new LinearLayout.LayoutParams(size, size));
                LinearLayout texts = new LinearLayout(context);
                texts.setOrientation(VERTICAL);
                texts.setPadding(pad, 0, 0, 0);
                texts.addView(new TextView(context));
                texts.addView(new TextView(context));
                row.addView(texts, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
            T_OUSI user = users.get(position);
            // The avatar is loaded into the row's image by the user's sign.
            UserImage.getUserImage((ImageView) row.getChildAt(0), user.UserSign);
            // The first text shows the name, and the second shows the dept path, or empty when it
            // is null.
            LinearLayout texts = (LinearLayout) row.getChildAt(1);
            ((TextView) texts.getChildAt(0)).setText(user.UserName);
            ((TextView) texts.getChildAt(1)).setText(user.DeptPath == null ? "" : user.DeptPath);
            return row;
        }
    }
}
