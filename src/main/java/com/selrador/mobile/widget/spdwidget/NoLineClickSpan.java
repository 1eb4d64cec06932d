/*
 * A clickable span drawn in a fixed colour without an underline that, when tapped, opens
 * JumpFragmentActivity on the visit report for a user and date range. The static
 * jumpVisitReportForm builds that intent and can also be called directly with a card code, while
 * the span itself passes "@".
 */
package com.selrador.mobile.widget.spdwidget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.selrador.mobile.activity.JumpFragmentActivity;

//无下划线的可点击文字，点击后跳转拜访报表
public class NoLineClickSpan extends ClickableSpan {
    private String start;
    private String end;
    private int userSign;
    private int color;
    private Context context;
    private String formId;

    public NoLineClickSpan(String start, String end,int userSign,int color,Context context,String formId) {

        this.start = start;
        this.end = end;
        this.userSign = userSign;
        this.color = color;
        this.context = context;
        this.formId = formId;
        }

    @Override
    public void updateDrawState(TextPaint ds) {

        // Replaces the link colour and removes the underline ClickableSpan draws by default.
        ds.setColor(color);
        ds.setUnderlineText(false);
        }

    @Override
    public void onClick(View widget) {
    jumpVisitReportForm(start,end,userSign,context,formId,"@");
        }

    /**
     * jumpType 1 goes on the intent itself; the report parameters go in a Bundle under fixed keys,
     * with order type 11 and the week-report flag set to true.
     */
    public static void jumpVisitReportForm(String start,String end,int userSign,Context context,String formId,String cardCode){
        Intent intent = new Intent(context, JumpFragmentActivity.class);
        intent.putExtra("jumpType", 1);
        Bundle b=new Bundle();//存放数据
        b.putInt("orderType", 11);
        b.putInt("createUser", userSign);
        b.putString("StartDate", start);
        b.putString("EndDate", end);
        b.putString("form_id", formId);
        b.putBoolean("isVisitWeekReport",true);
        b.putString("cardCode",cardCode);
        intent.putExtras(b);
        context.startActivity(intent);
    }
}
