/*
 * Binds the doctor profile activity's ten view fields to views under a root and sends clicks on
 * the back and expand views to its onViewClicked; unbind() undoes both, and may run only once.
 */
package com.garraria.bianque.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garraria.bianque.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class DoctorActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); a second call sees the null and throws IllegalStateException.
   */
  private DoctorActivity target;

  /**
   * Only the two clickable views are kept, so unbind() can remove their listeners; the other eight
   * views are only written into the activity.
   */
  private View imFanhuiView;

  private View imZhankaiView;

  @UiThread
  public DoctorActivity_ViewBinding(DoctorActivity target) {
    // The decor view is the search root, so this constructor works only after the activity's
    // content view is in place; any missing id makes the lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoctorActivity_ViewBinding(final DoctorActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.im_fanhui, "field 'imFanhui' and method 'onViewClicked'");
    target.imFanhui = Utils.castView(view, R.id.im_fanhui, "field 'imFanhui'", ImageView.class);
    imFanhuiView = view;
    // The debouncing listener drops clicks that arrive while an earlier one is still pending, so a
    // fast double tap on back calls finish() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTab = Utils.findRequiredViewAsType(source, R.id.tv_tab, "field 'tvTab'", TextView.class);
    target.tvYiyuan = Utils.findRequiredViewAsType(source, R.id.tv_yiyuan, "field 'tvYiyuan'", TextView.class);
    target.tvJieshao = Utils.findRequiredViewAsType(source, R.id.tv_jieshao, "field 'tvJieshao'", TextView.class);
    view = Utils.findRequiredView(source, R.id.im_zhankai, "field 'imZhankai' and method 'onViewClicked'");
    target.imZhankai = Utils.castView(view, R.id.im_zhankai, "field 'imZhankai'", ImageView.class);
    imZhankaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // im_icon must be a CircleImageView; a layout with any other view type under that id fails
    // here.
    target.imIcon = Utils.findRequiredViewAsType(source, R.id.im_icon, "field 'imIcon'", CircleImageView.class);
    target.tvShuliang = Utils.findRequiredViewAsType(source, R.id.tv_shuliang, "field 'tvShuliang'", TextView.class);
    target.tvHaoping = Utils.findRequiredViewAsType(source, R.id.tv_haoping, "field 'tvHaoping'", TextView.class);
    target.fensi = Utils.findRequiredViewAsType(source, R.id.fensi, "field 'fensi'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoctorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imFanhui = null;
    target.tvName = null;
    target.tvTab = null;
    target.tvYiyuan = null;
    target.tvJieshao = null;
    target.imZhankai = null;
    target.imIcon = null;
    target.tvShuliang = null;
    target.tvHaoping = null;
    target.fensi = null;

    // Detaching the listeners removes the link from these views back to the activity that each
    // anonymous listener holds.
    imFanhuiView.setOnClickListener(null);
    imFanhuiView = null;
    imZhankaiView.setOnClickListener(null);
    imZhankaiView = null;
  }
}
