/*
 * Models one contact in a selectable, sortable list: name, three phone numbers, department and
 * role (as single values and as lists), a selection flag, an id, a serial number and pinyin sort
 * data. The phone setters strip dashes and whitespace before storing, while the full constructor
 * stores numbers as given. equals and hashCode use the same fields. Those fields include the
 * selection flag but not the sort key, sort letters, sort token, or the single department and
 * role.
 */
package com.selrador.mobile.bean.others;

import java.io.Serializable;
import java.util.List;

/**
 * Function : 联系人的实体类
 */
public class Contacts implements Serializable {

    private static final long serialVersionUID = 1L;
    private int sNumber = 0;    //序号
    private String contactsName;    //联系人名字
    private String cellphoneNum;    //联系人的手机号
    private String companyNum;    //联系人的公司座机
    private String familyNum;    //联系人的家庭号码
    private String department;  //联系人的部门
    private String role;    //联系人的角色
    private List<String> departmentList;    	//联系人的部门
    private List<String> roleList;    			//联系人的角色
    private boolean isChecked = false;    	//状态 是否选中
    private long id;    //联系人的ID
    private String sortKey;//联系人的姓名转换成拼音后的key值，用于姓名的排序

    public String sortLetters;//显示数据拼音的首字母
    /**
     * Each instance gets its own SortToken, so the field is not null unless it is reassigned.
     */
    public SortToken sortToken = new SortToken();
    public String getSortKey() {
        return sortKey;
    }
    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }
    public int getsNumber() {
        return sNumber;
    }
    public void setsNumber(int sNumber) {
        this.sNumber = sNumber;
    }
    public String getContactsName() {
        return contactsName;
    }
    public void setContactsName(String contactsName) {
        this.contactsName = contactsName;
    }
    public String getCellphoneNum() {
        return cellphoneNum;
    }
    /**
     * A null argument is ignored and leaves the old value in place. Otherwise every dash and
     * whitespace character is removed, so "010-1234 5678" is stored as "01012345678".
     */
    public void setCellphoneNum(String cellphoneNum) {
        if (cellphoneNum != null) {
            cellphoneNum = cellphoneNum.replaceAll("\\-|\\s", "");
            this.cellphoneNum = cellphoneNum;
        }
    }
    public String getCompanyNum() {
        return companyNum;
    }
    /**
     * Follows the same rule as setCellphoneNum: null is ignored, and dashes and whitespace are
     * removed.
     */
    public void setCompanyNum(String companyNum) {
        if (companyNum != null) {
            companyNum = companyNum.replaceAll("\\-|\\s", "");
            this.companyNum = companyNum;
        }
    }
    public String getFamilyNum() {
        return familyNum;
    }
    /**
     * Null keeps the previous value; dashes and whitespace are stripped as in the other phone
     * setters.
     */
    public void setFamilyNum(String familyNum) {
        if (familyNum != null) {
            familyNum = familyNum.replaceAll("\\-|\\s", "");
            this.familyNum = familyNum;
        }
    }

    public String getDepartment() {
        return department;
    }
    public void setDepartment(String department) {
        this.department = department;
    }
    public String getRole() {
        return role;
    }
    public void setRole(String role) {
        this.role = role;
    }
    public List<String> getDepartmentList() {
        return departmentList;
    }
    public void setDepartmentList(List<String> departmentList) {
        this.departmentList = departmentList;
    }
    public List<String> getRoleList() {
        return roleList;
    }
    public void setRoleList(List<String> roleList) {
        this.roleList = roleList;
    }
    public boolean isChecked() {
        return isChecked;
    }
    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }
    public long getId() {
        return id;
    }
    public void setId(long id) {
        this.id = id;
    }
    public Contacts() {
    }
    /** 完全构造 */
    public Contacts(int sNumber, String contactsName, String cellphoneNum,
                    String companyNum, String familyNum,
                    List<String> departmentList,
                    List<String> roleList, boolean isChecked,
                    long id,String sortKey) {

        // Assigns the phone numbers directly, so unlike the setters it keeps any dashes or spaces.
        // Department and role are left null.
        this.sNumber = sNumber;
        this.contactsName = contactsName;
        this.cellphoneNum = cellphoneNum;
        this.companyNum = companyNum;
        this.familyNum = familyNum;
        this.departmentList = departmentList;
        this.roleList = roleList;
        this.isChecked = isChecked;
        this.id = id;
        this.sortKey = sortKey;
    }

    /**
     * Static accessor for the serialization id; it returns the constant and needs no instance.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    @Override
    public String toString() {
        return "Contacts [sNumber=" + sNumber + ", contactsName="
                + contactsName + ", cellphoneNum=" + cellphoneNum
                + ", companyNum=" + companyNum + ", familyNum=" + familyNum
                + ", departmentList=" + departmentList + ", roleList="
                + roleList + ", isChecked=" + isChecked + ", id=" + id
                + ", sortKey=" + sortKey + ", sortLetters=" + sortLetters
                + ", sortToken=" + sortToken + "]";
    }

    /**
     * Built from the same fields that equals compares. sortKey, sortLetters, sortToken, department
     * and role are left out, so contacts that differ only there share a hash.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result
                + ((cellphoneNum == null) ? 0 : cellphoneNum.hashCode());
        result = prime * result
                + ((companyNum == null) ? 0 : companyNum.hashCode());
        result = prime * result
                + ((contactsName == null) ? 0 : contactsName.hashCode());
        result = prime * result
                + ((departmentList == null) ? 0 : departmentList.hashCode());
        result = prime * result
                + ((familyNum == null) ? 0 : familyNum.hashCode());
        // The long id is folded into an int by XOR-ing its upper and lower 32 bits.
        result = prime * result + (int) (id ^ (id >>> 32));
        // 1231 and 1237 are the values Boolean.hashCode uses for true and false.
        result = prime * result + (isChecked ? 1231 : 1237);
        result = prime * result + ((roleList == null) ? 0 : roleList.hashCode());
        result = prime * result + sNumber;
        return result;
    }

    /**
     * Because isChecked takes part, toggling selection changes both equality and hash. A contact
     * held in a HashSet or used as a HashMap key is therefore not found again after setChecked.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        Contacts other = (Contacts) obj;
        // Each reference field follows the same pattern: two nulls are equal, null against
        // non-null is not, and otherwise String or List equals decides.
        if (cellphoneNum == null) {
            if (other.cellphoneNum != null)
                return false;
        } else if (!cellphoneNum.equals(other.cellphoneNum))
            return false;
        if (companyNum == null) {
            if (other.companyNum != null)
                return false;
        } else if (!companyNum.equals(other.companyNum))
            return false;
        if (contactsName == null) {
            if (other.contactsName != null)
                return false;
        } else if (!contactsName.equals(other.contactsName))
            return false;
        if (departmentList == null) {
            if (other.departmentList != null)
                return false;
        } else if (!departmentList.equals(other.departmentList))
            return false;
        if (familyNum == null) {
            if (other.familyNum != null)
                return false;
        } else if (!familyNum.equals(other.familyNum))
            return false;
        if (id != other.id)
            return false;
        if (isChecked != other.isChecked)
            return false;
        if (roleList == null) {
            if (other.roleList != null)
                return false;
        } else if (!roleList.equals(other.roleList))
            return false;
        if (sNumber != other.sNumber)
            return false;
        return true;
    }
}
