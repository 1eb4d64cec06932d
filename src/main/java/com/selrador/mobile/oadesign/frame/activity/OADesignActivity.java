/*
 * Hosts a form-designer screen where every page is a Fragment stacked in one container, with
 * navigation driven by EventBus events. On start it reads the intent extras, has ParseUtils fill
 * the shared OADesignSingleBean, then opens the page for the bean's current page tag. The Fragment
 * type for each page depends on the bands in that page's FormEntity. Events of type 1 or 2 push a
 * page, and type 2 first removes the fragment held under the current tag. Type 0 or the back key
 * pops a page, and type -1 ends the activity; reset unregisters from EventBus and clears both
 * shared singletons.
 */
package com.selrador.mobile.oadesign.frame.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.activity.BaseActivity;
import com.selrador.mobile.module.entity.BaseOABean;
import com.selrador.mobile.module.table.LogCatT;
import com.selrador.mobile.oadesign.frame.fragment.BaseOADesignFragment;
import com.selrador.mobile.oadesign.frame.fragment.OADesignListTableFragment;
import com.selrador.mobile.oadesign.frame.fragment.OADesignPageFragment;
import com.selrador.mobile.oadesign.frame.fragment.OADesignScrollFragment;
import com.selrador.mobile.oadesign.module.event.OADesignActivityFrgEvent;
import com.selrador.mobile.oadesign.module.tablebean.FormEntity;
import com.selrador.mobile.oadesign.module.viewentity.BaseControlEntity;
import com.selrador.mobile.oadesign.single.OADesignSingleBean;
import com.selrador.mobile.oadesign.utils.OADesignViewUtils;
import com.selrador.mobile.oadesign.utils.ParseUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 移动设计器的Activity
 * 全部使用Fragment实现跳转
 */
public class OADesignActivity extends BaseActivity {

    /**
     * ==============================================
     * 数据源和底层数据转换类
     * ===============================================
     */
    private OADesignSingleBean dataSingleBean;
    /**
     * Lets a fragment take over the back key: when a listener is set, onKeyDown calls keyDown
     * instead of finishActivity.
     */
    public interface  OnKeyDownListener{
        void keyDown();
    }
    /**
     * Intent extras saved by getBundleData; openFragment reads them again for every page it opens,
     * not only the first.
     */
    private Bundle mBundle;
    /**
     * Stays null unless a fragment sets it, in which case back no longer pops pages by itself.
     */
    private OnKeyDownListener onKeyDownListener;

    /**
     * ==============================================
     * 当前页面
     * ===============================================
     */
    private BaseOADesignFragment mCurFragment;//当前要显示到界面的Fragment
    /**
     * Form of the page last chosen by getShouldOpenFragment; finishActivity checks its Items to
     * decide whether any layout was ever loaded.
     */
    private FormEntity mFormEntity;
    /**
     * Assigned only when extras exist; reset calls setNull on it.
     */
    private LogCatT logSingleBean;
    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.oadesign_activity_common;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        // Registered before the first page opens so events posted by fragments reach
        // resultControlFragment; reset unregisters.
        EventBus.getDefault().register(this);

