/*
 * Wraps a caller-built view in a title-less, full-width sheet pinned to the bottom edge;
 * CustomDatePicker hosts its wheels in it and may swap its slide animation.
 */
package com.garraria.bianque.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.garraria.bianque.R;

/**
 * A dialog that shows the given view across the bottom of the screen.
 */
public class BottomXingbie extends Dialog {

    public BottomXingbie(Context context, View view, boolean cancelable, boolean canceledOnTouchOutside) {
        super(context);
        // Must come before setContentView, since Android throws once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(view);
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        setCancelable(cancelable);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        window.setGravity(Gravity.BOTTOM);
        // Full width, with height following the content.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.AnimBottom);
    }
}
