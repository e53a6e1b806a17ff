/*
 * Binds TixingActivity's RecyclerView, a TextView and two clickable views, and sends both clicks,
 * with the tapped view, to onViewClicked; unbind releases all of them.
 */
package com.garraria.bianque.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garraria.bianque.R;

/**
 * Binds TixingActivity's views and routes the back and add clicks to onViewClicked; unbind reverses both.
 */
public class TixingActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a second unbind sees null and throws IllegalStateException.
   */
  private TixingActivity target;

  private View viewImFanhui;

  private View viewTvTianjia;

  /**
   * Resolves ids under the decor view, so call it after setContentView.
   */
  @UiThread
  public TixingActivity_ViewBinding(TixingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TixingActivity_ViewBinding(final TixingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.im_fanhui, "field 'imFanhui' and method 'onViewClicked'");
    target.imFanhui = Utils.castView(view, R.id.im_fanhui, "field 'imFanhui'", ImageView.class);
    viewImFanhui = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tianjia, "field 'tvTianjia' and method 'onViewClicked'");
    target.tvTianjia = Utils.castView(view, R.id.tv_tianjia, "field 'tvTianjia'", TextView.class);
    viewTvTianjia = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rvData and tvZanwu only display, so no view handle is kept for them and unbind has no
    // listener to remove.
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
    target.tvZanwu = Utils.findRequiredViewAsType(source, R.id.tv_zanwu, "field 'tvZanwu'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TixingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imFanhui = null;
    target.tvTianjia = null;
    target.rvData = null;
    target.tvZanwu = null;

    // Both listeners are removed so the views no longer reach the activity through them.
    viewImFanhui.setOnClickListener(null);
    viewImFanhui = null;
    viewTvTianjia.setOnClickListener(null);
    viewTvTianjia = null;
  }
}
