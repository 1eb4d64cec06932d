/*
 * Shows a server-fetched list of client or supplier partner records, with a dropdown menu that
 * picks the data scope, a pull-to-refresh list and a search box. onCreate reads the style from the
 * intent and builds the views, then getData posts a MasterPostParam as JSON through HttpClient,
 * and myHandler routes the reply to either the main list or the search list depending on isSearch.
 * Typing filters the already loaded items locally, while the search button asks the server. The
 * create button opens a form activity with the style as request code, so returning from it reloads
 * the list.
 */
package com.selrador.mobile.activity.contact;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.selrador.mobile.R;
import com.selrador.mobile.activity.BaseActivity;
import com.selrador.mobile.adapter.CrmClientAdapter2;
import com.selrador.mobile.bean.others.MasterDataPartners;
import com.selrador.mobile.bean.others.MasterDataPartnersItems;
import com.selrador.mobile.bean.others.MasterPostParam;
import com.selrador.mobile.data.Company;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.manager.AnimationManagers;
import com.selrador.mobile.oadesign.activity.OADesignCreateOrDetailActivity;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.utils.ViewTool;
import com.selrador.mobile.widget.PopMenu;
import com.selrador.mobile.widget.ProgressDialog;
import com.selrador.mobile.widget.clearedit.ClearEditSearchView;
import com.selrador.mobile.widget.spdwidget.SpdTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

public class CRMClientActivity2 extends BaseActivity {

    public static final String KEY_STYLE = "STYLE";

    public static final int STYLE_CLIENT = 0;

    public static final int STYLE_PROVIDER = 1;

    public static final int STYLE_PROJECT = 2;

    /**
     * Read from the intent in getBundle; it picks the card type, the menu labels, the adapter
     * style and the create form.
     */
    private int mStyle;

    private SpdTextView txtTitle;

    private PopMenu popMenu;

    private AnimationManagers animationManagers;

    /**
     * The adapter holds this same list instance, so it is cleared and refilled in place rather
     * than reassigned, followed by notifyDataSetChanged.
     */
    private List<MasterDataPartnersItems> partnersItemses;
    private CrmClientAdapter2 adapter;


    private PullToRefreshLayout mRefreshLayout;
    private PullableListView listView;

    private ClearEditSearchView searchview;
    private ListView searchlist;
    /**
     * Shared with searchAdapter the same way; it is filled both by the local filter and by server
     * search replies.
     */
    private List<MasterDataPartnersItems> searchData;
    private CrmClientAdapter2 searchAdapter;


    private List<String> orderTypeItems;
    private AdapterView.OnItemClickListener popmenuItemClickListener;

    private ImageView imgArrow;

    /**
     * Menu labels whose positions 0 to 4 map to data types 1 to 5 in the popup click listener.
     */
    private String[] strsClient = {"我创建的客户", "我直接下属的客户", "共享给我的客户", "我关注的客户", "所有"};
    private String[] strsProvider = {"我创建的供应商", "我直接下属的供应商", "共享给我的供应商", "我关注的供应商", "所有"};


    /**
     * 数据类型(1.我的数据 2.我直属员工的数据 3.共享给我的数据 4.我关注的客户 5.所有客户)
     */
    private int mDataType = 5;

    /**
     * 搜索条件
     */
    private String mSearchText = "";

    /**
     * 页面大小Integer
     */
    private int mPageSize = 500;

    /**
     * 当前页码Integer
     */
    private int mCurrentPage = 1;

    /**
     * 排序类型Integer
     */
    private int mOrderByType = 0;

    /**
     * 卡类型(C:客户 S:供应商)
     */
    private String mCardType = "C";

    /**
     * Set only by the search button and cleared on the next reply, so that reply goes to the
     * search list instead of the main list.
     */
    private boolean isSearch;

