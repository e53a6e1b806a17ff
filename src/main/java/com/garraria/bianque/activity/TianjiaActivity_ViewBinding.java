/*
 * Binds TianjiaActivity's eight views from the given root, checking each against its field type.
 * Five of them get debounced listeners that pass the clicked view to the shared onViewClicked,
 * where the activity must branch on that view to tell the five sources apart. unbind nulls all
 * eight fields, then removes the five listeners, and throws if it is called a second time.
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

import com.garraria.bianque.R;

/**
 * Binds TianjiaActivity's views and routes their clicks to onViewClicked; unbind reverses both.
 */
public class TianjiaActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses a null value to reject a repeat call.
   */
  private TianjiaActivity target;

  private View viewImFanhui;

  private View viewTvBaocun;

  private View viewLayoutFuyaoren;

  private View viewLayoutZhouqi;

  private View viewTvTianjia;

  /**
   * Looks up views under the decor view, which contains them only once the content view is set.
   */
  @UiThread
  public TianjiaActivity_ViewBinding(TianjiaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException on a missing id or a wrong class, leaving
   * the earlier assignments in place.
   */
  @UiThread
  public TianjiaActivity_ViewBinding(final TianjiaActivity target, View source) {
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
    view = Utils.findRequiredView(source, R.id.tv_baocun, "field 'tvBaocun' and method 'onViewClicked'");
    target.tvBaocun = Utils.castView(view, R.id.tv_baocun, "field 'tvBaocun'", TextView.class);
    viewTvBaocun = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvFuyaoren and tvZhouqi get no listener; clicks are taken by the layout_fuyaoren and
    // layout_zhouqi views bound below.
    target.tvFuyaoren = Utils.findRequiredViewAsType(source, R.id.tv_fuyaoren, "field 'tvFuyaoren'", TextView.class);
    target.tvZhouqi = Utils.findRequiredViewAsType(source, R.id.tv_zhouqi, "field 'tvZhouqi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_tianjia, "field 'tvTianjia' and method 'onViewClicked'");
    target.tvTianjia = Utils.castView(view, R.id.tv_tianjia, "field 'tvTianjia'", TextView.class);
    viewTvTianjia = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The RecyclerView is only stored; this class sets no adapter or layout manager, so those are
    // left to the activity.
    target.rvCishu = Utils.findRequiredViewAsType(source, R.id.rv_cishu, "field 'rvCishu'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.layout_fuyaoren, "field 'layoutFuyaoren' and method 'onViewClicked'");
    target.layoutFuyaoren = Utils.castView(view, R.id.layout_fuyaoren, "field 'layoutFuyaoren'", RelativeLayout.class);
    viewLayoutFuyaoren = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_zhouqi, "field 'layoutZhouqi' and method 'onViewClicked'");
    target.layoutZhouqi = Utils.castView(view, R.id.layout_zhouqi, "field 'layoutZhouqi'", RelativeLayout.class);
    viewLayoutZhouqi = view;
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
    // Taking a local copy lets target be nulled at once while the rest of the method still clears
    // the activity's fields.
    TianjiaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imFanhui = null;
    target.tvBaocun = null;
    target.tvFuyaoren = null;
    target.tvZhouqi = null;
    target.tvTianjia = null;
    target.rvCishu = null;
    target.layoutFuyaoren = null;
    target.layoutZhouqi = null;

    // Detaching the listeners drops the references each anonymous listener holds to the activity.
    viewImFanhui.setOnClickListener(null);
    viewImFanhui = null;
    viewTvBaocun.setOnClickListener(null);
    viewTvBaocun = null;
    viewLayoutFuyaoren.setOnClickListener(null);
    viewLayoutFuyaoren = null;
    viewLayoutZhouqi.setOnClickListener(null);
    viewLayoutZhouqi = null;
    viewTvTianjia.setOnClickListener(null);
    viewTvTianjia = null;
  }
}
