/*
 * Wraps a caller-built view in a title-less dialog with a white window background. Unlike
 * BottomXingbie, it sets no gravity, size or animation, so the window keeps the platform's default
 * placement and size.
 */
package com.garraria.bianque.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

/**
 * A centred dialog that shows the given view; the caller wires its buttons.
 */
public class DelDialog extends Dialog {

    public DelDialog(Context context, View view, boolean cancelable, boolean canceledOnTouchOutside) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(view);
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        setCancelable(cancelable);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }
}
