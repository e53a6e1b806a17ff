package com.lcodecore.tkrefreshlayout.footer;

import android.content.Context;
import android.widget.ProgressBar;

/**
 * Stand-in for TwinklingRefreshLayout's LoadingView (com.lcodecore), which is not served in a
 * fitting form: the spinner TwinklingRefreshLayout shows at its bottom while loading more.
 */
public class LoadingView extends ProgressBar {
    public LoadingView(Context context) {
        super(context);
    }
}
