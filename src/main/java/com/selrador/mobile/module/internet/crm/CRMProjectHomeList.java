/*
 * Extends the shared list types for project lists: the request adds a long Status value and the
 * response adds a typed Result list. ProjectBean holds one project row with owner and visibility
 * data. It has field-by-field equality, a hash built from the same fields and a shallow copy.
 */
package com.selrador.mobile.module.internet.crm;

import java.io.Serializable;
import java.util.List;

public class CRMProjectHomeList {
    public static class Request extends CRMBaseHomeList.CRMBaseRequest {
        public long Status;
    }

    public static class Response extends CRMBaseHomeList.CRMBaseResponse {
        public List<ProjectBean> Result;
    }

    public static class ProjectBean extends CRMBaseHomeList.CRMBaseResultBean  implements Serializable, Cloneable {
        public long PrjCode;
        public String PrjName;
        public String ProjectCode;
        public String Remark;
        public int IsPublic;
        public long OwnerCode;
        public String OwnerName;//负责人

        /**
         * Sets only PrjName and PrjCode, so other fields keep defaults such as IsPublic 0,
         * OwnerCode 0 and a null OwnerName.
         */
        public ProjectBean(String prjName, long prjCode) {
            PrjCode = prjCode;
            PrjName = prjName;
        }

        public ProjectBean() {

        }

        /**
         * Equality takes in RowNum, PrjCode, IsPublic, OwnerCode, FirstPinyin and the four
         * strings, with null-safe string checks. isSelect and sortLetter are ignored. Because
         * RowNum counts, the same project at a different row number is not equal.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            ProjectBean that = (ProjectBean) o;

            if (RowNum != that.RowNum) return false;
            if (PrjCode != that.PrjCode) return false;
            if (IsPublic != that.IsPublic) return false;
            if (OwnerCode != that.OwnerCode) return false;
            if (FirstPinyin != null ? !FirstPinyin.equals(that.FirstPinyin) : that.FirstPinyin != null)
                return false;
            if (PrjName != null ? !PrjName.equals(that.PrjName) : that.PrjName != null)
                return false;
            if (ProjectCode != null ? !ProjectCode.equals(that.ProjectCode) : that.ProjectCode != null)
                return false;
            if (Remark != null ? !Remark.equals(that.Remark) : that.Remark != null)
                return false;
            return OwnerName != null ? OwnerName.equals(that.OwnerName) : that.OwnerName == null;

        }

        /**
         * Folds the same nine fields as equals with multiplier 31, starting from RowNum. Longs are
         * reduced by XOR of their upper and lower halves; for example, PrjCode 2^32 + 1 gives 1 ^
         * 1 = 0 for that term.
         */
        @Override
        public int hashCode() {
            int result = RowNum;
            result = 31 * result + (int) (PrjCode ^ (PrjCode >>> 32));
            result = 31 * result + (FirstPinyin != null ? FirstPinyin.hashCode() : 0);
            result = 31 * result + (PrjName != null ? PrjName.hashCode() : 0);
            result = 31 * result + (ProjectCode != null ? ProjectCode.hashCode() : 0);
            result = 31 * result + (Remark != null ? Remark.hashCode() : 0);
            result = 31 * result + IsPublic;
            result = 31 * result + (int) (OwnerCode ^ (OwnerCode >>> 32));
            result = 31 * result + (OwnerName != null ? OwnerName.hashCode() : 0);
            return result;
        }

        @Override
        public ProjectBean clone() throws CloneNotSupportedException {
            ProjectBean clonedProject = null;
            try {
                clonedProject = (ProjectBean) super.clone();
                if (FirstPinyin != null) {
                    clonedProject.FirstPinyin = FirstPinyin;
                }
                if (PrjName != null) {
                    clonedProject.PrjName = PrjName;
                }
                if (ProjectCode != null) {
                    clonedProject.ProjectCode = ProjectCode;
                }
                if (Remark != null) {
                    clonedProject.Remark = Remark;
                }
                if (OwnerName != null) {
                    clonedProject.OwnerName = OwnerName;
                }
                if (sortLetter != null) {
                    clonedProject.sortLetter = sortLetter;
                }
                clonedProject.RowNum = this.RowNum;
                clonedProject.PrjCode = this.PrjCode;
                clonedProject.IsPublic = this.IsPublic;
                clonedProject.OwnerCode = this.OwnerCode;
                clonedProject.isSelect = this.isSelect;
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            return clonedProject;
        }
    }


}
