/*
 * Binds MydataActivity's eighteen view fields with ButterKnife and wires eleven of them to one
 * onViewClicked(View) handler. The eleven are imFanhui, tvBaocun, the six RelativeLayouts
 * layoutIcon, layoutXingbie, layoutNianling, layoutWeixin, layoutQq and layoutWeibo, and the
 * TextViews tvWeixin, tvQq and tvWeibo. The other seven, imIcon, etName, tvXingbie, tvNinaling,
 * imQjin, imBojin and imWeijin, are found and typed but get no listener. Each clickable view is
 * also kept in a private field here, so unbind() can remove its listener after the activity's
 * fields are nulled.
 */
package com.garraria.bianque.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garraria.bianque.R;

public class MydataActivity_ViewBinding implements Unbinder {
  private MydataActivity target;

  /**
   * This and the ten fields below mirror the clickable views one to one; each is set in the
   * constructor and nulled in unbind() right after its listener is removed.
   */
  private View viewImFanhui;

  private View viewTvBaocun;

  private View viewLayoutIcon;

  private View viewLayoutXingbie;

  private View viewLayoutNianling;

  private View viewLayoutWeixin;

  private View viewLayoutQq;

  private View viewLayoutWeibo;

  private View viewTvWeixin;

  private View viewTvQq;

  private View viewTvWeibo;

  @UiThread
  public MydataActivity_ViewBinding(MydataActivity target) {
    // Resolves views from the decor view, so setContentView must have run first, or the first
    // lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MydataActivity_ViewBinding(final MydataActivity target, View source) {
    this.target = target;

    View view;
    // Required lookup: a missing im_fanhui throws IllegalStateException whose message names
    // 'imFanhui' and 'onViewClicked', so the layout must contain every id used below.
    view = Utils.findRequiredView(source, R.id.im_fanhui, "field 'imFanhui' and method 'onViewClicked'");
    target.imFanhui = Utils.castView(view, R.id.im_fanhui, "field 'imFanhui'", ImageView.class);
    viewImFanhui = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor passes the clicked view, so onViewClicked must branch
        // on p0, for example by its id, to tell the eleven sources apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_baocun, "field 'tvBaocun' and method 'onViewClicked'");
    target.tvBaocun = Utils.castView(view, R.id.tv_baocun, "field 'tvBaocun'", TextView.class);
    viewTvBaocun = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // imIcon gets no listener; only layoutIcon, bound next, forwards clicks.
    target.imIcon = Utils.findRequiredViewAsType(source, R.id.im_icon, "field 'imIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_icon, "field 'layoutIcon' and method 'onViewClicked'");
    target.layoutIcon = Utils.castView(view, R.id.layout_icon, "field 'layoutIcon'", RelativeLayout.class);
    viewLayoutIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // etName is stored for the activity to read or fill; no listener is attached to it here.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.layout_xingbie, "field 'layoutXingbie' and method 'onViewClicked'");
    target.layoutXingbie = Utils.castView(view, R.id.layout_xingbie, "field 'layoutXingbie'", RelativeLayout.class);
    viewLayoutXingbie = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvXingbie = Utils.findRequiredViewAsType(source, R.id.tv_xingbie, "field 'tvXingbie'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_nianling, "field 'layoutNianling' and method 'onViewClicked'");
    target.layoutNianling = Utils.castView(view, R.id.layout_nianling, "field 'layoutNianling'", RelativeLayout.class);
    viewLayoutNianling = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNinaling = Utils.findRequiredViewAsType(source, R.id.tv_ninaling, "field 'tvNinaling'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_weixin, "field 'layoutWeixin' and method 'onViewClicked'");
    target.layoutWeixin = Utils.castView(view, R.id.layout_weixin, "field 'layoutWeixin'", RelativeLayout.class);
    viewLayoutWeixin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_qq, "field 'layoutQq' and method 'onViewClicked'");
    target.layoutQq = Utils.castView(view, R.id.layout_qq, "field 'layoutQq'", RelativeLayout.class);
    viewLayoutQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_weibo, "field 'layoutWeibo' and method 'onViewClicked'");
    target.layoutWeibo = Utils.castView(view, R.id.layout_weibo, "field 'layoutWeibo'", RelativeLayout.class);
    viewLayoutWeibo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvWeixin, tvQq and tvWeibo are bound separately from layoutWeixin, layoutQq and layoutWeibo;
    // both sets reach the same handler, each with its own view as p0.
    view = Utils.findRequiredView(source, R.id.tv_weixin, "field 'tvWeixin' and method 'onViewClicked'");
    target.tvWeixin = Utils.castView(view, R.id.tv_weixin, "field 'tvWeixin'", TextView.class);
    viewTvWeixin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qq, "field 'tvQq' and method 'onViewClicked'");
    target.tvQq = Utils.castView(view, R.id.tv_qq, "field 'tvQq'", TextView.class);
    viewTvQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_weibo, "field 'tvWeibo' and method 'onViewClicked'");
    target.tvWeibo = Utils.castView(view, R.id.tv_weibo, "field 'tvWeibo'", TextView.class);
    viewTvWeibo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last three ImageViews get no listener, so unbind() only nulls their fields and has no
    // saved view to clean up for them.
    target.imQjin = Utils.findRequiredViewAsType(source, R.id.im_qjin, "field 'imQjin'", ImageView.class);
    target.imBojin = Utils.findRequiredViewAsType(source, R.id.im_bojin, "field 'imBojin'", ImageView.class);
    target.imWeijin = Utils.findRequiredViewAsType(source, R.id.im_weijin, "field 'imWeijin'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MydataActivity target = this.target;
    // unbind() may run once; a second call throws because this.target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so activity code that touches them after
    // unbinding would hit a NullPointerException.
    target.imFanhui = null;
    target.tvBaocun = null;
    target.imIcon = null;
    target.layoutIcon = null;
    target.etName = null;
    target.layoutXingbie = null;
    target.tvXingbie = null;
    target.layoutNianling = null;
    target.tvNinaling = null;
    target.layoutWeixin = null;
    target.layoutQq = null;
    target.layoutWeibo = null;
    target.tvWeixin = null;
    target.tvQq = null;
    target.tvWeibo = null;
    target.imQjin = null;
    target.imBojin = null;
    target.imWeijin = null;

    // Listener removal uses this class's own view references, since the activity fields are
    // already null at this point.
    viewImFanhui.setOnClickListener(null);
    viewImFanhui = null;
    viewTvBaocun.setOnClickListener(null);
    viewTvBaocun = null;
    viewLayoutIcon.setOnClickListener(null);
    viewLayoutIcon = null;
    viewLayoutXingbie.setOnClickListener(null);
    viewLayoutXingbie = null;
    viewLayoutNianling.setOnClickListener(null);
    viewLayoutNianling = null;
    viewLayoutWeixin.setOnClickListener(null);
    viewLayoutWeixin = null;
    viewLayoutQq.setOnClickListener(null);
    viewLayoutQq = null;
    viewLayoutWeibo.setOnClickListener(null);
    viewLayoutWeibo = null;
    viewTvWeixin.setOnClickListener(null);
    viewTvWeixin = null;
    viewTvQq.setOnClickListener(null);
    viewTvQq = null;
    viewTvWeibo.setOnClickListener(null);
    viewTvWeibo = null;
  }
}
