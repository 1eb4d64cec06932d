/*
 * Holds one contact person of a business partner: codes, name and pinyin name, position, phones,
 * messaging handles, creation date and salesperson, plus a sort key, sort letters and a SortToken
 * used for ordering. It can travel through a Parcel, where writeToParcel writes the fourteen
 * contact fields in a fixed order and CREATOR reads them back in that order into a no-arg
 * instance. The sort fields are not parcelled, so an unparcelled copy has null sortKey and
 * sortLetters and a newly constructed SortToken. Equality and hashing use Name and CntctCode
 * together.
 */
package com.selrador.mobile.custom;

import android.os.Parcel;
import android.os.Parcelable;

import com.selrador.mobile.base.BaseEntity;
import com.selrador.mobile.bean.SortToken;

public class MasterDataContactsItems extends BaseEntity implements Parcelable {
    private String CardCode;//业务伙伴代码
    private String CardName;//业务伙伴名称
            
    private String Cellolar;//手机
    private int CntctCode;//内部联系人代码
    private String CreateDate;//创建时间
    private String Name;//姓名
    private String PinYinName;//拼音名称
    private String Position;//职位
    private String QQ;//QQ
    private String Tel1;//电话1
    private String Tel2;//电话2
    private String UserName;//负责业务员
    private int UserSign;//负责业务员代码
    private String WeChat;//微信
    private String sortKey;
    /**
     * sortLetters is public and also has a setter, so callers may change it either way.
     */
    public String  sortLetters;
    /**
     * Each instance starts with its own SortToken, so getSortToken returns non-null unless
     * setSortToken(null) was called.
     */
    public SortToken sortToken = new SortToken();




    public MasterDataContactsItems() {
    }

    /**
     * Sets every contact field but none of the sort fields, which keep their defaults.
     */
    public MasterDataContactsItems(String cardCode,String cardName, String cellolar, int cntctCode, String createDate, String name, String pinYinName, String position, String QQ, String tel1, String tel2, String userName, int userSign, String weChat) {
        CardCode = cardCode;
        CardName = cardName;
        Cellolar = cellolar;

        CntctCode = cntctCode;
        CreateDate = createDate;
        Name = name;
        PinYinName = pinYinName;
        Position = position;
        this.QQ = QQ;
        Tel1 = tel1;
        Tel2 = tel2;
        UserName = userName;
        UserSign = userSign;
        WeChat = weChat;
    }

    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public void setSortToken(SortToken sortToken) {
        this.sortToken = sortToken;
    }

    public String getSortKey() {
        return sortKey;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public SortToken getSortToken() {
        return sortToken;
    }

    /**
     * Returns the same static CREATOR instance declared below.
     */
    public static Creator<MasterDataContactsItems> getCREATOR() {
        return CREATOR;
    }

    public static final Creator<MasterDataContactsItems> CREATOR=new Creator<MasterDataContactsItems>() {

        @Override
        public MasterDataContactsItems[] newArray(int size) {

            return new MasterDataContactsItems[size];
        }

        @Override
        public MasterDataContactsItems createFromParcel(Parcel source) {
            // Reads are positional and follow exactly the order writeToParcel writes, so adding or
            // reordering a field on only one side shifts every later value.
            MasterDataContactsItems items=new MasterDataContactsItems();
            items.CardCode=source.readString();
            items.CardName=source.readString();
            items.Cellolar=source.readString();
            // CntctCode and UserSign are read with readInt at the same positions where
            // writeToParcel uses writeInt. Every other position is a string.
            items.CntctCode=source.readInt();
            items.CreateDate=source.readString();
            items.Name=source.readString();
            items.PinYinName=source.readString();
            items.Position=source.readString();
            items.QQ=source.readString();
            items.Tel1=source.readString();
            items.Tel2=source.readString();
            items.UserName=source.readString();
            items.UserSign=source.readInt();
            items.WeChat=source.readString();
            return items;
        }

    };
    @Override
    public int describeContents() {
        // 0 means the flattened contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must stay matched to createFromParcel. The flags argument is not used.
        dest.writeString(CardCode);
        dest.writeString(CardName);
        dest.writeString(Cellolar);
        dest.writeInt(CntctCode);
        dest.writeString(CreateDate);
        dest.writeString(Name);
        dest.writeString(PinYinName);
        dest.writeString(Position);
        dest.writeString(QQ);
        dest.writeString(Tel1);
        dest.writeString(Tel2);
        dest.writeString(UserName);
        dest.writeInt(UserSign);
        dest.writeString(WeChat);
    }

    public String getCardCode() {
        return CardCode;
    }

    public void setCardCode(String cardCode) {
        CardCode = cardCode;
    }

    public String getCardName() {
        return CardName;
    }

    public void setCardName(String cardName) {
        CardName = cardName;
    }


    public String getCellolar() {
        return Cellolar;
    }

    public void setCellolar(String cellolar) {
        Cellolar = cellolar;
    }

    public int getCntctCode() {
        return CntctCode;
    }

    public void setCntctCode(int cntctCode) {
        CntctCode = cntctCode;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getPinYinName() {
        return PinYinName;
    }

    public void setPinYinName(String pinYinName) {
        PinYinName = pinYinName;
    }

    public String getPosition() {
        return Position;
    }

    public void setPosition(String position) {
        Position = position;
    }

    public String getQQ() {
        return QQ;
    }

    public void setQQ(String QQ) {
        this.QQ = QQ;
    }

    public String getTel1() {
        return Tel1;
    }

    public void setTel1(String tel1) {
        Tel1 = tel1;
    }

    public String getTel2() {
        return Tel2;
    }

    public void setTel2(String tel2) {
        Tel2 = tel2;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public int getUserSign() {
        return UserSign;
    }

    public void setUserSign(int userSign) {
        UserSign = userSign;
    }

    public String getWeChat() {
        return WeChat;
    }

    public void setWeChat(String weChat) {
        WeChat = weChat;
    }

    @Override
    public String toString() {
        // Lists the fourteen contact fields but not the sort fields.
        return "MasterDataContactsItems [CardCode=" + CardCode + ", CardName=" + CardName + ", Cellolar=" + Cellolar + ", CntctCode=" + CntctCode + ", CreateDate=" + CreateDate + ", Name=" + Name + ", PinYinName=" + PinYinName + ", Position=" + Position + ", QQ=" + QQ + ", Tel1=" + Tel1 + ", Tel2=" + Tel2 + ", UserName=" + UserName + ", UserSign=" + UserSign + ", WeChat=" + WeChat + "]";
    }
    @Override
    public boolean equals(Object obj) {
        // Two contacts are equal only when they are the same class and both Name and CntctCode
        // match. For example, the same name with codes 3 and 4 gives false.
        if (obj == null){
            return false;
        }
        // Comparing getClass rather than using instanceof means a subclass instance never equals a
        // plain MasterDataContactsItems.
        if (getClass() != obj.getClass()){
            return false;
        }
        final MasterDataContactsItems t = (MasterDataContactsItems) obj;
        if(Name.equals(t.Name)&&CntctCode==t.CntctCode){
            return true;
        }else{
            return false;
        }

    }

    @Override
    public int hashCode() {
        // Mixes the two fields that equals compares, so equal contacts hash alike. A null Name
        // counts as 0: Name null with CntctCode 7 gives 7, and a name hashing to 100 with code 7
        // gives 31*100+7 = 3107.
        return 31 * (Name == null ? 0 : Name.hashCode()) + CntctCode;
    }
}
