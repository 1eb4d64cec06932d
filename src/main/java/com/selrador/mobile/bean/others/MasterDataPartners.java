/*
 * Wraps one page of a customer (business partner) query reply, in addition to what PacketBase
 * holds. It carries the page number, page size, page count and the partner items on that page. It
 * is a plain holder and does no paging math.
 */
package com.selrador.mobile.bean.others;

import java.util.List;

/**
 * 主数据-客户 查询 返回结果处理
 *
 */
public class MasterDataPartners extends PacketBase {
    /**
     * 当前页数
     */
    private int CurrentPage;
    /**
     * 客户列表
     */
    private List<MasterDataPartnersItems> Items;
    /**
     * 每页多少记录
     */
    private int PageSize;
    /**
     * 一共多少页
     */
    private int TotalPage;

    public int getCurrentPage() {
        return CurrentPage;
    }

    public void setCurrentPage(int currentPage) {
        CurrentPage = currentPage;
    }

    /**
     * Returns the stored list without copying, so changes made through it reach this object; the
     * list is null until set.
     */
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
        super();
    }

    /**
     * Takes the list reference as given, without copying or null checks.
     */
    public MasterDataPartners(int currentPage,
                              List<MasterDataPartnersItems> items, int pageSize, int totalPage) {
        super();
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
