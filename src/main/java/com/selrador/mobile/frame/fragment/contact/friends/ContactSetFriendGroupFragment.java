/*
 * Lets the user choose which friend group a friend belongs to, and add a new group along the way.
 * The current user's groups are read from the database into data, which the list adapter shows,
 * and each entry's Checked flag marks the selection. Adding a group appends it to data and sends
 * the whole list to the server. On a successful response the new group is saved and the list
 * reloads with it checked. The right title button returns the checked group's code to the calling
 * activity with RESULT_OK.
 */
package com.selrador.mobile.frame.fragment.contact.friends;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.afollestad.materialdialogs.MaterialDialog;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetIMFriendControl;
import com.selrador.mobile.frame.adatper.ContactSetFriendGroupAdapter;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.im.IMFriendGroupModify;
import com.selrador.mobile.module.table.FriendT;
import com.selrador.mobile.module.table.GroupFriendT;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ContactSetFriendGroupFragment extends BaseFragment {

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_contact_set_friendgroup;
    }

    @Bind(R.id.frag_set_friendgroup_addgroup_title)
    CommonTitleView titleView;
    @Bind(R.id.frag_set_friendgroup_addgroup)
    CommonItemView addGroupItem;
    @Bind(R.id.frag_set_friendgroup_list)
    ListView listView;

    /**
     * The friend being edited, read from the arguments under FRIEND_INFO; its GroupCode decides
     * which row starts out checked.
     */
    FriendT friend;
    ContactSetFriendGroupAdapter adapter;
    /**
     * Refilled in place by loadData and changed by every handler here; setSelect leaves exactly
     * one row checked.
     */
    List<GroupFriendT> data;

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        // Registered so handleResult receives the group-modify response; reset unregisters it.
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        if (bundle != null){
            friend = (FriendT) bundle.getSerializable(FRIEND_INFO);
        }
        titleView.setTitleListener(new CommonTitleView.OnTitleListener() {
            @Override
            public void clickLeft(boolean noDoubleClick) {
                getActivity().finish();
            }

            @Override
            public void clickRight(boolean noDoubleClick) {
                Intent intent = new Intent();
                // getChecked yields 0 when no row is checked, so the caller then receives 0.
                intent.putExtra(GROUP_CODE, getChecked());
                getActivity().setResult(Activity.RESULT_OK,intent);
                getActivity().finish();

            }

            @Override
            public void clickTitle(boolean noDoubleClick) {

            }
        });
        data = new ArrayList<>();
        adapter = new ContactSetFriendGroupAdapter(getActivity(), data);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setSelect(position);
            }
        });
        addGroupItem.setOnItemClickListener(new CommonItemView.OnItemClickListener() {
            @Override
            public void clickItem(int ViewId) {
                showInputDialog();
            }
        });
        // false means the first check follows the friend's current group, not the last row.
        loadData(false);
    }


    /**
     * With hasAdd true only the last row is checked; with false, rows whose GroupCode equals the
     * friend's are checked. Example: codes [0, 5, 9] and a friend code of 5 check the middle row,
     * while hasAdd checks the row with 9.
     */
    private void loadData(boolean hasAdd) {
        List<GroupFriendT> temps = DbUtils.query_GroupFriend_By_UserSign(UserConfig.getInstance().getUserSign());
        data.clear();
        // A null query result leaves the list empty instead of failing.
        if (temps != null) {
            data.addAll(temps);
        }
        //更新checked状态
        for (int i = 0; i < data.size(); i++) {

            if (hasAdd) {
                //判断新加的，选中
                if (i == data.size() - 1) {
                    data.get(i).Checked = true;
                } else {
                    data.get(i).Checked = false;

                }
            } else {
                if (data.get(i).GroupCode == friend.GroupCode) {
                    data.get(i).Checked = true;
                } else {
                    data.get(i).Checked = false;
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Sends every entry in data, including one just appended, as code and name pairs; the reply
     * arrives later through the event bus, not as a return value.
     */
    public void request() {
        showDialog();
        List<IMFriendGroupModify.Request> mQuest = new ArrayList<>();
        for (GroupFriendT groupFriend : data) {
            mQuest.add(new IMFriendGroupModify.Request(groupFriend.GroupCode,groupFriend.GroupName));
        }
        NetIMFriendControl.POST_GROUP_MODITY("api/UserFriend/v1/GroupModify/{sessionKey}/{timeStamp}/{token}", mQuest);
    }


    /**
     * Runs on the main thread because it touches the dialog and the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleResult(IMFriendGroupModify.Response response) {
        if (response.Code == 0) {
            // Takes the last Result entry as the new group, matching the request, where the new
            // group was appended last.
            IMFriendGroupModify.ResultBean result = response.Result.get(response.Result.size() - 1);
            DbUtils.saveOne(new GroupFriendT(result.GroupCode,result.GroupName,UserConfig.getInstance().
                getUserSign()));

            // Reloads from the database and passes true, so the last row is the one checked.
            loadData(true);
        }
        // Closed whatever the code, so a failed request still releases the non-cancelable dialog.
        closeDialog();
    }
    /**
     * Clicking the row that is already checked returns early and skips the redraw; any other click
     * leaves only that row checked.
     */
    private void setSelect(int position) {
        if (data.get(position).Checked){
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            if (i == position){
                data.get(i).Checked = true;
            }else {
                data.get(i).Checked = false;
            }
        }
        adapter.notifyDataSetChanged();

    }

    /**
     * Returns the GroupCode of the first checked row, or 0 when none is checked, for example when
     * data is empty.
     */
    private int getChecked() {
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).Checked == true){
            return   data.get(i).GroupCode;
            }

        }
        return 0;
    }

    MaterialDialog dialog;

    /**
     * Non-cancelable indeterminate progress dialog, kept in dialog so closeDialog can dismiss it
     * once the response arrives.
     */
    private void showDialog(){
        dialog = new MaterialDialog.Builder(getActivity())
                .content(R.string.contact_update_dialog)
                .progress(true, 0)
                .cancelable(false)
                .progressIndeterminateStyle(true)
                .show();
    }
    private void closeDialog() {
        if (dialog != null){
            dialog.dismiss();
        }
    }

    private void showInputDialog() {
        DialogUtils.get().showInputDialog(getActivity(), 2, 12, getResources().getString(R.string.contact_add_group), getResources().getString(R.string.contact_add_group_hint), new DialogUtils.DialogItemBack() {
            @Override
            public void clickItem(int i, String str) {
                // The input is trimmed for both the duplicate check and the new entry, so " Work "
                // is handled as "Work".
                if (!judgeDuplication(str.trim())) {
                    data.add(new GroupFriendT(str.trim(), UserConfig.getInstance().getUserSign()));
                    request();
                }
            }
        });
    }
    /**
     * Returns true and shows a toast when name equals the literal below or exactly matches any
     * existing GroupName; the comparison is case-sensitive.
     */
    private boolean judgeDuplication(String name){

        if (!name.equals("我的好友")) {


            boolean judge = false;
            for (GroupFriendT groupFriend : data) {
                // Stops at the first match; judge stays false only when no name matched.
                judge = name.equals(groupFriend.GroupName);
                if (judge) {
                    ToastUtils.showToast(getActivity(), getResources().getString(R.string.allready_duplication));
                    return judge;
                }
            }
            return judge;
        }else {
            ToastUtils.showToast(getActivity(), getResources().getString(R.string.allready_exist));
            return true;

        }



    }
    @Override
    protected void reset() {
        // Drops the bus subscription made in initUI before the base reset runs.
        EventBus.getDefault().unregister(this);
        super.reset();
    }
    /**
     * Keys for the friend argument and for the result extra that carries the chosen group code.
     */
    static final String FRIEND_INFO = "friend_info";
    static final String GROUP_CODE = "group_code";
}
