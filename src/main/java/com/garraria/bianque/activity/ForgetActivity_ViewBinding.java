/*
 * Binds ForgetActivity's ten views. The three EditTexts (et_phone, et_numyanzheng, et_psw) are
 * only stored, while the seven clickable views (im_fanhui, im_phoneq, im_numyanzhengq,
 * tv_yanzhengma, im_pswq, im_xianshi, tv_next) all report clicks to onViewClicked with the clicked
 * View. Each field is assigned directly, so the activity's fields must not be private. unbind
 * reverses the binding and may be called only once.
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

public class ForgetActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled at the start of unbind; the null check there depends on this
   * field.
   */
  private ForgetActivity target;

  private View viewImFanhui;

  private View viewImPhoneq;

  private View viewImNumyanzhengq;

  private View viewTvYanzhengma;

  private View viewImPswq;

  private View viewImXianshi;

  private View viewTvNext;

  @UiThread
  public ForgetActivity_ViewBinding(ForgetActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // inflated and set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetActivity_ViewBinding(final ForgetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView returns a plain View and puts the description into its error text; castView
    // then checks that the view is an ImageView and throws IllegalStateException naming the field
    // if it is not.
    view = Utils.findRequiredView(source, R.id.im_fanhui, "field 'imFanhui' and method 'onViewClicked'");
    target.imFanhui = Utils.castView(view, R.id.im_fanhui, "field 'imFanhui'", ImageView.class);
    viewImFanhui = view;
    // The listener captures target, so until unbind detaches it, this view keeps the activity
    // reachable.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_phoneq, "field 'imPhoneq' and method 'onViewClicked'");
    target.imPhoneq = Utils.castView(view, R.id.im_phoneq, "field 'imPhoneq'", ImageView.class);
    viewImPhoneq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The EditTexts get no listener, so unbind only nulls their fields and has nothing to detach
    // for them.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.im_numyanzhengq, "field 'imNumyanzhengq' and method 'onViewClicked'");
    target.imNumyanzhengq = Utils.castView(view, R.id.im_numyanzhengq, "field 'imNumyanzhengq'", ImageView.class);
    viewImNumyanzhengq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etNumyanzheng = Utils.findRequiredViewAsType(source, R.id.et_numyanzheng, "field 'etNumyanzheng'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_yanzhengma, "field 'tvYanzhengma' and method 'onViewClicked'");
    target.tvYanzhengma = Utils.castView(view, R.id.tv_yanzhengma, "field 'tvYanzhengma'", TextView.class);
    viewTvYanzhengma = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_pswq, "field 'imPswq' and method 'onViewClicked'");
    target.imPswq = Utils.castView(view, R.id.im_pswq, "field 'imPswq'", ImageView.class);
    viewImPswq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPsw = Utils.findRequiredViewAsType(source, R.id.et_psw, "field 'etPsw'", EditText.class);
    view = Utils.findRequiredView(source, R.id.im_xianshi, "field 'imXianshi' and method 'onViewClicked'");
    target.imXianshi = Utils.castView(view, R.id.im_xianshi, "field 'imXianshi'", ImageView.class);
    viewImXianshi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    viewTvNext = view;
    // tv_next is bound last, so a lookup failure anywhere above leaves it without a field value or
    // a listener.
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
    ForgetActivity target = this.target;
    // A second unbind sees the null target and throws instead of clearing the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imFanhui = null;
    target.imPhoneq = null;
    target.etPhone = null;
    target.imNumyanzhengq = null;
    target.etNumyanzheng = null;
    target.tvYanzhengma = null;
    target.imPswq = null;
    target.etPsw = null;
    target.imXianshi = null;
    target.tvNext = null;

    // Listeners are removed after the fields are nulled, and each view* reference is then dropped
    // so the binding no longer holds the views either.
    viewImFanhui.setOnClickListener(null);
    viewImFanhui = null;
    viewImPhoneq.setOnClickListener(null);
    viewImPhoneq = null;
    viewImNumyanzhengq.setOnClickListener(null);
    viewImNumyanzhengq = null;
    viewTvYanzhengma.setOnClickListener(null);
    viewTvYanzhengma = null;
    viewImPswq.setOnClickListener(null);
    viewImPswq = null;
    viewImXianshi.setOnClickListener(null);
    viewImXianshi = null;
    viewTvNext.setOnClickListener(null);
    viewTvNext = null;
  }
}
