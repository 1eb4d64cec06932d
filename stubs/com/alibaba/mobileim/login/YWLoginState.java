// Stand-in for the Alibaba OpenIM (YWIM) kit (not served by any registry): login states.
package com.alibaba.mobileim.login;

public enum YWLoginState {
    idle, success, fail
}
