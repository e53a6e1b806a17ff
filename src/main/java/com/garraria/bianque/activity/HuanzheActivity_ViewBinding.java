/*
 * Connects HuanzheActivity's annotated fields to views found by id under a root view, and routes
 * clicks on the im_fanhui, tv_xinjian and tv_xinjian_1 views to onViewClicked. A constructor must
 * run before the activity uses those fields. unbind nulls the fields, removes the three click
 * listeners, and throws if called a second time.
 */
package com.garraria.bianque.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.garraria.bianque.R;

public class HuanzheActivity_ViewBinding implements Unbinder {
  private HuanzheActivity target;

  /**
   * Kept only so unbind can remove the listener set on this view.
   */
  private View viewImFanhui;

  private View viewTvXinjian;

  private View viewTvXinjian1;

  @UiThread
  public HuanzheActivity_ViewBinding(HuanzheActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HuanzheActivity_ViewBinding(final HuanzheActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the text names the field and method in that
    // error.
    view = Utils.findRequiredView(source, R.id.im_fanhui, "field 'imFanhui' and method 'onViewClicked'");
    target.imFanhui = Utils.castView(view, R.id.im_fanhui, "field 'imFanhui'", ImageView.class);
    viewImFanhui = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables on the main thread, so
    // a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_xinjian, "field 'tvXinjian' and method 'onViewClicked'");
    target.tvXinjian = Utils.castView(view, R.id.tv_xinjian, "field 'tvXinjian'", TextView.class);
    viewTvXinjian = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tlFresh = Utils.findRequiredViewAsType(source, R.id.tl_fresh, "field 'tlFresh'", TwinklingRefreshLayout.class);
    target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'layoutTop'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_xinjian_1, "field 'tvXinjian1' and method 'onViewClicked'");
    target.tvXinjian1 = Utils.castView(view, R.id.tv_xinjian_1, "field 'tvXinjian1'", TextView.class);
    viewTvXinjian1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llText = Utils.findRequiredViewAsType(source, R.id.ll_text, "field 'llText'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HuanzheActivity target = this.target;
    // target is cleared first, so a second unbind fails here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imFanhui = null;
    target.rvData = null;
    target.tvXinjian = null;
    target.tlFresh = null;
    target.layoutTop = null;
    target.tvXinjian1 = null;
    target.llText = null;

    // Removing the listeners drops the references to the activity that the views were holding.
    viewImFanhui.setOnClickListener(null);
    viewImFanhui = null;
    viewTvXinjian.setOnClickListener(null);
    viewTvXinjian = null;
    viewTvXinjian1.setOnClickListener(null);
    viewTvXinjian1 = null;
  }
}
