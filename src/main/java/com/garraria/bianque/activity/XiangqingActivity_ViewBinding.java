/*
 * Binds XiangqingActivity's TextView, WebView and two clickable views, and routes both clicks,
 * with the tapped view, to onViewClicked so the activity can branch on which one fired; unbind
 * clears the fields and listeners once.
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

/**
 * Keeps the activity and the two clickable views until unbind, which needs the views to remove
 * their listeners after the activity fields are null.
 */
public class XiangqingActivity_ViewBinding implements Unbinder {
  private XiangqingActivity target;

  private View viewImFanhui;

  private View viewTvZixun;

  @UiThread
  public XiangqingActivity_ViewBinding(XiangqingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XiangqingActivity_ViewBinding(final XiangqingActivity target, View source) {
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
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The WebView is only stored; this class applies no settings and loads no page.
    target.web = Utils.findRequiredViewAsType(source, R.id.web, "field 'web'", WebView.class);
    view = Utils.findRequiredView(source, R.id.tv_zixun, "field 'tvZixun' and method 'onViewClicked'");
    target.tvZixun = Utils.castView(view, R.id.tv_zixun, "field 'tvZixun'", TextView.class);
    viewTvZixun = view;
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
    XiangqingActivity target = this.target;
    // A repeat unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imFanhui = null;
    target.tvTitle = null;
    target.web = null;
    target.tvZixun = null;

    // Removing the listeners releases the activity captured by each one.
    viewImFanhui.setOnClickListener(null);
    viewImFanhui = null;
    viewTvZixun.setOnClickListener(null);
    viewTvZixun = null;
  }
}
