/*
 * Turns plain text into spannable text with clickable ranges. getSpan runs the email, URL and
 * phone scanners over one SpannableString, and each scanner attaches a PatterClickSpan to every
 * regex match. A click goes to the caller's onSpanListener, or without one opens a MenuDialog with
 * call, message, mail, open or copy actions. setAtSpanClick separately replaces mention keys with
 * "@Name" and lets each mention open an info page through ClickSpan. Each scanner catches its own
 * exceptions and saves a LogCatT record through DbUtils, so a failure in one does not stop the
 * others.
 */
package com.selrador.mobile.utiltools.checkutils;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import com.quadatra.widget.dialog.MenuDialog;
import com.selrador.mobile.R;
import com.selrador.mobile.frame.fragment.work.info.OABaseInfoFragment;
import com.selrador.mobile.module.entity.OAAtUserBean;
import com.selrador.mobile.module.table.LogCatT;
import com.selrador.mobile.utiltools.baseutils.CopyUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * <br/>
 * 类描述:该类是正则表达正匹配类<br/>
 */
public class PatternSpanUtils {

    /**
     * Uses default styling: no underline and color 0, which gives the common blue. With no
     * listener, clicks show the built-in menus. Null or empty text gives an empty span without
     * scanning.
     */
    public static SpannableString getSpan(Context context, String text) {
        SpannableString spannableString = new SpannableString(TextUtils.isEmpty(text) ? "" : text);
        if (!TextUtils.isEmpty(text)) {
            setEmailSpanClick(context, spannableString, text, false, 0, null);
            setUrlSpanClick(context, spannableString, text, false, 0, null);
            setPhoneSpanClick(context, spannableString, text, false, 0, null);
        }
        return spannableString;
    }

    public static SpannableString getSpan(Context context, String text, boolean isShouUnderLine, int spanColor, onSpanListener listener) {
        SpannableString spannableString = new SpannableString(TextUtils.isEmpty(text) ? "" : text);
        if (!TextUtils.isEmpty(text)) {
            setEmailSpanClick(context, spannableString, text, isShouUnderLine, spanColor, listener);
            setUrlSpanClick(context, spannableString, text, isShouUnderLine, spanColor, listener);
            setPhoneSpanClick(context, spannableString, text, isShouUnderLine, spanColor, listener);
        }
        return spannableString;
    }

