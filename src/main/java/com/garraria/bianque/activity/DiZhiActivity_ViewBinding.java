/*
 * Connects DiZhiActivity's annotated fields to views found under a root view, and routes taps on
 * the back and add views to its onViewClicked. The constructor looks up each required view by id,
 * casts it to the field's type, and keeps the two clickable views so unbind can later detach their
 * listeners. unbind clears every field and may run only once per binding.
 */
package com.garraria.bianque.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.garraria.bianque.R;

public class DiZhiActivity_ViewBinding implements Unbinder {
  private DiZhiActivity target;

  private View view2131230917;

  private View view2131231415;

  @UiThread
  public DiZhiActivity_ViewBinding(DiZhiActivity target) {
    // Uses the window's decor view as the root, so ids anywhere in the activity's layout are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiZhiActivity_ViewBinding(final DiZhiActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is absent from the layout, so
    // binding stops at the first missing view.
    view = Utils.findRequiredView(source, R.id.im_fanhui, "field 'imFanhui' and method 'onViewClicked'");
    target.imFanhui = Utils.castView(view, R.id.im_fanhui, "field 'imFanhui'", ImageView.class);
    view2131230917 = view;
    // DebouncingOnClickListener ignores a tap that follows another too closely, so a quick double
    // tap on back or add reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tianjia, "field 'tvTianjia' and method 'onViewClicked'");
    target.tvTianjia = Utils.castView(view, R.id.tv_tianjia, "field 'tvTianjia'", TextView.class);
    view2131231415 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views have no listeners, so only their fields are filled and nothing about them
    // is kept for unbind.
    target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'layoutTop'", RelativeLayout.class);
    target.rvDizhi = Utils.findRequiredViewAsType(source, R.id.rv_dizhi, "field 'rvDizhi'", RecyclerView.class);
    target.tlFresh = Utils.findRequiredViewAsType(source, R.id.tl_fresh, "field 'tlFresh'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiZhiActivity target = this.target;
    // target also serves as the bound flag: a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imFanhui = null;
    target.tvTianjia = null;
    target.layoutTop = null;
    target.rvDizhi = null;
    target.tlFresh = null;

    // Removes the forwarding listeners so the views no longer call into the released activity.
    view2131230917.setOnClickListener(null);
    view2131230917 = null;
    view2131231415.setOnClickListener(null);
    view2131231415 = null;
  }
}
