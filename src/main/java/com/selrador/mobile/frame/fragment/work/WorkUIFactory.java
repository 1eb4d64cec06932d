/*
 * Routes a tapped work-home module to the screen it opens. startOA first calls
 * DbUtils.delete_DesignColumnParamsT(). For private-cloud companies it then runs an expiry check
 * that can stop here. After that it branches on ModuleType: 0 picks by ProjectID, 1 opens the
 * mobile designer, 2 picks by OAOrderType, and 3 opens reports. Most branches build a Bundle,
 * usually through getBundle, and pass it to StartUtils.Go with a numeric target. Cases -10, 23, 24
 * and 25 first make a network request and navigate only from its success callback. The company ID
 * is read again from UserConfig at each use and is not cached here.
 */
package com.selrador.mobile.frame.fragment.work;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.selrador.mobile.admin.constants.OAConstants;
import com.selrador.mobile.admin.control.NetCompanyControl;
import com.selrador.mobile.frame.fragment.work.crm.CRMHolder;
import com.selrador.mobile.frame.fragment.work.fmradio.FMRadioHomeActivity;
import com.selrador.mobile.module.entity.UnionRelatsBean;
import com.selrador.mobile.module.entity.WorkHomeUIBean;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.company.CompanyInvoice;
import com.selrador.mobile.module.table.ComapnyExpriedCheckT;
import com.selrador.mobile.module.table.CompanyT;
import com.selrador.mobile.oadesign.module.holder.DesignParamHold;
import com.selrador.mobile.oadesign.utils.OADesignHttpUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * description: 转全局管理 OA 显示与事件  1、界面数据 2、模块id 3、模块类型 4、orderType
 **/
public class WorkUIFactory {

    /**
     * Created lazily by get() and then shared by every caller; the factory keeps no other fields,
     * so one instance serves all fragments.
     */
    private static WorkUIFactory workOAFactory;

    public static WorkUIFactory get() {
        if (workOAFactory == null) {
            workOAFactory = new WorkUIFactory();
        }
        return workOAFactory;
    }

