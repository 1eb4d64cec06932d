/*
 * Ring showing how much of a task's time has gone by, from its creation date to its finish date,
 * or to its next finish date when type is 2. The share is worked out once in the constructor and
 * drawn as an arc over a full background ring.
 */
package com.selrador.mobile.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.selrador.mobile.utils.DateFormatUtil;

import java.util.Date;

/**
 * 任务的时间圆环: 从创建时间到完成时间(type 1)或下次完成时间(type 2)已过去的比例
 */
public class TaskView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float percent;

    public TaskView(Context context, int type, String createDate, String finishDate, String nextFinishDate) {
        super(context);
        Date start = DateFormatUtil.UTCtimeTranslateDate(createDate);
        Date end = DateFormatUtil.UTCtimeTranslateDate(type == 2 ? nextFinishDate : finishDate);
        float p = 0f;
        // Unparsed dates, or an end not after the start, leave the share at 0.
        if (start != null && end != null && end.getTime() > start.getTime()) {
            p = (System.currentTimeMillis() - start.getTime()) / (float) (end.getTime() - start.getTime());
        }
        // Clamped to 0..1: e.g. 8 of 10 days gone gives 0.8, and an overdue task stays at 1.
        percent = Math.max(0f, Math.min(1f, p));
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = Math.max(2f, getWidth() / 10f);
        paint.setStrokeWidth(stroke);
        // Inset by half the stroke so the thick ring stays inside the view.
        rect.set(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2);
        paint.setColor(0xFFE0E0E0);
        canvas.drawArc(rect, 0, 360, false, paint);
        // From a share of 0.8 on, the arc is drawn in its second colour.
        paint.setColor(percent >= 0.8f ? 0xFFF93F25 : 0xFF3A8BD6);
        canvas.drawArc(rect, -90, 360 * percent, false, paint);
    }
}
