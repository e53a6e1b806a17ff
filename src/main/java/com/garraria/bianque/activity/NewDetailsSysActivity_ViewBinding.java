/*
 * Binds NewDetailsSysActivity's back image, three TextViews and a WebView from the activity
 * window. Only imFanhui is clickable, and it calls the no-argument onViewClicked(). unbind() nulls
 * the five fields and removes that single listener.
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

public class NewDetailsSysActivity_ViewBinding implements Unbinder {
  private NewDetailsSysActivity target;

  private View viewImFanhui;

  @UiThread
  public NewDetailsSysActivity_ViewBinding(NewDetailsSysActivity target) {
    // The content view must already be set, because the lookups below search the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewDetailsSysActivity_ViewBinding(final NewDetailsSysActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.im_fanhui, "field 'imFanhui' and method 'onViewClicked'");
    target.imFanhui = Utils.castView(view, R.id.im_fanhui, "field 'imFanhui'", ImageView.class);
    viewImFanhui = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // No view is passed, so the handler cannot and need not tell sources apart.
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // This class only stores webView; it never loads or destroys it, and unbind() just drops the
    // field.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewDetailsSysActivity target = this.target;
    // Guards against double unbinding by throwing once the target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imFanhui = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvContent = null;
    target.webView = null;

    viewImFanhui.setOnClickListener(null);
    viewImFanhui = null;
  }
}
