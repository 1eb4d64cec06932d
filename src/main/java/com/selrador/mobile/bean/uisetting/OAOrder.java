/*
 * Holds two lists: OAButtonItem buttons and OrderItem entries. clone gives a copy with new lists
 * of new objects, so the copy and the original can be edited apart. A list that is null stays null
 * in the copy.
 */
package com.selrador.mobile.bean.uisetting;

import java.util.ArrayList;
import java.util.List;

public class OAOrder implements Cloneable {
    public List<OAButtonItem> ButtonItems;
    public List<OrderItem> OrderItems;

    @Override
    public Object clone() throws CloneNotSupportedException {
        OAOrder m = null;
        try {
            m = (OAOrder)super.clone();
            // OAButtonItem has only ButtonType and Text, so its two-argument constructor makes a
            // full copy of each button.
            if(null != ButtonItems){
                List<OAButtonItem> newButtonItems = new ArrayList<>();
                for (OAButtonItem temp : ButtonItems) {
                    newButtonItems.add(new OAButtonItem(temp.ButtonType, temp.Text));
                }
                m.ButtonItems = newButtonItems;
            }
            // Copies are made with the three-argument constructor, which sets OrderType, FormID
            // and Text. ImageIndex, CanAdd, CanCreateTask, ModuleCode and ProjectID are then copied
            // from the original.
            if(null != OrderItems){
                List<OrderItem> newOrderItems = new ArrayList<>();
                // For example, an item with OrderType 2, FormID 7 and CanAdd 1 comes out with the
                // same three values in a separate object.
                for (OrderItem temp : OrderItems) {
                    OrderItem newItem = new OrderItem(temp.OrderType, temp.FormID, temp.Text);
                    newItem.ImageIndex = temp.ImageIndex;
                    newItem.CanAdd = temp.CanAdd;
                    newItem.CanCreateTask = temp.CanCreateTask;
                    newItem.ModuleCode = temp.ModuleCode;
                    newItem.ProjectID = temp.ProjectID;
                    newOrderItems.add(newItem);
                }
                m.OrderItems = newOrderItems;
            }
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return m;
    }
}
