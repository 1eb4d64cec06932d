/*
 * Shows the current user's friends in an expandable list, grouped under friend groups. The list is
 * rebuilt from the local database on every resume and on a UserDataChangEvent, and from two
 * network requests made at start, on pull to refresh, and when either started screen returns OK.
 * The two replies arrive as EventBus events on the main thread. Each reply sets its own flag, and
 * whichever arrives second writes both lists to the database and rebuilds the view. handleData
 * groups originFriends under originGroups into the groups and friends lists that the adapter
 * reads. A long press can delete or blacklist a friend; on success the local row is removed and
 * the list is reloaded from the database.
 */
package com.selrador.mobile.frame.fragment.contact.friends;

import android.app.Activity;
import android.content.Intent;
import android.database.SQLException;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.afollestad.materialdialogs.MaterialDialog;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetIMFriendControl;
import com.selrador.mobile.admin.control.NetSynchroControl;
import com.selrador.mobile.frame.adatper.ContactFriendAdapter;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.event.UserDataChangEvent;
import com.selrador.mobile.module.internet.im.IMFriendBlackMod;
import com.selrador.mobile.module.internet.im.IMFriendDeleteFriend;
import com.selrador.mobile.module.internet.im.IMFriendGroupList;
import com.selrador.mobile.module.internet.synchro.SynchroFriends;
import com.selrador.mobile.module.table.FriendT;
import com.selrador.mobile.module.table.GroupFriendT;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.dbuitils.DbHelper;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.viewutils.RefreshLayoutUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableExpandableListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContactFriendFragment extends BaseFragment {

    /**
     * Passed to GoForResult as request codes and checked in onActivityResult to decide whether to
     * refresh from the network.
     */
    public static final int REQUEST_NEW_FRIEND = 401;
    public static final int REQUEST_GROUP_FRIEND = 402;

    @Bind(R.id.refresh_listview_layout)
    PullToRefreshLayout refreshLayout;
    @Bind(R.id.frag_contact_friend_list)
    PullableExpandableListView listView;

    LinearLayout searchView;
    CommonItemView newFriend;
    CommonItemView groupManager;

    ContactFriendAdapter adapter;

    MaterialDialog materialDialog;
    MaterialDialog progressDialog;

    /**
     * FriendsFlag and groupFlag record which of the two network replies has succeeded since the
     * last request; a merge happens only when both are true.
     */
    boolean FriendsFlag;
    boolean groupFlag;

    /**
     * Raw lists from the database or the network, kept for later use by the search click and
     * refreshDb.
     */
    List<GroupFriendT> originGroups;
    List<FriendT> originFriends;


    /**
     * groups and friends are index-aligned: friends.get(i) holds the members of groups.get(i). The
     * adapter holds these same list objects, so they are refilled in place and never reassigned.
     */
    List<GroupFriendT> groups;
    List<List<FriendT>> friends;

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_contact_friend;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so changes written by other screens show without a network
        // round trip.
        loadDataFromDb();
    }


    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        EventBus.getDefault().register(this);
        // initHead adds the list header, and it runs before the adapter is set.
        initHead();
        friends = new ArrayList<>();
        groups = new ArrayList<>();
        adapter = new ContactFriendAdapter(getActivity(), groups, friends);
        listView.setAdapter(adapter);
        listView.setIsCanLoad(false);
        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                Bundle bundle = new Bundle();
                // The index lookup works because handleData fills friends in the same order as
                // groups.
                bundle.putLong("bundle_user_sign", friends.get(groupPosition).get(childPosition).UserSign);
                bundle.putInt(FriendInfoFragment.TYPE, FriendInfoFragment.FRIEND_TYPE);
                StartUtils.Go(getActivity(), bundle, 671);
                return true;
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                boolean isLongClick = false;
                // Long presses on a group row give a non-child type, so the handler returns false
                // and the press is not consumed.
                long packedPosition = listView.getExpandableListPosition(position);
                int type = ExpandableListView.getPackedPositionType(packedPosition);
                if (type == ExpandableListView.PACKED_POSITION_TYPE_CHILD) {
                    isLongClick = true;
                    final int childPosition = ExpandableListView.getPackedPositionChild(packedPosition);
                    final int groupPosition = ExpandableListView.getPackedPositionGroup(packedPosition);
                    itemLongClick(groupPosition, childPosition);
                }
                return isLongClick;
            }
        });
        adapter.addOnAvatarClick(new ContactFriendAdapter.OnAvatarClick() {
            @Override
            public void avatarClick(int parent, int position) {
                Bundle bundle = new Bundle();
                bundle.putLong("bundle_user_sign", friends.get(parent).get(position).UserSign);
                bundle.putInt(FriendInfoFragment.TYPE, FriendInfoFragment.FRIEND_TYPE);

                StartUtils.Go(getActivity(), bundle, 671);
            }
        });
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                request();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

            }
        });
        // Starts a network refresh on creation; until the replies arrive, onResume shows the
        // cached rows.
        request();
    }

    protected void loadDataFromDb() {
        try {
            // Null results are replaced with empty lists so that handleData can loop over them.
            originFriends = DbUtils.query_Friend_By_CurrentUserSign(UserConfig.getInstance().getUserSign());
            if (originFriends == null)
                originFriends = new ArrayList<>();
            originGroups = DbUtils.query_GroupFriend_By_UserSign(UserConfig.getInstance().getUserSign());
            if (originGroups == null)
                originGroups = new ArrayList<>();
            // The flags are set only because handleData clears them right after, so a database
            // load leaves both flags false.
            groupFlag = true;
            FriendsFlag = true;
            handleData();
        } catch (SQLException e) {
            LogUtils.E("Dana", e.toString());
        }
    }

    private void itemLongClick(final int groupPosition, final int childPosition) {
        // 0: delete the friend, 1: put the friend on the blacklist
        materialDialog = new MaterialDialog.Builder(getActivity()).items(new CharSequence[]{getResources().getString(R.string.friend_delete_item), getResources().getString(R.string.friend_black_item)}).itemsCallback(new MaterialDialog.ListCallback() {
            @Override
            public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                if (position == 0)
                    handleDelete(groupPosition, childPosition);
                if (position == 1)
                    handleBlack(groupPosition, childPosition);
            }
        }).show();
    }


    private void request() {
        // Clearing both flags means the merge waits until both of the new replies have succeeded.
        groupFlag = false;
        FriendsFlag = false;
        // Both requests run at the same time. Their results are handled by the two handleResult
        // subscribers, not by callbacks here.
        NetIMFriendControl.GET_GROUP_LIST("api/UserFriend/v1/GroupList/{sessionKey}/{timeStamp}/{token}");
        NetSynchroControl.GET_MY_FIEND("api/DataSync/v1/MyFriends/{sessionKey}/{lastSyncTime}/{timeStamp}/{token}", 0L);
    }

    /**
     * 处理同步的好友列表
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleResult(SynchroFriends.Response response) {
        // A non-zero Code leaves FriendsFlag false, so this round never merges; it only ends the
        // refresh spinner as failed.
        if (response.Code == 0) {
            FriendsFlag = true;
            if (response.Result != null && response.Result.size() > 0) {
                for (int i = 0; i < response.Result.size(); i++) {
                    // Stamps each friend with the current user's sign so that rows written by
                    // refreshDb are found by the per-user query in loadDataFromDb.
                    response.Result.get(i).CurrentUserSign = UserConfig.getInstance().getUserSign();
                }
                originFriends = response.Result;
            } else {
                originFriends =  new ArrayList<>();
            }
            // FriendsFlag was just set, so this is true only if the group list has already
            // succeeded; if not, the group reply does the merge when it arrives.
            if (FriendsFlag && groupFlag) {
                RefreshLayoutUtils.refreshEnd(refreshLayout, response.Code);
                // Saving before handleData stores the groups before their GroupNamber is recounted
                // from the friends.
                refreshDb();
                handleData();
            }
        } else {
            RefreshLayoutUtils.refreshEnd(refreshLayout, response.Code);
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleResult(IMFriendGroupList.Response response) {
        if (response != null && response.Code == 0) {
            groupFlag = true;
            if (response.Result != null && response.Result.size() > 0) {
                for (int i = 0; i < response.Result.size(); i++) {
                    // The groups are stamped with the current user's sign for the same reason the
                    // friends are, so the per-user group query finds them.
                    response.Result.get(i).UserSign = UserConfig.getInstance().getUserSign();
                }
                originGroups = response.Result;
            } else {
                originGroups = new ArrayList<>();
            }
            // Mirrors the friend handler: only the second successful reply stores and shows the
            // data.
            if (FriendsFlag && groupFlag) {
                RefreshLayoutUtils.refreshEnd(refreshLayout, response.Code);
                refreshDb();
                handleData();
            }
        } else {
            // A failed reply ends the refresh spinner as failed (any value but 0).
            RefreshLayoutUtils.refreshEnd(refreshLayout, 1);
        }
    }

    private void handleBlack(int groupPosition, int childPosition) {
        showProgressDiaLog();
        // The friend is taken now and captured, so the callback deletes this same object even if
        // the lists are rebuilt while the call is pending.
        final FriendT friend = friends.get(groupPosition).get(childPosition);
        final List<Long> list = new ArrayList<>();
        list.add(friend.UserSign);
        NetIMFriendControl.POST_USER_FRIEND_BLACK_MODIFY(1, list, new Callback<IMFriendBlackMod.Response>() {
            @Override
            public void onResponse(Call<IMFriendBlackMod.Response> call, Response<IMFriendBlackMod.Response> response) {
                closeProgressDiaLog();
                // If the HTTP call was not successful, the dialog closes and nothing else happens;
                // there is no toast.
                if (response.isSuccess()) {
                    IMFriendBlackMod.Response bodyResponse = response.body();
                    if (bodyResponse.Code == 0) {
                        // Only the local row is removed; reloading from the database then rebuilds
                        // the list without this friend and without a new network fetch.
                        DbUtils.deleteOne(friend);
                        loadDataFromDb();

                    } else {
                        ToastUtils.showToast(getActivity(), bodyResponse.Msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<IMFriendBlackMod.Response> call, Throwable t) {
                // A failed call only closes the dialog, with no message, unlike the delete path.
                closeProgressDiaLog();
            }
        });
    }

    private void handleDelete(int groupPosition, int childPosition) {
        showProgressDiaLog();
        final FriendT friend = friends.get(groupPosition).get(childPosition);
        NetIMFriendControl.DELETE_USER_FRIEND_DELETE_FRIEND(friend.UserSign, new Callback<IMFriendDeleteFriend.Response>() {
            @Override
            public void onResponse(Call<IMFriendDeleteFriend.Response> call, Response<IMFriendDeleteFriend.Response> response) {
                closeProgressDiaLog();
                if (response.isSuccess()) {
                    IMFriendDeleteFriend.Response bodyResponse = response.body();
                    if (bodyResponse.Code == 0) {
                        // The row is removed locally and the view is rebuilt from the database, as
                        // in the blacklist path.
                        DbUtils.deleteOne(friend);
                        loadDataFromDb();
                        ToastUtils.showToast(getActivity(), getResources().getString(R.string.friend_delete_success));

                    } else {
                        ToastUtils.showToast(getActivity(), bodyResponse.Msg);
                    }
                }

            }

            @Override
            public void onFailure(Call<IMFriendDeleteFriend.Response> call, Throwable t) {
                closeProgressDiaLog();
                ToastUtils.showToast(getActivity(), getResources().getString(R.string.friend_delete_fail));
            }
        });
    }


    private void handleData() {
        // Resetting here also clears a flag set by the first of two pending replies if a database
        // load runs between them. In that case the second reply alone does not merge.
        groupFlag = false;
        FriendsFlag = false;
        // Clearing in place keeps the adapter's references valid; notifyDataSetChanged below then
        // redraws from the new contents.
        friends.clear();
        groups.clear();
        // For example, groups with codes 1 and 2 and friends with codes 1, 1 and 3 give friends
        // [[a, b], []] with counts 2 and 0. The friend with code 3 appears under no group.
        for (GroupFriendT group : originGroups) {
            List<FriendT> f = new ArrayList<>();
            for (FriendT friend : originFriends) {
                if (friend.GroupCode == group.GroupCode)
                    f.add(friend);
            }
            friends.add(f);
            // Each group's count is overwritten with the number of friends matched to it here.
            group.GroupNamber = f.size();
            groups.add(group);
        }
        adapter.notifyDataSetChanged();
    }

    private void refreshDb() {
        try {
            // The current user's rows are deleted and then reinserted, so the tables hold exactly
            // the latest reply. Each insertInTx writes its list in a single transaction.
            DbUtils.delete_Firend_ByCurrUserSign();
            DbHelper.getInstance().getFriendsTDao().insertInTx(originFriends);

            DbUtils.delete_GroupFriendT_By_ByCurrUserSign();
            DbHelper.getInstance().getGroupFriendTDao().insertInTx(originGroups);
        } catch (SQLException e) {
            LogUtils.E("Dana", e.toString());
        }
    }

    private void showProgressDiaLog() {
        if (progressDialog == null) {
            // The dialog is built once and reused. It cannot be cancelled, so it stays up until a
            // network callback closes it.
            progressDialog = new MaterialDialog.Builder(getActivity()).content(getResources().getString(R.string.dialog_waitting)).progress(true, 0).cancelable(false).build();
        }
        progressDialog.show();
    }

    private void closeProgressDiaLog() {
        if (progressDialog != null)
            progressDialog.dismiss();
    }


    private void initHead() {
        // The header is inflated without a parent and then added to the list as a header row.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_contact_friend_head, null);
        searchView = (LinearLayout) view.findViewById(R.id.frag_contact_friendhead_search);
        newFriend = (CommonItemView) view.findViewById(R.id.frag_contact_friendhead_newfriend);
        groupManager = (CommonItemView) view.findViewById(R.id.frag_contact_friendhead_groupmanager);

        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The friends are copied into an ArrayList because putSerializable needs a
                // Serializable type. The copy includes friends that match no group.
                ArrayList<FriendT> arrayList = new ArrayList<>();
                for (int i = 0; i < originFriends.size(); i++) {
                    arrayList.add(originFriends.get(i));
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("bundle_friends", arrayList);
                StartUtils.Go(getContext(), bundle, 604);
            }
        });
        newFriend.setOnItemClickListener(new CommonItemView.OnItemClickListener() {
            @Override
            public void clickItem(int ViewId) {
                StartUtils.GoForResult(ContactFriendFragment.this, null, 602, REQUEST_NEW_FRIEND);
            }
        });
        groupManager.setOnItemClickListener(new CommonItemView.OnItemClickListener() {
            @Override
            public void clickItem(int ViewId) {
                StartUtils.GoForResult(ContactFriendFragment.this, null, 605, REQUEST_GROUP_FRIEND);

            }
        });
        listView.addHeaderView(view);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the new-friend or group-manager screens triggers a network
        // refresh; other results are ignored.
        if (resultCode == Activity.RESULT_OK)
            if (requestCode == REQUEST_NEW_FRIEND || requestCode == REQUEST_GROUP_FRIEND)
                request();
    }

    @Override
    protected void reset() {
        super.reset();
        // Undoes the EventBus registration made in initUI.
        EventBus.getDefault().unregister(this);
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveUserDataChangEvent(UserDataChangEvent event) {
        // Rebuilds from the database only; no network request is made.
        loadDataFromDb();
    }
}
