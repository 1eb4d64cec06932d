/*
 * Shows either the department list or the role list, read from the local database, and lets the
 * user add, rename or swipe-delete entries. The isDept flag is fixed in onCreate from the intent
 * or the saved state, and it picks which of the two lists every adapter call, click and delete
 * uses. A delete goes to the server while the row waits in deleteItem. When the handler sees a 200
 * reply, it removes the matching local row by name and starts a dept or role sync on the same
 * handler. Handler messages 4 and 5 reload the dept or role list from the database and refresh the
 * adapter.
 */
package com.selrador.mobile.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.activity.BaseActivity;
import com.selrador.mobile.activity.selectuser.AddDeptOrRoleActivity;
import com.selrador.mobile.adapter.SpdBaseAdapter;
import com.selrador.mobile.bean.others.SelectSendScopeActivity03Data;
import com.selrador.mobile.db.table.T_OCDP;
import com.selrador.mobile.db.table.T_OPRE;
import com.selrador.mobile.db.utils.DbfEngine;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.synchronize.DeptDataSync;
import com.selrador.mobile.synchronize.RoleDataSync;
import com.selrador.mobile.utils.DbUserUtils;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.utils.ViewTool;
import com.selrador.mobile.widget.spdwidget.SpdTextView;

import java.util.ArrayList;
import java.util.List;

import jp.solterel.refreshlibrary.swipelistview.SwipeMenu;
import jp.solterel.refreshlibrary.swipelistview.SwipeMenuCreator;
import jp.solterel.refreshlibrary.swipelistview.SwipeMenuListView;

import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

public class SettingDeptOrRoleListActivity extends BaseActivity {

