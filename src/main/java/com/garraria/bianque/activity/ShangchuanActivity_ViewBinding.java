/*
 * Looks up the twenty views ShangchuanActivity needs, stores each in the activity's fields, and
 * gives twelve of them debounced click listeners that all call the activity's single
 * onViewClicked(View). The constructor throws at the first id that is missing or has the wrong
 * widget type. The twelve clickable views are also kept in this object so that unbind can detach
 * their listeners after it has cleared the activity's fields. unbind may run only once; after it,
 * every bound field in the activity is null.
 */
package com.garraria.bianque.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garraria.bianque.R;

/**
 * Binds ShangchuanActivity's views and routes their clicks to onViewClicked; unbind reverses both.
 */
public class ShangchuanActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; a null value marks this binding as already
   * released.
   */
  private ShangchuanActivity target;

  /**
   * Each view* field holds the clickable view whose listener this binding installed, apart from
   * the activity's own field, so unbind can remove the listener even though it nulls the activity
   * field first.
   */
  private View viewImFanhui;

  private View viewIvDelete;

  private View viewIvDelete2;

  private View viewIvFace;

  private View viewIvXingjiDelete;

  private View viewJcVideo;

  private View viewLayoutLian;

  private View viewLayoutShipin;

  private View viewTvToung;

  private View viewLayoutShou;

  private View viewTvNext;

  private View viewLayoutShiyi;

  /**
   * Uses the window's decor view as the search root, so call it only after setContentView; before
   * then the ids are not in the hierarchy and the first required lookup throws.
   */
  @UiThread
  public ShangchuanActivity_ViewBinding(ShangchuanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source may be any view whose subtree holds all these ids. Lookups run in the order below,
   * so a missing id aborts the constructor with the earlier activity fields already assigned and
   * their listeners already attached.
   */
  @UiThread
  public ShangchuanActivity_ViewBinding(final ShangchuanActivity target, View source) {
    this.target = target;

    // Temporary reused for each clickable view: found as a plain View, cast for the activity
    // field, then kept for unbind.
    View view;
    // findRequiredView throws IllegalStateException naming this description when the id is absent,
    // and castView on the next line throws the same way when the view is not of the requested
    // class.
    view = Utils.findRequiredView(source, R.id.layout_shipin, "field 'layoutShipin' and method 'onViewClicked'");
    target.layoutShipin = Utils.castView(view, R.id.layout_shipin, "field 'layoutShipin'", RelativeLayout.class);
    viewLayoutShipin = view;
    // The debouncing listener drops a click that follows another debounced click before the main
    // thread re-enables it, so one quick double tap gives a single onViewClicked call. The clicked
    // view is passed on, and that is how the activity tells these twelve sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jc_video, "field 'jcVideo' and method 'onViewClicked'");
    target.jcVideo = Utils.castView(view, R.id.jc_video, "field 'jcVideo'", ImageView.class);
    viewJcVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that only display, like this one, are bound with findRequiredViewAsType, which does
    // the lookup and the cast together and adds no listener, so no handle is kept for them.
    target.ivXingjiModel = Utils.findRequiredViewAsType(source, R.id.iv_xingji_model, "field 'ivXingjiModel'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_xingji_delete, "field 'ivXingjiDelete' and method 'onViewClicked'");
    target.ivXingjiDelete = Utils.castView(view, R.id.iv_xingji_delete, "field 'ivXingjiDelete'", ImageView.class);
    viewIvXingjiDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivFaceModel = Utils.findRequiredViewAsType(source, R.id.iv_face_model, "field 'ivFaceModel'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_face, "field 'ivFace' and method 'onViewClicked'");
    target.ivFace = Utils.castView(view, R.id.iv_face, "field 'ivFace'", ImageView.class);
    viewIvFace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    viewIvDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvToungModel = Utils.findRequiredViewAsType(source, R.id.tv_toung_model, "field 'tvToungModel'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_toung, "field 'tvToung' and method 'onViewClicked'");
    target.tvToung = Utils.castView(view, R.id.tv_toung, "field 'tvToung'", ImageView.class);
    viewTvToung = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete2, "field 'ivDelete2' and method 'onViewClicked'");
    target.ivDelete2 = Utils.castView(view, R.id.iv_delete2, "field 'ivDelete2'", ImageView.class);
    viewIvDelete2 = view;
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
    view = Utils.findRequiredView(source, R.id.layout_lian, "field 'layoutLian' and method 'onViewClicked'");
    target.layoutLian = Utils.castView(view, R.id.layout_lian, "field 'layoutLian'", RelativeLayout.class);
    viewLayoutLian = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_shou, "field 'layoutShou' and method 'onViewClicked'");
    target.layoutShou = Utils.castView(view, R.id.layout_shou, "field 'layoutShou'", RelativeLayout.class);
    viewLayoutShou = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imCuowuMian = Utils.findRequiredViewAsType(source, R.id.im_cuowu_mian, "field 'imCuowuMian'", ImageView.class);
    target.imZhengqueMian = Utils.findRequiredViewAsType(source, R.id.im_zhengque_mian, "field 'imZhengqueMian'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.im_fanhui, "field 'imFanhui' and method 'onViewClicked'");
    target.imFanhui = Utils.castView(view, R.id.im_fanhui, "field 'imFanhui'", ImageView.class);
    viewImFanhui = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imCuowuShe = Utils.findRequiredViewAsType(source, R.id.im_cuowu_she, "field 'imCuowuShe'", ImageView.class);
    target.imZhengqueShe = Utils.findRequiredViewAsType(source, R.id.im_zhengque_she, "field 'imZhengqueShe'", ImageView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.layout_shiyi, "field 'layoutShiyi' and method 'onViewClicked'");
    // Cast to ImageView, as are tvToung and the model views, so the layout must declare an
    // ImageView or a subclass for each of these ids.
    target.layoutShiyi = Utils.castView(view, R.id.layout_shiyi, "field 'layoutShiyi'", ImageView.class);
    viewLayoutShiyi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * As the annotation marks, a subclass override must call through so that the activity's
   * references are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    ShangchuanActivity target = this.target;
    // A second call finds target null and throws, so each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the binding no longer holds the activity once this returns.
    this.target = null;

    // Nulling all twenty fields drops the activity's references to the view tree; activity code
    // that reads them after unbind gets null.
    target.layoutShipin = null;
    target.jcVideo = null;
    target.ivXingjiModel = null;
    target.ivXingjiDelete = null;
    target.ivFaceModel = null;
    target.ivFace = null;
    target.ivDelete = null;
    target.tvToungModel = null;
    target.tvToung = null;
    target.ivDelete2 = null;
    target.tvNext = null;
    target.layoutLian = null;
    target.layoutShou = null;
    target.imCuowuMian = null;
    target.imZhengqueMian = null;
    target.imFanhui = null;
    target.imCuowuShe = null;
    target.imZhengqueShe = null;
    target.rvList = null;
    target.layoutShiyi = null;

    // Setting each listener to null cuts the path from the view to the activity captured by the
    // anonymous listener; after that the saved view reference itself is dropped.
    viewImFanhui.setOnClickListener(null);
    viewImFanhui = null;
    viewIvDelete.setOnClickListener(null);
    viewIvDelete = null;
    viewIvDelete2.setOnClickListener(null);
    viewIvDelete2 = null;
    viewIvFace.setOnClickListener(null);
    viewIvFace = null;
    viewIvXingjiDelete.setOnClickListener(null);
    viewIvXingjiDelete = null;
    viewJcVideo.setOnClickListener(null);
    viewJcVideo = null;
    viewLayoutLian.setOnClickListener(null);
    viewLayoutLian = null;
    viewLayoutShipin.setOnClickListener(null);
    viewLayoutShipin = null;
    viewTvToung.setOnClickListener(null);
    viewTvToung = null;
    viewLayoutShou.setOnClickListener(null);
    viewLayoutShou = null;
    viewTvNext.setOnClickListener(null);
    viewTvNext = null;
    viewLayoutShiyi.setOnClickListener(null);
    viewLayoutShiyi = null;
  }
}
