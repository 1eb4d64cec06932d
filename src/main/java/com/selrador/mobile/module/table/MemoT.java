/*
 * Holds one memo: the server bean is kept as a JSON string together with the user sign and
 * document number, and display fields are worked out from it on demand. translationIn turns a
 * BaseOABean into that stored string; translationOut parses it back and fills the title, body,
 * picture, tags, date parts, sort time and flags. processTitle and processContent split the
 * summary at the first line break or, without one, near a length limit, using judgeEmoji to avoid
 * cutting through an emoji. compareTo orders memos newest first, and clone and cloneList give
 * shallow copies for list handling.
 */
package com.selrador.mobile.module.table;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.selrador.mobile.module.entity.BaseOABean;
import com.selrador.mobile.module.entity.OATagsBean;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MemoT implements Serializable,Cloneable,Comparable<MemoT>{

    private static final long serialVersionUID = 1L;
    public Long id;
    public long CurrentUserSign;
    public long DocEntry;
    /**
     * The field that stores the memo; most fields below are rebuilt from it by translationOut.
     */
    public String BaseOABeanStr;
    public BaseOABean oaBean;     // 服务端数据
    public String headLine; // 标题
    public String Content; // 内容
    /**
     * The summary with every line break removed, while the title and body are worked out from the
     * raw summary that still has them.
     */
    public String Summary; // 完整内容
    public String PicUrl; // 图片路径
    public List<OATagsBean> Tags; // 标签
    public String TagString;
    public String Time; //时间
    public String Day; //日
    public String Week; //周
    public String yearMoth; // 年月
    /**
     * Milliseconds taken from UpdateTime or CreateDate, used only by compareTo.
     */
    public long createTime;
    public boolean IsTop; // 是否置顶
    public boolean IsDel;

    public MemoT(String headLine, String content, String picUrl,
                 String time, String day, String week, String yearMoth, boolean isTop) {
        this.headLine = headLine;
        Content = content;
        PicUrl = picUrl;
        Time = time;
        Day = day;
        Week = week;
        this.yearMoth = yearMoth;
        IsTop = isTop;
    }

    /**
     * Takes only the stored fields; the display fields stay empty until translationOut runs.
     */
    public MemoT(Long id, long CurrentUserSign, long DocEntry, String BaseOABeanStr) {
        this.id = id;
        this.CurrentUserSign = CurrentUserSign;
        this.DocEntry = DocEntry;
        this.BaseOABeanStr = BaseOABeanStr;
    }

    public MemoT(){

    }

    /**
     * Needs a non-null bean, since its DocEntry is read; the user sign always comes from the
     * current UserConfig, not from the bean. Returns this so that calls can be chained.
     */
    public MemoT translationIn(Gson gson, BaseOABean baseOA) {
        try {
            String baseOABeanStr=gson.toJson(baseOA);
            this.CurrentUserSign = UserConfig.getInstance().getUserSign();
            this.DocEntry = baseOA.DocEntry;
            this.BaseOABeanStr = baseOABeanStr;
        } catch (JsonIOException e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * Expects BaseOABeanStr to hold JSON for a bean with a non-null Summary; only JsonIOException
     * is caught here, so other errors reach the caller. Returns this for chaining.
     */
    public MemoT translationOut(Gson gson) {
        try {
            this.oaBean = gson.fromJson(this.BaseOABeanStr,BaseOABean.class);
            this.Summary = this.oaBean.Summary.replace("\n","");
            this.headLine = processTitle(oaBean.Summary,!TextUtils.isEmpty(oaBean.PicFullUrl));
            this.Content = processContent(oaBean.Summary,!TextUtils.isEmpty(oaBean.PicFullUrl));
            this.PicUrl = oaBean.PicFullUrl;
            this.Tags = oaBean.Tags;
            // UpdateTime is used when non-empty, else CreateDate, so an edited memo shows and
            // sorts by its last edit.
            this.Time = DateFormatUtils.translateUTCToDate(!TextUtils.isEmpty(oaBean.UpdateTime)? oaBean.UpdateTime:oaBean.CreateDate,"HH:mm");
            this.Day = DateFormatUtils.translateUTCToDate(!TextUtils.isEmpty(oaBean.UpdateTime)? oaBean.UpdateTime:oaBean.CreateDate,"dd");
            this.Week = DateFormatUtils.translateUTCToDate(!TextUtils.isEmpty(oaBean.UpdateTime)? oaBean.UpdateTime:oaBean.CreateDate,"EEEE");
            this.yearMoth = DateFormatUtils.translateUTCToDate(!TextUtils.isEmpty(oaBean.UpdateTime)? oaBean.UpdateTime:oaBean.CreateDate,"yyyy年MM月");
            this.createTime = DateFormatUtils.getUtcTimeStamp(!TextUtils.isEmpty(oaBean.UpdateTime)? oaBean.UpdateTime:oaBean.CreateDate);
            // Only the value 1 counts as true for IsTop and IsDel.
            this.IsTop = oaBean.IsTop == 1;
            this.IsDel = oaBean.IsDel == 1;
            // Tag names are joined with no separator, such as "A" and "B" giving "AB"; when Tags
            // is null, TagString keeps its earlier value.
            if (this.Tags != null){
                this.TagString = "";
                for (OATagsBean oaTagsBean:this.Tags){
                    this.TagString = this.TagString + oaTagsBean.TagName;
                }
            }
        } catch (JsonIOException e) {
            e.printStackTrace();
        }
        return this;
    }

    @Override
    public int compareTo(MemoT o) {
        // Arguments are swapped so that a larger createTime sorts first, giving newest-first
        // lists.
        return Long.compare(o.createTime, this.createTime);
    }

    /**
     * With a line break, the title is the first line: "Hi\nThere" gives "Hi". Without one, a
     * summary of at least 18 characters (12 when there is a picture) is cut at 17 (or 11), moved
     * by judgeEmoji; shorter summaries are used whole.
     */
    public String processTitle(String summary,boolean judge) {
        String headLine = summary;
        if (summary.contains("\n")){
            headLine = summary.split("\n", -1)[0];
        }else if (summary.length() >= (judge?12:18)){
            headLine = summary.substring(0,judgeEmoji(summary,(judge?11:17)));
        }
        return headLine;
    }

    // Moves the cut position to the end of an emoji that ends near the limit, so it is not split
    private int judgeEmoji(String ss, int limit) {
        // A sorted window from limit-3 to limit+3, used by the binary search below.
        int[] limitArray = new int[]{limit-3,limit-2,limit-1,limit,limit+1,limit+2,limit+3};
        String regEx = "(?:[\uD83C\uDF00-\uD83D\uDDFF]|[\uD83E\uDD00-\uD83E\uDDFF]|[\uD83D\uDE00-\uD83D\uDE4F]|[\uD83D\uDE80-\uD83D\uDEFF]|[\u2600-\u26FF]\uFE0F?|[\u2700-\u27BF]\uFE0F?|\u24C2\uFE0F?|[\uD83C\uDDE6-\uD83C\uDDFF]{1,2}|[\uD83C\uDD70\uD83C\uDD71\uD83C\uDD7E\uD83C\uDD7F\uD83C\uDD8E\uD83C\uDD91-\uD83C\uDD9A]\uFE0F?|[#*0-9]\uFE0F?\u20E3|[\u2194-\u2199\u21A9-\u21AA]\uFE0F?|[\u2B05-\u2B07\u2B1B\u2B1C\u2B50\u2B55]\uFE0F?|[\u2934\u2935]\uFE0F?|[\u3030\u303D]\uFE0F?|[\u3297\u3299]\uFE0F?|[\uD83C\uDE01\uD83C\uDE02\uD83C\uDE1A\uD83C\uDE2F\uD83C\uDE32-\uD83C\uDE3A\uD83C\uDE50\uD83C\uDE51]\uFE0F?|[\u203C\u2049]\uFE0F?|[\u25AA\u25AB\u25B6\u25C0\u25FB-\u25FE]\uFE0F?|[\u00A9\u00AE]\uFE0F?|[\u2122\u2139]\uFE0F?|\uD83C\uDC04\uFE0F?|\uD83C\uDCCF\uFE0F?|[\u231A\u231B\u2328\u23CF\u23E9-\u23F3\u23F8-\u23FA]\uFE0F?)";
        Pattern pt = Pattern.compile(regEx);
        Matcher mt = pt.matcher(ss);

        while (mt.find()) {
            int end = mt.end();
            // Matches are checked in order and the first whose end falls in the window wins; with
            // limit 17, an emoji ending at 18 moves the cut to 18 so both of its chars stay in the
            // title.
            if (end > limit-3 && Arrays.binarySearch(limitArray,end) > 0){
                return end;
            }
        }
        // When no emoji ends in the window, the cut stays at the plain limit.
        return limit;
    }

    /**
     * Gives the part the title leaves out: "Hi\nThere\nAll" becomes "ThereAll", since every
     * occurrence of the first line's text and every line break is removed. Without a break, it
     * returns the text after the same cut processTitle uses.
     */
    public String processContent(String summary,boolean judge){
        String headLine = summary;
        if (summary.contains("\n")) {
            headLine = summary.split("\n", -1)[0];
            return summary.replace(headLine, "").replace("\n", "");
        } else if (summary.length() >= (judge?12:18)){
            headLine = summary.substring(judgeEmoji(summary,(judge?11:17)), summary.length());
            return headLine.replace("\n", "");
        }
        // A short summary with no line break goes fully into the title, so the body is null.
        return null;
    }

    @Override
    public MemoT clone() throws CloneNotSupportedException {
        MemoT clone = null;
        try {
            // MemoT implements Cloneable, so this copies every field; the lines below copy the
            // same references again, so oaBean and Tags stay shared between the original and the
            // clone.
            clone = (MemoT) super.clone();
            if (this.BaseOABeanStr != null) clone.BaseOABeanStr = this.BaseOABeanStr;
            if (this.oaBean != null) clone.oaBean = this.oaBean;
            if (this.headLine != null) clone.headLine = this.headLine;
            if (this.Content != null) clone.Content = this.Content;
            if (this.Summary != null) clone.Summary = this.Summary;
            if (this.PicUrl != null) clone.PicUrl = this.PicUrl;
            if (this.Tags != null) clone.Tags = this.Tags;
            if (this.TagString != null) clone.TagString = this.TagString;
            if (this.Time != null) clone.Time = this.Time;
            if (this.Day != null) clone.Day = this.Day;
            if (this.Week != null) clone.Week = this.Week;
            if (this.yearMoth != null) clone.yearMoth = this.yearMoth;
            clone.CurrentUserSign = this.CurrentUserSign;
            clone.DocEntry = this.DocEntry;
            clone.createTime = this.createTime;
            clone.IsTop = this.IsTop;
            clone.IsDel = this.IsDel;
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return clone;
    }

    /**
     * A null list gives an empty list; each item is copied with clone, so their beans and tag
     * lists are still shared.
     */
    public static List<MemoT> cloneList(List<MemoT> list) {
        List<MemoT> temp = new ArrayList<MemoT>();
        if (list!=null){
            for (MemoT memoT:list){
                try {
                    temp.add(memoT.clone());
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
        }
        return temp;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getCurrentUserSign() {
        return this.CurrentUserSign;
    }

    public void setCurrentUserSign(long CurrentUserSign) {
        this.CurrentUserSign = CurrentUserSign;
    }

    public long getDocEntry() {
        return this.DocEntry;
    }

    public void setDocEntry(long DocEntry) {
        this.DocEntry = DocEntry;
    }

    public String getBaseOABeanStr() {
        return this.BaseOABeanStr;
    }

    public void setBaseOABeanStr(String BaseOABeanStr) {
        this.BaseOABeanStr = BaseOABeanStr;
    }
}
