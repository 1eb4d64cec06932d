// Stand-in for the Alibaba OpenIM (YWIM) kit (not served by any registry): an image message body (the image address).
package com.alibaba.mobileim.conversation;

import com.alibaba.mobileim.channel.YWEnum;

public class YWImageMessageBody extends YWMessageBody {
    public YWImageMessageBody(String imageUrl) {
        this.content = imageUrl;
        this.summary = "[图片]";
    }

    /** The image address; one image is kept, whatever resolution is asked for. */
    public String getContent(YWEnum.ShowImageResolutionType type) {
        return content;
    }
}
