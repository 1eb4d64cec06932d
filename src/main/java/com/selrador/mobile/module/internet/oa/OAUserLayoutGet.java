/*
 * Maps a layout reply whose Result is a WorkHomeUIBean holding WorkType, Name and Items, where
 * each item lists Modules with their ModuleType.
 */
package com.selrador.mobile.module.internet.oa;

import com.selrador.mobile.module.entity.WorkHomeUIBean;
import com.selrador.mobile.module.internet.BaseBeanResponse;

public class OAUserLayoutGet {

    public static class Response extends BaseBeanResponse{
        /**
         * WorkType : string
         * Name : string
         * Items : [{"Name":"string","WorkSpaceType":0,"SortID":0,"ModuleType":0,"Modules":[{"ModuleType":0}]}]
         */

        public WorkHomeUIBean Result;

    }
}
