/*
 * Looks up imFanhui, rvData and tlFresh in the activity's window with ButterKnife's required
 * lookups. A missing id or a wrong type therefore fails at construction instead of leaving a null
 * field. Only imFanhui gets a listener, and it calls the no-argument onViewClicked().
 */
package com.garraria.bianque.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.garraria.bianque.R;

/**
 * Binds MychufangActivity's views and the back-button click; unbind releases them.
 */
public class MychufangActivity_ViewBinding implements Unbinder {
  private MychufangActivity target;

  /**
   * Held separately because unbind() clears target.imFanhui before it removes this view's
   * listener.
   */
  private View viewImFanhui;

  @UiThread
  public MychufangActivity_ViewBinding(MychufangActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MychufangActivity_ViewBinding(final MychufangActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.im_fanhui, "field 'imFanhui' and method 'onViewClicked'");
    target.imFanhui = Utils.castView(view, R.id.im_fanhui, "field 'imFanhui'", ImageView.class);
    viewImFanhui = view;
    // The debouncing listener filters rapid repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
    target.tlFresh = Utils.findRequiredViewAsType(source, R.id.tl_fresh, "field 'tlFresh'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MychufangActivity target = this.target;
    // Throws on a second call; this.target is nulled before the fields, so any retry fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imFanhui = null;
    target.rvData = null;
    target.tlFresh = null;

    viewImFanhui.setOnClickListener(null);
    viewImFanhui = null;
  }
}
