/*
 * Turns bracketed shortcut text inside a message into inline emoji images. getInstance loads the
 * emoji list from FileUtils once and derives two lists from it that share indices: shortcut
 * strings and drawable resource ids. getEmojiSpan then scans the text with a non-greedy bracket
 * pattern, looks each match up among the shortcuts and sets an ImageSpan built from the resource
 * at the same index. The lists are static and shared by every caller, so getInstance must run
 * before getEmojiResIdList, getShortCutList or dealExpression are used.
 */
package com.selrador.mobile.zoo.spdmessage.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.Log;

import com.selrador.mobile.R;
import com.selrador.mobile.utiltools.ioutils.FileUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MessageExpressionUtil {

    private static MessageExpressionUtil mMessageExpressionUtil = new MessageExpressionUtil();

    /**
     * Each entry is read as comma-separated fields: the first is a file name whose .png is
     * dropped, and the second is the shortcut.
     */
    private static List<String> emojiFiles;
    private static List<String> mShortCuts;
    private static List<Integer> resIdList;


    public MessageExpressionUtil()
    {
      
    }

    /**
     * 获得实例
     * 
     */
    public static MessageExpressionUtil getInstance(Context context){

       // Each list is built only while it is still null, so the Context matters only on the first
       // call; later calls return the shared instance without reloading anything.
       if (emojiFiles == null){
          emojiFiles = FileUtils.getEmojiFile(context);
       }
      if(mShortCuts == null){
        mShortCuts =  getEmojiMeaningOrShortCuts(emojiFiles,true);
      }
      if(resIdList == null){
        resIdList =  getSmileResList(context,getEmojiNames(emojiFiles));
      }
      return mMessageExpressionUtil;
    }

    public static List<String> getEmojiNames(List<String> Emojis){
        ArrayList<String> fileNames = null;
        // A null or empty input returns null rather than an empty list. For example,
        // "smile.png,[smile]" yields the name "smile".
        if (Emojis != null && Emojis.size() >= 1){
          fileNames = new ArrayList <>();
          for (String Emoji : Emojis){
            String[] split = Emoji.split(",");
              String name = split[0].replace(".png","");
              fileNames.add(name);
          }
        }
       return fileNames;
    }

    public static List<String> getEmojiMeaningOrShortCuts(List<String> Emojis,boolean isShortCuts){
      ArrayList<String> fileNames = null;
      if (Emojis != null && Emojis.size() >= 1){
        fileNames = new ArrayList <>();
        for (String Emoji : Emojis){
          String[] split = Emoji.split(",");
          // Entries without a second field are skipped here but not in getEmojiNames, so shortcuts
          // and resource ids line up by index only when every entry has at least two fields.
          if (split.length >= 2){
            String name = split[1];
            // With isShortCuts false, [smile] becomes smile. getInstance passes true, which keeps
            // the brackets that the span pattern matches.
            if (!isShortCuts){
              name = name.replace("[","").replace("]","");
            }

            fileNames.add(name);
          }
        }
      }
      return fileNames;
    }

  public static List<Integer> getSmileResList(Context context,List<String> names){
      ArrayList<Integer> resultList = null;
    if (names != null && names.size() >= 1){
      resultList = new ArrayList <>();
      for (int i = 0; i < names.size();i++) {
        String name = names.get(i);
        int id = getResourcesIdFromName(context, name);
        resultList.add(id);
      }
    }
    
    return resultList;
  }

    public static int getResourcesIdFromName(Context context, String drawableName)
    {
        int id = R.mipmap.ic_launcher;
        Resources resources = context.getResources();
        // getIdentifier returns 0 when this package has no drawable of that name. That case, like
        // any non-positive id, falls back to the launcher icon, so the list never holds 0.
        id = resources.getIdentifier(context.getPackageName() + ":drawable/" + drawableName, null, null);
        if (id <= 0)
            id = R.mipmap.ic_launcher;
        return id;
    }


    public List<Integer> getEmojiResIdList()
    {

        return resIdList;
    }

  public List<String> getShortCutList()
  {
    return mShortCuts;
  }

  public static SpannableString getEmojiSpan(Context context , String content){
    // The pattern is non-greedy, so "[a]x[b]" yields the two matches [a] and [b] rather than one
    // match spanning both.
    String pattern = "(\\[.*?\\])";
    return getInstance(context).getExpressionString(context, content, pattern);
  }


    public SpannableString getExpressionString(Context context, String str, String zhengze)
    {
        SpannableString spannableString = new SpannableString(str);
        // CASE_INSENSITIVE affects only the regex match. The shortcut lookup uses exact
        // List.indexOf, so letter case must still agree.
        Pattern sinaPatten = Pattern.compile(zhengze, Pattern.CASE_INSENSITIVE);
        try
        {
            // Any exception is logged and swallowed, and spans already set stay in the returned
            // string.
            dealExpression(context, spannableString, sinaPatten, 0);
        }
        catch (Exception e)
        {
            Log.e("dealExpression", e.getMessage());
        }
        return spannableString;
    }

    public void dealExpression(Context context, SpannableString spannableString, Pattern patten, int start)
            throws SecurityException, NoSuchFieldException, NumberFormatException, IllegalArgumentException,
            IllegalAccessException
    {
        Matcher matcher = patten.matcher(spannableString);
        while (matcher.find())
        {
            String key = matcher.group();
            // Each call builds a new matcher that scans from the start of the text, so this check
            // ends the loop at the first match that begins before start.
            if (matcher.start() < start)
            {
                break;
            }
            // Only backslash-bracket sequences are removed and plain brackets stay, so the key
            // still equals the bracketed shortcuts.
            key = key.replace("\\[","").replace("\\]","");
          int index = mShortCuts.indexOf(key);
          if (index != -1){
            int resId = resIdList.get(index);
            if(resId != 0)
            {
              Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
              ImageSpan imageSpan = new ImageSpan(bitmap);
              // Example: in "hi[smile]" the match starts at 2 and the key is 7 characters long, so
              // the span covers 2 to 9.
              int end = matcher.start() + key.length();
              spannableString.setSpan(imageSpan, matcher.start(), end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
              // With end 9 equal to the length 9, no recursive call is made.
              if (end < spannableString.length())
              {  // 如果整个字符串还未验证完，则继续。。。
                dealExpression(context, spannableString, patten, end);
              }
            }

          }

        }
    }
}
