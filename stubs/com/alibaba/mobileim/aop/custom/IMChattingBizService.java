// Stand-in for the Alibaba OpenIM (YWIM) kit (not served by any registry): the chat screen's services handed to a customisation when the screen is ready.
package com.alibaba.mobileim.aop.custom;

public class IMChattingBizService {
}
