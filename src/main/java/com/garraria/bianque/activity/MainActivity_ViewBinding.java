/*
 * Connects MainActivity's view fields to the views in its window with ButterKnife. It sends clicks
 * on the three RelativeLayouts layoutShoye, layoutFaxian and layoutWode to the activity's single
 * onViewClicked(View) handler. The constructor must run after the activity's content view is
 * inflated, and unbind() may run only once. Between the two, the activity's fields point at live
 * views, and each clickable layout holds a listener that references the activity.
 */
package com.garraria.bianque.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garraria.bianque.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Kept apart from target.layoutShoye because unbind() nulls the activity's fields before it
   * removes the listeners, and still needs this view to do so.
   */
  private View viewLayoutShoye;

  private View viewLayoutFaxian;

  private View viewLayoutWode;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The window's decor view is the search root, so setContentView must already have run, or the
    // first required lookup throws IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.imShouye = Utils.findRequiredViewAsType(source, R.id.im_shouye, "field 'imShouye'", ImageView.class);
    // Fetched as a plain View so the listener can be attached and the view kept in
    // viewLayoutShoye; castView then checks that it is a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.layout_shoye, "field 'layoutShoye' and method 'onViewClicked'");
    target.layoutShoye = Utils.castView(view, R.id.layout_shoye, "field 'layoutShoye'", RelativeLayout.class);
    viewLayoutShoye = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three layouts call the same handler with the clicked view, so onViewClicked must
        // tell them apart by p0, for example by its id.
        target.onViewClicked(p0);
      }
    });
    target.imFaxian = Utils.findRequiredViewAsType(source, R.id.im_faxian, "field 'imFaxian'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_faxian, "field 'layoutFaxian' and method 'onViewClicked'");
    target.layoutFaxian = Utils.castView(view, R.id.layout_faxian, "field 'layoutFaxian'", RelativeLayout.class);
    viewLayoutFaxian = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imWode = Utils.findRequiredViewAsType(source, R.id.im_wode, "field 'imWode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_wode, "field 'layoutWode' and method 'onViewClicked'");
    target.layoutWode = Utils.castView(view, R.id.layout_wode, "field 'layoutWode'", RelativeLayout.class);
    viewLayoutWode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second call finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imShouye = null;
    target.layoutShoye = null;
    target.imFaxian = null;
    target.layoutFaxian = null;
    target.imWode = null;
    target.layoutWode = null;
    target.layout = null;

    // Clearing the listener drops the anonymous class's captured reference to the activity.
    viewLayoutShoye.setOnClickListener(null);
    viewLayoutShoye = null;
    viewLayoutFaxian.setOnClickListener(null);
    viewLayoutFaxian = null;
    viewLayoutWode.setOnClickListener(null);
    viewLayoutWode = null;
  }
}
