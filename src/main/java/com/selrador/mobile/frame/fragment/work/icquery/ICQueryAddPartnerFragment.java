/*
 * Lets the signed-in user add the company carried by a scanned code as a business partner. initUI
 * reads the scanned bean from the arguments, and initConpanys picks the requesting company from
 * the user's own companies. A background sync fills in the scanned user's avatar and name.
 * OkForrequest sends the create request from currentCompanyID, and the reply reaches handleResult
 * on the main thread through EventBus, which closes the progress dialog and finishes the activity
 * on success. Registration happens in initUI and is undone in reset, so replies arrive only
 * between those calls.
 */
package com.selrador.mobile.frame.fragment.work.icquery;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.quadatra.widget.listview.MeasureListView;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetIcqueryControl;
import com.selrador.mobile.admin.updateData.SynIgnoreUserInfo;
import com.selrador.mobile.frame.adatper.ContactSelectCompanyAdapter;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.fragment.work.WorkOAAvatarHelp;
import com.selrador.mobile.module.entity.QRCompanyBean;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.icquery.ConcernCreate;
import com.selrador.mobile.module.internet.synchro.ListUserCompanyInfo;
import com.selrador.mobile.module.table.CompanyT;
import com.selrador.mobile.module.table.RelatUserT;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：二维码 添加生意伙伴
 */

public class ICQueryAddPartnerFragment extends BaseFragment {

    @Bind(R.id.frag_icquery_add_partner_avatar)
    ImageView avatarView;
    @Bind(R.id.frag_icquery_add_partner_name)
    TextView nameView;
    @Bind(R.id.frag_icquery_add_partner_commpany)
    TextView companyView;
    @Bind(R.id.frag_icquery_add_partner_choice)
    TextView choiceView;
    @Bind(R.id.frag_icquery_add_partner_list)
    MeasureListView listView;
    @Bind(R.id.frag_icquery_add_partner_ok)
    TextView okView;

    /**
     * Argument key under which the caller passes the scanned QRCompanyBean; initUI casts whatever
     * Serializable it finds there.
     */
    public static final String KEY_SCAN_BEAN = "key_scan_bean";

    QRCompanyBean bean;

    boolean fromIcQuery = false;

    MaterialDialog progressDialog;

    ContactSelectCompanyAdapter adapter;

    List<CompanyT> companies;

    /**
     * Company the request is sent from. It stays 0 until initConpanys or a list tap sets it, and
     * OkForrequest refuses to send while it is 0.
     */
    int currentCompanyID;


    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_icquery_add_partner;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {

        // Registered before any request can be sent, so the ConcernCreate reply is not missed;
        // reset unregisters.
        EventBus.getDefault().register(this);

        Bundle bundle = getArguments();
        if (bundle != null) {
            bean = (QRCompanyBean) bundle.getSerializable(KEY_SCAN_BEAN);
            fromIcQuery = bundle.getBoolean("key_from_icquery", false);
        }

        // With no bean the OK view is hidden, so OkForrequest, which reads bean fields, cannot be
        // reached from the screen.
        if (bean == null) {
            ToastUtils.showToast(getActivity(), "数据错误");
            okView.setVisibility(View.GONE);
        } else {
            initConpanys();
            companyView.setText(bean.CompanyName);
            // Only a positive UserSign starts the sync. On success the user row is reread from the
            // local database, so avatar and name show what the sync stored; on failure both stay
            // as the layout left them.
            if (bean.UserSign > 0) {
                new SynIgnoreUserInfo().start(bean.UserSign, new SynIgnoreUserInfo.UpdateListener() {
                    @Override
                    public void updateSuccess(String iconUrl) {
                        RelatUserT relatUserT = DbUtils.query_RelatUserT_By_UserSign2(bean.UserSign);
                        if (relatUserT != null) {
                            WorkOAAvatarHelp.getHelp().showAvatar(getActivity(), avatarView, relatUserT.IconUrl,
                                    R.mipmap.user_default_icon);
                            nameView.setText(relatUserT.UserName);
                        }
                    }

                    @Override
                    public void updateSuccess(List<ListUserCompanyInfo.ResultBean> Result) {
                    }

                    @Override
                    public void updateFailure() {

                    }
                });
            }
        }
    }

