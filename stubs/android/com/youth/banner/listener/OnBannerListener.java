package com.youth.banner.listener;

/**
 * Stand-in for youth Banner's OnBannerListener (com.youth.banner), which is not served in a
 * fitting form. position is the clicked page's index in the banner's image list.
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
