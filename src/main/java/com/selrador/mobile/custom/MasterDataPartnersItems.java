/*
 * Holds one business partner: codes and names, group, salesperson, address, phone, coordinates, an
 * int concern value, search text, and a contact name and count. It is Parcelable, where
 * writeToParcel writes seventeen values in an order that differs from field declaration order and
 * CREATOR reads them back in that same order into a no-arg instance. Equality and hashing depend
 * on CardName alone. Two partners with different CardCode values but the same CardName therefore
 * count as one in sets and as map keys.
 */
package com.selrador.mobile.custom;

import android.os.Parcel;
import android.os.Parcelable;

public class MasterDataPartnersItems  implements Parcelable{
    private String UserName;             //负责业务员
    private int UserSign;               //负责业务员代码
    private String Address;             //地址
    private String CardCode;            //业务伙伴代码
    private String CardName;            //业务伙伴名称
    private String CreateDate;          //创建时间
    private int GroupCode;              //业务伙伴组代码
    private String GroupName;           //业务伙伴组名
    /**
     * Lat and Lng are doubles. The int setter overloads widen their argument, so setLat(30) stores
     * 30.0.
     */
    private double Lat;                 //纬度
    private double Lng;                 //经度
    /**
     * MeConcern is an int rather than a boolean and is parcelled with writeInt.
     */
    private int MeConcern;              //关注
    private String PinYinName;          //拼音名称
    private String ShortName;           //简称
    private String SearchText;           //搜索内容
    private String Tel;                 //电话


    public String getCntctName() {
        return CntctName;
    }

    public void setCntctName(String cntctName) {
        CntctName = cntctName;
    }

    public void setLng(double lng) {
        Lng = lng;
    }

    /**
     * CntctName and CntctCount are declared after methods that use them, which Java allows for
     * instance fields. They are the last two values in the parcel.
     */
    private String CntctName;           //联系人姓名
    private int CntctCount;             //联系人个数

    /**
     * Sets all seventeen fields. Its parameter order (address, cntctName, cardCode, ...) differs
     * from both the field order and the parcel order, so positional arguments must follow this
     * signature.
     */
    public MasterDataPartnersItems(String address, String cntctName, String cardCode, String cardName, String createDate, int groupCode, String groupName, double lat, double lng, int meConcern, String pinYinName, String shortName, String userName, int userSign, int cntctCount, String searchText, String tel) {
        Address = address;
        CntctName = cntctName;
        CardCode = cardCode;
        CardName = cardName;
        CreateDate = createDate;
        GroupCode = groupCode;
        GroupName = groupName;
        Lat = lat;
        Lng = lng;
        MeConcern = meConcern;
        PinYinName = pinYinName;
        ShortName = shortName;
        UserName = userName;
        UserSign = userSign;
        CntctCount = cntctCount;
        SearchText = searchText;
        Tel = tel;
    }

    public MasterDataPartnersItems() {
    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel order starts with Address, then codes, names, group and coordinates as doubles,
        // then MeConcern, name fields, salesperson, SearchText and Tel, with contact name and
        // count last. createFromParcel must mirror it exactly.
        dest.writeString(Address);
        dest.writeString(CardCode);
        dest.writeString(CardName);
        dest.writeString(CreateDate);
        dest.writeInt(GroupCode);
        dest.writeString(GroupName);
        dest.writeDouble(Lat);
        dest.writeDouble(Lng);
        dest.writeInt(MeConcern);
        dest.writeString(PinYinName);
        dest.writeString(ShortName);
        dest.writeString(UserName);
        dest.writeInt(UserSign);
        dest.writeString(SearchText);
        dest.writeString(Tel);
        dest.writeString(CntctName);
        dest.writeInt(CntctCount);
    }

    public static final Creator<MasterDataPartnersItems> CREATOR=new Creator<MasterDataPartnersItems>() {

        @Override
        public MasterDataPartnersItems[] newArray(int size) {
            return new MasterDataPartnersItems[size];
        }

        @Override
        public MasterDataPartnersItems createFromParcel(Parcel source) {
            // Each read takes the next value from the parcel, so the read sequence must have the
            // same type at each position as the write sequence. A readInt where a double was
            // written would misalign all later values.
            MasterDataPartnersItems items=new MasterDataPartnersItems();
            items.Address=source.readString();
            items.CardCode=source.readString();
            items.CardName=source.readString();
            items.CreateDate=source.readString();
            items.GroupCode=source.readInt();
            items.GroupName=source.readString();
            items.Lat=source.readDouble();
            items.Lng=source.readDouble();
            items.MeConcern=source.readInt();
            items.PinYinName=source.readString();
            items.ShortName=source.readString();
            items.UserName=source.readString();
            items.UserSign=source.readInt();
            items.SearchText=source.readString();
            items.Tel=source.readString();
            items.CntctName=source.readString();
            items.CntctCount=source.readInt();
            return items;
        }

    };
    public String getSearchText() {
        return SearchText;
    }

