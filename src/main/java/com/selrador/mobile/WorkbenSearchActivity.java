/*
 * Shows a search screen that hosts a sidebar fragment under a title with a drop-down popup menu.
 * Tapping the title opens the PopMenu below it and rotates an arrow, and closing the menu rotates
 * the arrow back. Choosing an item sets the title and WHAT, then reports to listeners that other
 * code registers through the setters. onBindVu must create the views and the popup before it wires
 * the title callback. The popup, doCreate and titleCounts talk to outside code only through these
 * optional VuCallBack fields, and each call is skipped when its field is null.
 */
package com.selrador.mobile;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.selrador.mobile.animation.AnimationManagers;
import com.selrador.mobile.base.BasePresenterActivity;
import com.selrador.mobile.fragment.SidebarFragment;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.vus.FragSidebarVu;
import com.selrador.mobile.vus.VuCallBack;
import com.selrador.mobile.vus.WorkbenSearchVu;
import com.selrador.mobile.widget.PopMenu;

import java.util.ArrayList;
import java.util.List;

public class WorkbenSearchActivity extends com.selrador.mobile.activity.contact.WorkbenSearchActivity {
    
    private static final String TAG = "ActivityManager";
    SidebarFragment fragment;
    
    PopMenu popMenu;
    AnimationManagers animationManagers;
    View arrows;
    /**
     * Labels for the title popup. The list starts empty and is handed to PopMenu, and the position
     * chosen in the popup indexes into it to set the title.
     */
    List<String> orderTypeItems;
    AdapterView.OnItemClickListener popmenuItemClickListener;
    
    /**
     * Codes sent to mDoCreateAndPopupTitleCallBack: 1 after a popup item is handled and 2 from
     * doCreate, so one listener can tell the two events apart.
     */
    public static final int ACTIVITY_POPMENU_CALLBACK = 1;
    public static final int ACTIVITY_DOCREATE_CALLBACK = 2;
    
    @Override
    protected void onBindVu() {
        LogUtils.I(TAG, WorkbenSearchActivity.class.getName());
        // initViews must run first, because the title callback and initPopupWindow use popMenu,
        // arrows and animationManagers, which it creates.
        initViews();
        vu.setVuCallBack(mTitleClickCallBack);
        fragment = SidebarFragment.newInstance();
        // The fragment takes this activity's intent extras as its arguments and replaces whatever
        // is in the Vu's container.
        fragment.setArguments(getIntent().getExtras());
        fm.beginTransaction().replace(vu.getContainerId(), fragment).commit();
        
        initPopupWindow();
    }
    
    private void initViews() {
        
        orderTypeItems = new ArrayList<String>();
        arrows = vu.getArrowsView();
        animationManagers = new AnimationManagers();
        popMenu = new PopMenu(mContext, orderTypeItems);
    }
    
    private void initPopupWindow() {
        
        popmenuItemClickListener = new AdapterView.OnItemClickListener() {
            
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // Dismissing first also fires the dismiss listener, which reverses the arrow
                    // animation.
                    popMenu.dismiss();
                    FragSidebarVu mSidebarVu = fragment.getVu();
                    
                    vu.setTitle(orderTypeItems.get(position));
                    
                    // WHAT holds the one-based choice: position 0 gives 1 and position 1 gives 2.
                    WHAT = position + 1;
                    // Only position 1 has extra handling: it passes the sidebar fragment's Vu to
                    // the callback set through setPopmenuItemClickListener.
                    switch (position) {
                        default:
                            break;
                            
                        case 1:
                            if (mPopItemClickCallBack != null) {
                                mPopItemClickCallBack.execute(mSidebarVu);
                            }
                            break;
                        
                    }
                    
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // This runs in finally, so the listener gets ACTIVITY_POPMENU_CALLBACK even
                    // when setting the title or running the item callback threw.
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
                // Rotates the arrow back however the popup closes, undoing the start made when it
                // opened.
                animationManagers.reverse();
            }
        });
    }
    
    /**
     * Anchors the popup below the clicked title view and starts the arrow animation that the
     * dismiss listener later reverses.
     */
    VuCallBack<View> mTitleClickCallBack = new VuCallBack<View>() {
        
        @Override
        public void execute(View v) {
            
            popMenu.showAsDropDown(v);
            // 箭頭旋轉動畫
            animationManagers.start(arrows);
            
        }
    };
    
    private Bundle setSaveInstanceBundle() {
        return mSaveInstanceBundler;
    }
    
    @Override
    protected Class getVuClass() {
        return WorkbenSearchVu.class;
    }
    
    VuCallBack<Integer> mRefreshingCallBack;
    
    public void setOnRefreshingCallBack(VuCallBack<Integer> vuCallBack) {
        this.mRefreshingCallBack = vuCallBack;
        
    }
    
    
    @Override
    protected void onRefreshingListener() {
        
        // Passes -1 to the registered refresh listener. With none registered, a pull to refresh
        // does nothing here.
        if (mRefreshingCallBack != null) {
            mRefreshingCallBack.execute(-1);
        }
        
    }
    
    @Override
    public void onItemSelected(long l) {
        
    }
    
    @Override
    public int getSelectedFragment() {
        return 0;
    }
    
    @Override
    public boolean canSwipeRefreshChildScrollUp() {
        return super.canSwipeRefreshChildScrollUp();
    }
    
    VuCallBack<List> mTitleCountsCallBack;
    
    public void setTitleCountsCallBack(VuCallBack<List> titleCountsCallBack) {
        this.mTitleCountsCallBack = titleCountsCallBack;
        // Registering fires the callback at once with the current label list.
        titleCounts(orderTypeItems);
    }
    
    /**
     * The callback receives the list object itself. WHAT is set only after the callback returns,
     * to the list's size, so 3 labels give WHAT 3.
     */
    public void titleCounts(List orderTypeItems) {
        if (mTitleCountsCallBack != null) {
            mTitleCountsCallBack.execute(orderTypeItems);
        }
        WHAT = orderTypeItems.size();
    }
    
    VuCallBack<Integer> mDoCreateAndPopupTitleCallBack;
    
    public void setDoCreateAndPopupTitleCallBack(VuCallBack<Integer> callBack) {
        this.mDoCreateAndPopupTitleCallBack = callBack;
        
    }
    
    public void doCreate(View view) {
        // Sends ACTIVITY_DOCREATE_CALLBACK through the same listener the popup uses.
        if (mDoCreateAndPopupTitleCallBack != null) {
            mDoCreateAndPopupTitleCallBack.execute(ACTIVITY_DOCREATE_CALLBACK);
        }
        
    }
    
    public void onReturn(View view) {
        finish();
    }
    
    VuCallBack<FragSidebarVu> mPopItemClickCallBack;
    
    public void setPopmenuItemClickListener(VuCallBack<FragSidebarVu> itemClickListenerCallBack) {
        this.mPopItemClickCallBack = itemClickListenerCallBack;
        
    }
    
}
