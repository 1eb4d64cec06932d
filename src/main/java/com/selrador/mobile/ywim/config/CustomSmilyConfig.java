/*
 * Replaces the IM kit's emoji table with the app's own emoji files. init derives names, shortcuts
 * and meanings from one asset list and turns the names into drawable resource ids. Each helper
 * empties the list that YWSmilyMgr holds and refills it, so the defaults are replaced rather than
 * extended.
 */
package com.selrador.mobile.ywim.config;

import android.content.Context;

import com.alibaba.mobileim.ui.chat.widget.YWSmilyMgr;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.ywim.utils.ImUtils.ImParseExpressionUtil;

import java.util.List;

public class CustomSmilyConfig {
	public static void init(Context context){
		List<String> asset = UtilTool.getEmojiFile(context);
		List<String> emojiNames = ImParseExpressionUtil.getEmojiNames(asset);
		List<String> shorCuts = ImParseExpressionUtil.getEmojiMeaningOrShortCuts(asset,true);
		List<String> meanings = ImParseExpressionUtil.getEmojiMeaningOrShortCuts(asset,false);
		//扩展表情
		addSmilyMeanings(meanings);
		addShortCuts(shorCuts);
		addSmily(ImParseExpressionUtil.getSmileResList(context,emojiNames));
	}
	
	private static void addSmilyMeanings(List<String> meanings){
		List<String> temp = YWSmilyMgr.getMeanings();
		temp.clear();
		temp.addAll(meanings);
		// Writing the list back makes the change take effect whether or not the getter returned
		// the manager's own list.
		YWSmilyMgr.setMeanings(temp);
	}
	
	private static void addShortCuts(List<String> shortcuts){
		List<String> temp = YWSmilyMgr.getShortCuts();
		temp.clear();
		temp.addAll(shortcuts);
		YWSmilyMgr.setShortCuts(temp);
	}
	private static void addSmily(List<Integer> resIds){
		List<Integer> temp = YWSmilyMgr.getSmilyRes();
		temp.clear();
		temp.addAll(resIds);
		YWSmilyMgr.setSmilyRes(temp);
	}
	
}
