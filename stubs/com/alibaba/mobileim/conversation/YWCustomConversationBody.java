// Stand-in for the Alibaba OpenIM (YWIM) kit (not served by any registry): an app-made conversation, named by its identity.
package com.alibaba.mobileim.conversation;

public class YWCustomConversationBody extends YWConversationBody {
    private final String identity;

    public YWCustomConversationBody(String identity) {
        this.identity = identity;
    }

    public String getIdentity() { return identity; }
}
