// Stand-in for the XhsEmoticonsKeyboard library (not served by any registry): a row of dots, one
// per page of the current emoticon set, the current page's dot filled.
package sj.keyboard.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import sj.keyboard.data.PageSetEntity;

public class EmoticonsIndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count;
    private int selected;

    public EmoticonsIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void playTo(int position, PageSetEntity pageSetEntity) {
        count = pageSetEntity == null ? 0 : pageSetEntity.getPageCount();
        selected = position;
        invalidate();
    }

    public void playBy(int oldPosition, int newPosition, PageSetEntity pageSetEntity) {
        playTo(newPosition, pageSetEntity);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (count <= 1) return;
        float radius = Math.min(getHeight() / 2f, 4 * getResources().getDisplayMetrics().density);
        float gap = radius * 4;
        float x = (getWidth() - gap * (count - 1)) / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == selected ? Color.DKGRAY : Color.LTGRAY);
            canvas.drawCircle(x + i * gap, getHeight() / 2f, radius, paint);
        }
    }
}
