/*
 * Shows who owns a CRM record and who it is shared with, and lets the owner change the owner or
 * add and remove share users. onCreate reads the record bean and company id from the bundle.
 * initUI fills the owner header and the share grid and prepares the two selection requests; clicks
 * then either open a selection screen or send a delete. Picked users come back through
 * onActivityResult, which reads them from the database and sends an add or owner-change request.
 * style 1 picks the partner calls keyed by CardCode, any other value the contact calls keyed by
 * ID, and successful replies update resultBean.ShareUsers and the grid in place.
 */
package com.selrador.mobile.frame.fragment.work.info;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quadatra.widget.gridview.MeasureGridView;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetCrmControl;
import com.selrador.mobile.frame.adatper.OAAllShareAdapter;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.fragment.work.WorkOAAvatarHelp;
import com.selrador.mobile.module.entity.CommonSelectResult;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.crm.partner.CRMAddContactShareUser;
import com.selrador.mobile.module.internet.crm.partner.CRMAddPartnerShareUser;
import com.selrador.mobile.module.internet.crm.partner.CRMBPartnerHome;
import com.selrador.mobile.module.internet.crm.partner.CRMDelContactShareUser;
import com.selrador.mobile.module.internet.crm.partner.CRMDelPartnerShareUser;
import com.selrador.mobile.module.internet.crm.partner.CRMUpdateContactOwnerCode;
import com.selrador.mobile.module.internet.crm.partner.CRMUpdatePartnerOwnerCode;
import com.selrador.mobile.module.table.UserT;
import com.selrador.mobile.utiltools.checkutils.Base64Utils;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * CRM全部共享
 */
public class OAAllShareFragment extends BaseFragment implements View.OnClickListener{

