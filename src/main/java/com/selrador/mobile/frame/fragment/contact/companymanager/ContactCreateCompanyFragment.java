/*
 * Drives one screen that either creates a company or edits an existing one, chosen by the
 * bundle_create_or_info argument read in initUI. User actions send requests through
 * NetCompanyControl, and the answers come back as EventBus events that the receive methods handle
 * on the main thread, so the fragment registers in initUI and unregisters in onDestroy. Shared
 * flags link the steps: isClickSave and isClickCreateCompany let a superior-name lookup continue
 * into modify or create, isClickCancel stops a focus loss from starting that lookup, and
 * isChooseProfession gates validation. The logo goes from gallery pick to crop to upload, and the
 * uploaded URL waits in companyIconUrl for the next create or modify request.
 */
package com.selrador.mobile.frame.fragment.contact.companymanager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetCompanyControl;
import com.selrador.mobile.admin.control.NetUpDownLoadControl;
import com.selrador.mobile.admin.updateData.SynNewCompanyManager2;
import com.selrador.mobile.frame.activity.BaseActivity;
import com.selrador.mobile.frame.activity.CommonActivity;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.event.AddPromoCodeSuccessEvent;
import com.selrador.mobile.module.event.CompanyInfoChangeEvent;
import com.selrador.mobile.module.internet.company.CompanyAddDept;
import com.selrador.mobile.module.internet.company.CompanyCreate;
import com.selrador.mobile.module.internet.company.CompanyIndstryList;
import com.selrador.mobile.module.internet.company.CompanyInfo;
import com.selrador.mobile.module.internet.company.CompanyInfoModify;
import com.selrador.mobile.module.internet.company.CompanyNameByCode;
import com.selrador.mobile.module.internet.company.DissolveCompany;
import com.selrador.mobile.module.internet.updown.UpLoadBean;
import com.selrador.mobile.module.table.CompanyT;
import com.selrador.mobile.utiltools.baseutils.CutPictureUtil;
import com.selrador.mobile.utiltools.baseutils.GsonUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.baseutils.StringUtils;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.programutils.ApplicationUtils;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.programutils.GlideUtils;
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

import net.bither.util.NativeUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * 创建/编辑 公司
 */

public class ContactCreateCompanyFragment extends BaseFragment {
    /**
     * Values for the bundle_create_or_info argument; any other value leaves both init paths unrun.
     */
    public static final int KEY_COMPANY_CREATE = 100;   // 创建公司
    public static final int KEY_COMPANY_INFO = 200;     // 编辑公司信息

    /**
     * Request codes matched in onActivityResult, so the three must stay distinct.
     */
    private static final int RESULT_PROFESSION_CODE = 300;  // 公司 行业
    private static final int RESULT_GALLERY_CODE = 400; // 公司 logo
    private static final int PHOTO_ZOOM_RESULT = 500;   // 裁剪后的公司logo

    @Bind(R.id.frg_contact_create_comp_title)
    CommonTitleView txtTitle;

    @Bind(R.id.frg_contact_create_comp_logo)
    ImageView ivCompanyIcon; //公司logo

    @Bind(R.id.frg_contact_create_comp_civ_code)
    CommonItemView civCode;// 公司代码
    @Bind(R.id.frg_contact_create_comp_civ_name_all)
    CommonItemView civNameAll;// 公司全称
    @Bind(R.id.frg_contact_create_comp_name_short)
    CommonItemView civNameShort;// 公司简称
    @Bind(R.id.frg_contact_create_comp_civ_profession)
    protected CommonItemView civProfession; // 归属行业
    @Bind(R.id.frg_contact_create_comp_superior_code)
    CommonItemView civSuperiorCode;     // 上级公司code
    @Bind(R.id.frg_contact_create_comp_superior_name)
    CommonItemView civSuperiorName;   // 上级公司名称
    @Bind(R.id.frg_contact_create_comp_promo_code_chouse)
    CommonItemView civPromoCodeChoose; // 选择推荐码
    @Bind(R.id.frg_contact_create_et_comp_address)
    EditText etAddress; // 地址
    @Bind(R.id.frg_contact_create_comp_phone)
    CommonItemView civPhone; //电话
    @Bind(R.id.frg_contact_create_comp_verify)
    CommonItemView civVerify; // 是否需要验证才能加入

