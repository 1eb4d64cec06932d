/*
 * Converts between the app's entity types: OA attachment links into full-size or thumbnail image
 * paths, gallery images into paths, picker results into the recipient beans sent with OA items and
 * those beans back into picker lists, local database user lookups into single-user picker
 * selections, and IC stock rows to and from contact list rows. Recipient kinds use 1 for users and
 * friends, 2 for roles and 3 for departments on both the building and the reading side. The
 * methods are static and keep no state; the pocess methods write into the CommonSelectResult they
 * are given, replacing its lists rather than merging.
 */
package com.selrador.mobile.utiltools.programutils;

import android.text.TextUtils;

import com.selrador.mobile.module.entity.BaseOABean;
import com.selrador.mobile.module.entity.CommonSelectResult;
import com.selrador.mobile.module.entity.OAAtUserBean;
import com.selrador.mobile.module.entity.OAAttachmentBean;
import com.selrador.mobile.module.entity.OASendUserBean;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.icquery.LookICContactList;
import com.selrador.mobile.module.internet.icquery.StockModel;
import com.selrador.mobile.module.table.CompanyT;
import com.selrador.mobile.module.table.DeptT;
import com.selrador.mobile.module.table.FrequentGroupT;
import com.selrador.mobile.module.table.FriendT;
import com.selrador.mobile.module.table.RoleT;
import com.selrador.mobile.module.table.UserT;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.zoo.gallery.bean.ImageBean;

import java.util.ArrayList;
import java.util.List;

public class BeanToBean {

    /**
     * Maps attachment links to full-size image paths. A link with "-s" right before its last dot
     * has those two characters removed, e.g. "a/b-s.jpg" becomes "a/b.jpg". Empty links are
     * skipped, so the output can be shorter than the input; null input gives null.
     */
    public static ArrayList<String> AttentImg_To_String(List<OAAttachmentBean> allImage) {
        if (allImage == null)
            return null;
        ArrayList<String> allImagePath = new ArrayList<>();
        for (OAAttachmentBean mOAAttachmentBean : allImage) {
            // 有的附件文件不是图片格式
            if (!TextUtils.isEmpty(mOAAttachmentBean.DownLoadLink)) {
                // The offset is the dot's index minus 2; with no dot it is -3, and a dot at index
                // 0 or 1 also gives a negative offset, for which startsWith returns false, so such
                // links are added unchanged.
                if (mOAAttachmentBean.DownLoadLink.startsWith("-s", mOAAttachmentBean.DownLoadLink.lastIndexOf('.') - 2)) {
                    int pointIndex = mOAAttachmentBean.DownLoadLink.lastIndexOf('.');
                    String endInfo = "";
                    if (pointIndex != -1) {
                        endInfo = mOAAttachmentBean.DownLoadLink.substring(pointIndex, mOAAttachmentBean.DownLoadLink.length());
                    }
                    // Keeps everything before the two marker characters and appends the extension
                    // with its dot, e.g. "img/p-s.png" gives "img/p" + ".png".
                    String path = mOAAttachmentBean.DownLoadLink.substring(0, pointIndex - 2) + endInfo;
                    allImagePath.add(path);
                } else {
                    allImagePath.add(mOAAttachmentBean.DownLoadLink);
                }
            }
        }
        return allImagePath;
    }

    /**
     * 附件地址转换为缩略图地址
     */
    public static ArrayList<String> AttentImg_To_DefaultString(List<OAAttachmentBean> allImage) {
        if (allImage == null)
            return null;
        // Every input adds exactly one entry, empty strings included, so the result lines up index
        // by index with allImage, unlike AttentImg_To_String.
        ArrayList<String> allImagePath = new ArrayList<>();
        for (OAAttachmentBean mOAAttachmentBean : allImage) {
            // 有的附件文件不是图片格式
            if (!TextUtils.isEmpty(mOAAttachmentBean.DownLoadLink)) {
                // Any "-s" anywhere counts as already being a thumbnail, not only right before the
                // dot, so "my-site/a.jpg" is kept as it is.
                if (mOAAttachmentBean.DownLoadLink.contains("-s")) {
                    allImagePath.add(mOAAttachmentBean.DownLoadLink);
                } else {
                    int pointIndex = mOAAttachmentBean.DownLoadLink.lastIndexOf('.');
                    String endInfo = "";
                    if (pointIndex != -1) {
                        endInfo = mOAAttachmentBean.DownLoadLink.substring(pointIndex, mOAAttachmentBean.DownLoadLink.length());
                        // Inserts the size suffix before the extension, e.g. "a/b.jpg" becomes
                        // "a/b_thu200x200_40.jpg".
                        String path = mOAAttachmentBean.DownLoadLink.substring(0, pointIndex) + "_thu200x200_40" + endInfo;
                        allImagePath.add(path);
                    } else {
                        // With no dot, "" is added in its place.
                        allImagePath.add("");
                    }
                }
            } else {
                allImagePath.add("");
            }
        }
        return allImagePath;
    }

