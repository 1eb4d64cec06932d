/*
 * Base screen that builds an inquiry form for one or more models and posts it as an InquiryCreate
 * request. Subclasses pick a view type and fill modelList; this class builds the form, loads
 * currencies, collects the entries and sends them. initUI runs a fixed sequence: view type, bundle
 * data and EventBus registration, request and option setup, listeners, price field, subclass
 * views, then the currency request; reset unregisters from EventBus. Network replies and the
 * partner-selection result arrive as EventBus events on the main thread, and replies are matched
 * to the latest request through the shared eventTag timestamp. Remarks come back through
 * onActivityResult, and several empty hook methods let subclasses add their own pickers and items.
 */
package com.selrador.mobile.frame.fragment.work.icquery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quadatra.widget.listview.MeasureListView;
import com.quadatra.widget.wheel.commonselectwheel.CommonSelectWheelDialog;
import com.quadatra.widget.wheel.commonselectwheel.bean.SelectBean;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.constants.IcQueryConstants;
import com.selrador.mobile.admin.control.NetIcqueryControl;
import com.selrador.mobile.frame.adatper.CommonBaseAdapter;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.event.ICQueryInquiryContactSelectResultEvent;
import com.selrador.mobile.module.internet.icquery.ICQueryBaseData;
import com.selrador.mobile.module.internet.icquery.InquiryCreate;
import com.selrador.mobile.module.internet.icquery.LookICItemList;
import com.selrador.mobile.module.table.CompanyT;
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

