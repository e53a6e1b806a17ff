/*
 * Connects MyInterrogationActivity's annotated fields to views found under a root view, and routes
 * clicks on the back icon to onViewClicked through a debouncing listener. Binding throws if a
 * required view is missing or has the wrong type. unbind clears the fields and the listener and
 * may run only once.
 */
package com.garraria.bianque.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.garraria.bianque.R;

public class MyInterrogationActivity_ViewBinding implements Unbinder {
  private MyInterrogationActivity target;

  /**
   * Holds the back icon so unbind can remove its click listener.
   */
  private View view2131230917;

  @UiThread
  public MyInterrogationActivity_ViewBinding(MyInterrogationActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyInterrogationActivity_ViewBinding(final MyInterrogationActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.im_fanhui, "field 'imFanhui' and method 'onViewClicked'");
    target.imFanhui = Utils.castView(view, R.id.im_fanhui, "field 'imFanhui'", ImageView.class);
    view2131230917 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.vpBasePage = Utils.findRequiredViewAsType(source, R.id.vp_base_page, "field 'vpBasePage'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInterrogationActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imFanhui = null;
    target.tabLayout = null;
    target.vpBasePage = null;

    // Detaching the listener stops later clicks from reaching the released activity.
    view2131230917.setOnClickListener(null);
    view2131230917 = null;
  }
}