    /**
     * Bundle key under which the caller passes the serialized CRMBPartnerHome.ResultBean for the
     * record.
     */
    public final static String KEY_ALL_SHARE = "ALL_SHARE";
    @Bind(R.id.frg_all_share_owner_head)
    ImageView imgHead;
    @Bind(R.id.frg_all_share_owner_txt)
    TextView txtName;
    @Bind(R.id.frg_all_share_owner_change_icon)
    ImageView imgOwnerChangeIcon;
    @Bind(R.id.frg_all_share_owner_change_txt)
    TextView imgOwnerChangeTxt;
    @Bind(R.id.frg_all_share_list)
    MeasureGridView listview;
    private OAAllShareAdapter adapter;
    /**
     * Record being shown; its ShareUsers list is edited in place after each successful add or
     * delete, and it is the list handed to the adapter in initUI.
     */
    CRMBPartnerHome.ResultBean resultBean;
    /**
     * A value of 1 sends every request to the partner endpoints, and any other value to the
     * contact endpoints; it is copied from resultBean once in onCreate.
     */
    private int style;
    private int companyID;
    /**
     * Request codes that onActivityResult matches to tell an owner change from an add.
     */
    private final static int KEY_UPDATE_OWNER = 100;
    private final static int KEY_ADD_USER = 200;
    /**
     * Built in initUI, so initUI must run before changeOwner or onActivityResult uses them;
     * setEntity later fills them with the user's picks.
     */
    protected CommonSelectResult selectUpdateOwnerResult;
    protected CommonSelectResult selectAddUserResult;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a bundle, companyID keeps its default of 0 and resultBean is replaced by an
        // empty bean below.
        Bundle bundle = getBundle();
        if (bundle != null) {
            resultBean = (CRMBPartnerHome.ResultBean) bundle.getSerializable(KEY_ALL_SHARE);
            // A missing company id falls back to the signed-in user's current company.
            companyID = bundle.getInt("bundle_company_id", UserConfig.getInstance().getCompanyConfig().CompanyID);
        }
        // An empty bean keeps later field reads such as OwnerCode from hitting a null bean.
        if(resultBean == null){
            resultBean = new CRMBPartnerHome.ResultBean();
        }
        style = resultBean.style;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled selections are ignored, but super is still called for every result.
        if(resultCode == Activity.RESULT_OK){
            switch (requestCode) {
                case KEY_ADD_USER://添加共享人
                    // The picks are read back from the database with DbUtils.query_CommonSelect,
                    // not from the Intent; the add flow then uses checkedAllUsers.
                    selectAddUserResult.setEntity(DbUtils.query_CommonSelect());
                    if(selectAddUserResult.checkedAllUsers != null && selectAddUserResult.checkedAllUsers.size() > 0){
                        if(style == 1) {
                            addClientOwner(selectAddUserResult.checkedAllUsers);
                        } else {
                            addContactOwner(selectAddUserResult.checkedAllUsers);
                        }
                    }
                    break;
                case KEY_UPDATE_OWNER://更改负责人
                    // The owner change uses only the first of checkedUsers; for example, if two
                    // users come back, the second is ignored.
                    selectUpdateOwnerResult.setEntity(DbUtils.query_CommonSelect());
                    if(selectUpdateOwnerResult.checkedUsers != null && selectUpdateOwnerResult.checkedUsers.size() > 0){
                        UserT userT = selectUpdateOwnerResult.checkedUsers.get(0);
                        if(style == 1) {
                            updataClientOwner(userT);
                        } else {
                            updataContactOwner(userT);
                        }
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_oa_all_share;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        // The header comes first, then the grid; the adapter is told whether the signed-in user's
        // sign equals OwnerCode.
        setOwner();
        adapter = new OAAllShareAdapter(getActivity(), resultBean.ShareUsers);
        adapter.setOwner(UserConfig.getInstance().getUserSign() == resultBean.OwnerCode);
        // The fragment itself handles the grid items' head and delete clicks in onClick.
        adapter.setListener(this);
        listview.setAdapter(adapter);
        selectUpdateOwnerResult = new CommonSelectResult(companyID, true, new String[]{"SELECT_COMMON", "SELECT_COLLEAGUE"}, new String[]{});
        selectUpdateOwnerResult.isFilterMe = true;
        selectAddUserResult = new CommonSelectResult(companyID, false, new String[]{"SELECT_COMMON", "SELECT_COLLEAGUE"}, new String[]{});
        selectAddUserResult.setHideFlockCheck(true);
        // Current share users go in as filterUsers, each carrying only its UserSign, so the add
        // request is given who already shares the record.
        List<UserT> userTs = new ArrayList<>();
        for(CRMBPartnerHome.ShareUsersBean bean : resultBean.ShareUsers) {
            UserT userT = new UserT();
            userT.UserSign = bean.UserSign;
            userTs.add(userT);
        }
        selectAddUserResult.filterUsers = userTs;
    }

    private void setOwner() {
        // Only the owner keeps the change icon and text visible; everyone else sees just the
        // avatar and name.
        if(UserConfig.getInstance().getUserSign() != resultBean.OwnerCode){
            imgOwnerChangeIcon.setVisibility(View.GONE);
            imgOwnerChangeTxt.setVisibility(View.GONE);
        }
        WorkOAAvatarHelp.getHelp().showAvatar(getActivity(), imgHead, resultBean.OwnerCode);
        txtName.setText(resultBean.OwnerName);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_frg_all_share_head:
                // Items carry their position as a tag under R.id.position. With an adapter count
                // of 5, tag 4 toggles delete mode, tag 3 opens the add picker, and tags 0 to 2 do
                // nothing here.
                int posHead = (int) v.getTag(R.id.position);
                // 最后一项切换删除状态，倒数第二项添加共享人
                if(posHead == adapter.getCount() - 1) {
                    adapter.setDelete();
                } else if(posHead == adapter.getCount() - 2){
                    add();
                }
                break;
            case R.id.item_frg_all_share_del:
                // The tag is used as a direct index into resultBean.ShareUsers by both delete
                // calls.
                int posDel = (int) v.getTag(R.id.position);
                delete(posDel);
                break;
        }
    }

    private void add() {
        // Builds a new request object for every add, then opens the picker with request code 200
        // so onActivityResult routes the reply to the add flow.
        selectAddUserResult = new CommonSelectResult(companyID, false, new String[]{"SELECT_COMMON", "SELECT_COLLEAGUE"}, new String[]{});
        StartUtils.GoForCommonSelectResult(getActivity(), this, selectAddUserResult, KEY_ADD_USER);
    }

    private void delete(int posDel) {
        // Routes by style: 1 deletes from the partner, any other value deletes from the contact.
        if(style == 1) {
            deleteClientOwner(posDel);
        } else{
            deleteContactOwner(posDel);
        }
    }

    @OnClick(R.id.frg_all_share_owner_change_icon)
    public void changeOwner(){
        // Owner check mirrors the visibility rule in setOwner; non-owners get a toast and no
        // picker opens.
        if(UserConfig.getInstance().getUserSign() != resultBean.OwnerCode) {
            ToastUtils.showToast(getActivity(), "没有权限进行此操作");
            return;
        }
        StartUtils.GoForCommonSelectResult(getActivity(), this, selectUpdateOwnerResult, KEY_UPDATE_OWNER);
    }

    private void updataClientOwner(final UserT userT) {
        // The partner record is addressed by its CardCode encoded with Base64Utils, while the
        // contact version sends the plain ID.
        NetCrmControl.GET_UPDATE_PARTNER_OWNER_CODE(companyID, Base64Utils.base64String(resultBean.CardCode), userT.UserSign, new Callback<CRMUpdatePartnerOwnerCode.Response>() {
            @Override
            public void onResponse(Call<CRMUpdatePartnerOwnerCode.Response> call, Response<CRMUpdatePartnerOwnerCode.Response> response) {
                // isDestroy stops the callback from touching views after the fragment is torn
                // down.
                if(isDestroy) return;
                // A non-success HTTP response is dropped without any message.
                if (response.isSuccess()) {
                    // Code 0 means the server accepted the change; any other code shows the
                    // server's Msg.
                    if(response.body().Code == 0){
                        WorkOAAvatarHelp.getHelp().showAvatar(getActivity(), imgHead, userT.UserSign);
                        txtName.setText(userT.UserName);
                        // After ownership moves to the picked user, the change controls hide and
                        // the adapter is told the signed-in user is no longer owner.
                        imgOwnerChangeIcon.setVisibility(View.GONE);
                        imgOwnerChangeTxt.setVisibility(View.GONE);
                        if(adapter != null) {
                            adapter.setOwner(false);
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        ToastUtils.showToast(getActivity(), response.body().Msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<CRMUpdatePartnerOwnerCode.Response> call, Throwable t) {
                if(isDestroy) return;
                ToastUtils.showToast(getActivity(), "网络连接失败");
            }
        });
    }

    private void updataContactOwner(final UserT userT) {
        // Same flow as updataClientOwner, but the contact is keyed by resultBean.ID.
        NetCrmControl.GET_UPDATE_CONTACT_OWNER_CODE(companyID, resultBean.ID, userT.UserSign, new Callback<CRMUpdateContactOwnerCode.Response>() {
            @Override
            public void onResponse(Call<CRMUpdateContactOwnerCode.Response> call, Response<CRMUpdateContactOwnerCode.Response> response) {
                // As in the partner version, the response may arrive after the view is gone.
                if(isDestroy) return;
                if (response.isSuccess()) {
                    if(response.body().Code == 0){
                        WorkOAAvatarHelp.getHelp().showAvatar(getActivity(), imgHead, userT.UserSign);
                        txtName.setText(userT.UserName);
                        imgOwnerChangeIcon.setVisibility(View.GONE);
                        imgOwnerChangeTxt.setVisibility(View.GONE);
                        if(adapter != null) {
                            adapter.setOwner(false);
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        ToastUtils.showToast(getActivity(), response.body().Msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<CRMUpdateContactOwnerCode.Response> call, Throwable t) {
                if(isDestroy) return;
                ToastUtils.showToast(getActivity(), "网络连接失败");
            }
        });
    }

    /**
     * 添加客户共享人
     */
    private void addClientOwner(List<UserT> checkedAllUsers) {
        CRMAddPartnerShareUser.Request  request = new CRMAddPartnerShareUser.Request();
        request.CardCode = resultBean.CardCode;
        // addUser keeps only the picked users whose UserSign is not already in ShareUsers, so the
        // list appended later holds no duplicates; for example, picks A and B with B already
        // sharing send only A.
        final List<UserT> addUser = new ArrayList<>();
        for(UserT userT : checkedAllUsers) {
            boolean isExit = false;
            for(CRMBPartnerHome.ShareUsersBean usersBean : resultBean.ShareUsers) {
                if(usersBean.UserSign == userT.UserSign) {
                    isExit = true;
                    break;
                }
            }
            if(!isExit){
                request.Users.add(userT.UserSign);
                addUser.add(userT);
            }
        }
        // A non-empty Users list sends the request; if every pick was already sharing, only the
        // toast is shown.
        if(request.Users == null || request.Users.size() != 0){
            NetCrmControl.POST_ADD_PARTNER_SHAREUSER(companyID, request, new Callback<CRMAddContactShareUser.Response>() {
                @Override
                public void onResponse(Call<CRMAddContactShareUser.Response> call, Response<CRMAddContactShareUser.Response> response) {
                    // Partner adds are answered with the contact response type, so both add flows
                    // share handlerAddResult.
                    handlerAddResult(response, addUser);
                }

                @Override
                public void onFailure(Call<CRMAddContactShareUser.Response> call, Throwable t) {
                    ToastUtils.showToast(getActivity(), "网络连接失败");
                }
            });
        } else {
        ToastUtils.showToast(getActivity(), "当前用户已在共享列表");
        }

    }

    private void deleteClientOwner(final int posDel) {
        CRMDelPartnerShareUser.Request request = new CRMDelPartnerShareUser.Request();
        request.CardCode = resultBean.CardCode;
        // Reads the user at the tapped position now; the same index goes to handlerDelResult to
        // remove that entry on success.
        request.Users.add(resultBean.ShareUsers.get(posDel).UserSign);
        NetCrmControl.POST_DEL_PARTNER_SHAREUSER(companyID, request, new Callback<CRMDelContactShareUser.Response>() {
            @Override
            public void onResponse(Call<CRMDelContactShareUser.Response> call, Response<CRMDelContactShareUser.Response> response) {
                handlerDelResult(response, posDel);
            }

            @Override
            public void onFailure(Call<CRMDelContactShareUser.Response> call, Throwable t) {
                ToastUtils.showToast(getActivity(), "网络连接失败");
            }
        });
    }

    private void addContactOwner(List<UserT> checkedAllUsers) {
        CRMAddContactShareUser.Request  request = new CRMAddContactShareUser.Request();
        // Contacts are keyed by ID instead of CardCode; the duplicate check and the send logic
        // match addClientOwner.
        request.ID = resultBean.ID;
        final List<UserT> addUser = new ArrayList<>();
        for(UserT userT : checkedAllUsers) {
            boolean isExit = false;
            for(CRMBPartnerHome.ShareUsersBean usersBean : resultBean.ShareUsers) {
                if(usersBean.UserSign == userT.UserSign) {
                    isExit = true;
                    break;
                }
            }
            if(!isExit){
                request.Users.add(userT.UserSign);
                addUser.add(userT);
            }
        }
        if(request.Users == null || request.Users.size() != 0){
            NetCrmControl.POST_ADD_CONTACT_SHAREUSER(companyID, request, new Callback<CRMAddContactShareUser.Response>() {
                @Override
                public void onResponse(Call<CRMAddContactShareUser.Response> call, Response<CRMAddContactShareUser.Response> response) {
                    handlerAddResult(response, addUser);
                }

                @Override
                public void onFailure(Call<CRMAddContactShareUser.Response> call, Throwable t) {
                    ToastUtils.showToast(getActivity(), "网络连接失败");
                }
            });
        } else {
            ToastUtils.showToast(getActivity(), "当前用户已在共享列表");
        }
    }

    private void deleteContactOwner(final int posDel) {
        CRMDelContactShareUser.Request request = new CRMDelContactShareUser.Request();
        request.ID = resultBean.ID;
        // Same single-user delete as deleteClientOwner, sent to the contact endpoint.
        request.Users.add(resultBean.ShareUsers.get(posDel).UserSign);
        NetCrmControl.POST_DEL_CONTACT_SHAREUSER(companyID, request, new Callback<CRMDelContactShareUser.Response>() {
            @Override
            public void onResponse(Call<CRMDelContactShareUser.Response> call, Response<CRMDelContactShareUser.Response> response) {
                handlerDelResult(response, posDel);
            }

            @Override
            public void onFailure(Call<CRMDelContactShareUser.Response> call, Throwable t) {
                ToastUtils.showToast(getActivity(), "网络连接失败");
            }
        });
    }

    /**
     * Called by both add flows with the list of users not already sharing; the users are appended
     * to ShareUsers only when the server answers with Code 0.
     */
    private void handlerAddResult(Response<CRMAddContactShareUser.Response> response, List<UserT> checkedAllUsers) {
        if(isDestroy) return;
        if(response.isSuccess()){
            if(response.body().Code == 0) {
                for(UserT userT : checkedAllUsers){
                    // Each user becomes a ShareUsersBean built from UserSign and UserName, then
                    // one notifyDataSetChanged redraws the grid.
                    resultBean.ShareUsers.add(new CRMBPartnerHome.ShareUsersBean(userT.UserSign,userT.UserName));
                }
                adapter.notifyDataSetChanged();
            } else {
                ToastUtils.showToast(getActivity(), response.body().Msg);
            }
        }
    }

    private void handlerDelResult(Response<CRMDelContactShareUser.Response> response, int posDel) {
        if(isDestroy) return;
        if(response.isSuccess() ) {
            if(response.body().Code == 0) {
                // The bounds check skips the removal if the list shrank while the request was out,
                // for example index 4 after the list dropped to 4 items; the grid is refreshed
                // either way.
                if(posDel < resultBean.ShareUsers.size()){
                    resultBean.ShareUsers.remove(posDel);
                }
                adapter.notifyDataSetChanged();
            } else {
                ToastUtils.showToast(getActivity(), response.body().Msg);
            }
        }
    }
}
