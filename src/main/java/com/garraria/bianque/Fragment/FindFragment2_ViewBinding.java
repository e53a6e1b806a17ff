/*
 * Wires FindFragment2's @BindView fields and click handler to the views under a given root. The
 * constructor looks up each id and throws if a required view is missing, and unbind reverses every
 * assignment. The two clickable layouts forward clicks to onViewClicked through
 * DebouncingOnClickListener. Their raw views are kept so unbind can remove those listeners. unbind
 * can run only once; a second call throws IllegalStateException.
 */
package com.garraria.bianque.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garraria.bianque.R;
import com.garraria.bianque.view.PagerSlidingTabStrip;

public class FindFragment2_ViewBinding implements Unbinder {
    private FindFragment2 target;

    @UiThread
    public FindFragment2_ViewBinding(final FindFragment2 target, View source) {
        this.target = target;

        View view;
        target.imXiaoxi = Utils.findRequiredViewAsType(source, R.id.im_xiaoxi, "field 'imXiaoxi'", ImageView.class);
        // findRequiredView and castView are used as a pair here, instead of
        // findRequiredViewAsType, because the raw View is needed to attach the listener and to
        // keep it in layoutXiaoxiView.
        view = Utils.findRequiredView(source, R.id.layout_xiaoxi, "field 'layoutXiaoxi' and method 'onViewClicked'");
        target.layoutXiaoxi = Utils.castView(view, R.id.layout_xiaoxi, "field 'layoutXiaoxi'", RelativeLayout.class);
        layoutXiaoxiView = view;
        // The listener passes the clicked view along, so the shared onViewClicked tells the two
        // layouts apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.imSousuo = Utils.findRequiredViewAsType(source, R.id.im_sousuo, "field 'imSousuo'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.layout_sousuo, "field 'layoutSousuo' and method 'onViewClicked'");
        target.layoutSousuo = Utils.castView(view, R.id.layout_sousuo, "field 'layoutSousuo'", RelativeLayout.class);
        layoutSousuoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'layoutTop'", RelativeLayout.class);
        target.mPagerSlidingTabStrip = Utils.findRequiredViewAsType(source, R.id.common_indicator_list_indicator, "field 'mPagerSlidingTabStrip'", PagerSlidingTabStrip.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.common_indicator_list_viewPager, "field 'mViewPager'", ViewPager.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", TextView.class);
        target.ivDot = Utils.findRequiredViewAsType(source, R.id.iv_dot, "field 'ivDot'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FindFragment2 target = this.target;
        // Nulling target first marks the binding as cleared before any field is reset.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imXiaoxi = null;
        target.layoutXiaoxi = null;
        target.imSousuo = null;
        target.layoutSousuo = null;
        target.layoutTop = null;
        target.mPagerSlidingTabStrip = null;
        target.mViewPager = null;
        target.etSearch = null;
        target.ivDot = null;

        // Listeners are removed through the stored views rather than the target's fields, which
        // are already null at this point.
        layoutXiaoxiView.setOnClickListener(null);
        layoutXiaoxiView = null;
        layoutSousuoView.setOnClickListener(null);
        layoutSousuoView = null;
    }

    private View layoutXiaoxiView;
    private View layoutSousuoView;
}