    /**
     * The current company record is read from the local database by the CompanyID in UserConfig.
     * Navigation uses from.getActivity(), so the fragment must still be attached when this runs
     * and when any async callback below fires.
     */
    public void startOA(final Fragment from, final WorkHomeUIBean.WorkModuleBean workModuleBean) {
        // Runs before the expiry check, so it happens even when that check cancels navigation.
        DbUtils.delete_DesignColumnParamsT();
        int companyId = UserConfig.getInstance().getCompanyConfig().CompanyID;
        CompanyT curCompany = DbUtils.query_Company_By_CompanyID(companyId);
        // Only companies with PrivateCloud == 1 are checked; any nonzero checkCode returns without
        // opening anything.
        if (curCompany.PrivateCloud == 1) {
            int checkCode = ComapnyExpriedCheckT.checkCompanyExpiredate(companyId, from.getActivity());
            if (checkCode != 0) {
                return;
            }
        }
        // Built-in modules are keyed by negative ProjectID values; an ID with no case reaches
        // default and nothing opens.
        if (workModuleBean.ModuleType == 0) {
            switch (workModuleBean.ProjectID) {
                case -100:
                    //FM电台
                    FMRadioHomeActivity.startActivity(from.getActivity());
                    break;
                case -29:
                    StartUtils.Go(from.getActivity(), 225);
                    break;
                case -13:
                    Bundle bundle = new Bundle();
                    bundle.putInt("bundle_company_id", UserConfig.getInstance().getCompanyConfig().CompanyID);
                    StartUtils.Go(from.getActivity(), bundle, 585);
                    break;
                case -12:
                    Bundle scanBundle = new Bundle();
                    scanBundle.putInt("bundle_company_id", UserConfig.getInstance().getCompanyConfig().CompanyID);
                    StartUtils.Go(from.getActivity(), scanBundle, 192);
                    break;
                case -11:
                    // Unlike -4, this passes the module's own name and FormID as the title and
                    // form id, then adds the ProjectID.
                    Bundle icBundle = getBundle(workModuleBean.OAOrderType, workModuleBean.ModuleName, workModuleBean.FormID);
                    icBundle.putInt("bundle_key_project_id", workModuleBean.ProjectID);
                    StartUtils.Go(from.getActivity(), icBundle, 571);
                    break;
                case -10:
                    // Nothing opens until the request inside goToTicket answers.
                    goToTicket(from, workModuleBean);
                    break;
                case -9:
                    StartUtils.Go(from.getActivity(), 162);
                    break;
                case -8:
                    StartUtils.Go(from.getActivity(), 565);
                    break;
                case -7:
                    Bundle bundle1 = new Bundle();
                    bundle1.putInt("bundle_company_id", UserConfig.getInstance().getCompanyConfig().getCompanyID());
                    StartUtils.Go(from.getActivity(), bundle1, 145);
                    break;
                case -6:
                    //报警单
                    Bundle alertBundle = new Bundle();
                    alertBundle.putInt("bundle_company_id", UserConfig.getInstance().getCompanyConfig().getCompanyID());
                    StartUtils.Go(from.getActivity(), alertBundle, 580);
                    break;
                case -5:
                    StartUtils.Go(from.getActivity(), 514);
                    break;
                case -4:
                    // The one-argument getBundle supplies the title from
                    // OAConstants.getOrderString and the form id "0".
                    StartUtils.Go(from.getActivity(), getBundle(workModuleBean.OAOrderType), 628);
                    break;
                case -3:
                    // Cases -3, -2 and -1 all open the CRM home list and differ only in the number
                    // given to CRMHolder.
                    StartUtils.GoCRMHomeList(from, new CRMHolder(179));
                    break;
                case -2:
                    StartUtils.GoCRMHomeList(from, new CRMHolder(180));
                    break;
                case -1:
                    StartUtils.GoCRMHomeList(from, new CRMHolder(178));
                    break;
                default:
                    break;
            }
        } else if (workModuleBean.ModuleType == 1) {
            //移动设计器
            LogUtils.Solterel("打开移动设计器列表类型单据:\n", workModuleBean);
            // The designer gets the company, the user sign and the module's FormID; projectType
            // and navigationType are both fixed at 1.
            DesignParamHold designHold = new DesignParamHold();
            designHold.companyId = UserConfig.getInstance().getCompanyConfig().CompanyID;
            designHold.createUserSign = UserConfig.getInstance().getUserSign();
            designHold.formId = workModuleBean.FormID;
            designHold.projectType = 1;
            designHold.navigationType = 1;
            StartUtils.GoOADesignActivity(from.getActivity(), designHold);
        } else if (workModuleBean.ModuleType == 2) {
            // Several order types share target 532 and differ only in the order type stored in the
            // bundle. For example, OAOrderType 17 gives getBundle(17): key_ordertype and key_style
            // are 17, the title is getOrderString(17) and the form id is "0".
            switch (workModuleBean.OAOrderType) {
                case 2:
                    StartUtils.Go(from.getActivity(), getBundle(workModuleBean.OAOrderType), 632);
                    break;
                case 6:
                    StartUtils.Go(from.getActivity(), getBundle(workModuleBean.OAOrderType), 521);
                    break;
                case 11:
                    StartUtils.Go(from.getActivity(), getBundle(workModuleBean.OAOrderType), 532);
                    break;
                case 12:
                    StartUtils.Go(from.getActivity(), getBundle(workModuleBean.OAOrderType), 618);
                    break;
                case 15:
                    StartUtils.Go(from.getActivity(), getBundle(workModuleBean.OAOrderType), 541);
                    break;
                case 17:
                    StartUtils.Go(from.getActivity(), getBundle(workModuleBean.OAOrderType), 532);
                    break;
                case 21:
                    StartUtils.Go(from.getActivity(), getBundle(workModuleBean.OAOrderType), 532);
                    break;
                case 22:
                    StartUtils.Go(from.getActivity(), getBundle(workModuleBean.OAOrderType), 532);
                    break;
                case 23:
                    // The request uses the fixed type string "28005". The screen opens only in
                    // onResponse, and onFailure is empty, so a failed request leaves the user
                    // where they are with no message.
                    OADesignHttpUtils.GET_PROJECT_BY_TYPE(from.getActivity(), UserConfig.getInstance().getCompanyConfig().CompanyID, String.valueOf(28005), 1, new OADesignHttpUtils.OADesignCallBack() {
                        @Override
                        public void onResponse() {
                            StartUtils.Go(from.getActivity(), getBundle(workModuleBean.OAOrderType, workModuleBean.ModuleName, workModuleBean.FormID), 526);
                        }

                        @Override
                        public void onFailure() {

                        }
                    });
                    break;
                case 24:
                    LogUtils.Solterel("打开OA评论拓展类型单据：\n", workModuleBean);
                    // Here the module's FormID is sent as the type string. After the request
                    // succeeds, the bundle's form id and title are replaced with the module's own
                    // values before target 532 opens.
                    OADesignHttpUtils.GET_PROJECT_BY_TYPE(from.getActivity(), UserConfig.getInstance().getCompanyConfig().CompanyID, String.valueOf(workModuleBean.FormID), 1, new OADesignHttpUtils.OADesignCallBack() {
                        @Override
                        public void onResponse() {
                            Bundle bundle = getBundle(workModuleBean.OAOrderType);
                            bundle.putString("bundle_form_id", workModuleBean.FormID);
                            bundle.putString("title", workModuleBean.ModuleName);
                            StartUtils.Go(from.getActivity(), bundle, 532);
                        }

                        @Override
                        public void onFailure() {

                        }
                    });
                    break;
                case 25:
                    // Same as case 23, except that the module's FormID is sent in place of the
                    // fixed type string.
                    OADesignHttpUtils.GET_PROJECT_BY_TYPE(from.getActivity(), UserConfig.getInstance().getCompanyConfig().CompanyID, String.valueOf(workModuleBean.FormID), 1, new OADesignHttpUtils.OADesignCallBack() {
                        @Override
                        public void onResponse() {
                            StartUtils.Go(from.getActivity(), getBundle(workModuleBean.OAOrderType, workModuleBean.ModuleName, workModuleBean.FormID), 526);
                        }

                        @Override
                        public void onFailure() {

                        }
                    });
                    break;
                case 26:
                    StartUtils.Go(from.getActivity(), getBundle(workModuleBean.OAOrderType), 532);
                    break;
                default:
                    break;
            }
        } else if (workModuleBean.ModuleType == 3) {
            //报表
            Bundle bundle = new Bundle();
            bundle.putInt("bundle_report_form_list_qtype", workModuleBean.ProjectID);
            bundle.putString("bundle_form_id", workModuleBean.FormID);
            StartUtils.Go(from.getActivity(), bundle, 143, workModuleBean.ModuleName);
        }
    }

