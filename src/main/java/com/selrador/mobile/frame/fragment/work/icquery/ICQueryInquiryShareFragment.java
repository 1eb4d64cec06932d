/*
 * Screen for sharing an IC inquiry. It shows the item passed in through the arguments, or editable
 * type, brand and year fields when none is passed, and collects a required quantity and an
 * optional remark. The title's right button validates the quantity, then posts a share request
 * through NetIcqueryControl while a loading dialog is shown. The reply arrives through EventBus in
 * resultShare, which opens a UMeng share panel for the returned URL and closes the activity once
 * sharing succeeds. EventBus registration starts in initUI and ends in reset, so the reply is only
 * received while the screen is set up.
 */
package com.selrador.mobile.frame.fragment.work.icquery;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetIcqueryControl;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.internet.icquery.InquiryShare;
import com.selrador.mobile.module.internet.icquery.LookICItemList;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.programutils.ShareUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.systemutils.KeyBoardUtils;
import com.selrador.mobile.utiltools.viewutils.EditTextUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 页面名称：询价分享
 **/
public class ICQueryInquiryShareFragment extends BaseFragment{

    //标题栏
    @Bind(R.id.fragment_ic_query_inquiry_share_titleview)
    CommonTitleView titleView;
    //分类
    @Bind(R.id.fragment_ic_query_inquiry_share_commonview_type)
    CommonItemView itemViewType;
    //品牌
    @Bind(R.id.fragment_ic_query_inquiry_share_commonview_brand)
    CommonItemView itemViewBrand;
    //年份
    @Bind(R.id.fragment_ic_query_inquiry_share_commonview_year)
    CommonItemView itemViewYear;
    //需求数量
    @Bind(R.id.fragment_ic_query_inquiry_share_commonview_numbers)
    CommonItemView itemViewNumbers;
    //备注信息
    @Bind(R.id.fragment_ic_query_inquiry_share_commonview_remark)
    CommonItemView itemViewRemark;
    //分类
    @Bind(R.id.item_ic_query_inquiry_model_tv_type)
    TextView tvType;
    //描述
    @Bind(R.id.item_ic_query_inquiry_model_tv_desc)
    TextView tvDesc;
    //品牌
    @Bind(R.id.item_ic_query_inquiry_model_tv_brand)
    TextView tvBrand;
    //年份
    @Bind(R.id.item_ic_query_inquiry_model_tv_year)
    TextView tvYear;
    //包装
    @Bind(R.id.item_ic_query_inquiry_model_tv_package)
    TextView tvPackage;
    //数量
    @Bind(R.id.item_ic_query_inquiry_model_tv_number)
    TextView tvNumber;
    //收件公司
    @Bind(R.id.item_ic_query_inquiry_model_tv_company)
    TextView tvCompany;
    //收件人及地址
    @Bind(R.id.item_ic_query_inquiry_model_ll_receiver)
    LinearLayout llReceiver;
    //引用的物品布局
    @Bind(R.id.fragment_ic_query_inquiry_share_include)
    LinearLayout llInclude;

