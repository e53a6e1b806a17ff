/*
 * Binds MyFragment's view fields to views looked up under a given layout root, and sends taps on
 * eleven of those views to MyFragment.onViewClicked. The constructor does all the work in one
 * pass: each view is found by id, cast to the field's type and assigned, and each clickable one
 * also gets a listener and is kept in one of the private view fields. unbind reverses it: it nulls
 * the fragment's fields and detaches the saved listeners. It may run once per binding; a second
 * call throws.
 */
package com.garraria.bianque.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garraria.bianque.R;

/**
 * ButterKnife's Unbinder contract: whoever creates this object holds it and calls unbind when the
 * views are released.
 */
public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Doubles as the "still bound" flag: it is non-null from construction until unbind, and unbind
   * tests it before doing anything.
   */
  private MyFragment target;

  /**
   * Each of these view fields holds one clickable view, in the order they are bound below. They
   * exist only so unbind can detach the listener later, since the fragment's own fields are
   * already nulled by then.
   */
  private View view2131231091;

  private View view2131231072;

  private View view2131231382;

  private View view2131231088;

  private View view2131231032;

  private View view2131231043;

  private View view2131231099;

  private View view2131231036;

  private View view2131231076;

  private View view2131231071;

  private View view2131231093;

  /**
   * Must be called on the main thread. source is the root the ids are searched under. Every lookup
   * is required, so a layout lacking any of these ids fails here, with the quoted description
   * naming the field that could not be found.
   */
  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    // The same found view is used twice: cast into the fragment's field and kept raw in
    // view2131231091 for unbind.
    view = Utils.findRequiredView(source, R.id.layout_xiaoxi, "field 'layoutXiaoxi' and method 'onViewClicked'");
    target.layoutXiaoxi = Utils.castView(view, R.id.layout_xiaoxi, "field 'layoutXiaoxi'", RelativeLayout.class);
    view2131231091 = view;
    // The listener captures the final target and passes the tapped view on, so onViewClicked can
    // tell the eleven views apart by id. DebouncingOnClickListener filters rapid repeat taps
    // before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_shezhi, "field 'layoutShezhi' and method 'onViewClicked'");
    target.layoutShezhi = Utils.castView(view, R.id.layout_shezhi, "field 'layoutShezhi'", RelativeLayout.class);
    view2131231072 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler go through findRequiredViewAsType, which finds and casts in one
    // call and keeps no extra reference here.
    target.imIcon = Utils.findRequiredViewAsType(source, R.id.im_icon, "field 'imIcon'", SimpleDraweeView.class);
    target.tvDenglu = Utils.findRequiredViewAsType(source, R.id.tv_denglu, "field 'tvDenglu'", TextView.class);
    // tvMydata is clickable, while layoutMydata, bound right after it, is only assigned.
    view = Utils.findRequiredView(source, R.id.tv_mydata, "field 'tvMydata' and method 'onViewClicked'");
    target.tvMydata = Utils.castView(view, R.id.tv_mydata, "field 'tvMydata'", TextView.class);
    view2131231382 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutMydata = Utils.findRequiredViewAsType(source, R.id.layout_mydata, "field 'layoutMydata'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_wenzhen, "field 'layoutWenzhen' and method 'onViewClicked'");
    target.layoutWenzhen = Utils.castView(view, R.id.layout_wenzhen, "field 'layoutWenzhen'", RelativeLayout.class);
    view2131231088 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_chufang, "field 'layoutChufang' and method 'onViewClicked'");
    target.layoutChufang = Utils.castView(view, R.id.layout_chufang, "field 'layoutChufang'", RelativeLayout.class);
    view2131231032 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_huanzhe, "field 'layoutHuanzhe' and method 'onViewClicked'");
    target.layoutHuanzhe = Utils.castView(view, R.id.layout_huanzhe, "field 'layoutHuanzhe'", RelativeLayout.class);
    view2131231043 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_yongyao, "field 'layoutYongyao' and method 'onViewClicked'");
    target.layoutYongyao = Utils.castView(view, R.id.layout_yongyao, "field 'layoutYongyao'", RelativeLayout.class);
    view2131231099 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_dizhi, "field 'layoutDizhi' and method 'onViewClicked'");
    target.layoutDizhi = Utils.castView(view, R.id.layout_dizhi, "field 'layoutDizhi'", RelativeLayout.class);
    view2131231036 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_shoucang, "field 'layoutShoucang' and method 'onViewClicked'");
    target.layoutShoucang = Utils.castView(view, R.id.layout_shoucang, "field 'layoutShoucang'", RelativeLayout.class);
    view2131231076 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_share, "field 'layoutShare' and method 'onViewClicked'");
    target.layoutShare = Utils.castView(view, R.id.layout_share, "field 'layoutShare'", RelativeLayout.class);
    view2131231071 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imXiaoxi = Utils.findRequiredViewAsType(source, R.id.im_xiaoxi, "field 'imXiaoxi'", ImageView.class);
    target.ivXiaoxiDot = Utils.findRequiredViewAsType(source, R.id.iv_xiaoxi_dot, "field 'ivXiaoxiDot'", TextView.class);
    target.imShezhi = Utils.findRequiredViewAsType(source, R.id.im_shezhi, "field 'imShezhi'", ImageView.class);
    target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'layoutTop'", RelativeLayout.class);
    target.layoutBg = Utils.findRequiredViewAsType(source, R.id.layout_bg, "field 'layoutBg'", RelativeLayout.class);
    target.tvMyYiliao = Utils.findRequiredViewAsType(source, R.id.tv_my_yiliao, "field 'tvMyYiliao'", TextView.class);
    // viewYiliao is assigned straight from findRequiredView with no cast, so the field holds it as
    // a plain View.
    target.viewYiliao = Utils.findRequiredView(source, R.id.view_yiliao, "field 'viewYiliao'");
    target.imWenzhen = Utils.findRequiredViewAsType(source, R.id.im_wenzhen, "field 'imWenzhen'", ImageView.class);
    target.ivDocDot = Utils.findRequiredViewAsType(source, R.id.iv_doc_dot, "field 'ivDocDot'", TextView.class);
    target.imChufang = Utils.findRequiredViewAsType(source, R.id.im_chufang, "field 'imChufang'", ImageView.class);
    target.ivChufangDot = Utils.findRequiredViewAsType(source, R.id.iv_chufang_dot, "field 'ivChufangDot'", TextView.class);
    target.layoutYiliao = Utils.findRequiredViewAsType(source, R.id.layout_yiliao, "field 'layoutYiliao'", RelativeLayout.class);
    target.imHuanzhe = Utils.findRequiredViewAsType(source, R.id.im_huanzhe, "field 'imHuanzhe'", ImageView.class);
    target.imYongyao = Utils.findRequiredViewAsType(source, R.id.im_yongyao, "field 'imYongyao'", ImageView.class);
    target.imDizhi = Utils.findRequiredViewAsType(source, R.id.im_dizhi, "field 'imDizhi'", ImageView.class);
    target.imShoucang = Utils.findRequiredViewAsType(source, R.id.im_shoucang, "field 'imShoucang'", ImageView.class);
    target.imShare = Utils.findRequiredViewAsType(source, R.id.im_share, "field 'imShare'", ImageView.class);
    target.llLogin = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'llLogin'", LinearLayout.class);
    // Bound last, after the plain fields, but with the same find, cast, remember and listen steps
    // as the earlier clickable views.
    view = Utils.findRequiredView(source, R.id.layout_xieyi, "field 'layoutXieyi' and method 'onViewClicked'");
    target.layoutXieyi = Utils.castView(view, R.id.layout_xieyi, "field 'layoutXieyi'", RelativeLayout.class);
    view2131231093 = view;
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
    // Reads the target into a local before clearing the field, so the nulling below still reaches
    // the fragment.
    MyFragment target = this.target;
    // A second unbind lands here, because the first call left this.target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any field work, so the binding counts as released even if a later step
    // throws.
    this.target = null;

    // Nulling every field the constructor set drops the fragment's references to the view tree.
    // Code in the fragment that runs after this must expect nulls.
    target.layoutXiaoxi = null;
    target.layoutShezhi = null;
    target.imIcon = null;
    target.tvDenglu = null;
    target.tvMydata = null;
    target.layoutMydata = null;
    target.layoutWenzhen = null;
    target.layoutChufang = null;
    target.layoutHuanzhe = null;
    target.layoutYongyao = null;
    target.layoutDizhi = null;
    target.layoutShoucang = null;
    target.layoutShare = null;
    target.imXiaoxi = null;
    target.ivXiaoxiDot = null;
    target.imShezhi = null;
    target.layoutTop = null;
    target.layoutBg = null;
    target.tvMyYiliao = null;
    target.viewYiliao = null;
    target.imWenzhen = null;
    target.ivDocDot = null;
    target.imChufang = null;
    target.ivChufangDot = null;
    target.layoutYiliao = null;
    target.imHuanzhe = null;
    target.imYongyao = null;
    target.imDizhi = null;
    target.imShoucang = null;
    target.imShare = null;
    target.llLogin = null;
    target.layoutXieyi = null;

    // Each listener holds the fragment through its captured target. Clearing the listeners stops a
    // view that outlives the fragment from keeping it reachable or calling onViewClicked on it.
    view2131231091.setOnClickListener(null);
    view2131231091 = null;
    view2131231072.setOnClickListener(null);
    view2131231072 = null;
    view2131231382.setOnClickListener(null);
    view2131231382 = null;
    view2131231088.setOnClickListener(null);
    view2131231088 = null;
    view2131231032.setOnClickListener(null);
    view2131231032 = null;
    view2131231043.setOnClickListener(null);
    view2131231043 = null;
    view2131231099.setOnClickListener(null);
    view2131231099 = null;
    view2131231036.setOnClickListener(null);
    view2131231036 = null;
    view2131231076.setOnClickListener(null);
    view2131231076 = null;
    view2131231071.setOnClickListener(null);
    view2131231071 = null;
    view2131231093.setOnClickListener(null);
    view2131231093 = null;
  }
}
