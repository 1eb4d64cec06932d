/*
 * Shows a menu of the current user's companies for choosing one, and hands the chosen CompanyT to
 * a listener. Companies come from the local database by user sign. A company is kept if it has
 * admin permission 3 or IsAuthAdmin, and any whose ID is in the filter list is then removed. If
 * none pass the permission check, an informational dialog is shown instead.
 */
package com.selrador.mobile.utiltools.viewutils;

import android.content.Context;

import com.quadatra.widget.dialog.MenuDialog;
import com.selrador.mobile.R;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.table.CompanyT;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.programutils.DialogUtils;

import java.util.List;

public class MenuSelectUtils {


    /**
     * 选择添加同事
     */
    public static void selectCompany(final Context context, List<Integer> filterCompanyID, final OnCompanySelectListener listener) {
        List<CompanyT> companyCacheList = DbUtils.query_CompanyAll_ByUserSign(UserConfig.getInstance().getUserSign());
        // Each removal shifts the next element into index i, so i-- makes sure it is checked too;
        // for example, with [A, B] and both failing, both get removed.
        for (int i = 0; i < companyCacheList.size(); i++) {
            if (!(companyCacheList.get(i).isHasAdminPermission(3)||companyCacheList.get(i).IsAuthAdmin())) {
                companyCacheList.remove(i);
                i--;
            }
        }

        // Emptiness is checked before the ID filter runs, so a filter that removes every company
        // still leads to an empty menu rather than the dialog.
        if (companyCacheList != null && companyCacheList.size() > 0) {
            if (filterCompanyID != null) {
                // Iterates backwards so removals do not shift entries that are still unvisited.
                for (int i = companyCacheList.size() - 1; i >= 0; i--) {
                    if (filterCompanyID.contains(companyCacheList.get(i).CompanyID)) {
                        companyCacheList.remove(i);
                    }
                }
            }
            // Names keep list order, so the menu's Position indexes straight back into
            // companyCacheList.
            String[] shortNames = new String[companyCacheList.size()];
            for (int i = 0; i < companyCacheList.size(); i++) {
                shortNames[i] = companyCacheList.get(i).ShortName;
            }
            MenuDialog.showMenu(context, context.getString(R.string.contact_select_should_add_company),
                    shortNames, new MenuDialog.onItemClickListener() {

                        @Override
                        public void click(int Position) {
                            // Negative positions and a null listener are both ignored.
                            if (Position >= 0) {
                                if (listener != null) {
                                    listener.backCompany(companyCacheList.get(Position));
                                }
                            }
                        }
                    });
        } else {
            DialogUtils.get().showPositiveDialog(context, "您没有添加同事的操作权限,请向管理员申请开通添加同事权限!", context.getString(R.string.submit), null);
        }
    }


    public interface OnCompanySelectListener {

        void backCompany(CompanyT company);
    }

}
