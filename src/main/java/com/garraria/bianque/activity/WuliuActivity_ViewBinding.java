/*
 * Attaches a WuliuActivity's views to its fields and routes clicks on the back icon and the copy
 * row to its onViewClicked. It keeps those two clickable views in view2131296549 and
 * view2131296767 so unbind can detach them. After unbind, the target's fields are null, and a
 * repeated unbind throws IllegalStateException.
 */
package com.garraria.bianque.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garraria.bianque.R;

public class WuliuActivity_ViewBinding implements Unbinder {
  private WuliuActivity target;

  private View view2131296549;

  private View view2131296767;

  @UiThread
  public WuliuActivity_ViewBinding(WuliuActivity target) {
    // Uses the decor view as the lookup root, so the activity's content view must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WuliuActivity_ViewBinding(final WuliuActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.im_fanhui, "field 'imFanhui' and method 'onViewClicked'");
    target.imFanhui = Utils.castView(view, R.id.im_fanhui, "field 'imFanhui'", ImageView.class);
    view2131296549 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A missing or wrongly typed layout_fuzhi view makes Butterknife throw, and the message names
    // the field and the method.
    view = Utils.findRequiredView(source, R.id.layout_fuzhi, "field 'layoutFuzhi' and method 'onViewClicked'");
    target.layoutFuzhi = Utils.castView(view, R.id.layout_fuzhi, "field 'layoutFuzhi'", LinearLayout.class);
    view2131296767 = view;
    // The debouncing listener lets only the first of rapid taps through to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDanhao = Utils.findRequiredViewAsType(source, R.id.tv_danhao, "field 'tvDanhao'", TextView.class);
    target.tvGongsi = Utils.findRequiredViewAsType(source, R.id.tv_gongsi, "field 'tvGongsi'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.rvWuliu = Utils.findRequiredViewAsType(source, R.id.rv_wuliu, "field 'rvWuliu'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WuliuActivity target = this.target;
    // Guards against a second unbind, which would find target already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imFanhui = null;
    target.layoutFuzhi = null;
    target.tvDanhao = null;
    target.tvGongsi = null;
    target.tvName = null;
    target.rvWuliu = null;

    // Each listener holds the activity through the captured target, so removing it stops the views
    // from keeping the activity reachable.
    view2131296549.setOnClickListener(null);
    view2131296549 = null;
    view2131296767.setOnClickListener(null);
    view2131296767 = null;
  }
}
