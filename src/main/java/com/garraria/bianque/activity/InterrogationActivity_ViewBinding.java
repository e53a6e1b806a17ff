/*
 * Ties the views of an InterrogationActivity layout to that activity's fields and routes taps on
 * six of them to its single onViewClicked method. The constructor looks up each id under a root
 * view, checks or casts it to the expected widget class and stores it in the matching target
 * field. For each clickable id it also keeps the view in one of its own fields and attaches a
 * debouncing click listener. unbind reverses all of this and may run only once per instance,
 * because a second call throws IllegalStateException.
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

public class InterrogationActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It is set to null by unbind, and unbind checks this null
   * to detect that it has already run.
   */
  private InterrogationActivity target;

  /**
   * The six view fields below are kept only for the clickable ids, so that unbind can detach their
   * listeners after the target's fields have been cleared.
   */
  private View imFanhuiView;

  private View tvFukuanView;

  private View layoutJiluView;

  private View rlAddressView;

  private View layoutPingjiaView;

  private View tvZixunView;

  @UiThread
  public InterrogationActivity_ViewBinding(InterrogationActivity target) {
    // Uses the window's decor view as the search root, so the activity's content layout must
    // already be set; otherwise every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InterrogationActivity_ViewBinding(final InterrogationActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the error that is thrown when R.id.im_fanhui is
    // absent from the source hierarchy. It names both the field and the handler that depend on
    // this view.
    view = Utils.findRequiredView(source, R.id.im_fanhui, "field 'imFanhui' and method 'onViewClicked'");
    // castView fails with the same field description if the found view is not an ImageView, so a
    // layout change to another widget type surfaces here rather than later in the activity.
    target.imFanhui = Utils.castView(view, R.id.im_fanhui, "field 'imFanhui'", ImageView.class);
    imFanhuiView = view;
    // A DebouncingOnClickListener drops repeat clicks that arrive before the main thread
    // re-enables clicking, so a fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six clickable views call the same handler with the tapped view, so the activity must
        // tell them apart, for example by p0.getId().
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the type check in one step and is used for the
    // views that get no click handler.
    target.tvJine = Utils.findRequiredViewAsType(source, R.id.tv_jine, "field 'tvJine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_fukuan, "field 'tvFukuan' and method 'onViewClicked'");
    target.tvFukuan = Utils.castView(view, R.id.tv_fukuan, "field 'tvFukuan'", TextView.class);
    tvFukuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTishi = Utils.findRequiredViewAsType(source, R.id.tv_tishi, "field 'tvTishi'", TextView.class);
    target.tvUser = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tvUser'", TextView.class);
    target.tvZhenduan = Utils.findRequiredViewAsType(source, R.id.tv_zhenduan, "field 'tvZhenduan'", TextView.class);
    target.tvJianyi = Utils.findRequiredViewAsType(source, R.id.tv_jianyi, "field 'tvJianyi'", TextView.class);
    target.tvShijian = Utils.findRequiredViewAsType(source, R.id.tv_shijian, "field 'tvShijian'", TextView.class);
    // The whole RelativeLayout row is made clickable, not just a child text view, so a tap
    // anywhere in the row reaches the handler.
    view = Utils.findRequiredView(source, R.id.layout_jilu, "field 'layoutJilu' and method 'onViewClicked'");
    target.layoutJilu = Utils.castView(view, R.id.layout_jilu, "field 'layoutJilu'", RelativeLayout.class);
    layoutJiluView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBianhao = Utils.findRequiredViewAsType(source, R.id.tv_bianhao, "field 'tvBianhao'", TextView.class);
    target.tvXiadan = Utils.findRequiredViewAsType(source, R.id.tv_xiadan, "field 'tvXiadan'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvDizhiXiangxi = Utils.findRequiredViewAsType(source, R.id.tv_dizhi_xiangxi, "field 'tvDizhiXiangxi'", TextView.class);
    target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'layoutTop'", RelativeLayout.class);
    target.tvHeji = Utils.findRequiredViewAsType(source, R.id.tv_heji, "field 'tvHeji'", TextView.class);
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", RelativeLayout.class);
    target.imDizhi = Utils.findRequiredViewAsType(source, R.id.im_dizhi, "field 'imDizhi'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_address, "field 'rlAddress' and method 'onViewClicked'");
    target.rlAddress = Utils.castView(view, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
    rlAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCommentStatus = Utils.findRequiredViewAsType(source, R.id.tv_comment_status, "field 'tvCommentStatus'", TextView.class);
    target.tvDizhi = Utils.findRequiredViewAsType(source, R.id.tv_dizhi, "field 'tvDizhi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_pingjia, "field 'layoutPingjia' and method 'onViewClicked'");
    target.layoutPingjia = Utils.castView(view, R.id.layout_pingjia, "field 'layoutPingjia'", RelativeLayout.class);
    layoutPingjiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlZhenduan = Utils.findRequiredViewAsType(source, R.id.rl_zhenduan, "field 'rlZhenduan'", RelativeLayout.class);
    target.rlJianyi = Utils.findRequiredViewAsType(source, R.id.rl_jianyi, "field 'rlJianyi'", RelativeLayout.class);
    target.rlWenzhenShijian = Utils.findRequiredViewAsType(source, R.id.rl_wenzhen_shijian, "field 'rlWenzhenShijian'", RelativeLayout.class);
    target.rlBianhao = Utils.findRequiredViewAsType(source, R.id.rl_bianhao, "field 'rlBianhao'", RelativeLayout.class);
    // The layout id here is literally textView, so the field and id keep that generic name.
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.rlXiadanShijian = Utils.findRequiredViewAsType(source, R.id.rl_xiadan_shijian, "field 'rlXiadanShijian'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_zixun, "field 'tvZixun' and method 'onViewClicked'");
    target.tvZixun = Utils.castView(view, R.id.tv_zixun, "field 'tvZixun'", TextView.class);
    tvZixunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDoc = Utils.findRequiredViewAsType(source, R.id.tv_doc, "field 'tvDoc'", TextView.class);
    target.llBottomAll = Utils.findRequiredViewAsType(source, R.id.ll_bottom_all, "field 'llBottomAll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InterrogationActivity target = this.target;
    // Reading and clearing this.target first makes any later unbind call fail fast instead of
    // nulling fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field stops the activity from holding view references after unbinding.
    // Any later use of these fields in the activity will then hit a NullPointerException.
    target.imFanhui = null;
    target.tvJine = null;
    target.tvFukuan = null;
    target.tvTishi = null;
    target.tvUser = null;
    target.tvZhenduan = null;
    target.tvJianyi = null;
    target.tvShijian = null;
    target.layoutJilu = null;
    target.tvBianhao = null;
    target.tvXiadan = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvDizhiXiangxi = null;
    target.layoutTop = null;
    target.tvHeji = null;
    target.layoutBottom = null;
    target.imDizhi = null;
    target.rlAddress = null;
    target.tvCommentStatus = null;
    target.tvDizhi = null;
    target.layoutPingjia = null;
    target.rlZhenduan = null;
    target.rlJianyi = null;
    target.rlWenzhenShijian = null;
    target.rlBianhao = null;
    target.textView = null;
    target.rlXiadanShijian = null;
    target.tvZixun = null;
    target.tvDoc = null;
    target.llBottomAll = null;

    // Removing the listeners releases the anonymous listeners, which capture target, so the views
    // no longer keep the activity reachable. These view fields are non-null here because the
    // constructor sets all six and only this method clears them.
    imFanhuiView.setOnClickListener(null);
    imFanhuiView = null;
    tvFukuanView.setOnClickListener(null);
    tvFukuanView = null;
    layoutJiluView.setOnClickListener(null);
    layoutJiluView = null;
    rlAddressView.setOnClickListener(null);
    rlAddressView = null;
    layoutPingjiaView.setOnClickListener(null);
    layoutPingjiaView = null;
    tvZixunView.setOnClickListener(null);
    tvZixunView = null;
  }
}
