/*
 * Turns bracketed emoji codes in chat text into inline images. getInstance loads an emoji list
 * once into static fields. The first comma-separated field of each entry, without ".png", is
 * resolved to a drawable id, and the second field becomes its shortcut code. getEmojiSpan runs a
 * bracket pattern over the text, and dealExpression looks each match up in the shortcut list. It
 * uses the same index into the resource-id list to decode a bitmap and set an ImageSpan over the
 * match.
 */
package com.selrador.mobile.ywim.utils.ImUtils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.Log;

import com.selrador.mobile.R;
import com.selrador.mobile.utils.UtilTool;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ImParseExpressionUtil {

	private static List<Integer> resIdList;
	private static List<String> mShortCuts;
	private static ImParseExpressionUtil mImExpressionUtil = new ImParseExpressionUtil();
	private static List<String> emojiFiles;

	public static ImParseExpressionUtil getInstance(Context context) {

		// Each list is filled only while it is null, so a null emoji file list leaves all three
		// null and the load is retried on the next call.
		if (emojiFiles == null) {

			emojiFiles = UtilTool.getEmojiFile(context);
		}

		if (mShortCuts == null) {

			// With isShortCuts true the brackets are kept, so the shortcuts compare directly with
			// the pattern's bracketed matches; an entry "smile.png,[smile]" yields "[smile]" here,
			// while false would yield "smile".
			mShortCuts = getEmojiMeaningOrShortCuts(emojiFiles, true);
		}

		if (resIdList == null) {

			List<String> smileNames = getEmojiNames(emojiFiles);
			resIdList = getSmileResList(context, smileNames);
		}

		return mImExpressionUtil;
	}

	public static List<String> getEmojiNames(List<String> Emojis) {

		ArrayList<String> ShortCuts = null;

		if (Emojis != null && Emojis.size() >= 1) {

			ShortCuts = new ArrayList<String>();

			for (String emoji : Emojis) {

				String[] strings = emoji.split(",");

				String filename = strings[0];

				filename = filename.replace(".png", "");

				ShortCuts.add(filename);
			}
		}
		return ShortCuts;
	}

	public static List<String> getEmojiMeaningOrShortCuts(List<String> Emojis,
			boolean isShortCuts) {

		ArrayList<String> ShortCuts = null;

		if (Emojis != null && Emojis.size() >= 1) {

			ShortCuts = new ArrayList<String>();

			for (String emoji : Emojis) {

				String[] strings = emoji.split(",");

				// Entries without a second field are skipped here but not in getEmojiNames, so
				// shortcut and resource-id indexes line up only when every entry has at least two
				// fields.
				if (strings.length >= 2) {

					String filename = strings[1];

					if (!isShortCuts) {

						filename = filename.replace("[", "").replace("]", "");
					}

					ShortCuts.add(filename);
				}
			}
		}

		return ShortCuts;
	}

	public static List<Integer> getSmileResList(Context context,
			List<String> Emojis) {

		ArrayList<Integer> ResList = null;

		if (Emojis != null && Emojis.size() >= 1) {

			ResList = new ArrayList<Integer>();
			for (int i = 0; i < Emojis.size(); i++) {

				String drawableName = Emojis.get(i);
				int id = getResourcesIdFromName(context, drawableName);
				ResList.add(id);
			}
		}

		return ResList;
	}

	public static int getResourcesIdFromName(Context context, String drawableName) {

		// A name with no matching drawable falls back to the launcher icon, since getIdentifier
		// returns 0 when nothing is found.
		int id = R.drawable.ic_launcher;

		Resources resources = context.getResources();

		final int resourceId = resources.getIdentifier(context.getPackageName()
				+ ":drawable/" + drawableName, null, null);
		if (resourceId > 0) {
			id = resourceId;
		}
		return id;
	}

	public List<Integer> getEmojiResIdList() {

		return resIdList;
	}

	public List<String> getShortCutList() {

		return mShortCuts;
	}

	public static SpannableString getEmojiSpan(Context context, String content) {

		// The reluctant .*? stops at the first closing bracket, so "a[x]b[y]" yields the two
		// matches "[x]" and "[y]" rather than one long match.
		String mPattern = "(\\[.*?\\])";
		return getInstance(context).getExpressionString(context, content,
				mPattern);
	}

	public SpannableString getExpressionString(Context context, String str,
			String zhengze) {

		SpannableString spannableString = new SpannableString(str);
		Pattern sinaPatten = Pattern.compile(zhengze, Pattern.CASE_INSENSITIVE); // 通过传入的正则表达式来生成一个pattern

		// Any failure is logged, and the string is returned with whatever spans were set before
		// it.
		try {
			dealExpression(context, spannableString, sinaPatten, 0);

		} catch (Exception e) {
			Log.e("dealExpression", e.getMessage());
		}
		return spannableString;
	}

	public void dealExpression(Context context, SpannableString spannableString,
			Pattern patten, int start) throws SecurityException,
			NoSuchFieldException, NumberFormatException,
			IllegalArgumentException, IllegalAccessException {

		Matcher matcher = patten.matcher(spannableString);

		while (matcher.find()) {

			String key = matcher.group();

			// On a recursive call the fresh matcher scans from the beginning of the string, so it
			// stops at the first match that begins before the start offset.
			if (matcher.start() < start) {

				break;
			}

			key = key.replace("\\[", "").replace("\\]", "");

			int indexOfShortCuts = mShortCuts.indexOf(key);

			if (indexOfShortCuts != -1) {

				int resId = resIdList.get(indexOfShortCuts);

				if (resId != 0) {

					Bitmap bitmap = BitmapFactory.decodeResource(
							context.getResources(), resId);
					ImageSpan imageSpan = new ImageSpan(bitmap);

					// The span covers key.length() characters from the match start; a match
					// "[smile]" at offset 3 gives end 10.
					int end = matcher.start() + key.length();
					spannableString.setSpan(imageSpan, matcher.start(), end,
							Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
					if (end < spannableString.length()) {
						// 如果整个字符串还未验证完，则继续。。
						dealExpression(context, spannableString, patten, end);
					}
				}
			}
		}
	}
}
