package com.timmy.tdialog.base;

import android.view.View;

/**
 * Stand-in for TDialog's BindViewHolder (com.timmy.tdialog), which is not served in a fitting
 * form. It holds the dialog's root view; the app only passes it along.
 */
public class BindViewHolder {
    public final View bindView;

    public BindViewHolder(View view) {
        bindView = view;
    }
}
