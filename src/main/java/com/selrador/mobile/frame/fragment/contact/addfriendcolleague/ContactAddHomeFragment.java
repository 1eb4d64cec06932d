/*
 * Shows the add-contact page, with two ways to add a friend and two ways to add a colleague, each
 * as a clickable item row. initUI reads optional arguments, sets the title and attaches one shared
 * click listener to the four rows. Friend rows open their next page directly. Colleague rows first
 * ask the user to pick a company, then open a colleague page carrying that company plus the mobile
 * and name taken from the arguments. An argument flag can hide the whole colleague section.
 */
package com.selrador.mobile.frame.fragment.contact.addfriendcolleague;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.Bind;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.table.CompanyT;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.viewutils.MenuSelectUtils;

/**
 * // the 'add friend & colleague' page
 */
public class ContactAddHomeFragment extends BaseFragment {

    @Bind(R.id.fragment_contact_add_user_home_title)
    protected CommonTitleView tvTitle;
    @Bind(R.id.fragment_contact_add_user_home_add_friend_input)
    protected CommonItemView addFiendInput;
    @Bind(R.id.fragment_contact_add_user_home_add_friend_mobile)
    protected CommonItemView addFiendMobile;
    @Bind(R.id.fragment_contact_add_user_home_add_colleague_caption)
    protected CommonItemView addColleagueCaption;
    @Bind(R.id.fragment_contact_add_user_home_add_colleague_mobile)
    protected CommonItemView addColleagueMobile;
    @Bind(R.id.fragment_contact_add_user_home_add_colleague_input)
    protected CommonItemView addColleagueInput;

    // data
    private String tempName;
    /**
     * Both temp values come only from the fragment arguments and are forwarded unchanged into the
     * colleague page bundle; they stay null when no arguments were given.
     */
    private String tempMobile;

    // action
    CommonItemView.OnItemClickListener mClickListener = new CommonItemView.OnItemClickListener() {
        @Override
        public void clickItem(int viewId) {
            switch (viewId) {
                case R.id.fragment_contact_add_user_home_add_friend_input://add a friend by input
                    // The row's own left text is handed to the next page along with the fixed
                    // code.
                    StartUtils.Go(getActivity(), 112, addFiendInput.getLeftTextStr());
                    break;
                case R.id.fragment_contact_add_user_home_add_friend_mobile://add  a friend by mobile number
                    StartUtils.Go(getActivity(), 113, addFiendMobile.getLeftTextStr());
                    break;
                case R.id.fragment_contact_add_user_home_add_colleague_mobile://add a colleague by mobile number
                    MenuSelectUtils.selectCompany(getActivity(), null, new MenuSelectUtils.OnCompanySelectListener() {
                        @Override
                        public void backCompany(CompanyT compnay) {
                            // A null company means no choice was made, and then nothing opens.
                            if (compnay != null) {
                                startAddPage(0, compnay.Name, compnay.CompanyID);
                            }
                        }
                    });
                    break;
                case R.id.fragment_contact_add_user_home_add_colleague_input://add a colleague by input
                    MenuSelectUtils.selectCompany(getActivity(), null, new MenuSelectUtils.OnCompanySelectListener() {
                        @Override
                        public void backCompany(CompanyT compnay) {
                            if (compnay != null) {
                                // The tag is the only difference between the two colleague rows: 0
                                // for the mobile row, 1 for the input row.
                                startAddPage(1, compnay.Name, compnay.CompanyID);
                            }
                        }
                    });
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
        return R.layout.fragment_contact_add_user_home;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View mainView) {
        getBundleData();
        initTitle();
        initView();
    }

    private void getBundleData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            tempMobile = bundle.getString("bundle_add_colleague_temp_mobile");
            tempName = bundle.getString("bundle_add_colleague_temp_username");
        }
    }

    /**
     * init  title
     */
    private void initTitle() {
        tvTitle.setTitleStr(getString(R.string.contact_add));
    }

    protected void initView() {
        addFiendInput.setOnItemClickListener(mClickListener);
        addFiendMobile.setOnItemClickListener(mClickListener);
        addColleagueMobile.setOnItemClickListener(mClickListener);
        addColleagueInput.setOnItemClickListener(mClickListener);

        Bundle mBundle = getArguments();
        if (mBundle != null) {
            // Defaults to false, so the colleague rows stay visible unless the flag is present and
            // true.
            boolean isHideAddColleague = mBundle.getBoolean("bundle_add_friend_home_colleague_hide", false);
            if (isHideAddColleague) {
                addColleagueCaption.setVisibility(View.GONE);
                addColleagueMobile.setVisibility(View.GONE);
                addColleagueInput.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds the bundle shared by both colleague pages, then picks the target by tag: 0 goes to
     * code 115, and any other tag also gets window type 32 and goes to 114. For example, choosing
     * a company with id 7 from the input row gives tag 1, so the bundle carries company id 7, the
     * company name as second title and window type 32.
     */
    private void startAddPage(int tag, String companyName, int companyID) {
        Bundle bundle = new Bundle();
        bundle.putString("title", getString(R.string.contact_add_colleague));
        bundle.putString("bundle_second_title", companyName);
        bundle.putInt("bundle_company_id", companyID);
        bundle.putString("bundle_add_colleague_temp_mobile", tempMobile);
        bundle.putString("bundle_add_colleague_temp_username", tempName);
        if (tag == 0) {
            StartUtils.Go(getActivity(), bundle, 115);
        } else {
            bundle.putInt("bundle_window_type", 32);
            StartUtils.Go(getActivity(), bundle, 114);
        }
    }

}
