/*
 * One copy recipient, where CCType tells how CCValue is to be read. transformShowText builds the
 * short summary text shown for a record's recipient list.
 */
package com.selrador.mobile.module.entity;

import java.io.Serializable;

public class OASendUserBean implements Serializable {
    public int CompanyID;
    public int CCType;   //     1 代表 员工编码;  2.代表 职位编码;  3.dexcode;
    public String CCValue;
    public String Name;

    public OASendUserBean() {

    }

    public OASendUserBean(int CompanyID, int CCType, String Name, String CCValue) {
        this.CompanyID = CompanyID;
        this.CCType = CCType;
        this.Name = Name;
        this.CCValue = CCValue;
    }

    /**
     * Returns "全公司" when IsPublic is 1. Otherwise it counts recipients per CCType and joins the
     * counts, so two type-1 entries and one type-3 entry give "2个同事 1个部门 " with a trailing space.
     * A null bean or an empty or null list gives "".
     */
    public static String transformShowText(BaseOABean baseOABean) {
        String str = "";
        if (baseOABean != null) {
            if (baseOABean.IsPublic == 1)
                str += "全公司";
            else {
                if (baseOABean.CCUsers != null && baseOABean.CCUsers.size() > 0) {
                    int userCount = 0, roleCount = 0, deptCount = 0;
                    for (OASendUserBean bean : baseOABean.CCUsers) {
                        // CCType values other than 1, 2 and 3 match no case and are not counted,
                        // so they never show in the text.
                        switch (bean.CCType) {
                            case 1:
                                userCount++;
                                break;

                            case 2:
                                roleCount++;
                                break;
                            case 3:
                                deptCount++;
                                break;
                        }
                    }
                    if (userCount > 0)
                        str += userCount + "个同事 ";
                    if (roleCount > 0)
                        str += roleCount + "个职位 ";
                    if (deptCount > 0)
                        str += deptCount + "个部门 ";

                    // When exactly one recipient was counted, the count text is replaced by the
                    // Name of the first list entry.
                    if ((userCount + roleCount + deptCount) == 1) {
                        str = baseOABean.CCUsers.get(0).Name;
                    }
                }
            }
        }
        return str;
    }

}
