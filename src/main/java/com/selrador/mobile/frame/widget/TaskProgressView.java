/*
 * Draws a round progress dial for a task, sized from the width of the task-progress icon bitmap.
 * setData stores the status and three date strings and invalidates. onDraw turns the dates into
 * fractions through DateFormatUtils and fills pie sectors clockwise from twelve o'clock, each
 * sweeping 360 times its fraction. Status 1 draws one sector; any other status compares two
 * fractions and may draw two. drawLineFormDegree then draws a line from the centre to the end of
 * the last sector.
 */
package com.selrador.mobile.frame.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.selrador.mobile.R;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;

public class TaskProgressView extends View {

    /**
     * Canvas angles run clockwise from three o'clock, so -90 starts every arc at twelve o'clock.
     */
    private static final int startDigree = -90;
    private String createDate;
    private String finishDate;
    private String nextFinishDate;
    private String currentDate;

    private int status;
    final int status_going = 1;
    final int status_nextfinished = 2;

    public TaskProgressView(Context context) {
        super(context);
    }

    public TaskProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TaskProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setData(int status, String createDate, String finishDate, String nextFinish) {
        this.createDate = createDate;
        this.finishDate = finishDate;
        this.nextFinishDate = nextFinish;
        this.status = status;
        invalidate();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        Paint p = new Paint();
        p.setAntiAlias(true);
        p.setColor(Color.parseColor("#c1c1c1"));
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_oa_task_progress);
        // The bitmap is decoded only for its width: with a 60 px wide icon, radius is 30, the
        // outline circle sits at (31, 31) and the arc bounds run from (2, 2) to (59, 59).
        int radius = bitmap.getWidth() / 2;
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeWidth(2);
        canvas.drawCircle(radius+1,radius+1,radius,p);
        p.setStrokeWidth(1);
        float digree;

        RectF rectF = new RectF(2, 2, bitmap.getWidth() - 1, bitmap.getWidth() - 1);

        if (status == status_going) {
            //进行中
            float date_percent_complete = DateFormatUtils.getCalculateDatePercent(createDate, finishDate);
            // For a fraction of 0.25 the sector spans 90 degrees, from twelve to three o'clock.
            digree = 360 * date_percent_complete;
            p.setStyle(Paint.Style.FILL);
            p.setColor(Color.parseColor("#CCF2D8"));
            // The filled sector is drawn first, then a stroke over the same arc with useCenter
            // false outlines only the rim.
            canvas.drawArc(rectF, (float) (startDigree), digree, true, p);

            p.setStyle(Paint.Style.STROKE);
            p.setStrokeWidth(2);
            p.setColor(Color.parseColor("#00be3c"));
            canvas.drawArc(rectF, (float) (startDigree), digree, false, p);
            drawLineFormDegree(canvas, p, radius, digree);

        } else {
            //展期
            float date_percent_complete = DateFormatUtils.getCalculateDatePercentHasNext(createDate, finishDate, nextFinishDate);
            //展期判断当前日期比例是否超过原来完成定点
            float date_percent_nextFinish = DateFormatUtils.getCalculateDatePercent(createDate, nextFinishDate);
            // When the second fraction exceeds the first, the first part is filled orange and the
            // gap up to the second is filled pale green. For example, 0.5 and 0.75 give orange up
            // to 180 degrees, pale green from 180 to 270, and the line at 270.
            if (date_percent_nextFinish > date_percent_complete) {
                //画原来的部分
                digree = 360 * date_percent_complete;
                p.setStyle(Paint.Style.FILL);
                p.setColor(Color.parseColor("#ff9920"));
                canvas.drawArc(rectF, (float) (startDigree), digree, true, p);

                p.setStyle(Paint.Style.STROKE);
                p.setStrokeWidth(3);
                p.setColor(Color.parseColor("#00be3c"));
                canvas.drawArc(rectF, (float) (startDigree), digree, false, p);
                p.setStrokeWidth(1);

                digree = 360 * date_percent_nextFinish;

                p.setColor(Color.parseColor("#CCF2D8"));
                p.setStyle(Paint.Style.FILL);
                // Starts where the first sector ended and sweeps only the difference between the
                // two angles.
                canvas.drawArc(rectF, startDigree + 360 * date_percent_complete, digree - 360 * date_percent_complete, true, p);
                p.setStrokeWidth(3);
                p.setStyle(Paint.Style.STROKE);
                p.setColor(Color.parseColor("#00be3c"));
                canvas.drawArc(rectF, startDigree + 360 * date_percent_complete, digree - 360 * date_percent_complete, false, p);
                digree = 360 * date_percent_nextFinish;
                drawLineFormDegree(canvas, p, radius, digree);

            } else {
                // Otherwise only one sector is drawn, sized by the second fraction.
                digree = 360 * date_percent_nextFinish;
                p.setStyle(Paint.Style.FILL);
                p.setColor(Color.parseColor("#CCF2D8"));
                canvas.drawArc(rectF, (float) (startDigree), digree, true, p);

                p.setStyle(Paint.Style.STROKE);
                p.setStrokeWidth(2);
                p.setColor(Color.parseColor("#00be3c"));
                canvas.drawArc(rectF, (float) (startDigree), digree, false, p);
                drawLineFormDegree(canvas, p, radius, digree);

            }
        }

        super.onDraw(canvas);
    }

    /**
     * Finds the rim point at the given clockwise angle from twelve o'clock, one quadrant per
     * branch, and draws a thick line to it from the centre. With radius 30, 90 degrees gives (60,
     * 30), which is three o'clock; 225 degrees gives about (8.8, 51.2), lower left.
     */
    private void drawLineFormDegree(Canvas canvas, Paint p, int radius, float digree) {
        p.setStrokeWidth(5);
        float x1 = 0, x2 = 0, y1 = 0, y2 = 0;
        float border_size = 2;
        if (digree <= 90) {
            x1 = radius;
            y1 = radius;
            x2 = (float) (radius * Math.sin(Math.PI * digree / 180) + radius);
            y2 = (float) (radius - radius * Math.cos(Math.PI * digree / 180));
        } else if (digree <= 180) {
            x1 = radius;
            y1 = radius;
            x2 = (float) (radius * Math.sin(Math.PI * (180 - digree) / 180) + radius);
            y2 = (float) (radius * Math.cos(Math.PI * (180 - digree) / 180) + radius);
        } else if (digree <= 270) {
            // Past 180 degrees the start point is moved 2 px right and down.
            x1 = radius + border_size;
            y1 = radius + border_size;
            x2 = (float) (radius - radius * Math.sin(Math.PI * (digree - 180) / 180));
            y2 = (float) (radius * Math.cos(Math.PI * (digree - 180) / 180) + radius);
        } else {
            x1 = radius + border_size;
            y1 = radius + border_size;
            x2 = (float) (radius - radius * Math.cos(Math.PI * (digree - 270) / 180));
            y2 = (float) (radius - radius * Math.sin(Math.PI * (digree - 270) / 180));
        }
        canvas.drawLine(x1, y1, x2, y2, p);
    }
}
