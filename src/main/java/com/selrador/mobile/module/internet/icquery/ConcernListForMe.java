/*
 * Declares a response listing users by sign, name, pinyin and icon. The static conversion method
 * turns such a list into UserT rows, tagging each with a fixed company ID and the signed-in user's
 * sign, so it needs UserConfig to be ready when it runs.
 */
package com.selrador.mobile.module.internet.icquery;

import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.BaseBeanResponse;
import com.selrador.mobile.module.table.UserT;

import java.util.ArrayList;
import java.util.List;

public class ConcernListForMe {


    public static class Response extends BaseBeanResponse {

        /**
         * UserSign : 1
         * UserName : asd
         * PinYin : asdf
         * IconUrl : asdf
         */

        public List<ResultBean> Result;


    }

    public static class ResultBean {

        public long UserSign;
        public String UserName;
        public String PinYin;
        public String IconUrl;

    }


    /**
     * Returns a new list in the same order as the input. A null input yields an empty list, never
     * null. For example, two beans become two UserT rows, each with CompanyID -1001.
     */
    public static List<UserT> conversion(List<ConcernListForMe.ResultBean> data) {
        List<UserT> userTS = new ArrayList<>();
        if (data != null) {
            for (ConcernListForMe.ResultBean resultBean : data) {
                UserT userT = new UserT();
                userT.UserSign = resultBean.UserSign;
                userT.UserName = resultBean.UserName;
                userT.PinYin = resultBean.PinYin;
                userT.IconUrl = resultBean.IconUrl;
                // Every converted row gets the same fixed CompanyID, whatever the source bean
                // held.
                userT.CompanyID = -1001;
                // Reads the current user's sign from the UserConfig singleton on each pass, so
                // every row is tied to whichever account is active at call time.
                userT.CurrentUserSign = UserConfig.getInstance().getUserSign();
                userTS.add(userT);
            }
        }
        return userTS;
    }
}