    public static ArrayList<String> Image_To_String(List<ImageBean> allImage) {
        // Null or empty input returns null rather than an empty list, and empty paths are dropped,
        // so positions need not match the input.
        if (allImage == null || allImage.size() <= 0)
            return null;
        ArrayList<String> allImagePath = new ArrayList<>();
        for (ImageBean mImageBean : allImage) {
            if (!TextUtils.isEmpty(mImageBean.path))
                allImagePath.add(mImageBean.path);
        }
        return allImagePath;
    }

    /**
     * Flattens a picker result into CC recipients in the order friends, users, roles, departments,
     * then members of checked frequent groups. The second constructor argument is 1 for friends
     * and users, 2 for roles and 3 for departments, the same codes pocessSendUsers switches on;
     * friends pass company 0. pickBean must not be null, while each of its lists may be null or
     * empty and is then skipped.
     */
    public static List<OASendUserBean> TUserToCCUser(CommonSelectResult pickBean) {
        List<OASendUserBean> allUser = new ArrayList<>();
        if (pickBean.checkedFriends != null && pickBean.checkedFriends.size() > 0) {
            for (FriendT mFriendT : pickBean.checkedFriends) {
                // Concatenation with "" yields the sign as a string.
                OASendUserBean mUserBean = new OASendUserBean(0, 1, mFriendT.UserName, "" + mFriendT.UserSign);
                allUser.add(mUserBean);
            }
        }

        if (pickBean.checkedUsers != null && pickBean.checkedUsers.size() > 0) {
            for (UserT mUserT : pickBean.checkedUsers) {
                OASendUserBean mUserBean = new OASendUserBean(mUserT.CompanyID, 1, mUserT.UserName, "" + mUserT.UserSign);
                allUser.add(mUserBean);
            }
        }

        if (pickBean.checkedRoles != null && pickBean.checkedRoles.size() > 0) {
            for (RoleT mRoleT : pickBean.checkedRoles) {
                OASendUserBean mUserBean = new OASendUserBean(mRoleT.CompanyID, 2, mRoleT.RoleName, mRoleT.RoleID + "");
                allUser.add(mUserBean);
            }
        }

        if (pickBean.checkedDepts != null && pickBean.checkedDepts.size() > 0) {
            for (DeptT mDeptT : pickBean.checkedDepts) {
                OASendUserBean mUserBean = new OASendUserBean(mDeptT.CompanyID, 3, mDeptT.DeptName, mDeptT.DeptCode);
                allUser.add(mUserBean);
            }
        }

        //联系组
        if (pickBean.checkedContacts != null && pickBean.checkedContacts.size() > 0) {
            List<UserT> allCon = new ArrayList<>();
            for (FrequentGroupT mFrequentGroupT : pickBean.checkedContacts) {
                if (mFrequentGroupT.Users != null && mFrequentGroupT.Users.size() > 0) {
                    List<UserT> templist = UserT.cloneList(mFrequentGroupT.Users);
                    if (pickBean.checkedUsers != null) {
                        // Group members who were also checked directly are dropped, as they were
                        // added above; removeAll compares with UserT.equals, so that method
                        // decides what counts as the same user.
                        templist.removeAll(pickBean.checkedUsers);
                    }
                    // Nothing removes overlap between groups, so a user in two checked groups is
                    // added once for each.
                    allCon.addAll(templist);
                }
            }

            if (allCon != null && allCon.size() > 0) {
                for (UserT mUserT : allCon) {
                    OASendUserBean mUserBean = new OASendUserBean(mUserT.CompanyID, 1, mUserT.UserName, "" + mUserT.UserSign);
                    allUser.add(mUserBean);
                }
            }
        }
        return allUser;
    }

