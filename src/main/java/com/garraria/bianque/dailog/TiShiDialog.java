package com.garraria.bianque.dailog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

/**
 * 提示对话框: shows the caller's view without a title; the caller wires its buttons.
 */
public class TiShiDialog extends Dialog {

    public TiShiDialog(Context context, View view) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(view);
        getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
    }
}
