/*
 * Keeps a local copy of the people the signed-in user follows, one row per followed user, each
 * stamped with the signed-in user's UserSign. saveData rebuilds the whole table from a server
 * result list, and convert turns a stored row into a UserT.
 */
package com.selrador.mobile.module.table;

import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.icquery.ConcernListForMe;
import com.selrador.mobile.utiltools.dbuitils.DbHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ConcernUserT implements Serializable {

    private static final long serialVersionUID = 1L;

    public Long id;

    public long CurrentUserSign;//当前用户UserSign

    public long UserSign;//关注人的UserSign

    public String UserName;//关注人UserName

    public String IconUrl;//关注人的头像

    public String PinYin;

    /**
     * A null list leaves stored rows untouched, while an empty list still clears the table and
     * inserts nothing.
     */
    public static void saveData(List<ConcernListForMe.ResultBean> bean) {
        List<ConcernUserT> list = new ArrayList<>();
        if (bean != null) {
            for (ConcernListForMe.ResultBean user : bean) {
                ConcernUserT concern = new ConcernUserT();
                concern.UserSign = user.UserSign;
                concern.UserName = user.UserName;
                concern.PinYin = user.PinYin;
                concern.IconUrl = user.IconUrl;
                // Each row is stamped with the user signed in at save time, not with any value
                // from the server bean.
                concern.CurrentUserSign = UserConfig.getInstance().getUserSign();
                list.add(concern);
            }
            // deleteAll runs with no filter on CurrentUserSign before the batch insert, so
            // afterwards the table holds only this result set.
            DbHelper.getInstance().getConcernUserTDao().deleteAll();
            DbHelper.getInstance().getConcernUserTDao().insertInTx(list);
        }
    }

    /**
     * Copies the four display fields and sets CompanyID to the fixed value -1001. CurrentUserSign
     * is read from UserConfig again rather than copied from this row; other UserT fields keep
     * their defaults.
     */
    public UserT convert() {
        UserT userT = new UserT();
        userT.UserSign = UserSign;
        userT.UserName = UserName;
        userT.PinYin = PinYin;
        userT.IconUrl = IconUrl;
        userT.CompanyID = -1001;
        userT.CurrentUserSign = UserConfig.getInstance().getUserSign();
        return userT;
    }

    public ConcernUserT(Long id, long CurrentUserSign, long UserSign, String UserName,
                        String IconUrl, String PinYin) {
        this.id = id;
        this.CurrentUserSign = CurrentUserSign;
        this.UserSign = UserSign;
        this.UserName = UserName;
        this.IconUrl = IconUrl;
        this.PinYin = PinYin;
    }

    public ConcernUserT() {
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
        this.CurrentUserSign = currentUserSign;
    }

    public long getUserSign() {
        return UserSign;
    }

    public void setUserSign(long userSign) {
        this.UserSign = userSign;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public String getIconUrl() {
        return IconUrl;
    }

    public void setIconUrl(String IconUrl) {
        this.IconUrl = IconUrl;
    }

    public String getPinYin() {
        return PinYin;
    }

    public void setPinYin(String pinYin) {
        PinYin = pinYin;
    }


}