    /**
     * Same walk as TUserToCCUser but building @-mention beans, with departments before roles and
     * the id string placed before the name in each constructor call.
     */
    public static List<OAAtUserBean> TUserToATUser(CommonSelectResult pickBean) {
        List<OAAtUserBean> allUser = new ArrayList<>();
        if (pickBean.checkedFriends != null && pickBean.checkedFriends.size() > 0) {
            for (FriendT mFriendT : pickBean.checkedFriends) {
                OAAtUserBean mUserBean = new OAAtUserBean(0, 1, mFriendT.UserSign + "", mFriendT.UserName);
                allUser.add(mUserBean);
            }
        }

        if (pickBean.checkedUsers != null && pickBean.checkedUsers.size() > 0) {
            for (UserT mUserT : pickBean.checkedUsers) {
                OAAtUserBean mUserBean = new OAAtUserBean(mUserT.CompanyID, 1, mUserT.UserSign + "", mUserT.UserName);
                allUser.add(mUserBean);
            }
        }

        if (pickBean.checkedDepts != null && pickBean.checkedDepts.size() > 0) {
            for (DeptT mDeptT : pickBean.checkedDepts) {
                OAAtUserBean mUserBean = new OAAtUserBean(mDeptT.CompanyID, 3, mDeptT.DeptCode, mDeptT.DeptName);
                allUser.add(mUserBean);
            }
        }

        if (pickBean.checkedRoles != null && pickBean.checkedRoles.size() > 0) {
            for (RoleT mRoleT : pickBean.checkedRoles) {
                OAAtUserBean mUserBean = new OAAtUserBean(mRoleT.CompanyID, 2, mRoleT.RoleID + "", mRoleT.RoleName);
                allUser.add(mUserBean);
            }
        }

        //联系组
        if (pickBean.checkedContacts != null && pickBean.checkedContacts.size() > 0) {
            List<UserT> allCon = new ArrayList<>();
            for (FrequentGroupT mFrequentGroupT : pickBean.checkedContacts) {
                if (mFrequentGroupT.Users != null && mFrequentGroupT.Users.size() > 0) {
                    List<UserT> templist = UserT.cloneList(mFrequentGroupT.Users);
                    if (pickBean.checkedUsers != null) {
                        // As in TUserToCCUser, directly checked users are taken out of each
                        // group's members before they are added.
                        templist.removeAll(pickBean.checkedUsers);
                    }
                    allCon.addAll(templist);
                }
            }

            if (allCon != null && allCon.size() > 0) {
                for (UserT mUserT : allCon) {
                    OAAtUserBean mUserBean = new OAAtUserBean(mUserT.CompanyID, 1, mUserT.UserSign + "", mUserT.UserName);
                    allUser.add(mUserBean);
                }
            }
        }

        return allUser;
    }


    //根据抄送对象填充选择结果
    public static void pocessSendUsers(BaseOABean mBaseOABean, CommonSelectResult pickBean) {
        // A null bean leaves pickBean unchanged; on the other paths pickBean must not be null.
        if (mBaseOABean != null) {
            //公开时选中整个公司
            if (mBaseOABean.IsPublic == 1) {
                // A public item selects the whole company and writes nothing to the user,
                // department or role lists.
                pickBean.checkedCompanys = new ArrayList<>();
                pickBean.checkedCompanys.add(new CompanyT(mBaseOABean.CompanyID, UserConfig.getInstance().getUserSign()));
            } else {
                // With no CC entries nothing is written, so earlier picks stay; otherwise the
                // three lists are replaced, not merged, and a kind absent from CCUsers ends up as
                // an empty list.
                if (mBaseOABean.CCUsers != null && mBaseOABean.CCUsers.size() > 0) {
                    List<UserT> allUsers = new ArrayList<>();
                    List<DeptT> allDepts = new ArrayList<>();
                    List<RoleT> allRoles = new ArrayList<>();
                    for (OASendUserBean SendUser : mBaseOABean.CCUsers) {
                        // Codes other than 1, 2 and 3 are passed over without adding anything.
                        switch (SendUser.CCType) {
                            case 1:     //用户对象
                                UserT mUserT = new UserT();
                                // Integer.valueOf throws NumberFormatException when CCValue is not
                                // a whole number, which ends the method before any list is
                                // assigned to pickBean.
                                mUserT.UserSign = Integer.valueOf(SendUser.CCValue);
                                mUserT.CompanyID = SendUser.CompanyID;
                                mUserT.UserName = SendUser.Name;
                                mUserT.CurrentUserSign = UserConfig.getInstance().getUserSign();
                                allUsers.add(mUserT);
                                break;
                            case 2:    //角色对象
                                RoleT mRoleT = new RoleT();
                                mRoleT.RoleID = Integer.valueOf(SendUser.CCValue);
                                mRoleT.CompanyID = SendUser.CompanyID;
                                mRoleT.RoleName = SendUser.Name;
                                mRoleT.CurrentUserSign = UserConfig.getInstance().getUserSign();
                                allRoles.add(mRoleT);
                                break;
                            case 3:    //部门
                                DeptT mDeptT = new DeptT();
                                mDeptT.DeptCode = SendUser.CCValue;
                                mDeptT.DeptName = SendUser.Name;
                                // Departments take the company from the current user's company
                                // config, while users and roles keep the CompanyID of their CC
                                // entry.
                                mDeptT.CompanyID = UserConfig.getInstance().getCompanyConfig().CompanyID;
                                mDeptT.CurrentUserSign = UserConfig.getInstance().getUserSign();
                                allDepts.add(mDeptT);
                                break;
                        }
                    }
                    pickBean.checkedUsers = allUsers;
                    pickBean.checkedDepts = allDepts;
                    pickBean.checkedRoles = allRoles;
                }
            }
        }
    }

