/*
 * Fills BindphoneokActivity's four view fields by id and clears them again on unbind. The
 * one-argument constructor searches the window's decor view, while the two-argument one searches
 * any given root. The field description passed with each lookup names the field when a view is
 * missing or has the wrong type.
 */
package com.garraria.bianque.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garraria.bianque.R;

public class BindphoneokActivity_ViewBinding implements Unbinder {
  private BindphoneokActivity target;

  @UiThread
  public BindphoneokActivity_ViewBinding(BindphoneokActivity target) {
    // Uses the decor view as the root, so every bound id must exist in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindphoneokActivity_ViewBinding(BindphoneokActivity target, View source) {
    this.target = target;

    target.imFanhui = Utils.findRequiredViewAsType(source, R.id.im_fanhui, "field 'imFanhui'", ImageView.class);
    target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'layoutTop'", RelativeLayout.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.tvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOk'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindphoneokActivity target = this.target;
    // Nulling target right after this check marks the bindings as cleared, so a second unbind call
    // throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imFanhui = null;
    target.layoutTop = null;
    target.phone = null;
    target.tvOk = null;
  }
}