    @Bind(R.id.frg_contact_create_comp_btn_layout)
    LinearLayout llCreateCompany;   // 创建公司 按钮
    @Bind(R.id.frg_contact_create_comp_tv_dissolve_company)
    TextView tvDissolveCompany; // 解散公司
    @Bind(R.id.frg_contact_create_comp_ll_more_content)
    protected LinearLayout llMoreContent; // 归属行业 和 地址栏目
    @Bind(R.id.frg_contact_create_comp_iv_more_arrow)
    ImageView ivMoreArrow;  // 箭头

    // 创建公司或编辑公司的标识
    private int companyCreateOrInfo;

    /**
     * Set false before the superior-code watcher rewrites its own text, so the nested
     * onTextChanged does nothing; afterTextChanged sets it back to true.
     */
    private boolean textChangeFlag = true;      // 防止TextWatcher中setText重复触发
    /**
     * Read from the arguments only in edit mode; in create mode it stays 0.
     */
    private int companyId;              // 编辑公司的公司id
    /**
     * Filled from the company info response and used by checkCorrect to reject the company's own
     * code as its superior; it stays null in create mode, so that check is skipped.
     */
    private String companyCode;         // 编辑公司的公司code
    /**
     * Target of the crop, named from the current time so each pick gets a new file; onDestroy uses
     * its existence to decide whether to clean up.
     */
    private File companyIconFile;       // 公司logo file
    /**
     * Starts empty, so creating a company without picking a logo sends an empty IconUrl.
     */
    private String companyIconUrl = "";     // 公司logo url
    /**
     * Set only by AddPromoCodeSuccessEvent in create mode and sent as CouponCode.
     */
    private String promoCode;           // 分享的推荐码

    /**
     * These flags are reset on every focus change of the superior code field, so a pending save or
     * create only continues through the lookup response that follows the click.
     */
    private boolean isClickSave;                   // 是否点击了 右键保存编辑公司信息
    private boolean isClickCancel;                  // 是否点击了 左键取消编辑公司信息
    private boolean isClickCreateCompany;           // 是否点击了 创建公司


    @Override
    protected Fragment getFragment() {
        // Used as the host for the crop and the result callbacks.
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_contact_create_company;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        // Registered before initCompanyInfoUI sends its request, so the info response already has
        // a subscriber.
        EventBus.getDefault().register(this);

        // 控制输入框不被弹出的键盘挡住
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // view初始化
        Bundle bundle = getArguments();
        // Without arguments the screen gets no mode, no length filters and no listeners.
        if (bundle != null) {
            // A bundle without the key falls back to create mode.
            companyCreateOrInfo = bundle.getInt("bundle_create_or_info", KEY_COMPANY_CREATE);

            switch (companyCreateOrInfo) {
                case KEY_COMPANY_CREATE:
                    initCompanyCreateUI();
                    break;
                case KEY_COMPANY_INFO:
                    initCompanyInfoUI();
                    break;
            }

            // 公司全称：最长100个字符
            civNameAll.editInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
            // 公司简称：最长50个字符
            civNameShort.editInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
            // 所在地址：最长200个字符
            etAddress.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
            // 电话：最多20个字符
            civPhone.setRightEditInputType(5);
            civPhone.editInput.setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(20)
            });

            // Listeners are added only when arguments exist; the promo-code handler reads the mode
            // at click time.
            setClickListener();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 删除公司logo
        if (companyIconFile != null && companyIconFile.exists()) {
            // Only attempted when a cropped logo file was made and still exists.
            UserConfig.getInstance().getUserPath().deleteUserImgPath();
        }