    /**
     * Default form of the bundle: the title comes from the order-type lookup and the form id is
     * "0".
     */
    private Bundle getBundle(int type) {
        return getBundle(type, OAConstants.getOrderString(type), "0");
    }

    /**
     * Returns a new Bundle on each call, so callers can add or overwrite keys freely. Window type
     * is always 32, and the order type is stored under both key_ordertype and key_style.
     */
    private Bundle getBundle(int type, String title, String FormID) {
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_window_type", 32);
        bundle.putInt("key_ordertype", type);   //设置orderType
        bundle.putInt("key_style", type);
        bundle.putString("title", title);
        bundle.putString("bundle_form_id", FormID);
        return bundle;
    }


    /**
     * Opens target 532, as several ModuleType 2 cases do. It starts from the default bundle for
     * orderType and adds the caller's company, creator sign, UTC start and end strings, around
     * type and value, and the relats list. That list goes in as a Serializable ArrayList.
     * bundle_key_come_from_year_summary is set to 1 to mark this entry path.
     */
    public void startOAByTime(Context context, ArrayList<UnionRelatsBean> relats, long sonUserSign,
                              long companyID,
                              int orderType, String startUTC, String endUTC, int AroundType, String around) {
        Bundle bundle = getBundle(orderType);
        bundle.putLong("bundle_company_id", companyID);
        bundle.putInt("bundle_key_come_from_year_summary", 1);
        bundle.putLong("bundle_key_create_user_sign", sonUserSign);
        bundle.putInt("key_ordertype", orderType);
        bundle.putString("bundle_key_oa_time_start", startUTC);
        bundle.putString("bundle_key_oa_time_end", endUTC);
        bundle.putInt("bundle_key_oa_around_type", AroundType);
        bundle.putString("bundle_key_oa_around_value", around);
        bundle.putSerializable("bundle_key_oa_filter_data", relats);
        StartUtils.Go(context, bundle, 532);
    }

    /**
     * The request is asynchronous, and the callbacks read from.getActivity() when the response
     * arrives, not when the call is made.
     */
    private void goToTicket(final Fragment from, final WorkHomeUIBean.WorkModuleBean workModuleBean) {
        NetCompanyControl.GET_INVOICE(UserConfig.getInstance().getCompanyConfig().getCompanyID(), new Callback<CompanyInvoice.Response>() {
            @Override
            public void onResponse(Call<CompanyInvoice.Response> call, Response<CompanyInvoice.Response> response) {
                if (response.isSuccess()) {
                    CompanyInvoice.Response result = response.body();
                    // Code 0 passes result.Result and the module name to GoUrlFragment. Any other
                    // code shows the server's Msg as a toast.
                    if (result.Code == 0) {
                        StartUtils.GoUrlFragment(from.getActivity(), new String[]{result.Result, workModuleBean.ModuleName});
                    } else {
                        ToastUtils.showToast(from.getActivity(), result.Msg);
                    }
                } else {
                    // The toast text means "network error". A non-success HTTP status and a
                    // transport failure (onFailure) both show this same toast.
                    ToastUtils.showToast(from.getActivity(), "网络出错");
                }

            }

            @Override
            public void onFailure(Call<CompanyInvoice.Response> call, Throwable t) {
                ToastUtils.showToast(from.getActivity(), "网络出错");
            }
        });
    }
}
