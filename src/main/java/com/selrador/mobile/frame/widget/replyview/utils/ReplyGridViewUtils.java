/*
 * Builds the list of buttons shown in the reply panel's plus grid and handles taps on them by
 * opening pickers through a Fragment. getDefaultDataList picks a fixed button set by panel type,
 * or falls back to getGridView, which maps the company's configured button types to grid items.
 * The caller must set the Fragment before taps do anything. It may also store earlier picker
 * results and file, fag and link bundles, so that reopened pickers get the previous selection. The
 * listener from getGridViewItemListener is an inner class, so it reads these fields at tap time
 * and sees setters called after it was made.
 */
package com.selrador.mobile.frame.widget.replyview.utils;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.selrador.mobile.R;
import com.selrador.mobile.admin.application.SpdApplication;
import com.selrador.mobile.admin.control.CompanyUIControl;
import com.selrador.mobile.frame.fragment.work.crm.CRMHolder;
import com.selrador.mobile.frame.widget.replyview.listener.PlusGridViewItemListener;
import com.selrador.mobile.frame.widget.replyview.listener.ReplyLinkListener;
import com.selrador.mobile.frame.widget.replyview.view.ItemGridAppBean;
import com.selrador.mobile.module.entity.CompanyUIBean;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.event.CRMCommonSelectedEvent;
import com.selrador.mobile.module.internet.im.IMTribeFile;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.zoo.spdmessage.activity.MesageSelectFileActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ReplyGridViewUtils {


    /**
     * Item ids stored in each ItemGridAppBean and switched on in onItemOnClick; ITEM_SCHEDELE and
     * ITEM_LINk share the value 5, so id 5 is handled as the link button.
     */
    public static final int ITEM_COMPANYER = 0;
    public static final int ITEM_FILE = 1;
    public static final int ITEM_PROGRAM = 2;
    public static final int ITEM_CONTACT = 3;
    public static final int ITEM_FAG = 4;
    public static final int ITEM_SCHEDELE = 5;
    public static final int ITEM_LINk = 5;
    /**
     * Panel types for getDefaultDataList: 6 gives the configured buttons plus link, 7 gives link
     * alone.
     */
    public static final int GRIDVIEW_TYPE_DEFEATE_LINK = 6;
    public static final int DEFEATE_LINK = 7;
    /**
     * These panel types are plain fields, but getDefaultDataList switches on the matching literals
     * 0 to 3; -1 falls to its default branch, which reads the company configuration.
     */
    public static int GRIDVIEW_TYPE_DEFEATE = -1;

    public static int GRIDVIEW_TYPE_ZORE = 0;

    public static int GRIDVIEW_TYPE_ONE = 1;

    public static int GRIDVIEW_TYPE_TWO = 2;

    public static int GRIDVIEW_TYPE_THREE = 3;

    public static final int GRIDVIEW_TYPE_TODO = 4;


    /**
     * Last results from the client, contact and project pickers; when set, the next picker opens
     * for that result's company with its codes preselected.
     */
    private CRMCommonSelectedEvent clientResult;
    private CRMCommonSelectedEvent contactResult;
    private CRMCommonSelectedEvent projectResult;

    /**
     * Fragment that starts every picker and receives its results; every tap is ignored while it is
     * null.
     */
    Fragment mFragment = null;
    /**
     * Current selections passed back into the file picker and the fag screen; they start empty, so
     * a first open has nothing preselected.
     */
    List<IMTribeFile.FileResultBean> FileBundle = new ArrayList<>();
    Bundle fagBundle = new Bundle();
    Bundle LinkBundle = new Bundle();

    /**
     * 根据类型获取默认的功能按钮列表，其余类型按公司配置获取
     */
    public ArrayList<ItemGridAppBean> getDefaultDataList(int Type) {
        ArrayList<ItemGridAppBean> mAppBeanList = new ArrayList<>();
        // Type 0 yields no buttons, 1 file and link, 2 and 3 file only, 4 and 5 file, fag and
        // link, 6 the configured buttons plus link, 7 link alone, and any other value the
        // configured buttons; for example, type 6 with configured ButtonType 2 and 4 gives
        // program, file, link in that order.
        switch (Type) {

            case 0:
                break;
            case 1:
                mAppBeanList.add(new ItemGridAppBean(ITEM_FILE, R.mipmap.reply_file, SpdApplication.mContext.getString(R.string.reply_file)));
                mAppBeanList.add(new ItemGridAppBean(ITEM_LINk, R.mipmap.reply_link, SpdApplication.mContext.getString(R.string.reply_link)));
                break;
            case 2:
            case 3:
                mAppBeanList.add(new ItemGridAppBean(ITEM_FILE, R.mipmap.reply_file, SpdApplication.mContext.getString(R.string.reply_file)));
                break;
            case GRIDVIEW_TYPE_TODO:
            case 5:
                mAppBeanList.add(new ItemGridAppBean(ITEM_FILE, R.mipmap.reply_file, SpdApplication.mContext.getString(R.string.reply_file)));
                mAppBeanList.add(new ItemGridAppBean(ITEM_FAG, R.mipmap.reply_fag, SpdApplication.mContext.getString(R.string.reply_fag)));
                mAppBeanList.add(new ItemGridAppBean(ITEM_LINk, R.mipmap.reply_link, SpdApplication.mContext.getString(R.string.reply_link)));
                break;

            case GRIDVIEW_TYPE_DEFEATE_LINK:
                mAppBeanList.clear();
                mAppBeanList.addAll(getGridView());
                mAppBeanList.add(new ItemGridAppBean(ITEM_LINk, R.mipmap.reply_link, SpdApplication.mContext.getString(R.string.reply_link)));
                break;
            case DEFEATE_LINK:
                mAppBeanList.clear();
                mAppBeanList.add(new ItemGridAppBean(ITEM_LINk, R.mipmap.reply_link, SpdApplication.mContext.getString(R.string.reply_link)));
                break;

            default:
                mAppBeanList.clear();
                mAppBeanList.addAll(getGridView());
                break;
        }
        return mAppBeanList;
    }

    public ArrayList<ItemGridAppBean> getGridView() {
        ArrayList<ItemGridAppBean> mAppBeanList = new ArrayList<>();
        // Any exception in the lookup is swallowed, so the caller gets the items added before it,
        // possibly none.
        try {

            // Button list for the current user's company; grid order follows the order of this
            // list.
            List<CompanyUIBean.OALinkObjectBean> temp = CompanyUIControl.getInstance(UserConfig.getInstance().getCompanyConfig().CompanyID).getOALinkObjectItem();
            // A missing list falls back to the link button alone, while an empty list yields no
            // buttons at all.
            if (temp != null) {
                for (int i = 0; i < temp.size(); i++) {
                    int Type = temp.get(i).ButtonType;
                    // ButtonType values differ from the item ids: 1 fag, 2 program, 3 client, 4
                    // file, 5 contact, 6 link; any other value adds nothing.
                    switch (Type) {
                        case 1:
                            mAppBeanList.add(new ItemGridAppBean(ITEM_FAG, R.mipmap.reply_fag, SpdApplication.mContext.getString(R.string.reply_fag)));
                            break;
                        case 2:
                            mAppBeanList.add(new ItemGridAppBean(ITEM_PROGRAM, R.mipmap.reply_program, SpdApplication.mContext.getString(R.string.reply_program)));
                            break;
                        case 3:
                            mAppBeanList.add(new ItemGridAppBean(ITEM_COMPANYER, R.mipmap.reply_companer, SpdApplication.mContext.getString(R.string.reply_client)));
                            break;
                        case 5:
                            mAppBeanList.add(new ItemGridAppBean(ITEM_CONTACT, R.mipmap.reply_contact, SpdApplication.mContext.getString(R.string.reply_clientcontact)));
                            break;

                        case 4:
                            mAppBeanList.add(new ItemGridAppBean(ITEM_FILE, R.mipmap.reply_file, SpdApplication.mContext.getString(R.string.reply_file)));
                            break;
                        case 6:
                            mAppBeanList.add(new ItemGridAppBean(ITEM_LINk, R.mipmap.reply_link, SpdApplication.mContext.getString(R.string.reply_link)));
                            break;
                        default:
                            break;
                    }
                }
            } else {
                mAppBeanList.add(new ItemGridAppBean(ITEM_LINk, R.mipmap.reply_link, SpdApplication.mContext.getString(R.string.reply_link)));
            }
        } catch (Exception e) {
        }
        return mAppBeanList;
    }


    /**
     * 用于呼出后选择的结果
     */
    public void setClientBundle(CRMCommonSelectedEvent clientBundle) {

        // Only stores the result; it is read the next time openCRMSelectClient runs.
        this.clientResult = clientBundle;
    }

    public void setContactBundle(CRMCommonSelectedEvent contactBundle) {
        this.contactResult = contactBundle;

    }

    public void setProjectBundle(CRMCommonSelectedEvent projectBundle) {
        this.projectResult = projectBundle;
    }

    /**
     * 设置点击按钮后用于跳转的Fragment
     */
    public void setSimpleGridViewItemListenerFragment(Fragment fragment) {
        mFragment = fragment;
    }

    /**
     * The list is put into an Intent as Serializable when the file picker opens, so it must be a
     * serializable list type such as ArrayList or the cast there fails.
     */
    public void setFileBundle(List<IMTribeFile.FileResultBean> fileBundle) {
        FileBundle = fileBundle;
    }

    public void setFagBundle(Bundle fagBundle) {
        this.fagBundle = fagBundle;
    }

    public void setLinkBundle(Bundle linkBundle) {
        LinkBundle = linkBundle;
    }

    public void openCRMSelectClient() {
        // The three open methods differ only in frgCode, onActivityResultCode and which stored
        // result they read; each opens a multi-select list with isSendResult set, started from
        // mFragment.
        CRMHolder crmHolder = new CRMHolder();
        crmHolder.frgCode = 178;
        crmHolder.onActivityResultCode = 10001;
        // Without an earlier result the user's current company is used and nothing is preselected.
        if (clientResult == null) {
            crmHolder.companyId = UserConfig.getInstance().
                    getCompanyConfig().CompanyID;
        } else {
            crmHolder.companyId = clientResult.companyId;
        }
        crmHolder.isSingleSelect = false;
        crmHolder.isSendResult = true;
        crmHolder.viewType = 1;
        if (clientResult != null) {
            crmHolder.selectCodeList = clientResult.selectCodeList;
        }

        StartUtils.GoCRMHomeList(mFragment, crmHolder);
    }

    public void openCRMSelectContact() {
        CRMHolder crmHolder = new CRMHolder();
        crmHolder.frgCode = 180;
        crmHolder.onActivityResultCode = 10002;
        if (contactResult == null) {
            crmHolder.companyId = UserConfig.getInstance().
                    getCompanyConfig().CompanyID;

        } else {
            crmHolder.companyId = contactResult.companyId;
        }
        crmHolder.isSingleSelect = false;
        crmHolder.isSendResult = true;
        crmHolder.viewType = 1;
        if (contactResult != null) {
            crmHolder.selectCodeList = contactResult.selectCodeList;
        }

        StartUtils.GoCRMHomeList(mFragment, crmHolder);
    }


    public void openCRMSelectProject() {
        CRMHolder crmHolder = new CRMHolder();
        crmHolder.frgCode = 179;
        crmHolder.onActivityResultCode = 10003;
        if (projectResult == null) {
            crmHolder.companyId = UserConfig.getInstance().
                    getCompanyConfig().CompanyID;
        } else {
            crmHolder.companyId = projectResult.companyId;
        }
        crmHolder.isSingleSelect = false;
        crmHolder.isSendResult = true;
        crmHolder.viewType = 1;
        if (projectResult != null) {
            crmHolder.selectCodeList = projectResult.selectCodeList;
        }
        StartUtils.GoCRMHomeList(mFragment, crmHolder);
    }


    public PlusGridViewItemListener getGridViewItemListener() {
        // This form has no link listener, so link taps through it do nothing.
        return new PlusGridViewItemListeners();
    }

    public PlusGridViewItemListener getGridViewItemListener(ReplyLinkListener linkListener) {
        return new PlusGridViewItemListeners(linkListener);
    }

    class PlusGridViewItemListeners implements PlusGridViewItemListener {
        ReplyLinkListener linkListener;

        PlusGridViewItemListeners() {
        }

        PlusGridViewItemListeners(ReplyLinkListener linkListener) {
            this.linkListener = linkListener;
        }

        @Override
        public void onItemOnClick(ArrayList<ItemGridAppBean> mAppBeanList, int postion) {
            // A null list leaves id at -1, which matches no case; a position outside the list
            // throws.
            int id = -1;
            if (mAppBeanList != null) {
                id = mAppBeanList.get(postion).getId();
            }
            switch (id) {
                case ReplyGridViewUtils.ITEM_COMPANYER:
                    if (mFragment != null)
                        openCRMSelectClient();
                    break;
                case ReplyGridViewUtils.ITEM_FILE:
                    if (mFragment != null) {
                        Intent intent = new Intent();
                        intent.setClass(mFragment.getActivity(), MesageSelectFileActivity.class);
                        intent.putExtra("entrySecletType", 2001);//此处决定是消息列表选择还是回复文件列表选择
                        Bundle bundle = new Bundle();
                        // Passes the current file selection as AlreadySelect; the result comes
                        // back to mFragment under request code 2002.
                        bundle.putSerializable("AlreadySelect", (Serializable) FileBundle);
                        intent.putExtras(bundle);
                        mFragment.startActivityForResult(intent, 2002);
                    }
                    break;
                case ReplyGridViewUtils.ITEM_PROGRAM:
                    if (mFragment != null)
                        openCRMSelectProject();
                    break;
                case ReplyGridViewUtils.ITEM_CONTACT:
                    if (mFragment != null)
                        openCRMSelectContact();
                    break;

                case ReplyGridViewUtils.ITEM_FAG:
                    // Passes the stored fag bundle unchanged, together with the two fixed codes.
                    if (mFragment != null)
                        StartUtils.GoForResult(mFragment, fagBundle,
                                809, 501);
                    break;

                case ReplyGridViewUtils.ITEM_LINk:
                    // Link taps need both a fragment and a listener, and the listener alone
                    // decides what the tap does.
                    if (mFragment != null && linkListener != null) {
                        linkListener.onClick();
                    }
                    break;
            }
        }
    }


}
