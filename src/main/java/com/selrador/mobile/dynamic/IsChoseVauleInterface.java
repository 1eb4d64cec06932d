package com.selrador.mobile.dynamic;

import com.selrador.mobile.bean.dynamic.DropItem;
import com.selrador.mobile.bean.dynamic.MatchField;

import java.util.ArrayList;

/**
 * 判断当前行列表是否选数据了
 */
public interface IsChoseVauleInterface {


    /**
     * 设置当前列表详情
     */
    void setDropItem(DropItem dropItem);

    /**
     * 判断是否选择了列表
     **/

    void isChoseVaule();

    /**
     * 设置匹配字段
     **/

    void setMatchFields(ArrayList<MatchField> matchFields);

}
