/*
 * Shows a paged list of customers or suppliers, chosen by the "id" intent extra, and lets the user
 * filter it by type, search it on the server, or narrow it locally while typing. Every server
 * request goes through PartnersListView.getShowData, and the response comes back to mHandler
 * tagged PULL_DOWN_REFRESH or PULL_UP_LOAD. showMasterDataPartners then merges the page into
 * dataPartnersItems and renders it. Rendering uses CrmClientAdapter, or ListBandDataAdapter when
 * findDynamicView found a ListBand layout in the local form tables. Local typed filtering runs on
 * a pool thread and hands its result to SerachHandler, so list state is only changed on the main
 * thread. The filter type chosen from the title popup is saved to IniFile after the next load and
 * restored in onCreate.
 */
package com.selrador.mobile.activity.contact;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selrador.mobile.R;
import com.selrador.mobile.activity.HeadActivity;
import com.selrador.mobile.adapter.CrmClientAdapter;
import com.selrador.mobile.bean.others.MasterDataPartners;
import com.selrador.mobile.bean.others.MasterDataPartnersItems;
import com.selrador.mobile.data.Company;
import com.selrador.mobile.constants.Constants;
import com.selrador.mobile.db.table.T_OMFL;
import com.selrador.mobile.db.table.T_OMFL1;
import com.selrador.mobile.db.utils.DbUtils;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.manager.AnimationManagers;
import com.selrador.mobile.oadesign.activity.OADesignCreateOrDetailActivity;
import com.selrador.mobile.oadesign.adapter.ListBandDataAdapter;
import com.selrador.mobile.oadesign.bean.Container;
import com.selrador.mobile.oadesign.bean.FormView;
import com.selrador.mobile.oadesign.bean.ListBand;
import com.selrador.mobile.oadesign.bean.TableControlBand;
import com.selrador.mobile.oadesign.bean.TablePageBand;
import com.selrador.mobile.data.IniFile;
import com.selrador.mobile.utils.ThreadPoolUtil;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.utils.ViewTool;
import com.selrador.mobile.widget.PopMenu;
import com.selrador.mobile.widget.spdwidget.PartnersListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

import org.json.JSONException;
import org.json.JSONObject;

public class CRMClientActivity extends HeadActivity
{
    /**
     * These two codes are both the message "what" values that mHandler expects from getShowData
     * and the values of mode; SerachHandler also reuses PULL_UP_LOAD as the code for local filter
     * results.
     */
    private static final int PULL_DOWN_REFRESH = 1;
    private static final int PULL_UP_LOAD = 2;
    /**
     * Set by mHandler just before showMasterDataPartners runs, and read there: refresh replaces
     * the accumulated list and scrolls to the top, while load appends and scrolls to the last row.
     */
    private int mode = PULL_DOWN_REFRESH;
    /**
     * IniFile keys for the saved filter type and its title. They are written only from mHandler
     * while tempFilter is non-null, and read back in onCreate, where the type defaults to "5".
     */
    public static final String CRM_FILTER_TYPE = "crm_filter_type";

    public static final String CRM_FILTER_TITLE = "crm_filter_title";

    public static final String CRM_FILTER = Constants.SP_FILE + "_crm_filter";

    /**
     * Set to this in onCreate, and used as the Context for adapters, menus, toasts and navigation
     * from the anonymous listeners.
     */
    public CRMClientActivity mContext = null;

    protected static final String TAG = "CRMClientActivity";

    private PullToRefreshLayout refreshLayout;

    private PullableListView listView;

    private CrmClientAdapter adapter;

    private PopMenu orderTypePopMenu;

    public List<String> orderTypeItems = new ArrayList<String>();

    private View target;

    private AnimationManagers animationManagers;

    private TextView textViewTitle;

    private String[] cArray;

    private String[] sArray;

    // 筛选参数 ， 客户or供应商 ，默认客户
    private String cardType = "C";

