/*
 * Finds the im_fanhui ImageView and the tv_chakan TextView under a root view, stores them in
 * ChenggongActivity's fields and forwards a click on either one to the activity's single
 * onViewClicked method. The activity cannot reach this object's fields, so it keeps the returned
 * Unbinder and calls unbind once, when the views go away.
 */
package com.garraria.bianque.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garraria.bianque.R;

/**
 * Binds ChenggongActivity's views and routes their clicks to onViewClicked; unbind reverses both.
 */
public class ChenggongActivity_ViewBinding implements Unbinder {
  private ChenggongActivity target;

  private View viewImFanhui;

  private View viewTvChakan;

  @UiThread
  public ChenggongActivity_ViewBinding(ChenggongActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set;
    // otherwise the required-view lookup throws IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChenggongActivity_ViewBinding(final ChenggongActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.im_fanhui, "field 'imFanhui' and method 'onViewClicked'");
    target.imFanhui = Utils.castView(view, R.id.im_fanhui, "field 'imFanhui'", ImageView.class);
    viewImFanhui = view;
    // Butter Knife's debouncing listener drops any further click that arrives before the main
    // thread has run the re-enable step posted by the previous click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chakan, "field 'tvChakan' and method 'onViewClicked'");
    target.tvChakan = Utils.castView(view, R.id.tv_chakan, "field 'tvChakan'", TextView.class);
    viewTvChakan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChenggongActivity target = this.target;
    // Because target is nulled first, a second unbind call fails here instead of touching views
    // that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imFanhui = null;
    target.tvChakan = null;

    viewImFanhui.setOnClickListener(null);
    viewImFanhui = null;
    viewTvChakan.setOnClickListener(null);
    viewTvChakan = null;
  }
}
