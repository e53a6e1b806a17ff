/*
 * Connects `XiaoxiActivity`'s bound fields to views found in its layout and sends back-arrow taps
 * to `onViewClicked`. `unbind` reverses this by nulling the fields and removing the click
 * listener.
 */
package com.garraria.bianque.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.garraria.bianque.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class XiaoxiActivity_ViewBinding implements Unbinder {
  private XiaoxiActivity target;

  private View imFanhuiView;

  @UiThread
  public XiaoxiActivity_ViewBinding(XiaoxiActivity target) {
    // Uses the window's decor view as the root to search for every bound view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XiaoxiActivity_ViewBinding(final XiaoxiActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup, so if the id is missing the failure message names both the field and the
    // click method.
    view = Utils.findRequiredView(source, R.id.im_fanhui, "field 'imFanhui' and method 'onViewClicked'");
    target.imFanhui = Utils.castView(view, R.id.im_fanhui, "field 'imFanhui'", ImageView.class);
    imFanhuiView = view;
    // A debouncing listener, so rapid repeat taps on the back arrow are collapsed before
    // `onViewClicked` runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rvXiaoxi = Utils.findRequiredViewAsType(source, R.id.rv_xiaoxi, "field 'rvXiaoxi'", SwipeMenuRecyclerView.class);
    target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'layoutTop'", RelativeLayout.class);
    target.tlFresh = Utils.findRequiredViewAsType(source, R.id.tl_fresh, "field 'tlFresh'", TwinklingRefreshLayout.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XiaoxiActivity target = this.target;
    // A second `unbind` throws, because `target` was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imFanhui = null;
    target.rvXiaoxi = null;
    target.layoutTop = null;
    target.tlFresh = null;
    target.tvNoData = null;

    // Removes the listener so the kept view no longer holds a callback into the activity.
    imFanhuiView.setOnClickListener(null);
    imFanhuiView = null;
  }
}
