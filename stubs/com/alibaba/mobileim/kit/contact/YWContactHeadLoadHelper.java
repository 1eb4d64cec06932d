// Stand-in for the Alibaba OpenIM (YWIM) kit (not served by any registry): loads avatars into rows drawn by customisations.
package com.alibaba.mobileim.kit.contact;

public class YWContactHeadLoadHelper {
}
