/*
 * Connects ShezhiActivity to its layout. Each of the twenty-one ids is looked up under the given
 * root, checked against the widget type the activity field expects, and written into that field.
 * Eight of them also get a debounced click listener that forwards the clicked view to
 * onViewClicked. Those eight views are kept here as well, so unbind can clear the activity's
 * fields and then detach each listener. The activity must not use the fields after unbind, and
 * unbind may run only once.
 */
package com.garraria.bianque.activity;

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

import com.garraria.bianque.R;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * Holds the activity and the eight clickable views between construction and unbind; the other
 * thirteen bound views need no handle here because nothing is attached to them.
 */
public class ShezhiActivity_ViewBinding implements Unbinder {
  private ShezhiActivity target;

  /**
   * Paired with the activity's imFanhui field but held separately, so the listener can still be
   * removed after that field is nulled.
   */
  private View viewImFanhui;

  private View viewTvLogin;

  private View viewLayoutHuancun;

  private View viewLayoutBindphone;

  private View viewLayoutChangepsw;

  private View viewLayoutGuanyu;

  private View viewLayoutTiaokuan;

  private View viewLayout2;

  /**
   * Searches from the window's decor view, so the activity's content view has to be set before
   * this runs.
   */
  @UiThread
  public ShezhiActivity_ViewBinding(ShezhiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Assigns fields in the order written; if a lookup or cast throws IllegalStateException, the
   * fields and listeners before that point stay assigned and the later ones do not.
   */
  @UiThread
  public ShezhiActivity_ViewBinding(final ShezhiActivity target, View source) {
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
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    viewTvLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // layoutTuisong is bound without a click listener, so taps on it are not routed to
    // onViewClicked by this class.
    target.layoutTuisong = Utils.findRequiredViewAsType(source, R.id.layout_tuisong, "field 'layoutTuisong'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_huancun, "field 'layoutHuancun' and method 'onViewClicked'");
    target.layoutHuancun = Utils.castView(view, R.id.layout_huancun, "field 'layoutHuancun'", RelativeLayout.class);
    viewLayoutHuancun = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_bindphone, "field 'layoutBindphone' and method 'onViewClicked'");
    target.layoutBindphone = Utils.castView(view, R.id.layout_bindphone, "field 'layoutBindphone'", RelativeLayout.class);
    viewLayoutBindphone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_changepsw, "field 'layoutChangepsw' and method 'onViewClicked'");
    target.layoutChangepsw = Utils.castView(view, R.id.layout_changepsw, "field 'layoutChangepsw'", RelativeLayout.class);
    viewLayoutChangepsw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_guanyu, "field 'layoutGuanyu' and method 'onViewClicked'");
    target.layoutGuanyu = Utils.castView(view, R.id.layout_guanyu, "field 'layoutGuanyu'", RelativeLayout.class);
    viewLayoutGuanyu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_tiaokuan, "field 'layoutTiaokuan' and method 'onViewClicked'");
    target.layoutTiaokuan = Utils.castView(view, R.id.layout_tiaokuan, "field 'layoutTiaokuan'", RelativeLayout.class);
    viewLayoutTiaokuan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The version row, layoutBanben, is likewise bound without a listener.
    target.layoutBanben = Utils.findRequiredViewAsType(source, R.id.layout_banben, "field 'layoutBanben'", RelativeLayout.class);
    target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'layoutTop'", RelativeLayout.class);
    target.imHuancun = Utils.findRequiredViewAsType(source, R.id.im_huancun, "field 'imHuancun'", ImageView.class);
    target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCache'", TextView.class);
    // Bound with findRequiredView and no cast, so any View type in the layout satisfies this
    // field.
    target.viewFenjie = Utils.findRequiredView(source, R.id.view_fenjie, "field 'viewFenjie'");
    view = Utils.findRequiredView(source, R.id.layout_2, "field 'layout2' and method 'onViewClicked'");
    // layout_2 must be a LinearLayout, unlike the rows above, which are cast to RelativeLayout; a
    // mismatch makes castView throw.
    target.layout2 = Utils.castView(view, R.id.layout_2, "field 'layout2'", LinearLayout.class);
    viewLayout2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", LinearLayout.class);
    target.layoutChange = Utils.findRequiredViewAsType(source, R.id.layout_change, "field 'layoutChange'", LinearLayout.class);
    // This binding sets no listener on the switch, so its toggles do not pass through
    // onViewClicked here.
    target.switchTuisong = Utils.findRequiredViewAsType(source, R.id.switch_tuisong, "field 'switchTuisong'", SwitchButton.class);
    target.imJinru1 = Utils.findRequiredViewAsType(source, R.id.im_jinru1, "field 'imJinru1'", ImageView.class);
    target.tvTishi = Utils.findRequiredViewAsType(source, R.id.tv_tishi, "field 'tvTishi'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
  }

  /**
   * Reverses the constructor: clears the activity's twenty-one fields, then detaches and forgets
   * the eight listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    ShezhiActivity target = this.target;
    // Guards against a second call: the first call nulls target, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imFanhui = null;
    target.tvLogin = null;
    target.layoutTuisong = null;
    target.layoutHuancun = null;
    target.layoutBindphone = null;
    target.layoutChangepsw = null;
    target.layoutGuanyu = null;
    target.layoutTiaokuan = null;
    target.layoutBanben = null;
    target.layoutTop = null;
    target.imHuancun = null;
    target.tvCache = null;
    target.viewFenjie = null;
    target.layout2 = null;
    target.tvPhone = null;
    target.layoutBottom = null;
    target.layoutChange = null;
    target.switchTuisong = null;
    target.imJinru1 = null;
    target.tvTishi = null;
    target.tvVersion = null;

    // Setting each listener to null releases the anonymous listener, which holds the activity,
    // before the view reference is dropped.
    viewImFanhui.setOnClickListener(null);
    viewImFanhui = null;
    viewTvLogin.setOnClickListener(null);
    viewTvLogin = null;
    viewLayoutHuancun.setOnClickListener(null);
    viewLayoutHuancun = null;
    viewLayoutBindphone.setOnClickListener(null);
    viewLayoutBindphone = null;
    viewLayoutChangepsw.setOnClickListener(null);
    viewLayoutChangepsw = null;
    viewLayoutGuanyu.setOnClickListener(null);
    viewLayoutGuanyu = null;
    viewLayoutTiaokuan.setOnClickListener(null);
    viewLayoutTiaokuan = null;
    viewLayout2.setOnClickListener(null);
    viewLayout2 = null;
  }
}