    public void setSearchText(String searchText) {
        SearchText = searchText;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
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

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public int getGroupCode() {
        return GroupCode;
    }

    public void setGroupCode(int groupCode) {
        GroupCode = groupCode;
    }

    public String getGroupName() {
        return GroupName;
    }

    public void setGroupName(String groupName) {
        GroupName = groupName;
    }

    public double getLat() {
        return Lat;
    }

    /**
     * With setLat(double) also present, a call with an int argument picks this overload, and the
     * value is widened to double on assignment.
     */
    public void setLat(int lat) {
        Lat = lat;
    }

    public void setLat(double lat) {
        Lat = lat;
    }

    public double getLng() {
        return Lng;
    }

    public void setLng(int lng) {
        Lng = lng;
    }

    public int getMeConcern() {
        return MeConcern;
    }

    public void setMeConcern(int meConcern) {
        MeConcern = meConcern;
    }

    public String getPinYinName() {
        return PinYinName;
    }

    public void setPinYinName(String pinYinName) {
        PinYinName = pinYinName;
    }

    public String getShortName() {
        return ShortName;
    }

    public void setShortName(String shortName) {
        ShortName = shortName;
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

    public int getCntctCount() {
        return CntctCount;
    }

    public void setCntctCount(int cntctCount) {
        CntctCount = cntctCount;
    }

    /**
     * Sets only CardCode and CardName. Ints stay 0, Lat and Lng stay 0.0, and the other strings
     * stay null.
     */
    public MasterDataPartnersItems(String cardCode, String cardName) {
        CardCode = cardCode;
        CardName = cardName;
    }

    /**
     * Leaves Tel and CntctName null and CntctCount 0, since it takes no parameters for them.
     */
    public MasterDataPartnersItems(String address, String cardCode, String cardName, String createDate, int groupCode, String groupName, double lat, double lng, int meConcern, String pinYinName, String shortName, String userName, int userSign, String searchText) {
        Address = address;
        CardCode = cardCode;
        CardName = cardName;
        CreateDate = createDate;
        GroupCode = groupCode;
        GroupName = groupName;
        Lat = lat;
        Lng = lng;
        MeConcern = meConcern;
        PinYinName = pinYinName;
        ShortName = shortName;
        UserName = userName;
        UserSign = userSign;
        SearchText = searchText;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null){
            return false;
        }
        // Comparing getClass means a subclass instance never equals a plain
        // MasterDataPartnersItems.
        if (getClass() != obj.getClass()){
            return false;
        }
        final MasterDataPartnersItems t = (MasterDataPartnersItems) obj;
        // Two null CardNames are equal; a null CardName on only one side gives false.
        if(CardName == null ? t.CardName == null : CardName.equals(t.CardName)){
            return true;
        }else{
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Hashes CardName only, matching equals, so partners that are equal by name hash alike. A
        // null CardName hashes to 0.
        return CardName == null ? 0 : CardName.hashCode();
    }


    @Override
    public String toString() {
        // Prints all seventeen fields. Strings are wrapped in single quotes, and a null string
        // prints as 'null'.
        return "MasterDataPartnersItems{" +
                "Address='" + Address + '\'' +
                ", CardCode='" + CardCode + '\'' +
                ", CardName='" + CardName + '\'' +
                ", CreateDate='" + CreateDate + '\'' +
                ", GroupCode=" + GroupCode +
                ", GroupName='" + GroupName + '\'' +
                ", Lat=" + Lat +
                ", Lng=" + Lng +
                ", MeConcern=" + MeConcern +
                ", PinYinName='" + PinYinName + '\'' +
                ", ShortName='" + ShortName + '\'' +
                ", UserName='" + UserName + '\'' +
                ", UserSign=" + UserSign +
                ", CntctCount=" + CntctCount +
                ", SearchText='" + SearchText + '\'' +
                ", Tel='" + Tel + '\'' +
                ", CntctName='" + CntctName + '\'' +
                '}';
    }
}
