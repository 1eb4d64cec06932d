// Stand-in for the Tencent IM SDK's presentation layer (qcloud.presentation, not served by any registry): pending friend requests for a screen. The IM here keeps no friend requests (friends are the app's
// own), so there is never one to report.
package com.tencent.qcloud.presentation.presenter;

import com.tencent.qcloud.presentation.viewfeatures.FriendshipMessageView;

public class FriendshipManagerPresenter {

    private final FriendshipMessageView view;

    public FriendshipManagerPresenter(FriendshipMessageView view) {
        this.view = view;
    }

    /**
     * Reports the newest pending request and how many are unread: none.
     */
    public void getFriendshipLastMessage() {
        view.onGetFriendshipLastMessage(null, 0);
    }
}
