package com.timmy.tdialog.listener;

import android.view.View;

import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;

/**
 * Stand-in for TDialog's OnViewClickListener (com.timmy.tdialog), which is not served in a fitting
 * form. Called with the clicked view when one of the ids given to addOnClickListener is clicked.
 */
public interface OnViewClickListener {
    void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog);
}
