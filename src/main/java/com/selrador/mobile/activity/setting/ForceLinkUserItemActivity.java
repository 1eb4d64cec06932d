/*
 * Shows and edits the list of users force-linked to the user whose sign arrives in the "usersign"
 * extra. onCreate wires the swipe list and builds a fixed set of order entries. onResume asks the
 * server for the current links, and the handler's what 1 reply replaces Items and refreshes the
 * adapter. Adding goes through CommonSelectUserActivity and onActivityResult into determinAdd, and
 * swiping a row deletes it. Both send a what 2 request whose reply schedules a reload one second
 * later. Items, orders and usersign are shared by the list callbacks, the adapter and the handler.
 */
package com.selrador.mobile.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.selrador.mobile.R;
import com.selrador.mobile.activity.BaseActivity;
import com.selrador.mobile.activity.common.CommonSelectUserActivity;
import com.selrador.mobile.activity.infor.PersonalInformationDetailsActivity;
import com.selrador.mobile.activity.selectthings.ChoseOrdersActivity;
import com.selrador.mobile.adapter.SpdBaseAdapter;
import com.selrador.mobile.bean.others.ForceLinkUserItemBean;
import com.selrador.mobile.bean.users.CommonSelectedResult;
import com.selrador.mobile.db.table.T_OMFL;
import com.selrador.mobile.db.table.T_OUSI;
import com.selrador.mobile.db.utils.DbUtils;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.utils.DateFormatUtil;
import com.selrador.mobile.utils.DbUserUtils;
import com.selrador.mobile.utils.TextUtils;
import com.selrador.mobile.utils.UserImage;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.utils.ViewTool;
import com.selrador.mobile.widget.spdwidget.SpdTextView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import jp.solterel.refreshlibrary.swipelistview.SwipeMenu;
import jp.solterel.refreshlibrary.swipelistview.SwipeMenuCreator;
import jp.solterel.refreshlibrary.swipelistview.SwipeMenuListView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ForceLinkUserItemActivity extends BaseActivity {

    /**
     * Rows from the last server reply; stays null until the first what 1 message arrives, and the
     * adapter treats null as an empty list.
     */
    List<ForceLinkUserItemBean> Items;

    Context context;
    AssUserAdapter adapter;
    ImageButton addAssociaUser;
    /**
     * 进行添加的 业务单据
     */
    private List<ForceLinkUserItemBean.Orders> orders;
    /**
     * 用户ID
     */
    private int usersign;

    /**
     * Request code for the colleague picker, matched in onActivityResult.
     */
    private static final int CHOUSE_COLLEAGUE = 1;
    private SwipeMenuListView lv_data_view;
    /**
     * Users handed to the picker as filterUserList; rebuilt on each tap of addAssociaUser.
     */
    private List<T_OUSI> needFilterUsersList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_association_user);
        context = this;
        // Defaults to 0 when the extra is absent, and onResume then makes no request.
        usersign = getIntent().getIntExtra("usersign", 0);
        // init must run before any reply reaches the handler, since case 1 uses adapter;
        // getAssociaData fills orders, which determinAdd later reads.
        init();
        getAssociaData();
    }

    @Override
    protected void onResume() {
        // Reloads on every resume, including on return from ChoseOrdersActivity or from the
        // colleague picker.
        if (usersign != 0)
            getShowData();
        super.onResume();
    }

    private void init() {
        lv_data_view = (SwipeMenuListView) findViewById(R.id.lv_data_view);
        addAssociaUser = (ImageButton) findViewById(R.id.addAssociaUser);
        adapter = new AssUserAdapter();
        lv_data_view.setAdapter(adapter);

        lv_data_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Opens ChoseOrdersActivity for the tapped row, passing the row bean, the owner's
                // sign and the row's target sign.
                ForceLinkUserItemBean item = Items.get(position);
                Intent intent = new Intent(context, ChoseOrdersActivity.class);
                intent.putExtra("userItem", item);
                intent.putExtra("fromFlag", 2);
                intent.putExtra("parentUserign", usersign);
                intent.putExtra("selfUserign", item.TargetUser);
                startActivity(intent);
            }
        });

        // The delete menu comes from ViewTool.getCreatorDelete, and index 0 of that menu is
        // handled as delete below.
        SwipeMenuCreator creator = ViewTool.getCreatorDelete(this);
        lv_data_view.setMenuCreator(creator);
        lv_data_view.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
                switch (index) {
                    case 0:
                        final ForceLinkUserItemBean item = Items.get(position);
                        // The row is removed locally at once, without waiting for the server; the
                        // what 2 reply then triggers a reload one second later that shows the
                        // server's list.
                        HttpClient.HttpType(handler, 2, ReqParam.masterDataDeleteForceLinkUser, String.valueOf(usersign), String.valueOf(item.TargetUser));
                        Items.remove(position);
                        adapter.notifyDataSetChanged();
                        break;
                }
                // false : close the menu; true : not close the menu
                return false;
            }
        });
    }

    /**
     * 获取所有进行添加的业务单据
     */
    private void getAssociaData() {
        // Rebuilt from scratch on each call, so repeated calls don't stack entries: four fixed
        // order types (6, 12, 15, 16) with FormID 0, then one type-11 entry for each distinct
        // local T_OMFL row.
        orders = new ArrayList<ForceLinkUserItemBean.Orders>();
        ForceLinkUserItemBean.Orders task = new ForceLinkUserItemBean.Orders();
        task.OrderType = 6;
        task.FormID = 0;
        orders.add(task);

        ForceLinkUserItemBean.Orders log = new ForceLinkUserItemBean.Orders();
        log.OrderType = 12;
        log.FormID = 0;
        orders.add(log);

        ForceLinkUserItemBean.Orders sign = new ForceLinkUserItemBean.Orders();
        sign.OrderType = 15;
        sign.FormID = 0;
        orders.add(sign);

        ForceLinkUserItemBean.Orders schedule = new ForceLinkUserItemBean.Orders();
        schedule.OrderType = 16;
        schedule.FormID = 0;
        orders.add(schedule);

        List<T_OMFL> t_omfls = DbUtils.queryT_OMFL_GetData();
        if (t_omfls != null && !t_omfls.isEmpty()) {
            //去重
            HashSet<T_OMFL> h = new HashSet<T_OMFL>(t_omfls);
            // Duplicates are rows that are equal under T_OMFL's equals and hashCode; refilling the
            // list from the HashSet also drops the query's order.
            t_omfls.clear();
            t_omfls.addAll(h);
            for (T_OMFL data : t_omfls) {
                ForceLinkUserItemBean.Orders orders = new ForceLinkUserItemBean.Orders();
                orders.OrderType = 11;
                // Each ObjCode becomes the FormID of a type-11 entry; the local named orders
                // shadows the field, so the field is reached as this.orders.
                orders.FormID = Integer.valueOf(data.ObjCode);
                this.orders.add(orders);
            }
        }
    }


    private void getShowData() {
        // The reply comes back to the handler as message what 1, carrying the list.
        HttpClient.HttpType(handler, 1, ReqParam.asterDataForceLinkUserItem, String.valueOf(usersign));
    }


    /**
     * 确定添加
     *
     * @param users 要进行添加的用户集合
     */
    public void determinAdd(List<Integer> users) {
        // Builds one JSON object for each pair of user and order entry, with users in the outer
        // loop. For example, two users with the four fixed entries plus one form entry give 2 × 5
        // = 10 objects: user 1's five first, then user 2's five.
        JSONArray array = new JSONArray();
        for (int j = 0; j < users.size(); j++) {
            for (int i = 0; i < orders.size(); i++) {
                JSONObject object = new JSONObject();
                ForceLinkUserItemBean.Orders order = orders.get(i);
                try {
                    object.put("TargetUser", users.get(j));
                    object.put("FormID", order.FormID);
                    object.put("OrderType", order.OrderType);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                array.put(object);
            }
        }

        // The array's JSON text is passed through Gson's toJson, which encodes it as one quoted
        // JSON string literal before it is sent; the reply comes back as what 2.
        HttpClient.HttpType(handler, 2, ReqParam.masterDataAddForceLinkUser, String.valueOf(usersign), UtilTool.getGsonInstance().toJson(array.toString()));
    }

    private class AssUserAdapter extends SpdBaseAdapter {

        @Override
        public int getCount() {
            return Items == null ? 0 : Items.size();
        }

        @Override
        public Object getItem(int position) {
            return Items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // View-holder reuse: a recycled row keeps its Holder in the view tag, so findViewById
            // runs only when a row is first inflated.
            Holder holder = null;
            if (convertView == null) {
                holder = new Holder();
                convertView = LayoutInflater.from(context).inflate(R.layout.recent_list_item, null);
                holder.avatar = (ImageView) convertView.findViewById(R.id.avatar);
                holder.name = (SpdTextView) convertView.findViewById(R.id.name);
                holder.dept = (SpdTextView) convertView.findViewById(R.id.dept);
                holder.date = (SpdTextView) convertView.findViewById(R.id.date);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }

            ForceLinkUserItemBean item = Items.get(position);
            // The name and avatar come from the local user table, looked up by TargetUser, not
            // from the server row.
            final T_OUSI user = DbUserUtils.getUserByUserSign(item.TargetUser);
            // Reset first so a recycled row starts from the default picture.
            holder.avatar.setImageResource(R.drawable.default_avatar);
            // When the user isn't found locally, the name and the avatar click listener are
            // cleared.
            if (user != null) {
                holder.name.setText(user.UserName);
                UserImage.setUserImage(holder.avatar,user.UserSign);
                holder.avatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("userSign", user.UserSign);
                        UtilTool.startActivity(context, PersonalInformationDetailsActivity.class, bundle);
                    }
                });
            } else {
                holder.name.setText("");
                holder.avatar.setOnClickListener(null);
            }

            // CreateDate is converted from UTC by UTCtimeTranslate and then formatted; the line
            // reads the operator's name, then "创建于", then that time.
            String createDate = DateFormatUtil.getStandTimeStr(DateFormatUtil.UTCtimeTranslate(item.CreateDate));
            holder.date.setText(item.OptUserName + "创建于" + createDate);

            // Joins department and position with two spaces when both are present, so "Sales" and
            // "Lead" give "Sales  Lead"; when only one is present, that one is shown alone.
            String deptAndPoss = null;
            if (!TextUtils.isEmpty(item.DeptName) && !TextUtils.isEmpty(item.Position)) {
                deptAndPoss = item.DeptName + "  " + item.Position;
            } else {
                if (!TextUtils.isEmpty(item.DeptName)) {
                    deptAndPoss = item.DeptName;
                }
                if (!TextUtils.isEmpty(item.Position)) {
                    deptAndPoss = item.Position;
                }
            }
            if (!TextUtils.isEmpty(deptAndPoss)) {
                holder.dept.setText(deptAndPoss);
            }

            return convertView;
        }

        class Holder {
            ImageView avatar;
            SpdTextView name;
            SpdTextView dept;
            SpdTextView date;
        }

    }

