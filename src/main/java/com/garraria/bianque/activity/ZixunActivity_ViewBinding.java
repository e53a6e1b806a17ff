/*
 * Fills ZixunActivity's card list, next button, refresh layout and back button fields by id from a
 * view tree. Both click listeners pass the tapped view to the same onViewClicked(View), which
 * tells the two apart by the view's id. The constructor needs the layout already inflated, because
 * every lookup is required. unbind may run once; after it, the activity's bound fields are null.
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

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.garraria.bianque.R;

/**
 * Binds ZixunActivity's views and routes the back and next clicks to onViewClicked; unbind reverses both.
 */
public class ZixunActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the null check at the start of unbind relies on it.
   */
  private ZixunActivity target;

  /**
   * Kept so unbind can remove the back button's listener.
   */
  private View viewImFanhui;

  /**
   * Kept so unbind can remove the next button's listener.
   */
  private View viewTvNext;

  @UiThread
  public ZixunActivity_ViewBinding(ZixunActivity target) {
    // Searches the decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZixunActivity_ViewBinding(final ZixunActivity target, View source) {
    this.target = target;

    View view;
    target.rvCard = Utils.findRequiredViewAsType(source, R.id.rv_card, "field 'rvCard'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    viewTvNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the view itself so the shared handler can branch on its id.
        target.onViewClicked(p0);
      }
    });
    target.tlFresh = Utils.findRequiredViewAsType(source, R.id.tl_fresh, "field 'tlFresh'", TwinklingRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.im_fanhui, "field 'imFanhui' and method 'onViewClicked'");
    target.imFanhui = Utils.castView(view, R.id.im_fanhui, "field 'imFanhui'", ImageView.class);
    viewImFanhui = view;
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
    ZixunActivity target = this.target;
    // Calling unbind twice throws instead of failing later on the already-null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCard = null;
    target.tvNext = null;
    target.tlFresh = null;
    target.imFanhui = null;

    // The listeners are removed after the fields are cleared; until then these views still refer
    // to the activity.
    viewImFanhui.setOnClickListener(null);
    viewImFanhui = null;
    viewTvNext.setOnClickListener(null);
    viewTvNext = null;
  }
}
