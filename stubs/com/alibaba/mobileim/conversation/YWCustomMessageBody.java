// Stand-in for the Alibaba OpenIM (YWIM) kit (not served by any registry): an app-defined message body (content is the app's own text, summary what lists show).
package com.alibaba.mobileim.conversation;

public class YWCustomMessageBody extends YWMessageBody {
    public void setContent(String content) { this.content = content; }
    public void setSummary(String summary) { this.summary = summary; }
}