    /**
     * Read from the "id" extra. 14 selects customers and 15 selects suppliers. Any other value
     * leaves the default card type "C", an empty filter menu and no title.
     */
    private int id;

    // 筛选参数 ， 过滤类别 ， 默认 5 全部
    private String dataType;

    /**
     * Passed to UtilTool.openCommonInformation when a row is tapped: 3 in the customer case, 4 in
     * the supplier case.
     */
    private int commonInformationType = 3;

    /**
     * Accumulates every loaded page. It is the list CrmClientAdapter was built on, and
     * searchByEditText filters a copy of it. It is cleared and refilled only on the main thread.
     */
    private List<MasterDataPartnersItems> dataPartnersItems = new ArrayList<MasterDataPartnersItems>();

    // 搜索后要返回搜索前界面，所以需要一个缓存变量
    private List<MasterDataPartnersItems> deleteList = new ArrayList<MasterDataPartnersItems>();

    /**
     * Text of the last server search. onLoadMore sends it again while isSearch is true, so later
     * pages stay filtered.
     */
    private String condition;

    /**
     * Set to 1 in onCreate and not advanced here. Paging in onLoadMore uses the page number
     * carried by the last response instead.
     */
    private int currentPage;

    private String title;

    private EditText searchEditText;

    private ImageView delete;

    private Button search_btn;

    private AdapterView.OnItemClickListener orderTypePopmenuItemClickListener;

    private RelativeLayout rl_immediate_subordinate;

    private TextView subordinate;

    /**
     * Set when the search button is pressed with text, cleared by the delete icon. While it is
     * true, showMasterDataPartners shows only the latest page, held in deleteList.
     */
    private boolean isSearch;

    /**
     * The ListBand found by findDynamicView. When it is non-null, every rendering path goes
     * through showWithDynamicList, and row taps are resolved from jsonObjects instead of the
     * adapter.
     */
    private ListBand dynamicUI;

    /**
     * Pending filter choice from the popup menu, saved to IniFile by mHandler after a load. It is
     * not reset afterwards, so every later load saves the same values again.
     */
    private String tempFilter;

    private String tempTitle;

    private FormView formView;

    /**
     * Created in findDynamicView and rebuilt in place by showWithDynamicList. It holds one object
     * per visible dynamic row, in row order.
     */
    public List<JSONObject> jsonObjects;

    private ListBandDataAdapter dymicAdapter;

    /**
     * Posts the delayed local search from afterTextChanged. Each non-empty edit posts its own run.
     */
    private Handler delayedHandler = new Handler();

    /**
     * Receives local filter results from the pool thread on the main thread.
     */
    private Handler serachHandler = new SerachHandler();

    /**
     * Main-thread receiver for getShowData responses. arg1 is handed unchanged to ViewTool to
     * finish the pull animation, and obj is cast to MasterDataPartners.
     */
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler(new Handler.Callback()
    {
        @Override
        public boolean handleMessage(Message msg)
        {
            try
            {
                switch (msg.what)
                {
                case PULL_DOWN_REFRESH:
                {
                    // 下拉刷新
                    ViewTool.refreshEnd(refreshLayout, msg.arg1);
                    // mode must be set before showMasterDataPartners, which reads it to decide
                    // between replacing the list and appending to it.
                    mode = PULL_DOWN_REFRESH;
                    if (msg != null)
                    {
                        MasterDataPartners masterDataPartners = (MasterDataPartners) msg.obj;
                        showMasterDataPartners(masterDataPartners);
                        // A filter picked from the popup is saved only here, after its request has
                        // returned, so a choice whose load never arrives is not restored on the
                        // next start.
                        if (tempFilter != null)
                        {
                            IniFile.putString(CRM_FILTER_TYPE, tempFilter).commit();
                            IniFile.putString(CRM_FILTER_TITLE, tempTitle).commit();
                        }
                    }
                    break;
                }
                case PULL_UP_LOAD:
                {
                    ViewTool.loadMoreEnd(refreshLayout, msg.arg1);
                    // Marks the result as an appended page, so showMasterDataPartners adds it
                    // after the existing rows rather than replacing them.
                    mode = PULL_UP_LOAD;
                    if (msg != null)
                    {
                        MasterDataPartners masterDataPartners = (MasterDataPartners) msg.obj;
                        showMasterDataPartners(masterDataPartners);
                        if (tempFilter != null)
                        {
                            IniFile.putString(CRM_FILTER_TYPE, tempFilter).commit();
                            IniFile.putString(CRM_FILTER_TITLE, tempTitle).commit();
                        }

                    }
                    break;
                }
                }
            }
            catch (Exception e)
            {
                // Any failure, including a bad cast of obj or an error raised while rendering, is
                // only logged; the message still counts as handled.
                e.printStackTrace();
            }

            return true;
        }
    });

