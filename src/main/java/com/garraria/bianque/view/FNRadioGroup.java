/*
 * Acts as a wrapping radio group. addView gives each child an id if it has none, and gives each
 * CompoundButton a listener. When a button is checked, that listener unchecks every other
 * CompoundButton child and reports the checked id. Measuring and layout share placeChildren, which
 * flows visible children left to right in rows: onMeasure uses it only to total the height, and
 * onLayout to place the children.
 */
package com.garraria.bianque.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

/**
 * A radio group that lays its buttons out in rows, wrapping to a new row when one is full. Like
 * RadioGroup it keeps one button checked and reports the checked button's id; buttons added
 * without an id are given one.
 */
public class FNRadioGroup extends ViewGroup {

    /**
     * Pixel margins applied around every child alike; per-child LayoutParams margins are not read.
     */
    private int marginLeft, marginTop, marginRight, marginBottom;
    private OnCheckedChangeListener onCheckedChangeListener;

    public FNRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setChildMargin(int left, int top, int right, int bottom) {
        marginLeft = left;
        marginTop = top;
        marginRight = right;
        marginBottom = bottom;
        requestLayout();
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener;
    }

    @Override
    public void addView(View child, int index, LayoutParams params) {
        // The listener reports the checked button by id, so each child needs one.
        if (child.getId() == NO_ID) {
            child.setId(generateViewId());
        }
        // This replaces any checked-change listener the button already had, and a listener set on
        // it later would replace this one and end the group's exclusivity.
        if (child instanceof CompoundButton) {
            ((CompoundButton) child).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                    // Unchecking events are ignored, so the setChecked(false) calls below do not
                    // trigger further reports.
                    if (!isChecked) {
                        return;
                    }
                    for (int i = 0; i < getChildCount(); i++) {
                        View other = getChildAt(i);
                        if (other != button && other instanceof CompoundButton) {
                            ((CompoundButton) other).setChecked(false);
                        }
                    }
                    if (onCheckedChangeListener != null) {
                        onCheckedChangeListener.onCheckedChanged(FNRadioGroup.this, button.getId());
                    }
                }
            });
        }
        super.addView(child, index, params);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Children are measured with the group's own specs; the margins are not subtracted first.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        // The width is the full offered size, and the height is the rows' total, resolved against
        // the spec.
        setMeasuredDimension(width, resolveSize(placeChildren(width, false), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        placeChildren(r - l, true);
    }

    /**
     * Walks the children row by row within the given width, laying them out when asked, and
     * returns the height the rows take.
     */
    private int placeChildren(int width, boolean layout) {
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = marginLeft + child.getMeasuredWidth() + marginRight;
            int h = marginTop + child.getMeasuredHeight() + marginBottom;
            // Wraps only when the row already holds a child, so a child wider than the row gets a
            // row of its own. With width 300, no padding or margins and children 120 wide, the
            // third child (x 240, 240 + 120 > 300) starts a new row.
            if (x > getPaddingLeft() && x + w > width - getPaddingRight()) {
                x = getPaddingLeft();
                y += rowHeight;
                rowHeight = 0;
            }
            if (layout) {
                child.layout(x + marginLeft, y + marginTop,
                        x + marginLeft + child.getMeasuredWidth(), y + marginTop + child.getMeasuredHeight());
            }
            x += w;
            // The row's height is its tallest child plus the top and bottom margins.
            rowHeight = Math.max(rowHeight, h);
        }
        // The total height is the top padding, every full row, the last row and the bottom
        // padding.
        return y + rowHeight + getPaddingBottom();
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(FNRadioGroup group, int checkedId);
    }
}
