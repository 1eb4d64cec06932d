/*
 * Loads every role once into roleAllList, which always stays the unfiltered source. The search box
 * builds filtered copies and hands them to the adapter through setList. Taps change roleSavedList,
 * which belongs to the caller and is also given to the adapter to draw the ticks. The caller hears
 * of each change through handler message 0 and can ask for a redraw through notifyByViews.
 */
package com.selrador.mobile.widget.spdwidget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selrador.mobile.R;
import com.selrador.mobile.adapter.ContactAdapter03T_OPRE;
import com.selrador.mobile.bean.others.SelectSendScopeActivity03Data;
import com.selrador.mobile.db.table.T_OUSI;
import com.selrador.mobile.db.utils.DbUtils;
import com.selrador.mobile.utils.DbUserUtils;

import java.util.ArrayList;
import java.util.List;

import jp.solterel.refreshlibrary.pullableview.PullableListView;

/**
 * The roles page of GeneralActivity's selection screen, the counterpart of DeptListView for
 * roles: a searchable list of the company's roles (T_OPRE). In "multi_choice" mode a tap ticks or
 * unticks a role and adds it to or removes it from roleSavedList (with isShowUsers, the role's
 * users instead), then sends message 0 to the handler; in "single_selection" mode a tap returns
 * the role to the calling screen as "chooseValueLists" under resultCode and finishes it.
 */
public class RoleListView extends LinearLayout implements GeneralInterface {
    private ContactAdapter03T_OPRE adapter;
    private EditText searchEditText;
    private ImageView ivClearText;
    private PullableListView mListView;
    private List<SelectSendScopeActivity03Data> roleAllList;

    public RoleListView(final Context context, final Handler handler,
                        final ArrayList<SelectSendScopeActivity03Data> roleSavedList, final String option,
                        final int resultCode, final boolean isShowUsers, Bundle bundle) {
        super(context);
        setOrientation(VERTICAL);
        inflate(context, R.layout.activity_general_contact_select_listview, this);
        findViewById(R.id.layoutContainer).setVisibility(View.VISIBLE);
        searchEditText = (EditText) findViewById(R.id.searchEditText);
        ivClearText = (ImageView) findViewById(R.id.ivClearText);
        mListView = (PullableListView) findViewById(R.id.content_view);
        // Pull-to-refresh is switched off because the roles come from the local database, not the
        // network.
        mListView.setIsCanRefresh(false);
        setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // Read only here, so roles added to the database later do not appear until the view is
        // rebuilt.
        roleAllList = DbUserUtils.getOPREData();
        // These are user signs to leave out when a role is expanded into its users. With no bundle
        // nothing is filtered.
        final ArrayList<Integer> filterUsers = bundle == null ? null : bundle.getIntegerArrayList("filter_users");
        adapter = new ContactAdapter03T_OPRE(context, roleAllList, roleSavedList);
        mListView.setAdapter(adapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item comes from the list the adapter is currently showing, which may be a
                // search result rather than roleAllList.
                SelectSendScopeActivity03Data t = (SelectSendScopeActivity03Data) mListView.getItemAtPosition(position);
                // A null item, or an option other than the two handled below, makes the tap do
                // nothing.
                if (t == null || option == null) {
                    return;
                }
                if ("multi_choice".equals(option)) {
                    ContactAdapter03T_OPRE.ViewHolderContactAdapter03T_OPRE holder =
                            (ContactAdapter03T_OPRE.ViewHolderContactAdapter03T_OPRE) view.getTag();
                    // The checkbox is toggled first, and its new state then decides whether the
                    // items are added or removed. That state is also stored in the adapter's
                    // static map under this row's position.
                    holder.cb_select_viewholdercontactadapter03t_opre.toggle();
                    boolean checked = holder.cb_select_viewholdercontactadapter03t_opre.isChecked();
                    ContactAdapter03T_OPRE.getIsSelected().put(position, checked);
                    List<SelectSendScopeActivity03Data> items = new ArrayList<>();
                    // For example, a role whose users have signs 5, 7 and 9, with filter_users
                    // [7], adds entries for 5 and 9 only.
                    if (isShowUsers) {
                        for (T_OUSI u : DbUtils.queryT_OUSI_GetUserByRoleName(t.getName())) {
                            if (filterUsers != null && filterUsers.contains(u.UserSign)) {
                                continue;
                            }
                            items.add(new SelectSendScopeActivity03Data(u.UserName, u.UserSign, u.DeptPath,
                                    u.Position, u.PinYinName, u.EMail));
                        }
                    } else {
                        items.add(t);
                    }
                    // Both contains and remove depend on the data class's equality. A tick never
                    // adds a duplicate, and an untick removes the first matching entry.
                    for (SelectSendScopeActivity03Data item : items) {
                        if (checked) {
                            if (!roleSavedList.contains(item)) {
                                roleSavedList.add(item);
                            }
                        } else {
                            roleSavedList.remove(item);
                        }
                    }
                    // Sent after every toggle, whether the role was ticked or unticked.
                    handler.sendEmptyMessage(0);
                } else if ("single_selection".equals(option)) {
                    // The result always holds exactly one role. The casts below require the
                    // context to be an Activity.
                    ArrayList<SelectSendScopeActivity03Data> chosen = new ArrayList<>();
                    chosen.add(t);
                    Intent data = new Intent();
                    data.putParcelableArrayListExtra("chooseValueLists", chosen);
                    ((Activity) context).setResult(resultCode, data);
                    ((Activity) context).finish();
                }
            }
        });

        ivClearText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                searchEditText.setText("");
            }
        });
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed and lower-cased, so the match ignores case and surrounding spaces. For
                // example, "sal" finds a role named "Sales" through the name, or a role whose
                // pinyin contains it.
                String content = s.toString().trim().toLowerCase();
                // The clear icon is visible only while there is search text.
                ivClearText.setVisibility(content.isEmpty() ? View.GONE : View.VISIBLE);
                if (content.isEmpty()) {
                    // Empty text restores the full list rather than a filtered copy.
                    adapter.setList(roleAllList);
                } else {
                    List<SelectSendScopeActivity03Data> found = new ArrayList<>();
                    for (SelectSendScopeActivity03Data r : roleAllList) {
                        String name = r.getName() == null ? "" : r.getName().toLowerCase();
                        String pinyin = r.getPinYinName() == null ? "" : r.getPinYinName().toLowerCase();
                        if (name.contains(content) || pinyin.contains(content)) {
                            found.add(r);
                        }
                    }
                    adapter.setList(found);
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void notifyByViews() {
        // Lets the owner redraw the ticks after changing roleSavedList itself.
        adapter.notifyDataSetChanged();
    }
}
