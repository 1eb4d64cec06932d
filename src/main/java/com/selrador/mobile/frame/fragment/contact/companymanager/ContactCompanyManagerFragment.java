/*
 * Shows a company's management screen: it reads a CompanyT from the fragment arguments, fills
 * labels and hints from the per-company CompanyUIControl, and rebuilds the layout in list order
 * when that control returns manage items. Each item's ButtonType picks one of the already inflated
 * views, or a fresh blank spacer for type 0, so the list decides which entries appear and where.
 * Clicks build a Bundle holding the company id and pass it to StartUtils.Go with a code chosen per
 * entry. The fragment registers with EventBus in initUI, only when a company was passed, and
 * unregisters in reset; an event whose action is 3 closes the host activity.
 */
package com.selrador.mobile.frame.fragment.contact.companymanager;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.CompanyUIControl;
import com.selrador.mobile.frame.activity.ContactDeptManagerActivity;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.entity.CompanyUIBean;
import com.selrador.mobile.module.event.CompanyInfoChangeEvent;
import com.selrador.mobile.module.table.CompanyT;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.systemutils.ScreenUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 企业管理后台
 */

public class ContactCompanyManagerFragment extends BaseFragment {
    /**
     * These fields stay package-private so the generated ViewBinder in this package can assign
     * them; each must match a view of that type in the layout, or binding fails.
     */
    @Bind(R.id.frg_contact_company_manager_title)
    CommonTitleView titleView;
    @Bind(R.id.fragment_contact_company_manager_contain)
    LinearLayout containLayout;
    @Bind(R.id.fragment_contact_company_manager_contain1)
    LinearLayout contain1Layout;
    @Bind(R.id.fragment_contact_company_manager_contain2)
    LinearLayout contain2Layout;
    @Bind(R.id.fragment_contact_company_manager_rl_dept_manager)
    RelativeLayout deptManager;

    @Bind(R.id.fragment_contact_company_manager_rl_position_manager)
    RelativeLayout positionManager;

    @Bind(R.id.fragment_contact_company_manager_rl_staff_manager)
    RelativeLayout staffManager;

    @Bind(R.id.frg_cont_comp_manager_info_layout)
    RelativeLayout infoLayout;

    @Bind(R.id.frg_cont_comp_manager_dept_control_text)
    TextView deptControlText;

    @Bind(R.id.frg_cont_comp_manager_dept_control_hint)
    TextView deptControlHint;

    @Bind(R.id.frg_cont_comp_manager_position_control_text)
    TextView positionControlText;

    @Bind(R.id.frg_cont_comp_manager_position_control_hint)
    TextView positionControlHint;

    @Bind(R.id.frg_cont_comp_manager_staff_control_text)
    TextView staffControlText;

    @Bind(R.id.frg_cont_comp_manager_staff_control_hint)
    TextView staffControlHint;

    @Bind(R.id.frg_cont_comp_manager_company_info_text)
    TextView infoText;

    @Bind(R.id.frg_cont_comp_manager_company_info_hint)
    TextView infoHint;

    @Bind(R.id.fragment_contact_company_manager_itemview_principal)
    CommonItemView itemViewPrincipal;

    @Bind(R.id.fragment_contact_company_manager_itemview_admin)
    CommonItemView itemViewAdmin;

    @Bind(R.id.fragment_contact_company_manager_itemview_cash)
    CommonItemView itemViewCash;

    @Bind(R.id.fragment_contact_company_manager_itemview_client_group)
    CommonItemView itemViewClientGroup;

    @Bind(R.id.fragment_contact_company_manager_itemview_field)
    CommonItemView itemViewField;

    @Bind(R.id.fragment_contact_company_manager_itemview_mark)
    CommonItemView itemViewMark;

    @Bind(R.id.fragment_contact_company_manager_itemview_colleague)
    CommonItemView itemViewColleague;

    @Bind(R.id.fragment_contact_company_manager_itemview_colleague_hint)
    TextView colleagueHint;

    /**
     * The Space views only provide the inflated layout's gaps; reArrangeView detaches them, and
     * getIntervalView creates the gaps used after that.
     */
    @Bind(R.id.fragment_contact_company_manager_space1)
    Space space1;

    @Bind(R.id.fragment_contact_company_manager_space2)
    Space space2;

    @Bind(R.id.fragment_contact_company_manager_space3)
    Space space3;

