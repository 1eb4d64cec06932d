/*
 * Lets a merchant enter or review merchant and settlement-account details and send them to the
 * server. onCreate binds the views and requests the stored merchant; the reply reaches MyHandler,
 * which copies it into merchantBean and calls initUI to build either an empty form or a filled
 * one, locked when Status is 1. Pickers and dialogs write their choices into the shared
 * merchantBean through onActivityResult or dialog callbacks. Identity-card photos are uploaded on
 * a pool thread and the reply is posted back to the handler. On submit the text fields are copied
 * into the bean, which is sent as JSON to the add or the modify request depending on the title
 * initUI set.
 */
package com.selrador.mobile.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.selrador.mobile.R;
import com.selrador.mobile.activity.BaseActivity;
import com.selrador.mobile.activity.common.ImagePickerActivity;
import com.selrador.mobile.bean.pay.IndustryListBean;
import com.selrador.mobile.bean.pay.MerchantBean;
import com.selrador.mobile.bean.pay.ProvinceCityBean;
import com.selrador.mobile.bean.pay.SearchBankBean;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.HttpControl;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.utils.ThreadPoolUtil;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.widget.MyDialog;
import com.selrador.mobile.widget.diaglog.ProvinceCitySelectDialog;

import java.lang.ref.WeakReference;
import java.util.List;

public class PayAccountActivity extends BaseActivity {

    /**
     * These codes serve two roles. 0, 1, 3 and 4 are activity request codes; 2 to 7 are
     * Message.what values in MyHandler. 3 and 4 are used in both roles, so a photo's upload reply
     * arrives under the same code that launched its picker. Values must stay distinct or results
     * and replies go to the wrong branch.
     */
    private static final int KEY_REQUEST_CODE_INDUSTRY=0;
    private static final int KEY_REQUEST_CODE_BANK=1;
    private static final int KEY_REQUEST_AREA_LIST=2;
    private static final int KEY_REQUEST_FRONT_PIC=3;//请求身份证正面照片
    private static final int KEY_REQUEST_BACK_PIC=4;//请求身份证背面照片
    private static final int KEY_GET_MERCHANT_INFO=5;//获取商家信息
    private static final int KEY_ADD_MERCHANT=6;//新增商家信息
    private static final int KEY_MODIFY_MERCHANT_INFO=7;//修改商家信息

    @Bind(R.id.activity_pay_account_et_merchant_name)
    EditText etMerchantName;

    @Bind(R.id.activity_pay_account_et_merchant_short_name)
    EditText etMerchantShortName;

    @Bind(R.id.activity_pay_account_tv_industry_category)
    TextView tvIndustryCategory;

    @Bind(R.id.activity_pay_account_tv_province_city)
    TextView tvProvinceCity;

    @Bind(R.id.activity_pay_account_et_contact_address)
    EditText etContactAddress;

    @Bind(R.id.activity_pay_account_et_contact_people)
    EditText etContactPeople;

    @Bind(R.id.activity_pay_account_et_contact_phone)
    EditText etContactPhone;

    @Bind(R.id.activity_pay_account_customer_et_service_phone)
    EditText etServicePhone;

    @Bind(R.id.activity_pay_account_et_email)
    EditText etEmail;

    @Bind(R.id.activity_pay_account_tv_pay_account_type)
    TextView tvPayAccountType;

    @Bind(R.id.activity_pay_account_et_pay_account_name)
    EditText etPayAccountName;

    @Bind(R.id.activity_pay_account_tv_pay_bank)
    TextView tvPayBank;

    @Bind(R.id.activity_pay_account_et_pay_account)
    EditText etPayAccount;

    @Bind(R.id.activity_pay_account_et_identity_card_number)
    EditText etIdentityCardNumber;

    @Bind(R.id.activity_pay_account_tv_pay_type)
    TextView tvPayType;

    @Bind(R.id.activity_pay_et_exchange_rate)
    EditText etExchangeRate;

    @Bind(R.id.activity_pay_account_iv_identity_card_front)
    ImageView ivIdentityCardFrontPicDefault;

    @Bind(R.id.activity_pay_account_iv_identity_card_front_pic)
    ImageView ivIdentityCardFrontPic;

    @Bind(R.id.activity_pay_account_iv_identity_card_back)
    ImageView ivIdentityCardBackPicDefault;