        // 取消eventbus注册
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initTitle(String title) {
        txtTitle.setTitleStr(title);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored for every request code.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case RESULT_PROFESSION_CODE:
                    //获得行业返回数据
                    if (data != null) {
                        // Kept so requestCreateCompany can send professionBean.Code outside the IC
                        // app.
                        professionBean = (CompanyIndstryList.ItemsBean) data.getSerializableExtra(ContactSelectProfessionFragment.KEY_PROFESSION_BUNDLE);
                        if (professionBean != null) {
                            // Lets checkCorrect pass the industry check in create mode.
                            isChooseProfession = true;
                            setProfessionText(professionBean.Name);
                        }
                    }
                    break;
                case RESULT_GALLERY_CODE:
                    // 公司logo
                    //获得logo返回数据
                    if (data != null) {
                        @SuppressWarnings("unchecked")
                        ArrayList<ImageBean> imageBeanList = (ArrayList<ImageBean>) data.getSerializableExtra("key_extra_result");
                        // An empty or absent selection leaves the current logo and file unchanged.
                        if (imageBeanList == null || imageBeanList.isEmpty()) {
                            return;
                        }
                        companyIconFile = new File(UserConfig.getInstance().getUserPath().getUserImgPath() + System.currentTimeMillis() + ".jpeg");

                        // Only the first image is used, since the selector is set to single; the
                        // crop to 100 by 100 returns under PHOTO_ZOOM_RESULT.
                        CutPictureUtil.cutPicture(getFragment(), null, companyIconFile, imageBeanList.get(0).path, 100, 100, PHOTO_ZOOM_RESULT);
                    }
                    break;
                // Depends on companyIconFile set in the gallery branch just before the crop
                // started.
                case PHOTO_ZOOM_RESULT:
                    // Shows the local file right away; if the upload fails, showCompanyLogo
                    // reverts the view to companyIconUrl, the previous URL or the placeholder.
                    GlideUtils.getInstance().loadCircularIcon(getActivity(), companyIconFile.getAbsolutePath(), R.mipmap.default_company_icon, ivCompanyIcon);
                    uploadCompanyIcon(companyIconFile.getAbsolutePath());
                    break;
            }
        }
    }

    private boolean isChooseProfession;  // 是否选择了公司的行业
    private CompanyIndstryList.ItemsBean professionBean;  // 公司的行业

    /**
     * Compresses the picture and uploads it; on a 200 reply the URL becomes the download server, a
     * separator and the RemoteFileName, so server S and name n.jpeg give S/n.jpeg. The OkHttp
     * callbacks run off the main thread, so toasts and image loads are posted with runOnUiThread.
     */
    private void uploadCompanyIcon(String heardPicPath) {
        String heardPath = NativeUtil.compressSync(heardPicPath);
        NetUpDownLoadControl.UPLOAD_OKHTTP("api/file/post/{sessionKey}/{timeStamp}/{token}", heardPath, 0, 0, null, new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                LogUtils.I("dragon", "上传公司logo失败");
                // isAdded guards against the fragment having left its activity while the upload
                // ran.
                if (isAdded()) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showToast(getActivity(), getString(R.string.upload_error));
                            showCompanyLogo();
                        }
                    });
                }
            }

            @Override
            public void onResponse(Response response) throws IOException {
                // Any status other than 200 counts as a failure and restores the previous logo.
                if (isAdded() && response != null) {
                    if (response.code() == 200) {
                        LogUtils.I("dragon", "上传公司logo成功");
                        String string = response.body().string();
                        UpLoadBean.Response responseResult = GsonUtils.getInstance().fromJson(string, UpLoadBean.Response.class);
                        String remoteFileName = responseResult.Result.RemoteFileName;
                        // Only this line changes the URL after an upload; the next create or
                        // modify request sends whatever it holds then.
                        companyIconUrl = UserConfig.getInstance().getDownLoadServer() + File.separator + remoteFileName;
                        LogUtils.I("dragon", "公司logo的url = " + companyIconUrl);
                    } else {
                        LogUtils.I("dragon", "上传公司logo失败");
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showToast(getActivity(), getString(R.string.upload_error));
                                showCompanyLogo();
                            }
                        });
                    }
                }
            }
        });
    }

    private void initCompanyInfoUI() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without the key the id is 0, and the local lookups below run with that id.
            companyId = bundle.getInt("bundle_company_id");
        }
        txtTitle.initView(4);
        txtTitle.setRightTextStr(getString(R.string.save));

        // The second title line comes from the local database, not from the server info request.
        txtTitle.setSecondTitleStr(DbUtils.query_Company_ShortName_By_CompanyID(companyId));

        // Edit mode hides the create button, so saving goes through the title's right button.
        llCreateCompany.setVisibility(View.GONE);
        civCode.setVisibility(View.VISIBLE);
        if (ApplicationUtils.isICApp(getActivity())) {
            tvDissolveCompany.setText(Html.fromHtml("<html><font color=\"#C63B38\"> 解散</font><font color=\"#999999\"> (公司、组织、群、团队)</font></html>"));
        } else {
            tvDissolveCompany.setText(Html.fromHtml("<html><font color=\"#C63B38\"> 解散</font><font color=\"#999999\"> (公司、组织、家庭、团队)</font></html>"));
        }
        CompanyT companyT = DbUtils.query_Company_By_CompanyID(companyId);
        // Dissolve is made visible only for a locally stored company whose PrivateCloud is 0.
        if (companyT != null && companyT.PrivateCloud == 0) {
            tvDissolveCompany.setVisibility(View.VISIBLE);
        }
        // The industry cannot be changed while editing, and the modify request carries no Industry
        // field.
        civProfession.llItem.setEnabled(false);

        // 选择行业不强制
        isChooseProfession = true;

        // The reply fills the form in receiveObtainCompanyInfo.
        requestObtainCompanyInfo();
    }

    private void initCompanyCreateUI() {
        txtTitle.initView(6);
    }

    private void setClickListener() {

        txtTitle.setTitleListener(new CommonTitleView.OnTitleListener() {
            @Override
            public void clickLeft(boolean isNoDouble) {
                // Set before finish so the focus loss caused by closing does not start a
                // superior-name lookup.
                isClickCancel = true;
                getActivity().finish();
            }

            @Override
            public void clickTitle(boolean isNoDouble) {
            }

            @Override
            public void clickRight(boolean isNoDouble) {
                if (isNoDouble && checkCorrect()) {
                    isClickSave = true;
                    // While the code field still has focus, its focus-loss lookup has not run yet,
                    // so the name may be out of date; the lookup is sent and its response
                    // continues into modify because isClickSave is true.
                    if (civSuperiorCode.editInput.hasFocus()) {
                        // 如果上级公司code为空就修改 公司信息
                        if (TextUtils.isEmpty(civSuperiorCode.getRightEditStr())) {
                            requestModifyCompanyInfo();
                        } else {
                            // 请求上级公司名称，接口获取到名称后修改公司信息
                            requestSuperiorCompanyName();
                        }
                    } else {
                        if (TextUtils.isEmpty(civSuperiorCode.getRightEditStr())) {
                            // 如果上级公司code为空就修改 公司信息
                            requestModifyCompanyInfo();
                        } else if (TextUtils.isEmpty(civSuperiorName.getRightTextStr())) {
                            ToastUtils.showToast(getActivity(), getString(R.string.contact_create_company_superior_not_exist));
                        } else {
                            requestModifyCompanyInfo();
                        }
                    }
                }
            }
        });

        // 选择行业
        civProfession.setOnItemClickListener(new CommonItemView.OnItemClickListener() {
            @Override
            public void clickItem(int ViewId) {
                Bundle bundle = new Bundle();
                bundle.putInt("ID", 502);
                bundle.putString("title", getString(R.string.contact_select_profession));
                // The chosen industry comes back in onActivityResult under RESULT_PROFESSION_CODE.
                StartUtils.GoForResult(ContactCreateCompanyFragment.this, CommonActivity.class, bundle, RESULT_PROFESSION_CODE);
            }
        });

        // 上级公司名称点击
        civSuperiorName.setOnItemClickListener(new CommonItemView.OnItemClickListener() {
            @Override
            public void clickItem(int ViewId) {
                // The name cannot be typed; it is filled only by a lookup, so without a code the
                // click only shows a hint.
                if (TextUtils.isEmpty(civSuperiorCode.getRightEditStr())) {
                    ToastUtils.showToast(getActivity(), getString(R.string.contact_please_input_superior_code));
                }
            }
        });

        // 选择推荐码
        civPromoCodeChoose.setOnItemClickListener(new CommonItemView.OnItemClickListener() {
            @Override
            public void clickItem(int ViewId) {
                // Create mode picks its target by whether a promo code exists yet and passes
                // company id 0; edit mode passes the real company id.
                if (companyCreateOrInfo == KEY_COMPANY_CREATE) {
                    if (TextUtils.isEmpty(promoCode)) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("bundle_company_id", 0);
                        StartUtils.Go(getActivity(), bundle, 244);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putInt("promo_code_action_key", 1);
                        bundle.putString("promo_code_key", promoCode);
                        bundle.putInt("bundle_company_id", 0);
                        StartUtils.Go(getActivity(), bundle, 245);
                    }
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("bundle_company_id", companyId);
                    StartUtils.Go(getActivity(), bundle, 246);
                }
            }
        });

        // 上级公司code
        civSuperiorCode.editInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (textChangeFlag) {
                    textChangeFlag = false;
                    // 清除特殊字符，并转换为大写
                    civSuperiorCode.editInput.setText(StringUtils.getTextValue(s.toString().trim().toUpperCase()));
                    // 清除上级公司名称
                    civSuperiorName.setRightTextValueString("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                textChangeFlag = true;
                // Moves the caret to the end, since replacing the whole text would otherwise move
                // it.
                Selection.setSelection(s, s.length());
            }
        });
        civSuperiorCode.editInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Runs on both focus gain and focus loss, dropping any pending save or create
                // request.
                isClickSave = false;
                isClickCreateCompany = false;
                // The lookup runs on focus loss only when the screen is not closing or dissolving
                // and a code has been typed.
                if (!civSuperiorCode.editInput.hasFocus() && !isClickCancel) {
                    if (!TextUtils.isEmpty(civSuperiorCode.editInput.getText())) {
                        requestSuperiorCompanyName();
                    }
                }
            }
        });
    }

    @OnClick(R.id.frg_contact_create_comp_ll_more)
    public void clickMore() {
        // Toggles the industry and address section and flips the arrow to match.
        if (llMoreContent.getVisibility() == View.VISIBLE) {
            llMoreContent.setVisibility(View.GONE);
            ivMoreArrow.setImageResource(R.mipmap.tag_arrow_down);
        } else {
            llMoreContent.setVisibility(View.VISIBLE);
            ivMoreArrow.setImageResource(R.mipmap.tag_arrow_up);
        }
    }

    @OnClick(R.id.frg_contact_create_comp_logo)
    public void clickLogo() {
        // The host activity must be a CommonActivity, or this cast throws.
        CommonActivity activity = (CommonActivity) getActivity();
        // The listener is set before checkPermission so the permission result reaches this
        // fragment's handlers.
        activity.setOnPermissionListener(new BaseActivity.OnPermissionListener() {
            @Override
            public void onHavePermission() {
                // 选 单张
                ImageSelectorConfig.create()
                        .single()
                        .count(1)// 数量
                        .origin(null)
                        .showCamera(true)
                        .start(ContactCreateCompanyFragment.this, RESULT_GALLERY_CODE);
            }

            @Override
            public void onRefusePermission() {
                ToastUtils.showToast(getActivity(), "无权限查看相册");
            }

            @Override
            public void onShowPermissionRationale() {
            }
        });
        activity.checkPermission(false, 4);
    }

    @OnClick(R.id.frg_contact_create_comp_btn)
    public void createCompany() {
        // Follows the same steps as the title's save button, but sets isClickCreateCompany so a
        // pending lookup continues into creation.
        if (checkCorrect()) {
            isClickCreateCompany = true;
            if (civSuperiorCode.editInput.hasFocus()) {
                // 如果上级公司code为空就创建公司
                if (TextUtils.isEmpty(civSuperiorCode.getRightEditStr())) {
                    requestCreateCompany();
                } else {
                    // 请求上级公司名称，接口获取到名称后创建公司
                    requestSuperiorCompanyName();
                }
            } else {
                if (TextUtils.isEmpty(civSuperiorCode.getRightEditStr())) {
                    // 如果上级公司code为空就创建公司
                    requestCreateCompany();
                } else if (TextUtils.isEmpty(civSuperiorName.getRightTextStr())) {
                    ToastUtils.showToast(getActivity(), getString(R.string.contact_create_company_superior_not_exist));
                } else {
                    requestCreateCompany();
                }
            }
        }
    }

    @OnClick(R.id.frg_contact_create_comp_tv_dissolve_company)
    public void dissolveCompany() {
        // Only the positive button starts the dissolve request; cancelling does nothing.
        DialogUtils.get().showTipsDialog(getActivity(), getString(R.string.contact_company_dissolve_company),
                getString(R.string.contact_company_dissolve), getString(R.string.cancel),
                new DialogUtils.TipsCallBack() {
                    @Override
                    public void positiveClick() {
                        requestDissolveCompany();
                    }
                });
    }

    private void requestCreateCompany() {
        // The loading dialog is closed in receiveCreateCompanyResult.
        DialogUtils.get().showLoadDialog(getActivity(), getString(R.string.dialog_waitting));

        CompanyCreate.Request request = new CompanyCreate.Request();
        request.IconUrl = companyIconUrl;
        request.CompanyName = civNameAll.getRightEditStr();
        request.ShortName = civNameShort.getRightEditStr();
        // The IC app sends a fixed industry, so no profession is needed; otherwise professionBean
        // is set, because checkCorrect requires isChooseProfession, which only onActivityResult
        // sets in create mode together with a non-null bean.
        if (ApplicationUtils.isICApp(getContext())) {
            request.Industry = 8;
        } else {
            request.Industry = professionBean.Code;
        }
        // ParentCode is sent only when a lookup has filled the name; otherwise it stays unset.
        if (!TextUtils.isEmpty(civSuperiorName.getRightTextStr())) {
            request.ParentCode = civSuperiorCode.getRightEditStr();
        }
        request.Address = etAddress.getText().toString().trim();
        request.Tel = civPhone.getRightEditStr();
        request.CouponCode = promoCode;
        request.UserJoinCond = (civVerify.getToggleCheck() == true ? 1 : 0);

        // The reply arrives as a CompanyCreate.Response event.
        NetCompanyControl.POST_CREATE_COMPANY(request);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveCreateCompanyResult(CompanyCreate.Response result) {
        // Closed whatever the result; on failure the screen stays open with no message.
        DialogUtils.get().closeLoadDialog();

        if (result != null && result.Code == 0) {
            ToastUtils.showToast(getActivity(), getString(R.string.create_success));
            DialogUtils.get().showLoadDialog(getActivity(), getString(R.string.dialog_syn_data));

            // 网络成功数据，更新本地数据库
            new SynNewCompanyManager2().start(result.Result, new SynNewCompanyManager2.UpdateListener() {
                @Override
                public void updateSuccess() {
                    if (getActivity() == null || isDestroy) {
                        return;
                    }
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // 取消loading
                            DialogUtils.get().closeLoadDialog();
                            // This class posts 1 for create, 2 for modify and 3 for dissolve as
                            // the event's second argument.
                            EventBus.getDefault().post(new CompanyInfoChangeEvent(result.Result, 1));
                            getActivity().finish();
                        }
                    });
                }

                @Override
                public void updateFailure(final String errorMsg) {
                    if (getActivity() == null || isDestroy) {
                        return;
                    }
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showToast(getActivity(), errorMsg);
                            // 取消loading
                            DialogUtils.get().closeLoadDialog();
                            // The screen also closes when the sync fails, after showing its error
                            // message.
                            getActivity().finish();
                        }
                    });
                }
            });
        }

    }

    /**
     * 获取公司信息，用于编辑公司信息
     */
    private void requestObtainCompanyInfo() {
        // The reply is handled in receiveObtainCompanyInfo.
        NetCompanyControl.GET_COMPANY_INFO(companyId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveObtainCompanyInfo(CompanyInfo.Response result) {
        if (result != null && result.Code == 0) {
            // A success code with no result leaves the form as it is.
            if (result.Result == null) {
                return;
            }
            CompanyInfo.ResultBean companyInfo = result.Result;
            companyCode = companyInfo.CompanyCode;
            civCode.setRightTextValueString(companyInfo.CompanyCode);
            civNameShort.setRightEditString(companyInfo.ShortName);
            civNameAll.setRightEditString(companyInfo.CompanyName);
            setProfessionText(companyInfo.IndustryName);
            // The name is written after the code, and the code field's watcher clears the name
            // whenever its editInput text changes.
            civSuperiorCode.setRightEditString(companyInfo.ParentCode);
            civSuperiorName.setRightTextValueString(companyInfo.ParentName);
            etAddress.setText(companyInfo.Address);
            civPhone.setRightEditString(companyInfo.Tel);
            civVerify.setToggleCheck(companyInfo.UserJoinCond == 1 ? true : false);
            // Keeping the server URL means a save without a new logo sends the current one back.
            companyIconUrl = companyInfo.IconUrl;
            showCompanyLogo();
        }
    }

    /**
     * 编辑公司
     */
    private void requestModifyCompanyInfo() {

        // The loading dialog is closed in receiveModifyCompanyInfo.
        DialogUtils.get().showLoadDialog(getActivity(), getString(R.string.dialog_waitting));
        CompanyInfoModify.Request request = new CompanyInfoModify.Request();

        request.IconUrl = companyIconUrl;
        request.ShortName = civNameShort.getRightEditStr();
        request.CompanyName = civNameAll.getRightEditStr();
        // As in creation, ParentCode is sent only when a lookup has filled the name.
        if (!TextUtils.isEmpty(civSuperiorName.getRightTextStr())) {
            request.ParentCode = civSuperiorCode.getRightEditStr();
        }
        request.Address = etAddress.getText().toString().trim();
        request.Tel = civPhone.getRightEditStr();
        request.UserJoinCond = (civVerify.getToggleCheck() == true ? 1 : 0);

        // The reply arrives as a CompanyInfoModify.Response event.
        NetCompanyControl.POST_MODIFY_COMPANY_INFO(companyId, request);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveModifyCompanyInfo(CompanyInfoModify.Response result) {
        // Closed whatever the result; on failure the screen stays open.
        DialogUtils.get().closeLoadDialog();

        if (result != null && result.Code == 0) {
            ToastUtils.showToast(getActivity(), getString(R.string.edit_success));
            // 更新本地数据库
            CompanyT companyT = DbUtils.query_Company_By_CompanyID(companyId);
            companyT.IconUrl = companyIconUrl;
            companyT.ShortName = civNameShort.getRightEditStr();
            companyT.Name = civNameAll.getRightEditStr();
            DbUtils.saveOne(companyT);

            EventBus.getDefault().post(new CompanyInfoChangeEvent(companyId, 2));
            getActivity().finish();
        }
    }

    /**
     * 通过公司code获取上级公司名称，并根据结果作出相应操作
     */
    private void requestSuperiorCompanyName() {
        // Uses the code currently in the field; the answer comes back in
        // receiveSuperiorCompanyName.
        NetCompanyControl.GET_COMPANY_NAME("api/company/v1/CompanyName/{sessionKey}/{companyCode}/{timeStamp}/{token}", civSuperiorCode.getRightEditStr());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveSuperiorCompanyName(CompanyNameByCode.Response result) {
        // A failed lookup leaves the name empty, so a later save or create with an unfocused code
        // field is refused.
        if (result != null && result.Code == 0) {
            civSuperiorName.setRightTextValueString(result.Result);

            // The click flags decide whether this lookup was only a check or the step before
            // modify or create.
            if (isClickSave) {
                requestModifyCompanyInfo();
            }

            if (isClickCreateCompany) {
                requestCreateCompany();
            }
        }
    }

    /**
     * 解散公司
     */
    private void requestDissolveCompany() {
        // 解散期间不因焦点变化查询上级公司名称
        isClickCancel = true;
        // The loading dialog is closed in receiveDissolveCompany.
        DialogUtils.get().showLoadDialog(getActivity(), getString(R.string.dialog_waitting));
        NetCompanyControl.DELETE_DISSOLVE_COMPANY(companyId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveDissolveCompany(DissolveCompany.Response response) {
        DialogUtils.get().closeLoadDialog();

        // Cleared on every reply so focus changes can start lookups again.
        isClickCancel = false;
        if (response != null && response.Code == 0) {
            ToastUtils.showToast(getActivity(), getString(R.string.contact_company_dissolve_success));
            // 删除公司相关数据库
            DbUtils.deleteAllAbout_byCompanyID(companyId);
            EventBus.getDefault().post(new CompanyInfoChangeEvent(companyId, 3));
            getActivity().finish();
        }

        // 强制退出公司
        NetCompanyControl.GET_ForceExitCompany(companyId, new retrofit2.Callback<CompanyAddDept.Response>() {
            @Override
            public void onResponse(Call<CompanyAddDept.Response> call, retrofit2.Response<CompanyAddDept.Response> response) {
            }

            @Override
            public void onFailure(Call<CompanyAddDept.Response> call, Throwable t) {
            }
        });
    }

    // 判断提交的数据是否正确
    private boolean checkCorrect() {
        // Checks run in order: short name, industry outside the IC app, then own code against the
        // superior code; the first failure shows its toast and stops.
        if (!civNameShort.getRightEditInputValid(getString(R.string.toast_company_short_name_error))) {
            return false;
        }
        if (ApplicationUtils.isICApp(getActivity())) {
        } else {
            if (!isChooseProfession) {
                ToastUtils.showToast(getActivity(), getString(R.string.contact_create_company_please_chouse_profession));
                return false;
            }
        }
        // Only edit mode knows its own code, so create mode skips this check.
        if (!TextUtils.isEmpty(companyCode)) {
            if (companyCode.equals(civSuperiorCode.getRightEditStr())) {
                ToastUtils.showToast(getActivity(), getString(R.string.contact_company_code_not_same));
                return false;
            }
        }

        return true;
    }

    /**
     * 显示公司行业名称
     */
    private void setProfessionText(String professionName) {
        // An empty name leaves the item's current text and color.
        if (!TextUtils.isEmpty(professionName)) {
            civProfession.setRightTextValueString(professionName);
            civProfession.setRightTextValueColor(ContextCompat.getColor(getActivity(), R.color.common_style_black));
        }
    }

    private void showCompanyLogo() {
        // Shows companyIconUrl, or the default icon when no logo has been set.
        GlideUtils.getInstance().loadCircularIcon(getActivity(), companyIconUrl, R.mipmap.default_company_icon,
                ivCompanyIcon);
    }

    /**
     * 添加推荐码成功后显示推荐码
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveAddPromoCodeSuccess(AddPromoCodeSuccessEvent success) {
        // Edit mode ignores this event, and the promo-code row there opens a different screen.
        if (success != null && companyCreateOrInfo == KEY_COMPANY_CREATE) {
            promoCode = success.promoCode;
            civPromoCodeChoose.setRightTextValueString(promoCode);
        }
    }

}
