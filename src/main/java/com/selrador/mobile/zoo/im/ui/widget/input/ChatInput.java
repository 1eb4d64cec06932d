/*
 * Shows a customer-service input area that switches between a row of shortcut-menu tabs and a
 * plain ChatInputSimple text bar; the two click handlers in initView swap which of them is
 * visible. setSettingMenu builds one tab view per shortcut menu through
 * ChatInputCustomerServiceUtil and passes this object along, so tab taps come back through
 * returnShortcutMenu and child-item taps through returnChildItem. A tab without children may open
 * its link in a URL fragment. A tab with children opens a popup of child items above the tapped
 * tab, and a linked child item closes that popup and opens its link. setChatView hands the
 * ChatView on to the inner text bar.
 */
package com.selrador.mobile.zoo.im.ui.widget.input;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.selrador.mobile.R;
import com.selrador.mobile.admin.application.SpdApplication;
import com.selrador.mobile.module.internet.customerservice.CustomerServiceGetSettingMenu;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.systemutils.ScreenUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;
import com.selrador.mobile.zoo.im.utils.ChatInputCustomerServiceUtil;
import com.selrador.mobile.zoo.im.viewinterface.ChatInputTabView;
import com.selrador.mobile.zoo.im.viewinterface.ShowCustomerServiceTab;
import com.tencent.qcloud.presentation.viewfeatures.ChatView;

import java.util.List;

/**
 * 客服输入界面
 * 顶部显示部分与文本输入部分
 */
public class ChatInput extends RelativeLayout implements ChatInputTabView {
    private LinearLayout llParentView;
    private LinearLayout llTabContainer;
    private ChatInputSimple chatInputSimple;
    /**
     * Popup of child items, cached together with popupMenus so that returnShortcutMenu can tell
     * whether the tapped tab is the one it was built for.
     */
    private PopupWindow popupWindow;
    /**
     * Identity key for popupWindow: it is compared with != against the tapped menu object, so an
     * equal but distinct instance still rebuilds the popup.
     */
    private CustomerServiceGetSettingMenu.ShortcutMenus popupMenus;
    /**
     * Popup height in pixels, read from the content view's tag and reused by showPopupWindow to
     * place the popup above the tab.
     */
    private int height;

    public ChatInput(Context context) {
        this(context, null);
    }

