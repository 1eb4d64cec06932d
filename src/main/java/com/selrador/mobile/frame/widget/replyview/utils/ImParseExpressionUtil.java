/*
 * Turns bracketed shortcut text such as [smile] in a string into inline emoji images. The first
 * getInstance call loads the lines of the asset named emoji into static lists. Each line is split
 * on commas: the first field minus .png names a drawable, and the second field is the shortcut.
 * The shortcut list and the resource id list are then read by index as a pair. getEmojiSpan
 * matches bracketed runs, looks each one up among the shortcuts and sets an ImageSpan decoded from
 * the drawable at the same index.
 */
package com.selrador.mobile.frame.widget.replyview.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.Log;

import com.selrador.mobile.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ImParseExpressionUtil {// 表情解析工具类

    /**
     * Holds no state of its own; its instance methods read the static lists, so getInstance must
     * have filled them first.
     */
    private static ImParseExpressionUtil mImExpressionUtil = new ImParseExpressionUtil();
    private static List<String> emojiFiles;// 表情列表
    private static List<String> mShortCuts;//表情名列表
    private static List<Integer> resIdList;//表情资源id列表

    /**
     * 获取实例
     */
    public static ImParseExpressionUtil getInstance(Context Context) {
        // Each list is loaded only while null, so a failed asset read is tried again on the next
        // call; the ids are built from the raw lines, not from the shortcut list.
        if ((emojiFiles == null)) {
            emojiFiles = getEmojiFile(Context);
        }
        if ((mShortCuts == null)) {
            mShortCuts = getEmojiMeaningOrShortCuts(emojiFiles, true);//获取表情名列表
        }
        if ((resIdList == null)) {
            resIdList = getSmileResList(Context, getEmojiNames(emojiFiles));//获取表情id列表
        }
        return mImExpressionUtil;
    }

    public static List<String> getEmojiNames(List<String> Emojis) {
        List<String> mEmojiNames = null;
        // Returns null rather than an empty list when given null or no lines.
        if (Emojis != null && Emojis.size() >= 1) {
            mEmojiNames = new ArrayList<>();
            for (String mEmoji : Emojis) {
                // For a line smile.png,[smile] the name is smile; every line yields one name, even
                // a line without a comma.
                String mEmojiName = mEmoji.split(",")[0].replace(".png", "");//匹配表情文件格式
                mEmojiNames.add(mEmojiName);
            }
        }
        return mEmojiNames;
    }

    /**
     * 获取表情列表对应的快捷符列表（IsShortCuts为false时去掉[]得到意义列表）
     */
    public static List<String> getEmojiMeaningOrShortCuts(List<String> Emojis, boolean IsShortCuts) {
        List<String> mEmojiMeaningOrShortCuts = null;
        if (Emojis != null && Emojis.size() >= 1) {
            mEmojiMeaningOrShortCuts = new ArrayList<>();
            for (String mEmoji : Emojis) {
                String[] mStr = mEmoji.split(",");
                // Lines with fewer than two fields are skipped here but still get a name and an
                // id, so positions line up with resIdList only while every line has a shortcut.
                if (mStr.length >= 2) {
                    String mEmojishoutCut = mEmoji.split(",")[1];//取出快捷符
                    // With IsShortCuts false, [smile] becomes smile; with true the brackets stay,
                    // which is the form dealExpression compares against.
                    if (!IsShortCuts) {
                        mEmojishoutCut = mEmojishoutCut.replace("[", "").replace("]", "");//去掉[]符号，得到意义
                    }
                    mEmojiMeaningOrShortCuts.add(mEmojishoutCut);
                }
            }
        }
        return mEmojiMeaningOrShortCuts;
    }

    /**
     * 获取文件名列表对应的表情资源id列表
     */
    public static List<Integer> getSmileResList(Context context, List<String> names) {
        List<Integer> mSmileResList = null;
        if (names != null && names.size() >= 1) {
            mSmileResList = new ArrayList<>();
            // Keeps the order of names, one id per name, so index i here belongs to line i of the
            // asset.
            for (int i = 0; i < names.size(); i++) {
                String i_name = names.get(i);
                int resId = getResourcesIdFromName(context, i_name);
                mSmileResList.add(resId);
            }
        }
        return mSmileResList;
    }

    public static int getResourcesIdFromName(Context context, String drawableName) {
        int resId = R.drawable.tim_aliwx_head_default;
        Resources resc = context.getResources();
        // getIdentifier gives 0 when no drawable of that name exists in the app package, and the
        // check below swaps in the default head image, so every id in the list is non-zero.
        resId = resc.getIdentifier(context.getPackageName() + ":drawable/" + drawableName, null, null);
        if (resId <= 0) {
            resId = R.drawable.tim_aliwx_head_default;
        }
        return resId;
    }

    /**
     * Hands out the shared static lists themselves, so a caller that changes them changes every
     * later parse.
     */
    public List<Integer> getEmojiResIdList() {
        return resIdList;
    }

    public List<String> getShortCutList() {
        return mShortCuts;
    }

    //下面的是针对TextView的parse方法，只针对表情，不针对其它字符

    /**
     * 把字符串转化为带表情的字符串
     * 外部可以直接调用
     */
    public static SpannableString getEmojiSpan(Context Context, String content) {
        //获取表情的正则表达式
        String emojiReg = "(\\[.*?\\])";
        // The lazy pattern takes the shortest run from [ to the next ], so [a][b] gives two
        // matches rather than one spanning both.
        return getInstance(Context).getExpressionString(Context, content, emojiReg);
    }

    public SpannableString getExpressionString(Context context, String str, String zhengze) {
        SpannableString spannableString = new SpannableString(str);
        //正则表达式比配字符串里是否含有表情
        Pattern sinaPatten = Pattern.compile(zhengze, Pattern.CASE_INSENSITIVE);
        // Any exception from the span pass is logged, and the string is returned with whatever
        // spans were set before it.
        try {
            dealExpression(context, spannableString, sinaPatten, 0);
        } catch (Exception e) {
            Log.e("dealExpression", e.getMessage());
        }
        return spannableString;
    }

    public void dealExpression(Context context, SpannableString spannableString, Pattern patten, int start)
            throws SecurityException, NoSuchFieldException, NumberFormatException,
            IllegalArgumentException, IllegalAccessException {
        Matcher matcher = patten.matcher(spannableString);
        while (matcher.find()) {
            String key = matcher.group();
            // 匹配位置在起始位置之前则结束
            if (matcher.start() < start) {
                break;
            }
            // String.replace is literal, so these remove only a backslash followed by a bracket;
            // plain brackets stay and the key is compared with shortcuts that keep theirs.
            key = key.replace("\\[", "");
            key = key.replace("\\]", "");
            //表情符号的索引
            int index = mShortCuts.indexOf(key);
            if (index != -1) {//根据对应的表情获取id
                int resId = resIdList.get(index);
                if (resId != 0) {
                    Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
                    ImageSpan imageSpan = new ImageSpan(bitmap);
                    // For hi[smile], the match starts at 2 and the key has length 7, so the span
                    // covers 2 to 9; the length is 9, so no nested call follows.
                    int end = matcher.start() + key.length();
                    //开始替换，首先把字符串转成ImageSpan对象
                    spannableString.setSpan(imageSpan, matcher.start(), end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    // The nested call builds a fresh matcher from the start of the string and
                    // stops at the first match that begins before end; the outer loop goes on with
                    // later matches either way.
                    if (end < spannableString.length()) {
                        // 如果整个字符串还未验证完，则继续。。。
                        dealExpression(context, spannableString, patten, end);
                    }
                }
            }
        }
    }

    /**获取表情名文件*/
    public static List<String> getEmojiFile(Context context) {
        List<String> list = null;
        try {
            list = new ArrayList<String>();
            // Reads the asset line by line as UTF-8; an IOException makes the whole result null
            // rather than a partial list.
            InputStream in = context.getResources().getAssets().open("emoji");
            BufferedReader br = new BufferedReader(new InputStreamReader(in, "UTF-8"));
            String str;
            while ((str = br.readLine()) != null) {
                list.add(str);
            }
        } catch (IOException e) {
            e.printStackTrace();
            list = null;
        }
        return list;
    }
}
