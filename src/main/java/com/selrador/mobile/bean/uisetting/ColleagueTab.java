/*
 * Groups colleague buttons with two int flags; clone gives a copy whose button list is its own.
 */
package com.selrador.mobile.bean.uisetting;

import java.util.ArrayList;
import java.util.List;

public class ColleagueTab implements Cloneable {
    public List<ColleagueButton> ColleagueButtons;
    public int CanAddUser;
    public int CanImportUser;

    @Override
    public Object clone() throws CloneNotSupportedException {
        ColleagueTab m = null;
        try {
            m = (ColleagueTab)super.clone();
            // super.clone alone would share the list, so a new list of new ColleagueButton objects
            // is built; a null list stays null in the copy.
            if(null != ColleagueButtons){
                List<ColleagueButton> newColleagueButtons = new ArrayList<>();
                for (ColleagueButton temp : ColleagueButtons) {
                    newColleagueButtons.add(new ColleagueButton(temp.ButtonType, temp.Text));
                }
                m.ColleagueButtons = newColleagueButtons;
            }
            m.CanAddUser = CanAddUser;
            m.CanImportUser = CanImportUser;
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return m;
    }
}
