/*
 * Shows the partner companies that the current company may authorize for stock import, and
 * switches that authorization on or off. initUI registers with EventBus, sets up the adapter and
 * asks NetIcqueryControl for the list. Replies arrive as EventBus events on the main thread: one
 * handler fills the list and the other confirms a change. Tapping a row records its position and
 * the intended state, then sends the request, and the confirm handler rewrites every row's status
 * from those two fields. reset unregisters, so events are only received between initUI and reset.
 */
package com.selrador.mobile.frame.fragment.work.icquery;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;

import com.afollestad.materialdialogs.MaterialDialog;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetIcqueryControl;
import com.selrador.mobile.frame.adatper.ICQueryPartnerAuthSelectAdapter;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.icquery.GetMyCanAuthorizedImportCompany;
import com.selrador.mobile.module.internet.icquery.SetAuthImportStockCompany;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ICQueryPartnerAuthSelectFragment extends BaseFragment {

    @Bind(R.id.fragment_icquery_partner_auth_select_title)
    CommonTitleView titleView;
    @Bind(R.id.fragment_icquery_partner_auth_select_lv)
    ListView listView;

    int companyID;
    List<GetMyCanAuthorizedImportCompany.ResultBean> datas;

    ICQueryPartnerAuthSelectAdapter adapter;

    int currentAuth;
    int currentPosition;

    MaterialDialog progressDialog;

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_icquery_partner_auth_select;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        if(bundle != null){
            // companyID is set only when both the arguments and the user company config exist. The
            // config's CompanyID is the fallback when the argument is missing; otherwise companyID
            // stays 0.
            if(UserConfig.getInstance().getCompanyConfig() != null)
                companyID = bundle.getInt("bundle_company_id", UserConfig.getInstance().getCompanyConfig().CompanyID);
        }

        titleView.setSecondTitleStr(DbUtils.query_Company_Name_By_CompanyID(companyID));
        datas = new ArrayList<>();

        adapter = new ICQueryPartnerAuthSelectAdapter(datas, getActivity());
        listView.setAdapter(adapter);
        adapter.setControlListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag(R.id.position);
                // status: 0 cannot authorize, 1 not authorized, 2 authorized
                switch (datas.get(position).status){
                    // Rows that cannot be authorized ignore taps.
                    case 0:
                        break;
                    // Authorizing sends the partner's CompanyID, while revoking (case 2) sends 0.
                    case 1:
                        currentPosition = position;
                        currentAuth = 1;
                        requestAuth(datas.get(position).CompanyID);
                        break;
                    case 2:
                        currentPosition = position;
                        currentAuth = 0;
                        requestAuth(0);
                        break;
                }
            }
        });
        requestData();
    }

    /**
     * Only triggers the request; the result comes back through handleResult, and no progress
     * dialog is shown for this call.
     */
    public void requestData(){
        NetIcqueryControl.GET_MYCANAUTHORIZED_IMPORTCOMPANY(companyID);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleResult(GetMyCanAuthorizedImportCompany.Response response){
        // The dialog is closed on every reply, even one with a non-zero Code, which leaves the
        // list as it was.
        closeProgressDiaLog();
        if(response.Code == 0){
            datas.clear();
            // A successful reply with no Result leaves the list empty.
            if(response.Result != null){
                datas.addAll(response.Result);
                processAuthStatusByList();
            }

            adapter.notifyDataSetChanged();
        }
    }

    private void requestAuth(int TargetCompanyID){
        // The dialog cannot be cancelled, so it stays up until handleResul3 receives the reply.
        showProgressDiaLog();
        SetAuthImportStockCompany.Request request = new SetAuthImportStockCompany.Request(TargetCompanyID);
        NetIcqueryControl.POST_SETAUTHIMPORT_STOCKCOMPANY(companyID, request);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleResul3(SetAuthImportStockCompany.Response response){
        closeProgressDiaLog();
        if(response.Code == 0){
            processAuthStatusBySet();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Derives status from IsAuth. If any row is authorized, authorized rows get 2 and the rest get
     * 0; otherwise every row gets 1. For IsAuth values 0, 1, 0 the statuses become 0, 2, 0, and
     * for 0, 0, 0 they become 1, 1, 1.
     */
    private void processAuthStatusByList(){
        boolean havaAuth = false;
        for (GetMyCanAuthorizedImportCompany.ResultBean bean : datas){
            if(bean.IsAuth == 1){
                havaAuth = true;
                break;
            }
        }
        for (GetMyCanAuthorizedImportCompany.ResultBean bean : datas){
            if(havaAuth){
                if(bean.IsAuth == 1){
                    bean.status = 2;
                }else{
                    bean.status = 0;
                }
            }else{
                bean.status = 1;
            }
        }
    }

    /**
     * Applies the confirmed change without reloading. After authorizing, the row at
     * currentPosition becomes 2 and all others become 0; after revoking, all rows become 1.
     */
    private void processAuthStatusBySet(){
        for (int i = 0; i < datas.size(); i++){
            if(currentAuth == 1){
                if(currentPosition == i){
                    datas.get(i).status = 2;
                }else{
                    datas.get(i).status = 0;
                }
            }else{
                datas.get(i).status = 1;
            }
        }
    }

    private void showProgressDiaLog(){
        // The dialog is built once and reused for later requests.
        if (progressDialog == null){
            progressDialog = new MaterialDialog.Builder(getActivity())
                    .content(getResources().getString(R.string.dialog_waitting))
                    .progress(true, 0)
                    .cancelable(false)
                    .build();
        }
        progressDialog.show();
    }

    private void closeProgressDiaLog(){
        // The null check covers replies that arrive before any dialog was built, such as the first
        // list reply.
        if(progressDialog != null)
            progressDialog.dismiss();
    }

    @Override
    protected void reset() {
        super.reset();
        EventBus.getDefault().unregister(this);

    }
}
