/*
 * Shows the payment home screen, picking one of several lazily inflated panels from a merchant
 * status and an agent status. initUI registers with EventBus, reads the cached statuses from the
 * local database and calls requestPayStatus. requestPayStatus maps the statuses to curStatus and
 * then either builds the views at once or asks the server and waits for a GetReqStatus reply. A
 * reply is saved back to the database and mapped again, and initViews then shows the panel, button
 * text, title and bottom links for curStatus. Taps on the title, the button and the bottom texts
 * either open other screens or move curStatus between merchant and agent states and redraw.
 */
package com.selrador.mobile.frame.fragment.work.pay;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetPayControl;
import com.selrador.mobile.frame.adatper.CommViewpagerAdapter;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.internet.pay.GetAlipayUrl;
import com.selrador.mobile.module.internet.pay.GetReqStatus;
import com.selrador.mobile.module.table.PayStatusT;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.programutils.FragmentUtil;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayHomeFragment extends BaseFragment {


    @Bind(R.id.fragment_pay_home_layout_titleview)
    CommonTitleView titleView;
    @Bind(R.id.fragment_pay_home_layout_btn)
    Button btn;
    @Bind(R.id.fragment_pay_home_layout_tv_layout)
    LinearLayout llBottom;
    @Bind(R.id.fragment_pay_home_layout_tvAgent)
    TextView tvAgent;
    @Bind(R.id.fragment_pay_home_layout_tvHistory)
    TextView tvHistory;
    @Bind(R.id.fragment_pay_home_layout_tvQR)
    TextView tvQR;

    /**
     * Layout root passed to initUI; the ViewStubs for the panels are looked up in it.
     */
    private View rootView;

    /**
     * Cached statuses: index 0 holds the merchant status and index 1 the agent status.
     * setLocalMerchantStatus rewrites both.
     */
    private int[] statusArr;
    /**
     * True only when the agent status is 4. It switches the bottom link between opening the agent
     * screen and showing the agent panels.
     */
    private boolean isAgent;
    /**
     * Screen state read by every view method: 0 merchant create, 1 merchant home, 2 or 3 merchant
     * review pending or failed, 4 agent create, 5 or 6 agent review pending or failed.
     */
    private int curStatus;
    /**
     * The curStatus derived from the last status load. The back arrow restores it when leaving
     * agent states 4 to 6.
     */
    private int firstStatus;

    private int companyId;
    private long userSign;
    /**
     * Query mode sent with the status request and read by savePayStatus to decide which server
     * status to override. 0 means no request is made.
     */
    private int readType;

    /**
     * 商家创建
     */
    private View stubMerchantCreate;
    /**
     * 商家主页
     */
    private View stubMerchantHome;
    /**
     * 代理商创建
     */
    private View stubAgentCreate;
    /**
     * 审核结果
     */
    private View stubReview;


    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_pay_home_layout;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        // Registration must come before requestPayStatus so that the GetReqStatus reply is
        // delivered here. getBundleData must run first because requestPayStatus reads statusArr.
        EventBus.getDefault().register(this);

        this.rootView = view;
        getBundleData();
        requestPayStatus();
    }

    @Override
    protected void reset() {
        super.reset();

        // Drops the EventBus subscription made in initUI, so replies that arrive afterwards are no
        // longer delivered to this fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initTitle(String title) {
        titleView.setTitleDownArrowHeightWith(18, 18);
        // The down arrow beside the title goes to the click listener below, while left, right and
        // title taps go to titleListener.
        titleView.getImgDownArrow().setOnClickListener(click);
        titleView.setTitleListener(titleListener);
    }

    /**
     * 获取公司、用户及本地支付状态数据
     */
    private void getBundleData() {
        this.companyId = getCompanyID();
        this.userSign = getUserSign();


        // setLocalMerchantStatus later writes both statusArr[0] and statusArr[1], so the array
        // returned here needs at least two elements.
        statusArr = DbUtils.query_PayStatus_By_CompanyId_UserSign_Type(companyId, userSign);

    }

    /**
     * Shows the panel for curStatus, hides the others, and then sets the button, title and bottom
     * links for the same state. Code that changes curStatus calls this afterwards to redraw.
     */
    private void initViews() {
        // A status outside 0 to 6 shows no panel but still reaches the three setters below.
        switch (curStatus) {
            case 0://商家创建
                initMerchantCreate();
                break;
            case 1://商家主页
                initMerchantHome();
                break;
            case 2:
            case 3:
                initReview();
                break;
            case 4://代理商创建
                initAgentCreate();
                break;

            case 5:
            case 6:
                initReview();
                break;
        }

        setBtn();
        setTitle();
        setBottomText();
    }

    /**
     * 初始化商家创建界面
     */
    private void initMerchantCreate() {

        // Hides whichever other panels have already been inflated. Panels never inflated are still
        // null and are skipped.
        if (stubMerchantHome != null) stubMerchantHome.setVisibility(View.GONE);
        if (stubReview != null) stubReview.setVisibility(View.GONE);
        if (stubAgentCreate != null) stubAgentCreate.setVisibility(View.GONE);

        // A ViewStub can be inflated only once, after which it leaves the hierarchy. The inflated
        // view is therefore kept in the field, and later calls only toggle its visibility.
        if (stubMerchantCreate == null) {
            ViewStub vsMerchantCreate = (ViewStub) rootView.findViewById(R.id.fragment_pay_home_layout_create_merchant);
            stubMerchantCreate = vsMerchantCreate.inflate();

        }

        stubMerchantCreate.setVisibility(View.VISIBLE);


    }

    /**
     * 初始化商家界面
     */
    private void initMerchantHome() {

        if (stubMerchantCreate != null) stubMerchantCreate.setVisibility(View.GONE);
        if (stubReview != null) stubReview.setVisibility(View.GONE);
        if (stubAgentCreate != null) stubAgentCreate.setVisibility(View.GONE);
        // The pager, its two child fragments and the page listener are set up only on first
        // inflation, so returning to this state keeps the same pages.
        if (stubMerchantHome == null) {
            ViewStub vsMerchantHome = (ViewStub) rootView.findViewById(R.id.fragment_pay_home_layout_merchant_home);
            stubMerchantHome = vsMerchantHome.inflate();

            final View btn1 = stubMerchantHome.findViewById(R.id.frg_pay_home_radio_one);
            final View btn2 = stubMerchantHome.findViewById(R.id.frg_pay_home_radio_two);

            ViewPager viewPager = (ViewPager) stubMerchantHome.findViewById(R.id.fragment_pay_home_layout_merchant_home_pay_choose);
            List<Fragment> fragments = new ArrayList<>();

            // Creates one pay-style fragment per page, passing its index, 0 or 1, under
            // bundle_key_pay_style.
            for (int i = 0; i < 2; i++) {
                Bundle bundle = new Bundle();
                bundle.putInt("bundle_key_pay_style", i);
                fragments.add(FragmentUtil.FRG_WORK_PAY_STYLE.getFragment(bundle));
            }
            // The child fragment manager ties the page fragments to this fragment's lifecycle.
            CommViewpagerAdapter adapter = new CommViewpagerAdapter(getChildFragmentManager(), fragments);
            viewPager.setAdapter(adapter);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Keeps the two tab views in step with the pager; for example, selecting page
                    // 1 presses btn2 and releases btn1.
                    btn1.setPressed(position == 0);
                    btn2.setPressed(position == 1);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // onPageSelected does not fire for the initial page 0, so the first tab is pressed by
            // hand.
            btn1.setPressed(true);
        }

        stubMerchantHome.setVisibility(View.VISIBLE);
        // llBottom is set visible only here; the other panel methods leave its visibility
        // unchanged.
        llBottom.setVisibility(View.VISIBLE);
    }


    /**
     * 初始化代理商界面
     */
    private void initAgentCreate() {

        if (stubMerchantHome != null) stubMerchantHome.setVisibility(View.GONE);
        if (stubReview != null) stubReview.setVisibility(View.GONE);
        if (stubMerchantCreate != null) stubMerchantCreate.setVisibility(View.GONE);

        if (stubAgentCreate == null) {
            ViewStub vsAgentCreate = (ViewStub) rootView.findViewById(R.id.fragment_pay_home_layout_create_agent);
            stubAgentCreate = vsAgentCreate.inflate();
        }

        stubAgentCreate.setVisibility(View.VISIBLE);

    }


    /**
     * 初始化审核界面
     */
    private void initReview() {
        if (stubMerchantHome != null) stubMerchantHome.setVisibility(View.GONE);
        if (stubMerchantCreate != null) stubMerchantCreate.setVisibility(View.GONE);
        if (stubAgentCreate != null) stubAgentCreate.setVisibility(View.GONE);


        if (stubReview == null) {
            ViewStub vsReview = (ViewStub) rootView.findViewById(R.id.fragment_pay_home_layout_create_review);
            stubReview = vsReview.inflate();
        }

        // These lookups run on every call because one panel serves both merchant and agent
        // reviews, and its image and text change with curStatus.
        ImageView img = (ImageView) stubReview.findViewById(R.id.fragment_pay_home_layout_review_img);
        TextView tvContent = (TextView) stubReview.findViewById(R.id.fragment_pay_home_layout_review_tv_content);


        // Stored server messages for this company and user: index 0 is used for a pending review
        // and index 1 for a failed one.
        String[] error = DbUtils.query_PayStatus_Error_By_CompanyId_UserSign(companyId, userSign);

        switch (curStatus) {
            case 2:
            case 5://审核中
                img.setImageResource(R.mipmap.pay_review_ing);
                // A pending review shows the stored message if there is one. For example, an empty
                // error[0] falls back to the pay_review_ing string.
                tvContent.setText(TextUtils.isEmpty(error[0])?getString(R.string.pay_review_ing):error[0]);
                break;
            case 3:
            case 6://审核失败
                img.setImageResource(R.mipmap.pay_review_error);
                tvContent.setText(error[1]);
                break;
        }


        stubReview.setVisibility(View.VISIBLE);
    }

    /**
     * 设置按钮显示
     */
    private void setBtn() {
        // The button is shown with a state-specific label in every state except 1, the merchant
        // home, where it is hidden. clickBtn reads the same curStatus to choose the screen that
        // the label promises.
        switch (curStatus) {
            case 0:
                if (btn.getVisibility() == View.GONE) {
                    btn.setVisibility(View.VISIBLE);
                }
                btn.setText(getString(R.string.pay_create_merchant_account));

                break;
            case 2:
            case 5:
                if (btn.getVisibility() == View.GONE) {
                    btn.setVisibility(View.VISIBLE);
                }
                btn.setText(getString(R.string.look_up));
                break;
            case 3:
            case 6:
                if (btn.getVisibility() == View.GONE) {
                    btn.setVisibility(View.VISIBLE);
                }
                btn.setText(getString(R.string.modify));
                break;
            case 4:
                if (btn.getVisibility() == View.GONE) {
                    btn.setVisibility(View.VISIBLE);
                }
                btn.setText(getString(R.string.pay_apply_now));
                break;
            case 1:
                if (btn.getVisibility() == View.VISIBLE) {
                    btn.setVisibility(View.GONE);
                }

                break;
        }
    }


    private void setTitle() {
        // Clears the right text and the down arrow first, then turns them on per state. The arrow
        // shows for states 0, 1 and 4, and the account link shows only in state 1; tapping that
        // link reaches clickRight.
        titleView.getRightTextLayout().setVisibility(View.GONE);
        titleView.setTitleDownArrow(false);
        switch (curStatus) {
            case 0:
                titleView.setTitleDownArrow(true);
                titleView.setTitleStr(getString(R.string.pay));
                break;
            case 2:
                titleView.setTitleStr(getString(R.string.pay));
                break;
            case 3:
                titleView.setTitleStr(getString(R.string.pay));
                break;
            case 5:
                titleView.setTitleStr(getString(R.string.pay_create_agent_account));
                break;
            case 6:
                titleView.setTitleStr(getString(R.string.pay_create_agent_account));
                break;
            case 4:
                titleView.setTitleDownArrow(true);
                titleView.setTitleStr(getString(R.string.pay_create_agent_account));
                break;
            case 1:
                titleView.setTitleDownArrow(true);
                titleView.setTitleStr(getString(R.string.pay));
                titleView.getRightTextLayout().setVisibility(View.VISIBLE);
                titleView.getRightText().setText(getString(R.string.pay_account));
                break;
        }

    }

    /**
     * 设置底部状态
     */
    private void setBottomText() {


        String agentTip;
        // The agent link reads either as already-agent or as create-agent, depending on isAgent.
        if (isAgent) {
            agentTip = getString(R.string.pay_is_agent);
        } else {
            agentTip = getString(R.string.pay_create_agent_account);
        }

        // All three links are hidden first. The switch makes only the history and QR links
        // visible, in state 1, and sets tvAgent's text, which is empty in agent states 4 to 6.
        tvHistory.setVisibility(View.GONE);
        tvQR.setVisibility(View.GONE);
        tvAgent.setVisibility(View.GONE);

        switch (curStatus) {
            case 0:
                tvAgent.setText(agentTip);
                break;
            case 2:
                tvAgent.setText(agentTip);
                break;
            case 3:
                tvAgent.setText(agentTip);
                break;
            case 5:
                tvAgent.setText("");
                break;
            case 6:
                tvAgent.setText("");
                break;
            case 4:
                tvAgent.setText("");
                break;
            case 1:
                tvHistory.setVisibility(View.VISIBLE);
                tvQR.setVisibility(View.VISIBLE);
                tvAgent.setText(agentTip);
                break;
        }
    }




    /*-----------------------------------------------------网络请求---------------------------------------------------*/
    /**
     * 保存状态信息到本地
     */
    private void savePayStatus(GetReqStatus.Response.ResultBean result) {
        // Builds a new status row for this company and user and saves it. readType 3 keeps both
        // server statuses, 2 forces the merchant status to 4, and 1 forces the agent status to 4.
        PayStatusT payStatusT = new PayStatusT();

        payStatusT.setCompanyId(this.companyId);
        payStatusT.setCurrentUserSign(this.userSign);

        if (readType == 3) {
            payStatusT.setMerchantStatus(result.Status);
            payStatusT.setAgentStatus(result.AgentStatus);
        } else if (readType == 2) {
            // The override is written into result as well, so that setLocalMerchantStatus below
            // sees the same values as the saved row.
            result.Status = 4;
            payStatusT.setMerchantStatus(4);
            payStatusT.setAgentStatus(result.AgentStatus);
        } else if (readType == 1) {
            payStatusT.setMerchantStatus(result.Status);
            result.AgentStatus = 4;
            payStatusT.setAgentStatus(4);
        }
        DbUtils.saveOne(payStatusT);

        // Maps the statuses to curStatus and then redraws. For example, with readType 1 and server
        // Status 2, curStatus becomes 2 and isAgent becomes true, because AgentStatus was set to
        // 4.
        setLocalMerchantStatus(result.Status, result.AgentStatus);

        initViews();
    }

    /**
     * 设置本地的商户和代理商状态,并判断是否有代理商资格
     */
    private void setLocalMerchantStatus(int dbMerchantStatus, int dbAgentStatus) {
        // The status strings feed only the log line at the end.
        String statusMerchant = "待确认";
        String statusMerAgent = "待确认";
        // Merchant status 0 or 1 maps to curStatus 0, 2 maps to 2, 3 maps to 3 and 4 maps to 1.
        // Any other value leaves curStatus as it was.
        switch (dbMerchantStatus) {
            case 0:
            case 1:
                curStatus = 0;
                statusMerchant = "待确认";
                break;
            case 2:
                curStatus = 2;
                statusMerchant = "待审核";
                break;
            case 3:
                curStatus = 3;
                statusMerchant = "审核失败";
                break;
            case 4:
                curStatus = 1;
                statusMerchant = "已通过";
                break;

        }

        switch (dbAgentStatus) {
            case 0:
            case 1:
                statusMerAgent = "待确认";
                break;
            case 2:
                statusMerAgent = "待审核";
                break;
            case 3:
                statusMerAgent = "审核失败";
                break;
            case 4:
                statusMerAgent = "已通过";
                break;

        }

        // Setting firstStatus here makes it the state that the back arrow returns to from the
        // agent panels.
        firstStatus = curStatus;

        // Only agent status 4 counts as being an agent. For example, status 2 leaves isAgent
        // false, and clickAgentText then opens the pending agent review, state 5.
        isAgent = dbAgentStatus == 4;

        // Writing statusArr back lets clickAgentText read the same agent status later.
        statusArr[0] = dbMerchantStatus;
        statusArr[1] = dbAgentStatus;

        LogUtils.Solterel("商户状态 = " + statusMerchant + "; 代理商状态= " + statusMerAgent);

    }

    /**
     * 请求支付状态
     */
    private void requestPayStatus() {
        // Sets curStatus, firstStatus and isAgent from the cached values before deciding whether
        // to ask the server.
        setLocalMerchantStatus(statusArr[0], statusArr[1]);

        // A cached merchant status of 4, the one mapped to the merchant home, skips the request,
        // and the views are built at once. Any other value requests the status with readType 1 and
        // shows a loading dialog that the reply handler closes.
        if (statusArr[0] == 4) {
            readType = 0;
        } else {
            readType = 1;
        }

        if (readType != 0) {
            DialogUtils.get().showLoadDialog(getContext(), getString(R.string.dialog_waitting));
            NetPayControl.GET_REQ_STATUS(companyId, readType);
        } else {
            initViews();

        }
    }


    /**
     * eventbus回调
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultRequestPayStatus(GetReqStatus.Response result) {
        // Runs on the main thread, so the dialog and the views can be touched directly. EventBus
        // routes the GetReqStatus reply here by its parameter type.
        DialogUtils.get().closeLoadDialog();
        LogUtils.Solterel("返回数据:\n", result);
        // A failed or empty reply leaves the cached state in place, and the views are built from
        // it.
        if (result.Code == 0 && result.Result != null) {
            savePayStatus(result.Result);
        } else {
            initViews();
        }
    }


    /*-----------------------------------------------------软件控件点击事件---------------------------------------------------*/
    View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only the title down-arrow id is handled; any other view using this listener matches
            // no case.
            switch (v.getId()) {
                case R.id.common_titleview_layout_img_title_arrow:
                    clickWebHelp();
                    break;
            }
        }
    };

    CommonTitleView.OnTitleListener titleListener = new CommonTitleView.OnTitleListener() {
        @Override
        public void clickLeft(boolean isNoDouble) {
            // Merchant states 0 to 3 close the activity. Agent states 4 to 6 go back to
            // firstStatus and redraw; for example, agent create 4 returns to merchant home 1.
            if (curStatus == 1 || curStatus == 0 || curStatus == 2 || curStatus == 3) {
                getActivity().finish();
            } else if (curStatus == 4 || curStatus == 5 || curStatus == 6) {

                curStatus = firstStatus;
                initViews();
            }
        }

        @Override
        public void clickRight(boolean isNoDouble) {
            clickAccount();

        }

        @Override
        public void clickTitle(boolean isNoDouble) {
        }
    };

    @OnClick(R.id.fragment_pay_home_layout_btn)
    public void clickBtn() {
        // Every target screen receives the company, the user and window type 32. The
        // create-account type then tells it which form to open.
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_company_id", companyId);
        bundle.putLong("bundle_user_sign", userSign);
        bundle.putInt("bundle_window_type", 32);
        // Merchant states 0, 2 and 3 open target 146 with types 0, 1 and 2. Agent states 4, 5 and
        // 6 open target 147 with types 3, 4 and 5. State 1 hides the button and matches no case.
        switch (curStatus) {
            case 0://申请页面
                bundle.putInt("bundle_key_pay_create_account_type", 0);
                StartUtils.Go(getActivity(), bundle, 146);
                break;
            case 2://查看

                bundle.putInt("bundle_key_pay_create_account_type", 1);
                StartUtils.Go(getActivity(), bundle, 146);

                break;
            case 3://修改
                bundle.putInt("bundle_key_pay_create_account_type", 2);
                StartUtils.Go(getActivity(), bundle, 146);

                break;
            case 4://代理商创建
                bundle.putInt("bundle_key_pay_create_account_type", 3);
                StartUtils.Go(getActivity(), bundle, 147);

                break;
            case 5://代理商查看
                bundle.putInt("bundle_key_pay_create_account_type", 4);
                StartUtils.Go(getActivity(), bundle, 147);
                break;

            case 6://代理商修改
                bundle.putInt("bundle_key_pay_create_account_type", 5);
                StartUtils.Go(getActivity(), bundle, 147);

                break;

        }
    }

    @OnClick(R.id.fragment_pay_home_layout_tvAgent)
    public void clickAgentText() {
        // An existing agent opens target 561. Otherwise the cached agent status picks the agent
        // panel: 1 or 2 gives pending review 5, 3 gives failed review 6, and anything else gives
        // agent create 4.
        if (isAgent) {
            StartUtils.Go(getActivity(), 561);
        } else {
            if (statusArr[1] == 1 ||
                    statusArr[1] == 2) {

                curStatus = 5;
                initViews();
            } else if (statusArr[1] == 3) {
                curStatus = 6;
                initViews();
            } else {

                curStatus = 4;
                initViews();
            }
        }
    }

    @OnClick(R.id.fragment_pay_home_layout_tvHistory)
    public void clickHistoryText() {
        StartUtils.Go(getActivity(), 675);
    }

    @OnClick(R.id.fragment_pay_home_layout_tvQR)
    public void clickReceviablesQR() {
        // The loading dialog is closed by the GetAlipayUrl reply handler below.
        DialogUtils.get().showLoadDialog(getActivity(),"加载中");
        NetPayControl.GET_ALIPAY_GET_IMAGEURL(companyId);
    }

    /**
     * Shares its name with the status handler, but EventBus dispatches by parameter type, so only
     * GetAlipayUrl replies arrive here.
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultRequestPayStatus(GetAlipayUrl.Response result) {
        DialogUtils.get().closeLoadDialog();
        LogUtils.Solterel("返回数据:\n", result);
        // A success code with an empty URL shows an error toast, and a non-zero code shows the
        // server's Msg. Only a non-empty URL opens target 569.
        if (result.Code == 0) {

            if (TextUtils.isEmpty(result.Result)) {
                ToastUtils.showToast(getActivity(), "二维码错误，请联系客服人员");
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("qr_code_url", result.Result);
                StartUtils.Go(getActivity(),bundle, 569);
            }

        } else {
            ToastUtils.showToast(getActivity(), result.Msg);
        }
    }


    /**
     * 查看商户账户
     */
    private void clickAccount() {

        // Sends the same extras that clickBtn sends in state 2: target 146 with create-account
        // type 1.
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_company_id", companyId);
        bundle.putLong("bundle_user_sign", userSign);
        bundle.putInt("bundle_window_type", 32);
        bundle.putInt("bundle_key_pay_create_account_type", 1);
        StartUtils.Go(getActivity(), bundle, 146);
    }

    private void clickPay() {
        StartUtils.Go(getActivity(), 560);
    }

    private void clickWebHelp() {

    }

}
