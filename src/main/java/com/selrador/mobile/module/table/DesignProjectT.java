/*
 * Describes one design project for a company and current user: its name, an object type and object
 * code, stored entity data, a numeric code, on-or-off flags for comments and scoring, a score-user
 * type and a last-modified time. It is a serializable record with public fields, accessors and an
 * all-fields constructor, and it applies no validation.
 */
package com.selrador.mobile.module.table;

import java.io.Serializable;

public class DesignProjectT implements Serializable {
    private static final long serialVersionUID = 1L;
    public Long id;
    /**
     * 当前用户
     */
    public long CurrentUserSign;

    /**
     * 公司ID
     */
    public int CompanyID;

    /**
     * 名称，同一编码下唯一.
     */
    public String Name;

    /**
     * -1 -2 -3 -4  -5 -6 0 1 2 10
     */
    public int ObjType;

    /**
     * 基本返回对象编号.
     */
    public String ObjCode;

    /**
     * 定义的Data.
     */
    public String EntityData;

    /**
     * 编号.
     */
    public int Code;

    /**
     * 是否启动评论 1启动 0不启动.
     */
    public int Comment;

    /**
     * 是否需要打分 1需要 0不需要.
     */
    public int NeedScore;

    /**
     * 固定填写 1  2 3.
     */
    public int ScoreUserType;

    /**
     * 记录修改时间.
     */
    public long LastModifyTime;

    public int getScoreUserType() {
        return ScoreUserType;
    }

    public void setScoreUserType(int scoreUserType) {
        ScoreUserType = scoreUserType;
    }

    public int getNeedScore() {
        return NeedScore;
    }

    public void setNeedScore(int needScore) {
        NeedScore = needScore;
    }

    public int getComment() {
        return Comment;
    }

    public void setComment(int comment) {
        Comment = comment;
    }

    public int getCode() {
        return Code;
    }

    public void setCode(int code) {
        Code = code;
    }

    public String getEntityData() {
        return EntityData;
    }

    public void setEntityData(String entityData) {
        EntityData = entityData;
    }

    public String getObjCode() {
        return ObjCode;
    }

    public void setObjCode(String objCode) {
        ObjCode = objCode;
    }

    public int getObjType() {
        return ObjType;
    }

    public void setObjType(int objType) {
        ObjType = objType;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public int getCompanyID() {
        return CompanyID;
    }

    public void setCompanyID(int companyID) {
        CompanyID = companyID;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getCurrentUserSign() {
        return CurrentUserSign;
    }

    public void setCurrentUserSign(long currentUserSign) {
        CurrentUserSign = currentUserSign;
    }

    public long getLastModifyTime() {
        return LastModifyTime;
    }

    public void setLastModifyTime(long lastModifyTime) {
        LastModifyTime = lastModifyTime;
    }

    public DesignProjectT() {
        super();
    }

    /**
     * Arguments follow the field order exactly: id, current user, company, name, object type,
     * object code, entity data, code, comment flag, score flag, score-user type, last-modified
     * time; several neighbouring ints can be swapped without a compile error.
     */
    public DesignProjectT(Long id, long currentUserSign, int companyID, String name, int objType, String objCode, String entityData, int code, int comment, int needScore, int scoreUserType, long lastModifyTime) {
        this.id = id;
        CurrentUserSign = currentUserSign;
        CompanyID = companyID;
        Name = name;
        ObjType = objType;
        ObjCode = objCode;
        EntityData = entityData;
        Code = code;
        Comment = comment;
        NeedScore = needScore;
        ScoreUserType = scoreUserType;
        LastModifyTime = lastModifyTime;
    }
}
