package com.selrador.mobile.zoo.spdmessage.utils.Messagevcard;

/**
 * Reads the vCard text that the business-card recognizer returns into a Vcard: the formatted
 * name (FN, else the parts of N), the first phone (TEL), the first e-mail (EMAIL) and the first
 * address (ADR, its non-empty parts joined). Text that holds no BEGIN:VCARD gives null.
 */
public class VcfFileParser {

    public static class Vcard {
        public String fname;
        public String tels;
        public String eMail;
        public String address;
    }

    public static Vcard texst(String text) {
        if (text == null || !text.toUpperCase().contains("BEGIN:VCARD")) {
            return null;
        }
        Vcard card = new Vcard();
        String name = null;
        // folded lines (a break followed by a space or tab) belong to the line before
        for (String line : text.replaceAll("\r?\n[ \t]", "").split("\r?\n")) {
            int colon = line.indexOf(':');
            if (colon < 0) {
                continue;
            }
            String property = line.substring(0, colon).toUpperCase();
            String value = line.substring(colon + 1).trim();
            int semicolon = property.indexOf(';');
            if (semicolon >= 0) {
                property = property.substring(0, semicolon);
            }
            // a group prefix such as "item1.TEL" is dropped
            property = property.substring(property.lastIndexOf('.') + 1);
            if (value.length() == 0) {
                continue;
            }
            if (property.equals("FN") && card.fname == null) {
                card.fname = value;
            } else if (property.equals("N") && name == null) {
                name = join(value);
            } else if (property.equals("TEL") && card.tels == null) {
                card.tels = value;
            } else if (property.equals("EMAIL") && card.eMail == null) {
                card.eMail = value;
            } else if (property.equals("ADR") && card.address == null) {
                card.address = join(value);
            }
        }
        if (card.fname == null) {
            card.fname = name;
        }
        return card;
    }

    private static String join(String value) {
        StringBuilder text = new StringBuilder();
        for (String part : value.split(";")) {
            text.append(part.trim());
        }
        return text.toString();
    }
}
