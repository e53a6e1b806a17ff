package com.lcodecore.tkrefreshlayout.header;

import android.content.Context;
import android.widget.ProgressBar;

/**
 * Stand-in for TwinklingRefreshLayout's SinaRefreshView (com.lcodecore), which is not served in a
 * fitting form: the spinner TwinklingRefreshLayout shows at its top while refreshing.
 */
public class SinaRefreshView extends ProgressBar {
    public SinaRefreshView(Context context) {
        super(context);
    }
}
