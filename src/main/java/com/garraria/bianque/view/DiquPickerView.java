/*
 * Draws the texts as rows stacked around the view's vertical centre, with the selected index at
 * the centre and offset shifting every row while a finger drags. On release, a touch that moved
 * less than the touch slop counts as a tap on the row under the finger. A longer movement counts
 * as a drag of whole rows. The result is clamped to the list, the offset is cleared, and the
 * listener is told only when the selection changed.
 */
package com.garraria.bianque.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of texts with the selected one in the middle. Dragging moves the wheel and selects the
 * text that ends up in the middle; tapping a text selects it. The listener hears each new choice.
 */
public class DiquPickerView extends View {

    /**
     * setData keeps the caller's list itself; it may be empty.
     */
    private List<String> data = new ArrayList<>();
    private int selected;
    private float downY;
    /**
     * The finger's movement in pixels since ACTION_DOWN; it is zero whenever no drag is under way.
     */
    private float offset;
    private final float itemHeight;
    private final int touchSlop;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private onSelectListener onSelectListener;

    public DiquPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A row height of 40dp, in pixels.
        itemHeight = 40 * getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Shows the texts with the first one selected.
     */
    public void setData(List<String> data) {
        this.data = data;
        selected = 0;
        invalidate();
    }

    /**
     * The selected text, or "" while there is none.
     */
    public String getSelect() {
        return data.isEmpty() ? "" : data.get(selected);
    }

    public void setOnSelectListener(onSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float scaledDensity = getResources().getDisplayMetrics().scaledDensity;
        for (int i = 0; i < data.size(); i++) {
            // For example, with height 400, itemHeight 80 and selected 2, row 3 is drawn at y =
            // 200 + 80 = 280.
            float y = getHeight() / 2f + (i - selected) * itemHeight + offset;
            // Skips rows lying more than one row beyond the top or bottom edge.
            if (y < -itemHeight || y > getHeight() + itemHeight) {
                continue;
            }
            paint.setColor(i == selected ? 0xFF333333 : 0xFFAAAAAA);
            paint.setTextSize((i == selected ? 18 : 14) * scaledDensity);
            // Subtracting half of ascent plus descent centres the glyphs vertically on y.
            canvas.drawText(data.get(i), getWidth() / 2f, y - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                offset = event.getY() - downY;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                // With itemHeight 80 and height 400, a tap at y 290 gives round(90 / 80) = 1, the
                // next row. A drag of -170 gives selected - round(-2.125) = selected + 2, so
                // dragging up moves to later rows.
                int target = Math.abs(event.getY() - downY) < touchSlop
                        ? selected + Math.round((event.getY() - getHeight() / 2f) / itemHeight)
                        : selected - Math.round((event.getY() - downY) / itemHeight);
                // On an empty list this yields 0, which the next check stops from being used.
                target = Math.max(0, Math.min(data.size() - 1, target));
                offset = 0;
                invalidate();
                // setData resets the selection to 0 without telling the listener; only touches
                // notify it.
                if (!data.isEmpty() && target != selected) {
                    selected = target;
                    if (onSelectListener != null) {
                        onSelectListener.onSelect(data.get(selected));
                    }
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    public interface onSelectListener {
        void onSelect(String text);
    }
}
