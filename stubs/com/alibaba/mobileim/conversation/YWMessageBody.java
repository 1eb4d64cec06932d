// Stand-in for the Alibaba OpenIM (YWIM) kit (not served by any registry): what a message carries (content and summary).
package com.alibaba.mobileim.conversation;

public class YWMessageBody {
    protected String content;
    protected String summary;

    public YWMessageBody() {
    }

    /** A text body. */
    public YWMessageBody(String content) {
        this.content = content;
        this.summary = content;
    }

    public String getContent() { return content; }
    public String getSummary() { return summary; }
}
