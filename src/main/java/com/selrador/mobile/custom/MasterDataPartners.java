/*
 * Holds one page of business-partner results: the current page number, page size, total page count
 * and the MasterDataPartnersItems list for that page, on top of what PacketBase carries. Members
 * are plain getters, setters and constructors with no checks, so page values and the list hold
 * whatever the caller or deserializer stores.
 */
package com.selrador.mobile.custom;

import com.selrador.mobile.bean.PacketBase;

import java.util.List;

public class MasterDataPartners extends PacketBase{
    private int CurrentPage;
    private List<MasterDataPartnersItems> Items;
    private int PageSize;
    private int TotalPage;


    public int getCurrentPage() {
        return CurrentPage;
    }

    public void setCurrentPage(int currentPage) {
        CurrentPage = currentPage;
    }

    public List<MasterDataPartnersItems> getItems() {
        return Items;
    }

    public void setItems(List<MasterDataPartnersItems> items) {
        Items = items;
    }

    public int getPageSize() {
        return PageSize;
    }

    public void setPageSize(int pageSize) {
        PageSize = pageSize;
    }

    public int getTotalPage() {
        return TotalPage;
    }

    public void setTotalPage(int totalPage) {
        TotalPage = totalPage;
    }

    public MasterDataPartners() {

    }

    /**
     * Stores the given list reference directly. With the no-arg constructor, Items stays null
     * until setItems is called.
     */
    public MasterDataPartners(int currentPage, List<MasterDataPartnersItems> items, int pageSize, int totalPage) {
        CurrentPage = currentPage;
        Items = items;
        PageSize = pageSize;
        TotalPage = totalPage;
    }

    @Override
    public String toString() {
        return "MasterDataContacts [CurrentPage=" + CurrentPage + ", Items="
                + Items + ", PageSize=" + PageSize + ", TotalPage=" + TotalPage
                + "]";
    }

}
