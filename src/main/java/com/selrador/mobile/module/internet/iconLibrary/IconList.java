/*
 * Response whose Result is a list of IconT table rows, one per icon returned.
 */
package com.selrador.mobile.module.internet.iconLibrary;

import com.selrador.mobile.module.internet.BaseBeanResponse;
import com.selrador.mobile.module.table.IconT;

import java.util.List;

public class IconList {

    public static class Response extends BaseBeanResponse {

        public List<IconT> Result;
    }
}
