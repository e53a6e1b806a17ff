/*
 * Binds BindphoneActivity: ten views are looked up by id under source. The three EditTexts are
 * found by type alone; the seven others also get a debounced click listener that passes the
 * clicked view to target.onViewClicked. All click sources share that one handler, so it must
 * branch on the view id. unbind sets the ten fields to null first, then removes the seven
 * listeners through the saved views; a second unbind throws.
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

public class BindphoneActivity_ViewBinding implements Unbinder {
  private BindphoneActivity target;

  /**
   * One saved View per click source. They exist so unbind can clear the listeners, because the
   * activity fields are already null by then.
   */
  private View viewImFanhui;

  private View viewImPhoneq;

  private View viewImImyanzhengq;

  private View viewImYanzhengma;

  private View viewImNumyanzhengq;

  private View viewTvNext;

  private View viewTvYanzhengma;

  /**
   * The activity form: the window's decor view is the root searched for every id.
   */
  @UiThread
  public BindphoneActivity_ViewBinding(BindphoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindphoneActivity_ViewBinding(final BindphoneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming this field and method if im_fanhui
    // is missing. castView then fails the same way if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.im_fanhui, "field 'imFanhui' and method 'onViewClicked'");
    target.imFanhui = Utils.castView(view, R.id.im_fanhui, "field 'imFanhui'", ImageView.class);
    viewImFanhui = view;
    // The handler forwards p0, the clicked view, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.im_phoneq, "field 'imPhoneq' and method 'onViewClicked'");
    target.imPhoneq = Utils.castView(view, R.id.im_phoneq, "field 'imPhoneq'", ImageView.class);
    viewImPhoneq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The EditTexts get no listener and are only stored.
    target.etImyanzheng = Utils.findRequiredViewAsType(source, R.id.et_imyanzheng, "field 'etImyanzheng'", EditText.class);
    view = Utils.findRequiredView(source, R.id.im_imyanzhengq, "field 'imImyanzhengq' and method 'onViewClicked'");
    target.imImyanzhengq = Utils.castView(view, R.id.im_imyanzhengq, "field 'imImyanzhengq'", ImageView.class);
    viewImImyanzhengq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // im_yanzhengma is wired like the other clickable images. Each lookup is independent of the
    // others.
    view = Utils.findRequiredView(source, R.id.im_yanzhengma, "field 'imYanzhengma' and method 'onViewClicked'");
    target.imYanzhengma = Utils.castView(view, R.id.im_yanzhengma, "field 'imYanzhengma'", ImageView.class);
    viewImYanzhengma = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etNumyanzheng = Utils.findRequiredViewAsType(source, R.id.et_numyanzheng, "field 'etNumyanzheng'", EditText.class);
    view = Utils.findRequiredView(source, R.id.im_numyanzhengq, "field 'imNumyanzhengq' and method 'onViewClicked'");
    target.imNumyanzhengq = Utils.castView(view, R.id.im_numyanzhengq, "field 'imNumyanzhengq'", ImageView.class);
    viewImNumyanzhengq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    viewTvNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yanzhengma, "field 'tvYanzhengma' and method 'onViewClicked'");
    target.tvYanzhengma = Utils.castView(view, R.id.tv_yanzhengma, "field 'tvYanzhengma'", TextView.class);
    viewTvYanzhengma = view;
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
    // The local copy lets the fields be cleared after target itself is set to null. A null target
    // here means unbind already ran, and the call throws.
    BindphoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imFanhui = null;
    target.etPhone = null;
    target.imPhoneq = null;
    target.etImyanzheng = null;
    target.imImyanzhengq = null;
    target.imYanzhengma = null;
    target.etNumyanzheng = null;
    target.imNumyanzhengq = null;
    target.tvNext = null;
    target.tvYanzhengma = null;

    // Detaching the listeners drops their hold on the activity, which each anonymous listener
    // keeps through the captured final target.
    viewImFanhui.setOnClickListener(null);
    viewImFanhui = null;
    viewImPhoneq.setOnClickListener(null);
    viewImPhoneq = null;
    viewImImyanzhengq.setOnClickListener(null);
    viewImImyanzhengq = null;
    viewImYanzhengma.setOnClickListener(null);
    viewImYanzhengma = null;
    viewImNumyanzhengq.setOnClickListener(null);
    viewImNumyanzhengq = null;
    viewTvNext.setOnClickListener(null);
    viewTvNext = null;
    viewTvYanzhengma.setOnClickListener(null);
    viewTvYanzhengma = null;
  }
}
