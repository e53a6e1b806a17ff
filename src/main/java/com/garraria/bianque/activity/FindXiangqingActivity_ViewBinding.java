/*
 * Binds FindXiangqingActivity's im_fanhui, im_shoucang and im_fenxiang ImageViews, its tv_title
 * TextView and the WebView with id web into the activity's fields, and routes clicks on the three
 * images to onViewClicked. The WebView is stored under the field name webView, which differs from
 * its id. unbind nulls all five fields and drops the three listeners, and it may run only once.
 */
package com.garraria.bianque.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garraria.bianque.R;

public class FindXiangqingActivity_ViewBinding implements Unbinder {
  private FindXiangqingActivity target;

  private View viewImFanhui;

  private View viewImShoucang;

  private View viewImFenxiang;

  @UiThread
  public FindXiangqingActivity_ViewBinding(FindXiangqingActivity target) {
    // Searches the window's decor view, so the activity's content view must be set before this
    // binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindXiangqingActivity_ViewBinding(final FindXiangqingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.im_fanhui, "field 'imFanhui' and method 'onViewClicked'");
    target.imFanhui = Utils.castView(view, R.id.im_fanhui, "field 'imFanhui'", ImageView.class);
    viewImFanhui = view;
    // Holds the final target, so the activity stays reachable from this view until unbind clears
    // the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_title takes no click; it is only looked up, cast and assigned.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.im_shoucang, "field 'imShoucang' and method 'onViewClicked'");
    target.imShoucang = Utils.castView(view, R.id.im_shoucang, "field 'imShoucang'", ImageView.class);
    viewImShoucang = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_fenxiang, "field 'imFenxiang' and method 'onViewClicked'");
    target.imFenxiang = Utils.castView(view, R.id.im_fenxiang, "field 'imFenxiang'", ImageView.class);
    viewImFenxiang = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // If the id web is missing or is not a WebView, this last lookup throws after all three
    // listeners have already been attached.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindXiangqingActivity target = this.target;
    // target doubles as the bound flag: once unbind has nulled it, a second call throws instead of
    // clearing views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imFanhui = null;
    target.tvTitle = null;
    target.imShoucang = null;
    target.imFenxiang = null;
    target.webView = null;

    // Each image's listener is removed, and then the binding's own reference to that view is
    // dropped.
    viewImFanhui.setOnClickListener(null);
    viewImFanhui = null;
    viewImShoucang.setOnClickListener(null);
    viewImShoucang = null;
    viewImFenxiang.setOnClickListener(null);
    viewImFenxiang = null;
  }
}
