/*
 * Records one link from an operating user to a target user, with both names, department, position,
 * creation date and the orders involved.
 */
package com.selrador.mobile.bean.others;

import java.io.Serializable;
import java.util.List;

public class ForceLinkUserItemBean implements Serializable {
    /**
     * The field shares its name with the nested type Orders; in the type positions of List<Orders>
     * the name still resolves to the nested class.
     */
    public List<Orders> Orders;

    public List<Orders> getOrders() {
        return Orders;
    }

    public void setOrders(List<Orders> orders) {
        this.Orders = orders;
    }

    public int OptUser;
    public String OptUserName;
    public int TargetUser;
    public String TargetUserName;
    public String DeptName;
    public String Position;
    public String CreateDate;

    /**
     * Identifies one order by form id, name and order type. It is Serializable so that the
     * enclosing list can be serialized with its parent.
     */
    public static class Orders implements Serializable {
        public int FormID;
        public String Name;
        public int OrderType;
    }
}
