package com.garraria.bianque.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.garraria.bianque.R;
import com.garraria.bianque.view.MyScrollView;
import com.youth.banner.Banner;

/**
 * Wires MainFragment's fields to views in the inflated layout and attaches the click handler for
 * the message and search areas.
 */
public class MainFragment_ViewBinding implements Unbinder {
  private MainFragment target;

  private View layoutXiaoxiView;
  private View layoutSousuoView;

  @UiThread
  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    // findRequiredView throws if the id is missing from the layout, so every id listed here must
    // exist in fragment_main.
    target.imXiaoxi = Utils.findRequiredViewAsType(source, R.id.im_xiaoxi, "field 'imXiaoxi'", ImageView.class);
    View view = Utils.findRequiredView(source, R.id.layout_xiaoxi, "field 'layoutXiaoxi' and method 'onViewClicked'");
    target.layoutXiaoxi = Utils.castView(view, R.id.layout_xiaoxi, "field 'layoutXiaoxi'", RelativeLayout.class);
    layoutXiaoxiView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been dispatched,
    // so a double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_sousuo, "field 'layoutSousuo' and method 'onViewClicked'");
    target.layoutSousuo = Utils.castView(view, R.id.layout_sousuo, "field 'layoutSousuo'", RelativeLayout.class);
    layoutSousuoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.rvGuan = Utils.findRequiredViewAsType(source, R.id.rv_guan, "field 'rvGuan'", RecyclerView.class);
    target.rvChangjian = Utils.findRequiredViewAsType(source, R.id.rv_changjian, "field 'rvChangjian'", RecyclerView.class);
    target.layoutTab = Utils.findRequiredViewAsType(source, R.id.layout_tab, "field 'layoutTab'", RelativeLayout.class);
    target.rvTab = Utils.findRequiredViewAsType(source, R.id.rv_tab, "field 'rvTab'", RecyclerView.class);
    target.svHuadong = Utils.findRequiredViewAsType(source, R.id.sv_huadong, "field 'svHuadong'", MyScrollView.class);
    target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'layoutTop'", RelativeLayout.class);
    target.layoutGuan = Utils.findRequiredViewAsType(source, R.id.layout_guan, "field 'layoutGuan'", RelativeLayout.class);
    target.viewFenjie = Utils.findRequiredView(source, R.id.view_fenjie, "field 'viewFenjie'");
    target.imChangjian = Utils.findRequiredViewAsType(source, R.id.im_changjian, "field 'imChangjian'", ImageView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    target.layoutMore = Utils.findRequiredViewAsType(source, R.id.layout_more, "field 'layoutMore'", LinearLayout.class);
    target.tlFresh = Utils.findRequiredViewAsType(source, R.id.tl_fresh, "field 'tlFresh'", TwinklingRefreshLayout.class);
    target.ivDot = Utils.findRequiredViewAsType(source, R.id.iv_dot, "field 'ivDot'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFragment target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields is what lets MainFragment's late network callbacks detect a destroyed
    // view via their null checks.
    target.imXiaoxi = null;
    target.layoutXiaoxi = null;
    target.layoutSousuo = null;
    target.banner = null;
    target.rvGuan = null;
    target.rvChangjian = null;
    target.layoutTab = null;
    target.rvTab = null;
    target.svHuadong = null;
    target.layoutTop = null;
    target.layoutGuan = null;
    target.viewFenjie = null;
    target.imChangjian = null;
    target.tvMore = null;
    target.layoutMore = null;
    target.tlFresh = null;
    target.ivDot = null;

    // Removing the listeners drops the views' references back to the fragment.
    layoutXiaoxiView.setOnClickListener(null);
    layoutXiaoxiView = null;
    layoutSousuoView.setOnClickListener(null);
    layoutSousuoView = null;
  }
}
