/*
 * Connects FindFragment's fields and click handler to the views under a given root, following the
 * same pattern as the FindFragment2 binding. Each required id is looked up and cast, throwing if
 * absent, and unbind clears everything once. Eight layouts share the single onViewClicked handler,
 * so that method must tell them apart by view id: layout_xiaoxi, layout_sousuo and six row
 * layouts. Each of the six rows also has a TextView and a FrameLayout bound beside it, and rv_data
 * is bound as a RecyclerView. The eight clickable views are held in private fields so that unbind
 * can detach their listeners.
 */
package com.garraria.bianque.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garraria.bianque.R;

public class FindFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which makes it the marker for bindings already cleared.
     */
    private FindFragment target;

    @UiThread
    public FindFragment_ViewBinding(final FindFragment target, View source) {
        this.target = target;

        View view;
        // The two header layouts come first; each keeps its raw View so its listener can later be
        // removed.
        view = Utils.findRequiredView(source, R.id.layout_xiaoxi, "field 'layoutXiaoxi' and method 'onViewClicked'");
        target.layoutXiaoxi = Utils.castView(view, R.id.layout_xiaoxi, "field 'layoutXiaoxi'", RelativeLayout.class);
        layoutXiaoxiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_sousuo, "field 'layoutSousuo' and method 'onViewClicked'");
        target.layoutSousuo = Utils.castView(view, R.id.layout_sousuo, "field 'layoutSousuo'", RelativeLayout.class);
        layoutSousuoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Each row binds its TextView, then its FrameLayout, then its clickable layout. Because
        // lookups stop at the first missing id, this order decides which missing view is reported
        // first.
        target.tvTuijian = Utils.findRequiredViewAsType(source, R.id.tv_tuijian, "field 'tvTuijian'", TextView.class);
        target.tiaoTuijian = Utils.findRequiredViewAsType(source, R.id.tiao_tuijian, "field 'tiaoTuijian'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.layout_tuijian, "field 'layoutTuijian' and method 'onViewClicked'");
        target.layoutTuijian = Utils.castView(view, R.id.layout_tuijian, "field 'layoutTuijian'", RelativeLayout.class);
        layoutTuijianView = view;
        // Every row listener calls the same target.onViewClicked with the clicked view, so that
        // handler must distinguish the rows by the view it is given.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvChangjian = Utils.findRequiredViewAsType(source, R.id.tv_changjian, "field 'tvChangjian'", TextView.class);
        target.tiaoChangjian = Utils.findRequiredViewAsType(source, R.id.tiao_changjian, "field 'tiaoChangjian'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.layout_changjian, "field 'layoutChangjian' and method 'onViewClicked'");
        target.layoutChangjian = Utils.castView(view, R.id.layout_changjian, "field 'layoutChangjian'", RelativeLayout.class);
        layoutChangjianView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvYangsheng = Utils.findRequiredViewAsType(source, R.id.tv_yangsheng, "field 'tvYangsheng'", TextView.class);
        target.tiaoYangsheng = Utils.findRequiredViewAsType(source, R.id.tiao_yangsheng, "field 'tiaoYangsheng'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.layout_yangsheng, "field 'layoutYangsheng' and method 'onViewClicked'");
        target.layoutYangsheng = Utils.castView(view, R.id.layout_yangsheng, "field 'layoutYangsheng'", RelativeLayout.class);
        layoutYangshengView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvMuying = Utils.findRequiredViewAsType(source, R.id.tv_muying, "field 'tvMuying'", TextView.class);
        target.tiaoMuying = Utils.findRequiredViewAsType(source, R.id.tiao_muying, "field 'tiaoMuying'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.layout_muying, "field 'layoutMuying' and method 'onViewClicked'");
        target.layoutMuying = Utils.castView(view, R.id.layout_muying, "field 'layoutMuying'", RelativeLayout.class);
        layoutMuyingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvNvxing = Utils.findRequiredViewAsType(source, R.id.tv_nvxing, "field 'tvNvxing'", TextView.class);
        target.tiaoNvxing = Utils.findRequiredViewAsType(source, R.id.tiao_nvxing, "field 'tiaoNvxing'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.layout_nvxing, "field 'layoutNvxing' and method 'onViewClicked'");
        target.layoutNvxing = Utils.castView(view, R.id.layout_nvxing, "field 'layoutNvxing'", RelativeLayout.class);
        layoutNvxingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvNanxing = Utils.findRequiredViewAsType(source, R.id.tv_nanxing, "field 'tvNanxing'", TextView.class);
        target.tiaoNanxing = Utils.findRequiredViewAsType(source, R.id.tiao_nanxing, "field 'tiaoNanxing'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.layout_nanxing, "field 'layoutNanxing' and method 'onViewClicked'");
        target.layoutNanxing = Utils.castView(view, R.id.layout_nanxing, "field 'layoutNanxing'", RelativeLayout.class);
        layoutNanxingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // rv_data gets no click binding and is only assigned.
        target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FindFragment target = this.target;
        // A second unbind throws here, because the first call already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All 21 target fields are reset, so the fragment holds no bound views after unbind.
        target.layoutXiaoxi = null;
        target.layoutSousuo = null;
        target.tvTuijian = null;
        target.tiaoTuijian = null;
        target.layoutTuijian = null;
        target.tvChangjian = null;
        target.tiaoChangjian = null;
        target.layoutChangjian = null;
        target.tvYangsheng = null;
        target.tiaoYangsheng = null;
        target.layoutYangsheng = null;
        target.tvMuying = null;
        target.tiaoMuying = null;
        target.layoutMuying = null;
        target.tvNvxing = null;
        target.tiaoNvxing = null;
        target.layoutNvxing = null;
        target.tvNanxing = null;
        target.tiaoNanxing = null;
        target.layoutNanxing = null;
        target.rvData = null;

        // The eight listeners are cleared through the stored views, since the target's layout
        // fields were nulled above.
        layoutXiaoxiView.setOnClickListener(null);
        layoutXiaoxiView = null;
        layoutSousuoView.setOnClickListener(null);
        layoutSousuoView = null;
        layoutTuijianView.setOnClickListener(null);
        layoutTuijianView = null;
        layoutChangjianView.setOnClickListener(null);
        layoutChangjianView = null;
        layoutYangshengView.setOnClickListener(null);
        layoutYangshengView = null;
        layoutMuyingView.setOnClickListener(null);
        layoutMuyingView = null;
        layoutNvxingView.setOnClickListener(null);
        layoutNvxingView = null;
        layoutNanxingView.setOnClickListener(null);
        layoutNanxingView = null;
    }

    /**
     * Used only by unbind: each is set in the constructor and nulled once its listener has been
     * removed.
     */
    private View layoutXiaoxiView;
    private View layoutSousuoView;
    private View layoutTuijianView;
    private View layoutChangjianView;
    private View layoutYangshengView;
    private View layoutMuyingView;
    private View layoutNvxingView;
    private View layoutNanxingView;
}