    private SwipeMenuListView mListView;
    private MyAdapter adapter;
    private ImageButton create_dept;
    private Activity context;
    /**
     * True for departments and false for roles; it defaults to false when the intent carries no
     * isDept extra.
     */
    private boolean isDept;
    private SpdTextView tv_title;
    /**
     * Only the list that matches isDept is loaded in onCreate, so the other one stays empty for
     * the life of the screen.
     */
    private List<SelectSendScopeActivity03Data> list_ocdp = new ArrayList<SelectSendScopeActivity03Data>();
    private List<SelectSendScopeActivity03Data> list_opre = new ArrayList<SelectSendScopeActivity03Data>();
    /**
     * Holds the row whose delete request is in flight, because the server reply arrives later in
     * the handler, which needs its name to delete the local row.
     */
    private SelectSendScopeActivity03Data deleteItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_dept_list_activity);
        context = this;
        // A fresh start reads the mode from the intent, while a recreation reads it from the
        // bundle that onSaveInstanceState wrote under the same key, so the screen keeps its mode.
        if (null == savedInstanceState) {

            isDept = getIntent().getBooleanExtra("isDept", false);
        } else {

            isDept = savedInstanceState.getBoolean("isDept");
        }
        mListView = (SwipeMenuListView) findViewById(R.id.listView);
        SwipeMenuCreator creator = ViewTool.getCreatorDelete(context);
        mListView.setMenuCreator(creator);
        create_dept = (ImageButton) findViewById(R.id.btn_right);
        tv_title = (SpdTextView) findViewById(R.id.tv_title);
        if (isDept) {

            list_ocdp = DbUserUtils.getOCDPData();
            tv_title.setText(UtilTool.replaceDeptAndRole(getString(R.string.dept)));
        } else {

            list_opre = DbUserUtils.getOPREData();
            tv_title.setText(UtilTool.replaceDeptAndRole(getString(R.string.role)));
        }

        create_dept.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The add screen gets the same mode flag, so it creates a department or a role to
                // match this list.
                Intent intent = new Intent(context, AddDeptOrRoleActivity.class);
                intent.putExtra("isDept",isDept);
                startActivityForResult(intent, 1);
            }
        });

        adapter = new MyAdapter();
        mListView.setAdapter(adapter);
        mListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {

                // Index 0 is the only swipe-menu entry handled, as a delete; the item name is sent
                // as a JSON string, and what codes 110 and 111 tell the handler which local table
                // to clean up.
                switch (index) {
                    case 0:
                        // delete

                        if (isDept) {
                            deleteItem = list_ocdp.get(position);
                            HttpClient.HttpType(handler, 110, ReqParam.baseDataDeleteDept, UtilTool.getGsonInstance().toJson(deleteItem.getName()));

                        } else {
                            deleteItem = list_opre.get(position);
                            HttpClient.HttpType(handler, 111, ReqParam.baseDataDeleteRole, UtilTool.getGsonInstance().toJson(deleteItem.getName()));
                        }

                        break;
                }
                return false;
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                // The rename screen gets the entry's current name together with the mode flag.
                Intent intent = new Intent(context, SettingChangeDeptOrRoleActivity.class);
                String oldName = "";
                if (isDept) {
                    SelectSendScopeActivity03Data data = list_ocdp.get(position);
                    oldName = data.getName();
                } else {
                    SelectSendScopeActivity03Data data = list_opre.get(position);
                    oldName = data.getName();
                }
                intent.putExtra("oldName", oldName);
                intent.putExtra("isDept", isDept);
                startActivityForResult(intent, 1);
            }
        });
    }

    class MyAdapter extends SpdBaseAdapter {

        @Override
        public int getCount() {

            // The adapter keeps no data of its own: each call reads whichever list field isDept
            // selects, so reassigning that field and calling notifyDataSetChanged is enough to
            // show new rows.
            return isDept ? list_ocdp.size() : list_opre.size();
        }

        @Override
        public Object getItem(int position) {

            return isDept ? list_ocdp.get(position) : list_opre.get(position);
        }

        @Override
        public long getItemId(int position) {

            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = View.inflate(getApplicationContext(),
                        R.layout.view_setting_dept_or_role_list_item, null);
                // The holder attaches itself to the view with setTag in its constructor, so the
                // new instance is not lost and getTag below returns it for both new and recycled
                // rows.
                new ViewHolder(convertView);
            }
            ViewHolder holder = (ViewHolder) convertView.getTag();
            String name = "";
            if (isDept) {
                SelectSendScopeActivity03Data data = list_ocdp.get(position);
                name = data.getName();
            } else {
                SelectSendScopeActivity03Data data = list_opre.get(position);
                name = data.getName();
            }
            holder.tv_name.setText(name);

            // The background is set on every bind, so recycled rows also get the selector.
            convertView.setBackgroundResource(R.drawable.selector_list_bg);
            return convertView;
        }

        class ViewHolder {

            TextView tv_name;

            public ViewHolder(View view) {
                this.tv_name = (TextView) view.findViewById(R.id.tv_roll_name);
                view.setTag(this);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only the result code matters here: 3 starts a department sync and 4 a role sync, both
        // reporting to the same handler; any other code, such as RESULT_CANCELED (0), leaves the
        // list unchanged.
        if (resultCode == 3) {
            new DeptDataSync(handler);
        }
        if (resultCode == 4) {
            new RoleDataSync(handler);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

        outState.putBoolean("isDept", isDept);
        super.onSaveInstanceState(outState);
    }

    /**
     * Receives both the HTTP delete replies and the sync messages; returning true marks each
     * message as handled.
     */
    Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {

            switch (msg.what) {
                case 110:
                    // arg1 carries the reply status; only 200 leads to a local delete and a
                    // resync, and any other status leaves the database and the list as they were.
                    if (msg.arg1 == 200) {
                        if (deleteItem != null) {
                            try {
                                // Rows are matched on DeptName equal to the deleted item's name,
                                // so every local department row with that name is removed.
                                DbfEngine.getInstance().delete(T_OCDP.class, WhereBuilder.b("DeptName", "=", deleteItem.getName()));
                            } catch (DbException e) {
                                e.printStackTrace();
                            }
                        }
                        new DeptDataSync(handler);
                    }
                    break;

                case 111:
                    if (msg.arg1 == 200) {
                        if (deleteItem != null) {
                            try {
                                // Role rows are matched on RoleName the same way.
                                DbfEngine.getInstance().delete(T_OPRE.class, WhereBuilder.b("RoleName", "=", deleteItem.getName()));
                            } catch (DbException e) {
                                e.printStackTrace();
                            }
                        }
                        new RoleDataSync(handler);
                    }
                    break;
                case 4:
                    // Message 4 reloads departments from the database into a new list object; the
                    // adapter reads the field on each call, so it sees the new list after the
                    // notify.
                    list_ocdp.clear();
                    list_ocdp = DbUserUtils.getOCDPData();
                    adapter.notifyDataSetChanged();
                    break;

                case 5:
                    // Message 5 does the same for roles.
                    list_opre.clear();
                    list_opre = DbUserUtils.getOPREData();
                    adapter.notifyDataSetChanged();
                    break;
            }
            return true;
        }
    });

    public void back(View view) {
        // Closes the screen without setting a result.
        finish();
    }
}
