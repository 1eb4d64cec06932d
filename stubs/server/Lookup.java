// Stand-in for the app's own server (which can't be had): the reference data it answers from —
// the pin yin of names (pinyin4j) and the country calling codes (libphonenumber, with the
// country names of the JDK's locale data).
package server;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

final class Lookup {

    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    private static List<Wire.Json> countries;

    private Lookup() {
    }

    /** "张三" gives "ZHANG SAN", "Ann Lee" gives "ANN LEE". */
    static String pinyin(String name) {
        if (name == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        boolean lastHan = false;
        for (char c : name.trim().toCharArray()) {
            String[] readings = null;
            try {
                readings = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
            } catch (Exception e) {
                // not a Han character
            }
            if (readings != null && readings.length > 0) {
                if (sb.length() > 0 && sb.charAt(sb.length() - 1) != ' ') {
                    sb.append(' ');
                }
                sb.append(readings[0]);
                lastHan = true;
            } else {
                if (lastHan && !Character.isWhitespace(c)) {
                    sb.append(' ');
                }
                sb.append(Character.toUpperCase(c));
                lastHan = false;
            }
        }
        return sb.toString().replaceAll(" +", " ").trim();
    }

    /** The first letter A-Z of the pin yin, "#" otherwise. */
    static String firstLetter(String name) {
        String p = pinyin(name);
        return (p.length() > 0 && p.charAt(0) >= 'A' && p.charAt(0) <= 'Z') ? p.substring(0, 1) : "#";
    }

    /** Every region libphonenumber knows: {Code:"+86", Chinese:"中国", English:"China"}, by pin yin. */
    static synchronized List<Wire.Json> countries() {
        if (countries == null) {
            PhoneNumberUtil util = PhoneNumberUtil.getInstance();
            List<Wire.Json> list = new ArrayList<>();
            for (String region : util.getSupportedRegions()) {
                Locale locale = new Locale("", region);
                list.add(new Wire.Json()
                        .with("Code", "+" + util.getCountryCodeForRegion(region))
                        .with("Chinese", locale.getDisplayCountry(Locale.SIMPLIFIED_CHINESE))
                        .with("English", locale.getDisplayCountry(Locale.ENGLISH)));
            }
            list.sort(Comparator.comparing((Wire.Json c) -> pinyin((String) c.get("Chinese")))
                    .thenComparing(c -> (String) c.get("English")));
            countries = list;
        }
        return countries;
    }
}
