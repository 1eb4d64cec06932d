/*
 * Stores one location record: user, longitude, latitude, accuracy, address and date. It can also
 * be passed between Android components as a Parcelable. Writing and reading the parcel must handle
 * the same six fields in the same order, and the database id is not part of the parcel.
 */
package com.selrador.mobile.db.table;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 定位记录表
 */
@Table(name = "T_OGPS")
public class T_OGPS implements Serializable, Parcelable {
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

    public T_OGPS() {
    }

    /**
     * Reads int, double, double, int, String, String in exactly the order writeToParcel writes
     * them; changing one side without the other shifts every later field.
     */
    protected T_OGPS(Parcel in) {
        UserSign = in.readInt();
        Lng = in.readDouble();
        Lat = in.readDouble();
        Accuracy = in.readInt();
        Address = in.readString();
        Date = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(UserSign);
        dest.writeDouble(Lng);
        dest.writeDouble(Lat);
        dest.writeInt(Accuracy);
        dest.writeString(Address);
        dest.writeString(Date);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the object holds no file descriptors.
        return 0;
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild objects from a parcel.
     */
    public static final Creator<T_OGPS> CREATOR = new Creator<T_OGPS>() {
        @Override
        public T_OGPS createFromParcel(Parcel in) {
            return new T_OGPS(in);
        }

        @Override
        public T_OGPS[] newArray(int size) {
            return new T_OGPS[size];
        }
    };
}
