package com.lcodecore.tkrefreshlayout;

/**
 * Stand-in for TwinklingRefreshLayout's RefreshListenerAdapter (com.lcodecore), which is not
 * served in a fitting form. The app overrides the calls it needs; the others do nothing.
 */
public abstract class RefreshListenerAdapter {
    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }
}
