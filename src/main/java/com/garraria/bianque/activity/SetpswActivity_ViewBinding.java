/*
 * Binds SetpswActivity's eight view fields and routes six of them to onViewClicked(View):
 * imFanhui, imPswq1, imPswx1, imPswq2, imPswx2 and tvSubmit. The EditTexts etPsw1 and etPsw2 are
 * found but get no listener. Each clickable view is saved in a private field at construction and
 * cleared in unbind(), which may run only once.
 */
package com.garraria.bianque.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garraria.bianque.R;

public class SetpswActivity_ViewBinding implements Unbinder {
  private SetpswActivity target;

  /**
   * This and the five fields below are parallel references to the clickable views, needed because
   * unbind() nulls the activity's own fields first.
   */
  private View viewImFanhui;

  private View viewImPswq1;

  private View viewImPswx1;

  private View viewImPswq2;

  private View viewImPswx2;

  private View viewTvSubmit;

  @UiThread
  public SetpswActivity_ViewBinding(SetpswActivity target) {
    // Resolves views from the decor view, so setContentView must come first, or the lookup throws
    // IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetpswActivity_ViewBinding(final SetpswActivity target, View source) {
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
    // In lookup order, imPswq1 and imPswx1 surround etPsw1, and imPswq2 and imPswx2 surround
    // etPsw2; all four images are separate click sources that onViewClicked tells apart by p0.
    view = Utils.findRequiredView(source, R.id.im_pswq1, "field 'imPswq1' and method 'onViewClicked'");
    target.imPswq1 = Utils.castView(view, R.id.im_pswq1, "field 'imPswq1'", ImageView.class);
    viewImPswq1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // etPsw1 only gets a field; text handling is left to the activity.
    target.etPsw1 = Utils.findRequiredViewAsType(source, R.id.et_psw1, "field 'etPsw1'", EditText.class);
    view = Utils.findRequiredView(source, R.id.im_pswx1, "field 'imPswx1' and method 'onViewClicked'");
    target.imPswx1 = Utils.castView(view, R.id.im_pswx1, "field 'imPswx1'", ImageView.class);
    viewImPswx1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_pswq2, "field 'imPswq2' and method 'onViewClicked'");
    target.imPswq2 = Utils.castView(view, R.id.im_pswq2, "field 'imPswq2'", ImageView.class);
    viewImPswq2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPsw2 = Utils.findRequiredViewAsType(source, R.id.et_psw2, "field 'etPsw2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.im_pswx2, "field 'imPswx2' and method 'onViewClicked'");
    target.imPswx2 = Utils.castView(view, R.id.im_pswx2, "field 'imPswx2'", ImageView.class);
    viewImPswx2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    viewTvSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // tvSubmit shares the handler with the five images, so submit handling lives in the same
        // branch logic as the image clicks.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetpswActivity target = this.target;
    // Second and later calls throw instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imFanhui = null;
    target.imPswq1 = null;
    target.etPsw1 = null;
    target.imPswx1 = null;
    target.imPswq2 = null;
    target.etPsw2 = null;
    target.imPswx2 = null;
    target.tvSubmit = null;

    // Works from the saved views; each one is non-null here, because the constructor either set
    // all six or threw.
    viewImFanhui.setOnClickListener(null);
    viewImFanhui = null;
    viewImPswq1.setOnClickListener(null);
    viewImPswq1 = null;
    viewImPswx1.setOnClickListener(null);
    viewImPswx1 = null;
    viewImPswq2.setOnClickListener(null);
    viewImPswq2 = null;
    viewImPswx2.setOnClickListener(null);
    viewImPswx2 = null;
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
  }
}
