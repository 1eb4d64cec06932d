/*
 * Records the people picked with checkboxes when addressing a mail, as nine lists: three sources
 * (colleagues, business, other) times three roles (receiving, copy to, blind copy). Each list
 * starts empty, and each getter hands out the stored list itself, so a selection screen can add or
 * remove entries in place. The nine-argument constructor and every setter store the given list
 * reference without copying it, so later changes by the caller show up here. Unlike the lazy
 * getters of the other mail beans, these getters return null if null was set.
 */
package com.selrador.mobile.bean.email;

import com.selrador.mobile.bean.others.SelectSendScopeActivity03DataStub;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 类描述：记录复选框选中的数据
 */
public class MailData implements Serializable {

    /**
     * Java serialization writes each list together with its elements, so those element objects
     * must be Serializable for this bean to serialize.
     */
    private static final long serialVersionUID = 1L;
    // 选择好的人员数据
    private ArrayList<SelectSendScopeActivity03DataStub> save_colleagueList_receiving = new ArrayList<>();
    /**
     * Recipients chosen from business contacts; the colleague counterpart is declared just above.
     */
    private ArrayList<SelectSendScopeActivity03DataStub> save_business_receiving = new ArrayList<>();
    private ArrayList<SelectSendScopeActivity03DataStub> save_other_receiving = new ArrayList<>();
    /**
     * Copy-to group, with one list per source in the same colleague, business, other order.
     */
    private ArrayList<SelectSendScopeActivity03DataStub> save_colleagueList_copy_to = new ArrayList<>();
    private ArrayList<SelectSendScopeActivity03DataStub> save_business_copy_to = new ArrayList<>();
    private ArrayList<SelectSendScopeActivity03DataStub> save_other_copy_to = new ArrayList<>();
    /**
     * Blind-copy group, in the same source order.
     */
    private ArrayList<SelectSendScopeActivity03DataStub> save_colleagueList_bcc = new ArrayList<>();
    private ArrayList<SelectSendScopeActivity03DataStub> save_business_bcc = new ArrayList<>();
    private ArrayList<SelectSendScopeActivity03DataStub> save_other_bcc = new ArrayList<>();

    /**
     * Leaves all nine lists at their empty initial values.
     */
    public MailData(){

    }

    /**
     * Arguments follow field order: receiving, then copy-to, then bcc, each as colleague,
     * business, other; passing null stores null for that slot.
     */
    public MailData(ArrayList<SelectSendScopeActivity03DataStub> save_colleagueList_receiving, ArrayList<SelectSendScopeActivity03DataStub> save_business_receiving, ArrayList<SelectSendScopeActivity03DataStub> save_other_receiving, ArrayList<SelectSendScopeActivity03DataStub> save_colleagueList_copy_to, ArrayList<SelectSendScopeActivity03DataStub> save_business_copy_to, ArrayList<SelectSendScopeActivity03DataStub> save_other_copy_to, ArrayList<SelectSendScopeActivity03DataStub> save_colleagueList_bcc, ArrayList<SelectSendScopeActivity03DataStub> save_business_bcc, ArrayList<SelectSendScopeActivity03DataStub> save_other_bcc){
        this.save_colleagueList_receiving = save_colleagueList_receiving;
        this.save_business_receiving = save_business_receiving;
        this.save_other_receiving = save_other_receiving;
        this.save_colleagueList_copy_to = save_colleagueList_copy_to;
        this.save_business_copy_to = save_business_copy_to;
        this.save_other_copy_to = save_other_copy_to;
        this.save_colleagueList_bcc = save_colleagueList_bcc;
        this.save_business_bcc = save_business_bcc;
        this.save_other_bcc = save_other_bcc;
    }

    /**
     * Returns the stored list itself; adding to it changes this bean's selection.
     */
    public ArrayList<SelectSendScopeActivity03DataStub> getSave_colleagueList_receiving() {
        return save_colleagueList_receiving;
    }

    /**
     * Replaces the list wholesale; entries in the old list are not carried over.
     */
    public void setSave_colleagueList_receiving(ArrayList<SelectSendScopeActivity03DataStub> save_colleagueList_receiving) {
        this.save_colleagueList_receiving = save_colleagueList_receiving;
    }

    public ArrayList<SelectSendScopeActivity03DataStub> getSave_business_receiving() {
        return save_business_receiving;
    }

    public void setSave_business_receiving(ArrayList<SelectSendScopeActivity03DataStub> save_business_receiving) {
        this.save_business_receiving = save_business_receiving;
    }

    public ArrayList<SelectSendScopeActivity03DataStub> getSave_other_receiving() {
        return save_other_receiving;
    }

    public void setSave_other_receiving(ArrayList<SelectSendScopeActivity03DataStub> save_other_receiving) {
        this.save_other_receiving = save_other_receiving;
    }

    public ArrayList<SelectSendScopeActivity03DataStub> getSave_colleagueList_copy_to() {
        return save_colleagueList_copy_to;
    }

    public void setSave_colleagueList_copy_to(ArrayList<SelectSendScopeActivity03DataStub> save_colleagueList_copy_to) {
        this.save_colleagueList_copy_to = save_colleagueList_copy_to;
    }

    public ArrayList<SelectSendScopeActivity03DataStub> getSave_business_copy_to() {
        return save_business_copy_to;
    }

    public void setSave_business_copy_to(ArrayList<SelectSendScopeActivity03DataStub> save_business_copy_to) {
        this.save_business_copy_to = save_business_copy_to;
    }

    public ArrayList<SelectSendScopeActivity03DataStub> getSave_other_copy_to() {
        return save_other_copy_to;
    }

    public void setSave_other_copy_to(ArrayList<SelectSendScopeActivity03DataStub> save_other_copy_to) {
        this.save_other_copy_to = save_other_copy_to;
    }

    public ArrayList<SelectSendScopeActivity03DataStub> getSave_colleagueList_bcc() {
        return save_colleagueList_bcc;
    }

    public void setSave_colleagueList_bcc(ArrayList<SelectSendScopeActivity03DataStub> save_colleagueList_bcc) {
        this.save_colleagueList_bcc = save_colleagueList_bcc;
    }

    public ArrayList<SelectSendScopeActivity03DataStub> getSave_business_bcc() {
        return save_business_bcc;
    }

    public void setSave_business_bcc(ArrayList<SelectSendScopeActivity03DataStub> save_business_bcc) {
        this.save_business_bcc = save_business_bcc;
    }

    public ArrayList<SelectSendScopeActivity03DataStub> getSave_other_bcc() {
        return save_other_bcc;
    }

    /**
     * Like the other setters, stores the reference as given, so passing one list to two slots
     * makes both change together.
     */
    public void setSave_other_bcc(ArrayList<SelectSendScopeActivity03DataStub> save_other_bcc) {
        this.save_other_bcc = save_other_bcc;
    }
}
