/*
 * Hosts the department management screens in one container for the company passed as a serialized
 * CompanyT extra. initUI stores that company and shows the management fragment.
 * showContactDeptManagerShowDeptFragment switches to a freshly created department fragment.
 * showContactDeptManagerFragment hides that fragment and brings the management fragment back.
 */
package com.selrador.mobile.frame.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.fragment.contact.companymanager.ContactDeptManagerFragment;
import com.selrador.mobile.frame.fragment.contact.companymanager.ContactDeptManagerShowDeptFragment;
import com.selrador.mobile.module.table.CompanyT;
import com.selrador.mobile.module.table.DeptT;

/**
 * 部门管理主界面承载Activity
 */
public class ContactDeptManagerActivity extends CommonActivity {

    /**
     * The CompanyT travels in the extras as a Serializable, so the activity receives a
     * deserialized copy rather than the caller's object.
     */
    public static void startActivity(Context context, CompanyT companyT) {
        Intent intent = new Intent(context, ContactDeptManagerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("bundle_company_info", companyT);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    private ContactDeptManagerFragment contactDeptManagerFragment;
    private ContactDeptManagerShowDeptFragment contactDeptManagerShowDeptFragment;
    public CompanyT company;
    public int companyId;
    public DeptT dept;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_contact_dept_manager;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        initHelper();
        Bundle args = getIntent().getExtras();
        if (args != null) {
            // A local with the field's name; the field is set only when a company arrives, so
            // without one nothing is shown and company stays null.
            CompanyT company = (CompanyT) args.getSerializable("bundle_company_info");
            if (company != null) {
                this.company = company;
                initView();
            }
        }
    }

    private void initView() {
        contactDeptManagerFragment = new ContactDeptManagerFragment();
        showContactDeptManagerFragment();
    }

    /**
     * 显示部门管理主界面
     */
    public void showContactDeptManagerFragment() {
        // Clears the inherited key-down hook before returning to the management screen.
        this.onKeyDownListener = null;
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        if (contactDeptManagerFragment != null) {
            if (contactDeptManagerShowDeptFragment != null) {
                ft.hide(contactDeptManagerShowDeptFragment);
            }
            // The first call adds the fragment; later calls show the same instance again with its
            // state.
            if (contactDeptManagerFragment.isAdded()) {
                ft.show(contactDeptManagerFragment);
            } else {
                ft.add(R.id.activity_contact_dept_manager_fl_container, contactDeptManagerFragment);
            }
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * 显示翻页架构界面
     */
    public void showContactDeptManagerShowDeptFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        if (contactDeptManagerShowDeptFragment != null) {
            // The old department fragment is removed before a new one is created, so each call
            // starts from a fresh instance.
            ft.remove(contactDeptManagerShowDeptFragment);
        }
        contactDeptManagerShowDeptFragment = new ContactDeptManagerShowDeptFragment();
        // The management fragment is hidden, not removed, so showContactDeptManagerFragment can
        // show it again unchanged.
        ft.hide(contactDeptManagerFragment).add(R.id.activity_contact_dept_manager_fl_container,
                contactDeptManagerShowDeptFragment);
        ft.commitAllowingStateLoss();
    }
}
