/*
 * One tab page: a caption, its own nested controls in Items, and the font used for the tab label.
 */
package com.selrador.mobile.oadesign.module.viewentity;

import com.selrador.mobile.oadesign.module.definition.FontBean;

import java.util.List;

public class TabPageEntity extends BaseControlEntity {

/*      Caption:'基本信息',//title
        Items:[{}//子项 参考Items
        LabelFont:{}//标签提样式  参考V*/

    public String Caption;
    public List<BaseControlEntity> Items;
    public FontBean LabelFont;//	  标签头 样式

}
