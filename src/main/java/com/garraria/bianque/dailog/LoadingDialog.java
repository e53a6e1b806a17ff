package com.garraria.bianque.dailog;

import android.app.Dialog;
import android.content.Context;

/**
 * 加载中对话框 (only declared as a field type by the screens).
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
    }
}
