// Stand-in for the Tencent IM SDK (not served by any registry): a pending friend request. Friends are kept
// by the app's own server, not by the IM, so the IM never holds one.
package com.tencent.imsdk.ext.sns;

public class TIMFriendFutureItem {
}