    @Bind(R.id.activity_pay_account_iv_identity_card_back_pic)
    ImageView ivIdentityCardBackPic;

    @Bind(R.id.activity_pay_account_ll_industry_category)
    LinearLayout llIndustryCategory;

    @Bind(R.id.activity_pay_account_ll_province_city)
    LinearLayout llProvinceCity;

    @Bind(R.id.activity_pay_account_ll_pay_account_type)
    LinearLayout llPayAccountType;

    @Bind(R.id.activity_pay_account_ll_pay_bank)
    LinearLayout llPayBank;

    @Bind(R.id.activity_pay_account_ll_submit)
    LinearLayout llRight;

    @Bind(R.id.activity_pay_account_tv_title)
    TextView tvTitle;

    @Bind(R.id.activity_pay_account_tv_right_text)
    TextView tvRightText;

    /**
     * Set to this activity in onCreate; code that runs before that assignment sees null.
     */
    Context context;
    private MyHandler myHandler;
    /**
     * Each flag is true while its row shows a chosen value rather than the hint; the set*Text
     * methods and the account-type dialog keep them in step with the display.
     */
    private boolean isChouseIndustry;
    private boolean isChouseProvinceCity;
    private boolean isChousePayAccountType;
    private boolean isChousePayBank;
    /**
     * Caches the area list from a non-empty reply so later taps open the dialog without another
     * request.
     */
    private List<ProvinceCityBean> provinceCityList;
    private DisplayImageOptions options;
    /**
     * The current area choice, passed to the dialog as its starting value.
     */
    ProvinceCityBean provinceCityBean;
    /**
     * The single record shared by the pickers, the handler and submit. The handler may replace it
     * with the server copy, and initUI replaces it with an empty bean when no merchant exists.
     */
    MerchantBean merchantBean=new MerchantBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_account);
        // Binding must follow setContentView so the ids exist. The handler must exist before
        // requestGetMerchantInfo, because that reply is delivered to it.
        ButterKnife.bind(this);
        myHandler = new MyHandler(this);
        context = this;
        // Loaded identity-card pictures are cached in memory and on disk, and their EXIF
        // orientation is applied.
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();
        requestGetMerchantInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result without data is ignored, and only RESULT_OK is handled; the request code then
        // decides which extra is read.
        if(data==null){
            return;
        }
        switch (resultCode){
            case RESULT_OK: {
                switch (requestCode) {
                    case KEY_REQUEST_CODE_INDUSTRY://请求所属行业
                        receiveIndustry((IndustryListBean) data.getSerializableExtra("KEY_INDUSTRY_BEAN"));
                        break;
                    case KEY_REQUEST_CODE_BANK://请求所属银行
                        receiveBank((SearchBankBean.Items) data.getSerializableExtra("key_bank_bean"));
                        break;
                    case KEY_REQUEST_FRONT_PIC://请求身份证正面照片
                        // The picked file path comes from OUTFILE. When it is missing, a fixed
                        // file at the external storage root is used, so the upload still starts;
                        // an empty OUTFILE skips it.
                        String frontPicPath = data.getStringExtra("OUTFILE");
                        if(frontPicPath==null){
                            frontPicPath = Environment
                                    .getExternalStorageDirectory().getPath()
                                    + "/spd_image.jpg";
                        }
                        if(!TextUtils.isEmpty(frontPicPath)){//上传身份证正面照
                            uploadPic(frontPicPath,KEY_REQUEST_FRONT_PIC);
                        }
                        break;
                    case KEY_REQUEST_BACK_PIC://请求身份证背面照片
                        String backPicPath = data.getStringExtra("OUTFILE");
                        if(backPicPath==null){
                            backPicPath = Environment
                                    .getExternalStorageDirectory().getPath()
                                    + "/spd_image.jpg";
                        }
                        if(!TextUtils.isEmpty(backPicPath)){//上传身份证背面照
                            uploadPic(backPicPath,KEY_REQUEST_BACK_PIC);
                        }
                        break;
                }
                break;
            }
        }
    }

    /**
     * 上传身份证图片
     * @param imgFilePath 图片文件路径
     * @param key 上传成功后发送的消息类型
     */
    private void uploadPic(final String imgFilePath,final int key){
        // Network work runs on a pool thread because Android forbids it on the main thread. Only a
        // 200 response posts a message, with the server's result string as obj and key as what. A
        // failed or null result posts nothing and leaves the picture unchanged.
        ThreadPoolUtil.getInstance().execute(() -> {
            String url="http://upload.merchant-files.example:36002/api/File/Post";
            HttpControl.SapHttpResult result= HttpControl.httpUpLoadUserImage(url,imgFilePath);
            if(result!=null&&result.statusCode==200){
                Message msg = new Message();
                // arg1 is left at 0 here, so the handler's photo branches check only obj, unlike
                // the request replies.
                msg.obj=result.result;
                msg.what=key;
                myHandler.sendMessage(msg);
            }
        });
    }

    @OnClick(R.id.activity_pay_account_ll_back)
    public void clickBack(){
        finish();
    }

    @OnClick(R.id.activity_pay_account_ll_submit)
    public void clickSubmit(){
        // Copies the text inputs, trimmed, into merchantBean. Industry, area, account type, bank
        // and photo URLs were stored in the bean when chosen, so they are not read from the views
        // here.
        merchantBean.Name=etMerchantName.getText().toString().trim();
        merchantBean.ShortName=etMerchantShortName.getText().toString().trim();

        merchantBean.ContactAddress=etContactAddress.getText().toString().trim();
        merchantBean.ContactName=etContactPeople.getText().toString().trim();
        merchantBean.ContactPhone=etContactPhone.getText().toString().trim();
        merchantBean.CustomServicePhone=etServicePhone.getText().toString().trim();
        merchantBean.EMail=etEmail.getText().toString().trim();
        merchantBean.AccountName=etPayAccountName.getText().toString().trim();
        merchantBean.Account=etPayAccount.getText().toString().trim();
        merchantBean.IDCard=etIdentityCardNumber.getText().toString().trim();
        //已有商家时标题为"账户详情"，走修改接口
        if(tvTitle.getText().equals("账户详情")){
            // initUI sets the details title only for a server record with a non-zero Code, so
            // every other state goes to the add request.
            requestModifyMerchantInfo();
        }else{
            requestAddMerchant();
        }
    }

    @OnClick(R.id.activity_pay_account_ll_industry_category)
    public void clickIndustryCategory(){
        // Passes the current IndustryCode to the list screen; the choice returns through
        // onActivityResult under KEY_REQUEST_CODE_INDUSTRY.
        PayIndustryListActivity.startActivity(this,KEY_REQUEST_CODE_INDUSTRY,merchantBean.IndustryCode);
    }

    @OnClick(R.id.activity_pay_account_ll_province_city)
    public void clickProvinceCity(){
        // Requests the area list only when none is cached. The reply reaches
        // receiveProvinceCityList, which opens the dialog itself, so the dialog appears after
        // loading rather than on the tap.
        if(provinceCityList==null||provinceCityList.isEmpty()){
            requestProvinceCity();
        }else{
            showProvinceCitySelectDialog();
        }
    }

    private void requestProvinceCity(){
        HttpClient.HttpType(myHandler, KEY_REQUEST_AREA_LIST,ReqParam.Pay_Area_List);
    }

    @OnClick(R.id.activity_pay_account_ll_pay_account_type)
    public void clickPayAccountType()
    {
        // Menu order decides the stored code: index 0 (enterprise) stores AccountType 2 and index
        // 1 (personal) stores 1. A negative index changes nothing.
        String[] scoreStyleNameArray = {"企业", "个人"};
        MyDialog.showListViewMenu(context, "请选择结算账号类型", scoreStyleNameArray, new MyDialog.MenuItemClickListener() {
            @Override
            public void confirm(int idx) {
                if(idx>=0){
                    isChousePayAccountType=true;
                    if (idx==0){
                        merchantBean.AccountType=2;
                    }else{
                        merchantBean.AccountType=1;
                    }
                    setPayAccountTypeText(merchantBean.AccountType);
                }
            }
        });
    }

    @OnClick(R.id.activity_pay_account_ll_pay_bank)
    public void clickPayBank(){
        PaySearchBankActivity.startActivity(this,KEY_REQUEST_CODE_BANK);
    }

    @OnClick(R.id.activity_pay_account_iv_identity_card_front)
    public void clickIdentityCardFront(){
        // Both photo buttons open the same picker; only the request code tells onActivityResult
        // which side was picked.
        Intent intent=new Intent(context, ImagePickerActivity.class);
        startActivityForResult(intent,KEY_REQUEST_FRONT_PIC);
    }

    @OnClick(R.id.activity_pay_account_iv_identity_card_back)
    public void clickIdentityCardBack(){
        Intent intent=new Intent(context, ImagePickerActivity.class);
        startActivityForResult(intent,KEY_REQUEST_BACK_PIC);
    }

    /**
     * 接收所属行业数据
     */
    private void receiveIndustry(IndustryListBean bean){
        // A null bean leaves the previous industry and its display in place.
        if(bean!=null){
            merchantBean.IndustryCode =bean.Code;
            merchantBean.IndustryName= bean.Name;
            setIndustryText(merchantBean.IndustryName);
        }
    }

    /**
     * 设置所属行业文本
     */
    public void setIndustryText(String industryText) {
        // An empty name shows the required-selection hint in gray and marks the row unchosen;
        // otherwise the name is shown in black. The bank, account-type and area setters follow the
        // same pattern.
        if (TextUtils.isEmpty(industryText)) {
            isChouseIndustry=false;
            tvIndustryCategory.setText(getString(R.string.please_select_must));
            tvIndustryCategory.setTextColor(ContextCompat.getColor(context, R.color.common_style_gray_hint_9));
        } else {
            isChouseIndustry=true;
            tvIndustryCategory.setText(industryText);
            tvIndustryCategory.setTextColor(ContextCompat.getColor(context, R.color.common_style_black));
        }
    }

    /**
     * 接收所属银行数据
     */
    private void receiveBank(SearchBankBean.Items bean){
        // A null bean keeps the previous bank code, name and display.
        if(bean!=null){
            merchantBean.BankCode=bean.BankCode;
            merchantBean.BankName=bean.BankName;
            setBankText(merchantBean.BankName);
        }
    }

    private void setBankText(String bankName) {
        if (TextUtils.isEmpty(bankName)) {
            isChousePayBank=false;
            tvPayBank.setText(getString(R.string.please_select_must));
            tvPayBank.setTextColor(ContextCompat.getColor(context, R.color.common_style_gray_hint_9));
        } else {
            isChousePayBank=true;
            tvPayBank.setText(bankName);
            tvPayBank.setTextColor(ContextCompat.getColor(context, R.color.common_style_black));
        }
    }

    /**
     * 设置结算账号类型文本
     * @param type 1:个人 2:企业
     */
    public void setPayAccountTypeText(int type){
        // Maps 2 to enterprise and 1 to personal. Any other value, such as 0, leaves the text
        // null, so the hint is shown. For example, a record with AccountType 1 shows personal.
        String accountTypeText=null;
        if(type==2) accountTypeText="企业";
        else if (type==1) accountTypeText="个人";
        if (TextUtils.isEmpty(accountTypeText)) {
            isChousePayAccountType=false;
            tvPayAccountType.setText(getString(R.string.please_select_must));
            tvPayAccountType.setTextColor(ContextCompat.getColor(context, R.color.common_style_gray_hint_9));
        } else {
            isChousePayAccountType=true;
            tvPayAccountType.setText(accountTypeText);
            tvPayAccountType.setTextColor(ContextCompat.getColor(context, R.color.common_style_black));
        }
    }

    /**
     * 设置身份证背面照片
     * @param backPicPath 照片路径
     */
    private void setBackPicPath(String backPicPath){
        // The upload reply holds a path that is prefixed with the document host to form Photo2Url.
        // That URL is sent on submit and loaded into the visible picture. An empty path keeps the
        // old URL and picture.
        if(!TextUtils.isEmpty(backPicPath)){
            merchantBean.Photo2Url="http://doc.merchant-files.example:36004/"+backPicPath;
            ImageLoader.getInstance().displayImage(merchantBean.Photo2Url,ivIdentityCardBackPic,options);
        }
    }

    /**
     * 设置身份证正面照片
     * @param frontPicPath 照片路径
     */
    private void setFrontPicPath(String frontPicPath){
        // Same as the back photo, but fills Photo1Url and the front picture view.
        if(!TextUtils.isEmpty(frontPicPath)){
            merchantBean.Photo1Url="http://doc.merchant-files.example:36004/"+frontPicPath;
            ImageLoader.getInstance().displayImage(merchantBean.Photo1Url,ivIdentityCardFrontPic,options);
        }
    }

    /**
     * 接收省份城市数据
     */
    private void receiveProvinceCityList(List<ProvinceCityBean> list){
        // The list is stored even when null or empty, so the next tap on the area row requests it
        // again.
        provinceCityList=list;
        if(list!=null&&!list.isEmpty()){
            showProvinceCitySelectDialog();
        }
    }

    private void showProvinceCitySelectDialog(){
        // The dialog gets the previous choice, which is null until one is picked or initUI builds
        // one from the server record.
        ProvinceCitySelectDialog provinceCitySelectDialog=new ProvinceCitySelectDialog(context,provinceCityList,provinceCityBean);
        provinceCitySelectDialog.show();
        // The OK callback copies both codes and both names into merchantBean and shows province
        // and city joined by a space; a null result changes nothing.
        provinceCitySelectDialog.setOnClickOKListener(new ProvinceCitySelectDialog.OnClickOKListener() {
            @Override
            public void click(ProvinceCityBean resultInfo) {
                if (resultInfo != null) {
                    provinceCityBean=resultInfo;
                    merchantBean.ProvinceCode=resultInfo.ProvinceCode;
                    merchantBean.ProvinceName=resultInfo.ProvinceName;
                    merchantBean.CityCode=resultInfo.CityCode;
                    merchantBean.CityName=resultInfo.CityName;
                    setProvinceCityText(merchantBean.ProvinceName+" "+merchantBean.CityName);
                }
            }
        });

    }

    private void setProvinceCityText(String provinceCityText){
        if (TextUtils.isEmpty(provinceCityText)) {
            isChouseProvinceCity=false;
            tvProvinceCity.setText(getString(R.string.please_select_must));
            tvProvinceCity.setTextColor(ContextCompat.getColor(context, R.color.common_style_gray_hint_9));
        } else {
            isChouseProvinceCity=true;
            tvProvinceCity.setText(provinceCityText);
            tvProvinceCity.setTextColor(ContextCompat.getColor(context, R.color.common_style_black));
        }
    }

    /**
     * 请求获取商家信息
     */
    private void requestGetMerchantInfo(){
        // The reply is handled under KEY_GET_MERCHANT_INFO, which calls initUI whether or not a
        // merchant came back.
        HttpClient.HttpType(myHandler, KEY_GET_MERCHANT_INFO,ReqParam.Pay_Get_Merchant);
    }

    private void requestAddMerchant(){
        // The whole bean is serialized with the shared Gson instance as the request body, so
        // picker codes and photo URLs are sent along with the text fields.
        HttpClient.HttpType(myHandler, KEY_ADD_MERCHANT,ReqParam.Pay_Add_Merchant,UtilTool.getGsonInstance().toJson(merchantBean));
    }

    private void requestModifyMerchantInfo(){
        HttpClient.HttpType(myHandler, KEY_MODIFY_MERCHANT_INFO,ReqParam.Pay_Modify_Merchant,UtilTool.getGsonInstance().toJson(merchantBean));
    }

    private void initUI(){
        tvTitle.setVisibility(View.VISIBLE);
        // A non-zero Code marks an existing merchant and switches the title to the details text.
        // Status 1 disables most inputs and hides the photo pick buttons without showing the
        // submit row. Any other status shows the submit row so the record can be edited.
        if (merchantBean != null && merchantBean.Code!=0) {
            tvTitle.setText("账户详情");
            if (merchantBean.Status == 1) {
                etMerchantName.setEnabled(false);
                etMerchantShortName.setEnabled(false);
                llIndustryCategory.setEnabled(false);
                llProvinceCity.setEnabled(false);

                etContactAddress.setEnabled(false);
                etContactPeople.setEnabled(false);
                etServicePhone.setEnabled(false);
                etEmail.setEnabled(false);

                llPayAccountType.setEnabled(false);
                llPayBank.setEnabled(false);

                etPayAccount.setEnabled(false);
                etIdentityCardNumber.setEnabled(false);
                ivIdentityCardFrontPicDefault.setVisibility(View.GONE);
                ivIdentityCardBackPicDefault.setVisibility(View.GONE);
            }else{
                llRight.setVisibility(View.VISIBLE);
            }
            etMerchantName.setText(merchantBean.Name);
            etMerchantShortName.setText(merchantBean.ShortName);
            setIndustryText(merchantBean.IndustryName);

            // Rebuilds the current area choice from the record, so the area dialog opens on the
            // saved values.
            provinceCityBean=new ProvinceCityBean();
            provinceCityBean.ProvinceCode=merchantBean.ProvinceCode;
            provinceCityBean.ProvinceName=merchantBean.ProvinceName;
            provinceCityBean.CityCode=merchantBean.CityCode;
            provinceCityBean.CityName=merchantBean.CityName;
            setProvinceCityText(merchantBean.ProvinceName+merchantBean.CityName);

            etContactAddress.setText(merchantBean.ContactAddress);
            etContactPeople.setText(merchantBean.ContactName);
            etContactPhone.setText(merchantBean.ContactPhone);
            etServicePhone.setText(merchantBean.CustomServicePhone);
            etEmail.setText(merchantBean.EMail);

            setPayAccountTypeText(merchantBean.AccountType);
            etPayAccountName.setText(merchantBean.AccountName);
            setBankText(merchantBean.BankName);

            etPayAccount.setText(merchantBean.Account);
            etIdentityCardNumber.setText(merchantBean.IDCard);

            // Photo URLs are loaded exactly as stored in the record.
            ImageLoader.getInstance().displayImage(merchantBean.Photo1Url,ivIdentityCardFrontPic,options);
            ImageLoader.getInstance().displayImage(merchantBean.Photo2Url,ivIdentityCardBackPic,options);

        }else{
            // With no existing merchant the bean is replaced by a fresh one, dropping any values
            // already stored in it, and the submit row is shown.
            merchantBean=new MerchantBean();
            llRight.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Holds the activity through a WeakReference, so a pending network reply does not keep a
     * finished activity alive; messages that arrive after it has been collected are dropped. It is
     * created on the main thread in onCreate, so its messages are handled there and can update
     * views.
     */
    private static class MyHandler extends Handler {
        private WeakReference<PayAccountActivity> weakReference;

        private MyHandler(PayAccountActivity activity) {
            this.weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            PayAccountActivity activity = weakReference.get();
            if (activity != null && msg != null) {
                switch (msg.what) {
                    case KEY_REQUEST_AREA_LIST://请求省市列表
                        // Only a reply with arg1 equal to 200 is used, and obj is cast to the area
                        // list without a check.
                        if(msg.arg1 == 200) {
                            List<ProvinceCityBean> provinceCityList=(List<ProvinceCityBean>) msg.obj;
                            activity.receiveProvinceCityList(provinceCityList);
                        }
                        break;
                    case KEY_REQUEST_FRONT_PIC://请求身份证正面照片
                        if(msg.obj != null) {
                            String frontPicPath=(String) msg.obj;
                            activity.setFrontPicPath(frontPicPath);
                        }
                        break;
                    case KEY_REQUEST_BACK_PIC://请求身份证背面照片
                        if(msg.obj != null) {
                            String backPicPath=(String) msg.obj;
                            activity.setBackPicPath(backPicPath);
                        }
                        break;
                    case KEY_GET_MERCHANT_INFO://请求商家信息
                        // A null obj keeps the current bean, and initUI still runs so the title
                        // and submit row are set.
                        if(msg.obj != null){
                            activity.merchantBean= (MerchantBean) msg.obj;
                        }
                        activity.initUI();
                        break;
                    case KEY_ADD_MERCHANT://新增商家信息
                        // Only a 200 reply shows a toast and closes the screen; any other reply
                        // leaves the form open with no message.
                        if(msg.arg1 == 200) {
                            Toast.makeText(activity,"添加成功",Toast.LENGTH_SHORT).show();
                            activity.finish();
                        }
                        break;
                    case KEY_MODIFY_MERCHANT_INFO://更新商家信息
                        // Same as the add reply, for the modify request.
                        if(msg.arg1 == 200) {
                            Toast.makeText(activity,"修改成功",Toast.LENGTH_SHORT).show();
                            activity.finish();
                        }
                        break;

                }
            }
        }
    }
}
