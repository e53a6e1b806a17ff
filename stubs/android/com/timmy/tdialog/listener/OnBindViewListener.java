package com.timmy.tdialog.listener;

import com.timmy.tdialog.base.BindViewHolder;

/**
 * Stand-in for TDialog's OnBindViewListener (com.timmy.tdialog), which is not served in a fitting
 * form. Called once the dialog's layout is inflated.
 */
public interface OnBindViewListener {
    void bindView(BindViewHolder viewHolder);
}