    //显示经办人
    public static UserT pocessExecUser(int ConpanyID, BaseOABean mBaseOABean, CommonSelectResult pickBean) {
        // mBaseOABean must not be null; when the database has no matching user, pickBean is left
        // as it was and null is returned.
        UserT mUserT = DbUtils.query_User_By_CompanyID_UserSign(ConpanyID, mBaseOABean.ExecUser);
        if (mUserT != null) {
            List<UserT> allUsers = new ArrayList<>();
            allUsers.add(mUserT);
            pickBean.checkedUsers = allUsers;
        }
        return mUserT;
    }

    //显示关注人
    public static UserT pocessFollowUser(int ConpanyID, BaseOABean mBaseOABean, CommonSelectResult pickBean) {
        // Same as pocessExecUser except that it looks up FollowUser.
        UserT mUserT = DbUtils.query_User_By_CompanyID_UserSign(ConpanyID, mBaseOABean.FollowUser);
        if (mUserT != null) {
            List<UserT> allUsers = new ArrayList<>();
            allUsers.add(mUserT);
            pickBean.checkedUsers = allUsers;
        }
        return mUserT;
    }

    //显示执行人
    public static UserT pocessExecUser2(int ConpanyID, BaseOABean mBaseOABean, CommonSelectResult pickBean) {
        // Identical in body to pocessExecUser, looking up ExecUser the same way.
        UserT mUserT = DbUtils.query_User_By_CompanyID_UserSign(ConpanyID, mBaseOABean.ExecUser);
        if (mUserT != null) {
            List<UserT> allUsers = new ArrayList<>();
            allUsers.add(mUserT);
            pickBean.checkedUsers = allUsers;
        }
        return mUserT;
    }

    //显示单个用户
    public static UserT pocessSingleUser(int ConpanyID, UserT user, CommonSelectResult pickBean) {
        // user must not be null; only its UserSign is used, and the returned object is the one
        // read from the database, not the argument.
        UserT mUserT = DbUtils.query_User_By_CompanyID_UserSign(ConpanyID, user.UserSign);
        if (mUserT != null) {
            List<UserT> allUsers = new ArrayList<>();
            allUsers.add(mUserT);
            pickBean.checkedUsers = allUsers;
            // Both fields get the same list instance, so a change made through one shows through
            // the other.
            pickBean.checkedAllUsers = allUsers;
        }
        return mUserT;
    }

    public static List<LookICContactList.ChildModel> icStockBeanToModels(List<StockModel> Stocks) {
        if (Stocks == null)
            return null;
        List<LookICContactList.ChildModel> allM = new ArrayList<>();
        for (StockModel mStockModel : Stocks) {
            // A null element maps to a null entry, so the output keeps the input's size and order.
            allM.add(icStockBeanToModel(mStockModel));
        }
        return allM;
    }

    public static LookICContactList.ChildModel icStockBeanToModel(StockModel mStockModel) {
        if (mStockModel == null)
            return null;
        // Copies the five fields one to one; icModelToStockBean does the reverse.
        LookICContactList.ChildModel mM = new LookICContactList.ChildModel();
        mM.UserSign = mStockModel.ItemUserSign;
        mM.UserName = mStockModel.ItemUserName;
        mM.CompanyID = mStockModel.ItemCompanyID;
        mM.CompanyName = mStockModel.ItemCompanyName;
        mM.checked = mStockModel.checked;
        return mM;
    }

    /**
     * Null input gives null; otherwise the fields are copied back under their Item-prefixed names.
     */
    public static StockModel icModelToStockBean(LookICContactList.ChildModel mChildModel) {
        if (mChildModel == null)
            return null;
        StockModel mS = new StockModel();
        mS.ItemUserSign = mChildModel.UserSign;
        mS.ItemUserName = mChildModel.UserName;
        mS.ItemCompanyID = mChildModel.CompanyID;
        mS.ItemCompanyName = mChildModel.CompanyName;
        mS.checked = mChildModel.checked;
        return mS;
    }


}
