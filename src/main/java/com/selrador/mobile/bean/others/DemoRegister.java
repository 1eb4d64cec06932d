/*
 * Packet carrying a server name and port number alongside the fields inherited from PacketBase.
 */
package com.selrador.mobile.bean.others;

public class DemoRegister extends PacketBase {
    public String ServerName;
    public int Port;
}
