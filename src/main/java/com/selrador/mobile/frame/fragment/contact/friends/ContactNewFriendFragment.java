/*
 * Shows the current user's pending friend requests in a pull-to-refresh list under a search
 * header, and lets the user accept, delete or blacklist a request. request() starts the fetch, and
 * the result arrives as an IMFriendNew.Response event in hanldeResult on the main thread.
 * hanldeResult refills newFriends, redraws the adapter and rewrites the local table. Accept,
 * delete and blacklist each call the server, and on Code 0 they change the stored row and reload
 * newFriends from the database. The adapter is built on newFriends, so every update clears and
 * refills that list in place instead of replacing it.
 */
package com.selrador.mobile.frame.fragment.contact.friends;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;

import com.afollestad.materialdialogs.MaterialDialog;
import com.quadatra.widget.searchview.SearchView;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetIMFriendControl;
import com.selrador.mobile.admin.control.NetMessageSelectControl;
import com.selrador.mobile.frame.adatper.ContactNewFriendAdapter;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.im.IMFriendBlackMod;
import com.selrador.mobile.module.internet.im.IMFriendDeleteRequest;
import com.selrador.mobile.module.internet.im.IMFriendModifyStatus;
import com.selrador.mobile.module.internet.im.IMFriendNew;
import com.selrador.mobile.module.internet.message.MessageReaded;
import com.selrador.mobile.module.table.NewFriendT;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.dbuitils.DbHelper;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.viewutils.RefreshLayoutUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContactNewFriendFragment extends BaseFragment {
    @Bind(R.id.frag_contact_newfriend_lv)
    public PullableListView listView;
    /**
     * Backing list of the adapter. Index n here is list row n + 1, because the search header takes
     * row 0.
     */
    public List<NewFriendT> newFriends;
    public ContactNewFriendAdapter adapter;
    /**
     * Snapshot of newFriends taken when the search layout is touched. searchResult filters it, and
     * onClickCancel copies it back.
     */
    public List<NewFriendT> originFriends;
    private SearchView searchView;
    /**
     * Created on first use by showProgressDiaLog and reused by every server call.
     */
    MaterialDialog progressDialog;
    @Bind(R.id.refresh_listview_layout)
    PullToRefreshLayout refreshLayout;
    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_contact_new_friend;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        // request() passes no callback, so its result reaches this fragment only through
        // hanldeResult. Registration therefore has to happen before the request() call at the end
        // of initUI. reset undoes it.
        EventBus.getDefault().register(ContactNewFriendFragment.this);
        searchView =new SearchView(getActivity());
        searchView.setSearchListener(new SearchView.onSearchInputListener() {
            @Override
            public void editTextChanged() {
                // The adapter is first cleared, then shown the matches from the snapshot together
                // with key so they can be highlighted. If nothing matches, it shows no rows.
                String key = searchView.getInputText();
                if (!TextUtils.isEmpty(key)) {
                    adapter.update(null, "");
                }
                if (key.equals("")) {
                    adapter.update(null, "");
                }
                List<NewFriendT> tempList = searchResult(key);
                if (tempList != null && tempList.size() > 0) {
                    adapter.update(tempList, key);
                } else {
                    adapter.update(null, "");
                }
            }

            @Override
            public void onClickCancel() {
                // Puts back the full list saved in onTouchSearchLayout.
                newFriends.clear();
                newFriends.addAll(originFriends);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onClickSearch() {

            }

            @Override
            public void onTouchSearchLayout() {
                // Saves the full list before the user starts filtering, so cancel can restore it.
                originFriends.clear();
                originFriends.addAll(newFriends);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                // position 0 is the search header
                if(i>=1){
                    // Removes the header offset. For example, a long press on the first request
                    // gives i = 1 and pos = 0. Only rows with Status 0 open the menu; rows that
                    // addNewFriendClick set to 1 do not.
                    int pos = i-1;
                    if(newFriends.get(pos).Status == 0){
                        itemLongClick(pos);
                    }
                }
                // Returning true marks the long press as handled, so the item click does not also
                // fire.
                return true;
            }
        });
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout arg0) {
                // Pulling down fetches the list again; hanldeResult ends the refresh animation.
                request();
            }
            @Override
            public void onLoadMore(PullToRefreshLayout arg0) {
            }
        });
        // Both lists must exist before the adapter is constructed on newFriends.
        newFriends = new ArrayList<>();
        originFriends = new ArrayList<>();
        // Added before setAdapter, which older Android versions require. The header shifts every
        // row position by one.
        listView.addHeaderView(searchView);
        adapter = new ContactNewFriendAdapter(newFriends,getActivity());
        listView.setAdapter(adapter);
        listView.setLongClickable(true);
        // Only pull-down refresh is used; load-more at the bottom is turned off.
        listView.setIsCanLoad(false);
        adapter.setClickAddListener(new ContactNewFriendAdapter.AddOnClickListener() {
            @Override
            public void addOnClick(int position) {
                addNewFriendClick(position);
            }
        });
        request();
    }

    /**
     * Accepts the request at position by sending status 1 for its UserSign. On Code 0 the row is
     * marked 1, saved and reloaded from the database. RESULT_OK then goes to the activity that
     * started this screen. A non-success HTTP response only closes the dialog.
     */
    private void addNewFriendClick(final int position){
        showProgressDiaLog();
        NetIMFriendControl.POST_USER_FRIEND_MODIFY_STATES(new IMFriendModifyStatus.Request(newFriends.get(position).UserSign, 1), new Callback<IMFriendModifyStatus.Response>() {
            @Override
            public void onResponse(Call<IMFriendModifyStatus.Response> call, Response<IMFriendModifyStatus.Response> response) {
                closeProgressDiaLog();
                if (response.isSuccess()) {
                    IMFriendModifyStatus.Response result = response.body();
                    if (result.Code == 0) {
                        NewFriendT bean = newFriends.get(position);
                        bean.Status = 1;
                        DbUtils.saveOne(bean);
                        reloadDataFromDb();
                        getActivity().setResult(Activity.RESULT_OK);
                        ToastUtils.showToast(getActivity(),getString(R.string.add_success));
                    } else {
                        ToastUtils.showToast(getActivity(), result.Msg);
                    }
                }
            }
            @Override
            public void onFailure(Call<IMFriendModifyStatus.Response> call, Throwable t) {
                closeProgressDiaLog();
                ToastUtils.showToast(getActivity(),getString(R.string.add_error));
            }
        });
    }

    private void addfirnedByIm(){
        MessageReaded.Request request = new MessageReaded.Request();
        request.MessageType = 101;
        request.FormID = "0";
        request.TemplateID = 0;
        request.GroupType =2;
        long eventTime = DateFormatUtils.getTimeStamp();
        NetMessageSelectControl.ConvertionMessageReaded(-1,request,eventTime);
    }

    /**
     * Sends list type 1 with this user's sign. On success the request row is removed locally.
     */
    private void hanldeBlack(final int position){
        showProgressDiaLog();
        // Captured now, so the callback deletes this object rather than whatever sits at position
        // when the response arrives.
        final NewFriendT friend = newFriends.get(position);
        List<Long> list = new ArrayList<>();
        list.add(friend.UserSign);
        NetIMFriendControl.POST_USER_FRIEND_BLACK_MODIFY(1, list, new Callback<IMFriendBlackMod.Response>() {
            @Override
            public void onResponse(Call<IMFriendBlackMod.Response> call, Response<IMFriendBlackMod.Response> response) {
                closeProgressDiaLog();
                if (response.isSuccess()) {
                    IMFriendBlackMod.Response result = response.body();
                    // Only Code 0 removes the row. Any other code shows the server's Msg, and a
                    // network failure just closes the dialog with no message.
                    if (result.Code == 0) {
                        DbUtils.deleteOne(friend);
                        reloadDataFromDb();
                        getActivity().setResult(Activity.RESULT_OK);
                    } else {
                        ToastUtils.showToast(getActivity(), result.Msg);
                    }
                }
            }
            @Override
            public void onFailure(Call<IMFriendBlackMod.Response> call, Throwable t) {
                closeProgressDiaLog();
            }
        });
    }

    /**
     * Withdraws the request from this friend's UserSign on the server. On Code 0 the row is
     * deleted locally and the list is reloaded from the database, with a toast on success and on
     * failure.
     */
    private void hanldeDelete(final int position) {
        showProgressDiaLog();
        final NewFriendT friend = newFriends.get(position);
        NetIMFriendControl.DELETE_USER_FRIEND_DELETE_REQUEST(friend.UserSign,new Callback<IMFriendDeleteRequest.Response>() {
            @Override
            public void onResponse(Call<IMFriendDeleteRequest.Response> call, Response<IMFriendDeleteRequest.Response> response) {
                closeProgressDiaLog();
                if(response.isSuccess()){
                    IMFriendDeleteRequest.Response result = response.body();
                    if(result.Code == 0){
                        DbUtils.deleteOne(friend);
                        reloadDataFromDb();
                        getActivity().setResult(Activity.RESULT_OK);
                        ToastUtils.showToast(getActivity(),"删除好友成功");
                    }else{
                        ToastUtils.showToast(getActivity(),result.Msg);
                    }
                }
            }
            @Override
            public void onFailure(Call<IMFriendDeleteRequest.Response> call, Throwable t) {
                closeProgressDiaLog();
                ToastUtils.showToast(getActivity(),"删除好友失败");
            }
        });
    }

    /**
     * Hands the path template, placeholders included, to NetIMFriendControl.
     */
    public void request() {
        NetIMFriendControl.GET_USER_FRIEND_NEW_FRIEND("api/UserFriend/v1/NewFriends/{sessionKey}/{timeStamp}/{token}");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void hanldeResult(IMFriendNew.Response response){
        if(response != null){
            if(response.Code ==0){
                newFriends.clear();
                if(response.Result!=null && response.Result.size()>0){
                    for(int i=0;i<response.Result.size();i++){
                        // Tags each row with the signed-in user, because reloadDataFromDb selects
                        // rows by that sign.
                        response.Result.get(i).CurrentUserSign = UserConfig.getInstance().getUserSign();
                    }
                    newFriends.addAll(response.Result);
                }
                RefreshLayoutUtils.refreshEnd(refreshLayout,response.Code);
                adapter.notifyDataSetChanged();
                // Runs after the list is replaced, so the table mirrors exactly what the server
                // returned.
                refreshDb();
            }
        }
    }

    private void itemLongClick(final int pos) {
         // 0: delete the request, 1: put its sender on the blacklist
         materialDialog = new MaterialDialog.Builder(getActivity())
                .items("删除好友", "加入黑名单")
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        if (which == 0) {
                            hanldeDelete(pos);
                        } else if (which == 1) {
                            hanldeBlack(pos);
                        }
                    }
                })
                .show();
    }
    /**
     * A null query result leaves the list empty rather than failing.
     */
    private void reloadDataFromDb() {
        List<NewFriendT> newFriendTs = DbUtils.query_NewFriend_By_CurrentUserSign(UserConfig.getInstance().getUserSign());
        newFriends.clear();
        if (newFriendTs != null) {
            newFriends.addAll(newFriendTs);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * First removes the stored requests, then inserts the whole current list in one transaction.
     */
    private void refreshDb() {
        DbUtils.delete_NewFirend_ByCurrUserSign();
        DbHelper.getInstance().getNewFriendTDao().insertInTx(newFriends);
    }

    /**
     * The dialog shows an indeterminate spinner and cannot be dismissed by the user, so each call
     * must be matched by closeProgressDiaLog.
     */
    private void showProgressDiaLog(){
        if(progressDialog==null){
            progressDialog = new MaterialDialog.Builder(getActivity())
                    .content("请稍等...")
                    .progress(true,0)
                    .cancelable(false)
                    .build();
        }
        progressDialog.show();
    }

    private void closeProgressDiaLog(){
        if(progressDialog!=null){
            progressDialog.dismiss();
        }
    }

    MaterialDialog materialDialog;
    /**
     * Case-insensitive substring match on UserName, skipping entries already collected. For
     * example, the key "an" matches "Anna". Returns null only if originFriends is null.
     */
    private List<NewFriendT> searchResult(String key) {
        List<NewFriendT> tempList = null;
        if (originFriends == null) return null;
        tempList = new ArrayList<>();
        for (NewFriendT bean : originFriends) {
            if (bean.UserName.toLowerCase(Locale.CHINESE).contains(key.toLowerCase(Locale.CHINESE)) && !tempList.contains(bean)) {
                tempList.add(bean);
            }
        }
        return tempList;
    }

    @Override
    protected void reset() {
        super.reset();
        // Must pair with the register call in initUI, or the fragment stays subscribed to events.
        materialDialog = null;
        EventBus.getDefault().unregister(this);
    }
}
