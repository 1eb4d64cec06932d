/*
 * Shows a paged, pull-to-refresh list of IC item rows for one company, where each row can be
 * inquired about, added to the cart or shared, and a badge in the title shows the cart size.
 * initUI resolves companyId and any list passed in the intent, then builds the title, the list and
 * the search bar. onResume fetches the cart list so the badge is refreshed whenever the screen
 * comes back. Requests go through NetIcqueryControl, and replies arrive as EventBus events on the
 * main thread. The list, add-to-cart and cart handlers act only when the reply's eventTag equals
 * the shared eventTag field, and every new request overwrites that field, so starting any request
 * makes earlier replies be ignored.
 */
package com.selrador.mobile.frame.fragment.work.icquery;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quadatra.widget.searchview.SearchView;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetIcqueryControl;
import com.selrador.mobile.frame.activity.BaseActivity;
import com.selrador.mobile.frame.adatper.CommonBaseAdapter;
import com.selrador.mobile.frame.fragment.work.oacrm.CrmRefreshUtils;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.icquery.AddIcShopCar;
import com.selrador.mobile.module.internet.icquery.GetIcShopCarList;
import com.selrador.mobile.module.internet.icquery.InquiryShare;
import com.selrador.mobile.module.internet.icquery.LookICItemList;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.programutils.ApplicationUtils;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.programutils.ShareUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.viewutils.EditTextUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ICQueryStoreListActivity extends BaseActivity
{
    /**
     * Created in initView over queryListResult. Each handler that changes or replaces the list
     * passes the current list through update afterwards.
     */
    private StoreListAdapter icQueryShopListAdapter;
    @Bind(R.id.ic_query_list_shop_title)
    CommonTitleView titleView;
    @Bind(R.id.ic_query_list_shop_search_view)
    SearchView searchView;
    @Bind(R.id.ic_query_list_shop_title_car_count)
    TextView tvCarCount;
    @Bind(R.id.fragment_ic_query_shop_list_search_bar)
    LinearLayout llSearchBar;
    @Bind(R.id.view_search_hint_tv_search_hint)
    TextView tvSearch;
    @Bind(R.id.ic_query_list_shop_message_im_no_data)
    LinearLayout llNoData;
    @Bind(R.id.ic_query_list_shop_List)
    PullableListView listView;
    @Bind(R.id.refresh_listview_layout)
    PullToRefreshLayout refreshLayout;
    /**
     * Short company name used as the title's second line and sent to the inquiry screen. It is
     * filled in initTitle.
     */
    private String companyName = "";
    /**
     * Cached cart size used for the badge. The cart-list reply sets it, and a successful add
     * raises it by one so the badge changes before the next cart reply arrives.
     */
    private int count = 0;
    /**
     * Row index of the last add-to-cart request, or -1 until one is made. AddCarICQueryResult
     * reads it to mark that row.
     */
    public int addCarPosition = -1;
    /**
     * Rows shown by the adapter. They come from the intent's list extra and are then rebuilt by
     * CrmRefreshUtils.HanderSuccess.
     */
    private List<LookICItemList.ResultBean> queryListResult = new ArrayList<>();
    /**
     * Empty defaults so initData still runs when the intent carries no response or request extras.
     */
    private LookICItemList.Response response = new LookICItemList.Response();
    private LookICItemList.Request request = new LookICItemList.Request();
    /**
     * Zero means unset. In that case both initUI and initIntentData fall back to the logged-in
     * user's company ID.
     */
    private int companyId;
    /**
     * Search text sent with every pull-to-refresh and load-more request. It is taken from the
     * request extra and stays empty without one.
     */
    private String searchText = "";
    /**
     * Timestamp of the most recent list, cart or add request. Replies whose eventTag differs are
     * ignored.
     */
    private long eventTag = 0L;

    @Override
    protected Activity getActivity()
    {
        return this;
    }

    @Override
    protected int getLayout()
    {
        return R.layout.fragment_ic_query_shop_list;
    }

    @Override
    protected void initUI(Bundle savedInstanceState)
    {
        LogUtils.Solterel("ICQueryStoreListActivity 显示store列表");
        // Registering here and unregistering in onDestroy ties the @Subscribe methods to the
        // activity's lifetime; outside that window, no replies are delivered to them.
        EventBus.getDefault().register(this);
        if (getIntent().getExtras() != null)
        {
            initIntentData();
        }
        if (companyId == 0)
        {
            companyId = UserConfig.getInstance().getCompanyConfig().getCompanyID();
        }
        initTitle();
        initView();
        initSearchView();
        initData();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Reloads only the cart list, not the item rows. The badge is therefore refreshed whenever
        // a screen opened from here is closed.
        getListRequest();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initIntentData()
    {
        if (getIntent().getExtras().containsKey("bundle_company_id"))
        {
            companyId = getIntent().getExtras().getInt("bundle_company_id");
        }
        if (getIntent().getExtras().containsKey("bundle_data_list"))
        {
            // These casts are unchecked. An extra of the wrong type throws ClassCastException here
            // or later, when the list is read.
            queryListResult = (List<LookICItemList.ResultBean>) getIntent().getExtras().getSerializable("bundle_data_list");
        }
        if (getIntent().getExtras().containsKey("bundle_result_data"))
        {
            response = (LookICItemList.Response) getIntent().getExtras().getSerializable("bundle_result_data");
        }
        if (getIntent().getExtras().containsKey("bundle_request_data"))
        {
            request = (LookICItemList.Request) getIntent().getExtras().getSerializable("bundle_request_data");
            // Keeps the search text of the request that produced the passed list, so later page
            // loads continue the same search.
            searchText = request.SearchText;
        }
        if (companyId == 0)
        {
            companyId = UserConfig.getInstance().getCompanyConfig().getCompanyID();
        }
    }

    private void initTitle()
    {
        // The title is replaced only in the IC app; otherwise the layout's own title stays.
        if (ApplicationUtils.isICApp(ICQueryStoreListActivity.this))
        {
            titleView.setTitleStr(getString(R.string.ic_friend));
        }
        titleView.setRightImg(R.mipmap.ic_query_shop_top_gray);
        // If the database lookup throws, the second title falls back to the logged-in user's own
        // company short name, even when companyId came from the intent.
        try
        {
            companyName = DbUtils.query_Company_ShortName_By_CompanyID(companyId);
            titleView.setSecondTitleStr(companyName);
        } catch (Exception e)
        {
            companyName = UserConfig.getInstance().getCompanyConfig().getShortName();
            titleView.setSecondTitleStr(companyName);
        }
        // Tapping the right icon opens the cart screen, and tapping the left one closes this
        // activity. A tap on the title itself does nothing.
        titleView.setTitleListener(new CommonTitleView.OnTitleListener()
        {
            @Override
            public void clickTitle(boolean doubleClick)
            {

            }

            @Override
            public void clickRight(boolean secondClick)
            {
                carClick();
            }

            @Override
            public void clickLeft(boolean secondClick)
            {
                getActivity().finish();
            }
        });
    }

    private void initView()
    {
        // Starts with the list visible and the empty-state view hidden. Nothing in this class
        // shows llNoData again.
        llNoData.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        icQueryShopListAdapter = new StoreListAdapter(getActivity(), queryListResult);
        listView.setDivider(new ColorDrawable(ContextCompat.getColor(getActivity(), R.color.common_style_gray_divider)));
        // The divider height is in pixels, so its on-screen size depends on the device's density.
        listView.setDividerHeight(15);
        listView.setAdapter(icQueryShopListAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // Rows whose L equals 1 do not open the detail screen. Any other row passes the
                // row bean and companyId to StartUtils.Go with code 166.
                if (1 != queryListResult.get(position).L)
                {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bundle_content", queryListResult.get(position));
                    bundle.putInt("bundle_company_id", companyId);
                    StartUtils.Go(getActivity(), bundle, 166);
                }
            }
        });

        refreshLayout.setOnRefreshListener(new MyListener());
        // Enables both gestures. MyListener then decides for each gesture whether a fetch happens.
        listView.setIsCanLoad(true);
        listView.setIsCanRefresh(true);
    }

    private void initSearchView()
    {
        // The real search view stays hidden. Tapping the bar opens a separate search screen
        // instead.
        searchView.setVisibility(View.GONE);
        tvSearch.setText("请输入型号搜索");
        llSearchBar.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                searchClick();
            }
        });
    }

    protected void initData()
    {
        if (response != null)
        {
            queryListResult.clear();
            queryListResult = CrmRefreshUtils.HanderSuccess(response.TotalPage, response.CurrentPage, queryListResult, response.Result);
            icQueryShopListAdapter.update(queryListResult);
        }
    }

    private void searchClick()
    {
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_view_type", 0);
        // The search screen receives the logged-in user's company ID, not companyId.
        bundle.putInt("bundle_company_id", UserConfig.getInstance().getCompanyConfig().getCompanyID());
        StartUtils.Go(getActivity(), bundle, 165);
    }

    /**
     * Opens the inquiry form with the row bean, companyId and companyName. Rows whose L equals 1
     * are skipped, matching the grayed-out inquiry icon.
     */
    private void clickInquiry(int position)
    {
        LookICItemList.ResultBean resultBean = queryListResult.get(position);
        if (1 != resultBean.L)
        {
            Bundle bundle = new Bundle();
            bundle.putInt("bundle_company_id", companyId);
            bundle.putString("bundle_second_title", companyName);
            bundle.putBoolean("bundle_is_all", false);
            bundle.putSerializable("bundle_data_list", resultBean);
            bundle.putInt("bundle_window_type", 16);
            StartUtils.Go(getActivity(), bundle, 172);
        }
    }

    private void carClick()
    {
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_company_id", companyId);
        StartUtils.Go(getActivity(), 167);
    }

    /**
     * Example: a count of 0 or less makes the badge INVISIBLE, so it keeps its space; 5 shows "5";
     * 120 shows the time_more string instead of digits. When tvCarCount is null, nothing happens.
     */
    private void reFreshShopCar(int count)
    {
        if (tvCarCount != null)
        {
            if (count <= 0)
            {
                tvCarCount.setVisibility(View.INVISIBLE);
                return;
            } else
            {
                tvCarCount.setVisibility(View.VISIBLE);
                String countStr = String.valueOf(count);
                if (count < 10)
                {
                    tvCarCount.setBackground(getResources().getDrawable(R.drawable.tim_point1));
                } else
                {
                    tvCarCount.setBackground(getResources().getDrawable(R.drawable.tim_point1));
                    if (count > 99)
                    {
                        countStr = getResources().getString(R.string.time_more);
                    }
                }
                tvCarCount.setText(countStr);
            }
        }
    }

    /**
     * Copies the row's fields into an AddIcShopCar request and posts it. Before posting, it shows
     * a loading dialog, stores the row index and sets a new eventTag, so AddCarICQueryResult can
     * match the reply and mark the right row.
     */
    private void clickAddCar(int position)
    {
        LookICItemList.ResultBean resultBean = queryListResult.get(position);
        if (1 != resultBean.L)
        {
            DialogUtils.get().showLoadDialog(getActivity(), getString(R.string.ic_query_add_ing));
            addCarPosition = position;
            eventTag = DateFormatUtils.getTimeStamp();
            AddIcShopCar.Request request = new AddIcShopCar.Request();
            request.ItemCompanyID = resultBean.H;
            request.ItemID = resultBean.A;
            request.Status = resultBean.K;
            request.Model = resultBean.B;
            request.Brand = resultBean.C;
            request.Package = resultBean.D;
            request.Year = resultBean.E;
            request.Desc = resultBean.G;
            // ItemUserSign comes from the first element of J, and only when J is non-empty;
            // otherwise it is left unset.
            if (resultBean.J != null && resultBean.J.size() > 0)
            {
                request.ItemUserSign = resultBean.J.get(0).A;
            }
            request.Onhand = resultBean.F;
            NetIcqueryControl.POST_ADD_SHOPCAR(companyId, eventTag, request);
        }
    }

    private void clickShare(int position)
    {
        if (queryListResult.get(position).L == 1)
        {
            requestShare(queryListResult.get(position));
        } else
        {
            Bundle bundle = new Bundle();
            bundle.putInt("bundle_company_id", companyId);
            bundle.putInt("bundle_view_type", 2);
            bundle.putString("title", getString(R.string.ic_query_i_want_buy));
            bundle.putString("bundle_second_title", titleView.getSecondTitleStr());
            bundle.putSerializable("bundle_bean", queryListResult.get(position));
            StartUtils.Go(getActivity(), bundle, 176);
        }
    }

    private void requestShare(LookICItemList.ResultBean resultBean)
    {
        DialogUtils.get().showLoadDialog(getActivity(), getString(R.string.dialog_waitting));
        // No eventTag is set for this request, because resultShare does not compare tags.
        NetIcqueryControl.POST_SHARE_ADD(companyId, 0, 1, resultBean.A, new InquiryShare.Request(0, null));
    }

    /**
     * Handles every InquiryShare.Response posted while registered. It closes the dialog and, when
     * Result is present, opens the share sheet with Result's Url and Remark.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultShare(InquiryShare.Response Response)
    {
        DialogUtils.get().closeLoadDialog();
        LogUtils.Solterel("返回数据:\n", Response);
        if (Response.Result != null)
        {
            ShareUtils.GoUMengShareICQuery(Response.Result.Url, Response.Result.Remark, null, getActivity(), null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AddCarICQueryResult(AddIcShopCar.Response response)
    {
        DialogUtils.get().closeLoadDialog();
        if (eventTag == response.eventTag)
        {
            if (response.Code == 0)
            {
                if (-1 != addCarPosition)
                {
                    queryListResult.get(addCarPosition).isAdd = true;
                    icQueryShopListAdapter.update(queryListResult);
                }
                ++count;
                reFreshShopCar(count);
                getListRequest();
                ToastUtils.showToast(getActivity(), getString(R.string.ic_query_add_success));
            } else if (response.Code == 4302)
            {
                // item is already in the cart
                queryListResult.get(addCarPosition).isAdd = true;
                icQueryShopListAdapter.update(queryListResult);
            }
        }
    }

    /**
     * Each call replaces eventTag. A reply to any earlier list or add request is therefore ignored
     * after this.
     */
    private void getListRequest()
    {
        eventTag = DateFormatUtils.getTimeStamp();
        NetIcqueryControl.GET_IC_SHOPCAR_LIST(companyId, eventTag);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void GetIcCarICQueryResult(GetIcShopCarList.Response response)
    {
        if (eventTag == response.eventTag)
        {
            if (response.Code == 0)
            {
                if (response.Result != null)
                {
                    count = response.Result.size();
                    reFreshShopCar(response.Result.size());
                } else
                {
                    reFreshShopCar(0);
                }
            } else
            {
                reFreshShopCar(0);
            }
        }
    }

    /**
     * Marks each row as added when any cart entry's ItemID equals the row's A; all other rows are
     * cleared. The check costs rows × cart entries comparisons. The adapter is updated once at the
     * end.
     */
    public void refreshlist(List<GetIcShopCarList.IcShopCarListResultBean> carlist)
    {
        for (int i = 0; i < queryListResult.size(); i++)
        {
            queryListResult.get(i).isAdd = false;
            for (int k = 0; k < carlist.size(); k++)
            {
                if (carlist.get(k).ItemID == queryListResult.get(i).A)
                {
                    queryListResult.get(i).isAdd = true;
                }
            }
        }
        icQueryShopListAdapter.update(queryListResult);
    }

    /**
     * fag is a mode code passed on to CrmRefreshUtils.getDataFormServer, which returns the page to
     * fetch in items[0]. When that page is 0, no request is sent. msg is the search text put into
     * the LookICItemList request.
     */
    private void selectLoadData(int fag, String msg, boolean isShowDialog)
    {
        eventTag = DateFormatUtils.getTimeStamp();
        int[] items = CrmRefreshUtils.getDataFormServer(getActivity(), fag, 0, isShowDialog);
        int companyID = companyId;
        int currentPage = items[0];
        if (items[0] != 0)
        {
            NetIcqueryControl.POST_LOOKICITEMLIST(companyID, eventTag, new LookICItemList.Request(msg, currentPage, 0));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ICQueryResult(LookICItemList.Response response)
    {
        if (eventTag == response.eventTag)
        {
            if (response.Code == 0)
            {
                if (response.Result != null)
                {
                    queryListResult = CrmRefreshUtils.HanderSuccess(response.TotalPage, response.CurrentPage, queryListResult, response.Result);
                    icQueryShopListAdapter.update(queryListResult);
                    getListRequest();
                }
            } else
            {
                CrmRefreshUtils.HanderFail();
            }
        }
    }

    /**
     * An inner class, so its listeners can call the activity's click methods. Each of the three
     * listeners is shared by all rows and reads the row position from the tapped view's tag, which
     * setItemView sets.
     */
    public class StoreListAdapter extends CommonBaseAdapter<LookICItemList.ResultBean>
    {

        public StoreListAdapter(Context context, List<LookICItemList.ResultBean> dataList)
        {
            super(context, dataList);
        }

        View.OnClickListener inquiryClick = new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Relies on setItemView having stored an Integer position as the tag. A view
                // without a tag would throw here.
                int position = (int) v.getTag();
                clickInquiry(position);
            }
        };
        View.OnClickListener addCarClick = new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                int position = (int) v.getTag();
                clickAddCar(position);
            }
        };
        View.OnClickListener shareClick = new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                int position = (int) v.getTag();
                clickShare(position);
            }
        };

        @Override
        protected View setItemView(int position, View convertView, ViewGroup parent)
        {
            // Reuses convertView when possible. A new row is inflated only when there is nothing
            // to recycle, and its ViewHolder is stored as the view's tag for later reuse.
            LookICItemList.ResultBean childData = getItem(position);
            ViewHolder childHolder;
            if (convertView == null)
            {
                convertView = View.inflate(context, R.layout.item_ic_query_search_store_list, null);
                childHolder = new ViewHolder(convertView);
                convertView.setTag(childHolder);
            } else
            {
                childHolder = (ViewHolder) convertView.getTag();
            }
            // Recycled rows are reset here. Each optional field is set back to VISIBLE when its
            // value is present and set to GONE when it is empty.
            childHolder.tvType.setText(childData.B);
            if (!TextUtils.isEmpty(childData.C))
            {
                childHolder.tvBrand.setText(childData.C);
                childHolder.tvBrand.setVisibility(View.VISIBLE);
            } else
            {
                childHolder.tvBrand.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(childData.E))
            {
                childHolder.tvYear.setText(childData.E);
                childHolder.tvYear.setVisibility(View.VISIBLE);
            } else
            {
                childHolder.tvYear.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(childData.D))
            {
                childHolder.tvPackage.setText(childData.D);
                childHolder.tvPackage.setVisibility(View.VISIBLE);
            } else
            {
                childHolder.tvPackage.setVisibility(View.GONE);
            }
            // A value of 0 is shown as "0" directly. Any other value is turned into a string and
            // formatted by EditTextUtils.fmtMicrometer.
            childHolder.tvNumber.setText(childData.F == 0 ? "0" : EditTextUtils.fmtMicrometer(childData.F + ""));
            childHolder.tvCompany.setText(childData.I);
            if (!TextUtils.isEmpty(childData.G))
            {
                childHolder.tvDesc.setText(childData.G);
                childHolder.tvDesc.setVisibility(View.VISIBLE);
            } else
            {
                childHolder.tvDesc.setVisibility(View.GONE);
            }

            // 根据自己发布与否 刷新点击事件 以及 图片
            if (1 == childData.L)
            {
                childHolder.imgAddCar.setImageResource(R.mipmap.ic_query_shop_car_gray);
                childHolder.imgInquiry.setImageResource(R.mipmap.ic_query_instance_inquery_gray);
                childHolder.imgInquiry.setOnClickListener(null);
                childHolder.tvInquiry.setOnClickListener(null);
                childHolder.imgAddCar.setOnClickListener(null);
                childHolder.tvAddCar.setOnClickListener(null);
            } else
            {
                childHolder.imgAddCar.setImageResource(R.mipmap.ic_query_shop_car_blue);
                childHolder.imgInquiry.setImageResource(R.mipmap.ic_query_instance_inquery_blue);

                childHolder.imgInquiry.setTag(position);
                childHolder.tvInquiry.setTag(position);
                childHolder.imgInquiry.setOnClickListener(inquiryClick);
                childHolder.tvInquiry.setOnClickListener(inquiryClick);

                childHolder.imgAddCar.setTag(position);
                childHolder.tvAddCar.setTag(position);
                childHolder.imgAddCar.setOnClickListener(addCarClick);
                childHolder.tvAddCar.setOnClickListener(addCarClick);
            }
            // Sharing stays available whatever the value of L; clickShare picks the path.
            childHolder.imgShare.setTag(position);
            childHolder.tvShare.setTag(position);
            childHolder.imgShare.setOnClickListener(shareClick);
            childHolder.tvShare.setOnClickListener(shareClick);

            if (!TextUtils.isEmpty(childData.S))
            {
                childHolder.tvModelDesc.setText(childData.S);
                childHolder.tvModelDesc.setVisibility(View.VISIBLE);
            } else
            {
                childHolder.tvModelDesc.setVisibility(View.GONE);
            }
            // The R value is turned into a time description by DateFormatUtils.
            childHolder.tvTime.setText(DateFormatUtils.translateUTC_TimeDescription(childData.R));
            // The store description uses U when it is present. Otherwise it falls back to one of
            // two strings, chosen by whether L equals 1.
            if (!TextUtils.isEmpty(childData.U))
            {
                childHolder.tvStoreDesc.setText(childData.U);
            } else if (childData.L == 1)
            {
                childHolder.tvStoreDesc.setText(getString(R.string.ic_query_store_desc_myself));
            } else
            {
                childHolder.tvStoreDesc.setText(getString(R.string.ic_query_store_desc_other));
            }
            return convertView;
        }

        class ViewHolder
        {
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
            @Bind(R.id.item_ic_query_inquiry_model_tv_store_description)
            TextView tvStoreDesc;
            @Bind(R.id.item_ic_query_inquiry_model_tv_model_desc)
            TextView tvModelDesc;
            @Bind(R.id.item_ic_query_inquiry_model_tv_time)
            TextView tvTime;

            /**
             * llReceiver is hidden and tvStoreDesc shown once per inflated row. setItemView never
             * changes either of them, so recycled rows keep these states.
             */
            public ViewHolder(View view)
            {
                ButterKnife.bind(this, view);
                llReceiver.setVisibility(View.GONE);
                tvStoreDesc.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Each callback either starts a fetch for the current searchText or ends the gesture at once
     * with code 0. It stores the layout in CrmRefreshUtils before fetching, because the later
     * HanderSuccess and HanderFail calls take no layout argument.
     */
    class MyListener implements PullToRefreshLayout.OnRefreshListener
    {
        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout)
        {
            // When the isUpRefresh flag on CrmRefreshUtils is false, the pull-down ends without a
            // request.
            if (CrmRefreshUtils.isUpRefresh)
            {
                CrmRefreshUtils.setPullToRefreshLayout(pullToRefreshLayout);
                selectLoadData(-112, searchText, true);
            } else
            {
                pullToRefreshLayout.refreshFinish(0);
            }
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout)
        {
            // When isMoreLoad is false, load-more ends without a request.
            if (CrmRefreshUtils.isMoreLoad)
            {
                CrmRefreshUtils.setPullToRefreshLayout(pullToRefreshLayout);
                selectLoadData(-113, searchText, true);
            } else
            {
                pullToRefreshLayout.loadmoreFinish(0);
            }
        }
    }
}