    /**
     * Builds the screen in a fixed order: layout, then views and menu in init, then the dynamic
     * layout lookup, then the restored filter, and finally the first page request. If there are no
     * extras, getExtras returns null, and the exception from getInt is caught and logged below,
     * leaving the screen partly set up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        try
        {
            mContext = this;
            View view = doHeadView(mContext, R.layout.crm_contacts_activity);
            setContentView(view);
            Bundle bundle = getIntent().getExtras();
            id = bundle.getInt("id");
            // Both views are inherited from HeadActivity: the confirm button is hidden, and the
            // arrow that marks the title as a dropdown is shown.
            UtilTool.hideView(buttonConfirm);
            UtilTool.showView(iv_down_arrows);
            animationManagers = new AnimationManagers();
            // Both arrays must be loaded before init, which indexes them for the default title and
            // copies one of them into the filter menu.
            cArray = UtilTool.getStringArrValue(mContext, R.array.c_arr);
            sArray = UtilTool.getStringArrValue(mContext, R.array.s_arr);
            // init has to come first, because findDynamicView attaches its adapter to the listView
            // that init looks up.
            init(view);
            findDynamicView();
            textViewTitle.setText(title);
            currentPage = 1;
            // The saved type overrides the default chosen in init. The saved title, if one exists,
            // replaces the title text as well.
            dataType = IniFile.getString(CRM_FILTER_TYPE, "5");
            if (!IniFile.getString(CRM_FILTER_TITLE, "").equals(""))
            {
                textViewTitle.setText(IniFile.getString(CRM_FILTER_TITLE, ""));
            }
            switch (dataType)
            {
            case "2":
                break;

            default:
                break;
            }

            // First request: page 1 with an empty search condition and the restored type. Its
            // result reaches mHandler as a refresh.
            PartnersListView.getShowData(mHandler, PULL_DOWN_REFRESH, dataType, "", 0, currentPage, 0,
                cardType, ReqParam.master_data_Partners);
            ClickListtenerSearchAPI();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    /**
     * Looks up the views, configures the screen for customers or suppliers according to id, and
     * builds the title dropdown whose choice triggers a new first-page request.
     */
    private void init(View view)
    {
        // Built over the shared dataPartnersItems list, so in-place changes appear after
        // notifyDataSetChanged. It is attached to listView later, in showMasterDataPartners.
        adapter = new CrmClientAdapter(mContext, dataPartnersItems, false);
        textViewTitle = super.textViewTitle;
        target = iv_down_arrows;
        delete = (ImageView) findViewById(R.id.delete);
        search_btn = (Button) findViewById(R.id.search_btn);
        searchEditText = (EditText) view.findViewById(R.id.searchEditText);
        refreshLayout = (PullToRefreshLayout) view.findViewById(R.id.refresh_view);
        listView = (PullableListView) view.findViewById(R.id.content_view);
        rl_immediate_subordinate = (RelativeLayout) view.findViewById(R.id.rl_immediate_subordinate);
        subordinate = (TextView) view.findViewById(R.id.subordinate);
        Company company = Company.getInstance();
        switch (id)
        {
        case 14:
            // The create button is shown only if the company singleton allows adding this kind of
            // partner.
            if (company.CanAddCustome == 1)
            {
                UtilTool.showView(buttonCreate);
            }
            commonInformationType = 3;
            // Element 4 matches the default type "5": the menu handler adds one to the row index,
            // so row 4 requests type "5".
            title = cArray[4];
            subordinate.setText(UtilTool.getStringValue(mContext, R.string.all_the_customers_subordinates));
            cardType = "C";
            // The menu rows are exactly the array entries, in order, so row i always means
            // dataType i+1.
            orderTypeItems.addAll(Arrays.asList(cArray));
            break;
        case 15:
            if (company.CanAddSupplier == 1)
            {
                UtilTool.showView(buttonCreate);
            }
            commonInformationType = 4;
            title = sArray[4];
            subordinate.setText(UtilTool.getStringValue(mContext, R.string.of_all_suppliers));
            cardType = "S";
            orderTypeItems.addAll(Arrays.asList(sArray));
            break;

        default:
            break;
        }
        orderTypePopmenuItemClickListener = new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                try
                {
                    orderTypePopMenu.dismiss();

                    textViewTitle.setText(orderTypeItems.get(position));
                    tempTitle = orderTypeItems.get(position);
                    // The old rows are cleared and redrawn right away, so the previous filter's
                    // data is not shown while the new request is in flight.
                    dataPartnersItems.clear();
                    if (dynamicUI != null)
                    {
                        dymicAdapter.notifyDataSetChanged();
                    }
                    else
                    {
                        adapter.notifyDataSetChanged();
                    }
                    // Converts the row index to a 1-based type; for example, tapping the fourth
                    // row (position 3) requests type "4". The empty case 1 falls through, so every
                    // row takes the default path.
                    switch (++position)
                    {
                    case 1:
                    {
                    }
                    default:
                        dataType = String.valueOf(position);
                        tempFilter = dataType;
                        // A local variable that shadows the field, so each filter change starts
                        // again from page 1.
                        int currentPage = 1;
                        PartnersListView.getShowData(mHandler, PULL_DOWN_REFRESH, dataType, "", 0, currentPage, 0,
                            cardType,  ReqParam.master_data_Partners);
                        break;
                    }

                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        };
        orderTypePopMenu = new PopMenu(mContext, orderTypeItems);
        orderTypePopMenu.setOnItemClickListener(orderTypePopmenuItemClickListener);
        // Reverses the arrow animation that the title click starts, however the popup was closed.
        orderTypePopMenu.setOnDismissListener(new PopupWindow.OnDismissListener()
        {
            @Override
            public void onDismiss()
            {
                animationManagers.reverse();
            }
        });
        textViewTitle.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                orderTypePopMenu.showAsDropDown(v);
                animationManagers.start(target);

            }
        });

    }

    /**
     * Looks for a configured list layout. It finds the form by id, reads its
     * NavigationListViewName, loads that view's definition and parses it into a FormView. If any
     * step finds nothing, dynamicUI stays null and the plain adapter is used.
     */
    private void findDynamicView()
    {
        jsonObjects = new ArrayList<JSONObject>();
        // Uses the same id-to-form mapping as doCreate, including the alternate ids when the
        // company's isSbo flag is 1.
        String formId = "21400";
        switch (id)
        {
        case 14:
            formId = "21400";
            if (Company.getInstance().isSbo == 1)
            {
                formId = "21001";
            }
            break;
        case 15:
            formId = "21401";
            if (Company.getInstance().isSbo == 1)
            {
                formId = "21005";
            }
            break;
        }
        T_OMFL data = DbUtils.queryT_OMFL_GetCode(String.valueOf(formId), 1);
        if (data != null)
        {
            // Created whenever the form row exists, even if no ListBand is found later.
            dymicAdapter = new ListBandDataAdapter(this);
            try
            {
                // A missing NavigationListViewName key throws JSONException, which is caught below
                // and leaves dynamicUI null.
                JSONObject jsonObject = new JSONObject(data.EntityData);
                T_OMFL1 entity = DbUtils.queryT_OMFL_GetNavigationListViewName(jsonObject
                    .getString("NavigationListViewName"));
                if (entity != null)
                {
                    String dynamicStr = entity.EntityData;
                    if (!TextUtils.isEmpty(dynamicStr))
                    {
                        formView = ViewTool.parseFormViewByJson(dynamicStr);
                        if (formView != null)
                        {
                            List<Container> items = formView.getItems();
                            if (items != null && items.size() > 0)
                            {
                                // Only the first container is examined. Inside tab structures,
                                // only the first page and its first item are used.
                                Container container = items.get(0);
                                // 0: list band, 3: tab control, 4: tab page
                                switch (container.BandType)
                                {
                                case 0:
                                    dynamicUI = (ListBand) container;
                                    break;
                                case 3:
                                {
                                    TableControlBand tabControl = (TableControlBand) container;
                                    if (tabControl.getPages() != null && tabControl.getPages().size() > 0)
                                    {
                                        TablePageBand tabPageBand = tabControl.getPages().get(0);
                                        if (tabPageBand.getItems() != null && tabPageBand.getItems().size() > 0)
                                        {
                                            dynamicUI = (ListBand) tabPageBand.getItems().get(0);
                                        }
                                    }
                                    break;
                                }
                                case 4:
                                {
                                    TablePageBand tabPageBand = (TablePageBand) container;
                                    if (tabPageBand.getItems() != null && tabPageBand.getItems().size() > 0)
                                    {
                                        dynamicUI = (ListBand) tabPageBand.getItems().get(0);
                                    }
                                    break;
                                }
                                }
                            }
                        }
                        // The dynamic adapter replaces any list adapter only when a ListBand was
                        // actually found.
                        if (dynamicUI != null)
                        {
                            listView.setAdapter(dymicAdapter);
                        }
                    }
                }
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }

        }

    }


    /**
     * Wires the clear icon, the search button and the text watcher. It needs init to have run
     * first, so the views it uses exist.
     */
    public void ClickListtenerSearchAPI()
    {
        delete.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // 清空文本内容
                if (isSearch)
                {
                    // Only a completed server search needs undoing, so the unfiltered page 1 is
                    // requested again. It arrives later through mHandler as a refresh.
                    PartnersListView.getShowData(mHandler, PULL_DOWN_REFRESH, dataType, "", 0, 1, 0, cardType,
                        ReqParam.master_data_Partners);
                }
                isSearch = false;
                delete.setVisibility(View.GONE);
                // Clearing the text also fires the TextWatcher, which hides the icon and schedules
                // nothing, because the text is empty.
                searchEditText.setText("");

                if (dynamicUI != null)
                {
                    // Shows what dataPartnersItems holds at this moment. The reload requested
                    // above replaces it when its response arrives.
                    showWithDynamicList(dataPartnersItems);
                }
                else
                {
                    adapter.setList(dataPartnersItems);
                    adapter.notifyDataSetChanged();
                }
            }
        });

        search_btn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                condition = searchEditText.getText().toString();
                // Empty input sends no request; it only hides the keyboard and shows a hint.
                if (TextUtils.isEmpty(condition))
                {
                    UtilTool.hideSoftInput(searchEditText, mContext);
                    UtilTool.toastShow(mContext, getString(R.string.please_insert_search_text));
                }
                else
                {
                    // isSearch must be set before the request, so that showMasterDataPartners
                    // renders the response through the search branch.
                    isSearch = true;
                    dataPartnersItems.clear();
                    if (dataPartnersItems != null && !dataPartnersItems.isEmpty())
                    {
                        if (dynamicUI != null)
                        {
                            showWithDynamicList(dataPartnersItems);
                        }
                        else
                        {
                            adapter.setList(dataPartnersItems);
                            adapter.notifyDataSetChanged();
                        }
                    }
                    try
                    {
                        // The condition goes to the server with the page field, which onCreate set
                        // to 1.
                        PartnersListView.getShowData(mHandler, PULL_DOWN_REFRESH, dataType, condition, 0, currentPage,
                            0, cardType, ReqParam.master_data_Partners);
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    UtilTool.hideSoftInput(searchEditText, mContext);
                }
            }
        });

        // 设置搜索图片是否显示
        searchEditText.addTextChangedListener(new TextWatcher()
        {

            // Keeps the clear icon visible exactly while the field has text.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                if (!TextUtils.isEmpty(s))
                {
                    delete.setVisibility(View.VISIBLE);
                }
                else
                {
                    delete.setVisibility(View.GONE);
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int arg3)
            {

            }

            @Override
            public void afterTextChanged(final Editable s)
            {
                final String search = s.toString();

                // Each non-empty edit schedules a local filter of the text as it was at that edit,
                // run one second later. Earlier posts are not removed.
                if (delayedHandler != null && s.length() > 0)
                {
                    delayedHandler.postDelayed(new Runnable()
                    {
                        public void run()
                        {
                            searchByEditText(search);
                        }
                    }, 1_000);
                }
            }
        });

    }

    /**
     * Filters the loaded rows locally, without a server call. If nothing is loaded yet, it does
     * nothing.
     */
    private void searchByEditText(String search)
    {
        if (dataPartnersItems != null && !dataPartnersItems.isEmpty())
        {

            // Matching runs on a pool thread over a copy taken here, since the main thread clears
            // and refills dataPartnersItems, and the result is handed back through serachHandler
            // so the adapter is only touched on the main thread.
            final List<MasterDataPartnersItems> snapshot = new ArrayList<MasterDataPartnersItems>(dataPartnersItems);
            ThreadPoolUtil.getInstance().execute(new Runnable()
            {

                @SuppressLint("DefaultLocale")
                @Override
                public void run()
                {
                    List<MasterDataPartnersItems> temp = new ArrayList<MasterDataPartnersItems>();
                    for (MasterDataPartnersItems s : snapshot)
                    {
                        String name = s.getUserName();
                        String groupName = s.getGroupName();
                        String cardName = s.getCardName();

                        // A null name, group or card name is treated as empty, so the other
                        // fields can still match.
                        try
                        {
                            name = name == null ? "" : name.toLowerCase();
                            groupName = groupName == null ? "" : groupName.toLowerCase();
                            cardName = cardName == null ? "" : cardName.toLowerCase();
                            String s1;
                            if (search == null)
                            {
                                s1 = search;
                            }
                            else
                            {
                                s1 = search.toLowerCase();
                            }
                            // A case-insensitive substring match against any of the three fields;
                            // for example, "AB" matches a card name of "Lab Co".
                            if (name.contains(s1) || groupName.contains(s1) || cardName.contains(s1))
                            {
                                temp.add(s);
                            }
                        }
                        catch (Exception e)
                        {
                            // An item whose comparison throws is logged and left out of the
                            // result.
                            e.printStackTrace();
                        }

                    }

                    if (serachHandler != null)
                    {
                        Message msg = serachHandler.obtainMessage();
                        msg.what = PULL_UP_LOAD;
                        // When nothing matches, the full list is sent back instead, so a search
                        // such as "zzz" shows all loaded rows rather than an empty list.
                        if (temp.size() == 0)
                        {
                            msg.obj = dataPartnersItems;
                        }
                        else
                        {
                            msg.obj = temp;
                        }
                        serachHandler.sendMessage(msg);
                    }

                }
            });

        }
    }

    /**
     * Applies local filter results on the main thread, using the same dynamic-or-plain choice as
     * the other rendering paths.
     */
    @SuppressLint("HandlerLeak")
    private final class SerachHandler extends Handler
    {
        @SuppressLint("HandlerLeak")
        @Override
        public void handleMessage(Message msg)
        {
            if (msg != null)
            {
                try
                {
                    switch (msg.what)
                    {
                    // Applied to the dynamic layout when active, and to the plain adapter
                    // otherwise; an empty or null list leaves the current rows as they are.
                    case PULL_UP_LOAD:
                        List<MasterDataPartnersItems> dataTemp = (List<MasterDataPartnersItems>) msg.obj;
                        if (dataTemp != null && !dataTemp.isEmpty())
                        {
                            if (dynamicUI != null)
                            {
                                showWithDynamicList(dataTemp);
                            }
                            else
                            {
                                adapter.setList(dataTemp);
                                adapter.notifyDataSetChanged();
                            }
                        }
                        break;
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            // The message is still passed on to the base Handler after it is handled here.
            super.handleMessage(msg);
        }
    }

    // android主线程 操作更新UI
    private void showMasterDataPartners(MasterDataPartners masterDataPartners)
    {
        // A null response changes nothing, and in that case the refresh and row-click listeners
        // below are not installed either.
        if (masterDataPartners != null)
        {
            List<MasterDataPartnersItems> list = masterDataPartners.getItems();
            masterDataPartners.getCurrentPage();
            masterDataPartners.getTotalPage();
            if (mode == PULL_DOWN_REFRESH)
            {
                dataPartnersItems.clear();
                // A null item list makes addAll throw. mHandler catches and logs that.
                dataPartnersItems.addAll(list);
            }
            else if (mode == PULL_UP_LOAD)
            {
                dataPartnersItems.addAll(list);
                // An empty appended page means there is nothing left to load; for example, asking
                // for page 3 of a two-page result shows the finished toast.
                if (list == null || list.size() == 0)
                {
                    Toast.makeText(this, getString(R.string.load_all_finish), Toast.LENGTH_SHORT).show();
                }
            }
            // deleteList always holds only the most recent page, which is what the search branch
            // displays.
            if (deleteList != null)
            {
                deleteList.clear();
            }
            deleteList.addAll(list);
            if (!isSearch)
            {
                if (dynamicUI != null)
                {
                    showWithDynamicList(dataPartnersItems);
                }
                else
                {
                    // Attaches the plain adapter on each load. setList points it at the
                    // accumulated list before the redraw.
                    if (adapter == null)
                    {
                        adapter = new CrmClientAdapter(mContext, dataPartnersItems, false);
                        listView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }
                    else
                    {
                        adapter.setList(dataPartnersItems);
                        listView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }
                    // After a refresh the list returns to the top. After loading more, it scrolls
                    // to the last row, so the new rows are in view.
                    if (mode == PULL_DOWN_REFRESH)
                    {
                        listView.setSelection(0);
                    }
                    else if (mode == PULL_UP_LOAD)
                    {
                        listView.setSelection(listView.getCount() - 1);
                    }
                }
            }
            else
            {
                // While searching, only the newest response page is shown, not the accumulated
                // list.
                if (dynamicUI != null)
                {
                    showWithDynamicList(deleteList);
                }
                else if (adapter == null)
                {
                    adapter = new CrmClientAdapter(mContext, deleteList, false);
                    listView.setAdapter(adapter);
                }
                else
                {
                    adapter.setList(deleteList);
                    adapter.notifyDataSetChanged();
                }
            }

            // Listeners are installed again after every successful load, each time replacing the
            // previous ones, so pulling has no effect until a first response arrives.
            refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener()
            {

                @Override
                public void onRefresh(PullToRefreshLayout pullToRefreshLayout)
                {
                    // 下拉刷新操作
                    PartnersListView.getShowData(mHandler, PULL_DOWN_REFRESH, dataType, "", 0, 1, 0, cardType,
                        ReqParam.master_data_Partners);
                }

                @Override
                public void onLoadMore(PullToRefreshLayout pullToRefreshLayout)
                {
                    // 加载操作
                    int currentPage = masterDataPartners.getCurrentPage();
                    currentPage++;
                    String.valueOf(currentPage);
                    // A server search stays in effect for later pages, so they match the search.
                    PartnersListView.getShowData(mHandler, PULL_UP_LOAD, dataType, isSearch ? condition : "", 0,
                        currentPage, 0, cardType, ReqParam.master_data_Partners);
                }

            });

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
            {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id)
                {
                    MasterDataPartnersItems t;
                    if (dynamicUI == null)
                    {
                        t = (MasterDataPartnersItems) listView.getItemAtPosition(position);
                    }
                    else
                    {
                        // Depends on jsonObjects matching the displayed rows position for
                        // position. The stored JSON is turned back into a bean with Gson.
                        JSONObject jsonObject = jsonObjects.get(position);
                        String jsonStr = jsonObject.toString();
                        t = UtilTool.getGsonInstance().fromJson(jsonStr, MasterDataPartnersItems.class);
                    }
                    if (t != null)
                    {
                        // Opens the detail screen for this partner, using the customer or supplier
                        // information type chosen in init.
                        UtilTool.openCommonInformation(mContext, commonInformationType, -1, null, t);
                    }

                }
            });
            // Loading more is enabled only after the first response has been shown.
            listView.setIsCanLoad(true);
        }

    }

    /**
     * Rebuilds jsonObjects in place from the given beans by serializing each one with Gson and
     * parsing the result into a JSONObject. A bean whose JSON fails to parse becomes an empty
     * object, so positions stay aligned with the rows. Only call this when dynamicUI is non-null:
     * that guarantees findDynamicView has created both jsonObjects and dymicAdapter.
     */
    public void showWithDynamicList(List<MasterDataPartnersItems> dataPartnersItems)
    {
        jsonObjects.clear();
        for (int i = 0; i < dataPartnersItems.size(); i++)
        {
            JSONObject object = new JSONObject();
            try
            {
                object = new JSONObject(UtilTool.getGsonInstance().toJson(dataPartnersItems.get(i)));
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
            jsonObjects.add(object);
        }
        // The layout is applied again each time, together with the new row data, before the
        // redraw.
        dymicAdapter.setViewData(dynamicUI);
        dymicAdapter.setJsonObjects(jsonObjects);
        dymicAdapter.notifyDataSetChanged();
    }
    /**
     * Opens the form-based create screen for the current partner kind, using the same form id
     * mapping as findDynamicView. Ids other than 14 and 15 fall back to the first form and to
     * client kind 1.
     */
    @Override
    public void doCreate(View view)
    {
        String formId = "21400";
        // 1: client, 2: supplier
        int clientOrSupplier = 1;
        switch (id)
        {
            case 14:
                formId = "21400";
                if(Company.getInstance().isSbo == 1)
                {
                    formId = "21001";
                }
                break;
            case 15:
                clientOrSupplier = 2;
                formId = "21401";
                if(Company.getInstance().isSbo == 1)
                {
                    formId = "21005";
                }
                break;
        }
        Intent intent = new Intent(this,OADesignCreateOrDetailActivity.class);
        intent.putExtra("form_id",String.valueOf(formId));
        intent.putExtra("clientOrSupplier",clientOrSupplier);
        // Started for a result, so onActivityResult can reload the list when the create screen
        // closes.
        startActivityForResult(intent, 1);
    }

    /**
     * Opens SubordinateActivity with id 16 in its extras.
     */
    public void doImmediateSubordinate(View view)
    {
        Bundle bundle = new Bundle();
        bundle.putInt("id", 16);
        UtilTool.startActivity(mContext, SubordinateActivity.class, bundle);
    }

    /**
     * When the returned Intent is null, as happens when a finished activity set no result data,
     * the first page is requested again as a refresh. Otherwise only the base handling runs.
     */
    @Override
    protected void onActivityResult(int arg0, int arg1, Intent arg2)
    {
        if (arg2 == null)
        {
            PartnersListView.getShowData(mHandler, PULL_DOWN_REFRESH, dataType, "", 0, currentPage, 0, cardType,
                ReqParam.master_data_Partners);
        }
        else
        {
            super.onActivityResult(arg0, arg1, arg2);
        }
    }

}
