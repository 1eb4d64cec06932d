/*
 * Packet carrying a single string result alongside the fields inherited from PacketBase.
 */
package com.selrador.mobile.bean.others;

public class DemoUser extends PacketBase {
    public String Result;
}
