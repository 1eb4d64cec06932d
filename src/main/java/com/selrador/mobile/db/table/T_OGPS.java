package com.selrador.mobile.db.table;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 定位记录表
 */
@Table(name = "T_OGPS")
public class T_OGPS implements Serializable {
    private static final long serialVersionUID = 1L;

    @Column(name = "id", isId = true)
    private int id;
    @Column(name = "UserSign")
    public int UserSign;
    @Column(name = "Lng")
    public double Lng;//经度
    @Column(name = "Lat")
    public double Lat;//纬度
    @Column(name = "Accuracy")
    public int Accuracy;//精度
    @Column(name = "Address")
    public String Address;
    @Column(name = "Date")
    public String Date;
}