    /**
     * Every reply closes the progress dialog; only what 0, the code passed by getData, is handled,
     * and arg1 is passed on to end the refresh animation.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            ProgressDialog.close();
            switch (msg.what) {
                case 0:
                    ViewTool.refreshEnd(mRefreshLayout, msg.arg1);
                    if(isSearch){
                        isSearch = false;
                        ParseSearchData((MasterDataPartners) msg.obj);
                    }else{
                        ParseContacts((MasterDataPartners) msg.obj);
                    }
                    break;
            }
        }

    };

    /**
     * Replaces the search results with the reply items; a null or empty item list leaves the
     * results empty.
     */
    private void ParseSearchData(MasterDataPartners search) {
        if(searchData.size()>0) searchData.clear();
        if(search.getItems()!=null && search.getItems().size()>0){
            searchData.addAll(search.getItems());
        }
        searchAdapter.notifyDataSetChanged();
    }

    /**
     * A null reply leaves the current list untouched rather than emptying it.
     */
    private void ParseContacts(MasterDataPartners dataPartners) {
        if (dataPartners != null) {
            if (partnersItemses.size() > 0) {
                partnersItemses.clear();
            }
            partnersItemses.addAll(dataPartners.getItems());

            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crm_client2);
        // getBundle must run before the other init steps, because they read mStyle to choose
        // labels and adapter style.
        getBundle();
        initTitle();
        initSearchView();
        initRefreshView();
        initListview();
        // initListview has created partnersItemses and adapter before this first load, so the
        // reply can be shown.
        getData();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is the style given to startActivityForResult in doCreate, so coming
        // back from the create form reloads the list whatever the result code.
        if (requestCode == STYLE_CLIENT || requestCode == STYLE_PROVIDER) {
            getData();
        }
    }

    private void getBundle() {
        Intent intent = getIntent();
        if (intent != null) {
            mStyle = intent.getIntExtra(KEY_STYLE, STYLE_CLIENT);
        }
        // Any style other than STYLE_CLIENT, including STYLE_PROJECT, loads suppliers with card
        // type "S".
        if (mStyle == STYLE_CLIENT) {
            mCardType = "C";
        } else {
            mCardType = "S";
        }
    }

    private void initTitle() {
        imgArrow = (ImageView) findViewById(R.id.iv_down_arrows);
        imgArrow.setVisibility(View.VISIBLE);
        findViewById(R.id.bt_confirm).setVisibility(View.GONE);
        findViewById(R.id.ib_create).setVisibility(View.VISIBLE);
        txtTitle = (SpdTextView) findViewById(R.id.head_title);
        // Matches the default mDataType 5, the last menu entry.
        txtTitle.setText("所有");
        animationManagers = new AnimationManagers();
        initPopuWindow();
    }


