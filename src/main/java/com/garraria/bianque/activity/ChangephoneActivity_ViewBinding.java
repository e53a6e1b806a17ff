/*
 * Attaches ChangephoneActivity's seven fields to the views found under source: two EditTexts plus
 * five clickable views. Each clickable view gets a debounced listener that calls
 * target.onViewClicked with the clicked view. unbind may run only once; it clears the fields and
 * then each saved view's listener.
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

public class ChangephoneActivity_ViewBinding implements Unbinder {
  private ChangephoneActivity target;

  /**
   * Saved click sources, kept only until unbind detaches their listeners.
   */
  private View viewImFanhui;

  private View viewImPhoneq;

  private View viewImNumyanzhengq;

  private View viewTvYanzhengma;

  private View viewTvNext;

  /**
   * Binds against the whole window by using its decor view as source.
   */
  @UiThread
  public ChangephoneActivity_ViewBinding(ChangephoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangephoneActivity_ViewBinding(final ChangephoneActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing, or the view is not an ImageView, binding stops with an
    // IllegalStateException that quotes this description.
    view = Utils.findRequiredView(source, R.id.im_fanhui, "field 'imFanhui' and method 'onViewClicked'");
    target.imFanhui = Utils.castView(view, R.id.im_fanhui, "field 'imFanhui'", ImageView.class);
    viewImFanhui = view;
    // Every listener here forwards to the same onViewClicked(View), which receives the clicked
    // view to branch on.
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
    // etPhone is bound after imPhoneq here. Each lookup stands alone, so the order only decides
    // which missing view is reported first.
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
    // tv_yanzhengma is a TextView that also takes clicks, so it is both stored and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_yanzhengma, "field 'tvYanzhengma' and method 'onViewClicked'");
    target.tvYanzhengma = Utils.castView(view, R.id.tv_yanzhengma, "field 'tvYanzhengma'", TextView.class);
    viewTvYanzhengma = view;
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
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangephoneActivity target = this.target;
    // The first call sets target to null, and any later call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imFanhui = null;
    target.imPhoneq = null;
    target.etPhone = null;
    target.imNumyanzhengq = null;
    target.etNumyanzheng = null;
    target.tvYanzhengma = null;
    target.tvNext = null;

    // Listeners are cleared after the fields, through the views saved at bind time. This also
    // drops each listener's captured reference to the activity.
    viewImFanhui.setOnClickListener(null);
    viewImFanhui = null;
    viewImPhoneq.setOnClickListener(null);
    viewImPhoneq = null;
    viewImNumyanzhengq.setOnClickListener(null);
    viewImNumyanzhengq = null;
    viewTvYanzhengma.setOnClickListener(null);
    viewTvYanzhengma = null;
    viewTvNext.setOnClickListener(null);
    viewTvNext = null;
  }
}
