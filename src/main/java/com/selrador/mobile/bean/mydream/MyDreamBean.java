/*
 * Image record that sorts newest-first by the text of CreateDate. It is equal to another record
 * only when LineNum matches, so sets and list lookups ignore paths and dates.
 */
package com.selrador.mobile.bean.mydream;

import java.io.Serializable;
import java.util.Comparator;

public class MyDreamBean implements Serializable,Comparator<MyDreamBean>{
    public String ImagePath;//(string,可选):图片路径
    public long LineNum;//(int):序号
    public String FileName;//(string,可选):文件名，下载图片下来后，图片名字
    public String CreateDate;//(string):创建日期

    public MyDreamBean() {
    }

    /**
     * The third argument is stored in FileName.
     */
    public MyDreamBean(long lineNum,String imagePath, String localUrl,String createDate) {
        this.LineNum = lineNum;
        this.ImagePath = imagePath;
        this.CreateDate = createDate;
        this.FileName = localUrl;
    }

    // 按创建日期倒序
    @Override
    public int compare(MyDreamBean lhs, MyDreamBean rhs) {
        // The operands are swapped to give descending order. String.valueOf makes a null date
        // compare as the text null instead of throwing.
        return String.valueOf(rhs.CreateDate).compareTo(String.valueOf(lhs.CreateDate));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MyDreamBean myDreamBean = (MyDreamBean) o;

        return LineNum == myDreamBean.LineNum;
    }

    @Override
    public int hashCode() {
        // Folds the high 32 bits into the low ones, matching equals; a LineNum of 5 hashes to 5.
        return (int) (LineNum ^ (LineNum >>> 32));
    }

    @Override
    public String toString() {
        return "MyDreamBean{" +
                "LineNum=" + LineNum +
                ", ImagePath='" + ImagePath + '\'' +
                ", CreateDate='" + CreateDate + '\'' +
                ", FileName='" + FileName + '\'' +
                '}';
    }
}
