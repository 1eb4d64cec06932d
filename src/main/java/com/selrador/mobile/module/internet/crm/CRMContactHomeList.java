/*
 * Extends the shared list types for contact lists: the request adds nothing and the response adds
 * a typed Result list. ContactBean holds one contact row, with field-by-field equality, a hash
 * that agrees with it and a shallow copy.
 */
package com.selrador.mobile.module.internet.crm;

import java.io.Serializable;
import java.util.List;

public class CRMContactHomeList {
    public static class Request extends CRMBaseHomeList.CRMBaseRequest {

    }

    public static class Response extends CRMBaseHomeList.CRMBaseResponse {
        public List<ContactBean> Result;
    }

    public static class ContactBean extends CRMBaseHomeList.CRMBaseResultBean implements Serializable, Cloneable {
        public long ID;
        public String Name;
        public String Position;
        public String CompanyName;
        public String Cellolar;

        /**
         * Sets only name and ID, so Position, CompanyName and Cellolar stay null.
         */
        public ContactBean(String name, long ID) {
            this.ID = ID;
            Name = name;
        }

        public ContactBean() {
        }

        /**
         * Equality covers ID, the inherited FirstPinyin and the four strings declared here, all
         * compared null-safe. RowNum, isSelect and sortLetter are ignored, so the same contact on
         * a different row or in a different selection state still compares equal.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            ContactBean that = (ContactBean) o;

            if (ID != that.ID) return false;
            if (FirstPinyin != null ? !FirstPinyin.equals(that.FirstPinyin) : that.FirstPinyin != null)
                return false;
            if (Name != null ? !Name.equals(that.Name) : that.Name != null)
                return false;
            if (Position != null ? !Position.equals(that.Position) : that.Position != null)
                return false;
            if (CompanyName != null ? !CompanyName.equals(that.CompanyName) : that.CompanyName != null)
                return false;
            return Cellolar != null ? Cellolar.equals(that.Cellolar) : that.Cellolar == null;

        }

        /**
         * Mixes the same six fields as equals with multiplier 31, starting from ID folded by XOR
         * of its halves, so equal contacts share a hash.
         */
        @Override
        public int hashCode() {
            int result = (int) (ID ^ (ID >>> 32));
            result = 31 * result + (FirstPinyin != null ? FirstPinyin.hashCode() : 0);
            result = 31 * result + (Name != null ? Name.hashCode() : 0);
            result = 31 * result + (Position != null ? Position.hashCode() : 0);
            result = 31 * result + (CompanyName != null ? CompanyName.hashCode() : 0);
            result = 31 * result + (Cellolar != null ? Cellolar.hashCode() : 0);
            return result;
        }

        @Override
        public ContactBean clone() throws CloneNotSupportedException {
            ContactBean clonedContact = null;
            try {
                clonedContact = (ContactBean) super.clone();
                if (FirstPinyin != null) {
                    clonedContact.FirstPinyin = FirstPinyin;
                }
                if (Name != null) {
                    clonedContact.Name = Name;
                }
                if (Position != null) {
                    clonedContact.Position = Position;
                }
                if (CompanyName != null) {
                    clonedContact.CompanyName = CompanyName;
                }
                if (Cellolar != null) {
                    clonedContact.Cellolar = Cellolar;
                }
                if (sortLetter != null) {
                    clonedContact.sortLetter = sortLetter;
                }
                clonedContact.ID = ID;
                clonedContact.isSelect = isSelect;
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            return clonedContact;
        }
    }


}