    public ChatInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.chat_input_customer_service, this);
        initView();
    }

    private void initView() {
        llParentView = (LinearLayout) findViewById(R.id.chat_input_cs_ll_parent_view);
        llTabContainer = (LinearLayout) findViewById(R.id.chat_input_cs_ll_tab_container);
        // Tapping the status tab hides the tab row and shows the text bar; the showTab callback
        // below does the reverse.
        findViewById(R.id.chat_input_cs_ll_tab_status).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                chatInputSimple.setVisibility(View.VISIBLE);
                llParentView.setVisibility(View.GONE);
            }
        });
        chatInputSimple = (ChatInputSimple) findViewById(R.id.chat_input_cs_view_chat_input);
        // The guide button on the left of the text bar is what calls showTab, so it is shown here
        // to give a way back to the tabs.
        chatInputSimple.setLeftCustomerServiceGuide(true);
        chatInputSimple.setShowCustomerServiceTabListener(new ShowCustomerServiceTab() {
            @Override
            public void showTab() {
                llParentView.setVisibility(View.VISIBLE);
                chatInputSimple.setVisibility(View.GONE);
            }
        });
    }

    public void setChatView(ChatView mChatView) {
        chatInputSimple.setChatView(mChatView);
    }

    /**
     * 设置底部Tab
     *
     * @param mSettingMenu
     */
    public void setSettingMenu(CustomerServiceGetSettingMenu.Result mSettingMenu) {
        if (mSettingMenu == null) {
            return;
        }
        List<CustomerServiceGetSettingMenu.ShortcutMenus> mShortcutMenus = mSettingMenu.ShortcutMenus;
        if (mShortcutMenus == null || mShortcutMenus.isEmpty()) {
            return;
        }
        // Every view gets weight 1, so the menus share the container equally; three menus each
        // take a third. Views are appended to whatever the container already holds, and nothing is
        // removed first.
        for (int i = 0; i < mShortcutMenus.size(); i++) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            llTabContainer.addView(ChatInputCustomerServiceUtil.getInstance().getTabView(mShortcutMenus.get(i), i, mShortcutMenus.size(), this), i, lp);
        }
    }

    @Override
    public void returnShortcutMenu(CustomerServiceGetSettingMenu.ShortcutMenus mShortcutMenus, View view) {
        if (mShortcutMenus == null) {
            return;
        }
        // A tab without child items has no popup. It acts only when LinkType is 0 and LinkUrl is
        // non-empty, opening the link with its title; otherwise the tap does nothing.
        if (mShortcutMenus.ChildItems == null || mShortcutMenus.ChildItems.isEmpty()) {
            if (mShortcutMenus.LinkType == 0 && !TextUtils.isEmpty(mShortcutMenus.LinkUrl)) {
                //外链链接
                StartUtils.GoUrlFragment(getContext(), new String[]{mShortcutMenus.LinkUrl, mShortcutMenus.Title});
            }
            return;
        }
        // Rebuild when no popup exists yet or a different tab was tapped, dismissing a popup still
        // showing for the previous tab. Tapping the same tab again toggles the cached popup
        // instead.
        if (popupWindow == null || popupMenus != mShortcutMenus) {
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            popupMenus = mShortcutMenus;
            // The returned view's tag must hold an Integer height, or the cast on the next line
            // throws.
            View contentView = ChatInputCustomerServiceUtil.getInstance().getTabChildItemsView(mShortcutMenus.ChildItems, this);
            // 设置好参数之后再show
            height = (int) contentView.getTag();
            // The popup is built for the tapped tab with child items, and reused while that tab is tapped again.
            // Its width is a dp value converted to pixels.
            popupWindow = new PopupWindow(contentView, ScreenUtils.dp2px(SpdApplication.getContext(), getResources().getInteger(R.integer.xxxdpi_440px)), height);
            // Focusable and outside-touchable, together with a background drawable, let a tap
            // outside the popup dismiss it.
            popupWindow.setFocusable(true);
            // 设置允许在外点击消失
            popupWindow.setOutsideTouchable(true);
            // 设置背景
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            showPopupWindow(view);
        } else if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            showPopupWindow(view);
        }
    }

    private void showPopupWindow(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        try {
            // The popup's top-left corner goes 10 px left of the tab and one popup height above
            // the tab's top, so its bottom edge meets the tab: a tab at (200, 1800) with height
            // 300 opens it at (190, 1500). Any exception from showing becomes a generic error
            // toast.
            popupWindow.showAtLocation(llParentView, Gravity.NO_GRAVITY, location[0] - 10, location[1] - height);
        } catch (Exception e) {
            ToastUtils.showToast(getContext(), getContext().getString(R.string.error_unknow));
        }
    }

    @Override
    public void returnChildItem(CustomerServiceGetSettingMenu.ChildItems mChildItems) {
        if (mChildItems == null) {
            return;
        }
        // Only LinkType 0 with a non-empty LinkUrl is handled, and the popup is closed before the
        // link is opened; any other child item is ignored.
        if (mChildItems.LinkType == 0 && !TextUtils.isEmpty(mChildItems.LinkUrl)) {
            //外链链接
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            StartUtils.GoUrlFragment(getContext(), new String[]{mChildItems.LinkUrl, mChildItems.Title});
            return;
        }
    }

    public ChatInputSimple getChatInputSimple() {
        return chatInputSimple;
    }

    public void setChatInputType(int mCurCSTab) {
        // Only types 0 and 2 switch to the plain bar, hide its guide button (its way back to the
        // tabs), and pass the type on to the bar's more panel; any other value leaves the view
        // unchanged.
        if (mCurCSTab == 0 || mCurCSTab == 2) {
            llParentView.setVisibility(GONE);
            chatInputSimple.setVisibility(View.VISIBLE);
            chatInputSimple.setLeftCustomerServiceGuide(false);
            chatInputSimple.setChatInputType(mCurCSTab);
        }
    }
}