    public static void setPhoneSpanClick(final Context context, SpannableString spannableString, String text, boolean isShouUnderLine, int spanColor, onSpanListener listener) {
        // Matches 11 digits: a 1, then 3, 4, 5, 7 or 8, then nine more, as in 13812345678. The
        // pattern has no boundaries, so the first such window inside a longer digit run is taken.
        Pattern patternPhone = Pattern.compile("[1][34578]\\d{9}");/**国内正则表达式*/
        try {
            Matcher matcherPhone = patternPhone.matcher(text);
            while (matcherPhone.find()) {
                spannableString.setSpan(new PatterClickSpan(context, PatterClickSpan.TYPE_CALL_PHONE, spanColor, isShouUnderLine, matcherPhone.group(), listener), matcherPhone.start(), matcherPhone.end(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        } catch (Exception e) {
            // On failure the error is logged and the text is added to the shared LogCatT instance.
            // That instance is saved through DbUtils and then has setNull called on it. Spans set
            // before the failure stay in place.
            LogUtils.Solterel("catch捕获错误：" + e.toString());
            LogCatT.getInstance().addLogAction(LogUtils.getLogAddress() + "PhoneSpan出错" + text);
            DbUtils.saveOne(LogCatT.getInstance());
            LogCatT.getInstance().setNull();
        }

    }

    public static void setEmailSpanClick(final Context context, SpannableString spannableString, String text, boolean isShouUnderLine, int spanColor, onSpanListener listener) {
        try {
            // The domain may have subdomains; the top-level domain part allows 2 or more letters.
            String patter = "[A-Za-z0-9][\\w\\._]*[a-zA-Z0-9]+@[A-Za-z0-9-_]+(\\.[A-Za-z0-9-_]+)*\\.([A-Za-z]{2,})";/**正則表達式*/
            Pattern patternEmail = Pattern.compile(patter);
            Matcher matcherEmail = patternEmail.matcher(text);
            while (matcherEmail.find()) {
                spannableString.setSpan(new PatterClickSpan(context, PatterClickSpan.TYPE_SEND_EMAIL, spanColor, isShouUnderLine, matcherEmail.group(), listener), matcherEmail.start(), matcherEmail.end(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }

        } catch (Exception e) {
            LogUtils.SolterelE("catch捕获错误：" + e.toString());
            LogCatT.getInstance().addLogAction(LogUtils.getLogAddress() + "EmailSpan出错" + text);
            DbUtils.saveOne(LogCatT.getInstance());
            LogCatT.getInstance().setNull();
        }

    }

    public static void setUrlSpanClick(final Context context, SpannableString spannableString, String text, boolean isShouUnderLine, int spanColor, onSpanListener listener) {
        try {
            // A match needs a dot followed by com, net, cn, me, tw or fr, and it stops at
            // whitespace or a CJK ideograph. The scheme or www prefix is optional, so
            // example.com/path matches in full.
            Pattern patternUrl = Pattern.compile("(http://|ftp://|https://|www){0,1}[^\u4e00-\u9fa5\\s]*?\\.(com|net|cn|me|tw|fr)[^\u4e00-\u9fa5\\s]*");/**网址正则表达式*/
            Matcher matcherUrl = patternUrl.matcher(text);
            while (matcherUrl.find()) {
                spannableString.setSpan(new PatterClickSpan(context, PatterClickSpan.TYPE_OPEN_WEB, spanColor, isShouUnderLine, matcherUrl.group(), listener), matcherUrl.start(), matcherUrl.end(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        } catch (Exception e) {
            LogUtils.Solterel("catch捕获错误：" + e.toString());
            LogCatT.getInstance().addLogAction(LogUtils.getLogAddress() + "UrlSpan出错" + text);
            DbUtils.saveOne(LogCatT.getInstance());
            LogCatT.getInstance().setNull();
        }

    }

    /**
     * span 点击回调
     */
    public interface onSpanListener {
        void clickUrl(String url);

        void clickEmail(String email);

        void clickPhone(String phone);
    }

    /**
     * One clickable match: keyStr is the matched text, and type decides which listener method or
     * menu a click leads to.
     */
    public static class PatterClickSpan extends ClickableSpan {

        public static final int TYPE_CALL_PHONE = 0;
        public static final int TYPE_SEND_EMAIL = 1;
        public static final int TYPE_OPEN_WEB = 2;

        private int type;
        private boolean showLine;
        private int spanColor;
        private String keyStr;
        private Context context;
        private onSpanListener listener;

        public PatterClickSpan(Context context, int type, int spanColor, boolean showLine, String keyStr, onSpanListener listener) {
            this.context = context;
            this.type = type;
            this.spanColor = spanColor;
            this.showLine = showLine;
            this.keyStr = keyStr;
            this.listener = listener;
        }

        @Override
        public void onClick(View widget) {
            // With a listener set, the span only forwards keyStr; it shows no menu and starts no
            // action itself.
            if (listener != null) {
                switch (type) {
                    case TYPE_CALL_PHONE:
                        listener.clickPhone(keyStr);
                        break;

                    case TYPE_SEND_EMAIL:
                        listener.clickEmail(keyStr);
                        break;

                    case TYPE_OPEN_WEB:
                        listener.clickUrl(keyStr);
                        break;
                }

            } else {
                switch (type) {
                    case TYPE_CALL_PHONE:
                        String[] itemPhone = new String[]{"向" + keyStr + "打电话", "向" + keyStr + "发短信", "复制手机号码"};
                        // Menu positions follow the item array: 0 calls, 1 sends an SMS, 2 copies;
                        // any other position does nothing.
                        MenuDialog.showMenu(context, context.getString(R.string.please_select), itemPhone, new MenuDialog.onItemClickListener() {
                            @Override
                            public void click(int position) {
                                switch (position) {
                                    case 0:/**打电话**/
                                        StartUtils.GoCallPhone(context, keyStr);
                                        break;
                                    case 1:/**发短信**/
                                        StartUtils.GoSendMsg(context, keyStr);
                                        break;
                                    case 2:/**复制**/
                                        CopyUtils.CopyContent(context, keyStr);
                                        break;
                                }
                            }
                        });

                        break;

                    case TYPE_SEND_EMAIL:
                        String[] itemMail = new String[]{"向" + keyStr + "发送邮件", "复制邮箱号码"};
                        // Position 0 starts an email to keyStr, and 1 copies it.
                        MenuDialog.showMenu(context, context.getString(R.string.please_select), itemMail, new MenuDialog.onItemClickListener() {
                            @Override
                            public void click(int position) {
                                switch (position) {
                                    case 0:/**发送邮件**/
                                        StartUtils.GoSendEmail(context, keyStr);
                                        break;
                                    case 1:/**复制**/
                                        CopyUtils.CopyContent(context, keyStr);
                                        break;
                                }
                            }
                        });
                        break;

                    case TYPE_OPEN_WEB:
                        String[] itemUrl = new String[]{"打开" + keyStr + "链接", "复制网址"};
                        // Position 0 opens keyStr through StartUtils.GoUrlFragment, and 1 copies
                        // it.
                        MenuDialog.showMenu(context, context.getString(R.string.please_select), itemUrl, new MenuDialog.onItemClickListener() {
                            @Override
                            public void click(int position) {
                                switch (position) {
                                    case 0:/**打开网址**/
                                        StartUtils.GoUrlFragment(context, keyStr);
                                        break;
                                    case 1:/**复制**/
                                        CopyUtils.CopyContent(context, keyStr);
                                        break;
                                }
                            }
                        });
                        break;
                }
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // spanColor is passed to Resources.getColor, so it must be a color resource id, not an
            // ARGB value; 0 selects R.color.common_style_blue.
            ds.setColor(context.getResources().getColor(spanColor == 0 ? R.color.common_style_blue : spanColor));
            ds.setUnderlineText(showLine);
        }
    }

    /**
     * 设置@span 点击事件<br/>
     */
    public static SpannableStringBuilder setAtSpanClick(Context context, List<OAAtUserBean> mAtUser, String content) {
        // Positions are recorded while keys are replaced one by one, and earlier starts are
        // shifted when a later replacement changes the text before them.
        List<AtModel> map = new ArrayList<>();
        SpannableStringBuilder ssb = null;
        // With a null or empty user list, the content is returned without spans.
        if (null != mAtUser && mAtUser.size() > 0) {
            for (OAAtUserBean detail : mAtUser) {
                // Only beans whose AtKey occurs in the already partly replaced content get a span.
                // Only the first occurrence gets a span, although every occurrence is replaced
                // below.
                if (content.contains(detail.AtKey)) {
                    String atName = String.format("@%s", detail.Name);
                    // Example: in "X2 X1", with X1 mapped to Bob first, @Bob is recorded at 3..7
                    // and the text becomes "X2 @Bob". Replacing X2 with @Al, one char longer, then
                    // shifts that entry to 4..8, which matches "@Al @Bob".
                    for (AtModel prev : map) {
                        int shift = 0;
                        // Each step moves past the found key by at least one character, so the
                        // scan always advances.
                        for (int i = content.indexOf(detail.AtKey); i >= 0 && i < prev.start;
                             i = content.indexOf(detail.AtKey, i + Math.max(1, detail.AtKey.length()))) {
                            shift += atName.length() - detail.AtKey.length();
                        }
                        prev.start += shift;
                        prev.end += shift;
                    }
                    // The start is recorded before the replacement so that indexOf still finds the
                    // key; AtModel derives the end from the "@" plus Name.
                    map.add(new AtModel(content.indexOf(detail.AtKey), detail));
                    content = content.replace(detail.AtKey, String.format("@%s", detail.Name));
                }
            }
            ssb = new SpannableStringBuilder(content);
            // If setSpan throws, the loop stops and the error is logged and saved as in the
            // scanners. The builder is returned with the spans set so far.
            try {
                for (AtModel model : map) {
                    if (model != null) {
                        // EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge outside the
                        // mention.
                        ssb.setSpan(new ClickSpan(context, model.atBean), model.start, model.end,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    }
                }
            } catch (Exception e) {
                LogUtils.Solterel("catch捕获错误：" + e.toString());
                LogCatT.getInstance().addLogAction(LogUtils.getLogAddress() + "AtSpan出错" + content);
                DbUtils.saveOne(LogCatT.getInstance());
                LogCatT.getInstance().setNull();
            }

        } else {
            ssb = new SpannableStringBuilder(content);
        }

        return ssb;
    }

    /**
     * Holds one mention's range in the final text; setAtSpanClick shifts start and end in place as
     * later keys are replaced.
     */
    static class AtModel {
        OAAtUserBean atBean;
        int start;
        int end;

        public AtModel(int start, OAAtUserBean atBean) {
            super();
            this.start = start;
            // The range covers "@" plus the name, so start 8 and Name "Al" give end 11.
            this.end = start + atBean.Name.length() + 1;
            this.atBean = atBean;
        }
    }

    static class ClickSpan extends ClickableSpan {

        private OAAtUserBean atBean;
        private Context context;

        public ClickSpan(Context context, OAAtUserBean atBean) {
            super();
            this.atBean = atBean;
            this.context = context;
        }

        @Override
        public void onClick(View view) {
            OABaseInfoFragment.BaseInfoModel infoBean = new OABaseInfoFragment.BaseInfoModel();
            // AtType 1, 2 and 3 choose the page title and style; any other value leaves them unset
            // here, and the info screen still opens.
            switch (atBean.AtType) {
                case 1://人员
                    infoBean.title = "个人信息";
                    infoBean.style = 0;
                    break;

                case 2://职位
                    infoBean.title = "职位";
                    infoBean.style = 4;
                    break;

                case 3://部门
                    infoBean.title = "部门";
                    infoBean.style = 5;
                    break;
            }
            infoBean.company = atBean.CompanyID;
            infoBean.id = atBean.AtValue;
            infoBean.value = atBean.Name;
            StartUtils.GoUserInfoActivity(context, infoBean);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Mentions always use this fixed color with no underline, unlike PatterClickSpan,
            // which takes both from the caller.
            ds.setColor(Color.parseColor("#507daf"));
            ds.setUnderlineText(false);
        }

    }
}
