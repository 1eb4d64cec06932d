/*
 * Returns link details for each target user, with roles, departments, operator, creation date and
 * a list of LinkOrder entries. LinkOrder is Parcelable and writes and reads its three ints in the
 * same order, so it can be placed in Android bundles and intents.
 */
package com.selrador.mobile.module.internet.company;

import android.os.Parcel;
import android.os.Parcelable;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.util.List;

public class CompanyColleagueLinkDetail {
    public static class Response extends BaseBeanResponse {
        public List<UserLinkDetail> Result;
    }

    public class UserLinkDetail {
        public List<String> RoleNames;
        public List<String> DeptNames;
        public String TargetUserName;
        public List<LinkOrder> LinkOrders;
        public String OptUserName;
        //----------
        public int OptUser;
        public int TargetUser;

        public String CreateDate;
    }

    public static class LinkOrder implements Parcelable {
        public int LinkType;
        public int LinkTarget;

        public int LinkTarget2;

        /**
         * Must read LinkType, LinkTarget and LinkTarget2 in the order writeToParcel wrote them.
         * Swapping either side shifts every value, so for example LinkType would receive
         * LinkTarget.
         */
        public static final Creator<LinkOrder> CREATOR = new Creator() {
            public LinkOrder createFromParcel(Parcel source) {
                LinkOrder temp = new LinkOrder();
                temp.LinkType = source.readInt();
                temp.LinkTarget = source.readInt();
                temp.LinkTarget2 = source.readInt();

                return temp;
            }

            // The platform uses this to build arrays of the given size when it unparcels lists of
            // entries.
            public LinkOrder[] newArray(int size) {
                return new LinkOrder[size];
            }
        };

        /**
         * Returns 0 because the parcel holds only ints and no file descriptors.
         */
        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags) {


            dest.writeInt(LinkType);
            dest.writeInt(LinkTarget);
            dest.writeInt(LinkTarget2);


        }
    }
}