        getBundleData();
        // A null event marks the first page, whose arguments come from the intent extras instead
        // of from an event.
        openFragment(null);
    }

    @Override
    protected void reset() {
        super.reset();
        EventBus.getDefault().unregister(this);
        // Clears the shared designer data that getBundleData had ParseUtils fill.
        OADesignSingleBean.setNull();
        logSingleBean.setNull();

    }

    private void getBundleData() {
        mBundle = getIntent().getExtras();
        if (mBundle != null) {
            dataSingleBean = OADesignSingleBean.getInstance();
            logSingleBean = LogCatT.getInstance();
            String formId = mBundle.getString("bundle_form_id");
            // Bundle.getInt returns 0 for absent keys, so missing type and navigation status both
            // arrive as 0.
            int projectType = mBundle.getInt("bundle_oa_design_project_type");
            int navigationStatus = mBundle.getInt("bundle_oa_design_navigation_status");
            String queryId = mBundle.getString("bundle_oa_design_query_id", "0");//查询模板ID，可以不传递
            int reportId = mBundle.getInt("bundle_oa_design_report_id", -1);//查询模板报表ID，可以不传递，与查询模板同时存在
            // The last flag is true only when a query id other than "0" and a report id other than
            // -1 are both present; for example "12" with 3 gives true, while "0" with any report
            // id gives false.
            ParseUtils.parseProjectEntityAndFormEntity(formId, queryId, projectType, navigationStatus, !queryId.equals("0") && reportId != -1);
        }
    }

    /**
     * 初始化和从当前Fragment跳转时，调用此方法处理跳转
     *
     * @param fragmentEvent 点击事件的Bean
     */
    private void openFragment(OADesignActivityFrgEvent fragmentEvent) {
        // Stops here, after a toast, when the current tag maps to a null project or form.
        if (checkEntityValid()) {//判断布局是否为空
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();//开始一个事务
            boolean shouldRefresh = false;
            if (fragmentEvent != null) {
                // Type 2 makes getShouldOpenFragment remove the fragment already registered under
                // the current tag before the new one is added.
                if (fragmentEvent.type == 2) {
                    shouldRefresh = true;
                }
            }
            LogCatT.getInstance().addLogAction(LogUtils.getLogAddress() + "OADesignActivity将要打开Fragment， 是否刷新 = " + shouldRefresh);
            // Also hides the previous page and updates mCurFragment; returns null when the form
            // has no usable items.
            Fragment fragment = getShouldOpenFragment(shouldRefresh);//获取要打开的Fragment

            if (fragment != null) {

                // Bundle
                Bundle bundle = new Bundle();
                if (fragmentEvent != null) {
                    bundle.putString("bundle_oa_design_docentry", fragmentEvent.docEntry);
                    // From an event the query id goes in as an int, whereas the first page
                    // receives the same key as a String.
                    bundle.putInt("bundle_oa_design_query_id", fragmentEvent.queryID);
                    bundle.putSerializable("bundle_oa_design_exec_query_request_list", (Serializable) fragmentEvent.queryList);

                } else {
                    String queryId = mBundle.getString("bundle_oa_design_query_id", "0");//查询模板ID，可以不传递
                    // Unlike getBundleData, a missing report id defaults to 0 here.
                    int reportId = mBundle.getInt("bundle_oa_design_report_id", 0);// 查询模板报表ID，可以不传递
                    String docEntry = mBundle.getString("bundle_oa_design_docentry", "");
                    bundle.putString("bundle_oa_design_query_id", queryId);
                    bundle.putInt("bundle_oa_design_report_id", reportId);
                    bundle.putString("bundle_oa_design_docentry", docEntry);
                    // The alert-list flag and its code are copied only when the flag is true.
                    boolean isAlertListQuery = mBundle.getBoolean("bundle_bundle_alert_list_query");
                    if (isAlertListQuery) {
                        bundle.putBoolean("bundle_bundle_alert_list_query", isAlertListQuery);
                        bundle.putLong("bundle_bundle_alert_list_query_code", mBundle.getLong("bundle_bundle_alert_list_query_code"));
                    }
                }
                // The page tag serves both as an argument and as the FragmentManager tag that
                // refresh and finishActivity use to find this fragment again.
                bundle.putString("bundle_oa_design_frg_tag", dataSingleBean.getCurPageTag());
                bundle.putBoolean("bundle_oa_design_is_edit_document_for_result", mBundle.getBoolean("bundle_oa_design_is_edit_document_for_result", false));
                BaseOABean baseOABean = (BaseOABean) mBundle.getSerializable("BaseOABean");
                if (baseOABean != null){
                    bundle.putSerializable("BaseOABean",baseOABean);
                }
                String reApprovalDocentry = mBundle.getString("reApprovalDocentry");
                if (reApprovalDocentry != null){
                    bundle.putString("reApprovalDocentry",reApprovalDocentry);
                }
                fragment.setArguments(bundle);
                // When the form map is empty, getShouldOpenFragment hands back the previous
                // mCurFragment, which is already added, so nothing is committed.
                if (!fragment.isAdded()) {
                    transaction.add(R.id.oadesign_activity_common_fr_rootview, fragment, dataSingleBean.getCurPageTag());
                    // Each page is one back-stack entry; finishActivity closes the activity when
                    // the count is 1.
                    transaction.addToBackStack(null);
                    // Allowing state loss lets navigation events that arrive after the state is
                    // saved still commit.
                    transaction.commitAllowingStateLoss();
                }
            }
        }
    }

    /**
     * 检查实例中是否包含了实体类
     */
    private boolean checkEntityValid() {

        boolean isValid = false;
        // The project check applies only to the root tag "1". For any tag, a key present with a
        // null value fails, while a missing key passes.
        if ("1".equals(dataSingleBean.getCurPageTag())
                && dataSingleBean.getProjectEntityMap().containsKey(dataSingleBean.getCurPageTag())
                && dataSingleBean.getProjectEntityMap().get(dataSingleBean.getCurPageTag()) == null) {
            LogCatT.getInstance().addLogAction(LogUtils.getLogAddress() + getString( R.string.oadesign_project_null_error));
            ToastUtils.showToast(context, getString( R.string.oadesign_project_null_error));
        } else if (dataSingleBean.getFormEntityMap().containsKey(dataSingleBean.getCurPageTag())
                && dataSingleBean.getFormEntityMap().get(dataSingleBean.getCurPageTag()) == null) {
            LogCatT.getInstance().addLogAction(LogUtils.getLogAddress() + getString( R.string.oadesign_form_null_error));
            ToastUtils.showToast(context, getString( R.string.oadesign_form_null_error));
        } else {
            isValid = true;
        }
        return isValid;
    }

    /**
     * 获取要打开的Fragment
     */
    private Fragment getShouldOpenFragment(boolean isRefresh) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // This transaction is used only to hide the page being covered.
        FragmentTransaction transaction = fragmentManager.beginTransaction();//开始一个事务
        if (dataSingleBean != null && dataSingleBean.getFormEntityMap() != null && dataSingleBean.getFormEntityMap().size() > 0) {
            mFormEntity = dataSingleBean.getFormEntityMap().get(dataSingleBean.getCurPageTag());
            if (mFormEntity != null && mFormEntity.Items != null && mFormEntity.Items.size() != 0 && mFormEntity.Items.get(0) != null) {

                if (mCurFragment != null) {
                    transaction.hide(mCurFragment);
                    transaction.commitAllowingStateLoss();
                    // The lookup uses the current tag before the new page is added; openFragment
                    // then adds the new fragment under that same tag.
                    if (isRefresh) {//是刷新状态，需要移除最上层的Fragment
                        Fragment fragment = getSupportFragmentManager().findFragmentByTag(dataSingleBean.getCurPageTag());
                        LogCatT.getInstance().addLogAction(LogUtils.getLogAddress() + "从FragmentManager管理器中查询 tag = " + dataSingleBean.getCurPageTag() + "的页面。是否含有 = " + (fragment != null));
                        if (fragment != null) {
                            LogCatT.getInstance().addLogAction(LogUtils.getLogAddress() + "从FragmentManager管理器中移除这个fragment");
                            getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
                        }
                    }
                }

                // A single band of type 3 gives a tab page and type 0 a list table page; anything
                // else, including several bands, gives a scroll page. For example, two Items whose
                // first BandType is 3 still open a scroll page.
                if (mFormEntity.Items.size() == 1 && mFormEntity.Items.get(0) != null && (mFormEntity.Items.get(0).BandType == 3 || mFormEntity.Items.get(0).BandType == 0)) {//Tab或者列表页面
                    String name = mFormEntity.Items.get(0).BandType == 3 ? "Tab页面" : "列表页面";
                    LogCatT.getInstance().addLogAction(LogUtils.getLogAddress() + "打开Bantype = " + mFormEntity.Items.get(0).BandType + " 的" + name);
                    mCurFragment = (BaseOADesignFragment) createListOrPageFragment(mFormEntity.Items.get(0));

                } else if (mFormEntity.Items.size() >= 1) {//其他情况展示一个Scroll滑动的布局
                    LogCatT.getInstance().addLogAction(LogUtils.getLogAddress() + "打开Bantype = " + mFormEntity.Items.get(0).BandType + " 的Scroll滑动页面");
                    mCurFragment = (BaseOADesignFragment) createScrollFragment(mFormEntity);
                }
            } else {
                LogCatT.getInstance().addLogAction(LogUtils.getLogAddress() + getString( R.string.oadesign_form_null_error));
                ToastUtils.showToast(context, getString( R.string.oadesign_form_items_null_error));
                // Returning null makes openFragment add nothing, and in this branch nothing has
                // been hidden either.
                return null;
            }
        }
        // Also reached when the form map is empty, in which case this is the previous page or
        // null.
        return mCurFragment;
    }

    /**
     * 生成列表页面或者Tab页面
     */
    private Fragment createListOrPageFragment(BaseControlEntity controlEntity) {
        Fragment frg = null;
        // Any other BandType leaves null; the only caller passes 3 or 0.
        switch (controlEntity.BandType) {
            case 3://Tab页面
                frg = new OADesignPageFragment();
                break;
            case 0://列表页面
                frg = new OADesignListTableFragment();
                break;
        }

        return frg;
    }

    /**
     * 生成滑动型页面
     */
    private Fragment createScrollFragment(FormEntity formEntity) {
        // Used for every form that is not a single tab or list band.
        return new OADesignScrollFragment();
    }

    /**
     * 关闭当前页面，刷新上一个页面
     */
    private void finishActivity() {
        // Without a loaded layout, back closes the whole activity.
        if (mFormEntity != null && mFormEntity.Items != null && mFormEntity.Items.size() != 0 && mFormEntity.Items.get(0) != null) {

            // A count of 1 means only the first page remains on the stack.
            if (getSupportFragmentManager().getBackStackEntryCount() == 1) {//只有第一个页面
                LogCatT.getInstance().addLogAction(LogUtils.getLogAddress() + "当前是移动设计器第一个主页面，关闭整个OADesignActivity");
                finish();
            } else {
                // A page with edit status 1 whose project has a non-empty MenuFilter counts as a
                // main page, so it closes the activity instead of popping.
                if (dataSingleBean != null && dataSingleBean.getEditStatusMap() != null && dataSingleBean.getEditStatusMap().containsKey(dataSingleBean.getCurPageTag()) && dataSingleBean.getEditStatusMap().get(dataSingleBean.getCurPageTag()) == 1 && dataSingleBean.getProjectEntityMap() != null && dataSingleBean.getProjectEntityMap().containsKey(dataSingleBean.getCurPageTag()) && dataSingleBean.getProjectEntityMap().get(dataSingleBean.getCurPageTag()) != null && dataSingleBean.getProjectEntityMap().get(dataSingleBean.getCurPageTag()).MenuFilter != null && dataSingleBean.getProjectEntityMap().get(dataSingleBean.getCurPageTag()).MenuFilter.size() > 0) {//含有MenuFilter的主页面，关闭整个Activity
                    LogCatT.getInstance().addLogAction(LogUtils.getLogAddress() + "当前MenuFilter类型的移动设计器主页面，关闭整个OADesignActivity");
                    finish();
                } else {
                    Fragment fragment = getSupportFragmentManager().findFragmentByTag(dataSingleBean.getCurPageTag());
                    LogCatT.getInstance().addLogAction(LogUtils.getLogAddress() + "从FragmentManager管理器中查询 tag = " + dataSingleBean.getCurPageTag() + "的页面。是否含有 = " + (fragment != null));
                    if (fragment != null) {
                        // The order matters: the fragment is removed, then the tag stack is
                        // shortened so getCurPageTag names the previous page, then the back-stack
                        // entry is popped before that page is looked up.
                        getSupportFragmentManager().beginTransaction().remove(fragment).commit();
                        LogCatT.getInstance().addLogAction(LogUtils.getLogAddress() + "从FragmentManager管理器中移除这个fragment");
                        dataSingleBean.removeLastItem();//删除最后一个Tag
                        getSupportFragmentManager().popBackStack();
                        LogCatT.getInstance().addLogAction(LogUtils.getLogAddress() + "从FragmentManager管理器中把上一个fragment获取");
                        // Looked up with the tag left after removeLastItem, which names the page
                        // being uncovered.
                        mCurFragment = (BaseOADesignFragment) getSupportFragmentManager().findFragmentByTag(dataSingleBean.getCurPageTag());
                        LogCatT.getInstance().addLogAction(LogUtils.getLogAddress() + "从FragmentManager管理器中查询 tag = " + dataSingleBean.getCurPageTag() + "的页面。是否含有 = " + (mCurFragment != null));
                        if (mCurFragment != null) {
                            getSupportFragmentManager().beginTransaction().show(mCurFragment).commitAllowingStateLoss();
                            // Makes the uncovered page reload after the page above it closes.
                            mCurFragment.backStackRefresh();
                        }
                        OADesignViewUtils.showDocumentDataSourceLog();
                    }

                }
            }
        } else {
            LogCatT.getInstance().addLogAction(LogUtils.getLogAddress() + "因为没有布局窗口信息，用户关闭整个OADesignActivity");
            finish();

        }
    }

    /**
     * OADesign移动设计器Fragment页面返回事件和跳转事件的结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultControlFragment(OADesignActivityFrgEvent result) {
        if (result != null) {
            // Event types other than 1, 2, 0 and -1 are ignored.
            switch (result.type) {
                case 1://打开Fragment
                case 2://打开Fragment并且刷新一次
                    openFragment(result);
                    break;
                case 0://关闭当前页面
                    finishActivity();
                    break;
                case -1: //销毁数据
                    finish();
                    break;
            }
        }
    }

    /**
     * 返回键处理
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed here, so the activity never gets default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(null == onKeyDownListener) {
                finishActivity();
            }else {
                onKeyDownListener.keyDown();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Passing null restores the default, where back pops a page through finishActivity.
     */
    public void setOnKeyDownListener(OnKeyDownListener onKeyDownListener) {
        this.onKeyDownListener = onKeyDownListener;
    }
}
