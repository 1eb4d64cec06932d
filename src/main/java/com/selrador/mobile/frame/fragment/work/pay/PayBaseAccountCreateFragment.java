/*
 * Drives one form that creates, shows or edits a merchant or agent account in six modes chosen by
 * viewType, leaving the per-mode setup and the create or modify requests to subclass hooks. initUI
 * registers on EventBus, reads arguments, lays out views and requests the area list. Network
 * replies and the bank choice return as main-thread events. Form data lives in mPostBean. Four
 * picture slots each track a local path and an uploaded URL. Submit uploads the missing ones one
 * by one, re-entering through ContinueUploadPictureEvent, then calls the create or modify hook.
 */
package com.selrador.mobile.frame.fragment.work.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quadatra.widget.layoutview.EqualsHWFrameLayout;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.application.SpdApplication;
import com.selrador.mobile.admin.control.NetBaseDataControl;
import com.selrador.mobile.admin.control.NetPayControl;
import com.selrador.mobile.admin.control.NetUpDownLoadControl;
import com.selrador.mobile.frame.activity.BaseActivity;
import com.selrador.mobile.frame.activity.CommonActivity;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.frame.widget.wheeldialog.CitySelectDialog;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.event.ContinueUploadPictureEvent;
import com.selrador.mobile.module.internet.basedata.AreaList;
import com.selrador.mobile.module.internet.pay.GetAgentInfoByCode;
import com.selrador.mobile.module.internet.pay.GetDftRate;
import com.selrador.mobile.module.internet.pay.MerchantModel;
import com.selrador.mobile.module.internet.pay.PostSearchBank;
import com.selrador.mobile.module.internet.updown.UpLoadBean;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.baseutils.GsonUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;
import com.selrador.mobile.zoo.gallery.ImageSelectorConfig;
import com.selrador.mobile.zoo.gallery.bean.ImageBean;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.bither.util.NativeUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 账户管理
 */

public abstract class PayBaseAccountCreateFragment extends BaseFragment {
    @Bind(R.id.fragment_pay_account_create_layout_titleview)
    protected CommonTitleView titleView;//标题
    @Bind(R.id.fragment_pay_account_create_layout_btn_commit)
    protected Button btnCommit;//提交按钮

    /**
     * 商户管理专属信息
     */
    @Bind(R.id.fragment_pay_account_create_merchant_info_layout_tv_title)
    protected TextView tvMerchantTitle;
    @Bind(R.id.fragment_pay_account_create_merchant_info_layout_item_merchant_short_name)
    protected CommonItemView viewShortName;//商户简称
    @Bind(R.id.fragment_pay_account_create_merchant_info_layout_item_merchant_name)
    protected CommonItemView viewName;//商户名称
    @Bind(R.id.fragment_pay_account_create_layout_agent_tips)
    TextView tvMerchantAgentTip;//代理商提示
    @Bind(R.id.fragment_pay_account_create_merchant_info_layout_item_parent_agent_id)
    protected CommonItemView viewParentAgentId;//上级代理商id
    @Bind(R.id.fragment_pay_account_create_merchant_info_layout_item_parent_agent_name)
    protected CommonItemView viewParentAgentName;//上级代理商名称
    /**
     * 信息共有区域
     */
    @Bind(R.id.fragment_pay_account_create_merchant_info_layout_item_select_city)
    protected CommonItemView viewSelectCity;//省市
    @Bind(R.id.fragment_pay_account_create_merchant_info_layout_item_address)
    protected CommonItemView viewAddress;//地址
    @Bind(R.id.fragment_pay_account_create_merchant_info_layout_item_contact_name)
    protected CommonItemView viewContact;//联系人
    @Bind(R.id.fragment_pay_account_create_merchant_info_layout_item_contact_phone)
    protected CommonItemView viewContactPhone;//联系电话
    @Bind(R.id.aboutfragment_pay_account_create_account_info_layout_view_settlement_type)
    protected CommonItemView viewSettlementType;//结算类型
    @Bind(R.id.aboutfragment_pay_account_create_account_info_layout_view_settlement_name)
    protected CommonItemView viewSettlementName;//结算名称
    @Bind(R.id.aboutfragment_pay_account_create_account_info_layout_view_settlement_bank)
    protected CommonItemView viewSettlementBank;//结算银行
    @Bind(R.id.aboutfragment_pay_account_create_account_info_layout_view_settlement_account)
    protected CommonItemView viewSettlementAccount;//结算账号
    @Bind(R.id.aboutfragment_pay_account_create_account_info_layout_view_usercard_id)
    protected CommonItemView viewUserCardId;//用户身份信息
    @Bind(R.id.aboutfragment_pay_account_create_account_info_layout_view_rates)
    protected CommonItemView viewRates;//商户费率

    /**
     * 图片区域
     */
    @Bind(R.id.fragment_pay_account_create_select_picture_layout_img_legal_person_front)
    ImageView imgPersonFront;//法人身份证正面
    @Bind(R.id.fragment_pay_account_create_select_picture_layout_img_legal_person_reverse)
    ImageView imgPersonReverse;//法人身份证反面
    @Bind(R.id.fragment_pay_account_create_select_picture_layout_img_business_license)
    ImageView imgBusiness;//营业执照
    @Bind(R.id.fragment_pay_account_create_select_picture_layout_img_compnay)
    ImageView imgCompany;//公司照片
    @Bind(R.id.fragment_pay_account_create_select_picture_layout_ll_user_picture_title)
    LinearLayout llUserPictureTitle;
    @Bind(R.id.fragment_pay_account_create_select_picture_layout_ll_user_picture)
    LinearLayout llUserPicture;
    @Bind(R.id.fragment_pay_account_create_select_picture_layout_ll_company_picture_title)
    LinearLayout llCompanyPictureTitle;
    @Bind(R.id.fragment_pay_account_create_select_picture_layout_ll_company_picture)
    LinearLayout llCompanyPicture;
    @Bind(R.id.fragment_pay_account_create_select_picture_layout_tv_picture_company_title)
    TextView tvPictureCompanyTitle;
    @Bind(R.id.fragment_pay_account_create_select_picture_layout_fr_picture_company)
    EqualsHWFrameLayout hwFrameLayout;
    @Bind(R.id.fragment_pay_account_create_select_picture_layout_ll_legal_person_front)
    LinearLayout llPicture1Select;
    @Bind(R.id.fragment_pay_account_create_select_picture_layout_ll_legal_person_reverse)
    LinearLayout llPicture2Select;
    @Bind(R.id.fragment_pay_account_create_select_picture_layout_ll_business_license)
    LinearLayout llPicture3Select;
    @Bind(R.id.fragment_pay_account_create_select_picture_layout_ll_compnay)
    LinearLayout llPicture4Select;
    @Bind(R.id.fragment_pay_account_create_select_picture_layout_tv_select_legal_person_front)
    TextView tvPicture1Select;
    @Bind(R.id.fragment_pay_account_create_select_picture_layout_tv_select_legal_person_reverse)
    TextView tvPicture2Select;
    @Bind(R.id.fragment_pay_account_create_select_picture_layout_tv_select_business_license)
    TextView tvPicture3Select;
    @Bind(R.id.fragment_pay_account_create_select_picture_layout_tv_select_compnay)
    TextView tvPicture4Select;

