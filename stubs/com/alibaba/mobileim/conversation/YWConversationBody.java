// Stand-in for the Alibaba OpenIM (YWIM) kit (not served by any registry): who a conversation is with.
package com.alibaba.mobileim.conversation;

public abstract class YWConversationBody {
}
