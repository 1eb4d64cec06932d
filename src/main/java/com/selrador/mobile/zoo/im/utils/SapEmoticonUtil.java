/*
 * Holds a fixed lookup table from bracketed text tokens such as "[开心]" to Android drawable
 * resource ids, filled once by a static initializer when the class is first used. The public map
 * can be read to turn a token into an image id, or iterated to list the emoticons from p1 through
 * p148 in the order they are written here.
 */
package com.selrador.mobile.zoo.im.utils;

import com.selrador.mobile.R;

import java.util.LinkedHashMap;

public class SapEmoticonUtil {
	
	/**
	 * LinkedHashMap keeps insertion order, so iterating its entries or keySet() yields the tokens
	 * in the order of the put calls below, p1 first and p148 last; a plain HashMap would not keep
	 * that order. Only the reference is final, so the map itself can still be changed. Reading
	 * this field triggers class initialization, so the map is fully populated before its first
	 * read.
	 */
	public static final LinkedHashMap<String, Integer> emoticonMap=new LinkedHashMap<String,Integer>();
	
	static {
		
		// Keys include the square brackets, so get("[开心]") returns R.drawable.p1 while get("开心")
		// returns null; matching is exact, character for character. Each int resource id is
		// autoboxed to an Integer when stored.
		emoticonMap.put("[开心]",R.drawable.p1);
		emoticonMap.put("[可爱]",R.drawable.p2);
		emoticonMap.put("[笑脸]",R.drawable.p3);
		emoticonMap.put("[害羞]",R.drawable.p4);
		emoticonMap.put("[媚眼]",R.drawable.p5);
		emoticonMap.put("[色]",R.drawable.p6);
		emoticonMap.put("[飞吻]",R.drawable.p7);
		emoticonMap.put("[亲嘴]",R.drawable.p8);
		emoticonMap.put("[瞪眼]",R.drawable.p9);
		emoticonMap.put("[羞涩]",R.drawable.p10);
		emoticonMap.put("[呲牙]",R.drawable.p11);
		emoticonMap.put("[调皮]",R.drawable.p12);
		emoticonMap.put("[吐舌头]",R.drawable.p13);
		emoticonMap.put("[不屑]",R.drawable.p14);
		emoticonMap.put("[哼哼]",R.drawable.p15);
		emoticonMap.put("[我汗]",R.drawable.p16);
		emoticonMap.put("[忧郁]",R.drawable.p17);
		emoticonMap.put("[囧]",R.drawable.p18);
		emoticonMap.put("[纠结]",R.drawable.p19);
		emoticonMap.put("[尴尬]",R.drawable.p20);
		emoticonMap.put("[紧张]",R.drawable.p21);
		emoticonMap.put("[我晕]",R.drawable.p22);
		emoticonMap.put("[难受]",R.drawable.p23);
		emoticonMap.put("[难过]",R.drawable.p24);
		emoticonMap.put("[大哭]",R.drawable.p25);
		emoticonMap.put("[激动]",R.drawable.p26);
		emoticonMap.put("[刺瞎]",R.drawable.p27);
		emoticonMap.put("[害怕]",R.drawable.p28);
		emoticonMap.put("[气愤]",R.drawable.p29);
		emoticonMap.put("[愤怒]",R.drawable.p30);
		emoticonMap.put("[瞌睡]",R.drawable.p31);
		emoticonMap.put("[口罩]",R.drawable.p32);
		emoticonMap.put("[小恶魔]",R.drawable.p33);
		emoticonMap.put("[外星人]",R.drawable.p34);
		emoticonMap.put("[红心]",R.drawable.p35);
		emoticonMap.put("[心碎]",R.drawable.p36);
		emoticonMap.put("[浪漫]",R.drawable.p37);
		// Token lengths vary, from one character inside the brackets, as in "[色]", to five, as in
		// "[自由女神像]", so any matching against this map cannot assume a fixed token length.
		emoticonMap.put("[春心荡漾]",R.drawable.p38);
		emoticonMap.put("[一见钟情]",R.drawable.p39);
		emoticonMap.put("[红唇]",R.drawable.p40);
		emoticonMap.put("[诱惑]",R.drawable.p41);
		emoticonMap.put("[闪光]",R.drawable.p42);
		emoticonMap.put("[星星]",R.drawable.p43);
		emoticonMap.put("[粉心]",R.drawable.p44);
		emoticonMap.put("[睡觉]",R.drawable.p45);
		emoticonMap.put("[唱歌]",R.drawable.p46);
		emoticonMap.put("[音乐]",R.drawable.p47);
		emoticonMap.put("[音符]",R.drawable.p48);
		emoticonMap.put("[火焰]",R.drawable.p49);
		emoticonMap.put("[大便]",R.drawable.p50);
		emoticonMap.put("[赞]",R.drawable.p51);
		emoticonMap.put("[鄙视]",R.drawable.p52);
		emoticonMap.put("[好的]",R.drawable.p53);
		emoticonMap.put("[拳头]",R.drawable.p54);
		emoticonMap.put("[石头]",R.drawable.p55);
		emoticonMap.put("[胜利]",R.drawable.p56);
		emoticonMap.put("[布]",R.drawable.p57);
		emoticonMap.put("[禁止]",R.drawable.p58);
		emoticonMap.put("[推掌]",R.drawable.p59);
		emoticonMap.put("[向上]",R.drawable.p60);
		emoticonMap.put("[向下]",R.drawable.p61);
		emoticonMap.put("[向右]",R.drawable.p62);
		emoticonMap.put("[向左]",R.drawable.p63);
		emoticonMap.put("[双手赞成]",R.drawable.p64);
		emoticonMap.put("[祈祷]",R.drawable.p65);
		emoticonMap.put("[第一]",R.drawable.p66);
		emoticonMap.put("[鼓掌]",R.drawable.p67);
		emoticonMap.put("[肌肉]",R.drawable.p68);
		emoticonMap.put("[勾引]",R.drawable.p69);
		emoticonMap.put("[差劲]",R.drawable.p70);
		emoticonMap.put("[抱拳]",R.drawable.p71);
		emoticonMap.put("[握手]",R.drawable.p72);
		emoticonMap.put("[爱你]",R.drawable.p73);
		emoticonMap.put("[太阳]",R.drawable.p74);
		emoticonMap.put("[下雨]",R.drawable.p75);
		emoticonMap.put("[月亮]",R.drawable.p76);
		emoticonMap.put("[火箭]",R.drawable.p77);
		emoticonMap.put("[骷髅]",R.drawable.p78);
		emoticonMap.put("[有钱]",R.drawable.p79);
		emoticonMap.put("[打针]",R.drawable.p80);
		emoticonMap.put("[闪电]",R.drawable.p81);
		emoticonMap.put("[高跟鞋]",R.drawable.p82);
		emoticonMap.put("[干杯]",R.drawable.p83);
		emoticonMap.put("[吸烟]",R.drawable.p84);
		emoticonMap.put("[药]",R.drawable.p85);
		emoticonMap.put("[口红]",R.drawable.p86);
		emoticonMap.put("[指甲油]",R.drawable.p87);
		emoticonMap.put("[玫瑰]",R.drawable.p88);
		emoticonMap.put("[圣诞树]",R.drawable.p89);
		emoticonMap.put("[雪糕]",R.drawable.p90);
		emoticonMap.put("[钻戒]",R.drawable.p91);
		emoticonMap.put("[蛋糕]",R.drawable.p92);
		emoticonMap.put("[钻石]",R.drawable.p93);
		emoticonMap.put("[啤酒]",R.drawable.p94);
		emoticonMap.put("[自由女神像]",R.drawable.p95);
		emoticonMap.put("[爱情]",R.drawable.p96);
		emoticonMap.put("[礼物]",R.drawable.p97);
		emoticonMap.put("[手枪]",R.drawable.p98);
		emoticonMap.put("[放大镜]",R.drawable.p99);
		// If a key were put a second time, LinkedHashMap would replace its drawable but keep the
		// key at its original position, so the later image would appear in the earlier slot of the
		// iteration order.
		emoticonMap.put("[一锤定音]",R.drawable.p100);
		emoticonMap.put("[奖杯]",R.drawable.p101);
		emoticonMap.put("[骑马]",R.drawable.p102);
		emoticonMap.put("[男厕]",R.drawable.p103);
		emoticonMap.put("[女厕]",R.drawable.p104);
		emoticonMap.put("[卫生间]",R.drawable.p105);
		emoticonMap.put("[心形]",R.drawable.p106);
		emoticonMap.put("[十八禁]",R.drawable.p107);
		emoticonMap.put("[禁烟]",R.drawable.p108);
		emoticonMap.put("[炸弹]",R.drawable.p109);
		emoticonMap.put("[彩带]",R.drawable.p110);
		emoticonMap.put("[剪刀]",R.drawable.p111);
		emoticonMap.put("[蝴蝶结]",R.drawable.p112);
		emoticonMap.put("[女帽]",R.drawable.p113);
		emoticonMap.put("[裙子]",R.drawable.p114);
		emoticonMap.put("[和服]",R.drawable.p115);
		emoticonMap.put("[比基尼]",R.drawable.p116);
		emoticonMap.put("[西瓜]",R.drawable.p117);
		emoticonMap.put("[眼睛]",R.drawable.p118);
		emoticonMap.put("[反对]",R.drawable.p119);
		emoticonMap.put("[恩爱]",R.drawable.p120);
		emoticonMap.put("[绘图]",R.drawable.p121);
		emoticonMap.put("[脚印]",R.drawable.p122);
		emoticonMap.put("[皇冠]",R.drawable.p123);
		emoticonMap.put("[马]",R.drawable.p124);
		emoticonMap.put("[小猫]",R.drawable.p125);
		emoticonMap.put("[乌贼]",R.drawable.p126);
		emoticonMap.put("[猪头]",R.drawable.p127);
		emoticonMap.put("[青蛙]",R.drawable.p128);
		emoticonMap.put("[幽灵]",R.drawable.p129);
		emoticonMap.put("[老虎]",R.drawable.p130);
		emoticonMap.put("[熊]",R.drawable.p131);
		emoticonMap.put("[小狗]",R.drawable.p132);
		emoticonMap.put("[狼狗]",R.drawable.p133);
		emoticonMap.put("[奶牛]",R.drawable.p134);
		emoticonMap.put("[兔子]",R.drawable.p135);
		emoticonMap.put("[毒蛇]",R.drawable.p136);
		emoticonMap.put("[野猪]",R.drawable.p137);
		emoticonMap.put("[老鼠]",R.drawable.p138);
		emoticonMap.put("[鲸鱼]",R.drawable.p139);
		emoticonMap.put("[猴头]",R.drawable.p140);
		emoticonMap.put("[小鸭]",R.drawable.p141);
		emoticonMap.put("[花鼠]",R.drawable.p142);
		emoticonMap.put("[毛毛虫]",R.drawable.p143);
		emoticonMap.put("[大象]",R.drawable.p144);
		emoticonMap.put("[考拉]",R.drawable.p145);
		emoticonMap.put("[小猴]",R.drawable.p146);
		emoticonMap.put("[绵羊]",R.drawable.p147);
		// This is the last of 148 entries. A new emoticon needs its drawable resource plus a put
		// call appended here, which places it at the end of the iteration order without moving
		// earlier entries.
		emoticonMap.put("[骆驼]",R.drawable.p148);
	}

}
