/*
 * Edits the user's friend groups as returned by query_GroupFriend_NO_Default: rows can be dragged
 * to reorder, removed through the list's remove callback, and new groups added by name. loadData
 * fills groups from the database and keeps originGroups as a second list holding the starting
 * entries. The right title button compares the two by their concatenated names and, if they
 * differ, posts the whole list to the server. handleResult then closes the screen with RESULT_OK
 * on success. The left button leaves without sending anything.
 */
package com.selrador.mobile.frame.fragment.contact.group;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetIMFriendControl;
import com.selrador.mobile.frame.adatper.ContactGroupManagerAdapter;
import com.selrador.mobile.frame.fragment.LazyLoadFragment;
import com.selrador.mobile.frame.widget.dslv.DragSortListView;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.im.IMFriendGroupModify;
import com.selrador.mobile.module.table.GroupFriendT;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ContactGroupManagerFragment  extends LazyLoadFragment{

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_contact_group_manager;
    }

    @Bind(R.id.frag_contact_groupmanager_title_left)
    LinearLayout leftView;
    @Bind(R.id.frag_contact_groupmanager_title_right)
    TextView rightView;
    @Bind(R.id.frag_contact_groupmanager_lv)
    DragSortListView listView;

    private ContactGroupManagerAdapter adapter;
    /**
     * What the adapter shows and what request sends.
     */
    public List<GroupFriendT> groups;
    /**
     * A separate list holding the entries as loaded, used only by judgeChange.
     */
    public List<GroupFriendT> originGroups;
    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        // Registered so handleResult receives the response; reset unregisters it after the base
        // reset.
        EventBus.getDefault().register(this);
        listView.setDropListener(onDrop);
        listView.setRemoveListener(onRemove);
        listView.setDragEnabled(true);
        rightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An unchanged list closes the screen with no network call and no result code.
                if (judgeChange()){
                    request();
                } else {
                    getActivity().finish();
                }
            }
        });
        leftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();

            }
        });
    }

    @Override
    protected void loadData() {
        // Both lists are rebuilt on every load, and the adapter is created here rather than in
        // initUI, so onDrop and onRemove depend on loadData having run.
        groups = new ArrayList<>();
        originGroups = new ArrayList<>();
        List<GroupFriendT> tempGroups = DbUtils.query_GroupFriend_NO_Default(UserConfig.getInstance().getUserSign());
        if (tempGroups != null){
            groups.addAll(tempGroups);
        }
        if (groups!=null){
            originGroups.addAll(groups);
        }
        adapter = new ContactGroupManagerAdapter(getActivity(),groups);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }


    /**
     * Moves one row by taking the item at from, removing it and inserting it at to. Example: [A,
     * B, C] with drop(0, 2) becomes [B, C] and then [B, C, A]. A drop back onto the starting
     * position does nothing.
     */
    private DragSortListView.DropListener onDrop = new DragSortListView.DropListener() {
        @Override
        public void drop(int from, int to) {
            if (from != to) {
                GroupFriendT item = adapter.getItem(from);
                adapter.remove(from);
                adapter.insert(item, to);
            }
        }
    };
    private DragSortListView.RemoveListener onRemove =
            new DragSortListView.RemoveListener() {
                @Override
                public void remove(int which) {
                    adapter.remove(which);
                }
            };


    /**
     * Sends every group in its current list order as code and name pairs; the reply comes back
     * through the event bus.
     */
    public void request() {
        showDialog();
        List<IMFriendGroupModify.Request> mQuest = new ArrayList<>();
        for (GroupFriendT groupFriend : groups) {
            mQuest.add(new IMFriendGroupModify.Request(groupFriend.GroupCode,groupFriend.GroupName));
        }
        NetIMFriendControl.POST_GROUP_MODITY("api/UserFriend/v1/GroupModify/{sessionKey}/{timeStamp}/{token}", mQuest);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleResult(IMFriendGroupModify.Response response) {
        // The dialog closes first, so it is gone whatever the code.
        closeDialog();
        if (response.Code == 0) {
            // RESULT_OK tells the caller to refresh. Any non-zero code leaves the screen open.
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();


        }

    }

    /**
     * Joins the names of each list in order and reports a change when the two strings differ.
     * Example: [Work, Family] against [Family, Work] gives "WorkFamily" and "FamilyWork", so a
     * reorder counts; GroupCode is not compared.
     */
    private boolean judgeChange(){
        String origins ="";
        String news="";
        for (GroupFriendT groupFriend : originGroups) {
         origins += groupFriend.GroupName;
        }
        for (GroupFriendT groupFriend : groups) {
            news += groupFriend.GroupName;
        }
        return !origins.equals(news);
    }
    /**
     * Same rule as the set-group screen: returns true with a toast for the literal name, or for an
     * exact, case-sensitive match with a name in groups.
     */
    private boolean judgeDuplication(String name){
       if (!name.equals("我的好友")) {

           boolean judge = false;
           for (GroupFriendT groupFriend : groups) {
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

    @OnClick(R.id.frag_contact_groupmanager_add_layout)
    public void addGroup(){
        showInputDialog();
    }
    private void showInputDialog() {
        DialogUtils.get().showInputDialog(getActivity(), 1, 12, getResources().getString(R.string.contact_add_group), getResources().getString(R.string.contact_add_group_hint), new DialogUtils.DialogItemBack() {
            @Override
            public void clickItem(int i, String str) {
                if (!judgeDuplication(str.trim())) {
                    // The new group is only added locally; nothing is sent until the right title
                    // button is pressed.
                    groups.add(new GroupFriendT(str.trim(), UserConfig.getInstance().getUserSign()));
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }
    public MaterialDialog dialog;

    /**
     * Non-cancelable progress dialog; handleResult dismisses it through closeDialog.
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
    @Override
    protected void reset() {
        // The base reset runs first, then the bus subscription from initUI is dropped.
        super.reset();
        EventBus.getDefault().unregister(this);
    }
}
