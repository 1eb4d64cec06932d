/*
 * Response for deleting an icon. It declares nothing beyond its base class.
 */
package com.selrador.mobile.module.internet.iconLibrary;

import com.selrador.mobile.module.internet.BaseBeanResponse;

public class IconDelete {

    public static class Response extends BaseBeanResponse{

    }
}