public abstract class ICQueryInquiryBaseFragment extends BaseFragment {
    /**
     * 布局的类型，不同的类型初始化的View不同
     */
    protected static final int VIEWTYPE_CREATE = 0;
    protected static final int VIEWTYPE_BATCH = 1;
    protected static final int VIEWTYPE_NEW = 2;
    /**
     * CREATE and BATCH build ShopCartItems from modelList and open partner selection for its first
     * entry. NEW and FORWORD take their items from getShopCartItems and use
     * clickSelectSendPartner(). Here FORWORD differs from NEW only in the success toast.
     */
    protected static final int VIEWTYPE_FORWORD = 3;
    /**
     * These fields are filled by the view binder during binding; each id must match both the
     * annotation and that binder.
     */
    @Bind(R.id.fragment_ic_query_inquiry_title_view)
    protected CommonTitleView titleView;
    @Bind(R.id.fragment_ic_query_inquiry_listview_model)
    protected MeasureListView listViewModel;
    @Bind(R.id.fragment_ic_query_inquiry_ll_more)
    protected LinearLayout llMore;
    @Bind(R.id.fragment_ic_query_inquiry_img_line)
    protected ImageView imgLine;
    @Bind(R.id.item_ic_query_inquiry_create_itemview_type)
    protected CommonItemView itemViewType;
    @Bind(R.id.item_ic_query_inquiry_create_itemview_brand)
    protected CommonItemView itemViewBrand;
    @Bind(R.id.item_ic_query_inquiry_create_itemview_numbers)
    protected CommonItemView itemViewNumbers;
    @Bind(R.id.item_ic_query_inquiry_create_itemview_year)
    protected CommonItemView itemViewYear;
    @Bind(R.id.item_ic_query_inquiry_create_itemview_demand)
    protected CommonItemView itemViewDemand;
    @Bind(R.id.item_ic_query_inquiry_create_itemview_packaging)
    protected CommonItemView itemViewPackaging;
    @Bind(R.id.item_ic_query_inquiry_create_itemview_price)
    protected CommonItemView itemViewPrice;
    @Bind(R.id.item_ic_query_inquiry_create_itemview_currency)
    protected CommonItemView itemViewCurrency;
    @Bind(R.id.item_ic_query_inquiry_create_itemview_validity)
    protected CommonItemView itemViewValidity;
    @Bind(R.id.item_ic_query_inquiry_create_itemview_inclusive)
    protected CommonItemView itemViewInclusive;
    @Bind(R.id.item_ic_query_inquiry_create_itemview_remark)
    protected CommonItemView itemViewRemark;
    @Bind(R.id.item_ic_query_inquiry_create_itemview_send_users)
    protected CommonItemView itemViewSendUsers;
    @Bind(R.id.item_ic_query_inquiry_create_itemview_send_partner)
    protected CommonItemView itemViewSendPartner;
    /**
     * Starts empty in initParams and is appended to by resultCurrency with entries of DataType 1.
     * The isSelect flags on its entries record the currently chosen currency.
     */
    protected List<ICQueryBaseData.BaseInfo> currencyList;
    /**
     * Created once in initParams; requestSend overwrites the fields it sets on every send, so
     * values from an earlier failed send are replaced rather than reset.
     */
    protected InquiryCreate.Request request;
    /**
     * Read from getCompanyID before any subclass data is loaded. It is used for the company lookup
     * in initPriceView, passed to the partner and common-remark screens, and sent with the
     * request.
     */
    protected int companyId;
    /**
     * One-element array whose single SelectBean the validity wheel edits in place. requestSend
     * reads its key as DurationDay, falling back to 3 when the key is empty.
     */
    public SelectBean[] limitTime;
    /**
     * Not assigned in this class, yet the partner-selection click, requestSend,
     * resultSelectSendPartner and the adapter all read it. It must therefore be set, and for
     * CREATE and BATCH be non-empty, before those run.
     */
    protected List<LookICItemList.ResultBean> modelList;
    protected ModelAdapter modelAdapter;
    /**
     * Set first in initUI from initCustomViewType so every later step can branch on it.
     */
    protected int viewType;
    /**
     * Timestamp of the most recent request started here. requestCurrency, requestSend and
     * clickSelectSendPartner each replace it, and the response handlers ignore any reply whose tag
     * is zero or differs from it.
     */
    protected long eventTag;
    /**
     * Single listener shared by the five item views registered in initCreateInfoView. It
     * dispatches on the clicked view's id; ids not listed do nothing.
     */
    CommonItemView.OnItemClickListener itemViewClick = new CommonItemView.OnItemClickListener() {
        @Override
        public void clickItem(int ViewId) {
            switch (ViewId) {
                case R.id.item_ic_query_inquiry_create_itemview_currency:
                    clickSelectCurrency();
                    break;
                case R.id.item_ic_query_inquiry_create_itemview_validity:
                    clickSelectValidDay();
                    break;
                case R.id.item_ic_query_inquiry_create_itemview_remark:
                    clickInputRemark();
                    break;
                case R.id.item_ic_query_inquiry_create_itemview_send_users:
                    clickSelectSendUsers();
                    break;
                case R.id.item_ic_query_inquiry_create_itemview_send_partner:
                    // CREATE and BATCH open the first model's list at position 0, so modelList
                    // needs at least one entry. Other types defer to the overridable no-argument
                    // version.
                    if (viewType == VIEWTYPE_CREATE || viewType == VIEWTYPE_BATCH) {
                        clickSelectSendPartner(modelList.get(0).J, 0);
                    } else {
                        clickSelectSendPartner();
                    }
                    break;
            }
        }
    };

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_ic_query_inquiry;
    }

    /**
     * The order matters. viewType is needed by later steps, and companyId must be set before
     * initPriceView queries the company table. EventBus must be registered before requestCurrency
     * so its reply is delivered. request and currencyList must exist before a send or the currency
     * reply uses them.
     */
    @Override
    protected void initUI(Bundle savedInstanceState, View rootView) {
        viewType = initCustomViewType();
        //初始化Bundle数据
        getBundleData();
        initParams();
        initCreateInfoView();
        initPriceView();
        initCustomViews();
        requestCurrency();
    }

    /**
     * Undoes the EventBus registration made in getBundleData, so the subscriber methods stop
     * receiving events after reset.
     */
    @Override
    protected void reset() {
        super.reset();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Results without data are ignored. 100 is the code clickInputRemark passes, and 101 is the
     * last argument of clickSelectCommonRemark's GoForResult. Both feed resultInputRemark but read
     * the text under different extra keys, while 102 is left to the resultSelectParter hook.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (requestCode == 100) {
                resultInputRemark(data.getStringExtra("result_content"));
            } else if (requestCode == 101) {
                resultInputRemark(data.getStringExtra("bundle_content"));
            } else if (requestCode == 102) {
                resultSelectParter(data);
            }
        }
    }

    /**
     * initCustomTitleView runs before the second title is set, so the second title set here
     * replaces any set there. The right button sends only after checkValid passes; the left one
     * finishes the hosting activity.
     */
    @Override
    protected void initTitle(String firstTitle, String secondTitle) {
        initCustomTitleView();
        titleView.setSecondTitleStr(secondTitle);
        titleView.setTitleListener(new CommonTitleView.OnTitleListener() {
            @Override
            public void clickLeft(boolean isNoDouble) {
                getActivity().finish();
            }

            @Override
            public void clickRight(boolean isNoDouble) {
                if (checkValid()) {
                    requestSend();
                }
            }

            @Override
            public void clickTitle(boolean isNoDouble) {

            }
        });
    }

    /**
     * 布局类型
     */
    protected abstract int initCustomViewType();

    /**
     * 自定义其他视图
     */
    protected abstract void initCustomViews();

    /**
     * 自定义数据
     */
    protected abstract void initCustomBundleData();

    /**
     * 自定义title视图
     */
    protected abstract void initCustomTitleView();

    /**
     * companyId is set before initCustomBundleData so subclasses can use it there. Registration
     * happens here, before requestCurrency, so the currency reply can be received.
     */
    private void getBundleData() {
        companyId = getCompanyID();
        initCustomBundleData();
        EventBus.getDefault().register(this);
    }

    /**
     * Runs after getBundleData, so subclass code in initCustomBundleData cannot rely on request,
     * currencyList or limitTime yet.
     */
    private void initParams() {
        request = new InquiryCreate.Request();
        currencyList = new ArrayList<>();
        SelectBean beanDate = new SelectBean(5, 1, 7, String.valueOf(3));
        limitTime = new SelectBean[]{beanDate};
    }

    /**
     * 设置是否展示更多的View
     */
    protected void setMoreViewVisible(boolean visible) {
        // llMore's visibility also drives ModelAdapter.getCount in batch mode, so this changes how
        // many rows the list shows once the adapter is notified.
        if (visible) {
            llMore.setVisibility(View.VISIBLE);
            imgLine.setVisibility(View.VISIBLE);
        } else {
            llMore.setVisibility(View.GONE);
            imgLine.setVisibility(View.GONE);
        }
    }

    /**
     * 发送前的自定义校验
     */
    protected boolean checkCustomValid() {
        // The default lets every send through. Subclass checks run only after the shared ones in
        // checkValid pass.
        return true;
    }

    /**
     * Only these five views get the shared listener; the other item views get no listener here.
     */
    private void initCreateInfoView() {
        itemViewCurrency.setOnItemClickListener(itemViewClick);
        itemViewRemark.setOnItemClickListener(itemViewClick);
        itemViewValidity.setOnItemClickListener(itemViewClick);
        itemViewSendUsers.setOnItemClickListener(itemViewClick);
        itemViewSendPartner.setOnItemClickListener(itemViewClick);
    }

    /**
     * The price field is set up only when a company row for companyId exists; otherwise it gets no
     * watcher, no length filter and no comma formatting.
     */
    private void initPriceView() {
        CompanyT tCompanyT = DbUtils.query_Company_By_CompanyID(companyId);
        if (tCompanyT != null) {
            itemViewPrice.getRightEditTextView().addTextChangedListener(new EditTextUtils.EditWatcher(8, 6));
            itemViewPrice.getRightEditTextView().setFilters(new InputFilter[]{EditTextUtils.getCharLengthFilter(15)});
            itemViewPrice.getRightEditTextView().setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Commas are stripped first, so gaining focus shows the bare number for
                    // editing and losing focus formats it from scratch.
                    String content = itemViewPrice.getRightEditStr().trim().replace(",", "");
                    if (!TextUtils.isEmpty(content)) {
                        if (hasFocus) {
                            itemViewPrice.setRightEditString(content);
                        } else {
                            // Only the integer part is grouped, and the part after the dot is
                            // appended unchanged. Integer parts shorter than 4 or longer than 13
                            // digits match no case and stay as typed.
                            String[] arr = content.split("\\.");
                            StringBuilder builder = new StringBuilder(arr[0]);
                            // Each insert index counts the commas already added. With 7 digits,
                            // 1234567 becomes 1,234567 and then 1,234,567. With 13 digits, inserts
                            // at 1, 5, 9 and 13 turn 1234567890123 into 1,234,567,890,123.
                            switch (arr[0].length()) {
                                case 4:
                                    builder.insert(1, ",");
                                    break;
                                case 5:
                                    builder.insert(2, ",");
                                    break;
                                case 6:
                                    builder.insert(3, ",");
                                    break;
                                case 7:
                                    builder.insert(1, ",");
                                    builder.insert(5, ",");
                                    break;
                                case 8:
                                    builder.insert(2, ",");
                                    builder.insert(6, ",");
                                    break;
                                case 9:
                                    builder.insert(3, ",");
                                    builder.insert(7, ",");
                                    break;
                                case 10:
                                    builder.insert(1, ",");
                                    builder.insert(5, ",");
                                    builder.insert(9, ",");
                                    break;
                                case 11:
                                    builder.insert(2, ",");
                                    builder.insert(6, ",");
                                    builder.insert(10, ",");
                                    break;
                                case 12:
                                    builder.insert(3, ",");
                                    builder.insert(7, ",");
                                    builder.insert(11, ",");
                                    break;
                                case 13:
                                    builder.insert(1, ",");
                                    builder.insert(5, ",");
                                    builder.insert(9, ",");
                                    builder.insert(13, ",");
                                    break;
                            }
                            // Example: 12345.67 has a 5-digit integer part, gets a comma at index
                            // 2 and is shown as 12,345.67.
                            if (arr.length == 1) {
                                itemViewPrice.setRightEditString(builder.toString());
                            } else {
                                itemViewPrice.setRightEditString(builder.toString() + "." + arr[1]);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Quantity and demand must both be filled, and each reports through its own view with its
     * label plus the null-error text. A price entered while the currency still shows the
     * please-select placeholder is rejected with a toast; a currency without a price is allowed.
     */
    private boolean checkValid() {
        if (!itemViewNumbers.getRightEditInputValid(itemViewNumbers.getLeftTextStr() + getString(R.string.oadesign_which_field_value_null_error))
                || !itemViewDemand.getRightEditInputValid(itemViewDemand.getLeftTextStr() + getString(R.string.oadesign_which_field_value_null_error))) {
            return false;
        }
        if (!TextUtils.isEmpty(itemViewPrice.getRightEditStr()) && getString(R.string.please_select).equals(itemViewCurrency.getRightTextStr())) {
            ToastUtils.showToast(getActivity(), itemViewCurrency.getLeftTextStr() + getString(R.string.oadesign_which_field_value_null_error));
            return false;
        }
        return checkCustomValid();
    }

    /**
     * 选择有效期
     */
    private void clickSelectValidDay() {
        // The dialog receives limitTime's own SelectBean, the same object the OK handler then
        // updates.
        final CommonSelectWheelDialog dialog = new CommonSelectWheelDialog(getActivity(), getString(R.string.ic_query_inquiry_please_select_valid_days), false, 107, new SelectBean[]{limitTime[0]});
        dialog.setOnClickOKListener(new CommonSelectWheelDialog.OnClickOKListener() {
            @Override
            public void click(String[] resultArr) {
                limitTime[0].key = resultArr[0];
                // The label is rewritten with the chosen key plus a day suffix unless the view's
                // edit text equals the three-days resource. Either way, limitTime[0].key now holds
                // the value requestSend will send.
                if (!itemViewValidity.getRightEditStr().equals(getString(R.string.ic_query_inquiry_valid_3days))) {
                    itemViewValidity.setRightTextValueString(limitTime[0].key + "天", ContextCompat.getColor(getActivity(), R.color.common_style_black));
                }
            }
        });
        dialog.showDialog();
    }

    /**
     * Builds the choice list from DataDesc and preselects the entry flagged isSelect, or none (-1)
     * before any choice. Picking an entry clears every flag and flags the pick. It then shows the
     * pick's DataDesc and stores its DataValue as the view's tag, which requestSend sends as
     * Currency. With no currencies loaded it only shows a toast.
     */
    private void clickSelectCurrency() {
        if (currencyList.size() > 0) {
            String[] items = new String[currencyList.size()];
            int checkIndex = -1;
            for (int i = 0; i < currencyList.size(); i++) {
                ICQueryBaseData.BaseInfo curr = currencyList.get(i);
                items[i] = curr.DataDesc;
                if (curr.isSelect) {
                    checkIndex = i;
                }
            }
            DialogUtils.showSingleDialog(getActivity(), getString(R.string.please_select) + getString(R.string.ic_query_inquiry_currency), items, checkIndex, new DialogUtils.DialogSingleItemBack() {
                @Override
                public void clickItem(int index, String itemStr) {
                    if (index != -1) {
                        for (int i = 0; i < currencyList.size(); i++) {
                            currencyList.get(i).isSelect = false;
                        }
                        currencyList.get(index).isSelect = true;
                        itemViewCurrency.setRightTextValueString(currencyList.get(index).DataDesc);
                        itemViewCurrency.setTag(currencyList.get(index).DataValue);
                        itemViewCurrency.setRightTextValueColor(ContextCompat.getColor(getActivity(), R.color.common_style_black));
                    }
                }
            });
        } else {
            ToastUtils.showToast(getContext(), getString(R.string.ic_query_quote_currency_null_error));
        }
    }

    /**
     * Empty by default, so the send-users item does nothing unless a subclass overrides it.
     */
    protected void clickSelectSendUsers() {
    }

    /**
     * Called for NEW and FORWORD from the partner item; empty by default.
     */
    protected void clickSelectSendPartner() {
    }

    /**
     * Opens the partner-selection screen for one model's list. The list is cast to Serializable
     * for the bundle, so it must be a serializable list at runtime. eventTag is refreshed and
     * passed along, and the choice comes back as an ICQueryInquiryContactSelectResultEvent.
     */
    private void clickSelectSendPartner(List<LookICItemList.JBean> selectList, int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_company_id", companyId);
        bundle.putInt("bundle_list_position", position);
        bundle.putSerializable("bundle_data_list", (Serializable) selectList);
        eventTag = DateFormatUtils.getSysTimeStamp();
        bundle.putLong("bundle_event_tag", eventTag);
        StartUtils.Go(getActivity(), bundle, 171);
    }

    protected void resultSelectParter(Intent data) {
    }

    /**
     * 选择询价联系人的结果
     *
     * @param result
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultSelectSendPartner(ICQueryInquiryContactSelectResultEvent result) {
        // Replaces the list at result.position with the returned one, without checking eventTag.
        // In CREATE, the first isSelect entry of the first model is shown in the partner item. In
        // BATCH, the adapter is refreshed so setView shows each row's choice; other types only
        // store the list.
        modelList.get(result.position).J = result.result;
        if (viewType == VIEWTYPE_CREATE) {
            for (int i = 0; i < modelList.get(0).J.size(); i++) {
                if (modelList.get(0).J.get(i).isSelect) {
                    itemViewSendPartner.setRightTextValueString(modelList.get(0).J.get(i).B);
                    itemViewSendPartner.setRightTextValueColor(ContextCompat.getColor(getActivity(), R.color.common_style_black));
                    break;
                }
            }

        } else if (viewType == VIEWTYPE_BATCH) {
            modelAdapter.update(modelList);
        }
    }

    /**
     * The current remark is passed as the initial text unless it is the please-input placeholder,
     * which becomes an empty string. The edited text returns through onActivityResult with code
     * 100.
     */
    private void clickInputRemark() {
        StartUtils.GoForCommonInputResult(getActivity(), this, 100, 0, 0L, null, itemViewRemark.getLeftTextStr(), getString(R.string.please_input).equals(itemViewRemark.getRightTextStr()) ? "" : itemViewRemark.getRightTextStr(), getString(R.string.please_input) + itemViewRemark.getLeftTextStr(), 1, 2, 500, 0, false);
    }

    /**
     * Also wired by the view binder with debouncing. Opens the common-remark screen with the
     * company id and the current second title, and its answer returns under code 101 as the
     * remark.
     */
    @OnClick(R.id.item_ic_query_inquiry_create_tv_common)
    protected void clickSelectCommonRemark() {
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_company_id", companyId);
        bundle.putString("bundle_second_title", titleView.getSecondTitleStr());
        StartUtils.GoForResult(this, bundle, 170, 101);
    }

    /**
     * An empty result restores the please-input placeholder in gray, which requestSend and
     * clickInputRemark both treat as no remark; any other text is shown in black.
     */
    private void resultInputRemark(String remark) {
        if (TextUtils.isEmpty(remark)) {
            remark = getString(R.string.please_input);
            itemViewRemark.setRightTextValueColor(ContextCompat.getColor(getActivity(), R.color.common_style_gray_hint_9));
        } else {
            itemViewRemark.setRightTextValueColor(ContextCompat.getColor(getActivity(), R.color.common_style_black));
        }
        itemViewRemark.setRightTextValueString(remark);
    }

    /**
     * Hiding llMore lifts the one-row limit in ModelAdapter.getCount, and notifyDataSetChanged
     * makes the list show every model; a batch of 3 goes from 1 row to 3. modelAdapter must be set
     * by then.
     */
    @OnClick(R.id.fragment_ic_query_inquiry_ll_more)
    protected void clickMore() {
        setMoreViewVisible(false);
        modelAdapter.notifyDataSetChanged();
    }

    /**
     * Asks for base data of type 1 only, under a fresh eventTag; resultCurrency filters the reply
     * on the same DataType.
     */
    private void requestCurrency() {
        eventTag = DateFormatUtils.getSysTimeStamp();
        List<Integer> dataList = new ArrayList<Integer>();
        dataList.add(1);
        NetIcqueryControl.POST_BASE_CURRENCY_RATE(eventTag, dataList);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultCurrency(ICQueryBaseData.Response result) {
        // A reply is handled only if it carries this screen's latest eventTag, and zero is
        // excluded so untagged replies never match. On success, type-1 entries are appended to
        // currencyList and the resultCurrency hook runs even when none came back; on failure only
        // the loading dialog closes.
        if (result.eventTag != 0 && result.eventTag == eventTag) {
            DialogUtils.get().closeLoadDialog();
            if (result.Code == 0) {
                if (result.Result != null && result.Result.size() > 0) {
                    for (ICQueryBaseData.BaseInfo currency : result.Result) {
                        if (currency.DataType == 1) {
                            currencyList.add(currency);
                        }
                    }
                }
                resultCurrency();
            }
        }
    }

    /**
     * Hook run after a successful currency reply, once currencyList has been filled; empty by
     * default.
     */
    protected void resultCurrency() {
    }

    /**
     * Reads every form value, turns placeholders into empty values, and posts the request under a
     * fresh eventTag that resultSend will match. NeedQty is parsed from the quantity text that
     * checkValid required.
     */
    private void requestSend() {
        DialogUtils.get().showLoadDialog(getContext(), getString(R.string.dialog_waitting));
        eventTag = DateFormatUtils.getSysTimeStamp();
        request.NeedQty = Integer.valueOf(itemViewNumbers.getRightEditStr());
        request.NeedYear = TextUtils.isEmpty(itemViewYear.getRightEditStr()) ? getString(R.string.ic_query_inquiry_year_init) : itemViewYear.getRightEditStr();
        request.NeedPackage = itemViewPackaging.getRightEditStr();
        request.Currency = getString(R.string.please_select).equals(itemViewCurrency.getRightTextStr()) ? "" : (String) itemViewCurrency.getTag();
        // The focus formatter may have inserted commas, so they are stripped before parsing; an
        // empty price is sent as 0.
        String strPrice = itemViewPrice.getRightEditStr().replace(",", "");
        request.ExpPrice = TextUtils.isEmpty(strPrice) ? 0 : Double.valueOf(strPrice);
        request.DeliveryDay = itemViewDemand.getRightEditStr();
        request.Remark = getString(R.string.please_input).equals(itemViewRemark.getRightTextStr()) ? "" : itemViewRemark.getRightTextStr();
        // An empty key from the validity wheel falls back to 3.
        request.DurationDay = TextUtils.isEmpty(limitTime[0].key) ? 3 : Integer.valueOf(limitTime[0].key);
        request.IsIncludeTax = itemViewInclusive.getToggleCheck() ? 1 : 0;
        // CREATE and BATCH send one item per modelList entry. Each item takes ItemUserSign from
        // the first entry in its J list flagged isSelect, and leaves it unset when none is
        // flagged.
        if (viewType == VIEWTYPE_CREATE || viewType == VIEWTYPE_BATCH) {
            //创建询价单 或者 批量询价
            request.ShopCartItems = new ArrayList<>();
            for (LookICItemList.ResultBean temp : modelList) {
                InquiryCreate.ModelInfo modelInfo = new InquiryCreate.ModelInfo();
                modelInfo.Model = temp.B;
                modelInfo.Brand = temp.C;
                modelInfo.Package = temp.D;
                modelInfo.Year = temp.E;
                modelInfo.OnHand = temp.F;
                modelInfo.Desc = temp.G;
                modelInfo.ItemID = temp.A;
                modelInfo.ItemCompanyID = temp.H;
                modelInfo.Status = temp.K;
                modelInfo.Code = temp.Code;
                //向询价联系人UserSign
                for (LookICItemList.JBean selectContact : temp.J) {
                    if (selectContact.isSelect) {
                        modelInfo.ItemUserSign = selectContact.A;
                        break;
                    }
                }
                request.ShopCartItems.add(modelInfo);
            }
        } else {
            // Other view types supply their items through getShopCartItems, which by default
            // returns an empty list.
            request.ShopCartItems = getShopCartItems();
        }
        NetIcqueryControl.POST_INQUIRE_CREATE(eventTag, companyId, request);
    }

    protected List<InquiryCreate.ModelInfo> getShopCartItems() {
        return new ArrayList<>();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultSend(InquiryCreate.Response result) {
        // Uses the same tag check as resultCurrency. On success each view type shows its toast,
        // BATCH also sets the shop-car refresh flag in preferences, and the activity finishes with
        // RESULT_OK. A failed code only closes the loading dialog and leaves the form open.
        if (result.eventTag != 0 && result.eventTag == eventTag) {
            DialogUtils.get().closeLoadDialog();
            if (result.Code == 0) {
                if (viewType == VIEWTYPE_CREATE || viewType == VIEWTYPE_NEW) {
                    ToastUtils.showToast(getActivity(), getString(R.string.send_success));
                } else if (viewType == VIEWTYPE_BATCH) {
                    PreferencesUtils.put(IcQueryConstants.IC_IS_SHOPCAR_REFRESH, true);
                    ToastUtils.showToast(getActivity(), getString(R.string.send_success));
                } else if (viewType == VIEWTYPE_FORWORD) {
                    ToastUtils.showToast(getActivity(), getString(R.string.forward_success));
                }
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }
        }
    }

    /**
     * Lists modelList rows and reads the fragment's viewType, llMore and modelList directly, which
     * is why it is an inner class of this fragment.
     */
    class ModelAdapter extends CommonBaseAdapter<LookICItemList.ResultBean> {

        public ModelAdapter(Context context, List<LookICItemList.ResultBean> dataList) {
            super(context, dataList);
        }

        @Override
        public int getCount() {
            // In BATCH with llMore visible and more than one model, only the first row is counted;
            // otherwise every item is. Example: 4 models in BATCH show 1 row until clickMore hides
            // llMore, then 4.
            return viewType == VIEWTYPE_BATCH && llMore.getVisibility() == View.VISIBLE && modelList.size() > 1 ? 1 : super.getCount();
        }

        @Override
        protected View setItemView(int position, View convertView, ViewGroup parent) {
            HolderView holder;
            // A new row is inflated and bound once; recycled rows take their holder back from the
            // tag.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_ic_query_inquiry_model, null);
                holder = new HolderView(convertView);
                convertView.setTag(holder);
            } else {
                holder = (HolderView) convertView.getTag();
            }
            setView(holder, getItem(position), position);
            return convertView;
        }

        /**
         * Brand, year and package are hidden when empty, so a recycled row never shows stale text.
         */
        private void setView(HolderView holder, final LookICItemList.ResultBean item, final int position) {
            holder.tvType.setText(item.B);
            if (!TextUtils.isEmpty(item.C)) {
                holder.tvBrand.setText(item.C);
                holder.tvBrand.setVisibility(View.VISIBLE);
            } else {
                holder.tvBrand.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(item.E)) {
                holder.tvYear.setText(item.E);
                holder.tvYear.setVisibility(View.VISIBLE);
            } else {
                holder.tvYear.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(item.D)) {
                holder.tvPackage.setText(item.D);
                holder.tvPackage.setVisibility(View.VISIBLE);
            } else {
                holder.tvPackage.setVisibility(View.GONE);
            }
            holder.tvNumber.setText(String.valueOf(item.F));
            holder.tvCompany.setText(item.I);
            holder.tvDesc.setText(item.G);
            // Only BATCH shows a receiver on each row.
            if (viewType == VIEWTYPE_BATCH) {
                holder.llReceiver.setVisibility(View.VISIBLE);
                int index = -1;
                if (item.J == null || item.J.size() < 1) {
                    holder.tvReceiver.setText("");
                } else {
                    /**
                     * 如果没有任何一个数据被选中，则默认为选中第一个数据
                     */
                    for (int i = 0; i < item.J.size(); i++) {
                        LookICItemList.JBean jBean = item.J.get(i);
                        if (jBean.isSelect) {
                            index = i;
                            break;
                        }
                    }
                    // When no entry is flagged, the first entry's B is shown, but only the display
                    // changes and its isSelect stays false.
                    if (index != -1) {
                        holder.tvReceiver.setText(item.J.get(index).B);
                    } else {
                        holder.tvReceiver.setText(item.J.get(0).B);
                    }
                }
                // The listener is removed for lists with zero or one entry so a recycled row
                // cannot keep another row's listener. With two or more entries a tap opens partner
                // selection for this row's position.
                if (item.J == null || item.J.size() <= 1) {
                    holder.tvReceiver.setOnClickListener(null);
                } else {
                    holder.tvReceiver.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clickSelectSendPartner(item.J, position);
                        }
                    });
                }
            } else {
                holder.llReceiver.setVisibility(View.GONE);
            }
        }

        /**
         * Fields are filled by the holder's view binder when the constructor calls
         * ButterKnife.bind.
         */
        class HolderView {
            @Bind(R.id.item_ic_query_inquiry_model_tv_type)
            TextView tvType;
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
            @Bind(R.id.item_ic_query_inquiry_model_tv_receiver)
            TextView tvReceiver;
            @Bind(R.id.item_ic_query_inquiry_model_tv_desc)
            TextView tvDesc;
            @Bind(R.id.item_ic_query_inquiry_model_ll_receiver)
            LinearLayout llReceiver;

            public HolderView(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
