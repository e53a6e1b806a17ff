/*
 * Binds ChufangActivity's view fields to views looked up by id under a source view, and routes
 * clicks on four of those views to the activity's onViewClicked. The constructor finds each
 * required view, casts it to the field's declared type and stores it on the target. For the four
 * clickable views it also keeps its own reference, so unbind can detach their listeners later.
 * unbind undoes everything and works once: it clears target first, so a second call throws
 * IllegalStateException.
 */
package com.garraria.bianque.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garraria.bianque.R;

public class ChufangActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; set to null by unbind, which is also how a repeated unbind is
   * detected.
   */
  private ChufangActivity target;

  /**
   * Held here rather than read back from target, because unbind nulls the target's fields before
   * it removes this view's listener.
   */
  private View viewFanhui;

  private View viewFukuan;

  private View viewChakan;

  private View viewSelectAddress;

  @UiThread
  public ChufangActivity_ViewBinding(ChufangActivity target) {
    // Searches the activity's whole window for every id, so the content view must already be in
    // place; otherwise the first lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChufangActivity_ViewBinding(final ChufangActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is not found under source; the description string only names the field and
    // method in that error message.
    view = Utils.findRequiredView(source, R.id.im_fanhui, "field 'imFanhui' and method 'onViewClicked'");
    // Throws if the found view is not an ImageView, so a layout change of view type fails here
    // rather than later in the activity.
    target.imFanhui = Utils.castView(view, R.id.im_fanhui, "field 'imFanhui'", ImageView.class);
    viewFanhui = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the main thread
    // re-enables clicks after the previous one, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views share this one handler; the activity tells them apart by the id
        // of the view passed in.
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one call and need no reference kept in
    // this binding.
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", RelativeLayout.class);
    target.tvJine = Utils.findRequiredViewAsType(source, R.id.tv_jine, "field 'tvJine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_fukuan, "field 'tvFukuan' and method 'onViewClicked'");
    target.tvFukuan = Utils.castView(view, R.id.tv_fukuan, "field 'tvFukuan'", TextView.class);
    viewFukuan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBianhao = Utils.findRequiredViewAsType(source, R.id.tv_bianhao, "field 'tvBianhao'", TextView.class);
    target.tvChufangName = Utils.findRequiredViewAsType(source, R.id.tv_chufang_name, "field 'tvChufangName'", TextView.class);
    target.tvChufangAge = Utils.findRequiredViewAsType(source, R.id.tv_chufang_age, "field 'tvChufangAge'", TextView.class);
    target.tvChufangXingbie = Utils.findRequiredViewAsType(source, R.id.tv_chufang_xingbie, "field 'tvChufangXingbie'", TextView.class);
    target.tvChufangZhenduan = Utils.findRequiredViewAsType(source, R.id.tv_chufang_zhenduan, "field 'tvChufangZhenduan'", TextView.class);
    target.tvChufangRiqi = Utils.findRequiredViewAsType(source, R.id.tv_chufang_riqi, "field 'tvChufangRiqi'", TextView.class);
    target.tvChufang = Utils.findRequiredViewAsType(source, R.id.tv_chufang, "field 'tvChufang'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_chakan, "field 'tvChakan' and method 'onViewClicked'");
    target.tvChakan = Utils.castView(view, R.id.tv_chakan, "field 'tvChakan'", TextView.class);
    viewChakan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvFangfa = Utils.findRequiredViewAsType(source, R.id.tv_fangfa, "field 'tvFangfa'", TextView.class);
    target.tvYizhu = Utils.findRequiredViewAsType(source, R.id.tv_yizhu, "field 'tvYizhu'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvDizhiXiangxi = Utils.findRequiredViewAsType(source, R.id.tv_dizhi_xiangxi, "field 'tvDizhiXiangxi'", TextView.class);
    target.marktvYizhu = Utils.findRequiredViewAsType(source, R.id.marktv_yizhu, "field 'marktvYizhu'", TextView.class);
    target.tvDizhi = Utils.findRequiredViewAsType(source, R.id.tv_dizhi, "field 'tvDizhi'", TextView.class);
    target.imDizhi = Utils.findRequiredViewAsType(source, R.id.im_dizhi, "field 'imDizhi'", ImageView.class);
    target.rlAddress = Utils.findRequiredViewAsType(source, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
    target.tvHeji = Utils.findRequiredViewAsType(source, R.id.tv_heji, "field 'tvHeji'", TextView.class);
    target.tvAddressNull = Utils.findRequiredViewAsType(source, R.id.tv_address_null, "field 'tvAddressNull'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_select_address, "field 'rlSelectAddress' and method 'onViewClicked'");
    target.rlSelectAddress = Utils.castView(view, R.id.rl_select_address, "field 'rlSelectAddress'", RelativeLayout.class);
    viewSelectAddress = view;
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
    ChufangActivity target = this.target;
    // Fails loudly on a second unbind instead of silently repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the work below, so the binding is already marked as spent.
    this.target = null;

    // After this the activity holds none of the layout's views, so code that touches these fields
    // after unbind meets null.
    target.imFanhui = null;
    target.layoutBottom = null;
    target.tvJine = null;
    target.tvFukuan = null;
    target.tvBianhao = null;
    target.tvChufangName = null;
    target.tvChufangAge = null;
    target.tvChufangXingbie = null;
    target.tvChufangZhenduan = null;
    target.tvChufangRiqi = null;
    target.tvChufang = null;
    target.tvChakan = null;
    target.tvFangfa = null;
    target.tvYizhu = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvDizhiXiangxi = null;
    target.marktvYizhu = null;
    target.tvDizhi = null;
    target.imDizhi = null;
    target.rlAddress = null;
    target.tvHeji = null;
    target.tvAddressNull = null;
    target.rlSelectAddress = null;

    // Removing each listener also drops the anonymous listener object, which captures target.
    viewFanhui.setOnClickListener(null);
    viewFanhui = null;
    viewFukuan.setOnClickListener(null);
    viewFukuan = null;
    viewChakan.setOnClickListener(null);
    viewChakan = null;
    viewSelectAddress.setOnClickListener(null);
    viewSelectAddress = null;
  }
}
