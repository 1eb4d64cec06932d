// Stand-in for the Alibaba OpenIM (YWIM) kit (not served by any registry): the smiley picture cache handed to notification customisations.
package com.alibaba.mobileim.utility;

public class IMSmilyCache {
}
