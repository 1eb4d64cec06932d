/*
 * Carries one handpicked media entry as a Serializable bean. Its fields are a code, a file path,
 * two labels, a media type, a name, a remark and three category numbers. Every field is public and
 * also has a plain getter and setter. Callers can use either form, and both reach the same value.
 */
package com.selrador.mobile.bean.others;

import java.io.Serializable;

public class HandPick implements Serializable {
    /**
     * Java serialization checks this value when reading, and a stream whose value differs fails to
     * load. Keep it fixed unless the field layout changes incompatibly.
     */
    private static final long serialVersionUID = 1L;


    /**
     * The int fields default to 0 until they are set, so a zero Code or MediaType may mean the
     * value was never assigned.
     */
    public int Code ;
    public String FilePath;
    public String Label1;
    public String Label2;
    public int MediaType;
    public String Name;
    public String Remark;
    public int Category1;//类别1
    public int Category2;//类别2
    public int Category3;//类别3



    public int getCode() {
        return Code;
    }
    public void setCode(int code) {
        Code = code;
    }
    public String getFilePath() {
        return FilePath;
    }
    public void setFilePath(String filePath) {
        FilePath = filePath;
    }
    public String getLabel1() {
        return Label1;
    }
    public void setLabel1(String label1) {
        Label1 = label1;
    }
    public String getLabel2() {
        return Label2;
    }
    public void setLabel2(String label2) {
        Label2 = label2;
    }
    public int getMediaType() {
        return MediaType;
    }
    public void setMediaType(int mediaType) {
        MediaType = mediaType;
    }
    public String getName() {
        return Name;
    }
    public void setName(String name) {
        Name = name;
    }
    public String getRemark() {
        return Remark;
    }
    public void setRemark(String remark) {
        Remark = remark;
    }


    public int getCategory1() {
        return Category1;
    }

    public void setCategory1(int category1) {
        Category1 = category1;
    }

    public int getCategory2() {
        return Category2;
    }

    public void setCategory2(int category2) {
        Category2 = category2;
    }

    public int getCategory3() {
        return Category3;
    }

    public void setCategory3(int category3) {
        Category3 = category3;
    }

    @Override
    public String toString() {
        // Lists every field in declaration order, and null strings print as the word null.
        return "HandPick [Code=" + Code + ", FilePath=" + FilePath
                + ", Label1=" + Label1 + ", Label2=" + Label2 + ", MediaType="
                + MediaType + ", Name=" + Name + ", Remark=" + Remark
                + ", Category1=" + Category1 + ", Category2=" + Category2 + ", Category3=" + Category3 +"]";
    }

}
