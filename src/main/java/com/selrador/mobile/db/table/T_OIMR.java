package com.selrador.mobile.db.table;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 消息缓存表 T_OIMR (升级数据库时删除重建)
 */
@Table(name = "T_OIMR")
public class T_OIMR {
    @Column(name = "id", isId = true)
    private int id;
}
