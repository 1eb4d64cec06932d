package com.selrador.mobile.db.table;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 消息缓存表 T_OMDG1 (升级数据库时删除重建)
 */
@Table(name = "T_OMDG1")
public class T_OMDG1 {
    @Column(name = "id", isId = true)
    private int id;
}