    @Bind(R.id.fragment_contact_company_manager_space4)
    Space space4;

    @Bind(R.id.fragment_contact_company_manager_space5)
    Space space5;

    /**
     * Set once in initUI from the arguments. The click handlers and reArrangeView dereference it,
     * so it holds the company whose id keys every CompanyUIControl lookup.
     */
    private CompanyT company;

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_contact_company_manager;
    }

    /**
     * The views are already bound when this runs, because it uses the bound fields directly.
     */
    @Override
    protected void initUI(Bundle saveInstance, View contentView) {
        Bundle mBundle = getArguments();
        if (null != mBundle) {
            // A missing key or a missing argument Bundle leaves company null; the screen then
            // shows only the inflated layout with no item listeners and no event subscription.
            company = (CompanyT) mBundle.getSerializable("bundle_company_info");
            if (null != company) {
                setViewsClick();
                // The subscription is tied to having a company, so the close-on-event behaviour
                // applies only to screens opened with a company.
                EventBus.getDefault().register(this);
            }
        }

        // This runs whether or not a company was found, and it returns without changes when
        // company is null.
        reArrangeView();
    }

    @Override
    protected void initTitle(String title) {
        titleView.setTitleStr(title);
    }

    /**
     * The fragment unregisters here in reset, so it stops receiving CompanyInfoChangeEvent after
     * teardown.
     */
    @Override
    protected void reset() {
        super.reset();
        EventBus.getDefault().unregister(this);
    }

    /**
     * A single shared listener serves all seven rows, and clickItem tells them apart by the view
     * id it receives.
     */
    private void setViewsClick() {
        itemViewPrincipal.setOnItemClickListener(itemViewClick);
        itemViewAdmin.setOnItemClickListener(itemViewClick);
        itemViewCash.setOnItemClickListener(itemViewClick);
        itemViewClientGroup.setOnItemClickListener(itemViewClick);
        itemViewField.setOnItemClickListener(itemViewClick);
        itemViewMark.setOnItemClickListener(itemViewClick);
        itemViewColleague.setOnItemClickListener(itemViewClick);
    }

    /**
     * This is only attached from setViewsClick, which runs only with a non-null company, so
     * company.CompanyID below can be read without a null check.
     */
    CommonItemView.OnItemClickListener itemViewClick = new CommonItemView.OnItemClickListener() {
        @Override
        public void clickItem(int ViewId) {
            Bundle mBundle = new Bundle();
            // Every target screen receives the company id, and most also get a title taken from
            // the row's current left text, which reArrangeView set from CompanyUIControl.
            mBundle.putInt("bundle_company_id", company.CompanyID);
            switch (ViewId) {
                case R.id.fragment_contact_company_manager_itemview_principal:
                    mBundle.putString("title", itemViewPrincipal.getLeftTextStr());
                    StartUtils.Go(getActivity(), mBundle, 118);
                    break;
                case R.id.fragment_contact_company_manager_itemview_admin:
                    mBundle.putString("title", itemViewAdmin.getLeftTextStr());

                    StartUtils.Go(getActivity(), mBundle, 120);
                    break;
                case R.id.fragment_contact_company_manager_itemview_cash:
                    mBundle.putString("title", itemViewCash.getLeftTextStr());

                    StartUtils.Go(getActivity(), mBundle, 121);
                    break;
                case R.id.fragment_contact_company_manager_itemview_client_group:
                    mBundle.putString("title", itemViewClientGroup.getLeftTextStr());

                    StartUtils.Go(getActivity(), mBundle, 122);
                    break;
                // The field and mark rows send no title, so their target screens get only the
                // company id.
                case R.id.fragment_contact_company_manager_itemview_field:
                    StartUtils.Go(getActivity(), mBundle, 657);
                    break;
                case R.id.fragment_contact_company_manager_itemview_mark:
                    StartUtils.Go(getActivity(), mBundle, 128);
                    break;
                case R.id.fragment_contact_company_manager_itemview_colleague:
                    mBundle.putString("title", itemViewColleague.getLeftTextStr());
                    StartUtils.Go(getActivity(), mBundle, 123);
                    break;
            }
        }
    };

    /**
     * All text comes from CompanyUIControl.getInstance(company.CompanyID). Indices 1 to 11 match
     * the ButtonType numbers in getItemView, for example 5 labels itemViewPrincipal and type 5
     * selects itemViewPrincipal.
     */
    private void reArrangeView() {
        if (null != company) {
            deptControlText.setText(CompanyUIControl.getInstance(company.CompanyID).getItemViewText(1));
            deptControlHint.setText(CompanyUIControl.getInstance(company.CompanyID).getItemViewTextHint(1));
            positionControlText.setText(CompanyUIControl.getInstance(company.CompanyID).getItemViewText(2));
            positionControlHint.setText(CompanyUIControl.getInstance(company.CompanyID).getItemViewTextHint(2));
            staffControlText.setText(CompanyUIControl.getInstance(company.CompanyID).getItemViewText(3));
            staffControlHint.setText(CompanyUIControl.getInstance(company.CompanyID).getItemViewTextHint(3));
            infoText.setText(CompanyUIControl.getInstance(company.CompanyID).getItemViewText(4));
            infoHint.setText(CompanyUIControl.getInstance(company.CompanyID).getItemViewTextHint(4));
            itemViewPrincipal.setLeftTextString(CompanyUIControl.getInstance(company.CompanyID).getItemViewText(5));
            itemViewAdmin.setLeftTextString(CompanyUIControl.getInstance(company.CompanyID).getItemViewText(6));
            itemViewCash.setLeftTextString(CompanyUIControl.getInstance(company.CompanyID).getItemViewText(7));
            itemViewClientGroup.setLeftTextString(CompanyUIControl.getInstance(company.CompanyID).getItemViewText(8));
            itemViewField.setLeftTextString(CompanyUIControl.getInstance(company.CompanyID).getItemViewText(9));
            itemViewMark.setLeftTextString(CompanyUIControl.getInstance(company.CompanyID).getItemViewText(10));
            itemViewColleague.setLeftTextString(CompanyUIControl.getInstance(company.CompanyID).getItemViewText(11));
            colleagueHint.setText(CompanyUIControl.getInstance(company.CompanyID).getItemViewTextHint(11));
            // With a null or empty list the inflated order is kept and only the texts above
            // change.
            List<CompanyUIBean.CompanyManageItemsBean> datas = CompanyUIControl.getInstance(company.CompanyID).getManageItems();
            if (datas != null && datas.size() > 0) {
                // Android refuses to add a view that already has a parent, so the rows, the spaces
                // and the colleague hint are detached first; the bound instances are then re-added
                // in list order rather than recreated.
                contain1Layout.removeAllViews();
                contain2Layout.removeAllViews();
                containLayout.removeView(space1);
                containLayout.removeView(space2);
                containLayout.removeView(space3);
                containLayout.removeView(space4);
                containLayout.removeView(space5);
                containLayout.removeView(itemViewPrincipal);
                containLayout.removeView(itemViewAdmin);
                containLayout.removeView(itemViewCash);
                containLayout.removeView(itemViewClientGroup);
                containLayout.removeView(itemViewField);
                containLayout.removeView(itemViewMark);
                containLayout.removeView(itemViewColleague);
                containLayout.removeView(colleagueHint);

                // Items 0-1 go into the first row, 2-3 into the second row, the rest are stacked below
                for (int i = 0; i < datas.size(); i++) {
                    // A divider goes in only before the second item of each row. For six items: 0
                    // goes to row 1, then a divider and 1; 2 goes to row 2, then a divider and 3;
                    // items 4 and 5 are stacked in containLayout.
                    if (i == 1) {
                        contain1Layout.addView(getSplitView());
                    }
                    if (i != 0 && i != 1) {
                        if (i == 3) {
                            contain2Layout.addView(getSplitView());
                        }
                        if (i == 2 || i == 3) {
                            contain2Layout.addView(getItemView(datas.get(i).ButtonType, i));
                        } else {
                            containLayout.addView(getItemView(datas.get(i).ButtonType, i));
                        }
                    } else {
                        contain1Layout.addView(getItemView(datas.get(i).ButtonType, i));
                    }
                }
                // The hint was detached above and is appended after the loop, so it always follows
                // every item taken from the list.
                containLayout.addView(colleagueHint);
            }
        }
    }

    /**
     * positon is the index in the manage list, which getItemView uses to choose line styles. An
     * unknown ButtonType returns null.
     */
    private View getItemView(int buttonType, int positon) {
        View view = null;
        switch (buttonType) {
            case 0:
                view = getIntervalView();
                break;
            case 1:
                view = deptManager;
                break;
            case 2:
                view = positionManager;
                break;
            case 3:
                view = staffManager;
                break;
            case 4:
                view = infoLayout;
                break;
            case 5:
                view = itemViewPrincipal;
                break;
            case 6:
                view = itemViewAdmin;
                break;
            case 7:
                view = itemViewCash;
                break;
            case 8:
                view = itemViewClientGroup;
                break;
            case 9:
                view = itemViewField;
                break;
            case 10:
                view = itemViewMark;
                break;
            case 11:
                view = itemViewColleague;
                break;
        }
        // Indices 0 to 3 sit in the two side-by-side rows and keep their own line styling. From
        // index 4 on, the control sets the styles for that index: if getItemUpSpit(4) is true and
        // isItemDownShotSplit(4) is false, the top line type is 1 and the bottom line type is 1.
        if (positon > 3 && buttonType != 0 && null != view) {
            CommonItemView itemView = (CommonItemView) view;
            if (CompanyUIControl.getInstance(company.CompanyID).getItemUpSpit(positon)) {
                itemView.setTopLineType(1);
            } else {
                itemView.setTopLineType(0);
            }
            if (CompanyUIControl.getInstance(company.CompanyID).isItemDownShotSplit(positon)) {
                itemView.setBottomLineType(2);
            } else {
                itemView.setBottomLineType(1);
            }
            return itemView;
        }
        return view;
    }

    /**
     * A new view is made on each call, so several type-0 entries each get their own 17dp
     * full-width gap, converted to pixels for the current screen.
     */
    private View getIntervalView() {
        View view = new View(getActivity());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(getActivity(), 17));
        view.setLayoutParams(layoutParams);
        return view;
    }

    /**
     * This is a 0.5dp by 32dp gray bar placed between the two entries of a row; each call makes a
     * new view because one view cannot have two parents.
     */
    private View getSplitView() {
        View view = new View(getActivity());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ScreenUtils.dp2px(getActivity(), 0.5), ScreenUtils.dp2px(getActivity(), 32));

        view.setLayoutParams(layoutParams);
        view.setBackgroundColor(getResources().getColor(R.color.common_style_gray_divider));
        return view;
    }

    /**
     * The bundle carries its own title string and the fixed codes shown, unlike the row clicks,
     * which take their titles from CompanyUIControl labels.
     */
    @OnClick(R.id.frg_cont_comp_manager_info_layout)
    public void companyInfo() {
        Bundle mBundle = new Bundle();
        mBundle.putInt("bundle_create_or_info", 200);
        mBundle.putString("title", getString(R.string.contact_company_info));
        mBundle.putInt("bundle_company_id", company.CompanyID);
        mBundle.putInt("bundle_window_type", 32);
        StartUtils.Go(getActivity(), mBundle, 501);
    }

    /**
     * The title is the company's ShortName rather than a label text, and this block also passes
     * the window type value 32.
     */
    @OnClick(R.id.fragment_contact_company_manager_rl_staff_manager)
    public void clickStaffManager() {
        Bundle mBundle = new Bundle();
        mBundle.putInt("bundle_company_id", company.CompanyID);
        mBundle.putString("title", company.ShortName);
        mBundle.putInt("bundle_window_type", 32);

        StartUtils.Go(getActivity(), mBundle, 116);
    }

    /**
     * The bundle matches the staff block except that no window type is passed.
     */
    @OnClick(R.id.fragment_contact_company_manager_rl_position_manager)
    public void clickPositionManager() {
        Bundle mBundle = new Bundle();
        mBundle.putInt("bundle_company_id", company.CompanyID);
        mBundle.putString("title", company.ShortName);

        StartUtils.Go(getActivity(), mBundle, 117);
    }

    /**
     * This hands the whole CompanyT to ContactDeptManagerActivity instead of building a Bundle.
     */
    @OnClick(R.id.fragment_contact_company_manager_rl_dept_manager)
    public void deptManager() {
        ContactDeptManagerActivity.startActivity(getActivity(), company);
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, which finishing the activity needs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveCompanyInfoChangeEvent(CompanyInfoChangeEvent infoChange) {
        if (null != infoChange) {
            // Only action 3 has an effect here, and it closes the whole host activity, not just
            // this fragment; any other action is ignored.
            if (infoChange.action == 3) {
                getActivity().finish();
            }
        }
    }
}