//==============================================异步任务===================================================================================

    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {

                case 1:
                    // Unchecked cast of the reply; a null list leaves the current rows in place.
                    List<ForceLinkUserItemBean> items = (List<ForceLinkUserItemBean>) msg.obj;
                    if (items != null) {
                        Items = items;
                        adapter.notifyDataSetChanged();
                    }
                    break;

                case 2:
                    //删除 或者 增加数据 刷新界面
                    handler.sendEmptyMessageDelayed(3, 1000);
                    break;

                case 3:
                    getShowData();
                    break;

            }
            return true;
        }
    });

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or data-less results are ignored, and only the colleague picker's request code
        // is handled.
        if (data != null && resultCode == RESULT_OK) {
            switch (requestCode) {
                case CHOUSE_COLLEAGUE:
                    // The picker returns its result under the same "callback_result" key that was
                    // used to send the request bundle.
                    CommonSelectedResult commonSelectedResult = (CommonSelectedResult) data.getExtras().getSerializable("callback_result");
                    List<T_OUSI> selectedUserList = commonSelectedResult.selectedUserList;
                    if (selectedUserList != null && !selectedUserList.isEmpty()) {
                        List<Integer> users = new ArrayList<>();
                        for (T_OUSI user : selectedUserList) {
                            // Only the UserSign of each picked user is passed on to determinAdd.
                            users.add(user.UserSign);
                        }
                        if (users.size() > 0) {
                            determinAdd(users);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void addAssociaUser(View view) {
        // The owner and every currently linked user go into the picker's filter list; each one is
        // looked up locally by sign.
        needFilterUsersList.clear();
        T_OUSI userByUserSign = DbUserUtils.getUserByUserSign(usersign);
        needFilterUsersList.add(userByUserSign);


        if (Items != null) {
            for (int i = 0; i < Items.size(); i++) {
                needFilterUsersList.add(DbUserUtils.getUserByUserSign((Items.get(i).TargetUser)));
            }
        }

        Intent intent = new Intent(context, CommonSelectUserActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", "选择同事");
        CommonSelectedResult mCallBackResult = new CommonSelectedResult();
        mCallBackResult.filterUserList = needFilterUsersList;
        // A one-element false array turns off single selection, so several colleagues can be
        // picked at once.
        mCallBackResult.isSingleSelect = new boolean[]{false};
        bundle.putSerializable("callback_result", mCallBackResult);

        bundle.putIntArray("id", new int[]{1});
        intent.putExtras(bundle);
        // The selection comes back in onActivityResult under CHOUSE_COLLEAGUE.
        startActivityForResult(intent, CHOUSE_COLLEAGUE);
    }

    public void back(View view) {
        finish();
    }

}
