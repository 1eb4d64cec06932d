/*
 * Holds the display options of one selection flow, copied from a CommonSelectResult by init, and
 * answers layout questions from the selection screens. Three string lists drive the layout.
 * getFirstFragment chooses multi-company (669) or single-company (665) mode. The single-company
 * tab list gives both the tab titles and the tab fragments, in matching order.
 */
package com.selrador.mobile.admin.control;

import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.selrador.mobile.frame.fragment.contact.selectuser.ChatGroupFragment;
import com.selrador.mobile.frame.fragment.contact.selectuser.FrequentFragment;
import com.selrador.mobile.frame.fragment.contact.selectuser.WorkmateFragment;
import com.selrador.mobile.module.entity.CommonSelectResult;
import com.selrador.mobile.module.table.CompanyT;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectUserUIControl {

    CommonSelectResult result;

    public String title = "";

    public String secondTitle = "";

    public int companyID;
    public long requestCode;
    public int extra;
    public String extraStr = "";

    public boolean isSingleSelect;
    public boolean isConcernRequest;
    public boolean isCustomMade;
    public boolean isHideFlockCheck;
    public boolean isOnlyRole;
    public boolean isOnlyShowUserNum;
    public boolean isHideDelpt;
    public boolean isHideRole;
    public boolean isMultiCompany;
    public boolean isGreatGroupChat;

    private List<String> multiCompanyUIList = null;
    private List<String> singleCompanyUIList = null;
    public List<String> commonUIList = null;

    /**
     * Must be called before any other method. The list getters keep references to the result's
     * arrays rather than copies.
     */
    public SelectUserUIControl init(CommonSelectResult selectResult) {
        this.result = selectResult;
        multiCompanyUIList = result.multiCompanyArray;
        singleCompanyUIList = result.selectTabArray;
        commonUIList = result.commonItemArray;
        companyID = result.companyID;
        title = result.title;
        secondTitle = result.secondTitle;
        requestCode = result.requestCode;
        isSingleSelect = result.isSingleSelect;
        isCustomMade = result.isCustomMade;
        extra = result.extra;
        extraStr = result.extraStr;
        isHideFlockCheck = result.isHideFlockCheck;
              isOnlyRole = result.isOnlyRole;
              isHideDelpt = result.isHideDept;
              isHideRole = result.isHideRole;
              isGreatGroupChat = result.isGreatGroupChat;
        // A result that asks only for user counts also hides the flock check.
        if (result.isOnlyShowUserNum) {
            isHideFlockCheck = true;
        }
        // TextUtils.isEmpty covers both null and "", so either gets the default title.
        if (TextUtils.isEmpty(title)) {
            title = "选择联系人";
        }
        return this;
    }

    public CommonSelectResult getCommonSelectResult() {
        return result;
    }

    /**
     * The multi-company list wins when both lists are set, giving 669 and isMultiCompany true.
     * With neither set it returns 0 and leaves isMultiCompany unchanged.
     */
    public int getFirstFragment() {
        int ID = 0;
        if (multiCompanyUIList != null) {
            isMultiCompany = true;
            ID = 669;
        }
        else if (singleCompanyUIList != null) {
            isMultiCompany = false;
            ID = 665;
        }
        return ID;
    }

    /**
     * These section checks read multiCompanyUIList, so they are only valid when getFirstFragment
     * returns 669.
     */
    public boolean isFirendPartShow(){
        return multiCompanyUIList.contains("FRIEND");
    }

    public boolean isGroupPartShow() {
        return multiCompanyUIList.contains("GROUP");
    }

    public boolean isConmpanyPartShow() {
        return multiCompanyUIList.contains("COMPANY");
    }

    public boolean isCommonContactPartShow() {
        return multiCompanyUIList.contains("COMMON");
    }

    /**
     * Titles follow the list order, so title i matches fragment i from getFragmentList. For
     * example, ["SELECT_COLLEAGUE","SELECT_GROUP"] gives the company's colleague text and "群组".
     */
    public String[] getStringArray() {
        String arrays[] = new String[singleCompanyUIList.size()];
        for (int i = 0; i < singleCompanyUIList.size(); i++) {
            String string = singleCompanyUIList.get(i);
            arrays[i] = getArrayString(string);
        }
        return arrays;
    }

    public List<Fragment> getFragmentList() {
        List<Fragment> fragments = new ArrayList<>();
        for (String s : singleCompanyUIList) {
            fragments.add(getListFragment(s));
        }
        return fragments;
    }

    /**
     * Unknown keys yield "". The two company-text keys need SelectUserControl.currentCompany to be
     * set, which startActivity does.
     */
    public String getArrayString(String string) {
        String array = "";
        if (string.equals("SELECT_COMMON")) {
            array = CompanyUIControl.getInstance(SelectUserControl.getInstance().currentCompany.CompanyID).getCommonText();
        }
        else if (string.equals("SELECT_COLLEAGUE")) {
            array = CompanyUIControl.getInstance(SelectUserControl.getInstance().currentCompany.CompanyID).getColleagueText();
        }
        else if (string.equals("SELECT_GROUP")) {
            array = "群组";
        }
        return array;
    }

    /**
     * Each call creates new fragment instances. An unknown key yields null in that position.
     */
    public Fragment getListFragment(String string) {
        Fragment fragment = null;
        if (string.equals("SELECT_COMMON")) {
            fragment = new FrequentFragment();
        }
        else if (string.equals("SELECT_COLLEAGUE")) {
            fragment = new WorkmateFragment();
        }
        else if (string.equals("SELECT_GROUP")) {
            fragment = ChatGroupFragment.newInstance(true);
        }
        return fragment;
    }

    /**
     * Queries the database on every call; SelectUserControl keeps the result in currentCompany.
     */
    public CompanyT getCompany() {
        return DbUtils.query_Company_By_CompanyID(companyID);
    }

    /**
     * Requires the result to have supplied commonItemArray, because commonUIList is otherwise
     * null.
     */
    public boolean isAllCompanyPartShow() {
        return commonUIList.contains("ALL_COMPANY");
    }

    public boolean isMyDeptPartShow() {
        return commonUIList.contains("MY_DEPT");
    }

}
