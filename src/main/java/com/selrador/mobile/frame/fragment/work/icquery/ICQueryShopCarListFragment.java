/*
 * Shows one company's IC shopping-cart items in a list: valid items can be picked for a batch
 * inquiry, and items can be deleted one at a time. Data is event-driven. `getListRequest` stamps
 * `eventTag` and asks `NetIcqueryControl` for the list. `GetIcCarICQueryResult`, on the main
 * thread, accepts only the reply carrying that tag and copies it into `queryListResult`. Deletes
 * follow the same request-then-event pattern, with `deletePosition` or `queryListResultSelect`
 * remembering which rows to drop when the success event arrives. After selection or contents
 * change, `reCountSelect`, `refreshAllSelect` and `refreshTopCheckBox` bring the select-all box,
 * its counter and the header row back in line. Inquiry actions convert cart beans to
 * `LookICItemList` beans and open another screen with request code 101, whose OK result reloads
 * the list.
 */
package com.selrador.mobile.frame.fragment.work.icquery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.admin.application.SpdApplication;
import com.selrador.mobile.admin.constants.IcQueryConstants;
import com.selrador.mobile.admin.control.NetIcqueryControl;
import com.selrador.mobile.frame.adatper.CommonBaseAdapter;
import com.selrador.mobile.frame.fragment.LazyLoadFragment;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.icquery.DeleteIcShopCar;
import com.selrador.mobile.module.internet.icquery.DeleteIcShopCarList;
import com.selrador.mobile.module.internet.icquery.GetIcShopCarList;
import com.selrador.mobile.module.internet.icquery.LookICItemList;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.ioutils.PreferencesUtils;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.viewutils.EditTextUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ICQueryShopCarListFragment extends LazyLoadFragment {
    /**
     * 头部title
     */
    @Bind(R.id.ic_query_list_shop_car_title)
    CommonTitleView titleView;
    /**
     * 全选
     */
    @Bind(R.id.ic_query_list_shop_car_checkbox)
    CheckBox checkBoxSelectAll;
    @Bind(R.id.item_ic_query_list_top_checkbox_image)
    ImageView item_ic_query_list_top_checkbox_image;
    @Bind(R.id.ic_query_list_shop_car_checkbox_rl)
    RelativeLayout ic_query_list_shop_car_checkbox_rl;
    @Bind(R.id.ic_query_list_shop_car_checkbox_rl_top)
    View ic_query_list_shop_car_checkbox_rl_top;
    @Bind(R.id.ic_query_list_shop_car_checkbox_rl_bot)
    View ic_query_list_shop_car_checkbox_rl_bot;
    @Bind(R.id.ic_query_list_shop_car_all_text)
    TextView tvSelectAll;
    /**
     * 购物车列表
     */
    @Bind(R.id.ic_query_list_shop_car_List)
    ListView listView;
    @Bind(R.id.ic_query_list_shop_car_message_im_no_data)
    LinearLayout llNoData;

    /**
     * The company whose cart is shown. It comes from the bundle, or from the user's configured
     * company when the key is absent or holds 0, and is sent with every list and delete request.
     */
    private int companyId;
    //缓存接口数据的集合
    private List<GetIcShopCarList.IcShopCarListResultBean> queryListResult = new ArrayList<>();
    /**
     * Scratch list of the rows chosen for the last batch inquiry or batch delete.
     * `DeletebatchICQueryResult` removes exactly these rows, so the list must not be rebuilt
     * between sending a batch delete and receiving its reply.
     */
    private List<GetIcShopCarList.IcShopCarListResultBean> queryListResultSelect = new ArrayList<>();
    //适配器
    private IcQueryShopCarListAdapter icQueryShopCarListAdapter;
    /**
     * Timestamp of the newest list request. Replies with a different tag are ignored: with
     * requests stamped 100 and 200 in flight, only the reply tagged 200 is applied.
     */
    private long eventTag;
    /**
     * The short company name shown as the title's second line and passed to the inquiry screen. It
     * is empty until `initMainOnClick` fills it.
     */
    private String companyName = "";

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_ic_query_shop_car_list;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        EventBus.getDefault().register(this);
        // `initIntentData` must run first, because `initMainOnClick` looks up the company name by
        // `companyId`.
        initIntentData();
        // The adapter has to exist before `initMainOnClick` installs the select-all listener,
        // which calls `icQueryShopCarListAdapter.update`.
        initListView();
        initMainOnClick();
    }


    @Override
    protected void loadData() {
        initData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 is the request code both inquiry actions pass to `StartUtils.GoForResult`. Any other
        // code, or a result other than OK, leaves the list as it is.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            loadData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //判断 ，是否需要重新请求数据
        if ((boolean) PreferencesUtils.get(IcQueryConstants.IC_IS_SHOPCAR_REFRESH, false)) {
            // A fresh stamp makes `GetIcCarICQueryResult` ignore any reply to an earlier list
            // request.
            eventTag = DateFormatUtils.getTimeStamp();
            NetIcqueryControl.GET_IC_SHOPCAR_LIST(companyId, eventTag);
            PreferencesUtils.put(IcQueryConstants.IC_IS_SHOPCAR_REFRESH, false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 获取上一个页面传递的数据
     */
    private void initIntentData() {
        // The bundle value is used only when the key exists. A missing key leaves `companyId` at
        // its current value, normally 0.
        if (getBundle().containsKey("bundle_company_id")) {
            companyId = getBundle().getInt("bundle_company_id");
        }
        // Zero counts as no company given, whether the key was missing or carried 0. The user's
        // own company is used in that case.
        if (companyId == 0)
            companyId = UserConfig.getInstance().getCompanyConfig().getCompanyID();
    }

    /**
     * 初始化主要控件的点击监听
     */
    protected void initMainOnClick() {
        tvSelectAll.setText(getActivity().getString(R.string.ic_query_all_select));
        titleView.setRightImg(R.mipmap.ic_query_shop_car_gray);
        // If the local database lookup throws, the name falls back to the logged-in company's
        // short name, so the title still gets a second line.
        try {
            companyName = DbUtils.query_Company_ShortName_By_CompanyID(companyId);
            titleView.setSecondTitleStr(companyName);
        } catch (Exception e) {
            companyName = UserConfig.getInstance().getCompanyConfig().getShortName();
            titleView.setSecondTitleStr(companyName);
        }
        titleView.setRightTextStr(getActivity().getString(R.string.ic_query_many_inquiry));
        titleView.setTitleListener(new CommonTitleView.OnTitleListener() {
            @Override
            public void clickLeft(boolean isNoDouble) {
                getActivity().finish();
            }

            @Override
            public void clickRight(boolean isNoDouble) {
                batchInqueryClick();
            }

            @Override
            public void clickTitle(boolean isNoDouble) {
            }
        });
        checkBoxSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //全选 点击处理
                boolean fag = checkBoxSelectAll.isChecked();
                for (int i = 0; i < queryListResult.size(); i++) {
                    if (queryListResult.get(i).IsValid == 1) {
                        queryListResult.get(i).select = fag;
                    }
                }
                // Handing the same list back to the adapter after the flags change makes the rows
                // repaint with their new checkbox states.
                icQueryShopCarListAdapter.update(queryListResult);
                reCountSelect();
            }
        });
    }

    /**
     * listView
     * 初始化
     */
    private void initListView() {
        // The list starts visible with the empty view hidden. `GetIcCarICQueryResult` swaps the
        // two when the cart comes back empty.
        llNoData.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        listView.setDivider(new ColorDrawable(ContextCompat.getColor(getActivity(), R.color.common_style_gray_divider)));
        listView.setDividerHeight(5);
        icQueryShopCarListAdapter = new IcQueryShopCarListAdapter(getActivity(), queryListResult);
        listView.setAdapter(icQueryShopCarListAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping anywhere on a row toggles that row's `select` flag. The position is an
                // index into `queryListResult`.
                itemCheckBoxClick(position);
            }
        });
    }

    /**
     * 初始化数据
     */
    protected void initData() {
        getListRequest();
    }

    /**
     * 处理选中的数量
     */
    private void reCountSelect() {
        try {
            // Counts selected rows and appends the count to the select-all label, coloured blue.
            // With a four-character label and 3 rows selected, the text is the label plus "(3)",
            // seven characters long. The span then runs from index 4 to 7, colouring only "(3)".
            // With no rows selected, the plain label is restored.
            int counts = 0;
            for (int i = 0; i < queryListResult.size(); i++) {
                if (queryListResult.get(i).select) {
                    counts++;
                }
            }
            int count = counts;
            if (count <= 0) {
                tvSelectAll.setText(getActivity().getString(R.string.ic_query_all_select));
            } else {
                String text = getActivity().getString(R.string.ic_query_all_select) + "(" + count + ")";
                SpannableString ss = new SpannableString(text);
                ss.setSpan(new ForegroundColorSpan(SpdApplication.mContext.getResources().getColor(R.color.blue_dark)), getActivity().getString(R.string.ic_query_all_select).length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvSelectAll.setText(ss);

            }
        } catch (Exception e) {

        }
    }

    /**
     * 刷新全选的checkBox
     */
    private void refreshAllSelect() {
        // The box is checked only when every row, valid or not, is selected and there is at least
        // one row. For example, 3 rows with 2 selected gives 2 ≠ 3, so the box is unchecked; an
        // empty list also leaves it unchecked.
        int count = 0;
        for (int i = 0; i < queryListResult.size(); i++) {
            if (queryListResult.get(i).select) {
                count++;
            }
        }
        if (count == queryListResult.size() && count != 0) {
            checkBoxSelectAll.setChecked(true);
        } else {
            checkBoxSelectAll.setChecked(false);
        }
    }

    /**
     * item的删除点击事件
     */
    private void deleteClick(final int position) {
        // The dialog's positive button is the only path that sends the delete; cancelling leaves
        // the row as it is.
        DialogUtils.get().showTipsDialog(getActivity(), true,
                getResources().getString(R.string.ic_query_confirm_delete),
                getResources().getString(R.string.confirm),
                getResources().getString(R.string.fm_radio_play_cancel), new DialogUtils.DialogCallBack() {
                    @Override
                    public void negativeClick() {

                    }

                    @Override
                    public void positiveClick() {
                        DeleteClickRequest(position);

                    }
                });
    }

    /**
     * 删除 多选 点击处理
     */
    private void deletebatchClick() {
        // Asks for confirmation before `batchDeleteClick` sends the `ItemID` of every selected
        // row.
        DialogUtils.get().showTipsDialog(getActivity(), true,
                getResources().getString(R.string.ic_query_confirm_delete),
                getResources().getString(R.string.confirm),
                getResources().getString(R.string.fm_radio_play_cancel), new DialogUtils.DialogCallBack() {
                    @Override
                    public void negativeClick() {

                    }

                    @Override
                    public void positiveClick() {
                        batchDeleteClick();
                    }
                });
    }

    /**
     * item的立即询价点击事件
     */
    private void instanceInquiryClick(final int position) {
        // The single row is converted and sent as one `Serializable` bean, with `bundle_is_all`
        // set to false. 172 is passed through to `StartUtils.GoForResult`, and 101 is the same
        // code `onActivityResult` checks.
        LookICItemList.ResultBean resultBeans = CarToLook(queryListResult.get(position));
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_company_id", companyId);
        bundle.putString("bundle_second_title", companyName);
        bundle.putBoolean("bundle_is_all", false);
        bundle.putSerializable("bundle_data_list", resultBeans);
        bundle.putInt("bundle_window_type", 16);
        StartUtils.GoForResult(this, bundle, 172, 101);
        //跳转到立即询价
    }

    /**
     * item的check点击事件
     */
    private void itemCheckBoxClick(final int position) {
        // Flips the row's flag and repaints. It then refreshes both the select-all box and its
        // counter, since either may change.
        queryListResult.get(position).select = !queryListResult.get(position).select;
        icQueryShopCarListAdapter.update(queryListResult);
        refreshAllSelect();
        reCountSelect();
    }

    /**
     * 批量询价
     */
    private void batchInqueryClick() {
        // Rebuilds `queryListResultSelect` from the current flags. With nothing selected, a toast
        // is shown and no screen is opened.
        queryListResultSelect.clear();
        for (int i = 0; i < queryListResult.size(); i++) {
            if (queryListResult.get(i).select) {
                queryListResultSelect.add(queryListResult.get(i));
            }
        }
        if (queryListResultSelect.size() > 0) {
            List<LookICItemList.ResultBean> resultBeans = CarToLook(queryListResultSelect);
            Bundle bundle = new Bundle();
            bundle.putInt("bundle_company_id", companyId);
            bundle.putString("bundle_second_title", companyName);
            bundle.putBoolean("bundle_is_all", true);
            // The `ArrayList` from `CarToLook` is cast to `Serializable` for the bundle.
            // `bundle_is_all` is true here, unlike the single-row inquiry.
            bundle.putSerializable("bundle_data_list", (Serializable) resultBeans);
            bundle.putInt("bundle_window_type", 16);
            StartUtils.GoForResult(this, bundle, 174, 101);
        } else {
            ToastUtils.showToast(getActivity(), getActivity().getString(R.string.crm_you_donot_select));
        }
    }

    /**
     * 数据请求删除
     */
    private int deletePosition = -1;

    /**
     * `deletePosition` remembers the index in `queryListResult` at request time, and
     * `DeleteICQueryResult` removes that index on success. -1 means no single delete has been sent
     * yet.
     */
    private void DeleteClickRequest(int position) {
        deletePosition = position;
        DialogUtils.get().showLoadDialog(getActivity(), getString(R.string.ic_query_delete_ing));
        GetIcShopCarList.IcShopCarListResultBean bean = queryListResult.get(position);
        // The server finds the item by its `Code`, while the local row is found later by the
        // remembered index. The list must therefore keep its order until the reply arrives.
        NetIcqueryControl.DELETE_DELETE_FORM_SHOPCAR(companyId, bean.Code);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void DeleteICQueryResult(DeleteIcShopCar.Response response) {
        // The loading dialog is closed whatever the outcome. Only `Code` 0 changes the list.
        DialogUtils.get().closeLoadDialog();
        //刷新状态
        if (response.Code == 0 && deletePosition != -1) {
            //移除数据
            queryListResult.remove(deletePosition);
            icQueryShopCarListAdapter.update(queryListResult);
            reCountSelect();
            refreshAllSelect();
            // `refreshTopCheckBox` hides the header row once the last item has been removed.
            refreshTopCheckBox(queryListResult);
        }

    }

    /**
     * 数据请求批量的删除的处理
     */
    private void batchDeleteClick() {
        // `ItemID` strings are collected in the same pass that fills `queryListResultSelect`, so
        // the rows sent to the server and the rows later removed locally are the same set.
        List<String> deleteList = new ArrayList<>();
        queryListResultSelect.clear();
        for (int i = 0; i < queryListResult.size(); i++) {
            if (queryListResult.get(i).select) {
                queryListResultSelect.add(queryListResult.get(i));
                deleteList.add(queryListResult.get(i).ItemID + "");
            }
        }
        //请求删除
        NetIcqueryControl.POST_DELETE_CAR_LIST(companyId, deleteList);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void DeletebatchICQueryResult(DeleteIcShopCarList.Response response) {
        DialogUtils.get().closeLoadDialog();
        //刷新状态
        if (response.Code == 0 && queryListResultSelect != null) {
            // `removeAll` drops the rows recorded in `queryListResultSelect`, matching them
            // through `equals`.
            queryListResult.removeAll(queryListResultSelect);
            icQueryShopCarListAdapter.update(queryListResult);
            reCountSelect();
            refreshAllSelect();
            refreshTopCheckBox(queryListResult);
        }
    }

    /**
     * 数据的请求
     */
    private void getListRequest() {
        // The loading dialog is shown and `eventTag` stamped before sending, so
        // `GetIcCarICQueryResult` can match the reply to this request.
        DialogUtils.get().showLoadDialog(getActivity(), getString(R.string.loading));
        eventTag = DateFormatUtils.getTimeStamp();
        NetIcqueryControl.GET_IC_SHOPCAR_LIST(companyId, eventTag);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void GetIcCarICQueryResult(GetIcShopCarList.Response response) {
        DialogUtils.get().closeLoadDialog();
        // A stale tag, a nonzero `Code` or a null `Result` leaves the list untouched, though the
        // dialog is still closed.
        if (eventTag == response.eventTag && response.Code == 0 && response.Result != null) {
            // The contents are copied into the existing `queryListResult` rather than swapping the
            // reference, so the click handlers keep reading the same list object.
            queryListResult.clear();
            queryListResult.addAll(response.Result);
            icQueryShopCarListAdapter.update(response.Result);
            // An empty cart shows the no-data view instead of the list and unchecks select-all,
            // because `refreshAllSelect` would not otherwise run here.
            if (response.Result.size() == 0) {
                llNoData.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
                checkBoxSelectAll.setChecked(false);
            } else {
                llNoData.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
            }
            refreshTopCheckBox(response.Result);
        }
    }

    /**
     * 购物车的 对象转询价 item 的 对象
     */
    private LookICItemList.ResultBean CarToLook(GetIcShopCarList.IcShopCarListResultBean bean) {
        //对象的转换
        LookICItemList.ResultBean resultBean = new LookICItemList.ResultBean();
        // Copies cart fields one to one onto the single-letter inquiry fields. `J` is always a new
        // list, left empty when `ItemAllUserSign` is null.
        resultBean.A = bean.ItemID;
        resultBean.B = bean.Model;
        resultBean.C = bean.Brand;
        resultBean.D = bean.Package;
        resultBean.E = bean.Year;
        resultBean.F = bean.OnHand;
        resultBean.G = bean.Desc;
        resultBean.H = bean.ItemCompanyID;
        resultBean.I = bean.ItemCompanyName;
        resultBean.K = bean.Status;
        resultBean.Code = bean.Code;
        resultBean.J = new ArrayList<>();
        if (bean.ItemAllUserSign != null) {
            for (int i = 0; i < bean.ItemAllUserSign.size(); i++) {
                LookICItemList.JBean j = new LookICItemList.JBean();
                // Each user sign becomes one `JBean`, with `UserName` copied into both `username`
                // and `B`.
                j.A = bean.ItemAllUserSign.get(i).UserSign;
                j.username = bean.ItemAllUserSign.get(i).UserName;
                j.B = bean.ItemAllUserSign.get(i).UserName;
                resultBean.J.add(j);
            }
        }
        return resultBean;
    }

    private List<LookICItemList.ResultBean> CarToLook(List<GetIcShopCarList.IcShopCarListResultBean> bean) {
        List<LookICItemList.ResultBean> beanList = new ArrayList<>();
        // Order is kept, so the i-th inquiry bean matches the i-th selected row.
        for (int q = 0; q < bean.size(); q++) {
            beanList.add(CarToLook(bean.get(q)));
        }
        return beanList;
    }

    /**
     * 顶部的checkbox 的显示隐藏的刷新
     */
    private void refreshTopCheckBox(List<GetIcShopCarList.IcShopCarListResultBean> roleList) {
        // A null list changes nothing, and an empty list hides the header row and both separators.
        // With at least one row whose `IsValid` is 1, the select-all checkbox is shown. Otherwise
        // an image takes its place, since select-all only acts on valid rows.
        if (roleList != null) {
            if (roleList.size() > 0) {
                boolean isfalse = false;
                for (int i = 0; i < roleList.size(); i++) {
                    if (roleList.get(i).IsValid == 1) {
                        isfalse = true;
                    }
                }
                if (isfalse) {
                    checkBoxSelectAll.setVisibility(View.VISIBLE);
                    item_ic_query_list_top_checkbox_image.setVisibility(View.GONE);
                } else {
                    checkBoxSelectAll.setVisibility(View.GONE);
                    item_ic_query_list_top_checkbox_image.setVisibility(View.VISIBLE);
                }
                ic_query_list_shop_car_checkbox_rl.setVisibility(View.VISIBLE);
                ic_query_list_shop_car_checkbox_rl_top.setVisibility(View.VISIBLE);
                ic_query_list_shop_car_checkbox_rl_bot.setVisibility(View.VISIBLE);
            } else {
                ic_query_list_shop_car_checkbox_rl.setVisibility(View.GONE);
                ic_query_list_shop_car_checkbox_rl_top.setVisibility(View.GONE);
                ic_query_list_shop_car_checkbox_rl_bot.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 购物车列表的适配器
     */
    public class IcQueryShopCarListAdapter extends CommonBaseAdapter<GetIcShopCarList.IcShopCarListResultBean> {

        public IcQueryShopCarListAdapter(Context context, List<GetIcShopCarList.IcShopCarListResultBean> dataList) {
            super(context, dataList);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            GetIcShopCarList.IcShopCarListResultBean childData = getItem(position);
            ViewHolder childHolder;
            // A fresh row is inflated and given a new holder. A recycled row brings back its
            // tagged holder, so every visible state below must be set on both branches of each
            // condition, or the previous item's state would remain.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_ic_query_shop_car_list, null);
                childHolder = new ViewHolder(convertView);
                convertView.setTag(childHolder);
            } else {
                childHolder = (ViewHolder) convertView.getTag();
            }
            //数据相关
            childHolder.checkBox.setChecked(childData.select);
            childHolder.tvType.setText(childData.Model);
            // Optional text fields are hidden when empty, so a row leaves no blank gap for them.
            if (!TextUtils.isEmpty(childData.Brand)) {
                childHolder.tvBrand.setText(childData.Brand);
                childHolder.tvBrand.setVisibility(View.VISIBLE);
            } else {
                childHolder.tvBrand.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(childData.Year)) {
                childHolder.tvYear.setText(childData.Year);
                childHolder.tvYear.setVisibility(View.VISIBLE);
            } else {
                childHolder.tvYear.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(childData.Package)) {
                childHolder.tvPackage.setText(childData.Package);
                childHolder.tvPackage.setVisibility(View.VISIBLE);
            } else {
                childHolder.tvPackage.setVisibility(View.GONE);
            }
            // Zero is shown as a plain "0"; every other value goes through
            // `EditTextUtils.fmtMicrometer`.
            childHolder.tvNumber.setText(childData.OnHand == 0 ? "0" : EditTextUtils.fmtMicrometer("" + childData.OnHand));
            childHolder.tvCompany.setText(childData.ItemCompanyName);
            //描述的逻辑
            if (!TextUtils.isEmpty(childData.Desc)) {
                childHolder.tvDesc.setText(childData.Desc);
                childHolder.tvDesc.setVisibility(View.VISIBLE);
            } else {
                childHolder.tvDesc.setVisibility(View.GONE);
            }
            //显示有效失效
            if (childData.IsValid == 0) {
                //失效
                childHolder.llTools.setVisibility(View.GONE);
                // An item with `IsValid` 0 gets the delete row in place of the action row; any
                // other value shows the actions and hides the delete row.
                childHolder.llDelete.setVisibility(View.VISIBLE);
            } else {
                childHolder.llTools.setVisibility(View.VISIBLE);
                childHolder.llDelete.setVisibility(View.GONE);
            }
            //item里的点击监听
            childHolder.imgInquiry.setTag(position);
            // Each clickable view's tag holds the row position, so the shared listeners know which
            // row was tapped. It is set on every call because recycled views still carry their old
            // position.
            childHolder.tvInquiry.setTag(position);
            childHolder.imgInquiry.setOnClickListener(inquiryClick);
            childHolder.tvInquiry.setOnClickListener(inquiryClick);
            childHolder.imgDelete.setTag(position);
            childHolder.tvDelete.setTag(position);
            childHolder.imgDelete.setOnClickListener(deleteClick);
            childHolder.tvDelete.setOnClickListener(deleteClick);

            childHolder.imgAddCar.setTag(position);
            childHolder.tvAddCar.setTag(position);
            // The add-to-cart controls get `deleteClick`, matching the delete icon and text the
            // `ViewHolder` constructor gives them.
            childHolder.imgAddCar.setOnClickListener(deleteClick);
            childHolder.tvAddCar.setOnClickListener(deleteClick);


            return convertView;
        }

        @Override
        protected View setItemView(int position, View convertView, ViewGroup parent) {
            // `getView` above builds every row itself and does not call this method.
            return null;
        }

        /**
         * One listener instance per adapter serves every row; the row is read from the tapped
         * view's tag.
         */
        View.OnClickListener inquiryClick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cast unboxes the `Integer` stored by `setTag(position)`, giving an index
                // into `queryListResult`.
                int position = (int) view.getTag();
                instanceInquiryClick(position);
            }
        };
        View.OnClickListener deleteClick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = (int) view.getTag();
                deleteClick(position);
            }
        };

        class ViewHolder {
            @Bind(R.id.item_ic_query_inquiry_model_tv_type)
            TextView tvType;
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
            @Bind(R.id.item_ic_query_shop_car_list_check)
            CheckBox checkBox;
            @Bind(R.id.item_ic_query_shop_car_list_ll_delete)
            LinearLayout llDelete;
            @Bind(R.id.item_ic_query_shop_car_list_tv_invalid)
            TextView tvInvalid;
            @Bind(R.id.item_ic_query_shop_car_list_img_delete)
            ImageView imgDelete;
            @Bind(R.id.item_ic_query_shop_car_list_tv_delete)
            TextView tvDelete;

            /**
             * Binding must come first so the fields exist. The constructor then hides the receiver
             * section and turns the add-to-cart controls into a second delete control by swapping
             * their icon and text.
             */
            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
                llReceiver.setVisibility(View.GONE);
                //统一添加的替换
                imgAddCar.setImageResource(R.mipmap.ic_query_delete);
                tvAddCar.setText(getString(R.string.delete));
            }
        }
    }
}
