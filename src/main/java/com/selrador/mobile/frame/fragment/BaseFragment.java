/*
 * Base for the app's fragments: it inflates the layout a subclass names, binds its views with
 * ButterKnife, and runs one setup sequence either at once or 300 ms later. The sequence is
 * subclass UI setup, then titles from the arguments, then a draft hook, then a log entry.
 * Protected getters read ids and objects from the argument bundle and fall back to -1, "" or null.
 * onDestroy unbinds, cancels any pending delayed setup and calls reset, which cancels outstanding
 * calls and closes the loading dialog.
 */
package com.selrador.mobile.frame.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.selrador.mobile.module.log.LogAction;
import com.selrador.mobile.module.log.LogAdmin;
import com.selrador.mobile.module.table.CompanyT;
import com.selrador.mobile.utiltools.programutils.ActivityCallUtils;
import com.selrador.mobile.utiltools.programutils.DialogUtils;

public abstract class BaseFragment extends Fragment {
    /**
     * Holds whatever the subclass returns from getFragment, captured each time the view is
     * created.
     */
    protected Fragment curFragment;
    private Handler handler;
    private Runnable delayedRunnable;
    /**
     * False from view creation until onDestroy, so callers can check whether the fragment has been
     * torn down.
     */
    public boolean isDestroy;


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        curFragment = getFragment();
        final View view;
        view = inflater.inflate(getLayout(), container, false);
        ButterKnife.bind(this, view);
        isDestroy = false;
        // On the delayed path the view is returned at once and init runs 300 ms later;
        // savedInstanceState and view are captured as finals for the runnable.
        if (isDelayLoadUI()) {
            handler = new Handler();
            delayedRunnable = new Runnable() {
                @Override
                public void run() {
                    init(savedInstanceState, view);
                }
            };
            handler.postDelayed(delayedRunnable, 300);
        } else {
            init(savedInstanceState, view);
        }

        return view;
    }

    /**
     * initUI runs first so subclass fields and views exist before initBundleTitle hands titles to
     * initTitle.
     */
    private void init(Bundle savedInstanceState, View view) {
        initUI(savedInstanceState, view);
        initBundleTitle();
        initDraft();
        LogAdmin.get().add(new LogAction());
    }

    protected void initDraft() {

    }

    protected abstract Fragment getFragment();

    protected abstract int getLayout();

    protected abstract void initUI(Bundle savedInstanceState, View view);

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        isDestroy = true;
        // Removing the pending runnable after unbinding keeps a delayed init from running against
        // a fragment whose views are gone.
        if (handler != null && delayedRunnable != null) {
            handler.removeCallbacks(delayedRunnable);
            handler = null;
            delayedRunnable = null;
        }
        reset();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Uses the two-argument initTitle only when "bundle_second_title" is non-empty: title "A" with
     * second title "" calls initTitle("A"). With no arguments, no initTitle runs.
     */
    private void initBundleTitle() {
        final Bundle bundle = getArguments();
        if (bundle != null) {
            if (!TextUtils.isEmpty(bundle.getString("bundle_second_title"))) {
                initTitle(bundle.getString("title"), bundle.getString("bundle_second_title"));
            } else {
                initTitle(bundle.getString("title"));
            }
        }
    }

    protected void initTitle(String title) {

    }


    protected void initTitle(String title, String secondTitle) {

    }

    /**
     * Returns -1 both when there are no arguments and when the key is missing, so a stored -1
     * cannot be told apart from absence.
     */
    protected long getUserSign() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            long userSign = bundle.getLong("bundle_user_sign", -1);
            if (userSign != -1) return  userSign;
        }
        return -1;
    }


    protected int getCompanyID() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            int companyId = bundle.getInt("bundle_company_id", -1);
            if (companyId != -1) return companyId;
        }
        return -1;
    }

    /**
     * Returns null when there are no arguments or no such key; the cast fails if another
     * Serializable type is stored there.
     */
    protected CompanyT getCompanyInfo() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            return (CompanyT)bundle.getSerializable("bundle_company_info");
        }
        return null;
    }

    protected int getRoleID() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            int roleID = bundle.getInt("bundle_role_id", -1);
            if (roleID != -1) return roleID;
        }
        return -1;
    }

    /**
     * Falls back to an empty string rather than null.
     */
    protected String getDeptID() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            return bundle.getString("bundle_dept_id", "");
        }
        return "";
    }

    protected Bundle getBundle(){
        return getArguments();
    }

    /**
     * Called from onDestroy; overriding subclasses call super to keep the call cancellation and
     * dialog closing.
     */
    protected void reset() {
        ActivityCallUtils.getCallManager().cancelAllCall();
        DialogUtils.get().closeLoadDialog();
    }

    /**
     * Subclasses return true to move setup to 300 ms after onCreateView.
     */
    protected boolean isDelayLoadUI() {
        return false;
    }

}
