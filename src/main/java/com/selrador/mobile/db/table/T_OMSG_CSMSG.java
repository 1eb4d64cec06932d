package com.selrador.mobile.db.table;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 消息缓存表 T_OMSG_CSMSG (升级数据库时删除重建)
 */
@Table(name = "T_OMSG_CSMSG")
public class T_OMSG_CSMSG {
    @Column(name = "id", isId = true)
    private int id;
}