    /**
     * Loads the user's own companies as candidates, drops the scanned one and decides how
     * currentCompanyID gets chosen.
     */
    private void initConpanys() {
        companies = DbUtils.query_CompanyAll_ByUserSign(UserConfig.getInstance().getUserSign());
        if (companies != null) {
            // Clears stale checked flags so the list starts with nothing selected.
            for (CompanyT companyT : companies) {
                companyT.checked = false;
            }
        }
        if (companies != null && companies.size() > 0) {

            // Walking backwards means remove(i) shifts only indices already visited. With own IDs
            // [3, 7, 9] and scanned ID 7, the list becomes [3, 9].
            for (int i = companies.size() - 1; i >= 0; i--) {
                if (companies.get(i).CompanyID == bean.CompanyID) {
                    companies.remove(i);
                }
            }

            // With nothing left, OK is hidden. One left is chosen automatically, and several left
            // when coming from ICQuery take the current company from UserConfig. Otherwise the
            // list is shown and the user must tap one, so with [3, 9] and no ICQuery flag,
            // currentCompanyID stays 0 until a tap.
            if (companies.size() <= 0) {
                okView.setVisibility(View.GONE);
                ToastUtils.showToast(getActivity(), "不能扫描自己公司");
            } else if (companies.size() == 1) {
                currentCompanyID = companies.get(0).CompanyID;
            } else if (fromIcQuery && companies.size() > 1) {
                // 如果是IcQUERY过来，设置默认公司为当前
                currentCompanyID = UserConfig.getInstance().getCompanyConfig().getCompanyID();
            } else {
                if (companies.size() > 1) {
                    choiceView.setVisibility(View.VISIBLE);
                    adapter = new ContactSelectCompanyAdapter(getActivity(), companies);
                    adapter.setChecked();
                    listView.setAdapter(adapter);
                }
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The tag is the adapter's view holder. Flags are reset on every company
                        // and set only at the tapped position, so exactly one company is marked
                        // before the adapter redraws.
                        ContactSelectCompanyAdapter.CompanyViewHolder holder = (ContactSelectCompanyAdapter.CompanyViewHolder) view.getTag();
                        if (holder != null) {
                            holder.item.checkLeft.setChecked(!holder.item.checkLeft.isChecked());
                            for (CompanyT companyT : companies) {
                                companyT.checked = false;
                            }
                            companies.get(position).checked = true;
                            adapter.notifyDataSetChanged();
                            currentCompanyID = companies.get(position).CompanyID;
                        }
                    }
                });
            }
        } else {
            okView.setVisibility(View.GONE);
            ToastUtils.showToast(getActivity(), "您还没有公司");
        }
    }

    @OnClick(R.id.frag_icquery_add_partner_ok)
    protected void OkForrequest() {
        // 0 means no sending company has been chosen, as in the multi-company list before any tap.
        if (currentCompanyID == 0) {
            ToastUtils.showToast(getActivity(), "没有所在公司，不能添加");
        } else {
            showProgressDiaLog();
            // The reply comes back asynchronously to handleResult, and the progress dialog stays
            // up until it does.
            NetIcqueryControl.GET_CONCERN_CREATE(currentCompanyID, bean.CompanyID, bean.UserSign);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleResult(ConcernCreate.Response response) {
        closeProgressDiaLog();
        // Only code 0 counts as success; any other code just closes the dialog and leaves the
        // screen open for another try. Disabling OK before finishing blocks a second request in
        // the meantime.
        if (response.Code == 0) {
            ToastUtils.showToast(getActivity(), "添加成功");
            okView.setClickable(false);
            okView.setEnabled(false);
            getActivity().finish();
        }

    }

    @OnClick(R.id.frag_icquery_add_partner_left)
    protected void backButton() {
        getActivity().finish();
    }


    /**
     * The dialog is built once and reused. It is not cancelable, so the user waits for the reply.
     */
    private void showProgressDiaLog() {
        if (progressDialog == null) {
            progressDialog = new MaterialDialog.Builder(getActivity())
                    .content(getResources().getString(R.string.dialog_waitting))
                    .progress(true, 0).cancelable(false).build();
        }
        progressDialog.show();
    }

    private void closeProgressDiaLog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void reset() {
        super.reset();
        EventBus.getDefault().unregister(this);
    }
}