    private void initSearchView() {
        searchview = (ClearEditSearchView) findViewById(R.id.searchview);
        searchlist = (ListView) findViewById(R.id.searchlist);

        searchData = new ArrayList<>();
        searchAdapter = new CrmClientAdapter2(this, searchData, mStyle);
        searchlist.setAdapter(searchAdapter);

        searchview.showButtontSearch();
        searchview.setOnSearchApiClickListener(new ClearEditSearchView.OnSearchClickListener() {
            @Override
            public void onSearchClicked() {
                if (TextUtils.isEmpty(searchview.getInputText())) {
                    Toast.makeText(CRMClientActivity2.this, "请输入搜索内容", Toast.LENGTH_SHORT).show();
                } else {
                    isSearch = true;
                    mSearchText = searchview.getInputText();
                    getData();
                    // The text is cleared right after getData because getData has already copied
                    // it into the request, so later refreshes and menu changes are sent without a
                    // search filter.
                    mSearchText = "";
                }
            }
        });
        searchview.setAfterTextChangedListener(new ClearEditSearchView.AfterTextChangedListener() {
            @Override
            public void onCancel() {
                //处理清空监听
                searchview.setEditText("");
            }

            @Override
            public void editTextAfterTextChanged() {
                String content = searchview.getInputText();
                // Non-empty text swaps the refresh layout for the search list and filters locally;
                // clearing the text swaps them back without a request.
                if(content.length()>0){
                    searchlist.setVisibility(View.VISIBLE);
                    mRefreshLayout.setVisibility(View.GONE);
                    search(content);
                }else{
                    searchlist.setVisibility(View.GONE);
                    mRefreshLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void search(String content) {
        // Only partnersItemses is scanned, so items beyond the loaded page can never match here.
        if(searchData.size()>0) searchData.clear();
        for(MasterDataPartnersItems item : partnersItemses){
            // This filters locally over the items already loaded, with no request. An item matches
            // if its name contains the text or its pinyin name starts with the text, in any case.
            // For example, typing "zs" matches the pinyin names "ZS..." and "zs...".
            if(item.getCardName().contains(content) || item.getPinYinName().toUpperCase().startsWith(content.toUpperCase())){
                searchData.add(item);
            }
        }
        searchAdapter.notifyDataSetChanged();
    }

    private void initRefreshView() {
        mRefreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        mRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                getData();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            }
        });
    }

    private void initListview() {
        listView = (PullableListView) findViewById(R.id.content_view);
        listView.setFocusable(false);
        partnersItemses = new ArrayList<>();
        adapter = new CrmClientAdapter2(this, partnersItemses, mStyle);
        listView.setAdapter(adapter);
    }

    private void getData() {
        // Built from the current fields on each call, so the menu choice and any pending search
        // text are carried into this request.
        MasterPostParam postParam = new MasterPostParam();
        postParam.DataType = mDataType + "";
        postParam.SearchText = mSearchText;
        postParam.PageSize = mPageSize;
        postParam.CurrentPage = mCurrentPage;
        postParam.OrderByType = mOrderByType;
        postParam.CardType = mCardType;

        HttpClient.HttpType(myHandler, 0, ReqParam.master_data_Partners, UtilTool.getGsonInstance().toJson(postParam));
    }

    private void initPopuWindow() {
        // Only the client and provider styles set menu labels here.
        if (mStyle == STYLE_CLIENT) {
            orderTypeItems = Arrays.asList(strsClient);
        } else if (mStyle == STYLE_PROVIDER) {
            orderTypeItems = Arrays.asList(strsProvider);
        }
        popMenu = new PopMenu(this, orderTypeItems);
        popmenuItemClickListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                popMenu.dismiss();
                txtTitle.setText(orderTypeItems.get(position));
                // Converts the zero-based menu position to the one-based data type; for example
                // choosing the fourth entry (position 3) sends DataType "4".
                mDataType = position + 1;
                getData();
            }
        };
        popMenu.setOnItemClickListener(popmenuItemClickListener);
        // Reverses the arrow animation that doHead started, however the menu is closed.
        popMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                animationManagers.reverse();
            }
        });

    }

    public void onReturn(View view) {
        finish();
    }

    public void doHead(View view) {
        // Drops the scope menu below the given view and starts the arrow animation, which the
        // dismiss listener reverses.
        popMenu.showAsDropDown(view);
        animationManagers.start(imgArrow);
    }

    /**
     * Picks the form id and the clientOrSupplier flag (1 for clients, 2 for suppliers) from the
     * style, with a different form id when Company's isSbo equals 1; any other style keeps the
     * defaults "21400" and 1.
     */
    public void doCreate(View view) {
        String formId = "21400";
        int clientOrSupplier = 1;
        switch (mStyle) {
            case STYLE_CLIENT:
                formId = "21400";
                if(Company.getInstance().isSbo == 1){
                    formId = "21001";
                }
                break;

            case STYLE_PROVIDER:
                clientOrSupplier = 2;
                formId = "21401";
                if(Company.getInstance().isSbo == 1){
                    formId = "21005";
                }
                break;
        }
        Intent intent = new Intent(this, OADesignCreateOrDetailActivity.class);
        intent.putExtra("form_id", String.valueOf(formId));
        intent.putExtra("clientOrSupplier", clientOrSupplier);
        // mStyle doubles as the request code that onActivityResult checks to decide whether to
        // reload.
        startActivityForResult(intent, mStyle);
    }

}
