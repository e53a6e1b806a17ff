/*
 * Binds MyshoucangActivity's views by id, routes back-button clicks to its onViewClicked, and
 * clears those bindings on unbind. The one-argument constructor looks the views up under the
 * window's decor view.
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

public class MyshoucangActivity_ViewBinding implements Unbinder {
  private MyshoucangActivity target;

  /**
   * Kept so unbind can remove the click listener from the back view.
   */
  private View view2131230917;

  @UiThread
  public MyshoucangActivity_ViewBinding(MyshoucangActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyshoucangActivity_ViewBinding(final MyshoucangActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, so a missing view fails at bind
    // time rather than later.
    view = Utils.findRequiredView(source, R.id.im_fanhui, "field 'imFanhui' and method 'onViewClicked'");
    target.imFanhui = Utils.castView(view, R.id.im_fanhui, "field 'imFanhui'", ImageView.class);
    view2131230917 = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a quick double
    // tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.rvShoucang = Utils.findRequiredViewAsType(source, R.id.rv_shoucang, "field 'rvShoucang'", RecyclerView.class);
    target.tlFresh = Utils.findRequiredViewAsType(source, R.id.tl_fresh, "field 'tlFresh'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyshoucangActivity target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imFanhui = null;
    target.rvShoucang = null;
    target.tlFresh = null;

    view2131230917.setOnClickListener(null);
    view2131230917 = null;
  }
}
