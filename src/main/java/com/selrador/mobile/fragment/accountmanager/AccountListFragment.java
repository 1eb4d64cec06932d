/*
 * Shows the accounts saved for the logged-in user, lets the user switch to, edit, add or
 * swipe-delete them, and reports back to the hosting account-manager activity. onCreateView builds
 * the current account from the configuration as a list header, and onResume requests the account
 * list from the server. HttpClient posts results to ApiHandler with a `what` code, a status in
 * `arg1` and a payload in `obj`. ApiHandler then routes them to updateAccountList or
 * deleteAccountResult on the main thread. The right title button toggles an edit mode, which
 * decides whether a row tap opens the editor or switches login.
 */
package com.selrador.mobile.fragment.accountmanager;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.selrador.mobile.R;
import com.selrador.mobile.activity.login.AccountManagerActivity;
import com.selrador.mobile.adapter.SpdBaseAdapter;
import com.selrador.mobile.bean.accountmanager.CompanyAcccountBean;
import com.selrador.mobile.data.Company;
import com.selrador.mobile.data.Configuration;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.utils.LoginUtils;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.utils.ViewTool;
import com.selrador.mobile.widget.spdwidget.SpdTextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableSwipeListView;
import jp.solterel.refreshlibrary.swipelistview.SwipeMenu;
import jp.solterel.refreshlibrary.swipelistview.SwipeMenuCreator;
import jp.solterel.refreshlibrary.swipelistview.SwipeMenuListView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账号列表界面
 */

public class AccountListFragment extends Fragment implements View.OnClickListener {
    private SpdTextView tv_title;
    private Button btn_right;

    private PullToRefreshLayout refresh_view;
    private PullableSwipeListView swipeListView;
    private AccountAdapter adapter;

    private TextView tv_currCompanyName;
    private TextView tv_currCompanyCode;
    private TextView tv_currUserCode;
    private ImageView img_currEditMark;
    private ImageView img_currLoginMark;
    /**
     * Other accounts shown as list rows; it never holds the current account, which is the header
     * instead.
     */
    private List<CompanyAcccountBean> companyAccounBeanList;
    private Map<String, View> editMarkMap; // Key= 公司账号_用户账号,Value= img_edit_mark
    /**
     * Current account, built from the configuration in setCurrAccountData; its GroupID is filled
     * in later from the server's list.
     */
    private CompanyAcccountBean currUser;
    private Configuration config;
    private ApiHandler mApiHandler;//api回调使用
    /**
     * Set once the server returns at least one account; addAccount uses it to pick the editor
     * mode.
     */
    private boolean hasGroupId;

    private View rootView;
    private Context context;
    private AccountManagerActivity mActivity;
    private View headView;


