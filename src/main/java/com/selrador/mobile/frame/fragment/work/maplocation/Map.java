/*
 * Package-private constants for nearby place searches: a radius, a page size of 20 and a
 * pipe-separated keyword string.
 */
package com.selrador.mobile.frame.fragment.work.maplocation;

public class Map{
    static final int KEY_SEARCH_RADIUS=1500;//搜索半径为1500M
    static final int KEY_PAGE_SIZE=20;//搜索的数量
    static final String KEY_SEARCH_WORD="汽车服务|汽车销售|汽车维修|餐饮服务|购物服务|生活服务|体育休闲服务|医疗保健服务|住宿服务|风景名胜|商务住宅|政府机构及社会团体|科教文化服务|交通设施服务|金融保险服务|道路附属设施|地名地址信息|公共设施";
}