    /**
     * Mode read from the arguments: 0, 1 and 2 create, show and edit a merchant, and 3, 4 and 5 do
     * the same for an agent. It stays 0 when there are no arguments or companyId is 0.
     */
    protected int viewType;//界面展示的类型
    protected int companyId;//公司id
    /**
     * Read from the arguments; a 0 value, whether absent or explicit, falls back to companyId.
     */
    protected int targetCompanyId;//被操作的公司id
    protected long userSign;//用户userSign
    /**
     * Created only in getBundleData, when arguments exist and companyId is nonzero. The form
     * methods below dereference it and both picture maps without null checks, so those two
     * conditions are preconditions for initUI.
     */
    protected MerchantModel mPostBean;//提交使用的实体类
    /**
     * Null until a successful area-list reply; setDefaultCity then prunes provinces without cities
     * from this same list in place.
     */
    protected List<AreaList.CityGroupBean> cityGroupBeanList;//所有省市
    /**
     * Both stay null until setDefaultCity picks them, and shouldOpenSelectCity refuses to open
     * while either of them, or the list, is null.
     */
    protected AreaList.CityGroupBean selectedProvince;//选择的省级
    protected AreaList.CityChildBean selectedCity;//选择的市级
    /**
     * Read from the arguments; setRates uses it to enable the rate input and to show or blank its
     * hint.
     */
    protected boolean isCanEditRate;//是否能编辑费率

    /**
     * Keyed by picture slot 1 to 4, matching the image views in getCurSelectPictureImageView: ID
     * front, ID back, licence and company photo. It holds paths picked in the gallery, and nothing
     * here removes an entry, so a picked slot keeps counting as selected.
     */
    private Map<Integer, String> mapPicLoaclPath;//选择的图片本地路径
    /**
     * Same slot keys. An entry means the slot already has a server URL, either seeded from
     * mPostBean by setPicturesUrl or added after an upload. Picking a new picture removes the
     * slot's entry so that the next submit uploads it again.
     */
    private Map<Integer, String> mapPicNetPath;//选择的图片的网络路径
    /**
     * Shared cursor. Click handlers set it to the slot being picked or viewed, onActivityResult
     * files the picked image under its value at that moment, and the upload chain walks it upward
     * from 1. A value of -1 marks a failed upload until the next submit resets it.
     */
    private int curUpLoadPictureIndex;//当前正在上传的图片，-1的时候上传失败
    /**
     * Timestamp of the latest upload step. resultContinueUpload ignores events whose tag differs,
     * and 0 means no step has run yet.
     */
    protected long eventTag;//如果需要继续上传标记

    /**
     * Request code passed to the image selector and matched again in onActivityResult.
     */
    private static final int RESULT_GALLERY_CODE = 100;//相册

    /**
     * 商户信息 下的
     **/
    protected void setMerchantCreateView() {}

    /**
     * These empty merchant hooks, with setMerchantCreateView above, are where subclasses add
     * behaviour. initViews calls the matching view hook for modes 0 to 2, and
     * requestUpLoadSuccessed calls requestCreateMerchant for mode 0 and requestModifyMerchant for
     * mode 2.
     */
    protected void setMerchantLookUpView() {}

    protected void setMerchantEditView() {}

    protected void requestCreateMerchant() {}

    protected void requestModifyMerchant() {}

    /**
     * 代理商信息 下的
     **/
    protected void setAgentCreateView() {}

    /**
     * Agent counterparts: initViews calls the view hooks for modes 3 to 5, and
     * requestUpLoadSuccessed calls requestCreateAgent for mode 3 and requestModifyAgent for mode
     * 5. No viewing mode reaches a request hook.
     */
    protected void setAgentLookUp() {}

    protected void setAgentEditView() {}

    protected void requestCreateAgent() {}

    protected void requestModifyAgent() {}

    /**
     * Order matters here. Registering first lets replies to the requests started here reach the
     * subscriber methods. getBundleData must precede initViews, which reads viewType and
     * mPostBean. requestCityInfo comes last and leaves a loading dialog open until resultCityInfo
     * arrives.
     */
    @Override
    protected void initUI(Bundle savedInstanceState, View v) {
        //订阅
        EventBus.getDefault().register(this);
        getBundleData();
        initListener();
        initViews();
        requestCityInfo();//获取所有城镇信息
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_pay_account_create_layout;
    }

    @Override
    protected Fragment getFragment() {
        return this;
    }

    /**
     * The left title button finishes the hosting activity; right-button and title taps do nothing.
     */
    @Override
    protected void initTitle(String title) {
        super.initTitle(title);
        titleView.setTitleListener(new CommonTitleView.OnTitleListener() {
            @Override
            public void clickLeft(boolean isDoubleClick) {
                getActivity().finish();
            }

            @Override
            public void clickRight(boolean isDoubleClick) {

            }

            @Override
            public void clickTitle(boolean isDoubleClick) {

            }
        });
    }

    /**
     * Unregisters the subscription made in initUI, so events posted after this no longer reach the
     * fragment.
     */
    @Override
    protected void reset() {
        super.reset();
        //销毁订阅
        EventBus.getDefault().unregister(this);
    }


    /**
     * When there are no arguments or companyId is 0, nothing else is read, and mPostBean and both
     * maps stay null.
     */
    private void getBundleData() {
        companyId = getCompanyID();//当前公司id
        userSign = UserConfig.getInstance().getUserSign();
        Bundle bundle = getArguments();
        if (bundle != null && companyId != 0) {
            viewType = bundle.getInt("bundle_key_pay_create_account_type", 0);
            targetCompanyId = bundle.getInt("bundle_key_pay_target_company_id", 0);
            if (targetCompanyId == 0) {
                targetCompanyId = companyId;
            }
            isCanEditRate = bundle.getBoolean("bundle_key_pay_iscan_edit_rate");
            mPostBean = new MerchantModel();//提交的实体类
            mapPicLoaclPath = new HashMap<>();//保存本地选中图片
            mapPicNetPath = new HashMap<>();//网络图片地址
        }
    }

