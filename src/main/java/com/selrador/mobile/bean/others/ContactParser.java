/*
 * Turns vCard-style text into an SpdCard. The text is split at CRLF, and each line is cut at its
 * first colon into a property and a value. The value then goes to the card field chosen by the
 * property's prefix. The current property and value live in static fields that isHead, isContent
 * and setContent read, so those helpers depend on VCardParser having set them for the line.
 */
package com.selrador.mobile.bean.others;

import android.text.TextUtils;

public class ContactParser {
    static String property;
    static String content;

    public static SpdCard VCardParser(String s) {
        SpdCard oc = new SpdCard();
        // Tel1 and Tel2 start empty rather than null because the TEL branch compares their
        // lengths.
        oc.Tel1 = "";
        oc.Tel2 = "";

        String[] array = s.split("\r\n");
        for (String item : array) {
            int pos = item.indexOf(':');
            if (pos < 0) {
                // A line with no colon ends the loop, so any lines after it are not read.
                break;
            }
            property = item.substring(0, pos);
            content = item.substring(pos + 1);

            if (isHead("FN")) {
                oc.Name = setContent(oc.Name);
            } else if (isHead("NOTE")) {
                oc.Notes = setContent(oc.Notes);
            } else if (isHead("N")) {
                if (TextUtils.isEmpty(oc.Name)) {
                    oc.Name = setContent(oc.Name);
                }
            } else if (isHead("TEL")) {
                if (isContent("CELL")) {
                    oc.Cellolar = setContent(oc.Cellolar);
                } else if (isContent("FAX")) {
                    oc.Fax = setContent(oc.Fax);
                } else {
                    // Plain numbers go to whichever of Tel1 and Tel2 is shorter, Tel1 on a tie.
                    // The first number fills Tel1 and the second fills Tel2. A third number
                    // replaces whichever of the two is then shorter.
                    if (oc.Tel1.length() <= oc.Tel2.length()) {
                        oc.Tel1 = setContent(oc.Tel1);
                    } else {
                        oc.Tel2 = setContent(oc.Tel2);
                    }
                }
            } else if (isHead("ADR")) {
                oc.Address = setContent(oc.Address);
            } else if (isHead("ORG")) {
                oc.CardName = setContent(oc.CardName);
            } else if (isHead("TITLE")) {
                oc.Title = setContent(oc.Title);
            } else if (isHead("ROLE")) {
                oc.Position = setContent(oc.Position);
            } else if (isHead("EMAIL")) {
                oc.E_Mail = setContent(oc.E_Mail);
            } else if (isHead("URL")) {
                oc.WebSite = setContent(oc.WebSite);
            } else if (isHead("IM")) {
                if (property.contains("QQ")) {
                    oc.QQ = setContent(oc.QQ);
                } else {
                    oc.WeChat = setContent(oc.WeChat);
                }
            } else if (property.contains("NOTE")) {
                oc.Notes = setContent(oc.Notes);
            }
        }
        return oc;
    }

    /**
     * Returns the current line's value whatever f holds, so a later line of the same kind
     * overwrites an earlier one.
     */
    static String setContent(String f) {
        if (TextUtils.isEmpty(f)) {
            return content;
        } else {
            return content;
        }
    }

    /**
     * Prefix test: for property "TEL;TYPE=CELL", isHead("TEL") is true. The method returns false
     * when h is longer than the property.
     */
    static boolean isHead(String h) {
        if (h.length() <= property.length()) {
            return property.substring(0, h.length()).equals(h);
        } else {
            return false;
        }
    }

    static boolean isContent(String s) {
        return property.contains(s);
    }
}
