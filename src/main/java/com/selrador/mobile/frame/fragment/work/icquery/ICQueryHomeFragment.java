/*
 * Home screen for IC queries, made of a header, an admin-only authorization entry and a set of
 * buttons that each open another screen through StartUtils. Arguments are read once in onCreate.
 * The title argument decides the mode: when it is empty the fragment acts as the top-level tab,
 * with a switchable title and no back button; when it is set, the fragment is a sub-page. Between
 * onCreate and reset it listens on EventBus for company changes, which refresh the header and the
 * admin check.
 */
package com.selrador.mobile.frame.fragment.work.icquery;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.activity.MainActivity;
import com.selrador.mobile.frame.fragment.LazyLoadFragment;
import com.selrador.mobile.frame.widget.AlertView;
import com.selrador.mobile.frame.widget.ChangeTabPopView;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.event.ChangeCompanyEvent;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ICQueryHomeFragment extends LazyLoadFragment {

    @Bind(R.id.frg_ic_query_title)
    public CommonTitleView titleView;

    @Bind(R.id.frg_ic_query_qr_auth)
    LinearLayout authLayout;

    @Bind(R.id.frg_ic_query_qr_alert)
    public AlertView alertView;

    @Bind(R.id.frg_ic_query_partner_layout)
    public LinearLayout mineTopLayout;

    private static final String HELP_URL = "https://promo.example/OrderHtml/ICSearchHelp";

    private String title;
    private int orderType;
    private String formID;
    private int projectID;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the unregister in reset; resultChangeCompany only receives events between the
        // two.
        EventBus.getDefault().register(this);
        Bundle bundle = getBundle();
        if (bundle != null) {
            title = bundle.getString("title");
            orderType = bundle.getInt("key_ordertype");
            formID = bundle.getString("bundle_form_id");
            projectID = bundle.getInt("bundle_key_project_id");
        }
    }

    @Override
    protected void reset() {
        super.reset();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected void loadData() {
        // 第一个页面不显示左按钮，显示等标题，其他子页面需要设置内部业务等标题。
        if (TextUtils.isEmpty(title)) {
            titleView.getLeftImgLayout().setVisibility(View.GONE);
            titleView.setTitleDownArrow(true);
        } else {
            titleView.initView(4);
            titleView.setTitleDownArrow(false);
        }

        // The second title always shows the current company's short name, and resultChangeCompany
        // repeats this line when the company changes.
        titleView.setSecondTitleStr(UserConfig.getInstance().getCompanyConfig().ShortName);
        titleView.setTitleListener(new CommonTitleView.OnTitleListener() {
            @Override
            public void clickLeft(boolean isNoDouble) {
                // The left button closes the whole host activity, not just this fragment.
                getActivity().finish();
            }

            @Override
            public void clickRight(boolean isNoDouble) {
                StartUtils.GoUrlFragment(getActivity(), HELP_URL);
            }

            @Override
            public void clickTitle(boolean isNoDouble) {
                showChangeTab();
            }

        });

    }

    /**
     * 未设置标题时，弹出切换首页的菜单
     */
    protected void showChangeTab() {
        // Sub-pages, which have a non-empty title, ignore title taps, so only the top-level tab
        // offers the switch menu.
        if (TextUtils.isEmpty(title)) {
            final ChangeTabPopView popView = new ChangeTabPopView(getActivity(), "切换“目标”为首页");
            popView.setOnPopMenuListener(new ChangeTabPopView.onClickPopMenuListener() {
                // Choosing the menu item assumes the host activity is MainActivity; in any other
                // activity the cast throws ClassCastException.
                @Override
                public void onItem() {
                    ((MainActivity) getActivity()).changICORTargetTab(3);

                }
            });
            popView.show(titleView);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.frg_ic_query_home;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        // The authorization entry is shown only when IsAdmin is exactly 1; any other value,
        // including 0, hides it.
        if (UserConfig.getInstance().getCompanyConfig().IsAdmin == 1) {
            authLayout.setVisibility(View.VISIBLE);
        } else {
            authLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Builds the arguments for the send and receive lists. The branch tests the field this.title,
     * while the parameter title is the value that gets stored. On the top-level tab a fresh bundle
     * is used. On a sub-page the getBundle bundle is reused, so its other entries travel along and
     * the keys below overwrite any entries with the same names. Example: clickSend on the
     * top-level tab yields title "我发出的询价", the current CompanyID, type 959, form ID "90002" and
     * order type 0.
     */
    private Bundle getICBundle(int style, String title) {
        Bundle bundle;
        if (!TextUtils.isEmpty(this.title)) {
            bundle = getBundle();
        } else {
            bundle = new Bundle();
        }
        bundle.putString("title", title);
        bundle.putInt("bundle_company_id", UserConfig.getInstance().getCompanyConfig().CompanyID);
        bundle.putInt("bundle_key_ic_tpye", style);

        // The form ID is put in as a String, not an int, and the order type is always 0 here.
        bundle.putString("bundle_form_id", String.valueOf(90002));
        bundle.putInt("key_ordertype", 0);
        return bundle;
    }

    /**
     * Delivered on the main thread, so it can touch views directly. initUI is passed nulls because
     * it reads neither argument and only redoes the admin check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultChangeCompany(ChangeCompanyEvent result) {
        titleView.setSecondTitleStr(UserConfig.getInstance().getCompanyConfig().ShortName);
        initUI(null, null);
    }

    // ========================================= 以下是点击事件 ============================

    @OnClick(R.id.frg_ic_query_search)
    public void clickSearch() {
        // A fresh bundle holding only the company ID; unlike getICBundle, this never reuses the
        // fragment's arguments.
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_company_id", UserConfig.getInstance().getCompanyConfig().getCompanyID());
        StartUtils.Go(getActivity(), bundle, 165);
    }

    @OnClick(R.id.frg_ic_query_send)
    public void clickSend() {
        // Send and receive open the same target, 532, and differ only in the type and title that
        // getICBundle puts into the bundle.
        StartUtils.Go(getActivity(), getICBundle(959, "我发出的询价"), 532);
    }

    @OnClick(R.id.frg_ic_query_receive)
    public void clickReceive() {
        StartUtils.Go(getActivity(), getICBundle(245, "我收到的询价"), 532);
    }

    @OnClick(R.id.frg_ic_query_report)
    public void clickReport() {
        StartUtils.Go(getActivity(), 685);
    }

    @OnClick(R.id.frg_ic_query_partner)
    public void clickPartner() {
        StartUtils.Go(getActivity(), 682);
    }

    @OnClick(R.id.frg_ic_query_qr_code)
    public void clickQrCode() {
        StartUtils.Go(getActivity(), 681);
    }

    @OnClick(R.id.frg_ic_query_repertory)
    public void clickRepertory() {
        StartUtils.Go(getActivity(), 691);
    }

    @OnClick(R.id.frg_ic_query_circle)
    public void clickCircle() {
        ToastUtils.showToast(getActivity(), "未开发");
    }

    @OnClick(R.id.frg_ic_query_qr_auth)
    public void clickAuth() {
        StartUtils.Go(getActivity(), 693);
    }

    @OnClick(R.id.frg_ic_query_qr_store)
    public void clickStore() {
        StartUtils.Go(getActivity(), 177);
    }

    @OnClick(R.id.frg_ic_query_qr_card)
    public void clickCard() {
        // Like clickSearch, this passes a fresh bundle with just the company ID.
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_company_id", UserConfig.getInstance().getCompanyConfig().CompanyID);
        StartUtils.Go(getActivity(), bundle, 588);
    }

}
