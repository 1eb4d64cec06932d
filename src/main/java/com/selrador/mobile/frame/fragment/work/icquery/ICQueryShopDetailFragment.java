/*
 * Shows one item's fields in a list header and its J rows in a list below, with a cart count badge
 * in the title bar, and handles the row and header actions. initUI reads the item bean and company
 * id from the fragment's bundle. loadData then copies the bean into the header and hands its J
 * list to the adapter. Network calls go through NetIcqueryControl, and their results come back as
 * EventBus events on the main thread. Requests that expect an answer stamp the shared eventTag,
 * and each handler drops responses whose tag differs. onResume asks for the cart list every time,
 * and that result sets the badge count and the bean's isAdd flag.
 */
package com.selrador.mobile.frame.fragment.work.icquery;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetIcqueryControl;
import com.selrador.mobile.frame.adatper.CommonBaseAdapter;
import com.selrador.mobile.frame.fragment.LazyLoadFragment;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.icquery.AddIcShopCar;
import com.selrador.mobile.module.internet.icquery.CallAddRecord;
import com.selrador.mobile.module.internet.icquery.GetIcShopCarList;
import com.selrador.mobile.module.internet.icquery.LookICItemList;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.viewutils.EditTextUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ICQueryShopDetailFragment extends LazyLoadFragment {
    @Bind(R.id.ic_query_list_detail_title)
    CommonTitleView titleView;
    @Bind(R.id.ic_query_list_shop_title_car_detail_count)
    TextView tvCarCount;
    @Bind(R.id.ic_query_list_detail_List)
    ListView listView;
    /**
     * Falls back to the logged-in company's id in initIntentData when the bundle gives none or
     * gives 0; it is used for the title lookup and sent with every network request here.
     */
    private int companyId;
    /**
     * Timestamp of the latest add-to-cart or cart-list request; both kinds write it, so a response
     * is handled only if it matches whichever request was sent last.
     */
    private long eventTag;;
    /**
     * Request code sent with the CALL_PHONE permission request in requestCall.
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS = 100;
    /**
     * Last cart list received; each successful list response replaces it in full and scans it for
     * this item's id.
     */
    private List<GetIcShopCarList.IcShopCarListResultBean> queryListResult=new ArrayList<>();
    /**
     * Starts as an empty bean so the header and adapter have something to read when the bundle
     * carries none; otherwise the bundle's serialized bean replaces it.
     */
    private LookICItemList.ResultBean resultBean=new LookICItemList.ResultBean();
    private ContactListAdapter contactListAdapter;
    private HeaderView headerView;
    private String companyName="";
    /**
     * Count shown on the badge: set to the list size by a cart-list result and raised by one after
     * a successful add.
     */
    private int count=0;

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_ic_query_shop_detail_list;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View parentView) {
        // Results of this fragment's requests arrive only as EventBus events, so it registers here
        // and unregisters in onDestroy.
        EventBus.getDefault().register(this);
        // Order matters: the bean and company id must be read before initListView builds the
        // adapter from resultBean.J and before initMainOnClick looks up the company name by id.
        initIntentData();
        initListView();
        initMainOnClick();
    }

    @Override
    protected void loadData() {
        initData();

    }
    @Override
    public void onResume() {
        super.onResume();
        // Requests the cart list again on every resume, so the badge is refreshed each time the
        // fragment returns to the foreground.
        requestDeatil();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initIntentData(){
        // Each key is optional; an absent key keeps the default bean or leaves companyId at 0,
        // which the next check replaces.
        if (getBundle().containsKey("bundle_content")) {
            resultBean = (LookICItemList.ResultBean) getBundle().getSerializable("bundle_content");
        }
        if (getBundle().containsKey("bundle_company_id")) {
            companyId = getBundle().getInt("bundle_company_id");
        }
        if (companyId == 0) {
            companyId = UserConfig.getInstance().getCompanyConfig().getCompanyID();
        }

     }

    protected void initMainOnClick() {
        titleView.setRightImg(R.mipmap.ic_query_shop_top_gray);
        try {
            // Any failure of the database lookup falls back to the logged-in company's short name,
            // so the second title is set either way.
            companyName = DbUtils.query_Company_ShortName_By_CompanyID(companyId);
            titleView.setSecondTitleStr(companyName);
        } catch (Exception e) {
            companyName = UserConfig.getInstance().getCompanyConfig().getShortName();
            titleView.setSecondTitleStr(companyName);
        }

        titleView.setTitleListener(new CommonTitleView.OnTitleListener() {
            @Override
            public void clickLeft(boolean b) {
                getActivity().finish();
            }

            @Override
            public void clickRight(boolean b) {
                carClick();
            }

            @Override
            public void clickTitle(boolean b) {

            }
        });
    }

    private void initListView() {
        listView.setVisibility(View.VISIBLE);
        // The header is added before setAdapter; older Android releases reject addHeaderView once
        // a ListView has an adapter.
        initListViewHeadView();
        // The adapter starts from resultBean.J as read from the bundle; later refreshes go through
        // update rather than a new adapter.
        contactListAdapter= new ContactListAdapter(getActivity(),resultBean.J);
        listView.setAdapter(contactListAdapter);
    }
    private void initListViewHeadView() {
        // HeaderView binds its fields from this view and hides the unused controls in its
        // constructor, before the view is added to the list.
        View convertView = View.inflate(getActivity(), R.layout.fragment_ic_query_shop_detail_list_top, null);
        headerView = new HeaderView(convertView);
        listView.addHeaderView(convertView);
    }
    /*** 初始化列表 **/
    private void initData() {
        // Header first, then rows; both read the same bean, which initIntentData may have replaced
        // from the bundle.
        reFreshListTop(resultBean);
        refreshList(resultBean);
    }
    private void reFreshListTop(LookICItemList.ResultBean searchBean) {
        // A null bean leaves the header as inflated.
        if(searchBean!=null){
            headerView.tvType.setText(searchBean.B);
            // When empty, brand, year and package are hidden; when not, only their text is set,
            // while the description below is toggled both ways.
            if(!TextUtils.isEmpty(searchBean.C)){
                headerView.tvBrand.setText(searchBean.C);
            }else{
                headerView.tvBrand.setVisibility(View.GONE);
            }
            if(!TextUtils.isEmpty(searchBean.E)){
                headerView.tvYear.setText(searchBean.E);
            }else{
                headerView.tvYear.setVisibility(View.GONE);
            }
            if(!TextUtils.isEmpty(searchBean.D)){
                headerView.tvPackage.setText(searchBean.D);
            }else{
                headerView.tvPackage.setVisibility(View.GONE);
            }
            // A zero F is written as "0" directly; any other value goes to
            // EditTextUtils.fmtMicrometer as a decimal string.
            headerView.tvNumber.setText((searchBean.F == 0)?"0":EditTextUtils.fmtMicrometer(""+searchBean.F));
            headerView.tvCompany.setText(searchBean.I);
            if(!TextUtils.isEmpty(searchBean.G)){
                headerView.tvDesc.setText(searchBean.G);
                headerView.tvDesc.setVisibility(View.VISIBLE);
            }else{
                headerView.tvDesc.setVisibility(View.GONE);
            }
        }
    }
    private void refreshList(LookICItemList.ResultBean searchBean) {
        // A null bean or a null J list changes nothing, so the adapter keeps its previous rows.
        if(searchBean==null||searchBean.J==null)return;
        contactListAdapter.update(searchBean.J);
    }
    public  class HeaderView {
        @Bind(R.id.item_ic_query_inquiry_model_tv_type)
        TextView tvType;//型号

        @Bind(R.id.item_ic_query_inquiry_model_tv_desc)
        TextView tvDesc;

        @Bind(R.id.item_ic_query_inquiry_model_tv_brand)
        TextView tvBrand;

        @Bind(R.id.item_ic_query_inquiry_model_tv_year)
        TextView tvYear;

        @Bind(R.id.item_ic_query_inquiry_model_tv_package)
        TextView tvPackage;

        @Bind(R.id.item_ic_query_inquiry_model_tv_number)
        TextView tvNumber;

        @Bind(R.id.item_ic_query_inquiry_model_tv_company)
        TextView tvCompany;

        @Bind(R.id.item_ic_query_inquiry_model_ll_receiver)
        LinearLayout llReceiver;

        @Bind(R.id.item_ic_query_search_store_list_line)
        View viewLine;

        @Bind(R.id.item_ic_query_search_store_list_ll_tools)
        LinearLayout llTools;

        @Bind(R.id.item_ic_query_search_store_list_img_inquiry)
        ImageView imgInquiry;

        @Bind(R.id.item_ic_query_search_store_list_img_addcar)
        ImageView imgAddCar;

        @Bind(R.id.item_ic_query_search_store_list_img_share)
        ImageView imgShare;

        @Bind(R.id.item_ic_query_search_store_list_tv_inquiry)
        TextView tvInquiry;

        @Bind(R.id.item_ic_query_search_store_list_tv_addcar)
        TextView tvAddCar;

        @Bind(R.id.item_ic_query_search_store_list_tv_share)
        TextView tvShare;

        /**
         * Binding must come first, because the hide calls below use the bound fields and would
         * fail on nulls.
         */
        public HeaderView(View view){
            ButterKnife.bind(this,view);
            /*隐藏多余的控件*/
            viewLine.setVisibility(View.GONE);
            llReceiver.setVisibility(View.GONE);
            imgInquiry.setVisibility(View.GONE);
            tvInquiry.setVisibility(View.GONE);
            imgAddCar.setVisibility(View.GONE);
            tvAddCar.setVisibility(View.GONE);

            // One listener serves both the share image and the share text. It reads companyId,
            // resultBean and the title bar's second title at click time, not when the header is
            // built, and opens target 176 with view type 2.
            View.OnClickListener shareClick= new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    /*我想要*/
                    Bundle bundleEle = new Bundle();
                    bundleEle.putInt("bundle_company_id", companyId);
                    bundleEle.putInt("bundle_view_type", 2);
                    bundleEle.putString("title", getString(R.string.ic_query_i_want_buy));
                    bundleEle.putString("bundle_second_title", titleView.getSecondTitleStr());
                    bundleEle.putSerializable("bundle_bean", resultBean);
                    StartUtils.Go(getActivity(), bundleEle, 176);
                }
            };
            imgShare.setOnClickListener(shareClick);
            tvShare.setOnClickListener(shareClick);
        }

    }
    public  class ContactListAdapter extends CommonBaseAdapter<LookICItemList.JBean> {


        public ContactListAdapter(Context context, List<LookICItemList.JBean> list) {
            super(context, list);
        }

        @Override
        protected View setItemView(final int position,View convertView, ViewGroup parent) {
            LookICItemList.JBean _jBean=getItem(position);

            ViewHolder holder = null;
            if(convertView == null){
                convertView = View.inflate(context, R.layout.fragment_ic_query_shop_list_item_contact,null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }else{
                holder = (ViewHolder) convertView.getTag();
            }
            // A null or an empty B, and likewise C, shows the same placeholder string instead of a
            // blank.
            if(_jBean.B!=null&&!"".equals(_jBean.B)){
                holder.tvUserName.setText(_jBean.B);
            }else{
                holder.tvUserName.setText(context.getString( R.string.im_message_no_presnt));
            }

            if(_jBean.C!=null&&!"".equals(_jBean.C)){
                holder.tvPhone.setText(_jBean.C);
            }else{
                holder.tvPhone.setText(context.getString( R.string.im_message_no_presnt));
            }
            // The add-to-cart and inquiry listeners carry no position, because both act on the
            // whole resultBean rather than on this row.
            holder.tvAddCar.setOnClickListener(addCarClick);
            holder.imgAddCar.setOnClickListener(addCarClick);

            holder.tvInquiry.setOnClickListener(inquiryClick);
            holder.imInquiry.setOnClickListener(inquiryClick);

            // History and call views get the row position as their tag, rewritten on each bind so
            // a recycled view never keeps an older row's index; the shared listeners read it back
            // from there.
            holder.tvContactHistory.setTag(position);
            holder.tvContactHistory.setOnClickListener(contactClick);
            holder.imgContactHistory.setTag(position);
            holder.imgContactHistory.setOnClickListener(contactClick);

            holder.imgCall.setTag(position);
            holder.imgCall.setOnClickListener(callClick);

            return convertView;
        }
        View.OnClickListener inquiryClick=new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                inStanceInqueryClick();
            }
        };
        View.OnClickListener addCarClick=new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addInqueryClick();
            }
        };

        View.OnClickListener contactClick=new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag is the Integer set in setItemView; the position indexes resultBean.J,
                // the list the adapter's rows were given from.
                int position=(Integer)view.getTag();
                contactRecordClick( position);
            }
        };

        View.OnClickListener callClick=new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position=(Integer)view.getTag();
                telCallClick( position);
            }
        };

        class ViewHolder{
            @Bind(R.id.fragment_ic_query_shop_list_item_contact_tv_name)
            TextView tvUserName;

            @Bind(R.id.fragment_ic_query_shop_list_item_contact_tv_phone)
            TextView tvPhone;

            @Bind(R.id.fragment_ic_query_shop_list_item_contact_img_call)
            ImageView imgCall;

            @Bind(R.id.fragment_ic_query_shop_list_item_contact_img_add_car)
            ImageView imgAddCar;

            @Bind(R.id.fragment_ic_query_shop_list_item_contact_tv_add_car)
            TextView tvAddCar;

            @Bind(R.id.fragment_ic_query_shop_list_item_contact_img_inquiry)
            ImageView imInquiry;

            @Bind(R.id.fragment_ic_query_shop_list_item_contact_tv_inquiry)
            TextView tvInquiry;

            @Bind(R.id.fragment_ic_query_shop_list_item_contact_img_history)
            ImageView imgContactHistory;

            @Bind(R.id.fragment_ic_query_shop_list_item_contact_tv_history)
            TextView tvContactHistory;

            public  ViewHolder(View view){
                ButterKnife.bind(this,view);
            }
        }
    }
    /**
     * Shows the badge for a positive count and hides it for zero or less, using INVISIBLE so it
     * keeps its space. Counts up to 99 show as digits, and above 99 the time_more string replaces
     * them: 7 shows "7", 99 shows "99", and 150 shows the time_more text.
     */
    private void reFreshShopCar(int unRead) {
        /*判断未读消息数，同时初始化原点*/

        if (unRead <= 0) {
            tvCarCount.setVisibility(View.INVISIBLE);

        } else {
            tvCarCount.setVisibility(View.VISIBLE);
            String unReadStr = String.valueOf(unRead);
            if (unRead < 10) {
                tvCarCount.setBackground(getContext().getResources().getDrawable(R.drawable.tim_point1));
            } else {
                tvCarCount.setBackground(getContext().getResources().getDrawable(R.drawable.tim_point1));
                // Both branches set the same tim_point1 background; only the text differs once the
                // count passes 99.
                if (unRead > 99) {
                    unReadStr = getContext().getResources().getString(R.string.time_more);
                }
            }
            tvCarCount.setText(unReadStr);

        }
    }
    /*电话*/
    private void telCallClick(final int postion) {
        // On API 23 and later without CALL_PHONE, requestCall asks for the permission and returns
        // false, so this tap shows no dialog; the user taps again once it is granted.
        if (requestCall(getActivity())) {
            DialogUtils.get().showTipsDialog(getActivity(), true,
                    getResources().getString(R.string.ic_query_you_call) + resultBean.J.get(postion).B,
                    getResources().getString(R.string.ic_query_call),
                    getResources().getString(R.string.fm_radio_play_cancel), new DialogUtils.DialogCallBack() {
                        @Override
                        public void positiveClick() {
                            // A null or empty number ends with a toast. Otherwise callPhone logs
                            // the call before the dialer starts with the same number.
                            if (resultBean.J.get(postion).C == null
                                    || "".equals(resultBean.J.get(postion).C)) {
                                ToastUtils.showToast(getActivity(),getString(R.string.ic_query_call_error));
                                return;
                            }
                            callPhone(postion);
                            StartUtils.GoCallPhone(getActivity(), resultBean.J.get(postion).C);
                        }

                        @Override
                        public void negativeClick() {
                        }
                    });
        }
    }
    /*询价*/
    private void inStanceInqueryClick() {
        // An L of 1 blocks the inquiry with a toast; the same value makes addInqueryClick return
        // without a message.
        if(1==resultBean.L){
            ToastUtils.showToast(getActivity(),getString(R.string.ic_query_is_current));
            return;
        }
        LookICItemList.ResultBean _resultBean=resultBean;
        Bundle bundleEle=new Bundle();
        bundleEle.putInt("bundle_company_id",companyId);
        bundleEle.putString("bundle_second_title",companyName);
        bundleEle.putBoolean("bundle_is_all",false);
        // The whole item bean is passed, not a single row, so every row's inquiry button opens the
        // same screen (target 172, window type 16).
        bundleEle.putSerializable("bundle_data_list",_resultBean);
        bundleEle.putInt("bundle_window_type",16);
        StartUtils.Go(getActivity(),bundleEle,172);
}
    /*联系记录*/
    private void contactRecordClick(int postion) {
        // Any exception, such as a null J or a position outside it, is caught and the tap does
        // nothing.
        try {
            Bundle bundle = new Bundle();
            LookICItemList.JBean jBean = resultBean.J.get(postion);
            // Two company ids go along: the item's H and this fragment's companyId; the row's A is
            // sent as the user sign.
            bundle.putInt("bundle_company_id", resultBean.H);
            bundle.putInt("bundle_current_company_id", companyId);
            bundle.putLong("bundle_user_sign", jBean.A);
            StartUtils.Go(getActivity(), bundle,684);
        } catch (Exception e) {
        }
    }
    /*购物车*/
    private void carClick() {
        StartUtils.Go(getActivity(),167);
    }
    /*加入询价*/
    private void addInqueryClick() {
        if(1==resultBean.L){
            return;
        }
        // The loading dialog stays up until an AddIcShopCar response arrives; AddCarICQueryResult
        // closes it for any such response, whether the tag matches or not.
        DialogUtils.get().showLoadDialog(getActivity(), getString(R.string.ic_query_add_ing));
        // A fresh timestamp tags this request so AddCarICQueryResult can match its response.
        eventTag = DateFormatUtils.getTimeStamp();

        LookICItemList.ResultBean _resultBean=resultBean;
        AddIcShopCar.Request request = new AddIcShopCar.Request();
        request.ItemCompanyID = _resultBean.H;
        request.ItemID = _resultBean.A;
        request.Status = _resultBean.K;
        request.Model = _resultBean.B;
        request.Brand = _resultBean.C;
        request.Package = _resultBean.D;
        request.Year = _resultBean.E;
        request.Desc = _resultBean.G;
        // Only the first row's A is sent as ItemUserSign, and only when J has rows; otherwise the
        // field keeps its default.
        if (_resultBean.J != null && _resultBean.J.size() > 0) {
            request.ItemUserSign = _resultBean.J.get(0).A;
        }
        request.Onhand = _resultBean.F;

        NetIcqueryControl.POST_ADD_SHOPCAR(companyId, eventTag, request);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AddCarICQueryResult(AddIcShopCar.Response response) {
        DialogUtils.get().closeLoadDialog();
        // A cart-list request sent after this add overwrites eventTag; this response is then
        // ignored apart from the dialog closing above.
        if (eventTag == response.eventTag) {
            // Code 0 marks the item added and raises the local count for an immediate badge
            // update. It then requests the list, whose result replaces count with the list size.
            // Code 4302 only marks the item added, leaving the count alone, and other codes change
            // nothing.
            if (response.Code == 0) {
                resultBean.isAdd=true;
                contactListAdapter.update(resultBean.J);
                count++;
                reFreshShopCar(count);
                requestDeatil();
                ToastUtils.showToast(getActivity(),getString(R.string.ic_query_add_success));
            }else if(response.Code==4302){
                resultBean.isAdd=true;
                contactListAdapter.update(resultBean.J);
            }
        }
    }
    private void requestDeatil() {
        /*网络请求*/
        eventTag = DateFormatUtils.getTimeStamp();
        NetIcqueryControl.GET_IC_SHOPCAR_LIST(companyId,eventTag);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getIcCarICQueryResult(GetIcShopCarList.Response response) {
        if (eventTag == response.eventTag) {
            if (response.Code == 0) {
                // A successful response with no list sets the badge to 0 but leaves count
                // unchanged, so a later add counts up from the old value.
                if (response.Result == null) {
                    reFreshShopCar(0);
                }else{
                    queryListResult.clear();
                    queryListResult.addAll(response.Result);
                    // isAdd is reset and then set true if any cart entry's ItemID equals this
                    // item's A, so it follows the server's list rather than local adds.
                    resultBean.isAdd=false;
                    for (int i=0;i<queryListResult.size();i++){
                        if(resultBean.A==queryListResult.get(i).ItemID){
                            resultBean.isAdd=true;
                        }
                    }
                    contactListAdapter.update(resultBean.J);
                    count=response.Result.size();
                    reFreshShopCar(response.Result.size());
                }
            }else{
                // Any non-zero code hides the badge, again without touching count.
                reFreshShopCar(0);

            }
        }
    }
    private void callPhone(int i) {

        String phone = resultBean.J.get(i).C;
        CallAddRecord.Request request = new CallAddRecord.Request();
        request.ContactCompanyID = resultBean.H;
        request.ContactUserSign = (int) resultBean.J.get(i).A;
        // CallTime carries only the date, in yyyy/MM/dd form, with no time of day.
        request.CallTime = DateFormatUtils.getCurrentTime("yyyy/MM/dd");
        // Sent with event tag 0 and answered into the empty callPhoneResult, so the result of
        // logging the call is not checked.
        NetIcqueryControl.POST_CALL_ADDRECORD(0L, companyId, request);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callPhoneResult(CallAddRecord.Response response) {

    }
    /**
     * ======================================
     * android 6.0 权限判断
     * ======================================
     */
    private boolean requestCall(Activity context) {
        // Runtime permission checks exist only from API 23; below that the install-time grant
        // applies and this returns true.
        if (afterM()) {
            int permissionCheck = context.checkSelfPermission(Manifest.permission.CALL_PHONE);
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                // The request goes through the activity, so Android delivers the answer to the
                // activity's onRequestPermissionsResult with code 100.
                context.requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CODE_ASK_PERMISSIONS);
                return false;
            }
        }
        return true;
    }
    private boolean afterM() {
        if (Build.VERSION.SDK_INT < 23) {
            return false;
        }
        return true;
    }
}