    /**
     * Order matters. setPostBeanParams first fills mPostBean from whatever the inputs hold and
     * stamps a date. The mode switch then relabels the rows and calls the subclass hook. The
     * settlement-type label is drawn last, from mPostBean.AccountType. A viewType outside 0 to 5
     * skips the switch and keeps the layout's own labels.
     */
    private void initViews() {
        setAllViewClearFocus();
        setPostBeanParams();
        switch (viewType) {
            case 0://创建商户
                initMerchantViews();
                setCanEditView(true);
                setMerchantCreateView();
                break;
            case 1://查看商户
                initMerchantViews();
                setCanEditView(false);
                setMerchantLookUpView();
                break;
            case 2://编辑商户
                initMerchantViews();
                setCanEditView(true);
                setMerchantEditView();
                break;
            case 3://创建代理商
                initAgentViews();
                setCanEditView(true);
                setAgentCreateView();
                break;
            case 4://查看代理商
                initAgentViews();
                setCanEditView(false);
                setAgentLookUp();
                break;
            case 5://编辑代理商
                initAgentViews();
                setCanEditView(true);
                setAgentEditView();
                break;
            default:
                break;
        }
        setPictureTypeBySettlementType();
    }


    /**
     * Merchant labels. The company-picture title is made visible because the merchant modes
     * require all four pictures.
     */
    private void initMerchantViews() {
        tvPictureCompanyTitle.setVisibility(View.VISIBLE);//默认是显示的
        tvMerchantAgentTip.setVisibility(View.GONE);
        tvMerchantTitle.setText(getString(R.string.pay_merchant_info));
        viewShortName.setLeftTextString(getString(R.string.pay_merchant_short_name));
        viewName.setLeftTextString(getString(R.string.pay_merchant_name));
        viewParentAgentId.setLeftTextString(getString(R.string.pay_agent_company_id));
        viewParentAgentName.setLeftTextString(getString(R.string.pay_agent_company_name));
    }

    /**
     * Agent labels. The company-picture title and frame become INVISIBLE rather than GONE, so they
     * keep their space while agents need only two or three pictures.
     */
    private void initAgentViews() {
        tvPictureCompanyTitle.setVisibility(View.INVISIBLE);
        hwFrameLayout.setVisibility(View.INVISIBLE);
        tvMerchantAgentTip.setVisibility(View.GONE);
        tvMerchantTitle.setText(getString(R.string.pay_agent_info));
        viewShortName.setLeftTextString(getString(R.string.pay_agent_short_name));
        viewName.setLeftTextString(getString(R.string.pay_agent_name));
        viewParentAgentId.setLeftTextString(getString(R.string.pay_agent_leader_id));
        viewParentAgentName.setLeftTextString(getString(R.string.pay_agent_leader_name));
    }


