/*
 * Hosts the company structure screens in one fragment container. Started with only a company id,
 * it shows the structure list fragment; started with a non-empty department code, it shows the
 * department fragment directly. The two static startActivity helpers pack the id and code into
 * extras that initUI reads back into public fields. The show methods switch screens by hiding one
 * fragment and showing or adding the other, and the department fragment is recreated on each
 * switch.
 */
package com.selrador.mobile.frame.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.fragment.contact.struct.ContactCompanyStructFragment;
import com.selrador.mobile.frame.fragment.contact.struct.ContactCompanyStructShowDeptFragment;

/**
 * description：联系人公司部门架构展示
 */
public class ContactCompanyStructActivity extends CommonActivity {

    /**
     * Puts no department code in the extras, which makes initUI open the structure list.
     */
    public static void startActivity(Context context, int companyId) {
        Intent intent = new Intent(context, ContactCompanyStructActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_company_id", companyId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    private ContactCompanyStructFragment contactCompanyStructFragment;
    private ContactCompanyStructShowDeptFragment contactCompanyStructShowDeptFragment;
    public int companyId;
    public String deptCode;

    public static void startActivity(Context context, int companyId, String deptCode) {
        Intent intent = new Intent(context, ContactCompanyStructActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_company_id", companyId);
        bundle.putString("bundle_dept_id", deptCode);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_contact_company_struct;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        initHelper();
        Bundle args = getIntent().getExtras();
        // With no extras at all, neither fragment is added; a missing id alone reads as 0.
        if (args != null) {
            companyId = args.getInt("bundle_company_id");
            deptCode = args.getString("bundle_dept_id");
            if (TextUtils.isEmpty(deptCode)) {
                showContactCompanyStruct();
            } else {
                // The list fragment is not created on this path, so a later
                // showContactCompanyStructFragment call finds it null and changes nothing.
                showContactCompanyStructShowDept();
            }
        }
    }

    /**
     * 展示部门架构
     */
    private void showContactCompanyStruct() {
        contactCompanyStructFragment = new ContactCompanyStructFragment();
        showContactCompanyStructFragment();
    }

    /**
     * 架构界面
     */
    private void showContactCompanyStructShowDept() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        contactCompanyStructShowDeptFragment = new ContactCompanyStructShowDeptFragment();
        ft.add(R.id.activity_contact_company_struct_fl_container, contactCompanyStructShowDeptFragment);
        // commitAllowingStateLoss lets the commit go through even after the state is saved, but
        // then this change can be missing when the activity is restored.
        ft.commitAllowingStateLoss();
    }

    /**
     * 展示列表页
     */
    public void showContactCompanyStructFragment() {
        // Clears the inherited key-down hook before returning to the list.
        this.onKeyDownListener = null;
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        if (contactCompanyStructFragment != null) {
            if (contactCompanyStructShowDeptFragment != null) {
                ft.hide(contactCompanyStructShowDeptFragment);
            }
            // The first call adds the fragment; later calls only show it again, keeping the same
            // instance and its state.
            if (contactCompanyStructFragment.isAdded()) {
                ft.show(contactCompanyStructFragment);
            } else {
                ft.add(R.id.activity_contact_company_struct_fl_container, contactCompanyStructFragment);
            }
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * 展示架构页面
     */
    public void showContactCompanyStructShowDeptFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        if (contactCompanyStructShowDeptFragment != null) {
            // The previous department fragment is removed and a new one is added, so each call
            // opens a fresh instance instead of reusing the old one.
            ft.remove(contactCompanyStructShowDeptFragment);
        }
        contactCompanyStructShowDeptFragment = new ContactCompanyStructShowDeptFragment();
        // The list stays added but hidden, so showContactCompanyStructFragment can show it again
        // unchanged.
        ft.hide(contactCompanyStructFragment)
                .add(R.id.activity_contact_company_struct_fl_container, contactCompanyStructShowDeptFragment);
        ft.commitAllowingStateLoss();
    }


}
