/*
 * Builds an SpdCard from vCard text by splitting it on CRLF, cutting each line at its first colon
 * and choosing the card field by the property's prefix. The loop writes each line's property and
 * value into the shared static fields, and every helper reads them. So the helpers only make sense
 * inside that loop, and two parses running at once would overwrite each other's state. Text not
 * starting with BEGIN:VCARD yields null.
 */
package com.selrador.mobile.custom;

import com.selrador.mobile.utils.TextUtils;

/**
 * 名片解析class
 *
 */
public class ContactParser {
	static String property,content;
	
	/**
	 * vCard内容解析
	 * @param data 名片
	 * @return SpdCard
	 */
	public static SpdCard VCardParser(String data) {
		// data must be non-null. Only when it is at least 11 characters long is its start compared
		// with BEGIN:VCARD, ignoring case.
		if(data.length()>=11 && data.substring(0, 11).toUpperCase().equals("BEGIN:VCARD")) {
			SpdCard card = new SpdCard();
			card.Tel1 = "";
			card.Tel2 = "";
			String[] array = data.split("\r\n");
			for(String item:array){
				int pos = item.indexOf(':');
				// A line without a colon ends parsing, and any lines after it are ignored.
				if(pos<0) break;
				property = item.substring(0, pos);
				content  = item.substring(pos+1);
				if(isHead("FN"))
					card.Name = setContent(card.Name);
				else if(isHead("N") && !isHead("NOTE")) {
					if(TextUtils.isEmpty(card.Name))
						card.Name = setContent(card.Name);
				}
				else if(isHead("TEL")) {
					if(isContent("CELL"))
						card.Cellolar = setContent(card.Cellolar);
					else if(isContent("FAX"))
						card.Fax = setContent(card.Fax);
					else {
						// Other numbers go to whichever of Tel1 and Tel2 is shorter, Tel1 on a
						// tie: a first number fills the empty Tel1, a second fills Tel2.
						if(card.Tel1.length()<=card.Tel2.length())
							card.Tel1 = setContent(card.Tel1);
						else
							card.Tel2= setContent(card.Tel2);
					}
				}
				else if(isHead("ADR"))
					card.Address = setContent(card.Address);
				else if(isHead("ORG"))
					card.CardName = setContent(card.CardName);
				else if(isHead("TITLE"))
					card.Title = setContent(card.Title);
				else if(isHead("ROLE"))
					card.Position = setContent(card.Position);
				else if(isHead("EMAIL"))
					card.E_Mail = setContent(card.E_Mail);
				else if(isHead("URL"))
					card.WebSite = setContent(card.WebSite);
				else if(isHead("IM")) {
					if(property.contains("QQ"))
						card.QQ = setContent(card.QQ);
					else 
						//微信
						card.WeChat = setContent(card.WeChat);
				}
				else if(property.contains("NOTE"))
					card.Notes = setContent(card.Notes);
			}
			return card;
		}
		return null;
	}
	
	static String setContent(String current){
		return TextUtils.isEmpty(current)?content:content;
	}
	
	static boolean isHead(String head) {
	    // Prefix match: for property "TEL;TYPE=CELL", isHead("TEL") is true, and a head longer
	    // than the property gives false instead of throwing.
	    return head.length()<=property.length()?property.substring(0, head.length()).equals(head):false;
	}
	
	static boolean isContent(String text){
		return property.contains(text);
	}
}
