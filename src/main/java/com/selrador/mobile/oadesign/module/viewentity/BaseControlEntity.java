/*
 * Base for the layout controls in this package: a name, band type, multilingual captions, a font
 * and an integer Left/Top position that each subclass inherits.
 */
package com.selrador.mobile.oadesign.module.viewentity;

import com.selrador.mobile.oadesign.module.definition.FontBean;
import com.selrador.mobile.oadesign.module.definition.LanguageBean;

import java.util.List;

//body结构
public class BaseControlEntity {

    /*     #控件名称
               #后台Json没有
               "Name":"RootCard",
               #Y坐标上位置
               "Top":"Top1",
               #X坐标上位置
               "Left":1,
               #多语言
               "CaptionLan":[
               {"Language":"1033","Text":"Captions"},{"Language":"3076","Text":"标题"}
               ]*/
    public String Name;//	String	#后台JSON无
    public int BandType;
    /**
     * One entry per language code, each holding that language's caption text.
     */
    public List<LanguageBean> CaptionLan;
    public FontBean Font;
    public int Left;
    public int Top;
}
