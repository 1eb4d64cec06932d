/*
 * Hosts a SidebarFragment under a title whose popup menu offers title choices, and passes user
 * actions on to callbacks that other code registers. onBindVu builds the menu in initViews, makes
 * a title click show it, attaches the fragment with the launching intent's extras, and then wires
 * the menu listeners, so initViews must run before initPopupWindow. Picking a menu item retitles
 * the screen, stores the choice through the fragment's preference editor under keys chosen by the
 * fragment's adapter type, and always reports back through mDoCreateAndPopupTitleCallBack.
 * Permission results either broadcast a call request or open the contact-add screen.
 */
package com.selrador.mobile.activity.contact;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.selrador.mobile.adapter.ClientListAdapter;
import com.selrador.mobile.adapter.ContactsAdapter;
import com.selrador.mobile.adapter.ProjectAdapter;
import com.selrador.mobile.base.BasePresenterActivity;
import com.selrador.mobile.bean.uisetting.TopMenuItem;
import com.selrador.mobile.fragment.SidebarFragment;
import com.selrador.mobile.manager.AnimationManagers;
import com.selrador.mobile.utils.CompanyUI_Utils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.vus.FragSidebarVu;
import com.selrador.mobile.vus.VuCallBack;
import com.selrador.mobile.vus.WorkbenSearchVu;
import com.selrador.mobile.widget.PopMenu;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class WorkbenSearchActivity extends BasePresenterActivity<WorkbenSearchVu> {


    /**
     * Codes passed to mDoCreateAndPopupTitleCallBack so one receiver can tell a menu pick (1) from
     * a create-button press (2).
     */
    public final static int ACTIVITY_POPMENU_CALLBACK = 1;
    public final static int ACTIVITY_DOCREATE_CALLBACK = 2;
    /**
     * Starts empty and is the same list object handed to PopMenu and to titleCounts callbacks;
     * menu positions index into it.
     */
    private List<String> orderTypeItems;
    /**
     * Static, so every instance shares it: it holds the 1-based position of the last menu pick, or
     * the list size after titleCounts runs.
     */
    public static int WHAT = 0;
    private PopMenu popMenu;
    private SidebarFragment fragment;
    private View arrows;
    private AnimationManagers animationManagers;
    private AdapterView.OnItemClickListener popmenuItemClickListener;
    /**
     * A single callback serves two events, told apart by the Integer code; while it is null, both
     * events are ignored.
     */
    private VuCallBack<Integer> mDoCreateAndPopupTitleCallBack;
    VuCallBack<FragSidebarVu> mPopItemClickCallBack;
    private static final String TAG = "ActivityManager";

    @Override
    protected void onBindVu() {
        LogUtils.I(TAG, WorkbenSearchActivity.class.getName());
        initViews();
        vu.setVuCallBack(mTitleClickCallBack);
        fragment = SidebarFragment.newInstance();
        fragment.setArguments(getIntent().getExtras());
        // commitAllowingStateLoss lets the replace go through even after the activity's state has
        // been saved, at the cost that the change may be lost on restore.
        fm.beginTransaction().replace(vu.getContainerId(), fragment).commitAllowingStateLoss();
        initPopupWindow();
    }

    private void initViews() {
        orderTypeItems = new ArrayList<>();
        arrows = vu.getArrowsView();
        animationManagers = new AnimationManagers();
        popMenu = new PopMenu(mContext, orderTypeItems);
    }

    private void initPopupWindow() {
        popmenuItemClickListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    popMenu.dismiss();
                    FragSidebarVu mSidebarVu = fragment.getVu();
                    // An out-of-range position or a null fragment field throws here; the catch
                    // logs it and the finally block still fires the callback.
                    String titleName = orderTypeItems.get(position);
                    vu.setTitle(titleName);//更改标题
                    // The stored value is 1-based: tapping the first row (position 0) saves 1, the
                    // second row saves 2.
                    WHAT = position + 1;
                    //点击后向sharepreference记录选择情况
                    if (fragment.adapter instanceof ClientListAdapter) {
                        fragment.editor.putInt("title_client_adapter", WHAT);
                        fragment.editor.putString("title_name_client", titleName);
                    } else if (fragment.adapter instanceof ProjectAdapter) {
                        fragment.editor.putInt("title_project_adapter", WHAT);
                        fragment.editor.putString("title_name_project", titleName);
                    } else if (fragment.adapter instanceof ContactsAdapter) {
                        fragment.editor.putInt("title_contacts_adapter", WHAT);
                        fragment.editor.putString("title_name_contacts", titleName);
                    }

                    // commit writes synchronously; if the adapter is none of the three types,
                    // nothing was put and nothing new is committed.
                    fragment.editor.commit();

                    // Only position 1, the second row, triggers the extra callback, which receives
                    // the fragment's Vu fetched before the preference writes.
                    switch (position) {
                        case 1:
                            if (mPopItemClickCallBack != null) {
                                mPopItemClickCallBack.execute(mSidebarVu);
                            }
                            break;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs even when the body throws, so the registered receiver hears of every
                    // pick, including failed ones.
                    if (mDoCreateAndPopupTitleCallBack != null) {
                        mDoCreateAndPopupTitleCallBack.execute(ACTIVITY_POPMENU_CALLBACK);
                    }
                }
            }
        };
        popMenu.setOnItemClickListener(popmenuItemClickListener);
        popMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Any dismissal, including the one in onItemClick, undoes the arrow animation
                // started by mTitleClickCallBack.
                animationManagers.reverse();

            }
        });
    }

    private Bundle setSaveInstanceBundle() {
        return mSaveInstanceBundler;
    }

    @Override
    protected Class getVuClass() {
        return WorkbenSearchVu.class;
    }

    VuCallBack<Integer> mRefreshingCallBack;

    public void setOnRefreshingCallBack(VuCallBack<Integer> mRefreshingCallBack) {
        this.mRefreshingCallBack = mRefreshingCallBack;
    }

    @Override
    protected void onRefreshingListener() {
        if (mRefreshingCallBack != null) {
            // Refresh requests reach the registered callback as -1, which is neither popup code
            // above.
            mRefreshingCallBack.execute(-1);
        }
    }

    @Override
    public void onItemSelected(long position) {

    }

    @Override
    public int getSelectedFragment() {
        return 0;
    }

    @Override
    public boolean canSwipeRefreshChildScrollUp() {
        return super.canSwipeRefreshChildScrollUp();
    }

    public void setTitleCountsCallBack(VuCallBack<List> titleCounts) {
        titleCounts(orderTypeItems, titleCounts);
    }

    /**
     * The callback runs first and WHAT is set afterwards, so items the callback adds to the list
     * are counted: a list holding 3 after the callback sets WHAT to 3. With a null list the
     * callback still runs and WHAT keeps its old value.
     */
    public void titleCounts(List orderTypeItems, VuCallBack<List> titleCounts) {
        if (titleCounts != null) titleCounts.execute(orderTypeItems);
        if (orderTypeItems != null) {
            WHAT = orderTypeItems.size();
        }
    }

    public void setDoCreateAndPopupTitleCallBack(VuCallBack<Integer> callBack) {
        this.mDoCreateAndPopupTitleCallBack = callBack;
    }

    public void doCreate(View view) {
        if (mDoCreateAndPopupTitleCallBack != null) {
            mDoCreateAndPopupTitleCallBack.execute(ACTIVITY_DOCREATE_CALLBACK);
        }
    }

    public void onReturn(View view) {
        finish();
    }


    public void setPopmenuItemClickListener(VuCallBack<FragSidebarVu> callBack) {
        this.mPopItemClickCallBack = callBack;
    }

    /**
     * Registered on the Vu in onBindVu; it shows the menu anchored below the clicked view and
     * starts the arrow animation that onDismiss reverses.
     */
    VuCallBack<View> mTitleClickCallBack = new VuCallBack<View>() {
        @Override
        public void execute(View v) {
            popMenu.showAsDropDown(v);
            animationManagers.start(arrows);
        }
    };

    public void setPopMenuTitleName(String name) {
        vu.setTitle(name);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == ContactsAdapter.Call_Phone_RequestCode) {
            // grantResults can be empty when the request is interrupted, so the length is checked
            // before reading the first entry.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent();
                intent.setAction("callPhoneBroadcaseReceiver");
                // Only receivers registered for this exact action string get the broadcast.
                sendBroadcast(intent);
            } else {
                UtilTool.ShowPermissionTip(mContext, 4);
                return;
            }
        } else if (requestCode == 112) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                LogUtils.I("dragon", "有权限了");
                // The first top menu item with ButtonType 2 supplies the "title" extra; if there
                // is no such item, or the list is null, the activity starts without it.
                List<TopMenuItem> mTopMenuItems = CompanyUI_Utils.getTopMenuItems();
                Intent intent = new Intent(mContext, ContactsAddActivity2.class);
                if (mTopMenuItems != null) {
                    for (TopMenuItem item : mTopMenuItems) {
                        if (item.ButtonType == 2) {
                            intent.putExtra("title", item.Text);
                            break;
                        }
                    }
                }
                startActivity(intent);
            } else {
                LogUtils.I("dragon", "权限拒绝");
                UtilTool.ShowPermissionTip(mContext, 6);
            }
        }
    }
}
