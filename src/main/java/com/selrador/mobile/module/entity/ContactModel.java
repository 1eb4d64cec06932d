/*
 * Converts contacts between this view model and the UserT, FriendT and RelatUserT table rows by
 * copying the shared UserSign, UserName, IconUrl and PinYin fields. The instance transient*
 * methods fill this object and return it, so a new ContactModel can be built and filled in one
 * expression, and the list helpers apply them to each row in order. The static *ByDb methods look
 * rows up through DbUtils by UserSign. equals and hashCode tie a contact's identity to UserSign
 * alone.
 */
package com.selrador.mobile.module.entity;

import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.table.FriendT;
import com.selrador.mobile.module.table.RelatUserT;
import com.selrador.mobile.module.table.UserT;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;

import java.util.ArrayList;
import java.util.List;

public class ContactModel {
    public long UserSign;
    public String PinYin;// 拼音缩写
    public String UserName;// 用户名称
    public String IconUrl;// 用户头像
    /**
     * Selection flag that is copied to and from UserT and FriendT rows.
     */
    public boolean checked=false;

    public ContactModel transientUser(UserT userT) {
        this.UserSign = userT.UserSign;
        this.UserName = userT.UserName;
        this.IconUrl = userT.IconUrl;
        this.PinYin = userT.PinYin;
        this.checked = userT.checked;
        return this;
    }

    /**
     * checked is not copied from a RelatUserT row, so it keeps its current value, which is false
     * on a new instance.
     */
    public ContactModel transientUser(RelatUserT relatUserT) {
        this.UserSign = relatUserT.UserSign;
        this.UserName = relatUserT.UserName;
        this.IconUrl = relatUserT.IconUrl;
        this.PinYin = relatUserT.PinYin;
        return this;
    }

    /**
     * The output keeps the input order, an empty input gives an empty list, and a null input
     * throws NullPointerException in the for-each loop.
     */
    public static List<ContactModel> transientUsers(List<UserT> userTS) {
        List<ContactModel> contacs = new ArrayList<>();
        for (UserT user : userTS) {
            contacs.add(new ContactModel().transientUser(user));
        }
        return contacs;
    }

    public UserT userTransient() {
        UserT user = new UserT();
        user.UserSign = this.UserSign;
        user.UserName = this.UserName;
        user.IconUrl = this.IconUrl;
        user.PinYin = this.PinYin;
        user.checked = this.checked;
        return user;
    }

    public ContactModel transientFriend(FriendT friendT) {
        this.UserSign = friendT.UserSign;
        this.UserName = friendT.UserName;
        this.IconUrl = friendT.IconUrl;
        this.PinYin = friendT.PinYin;
        this.checked = friendT.checked;
        return this;
    }

    public static List<ContactModel> transientFriends(List<FriendT> friendTs) {
        List<ContactModel> contacs = new ArrayList<>();
        for (FriendT friend : friendTs) {
            contacs.add(new ContactModel().transientFriend(friend));
        }
        return contacs;
    }

    public FriendT friendTransient() {
        FriendT friend = new FriendT();
        friend.UserSign = this.UserSign;
        friend.UserName = this.UserName;
        friend.IconUrl = this.IconUrl;
        friend.PinYin = this.PinYin;
        friend.checked = this.checked;
        return friend;
    }

    /**
     * Each sign is parsed with Long.valueOf, so a non-numeric string throws NumberFormatException.
     * Signs with no RelatUserT row are skipped, so the result can be shorter than the input.
     */
    public static List<ContactModel> transformByIM(List<String> ImUserSigns){
        List<ContactModel>  users = new ArrayList<>();
        for(String sign : ImUserSigns){
            RelatUserT relatUserT = DbUtils.query_RelatUserT_By_UserSign2(Long.valueOf(sign));
            if(relatUserT!=null){
                users.add(new ContactModel().transientUser(relatUserT));
            }
        }
        return  users;
    }

    /**
     * Returns the first matching row, or null when the query gives null or an empty list.
     */
    public static UserT transformUserByDb(ContactModel contactModel){
        UserT userT = null;
        List<UserT> userTList = DbUtils.query_User_By_UserSign(contactModel.UserSign);
        if(userTList!=null&&userTList.size()>0){
            userT = userTList.get(0);
        }
        return userT;
    }

    /**
     * The friend row is looked up for the pair made of the logged-in user's sign from UserConfig
     * and this contact's UserSign.
     */
    public static FriendT transformFriendByDb(ContactModel contactModel){
        return DbUtils.query_Friend_By_UserSign(UserConfig.getInstance().getUserSign(),contactModel.UserSign);
    }

    /**
     * Equality by UserSign alone lets list contains/remove match contacts whose name or checked
     * flag differ. hashCode also uses UserSign alone, so hash-based collections treat equal
     * contacts as one.
     */
    @Override
    public boolean equals(Object o) {
        if(o instanceof ContactModel){
            ContactModel temp = (ContactModel)o;
            return this.UserSign == temp.UserSign;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit UserSign into 32 bits by XOR-ing its high and low halves, as
        // Long.hashCode does. For example, (1L<<32)|5 gives 1^5 = 4.
        return (int) (UserSign ^ (UserSign >>> 32));
    }
}
