// Stand-in for the Tencent IM SDK (not served by any registry): receives the new messages of the users signed in on this machine.
package com.tencent.imsdk;

import java.util.List;

public interface TIMMessageListener {
    boolean onNewMessages(List<TIMMessage> msgs);
}
