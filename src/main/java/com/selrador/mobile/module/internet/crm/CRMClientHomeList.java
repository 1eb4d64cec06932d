/*
 * Extends the shared list types for client lists: the request adds filter fields, the response
 * adds a typed Result list, and ClientBean holds one client row with owner and location data.
 * ClientBean has field-by-field equality, a hash that agrees with it and a shallow copy. A
 * separate comparator orders clients by Distance.
 */
package com.selrador.mobile.module.internet.crm;

import java.io.Serializable;
import java.util.Comparator;
import java.util.List;

public class CRMClientHomeList {
    public static class Request extends CRMBaseHomeList.CRMBaseRequest{
        public String Remark;
        public long OwnerCode;
        public String StartTime;
        public String EndTime;
        public long CardGroup;
        public String CardName;
        public String ShortName;
        public String Tel;
        public String Address;
        public String Fax;
    }

    public static class Response extends CRMBaseHomeList.CRMBaseResponse {
        public List<ClientBean> Result;
    }

    public static class ClientBean extends CRMBaseHomeList.CRMBaseResultBean  implements Serializable, Cloneable {
        public String ShortName;
        public String CardName;
        public String CardCode;
        public String Address;
        public long OwnerCode;
        public String OwnerName;//负责人
        public double Lng;
        public double Lat;
        public int Distance;
        public String DistanceDesc;

        /**
         * Sets only name and code, so other fields keep their defaults, such as Distance 0, Lat
         * and Lng 0.0, and a null OwnerName.
         */
        public ClientBean(String cardName, String cardCode) {
            CardName = cardName;
            CardCode = cardCode;
        }

        public ClientBean() {

        }

        /**
         * Compares every field declared here plus the inherited RowNum and FirstPinyin, with
         * null-safe string checks. isSelect and sortLetter are ignored, so toggling selection does
         * not change equality. Doubles go through Double.compare, so NaN equals NaN while 0.0 and
         * -0.0 differ.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            ClientBean that = (ClientBean) o;

            if (RowNum != that.RowNum) return false;
            if (OwnerCode != that.OwnerCode) return false;
            if (Double.compare(that.Lng, Lng) != 0) return false;
            if (Double.compare(that.Lat, Lat) != 0) return false;
            if (Distance != that.Distance) return false;
            if (FirstPinyin != null ? !FirstPinyin.equals(that.FirstPinyin) : that.FirstPinyin != null)
                return false;
            if (ShortName != null ? !ShortName.equals(that.ShortName) : that.ShortName != null)
                return false;
            if (CardName != null ? !CardName.equals(that.CardName) : that.CardName != null)
                return false;
            if (CardCode != null ? !CardCode.equals(that.CardCode) : that.CardCode != null)
                return false;
            if (Address != null ? !Address.equals(that.Address) : that.Address != null)
                return false;
            if (OwnerName != null ? !OwnerName.equals(that.OwnerName) : that.OwnerName != null)
                return false;
            return DistanceDesc != null ? DistanceDesc.equals(that.DistanceDesc) : that.DistanceDesc == null;

        }

        /**
         * Folds the same fields that equals uses, in the same order, with multiplier 31, so equal
         * beans always share a hash. Each long, and each double's bit pattern from
         * doubleToLongBits, is reduced by XOR of its upper and lower 32 bits. For OwnerCode 5 that
         * term is 5 ^ 0 = 5.
         */
        @Override
        public int hashCode() {
            int result = RowNum;
            result = 31 * result + (FirstPinyin != null ? FirstPinyin.hashCode() : 0);
            result = 31 * result + (ShortName != null ? ShortName.hashCode() : 0);
            result = 31 * result + (CardName != null ? CardName.hashCode() : 0);
            result = 31 * result + (CardCode != null ? CardCode.hashCode() : 0);
            result = 31 * result + (Address != null ? Address.hashCode() : 0);
            result = 31 * result + (int) (OwnerCode ^ (OwnerCode >>> 32));
            result = 31 * result + (OwnerName != null ? OwnerName.hashCode() : 0);
            long temp;
            temp = Double.doubleToLongBits(Lng);
            result = 31 * result + (int) (temp ^ (temp >>> 32));
            temp = Double.doubleToLongBits(Lat);
            result = 31 * result + (int) (temp ^ (temp >>> 32));
            result = 31 * result + Distance;
            result = 31 * result + (DistanceDesc != null ? DistanceDesc.hashCode() : 0);
            return result;
        }

        @Override
        public ClientBean clone() throws CloneNotSupportedException {
            ClientBean clonedClient = null;
            try {
                clonedClient = (ClientBean) super.clone();
                if (FirstPinyin != null) {
                    clonedClient.FirstPinyin = FirstPinyin;
                }
                if (ShortName != null) {
                    clonedClient.ShortName = ShortName;
                }
                if (CardName != null) {
                    clonedClient.CardName = CardName;
                }
                if (CardCode != null) {
                    clonedClient.CardCode = CardCode;
                }
                if (Address != null) {
                    clonedClient.Address = Address;
                }
                if (OwnerName != null) {
                    clonedClient.OwnerName = OwnerName;
                }
                if (DistanceDesc != null) {
                    clonedClient.DistanceDesc = DistanceDesc;
                }
                clonedClient.RowNum = this.RowNum;
                clonedClient.OwnerCode = this.OwnerCode;
                clonedClient.Lng = this.Lng;
                clonedClient.Lat = this.Lat;
                clonedClient.Distance = this.Distance;
                clonedClient.isSelect = this.isSelect;
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            return clonedClient;
        }
    }

    /**
     * 距离排序比较器
     */
    public static class ClientBeanDistanceComparator implements Comparator<ClientBean> {
        @Override
        public int compare(ClientBean o1, ClientBean o2) {
           // Orders by ascending Distance using comparisons rather than subtraction, so extreme
           // int values cannot overflow. For example, 120 against 45 gives 1, which puts the 45
           // first.
           return o1.Distance > o2.Distance ? 1 : ((o1.Distance < o2.Distance) ? -1 : 0);
        }
    }
}
