/*
 * Lists inquiry documents for one company and lets the user comment on, open, re-inquire from or
 * forward an entry. loadData builds an OAList request from the send or receive style, the search
 * text, the optional filter model, the status relation and the target company read in onCreate. It
 * posts that request and hands a reply with Code 0 to the base class's handlerResult. Sending a
 * comment, a comment returned by another screen and a comment deletion all edit the ShortComments
 * list of the entry at parent_position and then refresh the shared adapter. The two static
 * converters turn a list row into the payloads passed to the inquiry and forwarding screens.
 */
package com.selrador.mobile.frame.fragment.work.icquery;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetIcqueryControl;
import com.selrador.mobile.admin.control.OARequestControl;
import com.selrador.mobile.admin.control.OrderTrackControl;
import com.selrador.mobile.frame.fragment.work.base.OABaseListFragment;
import com.selrador.mobile.module.entity.BaseOABean;
import com.selrador.mobile.module.entity.OACommentBean;
import com.selrador.mobile.module.entity.OAShortCommentBean;
import com.selrador.mobile.module.entity.UnionRelatsBean;
import com.selrador.mobile.module.internet.icquery.InquiryCreate;
import com.selrador.mobile.module.internet.oa.OAList;
import com.selrador.mobile.module.internet.ordertrack.DocCommentCreate;
import com.selrador.mobile.module.internet.ordertrack.DocCommentDelete;
import com.selrador.mobile.module.table.CompanyT;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.viewutils.RefreshLayoutUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ICQueryListFragment extends OABaseListFragment {
    /**
     * Values sent in MeRelats: 3 when style equals TPYE_SEND, and 9 for any other style.
     */
    private static final int STYLE_SEND = 3;
    private static final int STYLE_RECE = 9;
    /**
     * Public values a caller puts under bundle_key_ic_tpye. Only TPYE_SEND is compared here, so
     * TPYE_RECIVER and any unknown value both select STYLE_RECE.
     */
    public static final int TPYE_SEND = 959;
    public static final int TPYE_RECIVER = 245;
    /**
     * Same text as the key that onCreate reads the status relation from.
     */
    public static final String KEY_STATUSRELATE = "StatusRelate";
    private int style;
    private ICQueryFiltrateFragment.FiltrateModel filtrateModel;
    /**
     * Kept in a field so the success callback of send can reset the request it came from.
     */
    private OARequestControl contol;
    /**
     * Zero means no status relation is added to the request.
     */
    private int StatusRelats;
    private int targetCompanyID;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getBundle();
        if (bundle != null) {
            style = bundle.getInt("bundle_key_ic_tpye");
            // The filter model, status relation and target company are read only when the bundle
            // carries key_filtrate. Otherwise they stay null or zero, and loadData sends no
            // filter, no status relation and target company 0.
            if (bundle.containsKey("key_filtrate")) {
                filtrateModel = (ICQueryFiltrateFragment.FiltrateModel) bundle.getSerializable("key_filtrate");
                StatusRelats = bundle.getInt("StatusRelate");
                targetCompanyID = bundle.getInt("bundle_key_targetcompany_id");
            }
        }
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        super.initUI(savedInstanceState, view);
        mReplyWithSendUtils.setItemVisableCheckable(2, 8, false);
    }

    /**
     * Replaces the current filter and reloads. The loading dialog shown here is closed by both
     * callbacks in loadData.
     */
    public void filtrateData(ICQueryFiltrateFragment.FiltrateModel filtrateModel) {
        this.filtrateModel = filtrateModel;
        DialogUtils.get().showLoadDialog(getActivity(), "筛选中");
        loadData();
    }

    @Override
    public void loadData() {
        OAList.Request request = new OAList.Request();
        request.UnionRelats.add(new UnionRelatsBean(String.valueOf(90002), 0));
        request.CompanyIDs.add(companyID);
        // The two paging fields are filled in opposite ways. On the first load (IsGetNew 0)
        // DatePoint is "0" and DataPoint carries dataPoint. On later loads DatePoint carries
        // dataPoint and DataPoint is empty. With dataPoint 500 that gives "0" and "500" first,
        // then "500" and "".
        request.DatePoint = String.valueOf(IsGetNew == 0 ? 0 : dataPoint);

        // Any style other than TPYE_SEND, including 0 when the bundle was missing, sends
        // STYLE_RECE.
        request.MeRelats.add(style == TPYE_SEND ? STYLE_SEND : STYLE_RECE);
        request.IsGetNew = IsGetNew;
        if (!TextUtils.isEmpty(SearchString)) {
            request.SearchText = SearchString;
        }
        request.DataPoint = IsGetNew == 1 ? "" : String.valueOf(dataPoint);
        request.TargetCompanyID = targetCompanyID;  // 目标公司ID  TargetCompanyID

        // Filter fields are copied only when a model exists; otherwise the request keeps its
        // defaults.
        if(filtrateModel != null){
            request.BeginDate = filtrateModel.BeginDate;
            request.EndDate = filtrateModel.EndDate;
            request.SearchField1 = filtrateModel.SearchField1;
            request.SearchField2 = filtrateModel.SearchField2;
            request.BaseStatusOrs = filtrateModel.BaseStatusOrs;
            request.StatusRelats2 = filtrateModel.StatusRelats2;  // 第三方状态 询价使用

        }

        if (StatusRelats != 0){
            request.StatusRelats.add(StatusRelats);
        }


        NetIcqueryControl.POST_INQUIRE_LIST(companyID, request, new Callback<OAList.Response>() {
            @Override
            public void onResponse(Call<OAList.Response> call, Response<OAList.Response> response) {
                // The dialog and pull-to-refresh are ended before the result is checked, so they
                // close even when the HTTP call is unsuccessful or Code is non-zero.
                DialogUtils.get().closeLoadDialog();
                RefreshLayoutUtils.refreshEnd(pullToRefreshLayout, 0);
                if (response.isSuccess()) {
                    OAList.Response result = response.body();
                    if (result.Code == 0) {
                        handlerResult(result);
                    } else {
                        ToastUtils.showToast(getActivity(), result.Msg);
                    }
                }
                // Set after any response, successful or not, so later loads fetch incrementally.
                // onFailure leaves IsGetNew as it was, so the next attempt repeats the same mode.
                IsGetNew = 1;//开始获取了，如果第一次下拉，以后每次就不是全部获取了
            }

            @Override
            public void onFailure(Call<OAList.Response> call, Throwable t) {
                DialogUtils.get().closeLoadDialog();
                RefreshLayoutUtils.refreshEnd(pullToRefreshLayout, 0);
            }
        });

    }

    @Override
    protected void handlerHeadClick(View v) {
    }

    @Override
    protected void handlerItemClick(View v) {
        // Stores the tapped row in item_position, which send later reads for the base user and
        // company of a new comment.
        item_position = (int) v.getTag(R.id.position);
        // Rows whose source message is marked deleted (MsgSourceIsDel 1) open nothing.
        if (datas.get(item_position).MsgSourceIsDel != 1) {
            Bundle ecBundle = new Bundle();
            ecBundle.putInt("ID", 573);
            ecBundle.putString("title", getBundle().getString("title"));
            ecBundle.putInt("bundle_company_id",
                    companyID);
            ecBundle.putString("bundle_form_id",
                    datas.get(item_position).FormID);
            ecBundle.putLong("key_docentry",
                    datas.get(item_position).DocEntry);
            // Started for a result with request code 200, so the base class can receive what the
            // detail screen returns.
            StartUtils.GoForResult(this, ecBundle, 200);
        }
    }

    /**
     * Opens screen 169 with the row converted by beanToBean. The row index must lie within datas
     * and the company must be found in the local database, which supplies the second title; if the
     * company is missing, a toast is shown instead.
     */
    @Override
    protected void handlerICRuery(int item_position) {
        if(datas != null && datas.size() > item_position){
            BaseOABean bean = datas.get(item_position);
            if(bean != null){
                Bundle bundle = new Bundle();
                bundle.putInt("bundle_company_id",companyID);
                CompanyT companyT = DbUtils.query_Company_By_CompanyID(companyID);
                if(companyT != null){
                    bundle.putString("bundle_second_title",companyT.ShortName);
                    bundle.putSerializable("bundle_content",beanToBean(bean));
                    bundle.putInt("bundle_window_type", 16);
                    StartUtils.Go(getActivity(), bundle, 169);
                }else{
                    ToastUtils.showToast( getActivity(),"数据错误");
                }
            }
        }
    }

    /**
     * Same flow as handlerICRuery, but the payload is built by beanToModelBean and screen 175 is
     * opened.
     */
    @Override
    protected void handlerICTranspond(int item_position) {
        if(datas != null && datas.size() > item_position){
            BaseOABean bean = datas.get(item_position);
            Bundle bundle = new Bundle();
            bundle.putInt("bundle_company_id",companyID);
            CompanyT companyT = DbUtils.query_Company_By_CompanyID(companyID);
            if(companyT != null){
                bundle.putString("bundle_second_title",companyT.ShortName);
                bundle.putSerializable("bundle_content",beanToModelBean(bean));
                bundle.putInt("bundle_window_type", 16);
                StartUtils.Go(getActivity(), bundle, 175);
            }else{
                ToastUtils.showToast( getActivity(),"数据错误");
            }
        }
    }


    /**
     * Posts a new comment on the selected document (docentry, orderID and baseCode come from the
     * base class) with FormID 90002, the same value the list request puts in UnionRelats. The
     * reply is appended to the entry at parent_position.
     */
    @Override
    public void send(String content) {
        DialogUtils.get().showLoadDialog(getActivity(), "正在提交");
        OACommentBean oaCommentBean = new OACommentBean();
        oaCommentBean.Content = content;
        oaCommentBean.DocEntry = docentry;
        oaCommentBean.OrderType = orderID;
        oaCommentBean.BaseCode = baseCode;
        oaCommentBean.CompanyID = companyID;
        oaCommentBean.At = atUsers;
        oaCommentBean.FormID = String.valueOf(90002);

        // The base user and company come from the row at item_position, so that index must already
        // point at an existing row.
        oaCommentBean.BaseUserSign = datas.get(item_position).UserSign;
        oaCommentBean.BaseCompanyID = datas.get(item_position).CompanyID;
        contol = new OARequestControl()
                .setCompanyID(0)
                .startRequest(16, oaCommentBean, null);
        contol.setRequestListener(new OARequestControl.RequestListenerForRusult<DocCommentCreate.Response>() {
            @Override
            public void success(DocCommentCreate.Response data) {
                // Callbacks that arrive after the fragment is destroyed are dropped, so no dialog
                // or list is touched.
                if(!isDestroy){
                    if (contol != null){
                        contol.reset();
                    }
                    DialogUtils.get().closeLoadDialog();
                    // A reply without Result closes the dialog but leaves the input and the list
                    // unchanged.
                    if(data.Result != null) {
                        // The input is cleared and the reply bar dismissed only when both views
                        // exist; the comment is still appended either way.
                        if(reply_ek_bar != null && mReplyWithSendUtils != null){
                            reply_ek_bar.getEtChat().setText("");
                            mReplyWithSendUtils.dismiss();
                        }
                        datas.get(parent_position).ShortComments.add(data.Result);
                        adapter.notifyDataSetChanged();
                    }
                }

            }

            @Override
            public void fail(boolean isshow, String msg) {
                if(!isDestroy){
                    DialogUtils.get().closeLoadDialog();
                    ToastUtils.showToast(getActivity(), "操作失败");
                }

            }
        });
    }

    @Override
    protected void handlerCommentResult(Intent data) {
        OACommentBean oaCommentBean = (OACommentBean) data.getSerializableExtra("bundle_content");
        if (oaCommentBean != null) {
            datas.get(parent_position).ShortComments.add(oaCommentBean);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void requestDelete(int commentCode) {
        DialogUtils.get().showLoadDialog(getActivity(), getString(R.string.delete));
        OrderTrackControl.DELETE_DOC_COMMENT_DELETE(commentCode, new Callback<DocCommentDelete.Response>() {
            @Override
            public void onResponse(Call<DocCommentDelete.Response> call, Response<DocCommentDelete.Response> response) {
                if(!isDestroy){
                    DialogUtils.get().closeLoadDialog();
                    List<OAShortCommentBean> ShortComments = datas.get(parent_position).ShortComments;
                    // The size check skips the removal when child_position no longer points inside
                    // the list.
                    if (ShortComments != null && ShortComments.size() > child_position) {
                        ShortComments.remove(child_position);
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(Call<DocCommentDelete.Response> call, Throwable t) {
                if(!isDestroy){
                    DialogUtils.get().closeLoadDialog();
                    ToastUtils.showToast(getContext(), "网络错误");
                }
            }
        });

    }

    /**
     * Maps a row onto the inquiry payload. The type fields take the row's own model, brand, year
     * and package, while the inquiry fields take the requested values (NeedYear, NeedPackage,
     * NeedQty), and baseEntry links back to the row's DocEntry.
     */
    public static InquiryCreate.ModelInquiryInfo beanToBean(BaseOABean bean){
        InquiryCreate.ModelInquiryInfo modelInquiryInfo = new InquiryCreate.ModelInquiryInfo();
        modelInquiryInfo.typeModel = bean.Model;
        modelInquiryInfo.typeBrand = bean.Brand;
        modelInquiryInfo.typeYear = bean.Year;
        modelInquiryInfo.typePackage = bean.Package;
        modelInquiryInfo.inquiryYear = bean.NeedYear;
        modelInquiryInfo.inquiryPackage = bean.NeedPackage;
        modelInquiryInfo.inquiryNumber = bean.NeedQty;
        modelInquiryInfo.inquiryPrice = bean.ExpPrice;
        modelInquiryInfo.inquiryCurrency = bean.Currency;
        modelInquiryInfo.inquiryDelivery = bean.DeliveryDay;
        modelInquiryInfo.inquiryDesc = bean.Remark;
        modelInquiryInfo.baseEntry = bean.DocEntry;
        return modelInquiryInfo;
    }

    /**
     * Builds the larger payload used for forwarding. Besides what beanToBean copies, it carries
     * stock on hand, Desc, the base company, form and user, duration days and the tax flag.
     */
    public static InquiryCreate.ModelTypeInfo beanToModelBean(BaseOABean bean){
        InquiryCreate.ModelTypeInfo modelInquiryInfo = new InquiryCreate.ModelTypeInfo();
        modelInquiryInfo.Model = bean.Model;
        modelInquiryInfo.Brand = bean.Brand;
        modelInquiryInfo.OnHand = bean.OnHand;
        modelInquiryInfo.Year = bean.Year;
        modelInquiryInfo.Package = bean.Package;
        modelInquiryInfo.Desc = bean.Desc;
        modelInquiryInfo.BaseCompanyID = bean.BaseCompanyID;
        modelInquiryInfo.BaseEntry = bean.DocEntry;
        modelInquiryInfo.BaseFormID = bean.BaseFormID;
        modelInquiryInfo.BaseFormName = bean.BaseFormName;
        modelInquiryInfo.BaseUserSign = bean.BaseUserSign;
        modelInquiryInfo.inquiryNumber = bean.NeedQty;
        modelInquiryInfo.inquiryYear = bean.NeedYear;
        modelInquiryInfo.inquiryDelivery = bean.DeliveryDay;
        modelInquiryInfo.inquiryPackage = bean.NeedPackage;

        modelInquiryInfo.inquiryPrice = bean.ExpPrice;
        modelInquiryInfo.inquiryCurrency = bean.Currency;
        modelInquiryInfo.inquiryDurationDay = bean.DurationDay;
        modelInquiryInfo.inquiryIsIncludeTax = bean.IsIncludeTax;
        modelInquiryInfo.inquiryDesc = bean.Remark;

        return modelInquiryInfo;
    }
}
