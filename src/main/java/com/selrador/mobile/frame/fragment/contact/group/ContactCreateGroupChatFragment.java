/*
 * Offers two ways to start a group: a company group picked from a menu of the user's companies, or
 * an ordinary group chat through the user picker. loadData reads the companies from the database
 * and builds companyNames in the same order, so a menu index selects the matching CompanyT. Either
 * path opens the next screen and then finishes the host activity.
 */
package com.selrador.mobile.frame.fragment.contact.group;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.quadatra.widget.dialog.MenuDialog;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.SelectUserControl;
import com.selrador.mobile.frame.fragment.LazyLoadFragment;
import com.selrador.mobile.module.entity.CommonSelectResult;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.table.CompanyT;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ContactCreateGroupChatFragment extends LazyLoadFragment{

    @Bind(R.id.frag_contact_create_companygroup)
    public RelativeLayout create_companyGroup;
    @Bind(R.id.frag_contact_create_groupchat)
    public RelativeLayout create_groupChat;

    /**
     * Parallel arrays: index i of companyNames is the ShortName of companies at index i.
     */
    private List<CompanyT> companies;
    private String[] companyNames;
    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_contact_create_group_chat;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        create_companyGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MenuDialog.showMenu(getActivity(), getString(R.string.contact_select_company), companyNames, new MenuDialog.onItemClickListener() {
                    @Override
                    public void click(int itemId) {
                        // A negative itemId is ignored, and the activity stays open.
                        if (itemId >= 0) {
                            Bundle bundle = new Bundle();
                            // The chosen company travels under the key bundle_company_info to the
                            // screen that StartUtils opens.
                            bundle.putSerializable("bundle_company_info", (Serializable) companies.get(itemId));
                            StartUtils.Go(getActivity(), bundle, 607);
                            getActivity().finish();
                        }
                    }
                });
            }
        });
        create_groupChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonSelectResult result = new CommonSelectResult(0, false,
                        new String[]{"SELECT_COMMON", "SELECT_COLLEAGUE"},
                        new String[]{"ALL_COMPANY", "MY_DEPT"},
                        new String[]{"FRIEND", "GROUP", "COMPANY", "COMMON"});
                result.isGreatGroupChat = true;
                result.isFilterMe = true;
                result.setHideFlockCheck(true);
                result.setTitle("发起群聊");
                // Starts the picker from this fragment with the options above, then finishes the
                // host activity without waiting for a result.
                SelectUserControl.getInstance().startActivity(null, ContactCreateGroupChatFragment.this, result, 0);
                getActivity().finish();
            }
        });
    }

    @Override
    protected void loadData() {
        companies = new ArrayList<>();
        companies = DbUtils.query_CompanyAll_ByUserSign(UserConfig.getInstance().getUserSign());
        List<String> temptList = new ArrayList<>();
        for (CompanyT company : companies) {
            temptList.add(company.ShortName);
        }
        // toArray fills the presized array; an empty company list gives an empty menu.
        companyNames = new String[companies.size()];
        companyNames = temptList.toArray(companyNames);

    }

    @Override
    protected void reset() {
        super.reset();
    }
}
