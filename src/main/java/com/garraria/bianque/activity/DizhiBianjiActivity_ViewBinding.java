/*
 * Finds each view the address-edit screen uses under one root view and writes it into the matching
 * activity field. Clicks on five of those views go to the activity's onViewClicked. The
 * constructor must finish before the activity reads any field. After that, unbind() may run
 * exactly once: it nulls the activity fields and detaches the listeners.
 */
package com.garraria.bianque.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garraria.bianque.R;

/**
 * Connects the address-edit activity's fields to views in its layout. Clicks on the back, save,
 * region row, clear and default views all go to the single onViewClicked handler. unbind() reverses this
 * once.
 */
public class DizhiBianjiActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind(); a null here marks the binding as cleared, which is what the
   * double-unbind check tests.
   */
  private DizhiBianjiActivity target;

  /**
   * Each of these View fields keeps a view that got a click listener, so unbind() can detach it
   * later; views with no listener are not kept in this class.
   */
  private View imFanhuiView;

  private View tvBaocunView;

  private View layoutDiquView;

  private View ivClearView;

  private View layoutMorenView;

  @UiThread
  public DizhiBianjiActivity_ViewBinding(DizhiBianjiActivity target) {
    // Uses the window's decor view as the search root, so this works only once the activity's
    // content view is set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DizhiBianjiActivity_ViewBinding(final DizhiBianjiActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is absent, naming the field and
    // method from the quoted text; castView fails the same way if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.im_fanhui, "field 'imFanhui' and method 'onViewClicked'");
    target.imFanhui = Utils.castView(view, R.id.im_fanhui, "field 'imFanhui'", ImageView.class);
    imFanhuiView = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier one is still pending, so
    // a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners pass the clicked view to the same method, so the activity has to tell
        // them apart by view id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_baocun, "field 'tvBaocun' and method 'onViewClicked'");
    target.tvBaocun = Utils.castView(view, R.id.tv_baocun, "field 'tvBaocun'", TextView.class);
    tvBaocunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Fields with no click handler use findRequiredViewAsType, which does the lookup and the type
    // check in one call.
    target.tvDiqu = Utils.findRequiredViewAsType(source, R.id.tv_diqu, "field 'tvDiqu'", TextView.class);
    target.etShouhuoren = Utils.findRequiredViewAsType(source, R.id.et_shouhuoren, "field 'etShouhuoren'", EditText.class);
    target.etShouhuophone = Utils.findRequiredViewAsType(source, R.id.et_shouhuophone, "field 'etShouhuophone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.layout_diqu, "field 'layoutDiqu' and method 'onViewClicked'");
    target.layoutDiqu = Utils.castView(view, R.id.layout_diqu, "field 'layoutDiqu'", RelativeLayout.class);
    layoutDiquView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // v stays a plain View, so no cast is made and any view type under layout_view is accepted.
    target.v = Utils.findRequiredView(source, R.id.layout_view, "field 'v'");
    target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'layoutTop'", RelativeLayout.class);
    target.imDiqu = Utils.findRequiredViewAsType(source, R.id.im_diqu, "field 'imDiqu'", ImageView.class);
    target.etAddressDetails = Utils.findRequiredViewAsType(source, R.id.et_address_details, "field 'etAddressDetails'", EditText.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imMoren = Utils.findRequiredViewAsType(source, R.id.im_moren, "field 'imMoren'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_moren, "field 'layoutMoren' and method 'onViewClicked'");
    target.layoutMoren = Utils.castView(view, R.id.layout_moren, "field 'layoutMoren'", LinearLayout.class);
    layoutMorenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    ivClearView = view;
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
    DizhiBianjiActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared first; the rest of the method works through the local copy.
    this.target = null;

    target.imFanhui = null;
    target.tvBaocun = null;
    target.tvDiqu = null;
    target.etShouhuoren = null;
    target.etShouhuophone = null;
    target.layoutDiqu = null;
    target.v = null;
    target.layoutTop = null;
    target.imDiqu = null;
    target.etAddressDetails = null;
    target.tvTitle = null;
    target.imMoren = null;
    target.layoutMoren = null;
    target.ivClear = null;

    // Each anonymous listener holds the activity, so removing them stops a view that outlives the
    // activity from keeping it reachable.
    imFanhuiView.setOnClickListener(null);
    imFanhuiView = null;
    tvBaocunView.setOnClickListener(null);
    tvBaocunView = null;
    layoutDiquView.setOnClickListener(null);
    layoutDiquView = null;
    ivClearView.setOnClickListener(null);
    ivClearView = null;
    layoutMorenView.setOnClickListener(null);
    layoutMorenView = null;
  }
}