    /**
     * The parameter is true for editable modes. Only then is focus placed on the
     * short name and the parent-agent lookup wired.
     */
    private void setCanEditView(boolean isCanEdit) {
        if (isCanEdit) {
            // Focus moves to the short-name input 500 ms later, after setAllViewClearFocus at the
            // start of initViews has cleared every input.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    viewShortName.getRightEditTextView().requestFocus();
                }
            }, 500);
            viewParentAgentId.getRightEditTextView().setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // The parent lookup fires when the parent-agent id input loses focus with
                    // non-blank text. The check trims, but the untrimmed text is sent, so " A1 "
                    // is requested as " A1 ". setAllViewClearFocus also triggers this whenever
                    // that input held focus.
                    if (!hasFocus) {
                        if (!TextUtils.isEmpty(viewParentAgentId.getRightEditStr().trim())) {
                            requestParentAgentInfoByCode(viewParentAgentId.getRightEditStr());
                        }
                    }
                }
            });
        }
    }

    /**
     * The three selectable rows share one listener that dispatches on the clicked row's id.
     */
    private void initListener() {
        viewSelectCity.setOnItemClickListener(onItemClickListener);
        viewSettlementType.setOnItemClickListener(onItemClickListener);
        viewSettlementBank.setOnItemClickListener(onItemClickListener);
    }

    /**
     * Resetting the cursor to slot 1 also clears a -1 left by an earlier failed upload before the
     * chain starts. This method copies no form fields into mPostBean.
     */
    @OnClick(R.id.fragment_pay_account_create_layout_btn_commit)
    public void clickCommit(Button btn) {//提交
        curUpLoadPictureIndex = 1;
        requestUploadSelectPicture();
    }

    /**
     * Each picker sets the slot first because onActivityResult stores the chosen image under the
     * cursor's current value.
     */
    @OnClick({R.id.fragment_pay_account_create_select_picture_layout_ll_legal_person_front, R.id.fragment_pay_account_create_select_picture_layout_tv_select_legal_person_front})
    public void clickSelectPicture1() {//选择照片
        curUpLoadPictureIndex = 1;
        shouldOpenSelectedPicture();
    }

    @OnClick({R.id.fragment_pay_account_create_select_picture_layout_ll_legal_person_reverse, R.id.fragment_pay_account_create_select_picture_layout_tv_select_legal_person_reverse})
    public void clickSelectPicture2() {//选择照片
        curUpLoadPictureIndex = 2;
        shouldOpenSelectedPicture();
    }

    @OnClick({R.id.fragment_pay_account_create_select_picture_layout_ll_business_license, R.id.fragment_pay_account_create_select_picture_layout_tv_select_business_license})
    public void clickSelectPicture3() {//选择照片
        curUpLoadPictureIndex = 3;
        shouldOpenSelectedPicture();
    }

    @OnClick({R.id.fragment_pay_account_create_select_picture_layout_ll_compnay, R.id.fragment_pay_account_create_select_picture_layout_tv_select_compnay})
    public void clickSelectPicture4() {//选择照片
        curUpLoadPictureIndex = 4;
        shouldOpenSelectedPicture();
    }

    /**
     * Viewing moves the same cursor, so a later gallery result is filed under whichever slot was
     * tapped last.
     */
    @OnClick(R.id.fragment_pay_account_create_select_picture_layout_img_legal_person_front)
    public void clickOpenLookPicture1() {//放大查看选择的照片
        curUpLoadPictureIndex = 1;
        shouldOpenLookPicture();
    }

    @OnClick(R.id.fragment_pay_account_create_select_picture_layout_img_legal_person_reverse)
    public void clickOpenLookPicture2() {//放大查看选择的照片
        curUpLoadPictureIndex = 2;
        shouldOpenLookPicture();
    }

    @OnClick(R.id.fragment_pay_account_create_select_picture_layout_img_business_license)
    public void clickOpenLookPicture3() {//放大查看选择的照片
        curUpLoadPictureIndex = 3;
        shouldOpenLookPicture();
    }

    @OnClick(R.id.fragment_pay_account_create_select_picture_layout_img_compnay)
    public void clickOpenLookPicture4() {//放大查看选择的照片
        curUpLoadPictureIndex = 4;
        shouldOpenLookPicture();
    }

    /**
     * 把界面输入读取到提交的实体类
     ***/
    protected void setPostBeanParams() {
        // Photo URLs are copied only for slots present in mapPicNetPath, so a slot without one
        // keeps whatever URL mPostBean already held. Modes 0 and 3 get CreateDate, modes 1, 2, 4
        // and 5 get UpdateTime, and any other mode gets neither. City, bank, AccountType and Rate
        // are not read from inputs; dialogs and replies write them straight into mPostBean.
        mPostBean.CompanyID = companyId;
        mPostBean.UserSign = userSign;
        mPostBean.ShortName = viewShortName.getRightEditStr();
        mPostBean.Name = viewName.getRightEditStr();
        mPostBean.ContactAddress = viewAddress.getRightEditStr();
        mPostBean.ContactName = viewContact.getRightEditStr();
        mPostBean.ContactPhone = viewContactPhone.getRightEditStr();
        mPostBean.ParentCompanyCode = viewParentAgentId.getRightEditStr();
        mPostBean.ParentCompanyName = viewParentAgentName.getRightTextStr();
        mPostBean.AccountName = viewSettlementName.getRightEditStr();
        mPostBean.Account = viewSettlementAccount.getRightEditStr();
        mPostBean.IDCard = viewUserCardId.getRightEditStr();
        if (mapPicNetPath.containsKey(1))
            mPostBean.Photo1Url = mapPicNetPath.get(1);
        if (mapPicNetPath.containsKey(2))
            mPostBean.Photo2Url = mapPicNetPath.get(2);
        if (mapPicNetPath.containsKey(3))
            mPostBean.Photo3Url = mapPicNetPath.get(3);
        if (mapPicNetPath.containsKey(4))
            mPostBean.Photo4Url = mapPicNetPath.get(4);
        switch (viewType) {
            case 0:
            case 3:
                mPostBean.CreateDate = DateFormatUtils.getCurUTCDate();
                break;
            case 2:
            case 5:
            case 1:
            case 4:
                mPostBean.UpdateTime = DateFormatUtils.getCurUTCDate();
                break;
        }
        LogUtils.Solterel("", mPostBean);
    }

    /**
     * 用实体类的数据填充界面
     **/
    protected void setDefaultAllInfo() {
        // Reverse of setPostBeanParams. setPicturesUrl at the end seeds mapPicNetPath, so pictures
        // that are already stored count as uploaded at submit. A null ParentCompanyCode is shown
        // as empty text.
        viewShortName.setRightEditString(mPostBean.ShortName);
        viewName.setRightEditString(mPostBean.Name);
        viewParentAgentId.setRightEditString(TextUtils.isEmpty(mPostBean.ParentCompanyCode) ? "" : mPostBean.ParentCompanyCode);
        viewParentAgentName.setRightTextValueString(mPostBean.ParentCompanyName);
        viewAddress.setRightEditString(mPostBean.ContactAddress);
        viewContact.setRightEditString(mPostBean.ContactName);
        viewContactPhone.setRightEditString(mPostBean.ContactPhone);
        viewSettlementName.setRightEditString(mPostBean.AccountName);
        viewSettlementAccount.setRightEditString(mPostBean.Account);
        viewUserCardId.setRightEditString(mPostBean.IDCard);
        setParentAgentInfo();
        setPictureTypeBySettlementType();
        setCity();
        setBank();
        setPicturesUrl();
        setRates();
    }

    protected void setCity() {
        // Only an exactly empty CityCode shows the grey placeholder. Any other value, null
        // included, takes the else branch and shows ProvinceName followed by CityName.
        if ("".equals(mPostBean.CityCode)) {
            viewSelectCity.setRightTextValueColor(getResources().getColor(R.color.common_style_gray_hint_9));
            viewSelectCity.setRightTextValueString(getString(R.string.please_input_must));
        } else {
            viewSelectCity.setRightTextValueColor(getResources().getColor(R.color.common_style_black));
            viewSelectCity.setRightTextValueString(mPostBean.ProvinceName + mPostBean.CityName);
        }
    }

    protected void setParentAgentInfo() {
        viewParentAgentName.setRightTextValueString(mPostBean.ParentCompanyName);
    }

    protected void setPictureTypeBySettlementType() {
        // AccountType indexes the pay_settlement_type array, so it must lie within that array's
        // bounds. shouldOpenSelectSettlementType stores only indexes the dialog returns.
        viewSettlementType.setRightTextValueString(getResources().getStringArray(R.array.pay_settlement_type)[mPostBean.AccountType]);
        viewSettlementType.setRightTextValueColor(getResources().getColor(R.color.common_style_black));
    }

    protected void setBank() {
        // Same rule as setCity: only an exactly empty BankCode shows the placeholder.
        if ("".equals(mPostBean.BankCode)) {
            viewSettlementBank.setRightTextValueColor(getResources().getColor(R.color.common_style_gray_hint_9));
            viewSettlementBank.setRightTextValueString(getString(R.string.please_input_must));
        } else {
            viewSettlementBank.setRightTextValueColor(getResources().getColor(R.color.common_style_black));
            viewSettlementBank.setRightTextValueString(mPostBean.BankName);
        }
    }

    protected void setRates() {
        // Rate is shown scaled by 1000, so a Rate of 0.25 displays as "250.0". The input is
        // editable only when isCanEditRate is true, and its hint is blanked otherwise.
        viewRates.setRightEditString(String.valueOf(mPostBean.Rate * 1000.0));
        viewRates.setRightEditHintString(isCanEditRate ? getString(R.string.please_input) : "");
        viewRates.setRightEditEnable(isCanEditRate);
    }


    /**
     * 设置图片
     **/
    protected void setPicturesUrl() {
        // Each non-empty URL is recorded in mapPicNetPath, loaded with Glide (falling back to the
        // default icon on error) and shown in place of that slot's picker. Slots with an empty URL
        // are left untouched.
        if (!TextUtils.isEmpty(mPostBean.Photo4Url)) {
            mapPicNetPath.put(4, mPostBean.Photo4Url);
            Glide.with(getActivity())
                    .load(mPostBean.Photo4Url)
                    .error(R.mipmap.default_company_icon)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .fitCenter()
                    .into(imgCompany);
            imgCompany.setVisibility(View.VISIBLE);
            llPicture4Select.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(mPostBean.Photo3Url)) {
            mapPicNetPath.put(3, mPostBean.Photo3Url);
            Glide.with(getActivity())
                    .load(mPostBean.Photo3Url)
                    .error(R.mipmap.default_company_icon)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .fitCenter()
                    .into(imgBusiness);
            imgBusiness.setVisibility(View.VISIBLE);
            llPicture3Select.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(mPostBean.Photo2Url)) {
            mapPicNetPath.put(2, mPostBean.Photo2Url);
            Glide.with(getActivity())
                    .load(mPostBean.Photo2Url)
                    .error(R.mipmap.default_company_icon)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .fitCenter()
                    .into(imgPersonReverse);
            imgPersonReverse.setVisibility(View.VISIBLE);
            llPicture2Select.setVisibility(View.GONE);

        }
        if (!TextUtils.isEmpty(mPostBean.Photo1Url)) {
            mapPicNetPath.put(1, mPostBean.Photo1Url);
            Glide.with(getActivity())
                    .load(mPostBean.Photo1Url)
                    .error(R.mipmap.default_company_icon)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .fitCenter()
                    .into(imgPersonFront);
            imgPersonFront.setVisibility(View.VISIBLE);
            llPicture1Select.setVisibility(View.GONE);
        }
    }


    /**
     * Clearing the parent-agent id input while it holds focus fires its focus listener, which can
     * start a parent lookup in editable modes. The picture pickers, the viewer and every row
     * dialog call this first.
     */
    private void setAllViewClearFocus() {
        viewShortName.getRightEditTextView().clearFocus();
        viewName.getRightEditTextView().clearFocus();
        viewParentAgentId.getRightEditTextView().clearFocus();
        viewAddress.getRightEditTextView().clearFocus();
        viewContact.getRightEditTextView().clearFocus();
        viewContactPhone.getRightEditTextView().clearFocus();
        viewSettlementName.getRightEditTextView().clearFocus();
        viewUserCardId.getRightEditTextView().clearFocus();
        viewRates.getRightEditTextView().clearFocus();
    }

    /**
     * 设置可编辑的输入框 均为不可编辑
     **/
    protected void setLookUpStatusViewEableFalse() {
        // Read-only setup: disables the text inputs and row clicks and hides the text pickers. The
        // row pickers and image taps keep their listeners.
        viewShortName.setRightEditEnable(false);
        viewName.setRightEditEnable(false);
        viewParentAgentId.setRightEditEnable(false);
        viewAddress.setRightEditEnable(false);
        viewContact.setRightEditEnable(false);
        viewContactPhone.setRightEditEnable(false);
        viewSettlementName.setRightEditEnable(false);
        viewSettlementAccount.setRightEditEnable(false);
        viewUserCardId.setRightEditEnable(false);
        viewRates.setRightEditEnable(false);
        viewSelectCity.setOnItemClickEnable(false);
        viewSettlementType.setOnItemClickEnable(false);
        viewSettlementBank.setOnItemClickEnable(false);
        tvPicture1Select.setVisibility(View.GONE);
        tvPicture2Select.setVisibility(View.GONE);
        tvPicture3Select.setVisibility(View.GONE);
        tvPicture4Select.setVisibility(View.GONE);
    }

    /**
     * Checks fields in form order and stops at the first empty one, toasting its row label plus a
     * shared suffix. It reads mPostBean, so setPostBeanParams must run first for typed values to
     * count.
     */
    protected boolean checkPostValid() {
        if (TextUtils.isEmpty(mPostBean.ShortName)) {
            ToastUtils.showToast(getActivity(), viewShortName.getLeftTextStr() + getString(R.string.oadesign_which_field_value_null_error));
            return false;
        }
        if (TextUtils.isEmpty(mPostBean.Name)) {
            ToastUtils.showToast(getActivity(), viewName.getLeftTextStr() + getString(R.string.oadesign_which_field_value_null_error));
            return false;
        }
        if (TextUtils.isEmpty(mPostBean.CityCode)) {
            ToastUtils.showToast(getActivity(), viewSelectCity.getLeftTextStr() + getString(R.string.oadesign_which_field_value_null_error));
            return false;
        }
        if (TextUtils.isEmpty(mPostBean.ContactAddress)) {
            ToastUtils.showToast(getActivity(), viewAddress.getLeftTextStr() + getString(R.string.oadesign_which_field_value_null_error));
            return false;
        }
        if (TextUtils.isEmpty(mPostBean.ContactName)) {
            ToastUtils.showToast(getActivity(), viewContact.getLeftTextStr() + getString(R.string.oadesign_which_field_value_null_error));
            return false;
        }
        if (TextUtils.isEmpty(mPostBean.ContactPhone)) {
            ToastUtils.showToast(getActivity(), viewContactPhone.getLeftTextStr() + getString(R.string.oadesign_which_field_value_null_error));
            return false;
        }
        if (TextUtils.isEmpty(mPostBean.AccountName)) {
            ToastUtils.showToast(getActivity(), viewSettlementName.getLeftTextStr() + getString(R.string.oadesign_which_field_value_null_error));
            return false;
        }
        if (TextUtils.isEmpty(mPostBean.BankCode)) {
            ToastUtils.showToast(getActivity(), viewSettlementBank.getLeftTextStr() + getString(R.string.oadesign_which_field_value_null_error));
            return false;
        }
        if (TextUtils.isEmpty(mPostBean.Account)) {
            ToastUtils.showToast(getActivity(), viewSettlementAccount.getLeftTextStr() + getString(R.string.oadesign_which_field_value_null_error));
            return false;
        }
        if (TextUtils.isEmpty(mPostBean.IDCard)) {
            ToastUtils.showToast(getActivity(), viewUserCardId.getLeftTextStr() + getString(R.string.oadesign_which_field_value_null_error));
            return false;
        }
        //需要的图片数量越多，检查的图片越多（故意贯穿）
        switch (getPictureShouldUpCounts()) {
            // With 4 pictures required, the cases fall through to check slots 4, 3, 2 and 1. With
            // 3, checking starts at slot 3; with 2, only slots 2 and 1 are checked. Any other
            // count checks no pictures.
            case 4:
                if (TextUtils.isEmpty(mPostBean.Photo4Url)) {
                    ToastUtils.showToast(getActivity(), getString(R.string.pay_picture_null_toast));
                    return false;
                }
            case 3:
                if (TextUtils.isEmpty(mPostBean.Photo3Url)) {
                    ToastUtils.showToast(getActivity(), getString(R.string.pay_picture_null_toast));
                    return false;
                }
            case 2:
                if (TextUtils.isEmpty(mPostBean.Photo2Url)) {
                    ToastUtils.showToast(getActivity(), getString(R.string.pay_picture_null_toast));
                    return false;
                }
                if (TextUtils.isEmpty(mPostBean.Photo1Url)) {
                    ToastUtils.showToast(getActivity(), getString(R.string.pay_picture_null_toast));
                    return false;
                }
                break;
        }
        return true;
    }

    /**
     * 选中的省市
     **/
    private void setDefaultCity() {//设置默认的
        // Pruning first keeps every remaining province's Citys non-empty, which the get(0) below
        // relies on; the i-- re-examines the index the removal shifted. For example, [A with no
        // cities, B with 2, C with 1] becomes [B, C], and on a first reply the selection is B and
        // B's first city.
        if (cityGroupBeanList != null) {
            for (int i = 0; i < cityGroupBeanList.size(); i++) {
                if (cityGroupBeanList.get(i).Citys == null || cityGroupBeanList.get(i).Citys.size() == 0) {
                    cityGroupBeanList.remove(i);
                    i--;
                }
            }
            if (cityGroupBeanList.size() > 0) {
                if (selectedProvince == null) {
                    selectedProvince = cityGroupBeanList.get(0);
                } else {
                    // A previous selection is replaced by the province matching
                    // mPostBean.ProvinceCode; with no match it stays as it was.
                    if (!TextUtils.isEmpty(mPostBean.ProvinceCode)) {
                        for (AreaList.CityGroupBean item : cityGroupBeanList) {
                            if (mPostBean.ProvinceCode.equals(item.ProvinceCode)) {
                                selectedProvince = item;
                                break;
                            }
                        }
                    }
                }
                if (selectedCity != null) {
                    // A previously selected city is looked up by mPostBean.CityCode within the
                    // chosen province, which needs CityCode to be non-null; with no match the old
                    // city object stays.
                    for (AreaList.CityChildBean city : selectedProvince.Citys) {
                        if (mPostBean.CityCode.equals(city.CityCode)) {
                            selectedCity = city;
                            break;
                        }
                    }
                } else {
                    selectedCity = selectedProvince.Citys.get(0);
                }
            }
        }
    }

    /**
     * 获取需要上传图片的数量
     **/
    private int getPictureShouldUpCounts() {
        // Merchant modes 0 and 2 require four pictures. Agent modes 3 and 5 require three when
        // slot 3 has a local pick, else two. Only the local map is consulted, so a licence URL
        // loaded from mPostBean alone leaves the count at 2. Every other mode returns 4.
        switch (viewType) {
            case 0:
            case 2:
                return 4;
            case 3:
            case 5:
                return mapPicLoaclPath.containsKey(3) ? 3 : 2;
            default:
                return 4;
        }
    }

    /**
     * On success, shows the current slot's image and hides its picker; on failure, does the
     * reverse. Returns that image view. Any cursor other than 1 to 3, -1 included, maps to the
     * company picture.
     */
    private ImageView getCurSelectPictureImageView(boolean isSuccessUpLoad) {
        ImageView imgView;
        if (curUpLoadPictureIndex == 1) {//身份证正面
            imgPersonFront.setVisibility(isSuccessUpLoad ? View.VISIBLE : View.GONE);
            llPicture1Select.setVisibility(isSuccessUpLoad ? View.GONE : View.VISIBLE);
            imgView = imgPersonFront;
        } else if (curUpLoadPictureIndex == 2) {//身份证反面
            imgPersonReverse.setVisibility(isSuccessUpLoad ? View.VISIBLE : View.GONE);
            llPicture2Select.setVisibility(isSuccessUpLoad ? View.GONE : View.VISIBLE);
            imgView = imgPersonReverse;
        } else if (curUpLoadPictureIndex == 3) {//营业执照
            imgBusiness.setVisibility(isSuccessUpLoad ? View.VISIBLE : View.GONE);
            llPicture3Select.setVisibility(isSuccessUpLoad ? View.GONE : View.VISIBLE);
            imgView = imgBusiness;
        } else {
            imgCompany.setVisibility(isSuccessUpLoad ? View.VISIBLE : View.GONE);
            llPicture4Select.setVisibility(isSuccessUpLoad ? View.GONE : View.VISIBLE);
            imgView = imgCompany;
        }
        return imgView;
    }

    //-------------------------------------点击效果区域-------------------------------------

    private void shouldOpenSelectCity() {//选择城市
        // Needs the area list plus both defaults from setDefaultCity. Confirming writes the codes
        // and names into mPostBean, which is where checkPostValid finds CityCode.
        if (selectedProvince != null && cityGroupBeanList != null && selectedCity != null) {
            CitySelectDialog citySelectDialog = new CitySelectDialog(getActivity(), cityGroupBeanList, selectedProvince, selectedCity);
            citySelectDialog.setOnClickOKListener(new CitySelectDialog.OnClickOKListener() {
                @Override
                public void click(AreaList.CityGroupBean cityGroupBean, AreaList.CityChildBean cityChildBean) {
                    selectedProvince = cityGroupBean;
                    selectedCity = cityChildBean;
                    mPostBean.ProvinceCode = selectedProvince.ProvinceCode;
                    mPostBean.ProvinceName = selectedProvince.ProvinceName;
                    mPostBean.CityCode = selectedCity.CityCode;
                    mPostBean.CityName = selectedCity.CityName;
                    setCity();
                }
            });
            citySelectDialog.showDialog();
        } else {
            ToastUtils.showToast(SpdApplication.mContext, SpdApplication.mContext.getString(R.string.toast_city_info_is_null));
        }
    }

    private void shouldOpenSelectSettlementType() {//选择结算类型
        DialogUtils.showSingleDialog(getActivity(), getString(R.string.please_select) + viewSettlementType.getLeftTextStr(), getResources().getStringArray(R.array.pay_settlement_type),
                mPostBean.AccountType, new DialogUtils.DialogSingleItemBack() {
                    @Override
                    public void clickItem(int currentPostion, String success) {
                        // A position of -1 counts as no choice and leaves AccountType unchanged.
                        if (currentPostion != -1) {
                            mPostBean.AccountType = currentPostion;
                            setPictureTypeBySettlementType();
                        }
                    }
                });
    }

    private void shouldOpenSelectBank() {//选择银行卡
        // Opens another screen, passing on the fragment's own arguments. resultSelectBank is what
        // writes BankCode and BankName once a PayBankInfo event arrives.
        StartUtils.Go(getActivity(), getArguments(), 148);
    }

    private void shouldOpenSelectedPicture() {//选择图片
        setAllViewClearFocus();
        // The host must be a CommonActivity or this cast throws. The listener is set before
        // checkPermission so it is already in place when the check reports. With permission
        // granted, the selector opens for one image with the camera offered, and its result
        // returns to onActivityResult under RESULT_GALLERY_CODE.
        final CommonActivity commonActivity = (CommonActivity) getActivity();
        commonActivity.setOnPermissionListener(new BaseActivity.OnPermissionListener() {
            @Override
            public void onHavePermission() {
                ImageSelectorConfig.create()
                        .single()
                        .count(1)
                        .origin(null)
                        .showCamera(true)
                        .start(PayBaseAccountCreateFragment.this, RESULT_GALLERY_CODE);
            }

            @Override
            public void onShowPermissionRationale() {

            }

            @Override
            public void onRefusePermission() {
                ToastUtils.showToast(getActivity(),"无权限查看相册");
            }
        });
        commonActivity.checkPermission(false, 4);
    }

    private void shouldOpenLookPicture() {//查看图片
        setAllViewClearFocus();
        // Only a slot with an uploaded or stored URL opens the viewer. Picking a picture removes
        // its slot's URL, so tapping a picture that is picked but not yet uploaded does nothing.
        if (mapPicNetPath.containsKey(curUpLoadPictureIndex) && !TextUtils.isEmpty(mapPicNetPath.get(curUpLoadPictureIndex))) {
            List<String> url = new ArrayList<>();
            url.add(mapPicNetPath.get(curUpLoadPictureIndex));
            StartUtils.GoImageActivity(getActivity(), url, 0);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results with data are handled. The picked path is filed under the
        // current cursor, any old URL for that slot is dropped so submit uploads the new file, and
        // the slot's image is shown. An empty selection re-shows the slot's picker instead.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case RESULT_GALLERY_CODE:
                    if (data != null) {
                        ArrayList<ImageBean> imagePath = (ArrayList<ImageBean>) data.getSerializableExtra("key_extra_result");
                        if (imagePath != null && imagePath.size() > 0 && imagePath.get(0) != null) {
                            mapPicLoaclPath.put(curUpLoadPictureIndex, imagePath.get(0).path);//添加到本地路径
                            if (mapPicNetPath.containsKey(curUpLoadPictureIndex)) {
                                mapPicNetPath.remove(curUpLoadPictureIndex);//移除网络上的 重新设置
                            }
                            Glide.with(getActivity()).load(imagePath.get(0).path).error(R.mipmap.default_company_icon).diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter().into(getCurSelectPictureImageView(true));
                        } else {
                            getCurSelectPictureImageView(false);
                        }
                    }
                    break;
            }
        }
    }

    //-------------------------------------上传区域-------------------------------------

    private void requestUploadSelectPicture() {//轮询的方式 上传图片
        // Submission polls: when every required picture already has a network URL, submit;
        // otherwise upload them one at a time, only once every required slot has a local or stored
        // picture. Counts compare map sizes, so a stale entry for a slot that is not required can
        // make either count match or miss.
        if (mapPicNetPath.values().size() == getPictureShouldUpCounts()) {//图片都已经上传过，进行提交
            requestUpLoadSuccessed();
        } else if (getPictureSelectedCounts() == getPictureShouldUpCounts()) {//本地图片都已经选择完成，并且上传
            // Take creating a merchant with four local picks: 0 URLs against 4 required, and 4
            // selected, so slot 1 uploads. Its success stores URL 1, moves the cursor to 2 and
            // re-enters through the event. After slot 4, the URL count reaches 4 and submission
            // starts. A -1 cursor here reports failure again.
            if (curUpLoadPictureIndex != -1) {
                //有本地路径且未上传过
                if (mapPicLoaclPath.containsKey(curUpLoadPictureIndex) && !mapPicNetPath.containsKey(curUpLoadPictureIndex)) {
                    String curUpLoadPictureLoaclPath = mapPicLoaclPath.get(curUpLoadPictureIndex);
                    // Compression runs synchronously on the calling thread, which is the main
                    // thread both for clickCommit and for the event re-entry.
                    String imgPath = NativeUtil.compressSync(curUpLoadPictureLoaclPath);
                    LogUtils.Solterel("准备上传第" + curUpLoadPictureIndex + "张图");
                    // The OkHttp callbacks run on a background thread. isDestroy skips work for a
                    // finished fragment, and success returns to the main thread through the event
                    // instead of calling the next step directly.
                    NetUpDownLoadControl.UPLOAD_OKHTTP("api/file/post/{sessionKey}/{timeStamp}/{token}",
                            imgPath, companyId, 0, null, new Callback() {
                                @Override
                                public void onFailure(Request request, IOException e) {
                                    if (!isDestroy) {
                                        requestUpLoadError();//上传失败
                                    }
                                }

                                @Override
                                public void onResponse(Response response) throws IOException {
                                    if (!isDestroy) {
                                        if (response != null && response.code() == 200) {
                                            if (isAdded()) {
                                                String result = response.body().string();
                                                UpLoadBean.Response ponse = GsonUtils.getInstance().fromJson(result, UpLoadBean.Response.class);
                                                // A reply without Result stores nothing and posts no
                                                // event, so the chain stops without an error toast.
                                                if (ponse.Result != null) {
                                                    String curUpLoadPictureNetName = ponse.Result.RemoteFileName;
                                                    // The URL is built from the download server address,
                                                    // the path separator and the remote file name.
                                                    String curUpLoadPictureNetPath = UserConfig.getInstance().getDownLoadServer() + File.separator + curUpLoadPictureNetName;
                                                    LogUtils.Solterel("curUpLoadPictureNetPath = " + curUpLoadPictureNetPath);
                                                    mapPicNetPath.put(curUpLoadPictureIndex, curUpLoadPictureNetPath);//添加到网络
                                                    LogUtils.Solterel("上传第" + curUpLoadPictureIndex + "张图成功");
                                                    curUpLoadPictureIndex++;
                                                    // A fresh tag for each step lets
                                                    // resultContinueUpload ignore events left over from
                                                    // older chains.
                                                    eventTag = DateFormatUtils.getSysTimeStamp();
                                                    EventBus.getDefault().post(new ContinueUploadPictureEvent(eventTag, curUpLoadPictureIndex));
                                                }
                                            }
                                        } else {
                                            requestUpLoadError();//上传失败
                                        }
                                    }
                                }
                            });
                } else if (mapPicNetPath.containsKey(curUpLoadPictureIndex)) {
                    // A slot that already has a URL is skipped by direct recursion. A slot with
                    // neither a local path nor a URL matches neither branch, and the chain stops
                    // there.
                    curUpLoadPictureIndex++;
                    requestUploadSelectPicture();
                }
            } else {
                requestUpLoadError();//上传失败
            }
        } else {
            // Reached when fewer slots have any picture at all than the mode requires.
            ToastUtils.showToast(getActivity(), getString(R.string.pay_picture_null_toast));
        }
    }

    private int getPictureSelectedCounts() {//有本地或网络图片的位置数量
        // Counts distinct slots that have a local path or a URL; for example, local {1, 2} and URL
        // {2, 3} give 3.
        Set<Integer> keys = new HashSet<>(mapPicLoaclPath.keySet());
        keys.addAll(mapPicNetPath.keySet());
        return keys.size();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultContinueUpload(ContinueUploadPictureEvent responseEvent) {//上传图片继续任务
        // An event counts only after an upload step has set eventTag, and only when its tag
        // matches.
        if (eventTag != 0) {
            if (responseEvent.evenTag == eventTag) {//相等就是一个操作
                requestUploadSelectPicture();
            }
        }
    }

    /**
     * Closes any loading dialog and sets the cursor to -1, so later re-entries fail the same way
     * until clickCommit resets it.
     */
    private void requestUpLoadError() {
        DialogUtils.get().closeLoadDialog();
        LogUtils.Solterel("上传第" + curUpLoadPictureIndex + "张图失败");
        curUpLoadPictureIndex = -1;
        ToastUtils.showToast(getActivity(), "上传失败");
    }

    private void requestUpLoadSuccessed() {//上传完成
        LogUtils.Solterel("上传图片完成，进入提交部分");
        // Modes 1 and 4, and any other value, submit nothing.
        switch (viewType) {
            case 0:
                requestCreateMerchant();
                break;
            case 2:
                requestModifyMerchant();
                break;
            case 3:
                requestCreateAgent();
                break;
            case 5:
                requestModifyAgent();
                break;
        }

    }

    //-------------------------------------请求区域-------------------------------------

    private void requestCityInfo() {
        // The loading dialog opened here is closed by resultCityInfo.
        DialogUtils.get().showLoadDialog(getContext(), getString(R.string.dialog_waitting));
        NetBaseDataControl.GET_AREA_LIST();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultCityInfo(AreaList.Response response) {
        DialogUtils.get().closeLoadDialog();
        LogUtils.Solterel("请求省市信息 返回数据:\n" + GsonUtils.getFillInstance().toJson(response));
        // On a nonzero Code the list stays null, so the city row only shows the missing-data
        // toast.
        if (response.Code == 0) {
            cityGroupBeanList = response.Result;
            setDefaultCity();
        }
    }

    private void requestParentAgentInfoByCode(String leaderCode) {//上级代理商
        DialogUtils.get().showLoadDialog(getContext(), getString(R.string.dialog_waitting));
        NetPayControl.GET_AGENTINFO_BY_CODE(companyId, leaderCode);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultParentAgentInfoByCode(GetAgentInfoByCode.Response response) {
        DialogUtils.get().closeLoadDialog();
        LogUtils.Solterel("返回数据:\n", response);
        // Code 0 copies the parent's name, code and id into mPostBean and refreshes the name row;
        // Result is read without a null check.
        if (response.Code == 0) {
            mPostBean.ParentCompanyName = response.Result.ParentCompanyName;
            mPostBean.ParentCompanyCode = response.Result.ParentCompanyCode;
            mPostBean.ParentCompanyID = response.Result.ParentCompanyID;
            setParentAgentInfo();
        }
    }

    protected void requestRate() {//获取费率
        // Unlike the other requests, this one shows no loading dialog, and resultRate closes none.
        NetPayControl.GET_DFTRATE(companyId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultRate(GetDftRate.Response response) {
        LogUtils.Solterel("返回数据:\n", response);
        // Rate is stored as returned and shown scaled by setRates.
        if (response.Code == 0) {
            mPostBean.Rate = response.Result;
            setRates();
        }
    }

    /**
     * 选择银行后返回的结果
     **/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultSelectBank(PostSearchBank.PayBankInfo payBankInfo) {
        // Overwrites the bank fields with any PayBankInfo posted while the fragment is registered.
        DialogUtils.get().closeLoadDialog();
        LogUtils.Solterel("返回数据:\n", payBankInfo);
        mPostBean.BankCode = payBankInfo.BankCode;
        mPostBean.BankName = payBankInfo.BankName;
        setBank();
    }

    //-------------------------------------点击实例化区域-------------------------------------

    CommonItemView.OnItemClickListener onItemClickListener = new CommonItemView.OnItemClickListener() {//带有点击事件的都在这里
        @Override
        public void clickItem(int ViewId) {
            setAllViewClearFocus();
            switch (ViewId) {
                case R.id.fragment_pay_account_create_merchant_info_layout_item_select_city:
                    shouldOpenSelectCity();
                    break;
                case R.id.aboutfragment_pay_account_create_account_info_layout_view_settlement_type:
                    shouldOpenSelectSettlementType();
                    break;
                case R.id.aboutfragment_pay_account_create_account_info_layout_view_settlement_bank:
                    shouldOpenSelectBank();
                    break;
            }
        }
    };

}
