package com.zyao89.view.zloading;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Stand-in for ZLoading's ZLoadingDialog (com.zyao89.view.zloading), which is not served in a
 * fitting form. The setters collect the look; show() puts up one dialog with a spinner in the
 * loading colour and the hint text (a second show() while it is up changes nothing), dismiss()
 * takes it down.
 */
public class ZLoadingDialog {
    private final Context context;
    private Dialog dialog;
    private int loadingColor;
    private String hintText;
    private boolean canceledOnTouchOutside = true;
    private float hintTextSize;
    private int hintTextColor;
    private int dialogBackgroundColor;

    public ZLoadingDialog(Context context) {
        this.context = context;
    }

    /** LEAF_ROTATE, the only type, is shown as a spinner. */
    public ZLoadingDialog setLoadingBuilder(Z_TYPE type) {
        return this;
    }

    public ZLoadingDialog setLoadingColor(int color) {
        loadingColor = color;
        return this;
    }

    public ZLoadingDialog setHintText(String text) {
        hintText = text;
        return this;
    }

    public ZLoadingDialog setCanceledOnTouchOutside(boolean cancel) {
        canceledOnTouchOutside = cancel;
        return this;
    }

    public ZLoadingDialog setHintTextSize(float size) {
        hintTextSize = size;
        return this;
    }

    public ZLoadingDialog setHintTextColor(int color) {
        hintTextColor = color;
        return this;
    }

    /** The spinner keeps the platform's own speed. */
    public ZLoadingDialog setDurationTime(double percent) {
        return this;
    }

    public ZLoadingDialog setDialogBackgroundColor(int color) {
        dialogBackgroundColor = color;
        return this;
    }

    public void show() {
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.setBackgroundColor(dialogBackgroundColor);
        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setIndeterminateTintList(ColorStateList.valueOf(loadingColor));
        layout.addView(progressBar);
        TextView hint = new TextView(context);
        hint.setText(hintText);
        hint.setTextColor(hintTextColor);
        hint.setTextSize(TypedValue.COMPLEX_UNIT_SP, hintTextSize);
        layout.addView(hint);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