    /**
     * Stores the activity and context directly on the instance rather than in arguments; onCreate
     * falls back to getActivity() when they are null, for example when the fragment was created
     * without this factory.
     */
    public static AccountListFragment getInstance(AccountManagerActivity ac, Context context) {
        AccountListFragment fragment = new AccountListFragment();
        fragment.context = context;
        fragment.mActivity = ac;
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mActivity == null) {
            mActivity = (AccountManagerActivity) getActivity();
        }
        if (context == null) {
            context = getActivity();
        }
        // The handler is created here so that refresh callbacks and HTTP results posted through it
        // can be cancelled together in onDestroy.
        mApiHandler = new ApiHandler(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_account_manager, null);
        // initData must run before initViews: setCurrAccountView reads currUser and the adapter
        // reads the list, both created here.
        initData();
        initTitle();
        initViews();
        return rootView;
    }


    private void initData() {
        config = Configuration.getConfig();
        editMarkMap = new HashMap<>();
        companyAccounBeanList = new ArrayList<>();
        setCurrAccountData();//设置当前登录的账号数据
    }


    /**
     * True while the title button is in its edit state; clickItem then opens the editor for a
     * tapped row instead of switching login to it.
     */
    private boolean isEdit;

    /**
     * 初始化title
     */
    private void initTitle() {
        tv_title = (SpdTextView) rootView.findViewById(R.id.tv_title);
        tv_title.setText(context.getString(R.string.accounts_manager));
        btn_right = (Button) rootView.findViewById(R.id.btn_right);
        btn_right.setVisibility(View.VISIBLE);
        btn_right.setText(context.getString(R.string.edit));
        btn_right.setOnClickListener(this);
        rootView.findViewById(R.id.imgBtn_back).setOnClickListener(this);
    }


    /**
     * 初始化内容view
     */
    private void initViews() {
        refresh_view = (PullToRefreshLayout) rootView.findViewById(R.id.refresh_view);
        refresh_view.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Posting through mApiHandler, rather than a new Handler, lets onDestroy drop this
                // pending refresh with removeCallbacksAndMessages.
                mApiHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        requestAccountList();//刷新account列表数据
                    }
                }, 500);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

            }
        });

        swipeListView = (PullableSwipeListView) rootView.findViewById(R.id.content_view);
        adapter = new AccountAdapter();

        // The header is added before setAdapter, which older Android versions require. It takes
        // list position 0, so row positions are one past their list index.
        swipeListView.addHeaderView(getHeadView());//添加头部
        swipeListView.setAdapter(adapter);
        swipeListView.setDivider(context.getResources().getDrawable(R.color.pre_view_bg));
        swipeListView.setDividerHeight(UtilTool.dip2px(context, 5));
        swipeListView.setCanSwipe(true);//设置可滑动删除

        swipeListView.addFooterView(createFootView());//添加尾部

        setCurrAccountView();//加载头部view

        SwipeMenuCreator creator = ViewTool.getCreatorDelete(context);//自定义滑动菜单弹内容

        swipeListView.setMenuCreator(creator);
        swipeListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // The account is removed locally at once; deleteAccount restores the list by
                // reloading it if the server reports failure.
                deleteAccount(companyAccounBeanList.get(position));
                return false;
            }
        });
        swipeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the current-account header, which has its own click listener, so
                // it is skipped here.
                if (position > 0)
                    clickItem(position);
            }
        });
    }

    /**
     * 更新列表
     */
    private void updateAccountList(Message msg) {
        if (msg.obj != null) {
            List<CompanyAcccountBean> tempAccountList = (List<CompanyAcccountBean>) msg
                    .obj;
            // A non-empty response marks the user as having a group; the flag is never cleared
            // back to false here.
            if (tempAccountList.size() > 0) {
                hasGroupId = true;
            }
            companyAccounBeanList.clear();
            // 排除重复账号和当前登录账号，当前登录账号只取其GroupID
            for (CompanyAcccountBean tempAccount : tempAccountList) {
                if (companyAccounBeanList.contains(tempAccount)
                        || tempAccount.CompanyCode.equals(currUser.CompanyCode)
                        && tempAccount.UserCode.equals(currUser.UserCode)) {
                    if (tempAccount.CompanyCode.equals(currUser.CompanyCode)
                            && tempAccount.UserCode.equals(currUser.UserCode)) {
                        currUser.GroupID = tempAccount.GroupID;
                    }

                } else {
                    companyAccounBeanList.add(tempAccount);
                }
            }
            // Runs only when obj is non-null, so a failed request with no payload leaves the
            // previous rows on screen.
            adapter.notifyDataSetChanged();
        }

    }


    /**
     * 创建当前登陆账号的头部view
     */
    private View getHeadView() {

        // Reuses the row layout so the header looks like an account row, with the login tick made
        // visible.
        headView = View.inflate(context, R.layout.view_accountmanager_list_item, null);
        tv_currCompanyName = (TextView) headView.findViewById(R.id.tv_company_name);
        tv_currCompanyCode = (TextView) headView.findViewById(R.id.tv_company_account);
        tv_currUserCode = (TextView) headView.findViewById(R.id.tv_user_account);
        img_currEditMark = (ImageView) headView.findViewById(R.id.img_edit_mark);
        img_currLoginMark = (ImageView) headView.findViewById(R.id.img_login_tick);
        img_currLoginMark.setVisibility(View.VISIBLE);
        headView.setOnClickListener(new View.OnClickListener() {
            // 点击当前账号则关闭当前activity
            @Override
            public void onClick(View v) {
                mActivity.finish();
            }
        });
        return headView;
    }

    /**
     * 设置当前登陆账号数据
     */
    private void setCurrAccountData() {

        // Built fresh from Configuration and Company each time, so it reflects whichever account
        // is logged in when the view is created.
        currUser = new CompanyAcccountBean();
        currUser.CompanyCode = config.companyCode;
        currUser.UserCode = config.userCode;
        currUser.CompanyName = Company.getInstance().companyName;
        currUser.Password = config.password;
    }


    /**
     * 设置当前登陆的账号view
     */
    private void setCurrAccountView() {
        // Expects getHeadView to have run first, since the header text views are assigned there.
        if (currUser != null) {
            tv_currCompanyName.setText(currUser.CompanyName);
            tv_currCompanyCode.setText(currUser.CompanyCode);
            tv_currUserCode.setText(currUser.UserCode);
        }
    }

    /**
     * 创建尾部
     */
    private TextView createFootView() {
        TextView textView = new TextView(context);
        textView.setPadding(UtilTool.dip2px(context, 10), UtilTool.dip2px(context, 10), UtilTool.dip2px(context, 10), UtilTool.dip2px(context, 10));
        textView.setGravity(Gravity.CENTER);
        textView.setText("+ 添加账号");
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setBackgroundResource(R.drawable.selector_list_bg);
        textView.setTextColor(getResources().getColor(R.color.contact_select));

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addAccount();
            }
        });
        return textView;
    }

    /**
     * 添加账号
     */
    private void addAccount() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("currAccount", currUser);

        // Mode 0 is passed when no group was found in the last list response, mode 1 otherwise;
        // the current account goes along as the bundle's "currAccount".
        if (!hasGroupId) {
            mActivity.replaceFrameLayout(AccountEditFragment.getInstance(mActivity, context, bundle, 0));
        } else {
            mActivity.replaceFrameLayout(AccountEditFragment.getInstance(mActivity, context, bundle, 1));
        }

    }

    /**
     * 点击右上方按钮
     */
    private void onRightBtn() {
        // The state is read from the button's label, so the label text and isEdit must change
        // together.
        if (btn_right.getText().equals(getString(R.string.edit))) {
            isEdit = true;
            btn_right.setText(getString(R.string.replace));
            // Only marks already registered by the adapter's getView are shown or hidden. The
            // swipe setting is changed inside the loops, so with no registered marks it stays as
            // it was.
            Collection<View> c = editMarkMap.values();
            Iterator<View> it = c.iterator();
            while (it.hasNext()) {
                it.next().setVisibility(View.VISIBLE);
                swipeListView.setCanSwipe(true);
            }
        } else if (btn_right.getText().equals(getString(R.string.replace))) {
            isEdit = false;
            btn_right.setText(getString(R.string.edit));
            Collection<View> c = editMarkMap.values();
            Iterator<View> it = c.iterator();
            while (it.hasNext()) {
                it.next().setVisibility(View.GONE);
                swipeListView.setCanSwipe(false);
            }
        }
    }

    /**
     * 设置接口请求状态
     */
    private void setRefreshLayoutStatus(int status) {
        // HTTP status 200 maps to refreshFinish(0); any other status, including failures, maps to
        // refreshFinish(1).
        if (status == 200) {
            refresh_view.refreshFinish(0);
        } else {
            refresh_view.refreshFinish(1);
        }
    }

    /**
     * 编辑账号信息
     */
    private void editAccount(CompanyAcccountBean replaceBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("currAccount", replaceBean);
        // Mode 2 opens the editor on an existing account, passed as the bundle's "currAccount".
        mActivity.replaceFrameLayout(AccountEditFragment.getInstance(mActivity, context, bundle, 2));
    }

    /**
     * 删除账号后的回调
     */
    private void deleteAccountResult(Message msg) {
        // The payload is the server's Integer count, so a 200 response with a count of 0 is still
        // treated as a failure. A 200 response with a null payload shows nothing and leaves the
        // locally removed row gone.
        if (msg.arg1 == 200) {
            if (msg.obj != null) {
                if ((Integer) msg.obj >= 1) {
                    Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                } else {// 如果删除失败则重新请求接口并更新界面
                    Toast.makeText(context, "删除失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    // Reloading replaces the optimistic local removal made in deleteAccount with
                    // the server's real list.
                    requestAccountList();
                }


            }
        } else {
            Toast.makeText(context, "删除失败，请稍后重试", Toast.LENGTH_SHORT).show();
            requestAccountList();
        }
    }

    /**
     * 请求账号列表
     */
    private void requestAccountList() {


        // The request body identifies the logged-in account by company and user code. The response
        // is parsed into CompanyAcccountBean items and delivered as GET_ACCOUNT_LIST.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CompanyCode", config.companyCode);
            jsonObject.put("UserCode", config.userCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpClient.httpPost(mApiHandler, GET_ACCOUNT_LIST,
                "http://cloud.backend.example:36010/api/Register/MyCompanyList",
                jsonObject.toString(), CompanyAcccountBean.class, true, true);
    }

    /**
     * Message `what` codes shared by the HTTP calls and ApiHandler's switch.
     */
    private final static int GET_ACCOUNT_LIST = 0;
    private final static int DELETE_ACCOUNT = 1;

    /**
     * 删除公司账号
     */
    private void deleteAccount(CompanyAcccountBean deleteBean) {
        // Relies on the bean's equals to find the row; the full bean is serialized with Gson as
        // the request body, and the reply is parsed as an Integer count.
        companyAccounBeanList.remove(deleteBean);
        adapter.notifyDataSetChanged();
        HttpClient.httpPost(mApiHandler, DELETE_ACCOUNT,
                "http://cloud.backend.example:36010/api/Register/DelMyCompany",
                UtilTool.getGsonInstance().toJson(deleteBean),
                Integer.class, true, false);
    }

    /**
     * 点击item
     */
    private void clickItem(int position) {
        if (isEdit) {
            // Subtracts one for the header: list position 1 maps to index 0.
            editAccount(companyAccounBeanList.get(position - 1));
        } else {
            // Logs out of the current account and logs in with the tapped one.
            LoginUtils.loginOutYW_AndSwitchLogin(getActivity(), context, companyAccounBeanList.get(position - 1));

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBtn_back:
                // RESULT_OK is set so the calling activity learns the user left through the back
                // button.
                mActivity.setResult(Activity.RESULT_OK);
                mActivity.finish();
                break;
            case R.id.btn_right://切换编辑状态
                onRightBtn();
                break;
            default:
                break;
        }
    }


    @Override
    public void onDestroy() {
        if (mApiHandler != null) {
            // Passing null removes every pending message and runnable, so neither a delayed
            // refresh nor a late HTTP result reaches a destroyed fragment.
            mApiHandler.removeCallbacksAndMessages(null);
        }

        super.onDestroy();
    }

    @Override
    public void onResume() {
        // Requests on every resume, so the list also refreshes after returning from the account
        // editor.
        requestAccountList();//请求账号列表数据
        super.onResume();
    }

    /**
     * 账号列表适配器，在editMarkMap中把账号与其编辑标记view绑定
     */
    class AccountAdapter extends SpdBaseAdapter {

        @Override
        public int getCount() {
            // Returns 0 for a null or empty list, so the list then shows only the header and
            // footer.
            return companyAccounBeanList != null &&companyAccounBeanList.size()>0?companyAccounBeanList.size(): 0;
        }

        @Override
        public CompanyAcccountBean getItem(int position) {
            return companyAccounBeanList != null &&companyAccounBeanList.size()>0&& companyAccounBeanList.get(position)!=null? companyAccounBeanList.get(position): null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            HoldView holdView = null;
            CompanyAcccountBean acccountBean = getItem(position);
            if (convertView == null) {

                convertView = View.inflate(context, R.layout.view_accountmanager_list_item, null);
                holdView = new HoldView();
                holdView.companyName = (TextView) convertView.findViewById(R.id.tv_company_name);
                holdView.companyAccount = (TextView) convertView.findViewById(R.id.tv_company_account);
                holdView.userAccount = (TextView) convertView.findViewById(R.id.tv_user_account);
                holdView.loginTick = (ImageView) convertView.findViewById(R.id.img_login_tick);
                // The edit mark is registered only when a row view is first inflated, under a key
                // such as "C01_u1" for company C01 and user u1; recycled views keep the key they
                // were first given.
                editMarkMap.put(acccountBean.CompanyCode + "_" + acccountBean.UserCode, convertView.findViewById(R.id.img_edit_mark));
                convertView.setTag(holdView);
            } else {
                holdView = (HoldView) convertView.getTag();
            }
            holdView.companyName.setText(acccountBean.CompanyName);
            // Codes are wrapped in <u> and parsed with Html.fromHtml so they display underlined.
            holdView.companyAccount.setText(Html.fromHtml("<u>" + acccountBean.CompanyCode + "</u>"));
            holdView.userAccount.setText(Html.fromHtml("<u>" + acccountBean.UserCode + "</u>"));

            return convertView;

        }


        /**
         * Caches a row's child views in its tag so recycled rows skip findViewById.
         */
        class HoldView {
            TextView companyName;
            TextView companyAccount;
            TextView userAccount;
            ImageView loginTick;
        }
    }

    /**
     * Static and holding only a weak reference, so queued messages do not keep the fragment alive;
     * once it is collected, messages are dropped.
     */
    private static class ApiHandler extends Handler {
        private AccountListFragment fragment;//对Fragment的引用
        private WeakReference<AccountListFragment> weakReference;

        public ApiHandler(AccountListFragment context) {
            weakReference = new WeakReference<AccountListFragment>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            fragment = weakReference.get();
            if (fragment != null) {
                switch (msg.what) {
                    case GET_ACCOUNT_LIST://接口请求回调

                        // The refresh indicator is stopped before the payload is applied, whatever
                        // the status.
                        fragment.setRefreshLayoutStatus(msg.arg1);//设置接口请求状态
                        fragment.updateAccountList(msg);//获取数据并更新页面
                        break;
                    case DELETE_ACCOUNT:

                        fragment.deleteAccountResult(msg);//删除账号后回调结果
                        break;
                    default:
                        break;
                }
                super.handleMessage(msg);
            }
        }

    }

}