    //分享类型
    private int shareType;
    //接收的询价信息
    private LookICItemList.ResultBean info;
    //公司ID
    private int companyId;

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_ic_query_inquiry_share;
    }

    /**
     * Registration comes first so the later share reply can reach resultShare. getBundleData must
     * run before setDetail, because setDetail reads fields of info without a null check.
     */
    @Override
    protected void initUI(Bundle savedInstanceState, View rootView) {
        //注册Eventbus
        EventBus.getDefault().register(this);
        //1.初始化数据
        getBundleData();
        //2.初始化视图
        initViews();
        //3.赋值
        setDetail();
    }

    @Override
    protected void initTitle(String titleFirst, String titleSecond) {
        //初始化标题
        titleView.setTitleStr(titleFirst);
        titleView.setSecondTitleStr(titleSecond);
        // The left button closes the whole activity. The right button only sends the request when
        // checkValid accepts the quantity, so the network call never sees an empty or zero value.
        titleView.setTitleListener(new CommonTitleView.OnTitleListener() {
            @Override
            public void clickLeft(boolean canDoubleClick) {
                getActivity().finish();
            }

            @Override
            public void clickRight(boolean canDoubleClick) {
                if(checkValid()){
                    //网络请求，获得分享的Url
                    requestShare();
                }
            }

            @Override
            public void clickTitle(boolean canDoubleClick) {

            }
        });
    }

    /**
     * Pairs with the register call in initUI. EventBus rejects registering the same subscriber
     * twice, so each initUI needs a matching reset.
     */
    @Override
    protected void reset() {
        super.reset();
        //取消Eventbus注册
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //备注输入返回
        if(requestCode == 100) {
            if (data != null) {
                String remark = data.getStringExtra("result_content");
                resultRemark(remark);
            }
        }
    }

    /**
     * 接收数据
     */
    private void getBundleData() {
        companyId = getCompanyID();
        //分享类型
        shareType = getArguments().getInt("bundle_view_type", 1);
        info = (LookICItemList.ResultBean) getArguments().getSerializable("bundle_bean");
        //若无数据
        if(info == null){
            info = new LookICItemList.ResultBean();
            //使用自定义信息
            initCustomViews();
        }
    }

    /**
     * 根据情况初始化视图
     */
    private void initCustomViews(){
        //显示“分类”、“品牌”、“年份”3个item
        itemViewType.setVisibility(View.VISIBLE);
        itemViewBrand.setVisibility(View.VISIBLE);
        itemViewYear.setVisibility(View.VISIBLE);
        //不显示Include
        llInclude.setVisibility(View.GONE);
    }

    /**
     * 初始化视图
     */
    private void initViews(){
        itemViewRemark.setOnItemClickListener(new CommonItemView.OnItemClickListener() {
            @Override
            public void clickItem(int levelCode) {
                // Passes the remark's current text so the input screen can open with it.
                clickRemark(itemViewRemark.getRightTextStr());
            }
        });
        //软键盘弹出
        KeyBoardUtils.inputShow(getContext(), itemViewNumbers.getRightEditTextView(), 500);
    }

    /**
     * 点击备注
     */
    private void clickRemark(String content){
        // When the remark still shows the please_input placeholder, an empty string is passed as
        // the initial text, so the user does not start by editing the placeholder. Request code
        // 100 links the result back to onActivityResult.
        StartUtils.GoForCommonInputResult(getActivity(), this, 100, 0, 0l,null
                , getString(R.string.remark),(getString(R.string.please_input).equals(content))? "" : content, getString(R.string.ic_please_input_description)
                , 1, 2, 200, 0, false);
    }

    /**
     * 返回备注结果
     */
    private void resultRemark(String result){
        itemViewRemark.setRightTextValueString(result, getString(R.string.please_input)
                , ContextCompat.getColor(getActivity(), R.color.common_style_black)
                , ContextCompat.getColor(getActivity(), R.color.common_style_gray_hint_9));
    }

    /**
     * 赋值
     */
    private void setDetail(){
        //1.隐藏收件公司和收件人
        tvCompany.setVisibility(View.GONE);
        // Recipient company and receiver rows are always hidden on this screen; tvCompany still
        // gets text below but stays out of sight.
        llReceiver.setVisibility(View.GONE);
        //2.赋值“物品”版块
        tvType.setText(info.B);
        // Brand, year and package are optional. Each is hidden when empty rather than shown blank.
        if(!TextUtils.isEmpty(info.C)){
            tvBrand.setText(info.C);
        }else{
            tvBrand.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(info.E)){
            tvYear.setText(info.E);
        }else{
            tvYear.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(info.D)){
            tvPackage.setText(info.D);
        }else{
            tvPackage.setVisibility(View.GONE);
        }
        String stockStatus;
        // A quantity F of 0 is shown as the literal "0". Any other value goes to fmtMicrometer as
        // its decimal string, so 1500 is passed as "1500".
        if(info.F == 0){
            stockStatus = "0";
        }else{
            stockStatus = EditTextUtils.fmtMicrometer(info.F+"");
        }
        tvNumber.setText(stockStatus);
        tvCompany.setText(info.I);
        //描述
        if(!TextUtils.isEmpty(info.G)){
            tvDesc.setText(info.G);
            tvDesc.setVisibility(View.VISIBLE);
        }else{
            tvDesc.setVisibility(View.GONE);
        }
    }

    /**
     * 检测需求数量是否有效
     */
    private boolean checkValid(){
        boolean isValid = false;
        // getRightEditInputValid receives the message built from the field name and the
        // empty-value error. The quantity is parsed only when that check passes. A parsed value
        // below 1, such as 0, shows the minimum-value toast and keeps isValid false.
        if(itemViewNumbers.getRightEditInputValid(getString(R.string.ic_query_inquiry_need_numbers) + getString(R.string.oadesign_which_field_value_null_error))){
            int needCount = Integer.valueOf(itemViewNumbers.getRightEditStr());
            if(needCount < 1){
                ToastUtils.showToast(getActivity(), getString(R.string.ic_query_inquiry_need_numbers) + getString(R.string.ic_query_min_not_0_error));
            }else{
                isValid = true;
            }
        }
        return isValid;
    }

    /**
     * 网络请求，获得分享的Url
     */
    private void requestShare(){
        DialogUtils.get().showLoadDialog(getContext(), getString(R.string.dialog_waitting));

        // The quantity is parsed again here; checkValid has already accepted it just before this
        // call. The placeholder remark becomes an empty string, as in clickRemark. The type, brand
        // and year entries are always sent, even when info came from the arguments.
        int needCount = Integer.valueOf(itemViewNumbers.getRightEditStr());
        NetIcqueryControl.POST_SHARE_ADD(companyId, 0l, shareType, info.A
                , new InquiryShare.Request(needCount, (getString(R.string.please_input).equals(itemViewRemark.getRightTextStr()))? "" : itemViewRemark.getRightTextStr()
                , itemViewType.getRightEditStr()
                , itemViewBrand.getRightEditStr()
                , itemViewYear.getRightEditStr()));
    }

    /**
     * 返回询价分享
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultShare(InquiryShare.Response response) {
        // Closes the loading dialog opened in requestShare before anything else, so it is
        // dismissed even when the response has no Result. In that case nothing further happens and
        // the user stays on the screen.
        DialogUtils.get().closeLoadDialog();
        LogUtils.Solterel("返回数据:\n", response);
        if(response.Result != null){
            openShare(response.Result.Url, response.Result.Remark);
        }
    }

    /**
     * 分享
     */
    private void openShare(String Url, String remark){
        // Builds the share panel from the server's URL and remark together with the remark text
        // currently shown on this screen.
        final ShareAction shareAction = ShareUtils.GoUMengShare_ICQuery(Url, remark, itemViewRemark.getRightTextStr(), getActivity());
        UMShareListener shareListener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                LogUtils.Solterel("开始分享");
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                LogUtils.Solterel("分享完成");
                // Only a successful share closes the panel and finishes the activity. Error and
                // cancel just log, leaving the screen open so the user can share again.
                shareAction.close();
                getActivity().finish();
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                LogUtils.Solterel("分享失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                LogUtils.Solterel("取消分享");
            }
        };
        // The callback is set before open(), so the listener is in place for the panel's start and
        // result events.
        shareAction.setCallback(shareListener).open();
    }
}
