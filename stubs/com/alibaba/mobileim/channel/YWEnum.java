// Stand-in for the Alibaba OpenIM (YWIM) kit (not served by any registry): enumerations.
package com.alibaba.mobileim.channel;

public class YWEnum {
    public enum ShowImageResolutionType { ORIGINAL_IMAGE }
}
