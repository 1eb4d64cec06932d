/*
 * Response type only, carrying nothing beyond BaseBeanResponse's fields.
 */
package com.selrador.mobile.module.internet.im;

import com.selrador.mobile.module.internet.BaseBeanResponse;

/**
 * 把好友移到分组
 */
public class IMFriendMoveToGroup {
    public static class Response extends BaseBeanResponse {
    }
}
