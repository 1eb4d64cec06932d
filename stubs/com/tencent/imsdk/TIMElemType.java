// Stand-in for the Tencent IM SDK (not served by any registry): kinds of message element.
package com.tencent.imsdk;

public enum TIMElemType {
    Text,
    Face,
    Image,
    Sound,
    Video,
    File,
    Location,
    Custom,
    GroupTips,
    GroupSystem
}
