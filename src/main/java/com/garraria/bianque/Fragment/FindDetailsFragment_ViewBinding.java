/*
 * Connects FindDetailsFragment's fields to its inflated layout: the constructor finds four views
 * by id under source and stores them in the fragment, then gives the refresh layout a click
 * handler. unbind clears the fields and removes that handler, and it may run only once per
 * binding.
 */
package com.garraria.bianque.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garraria.bianque.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class FindDetailsFragment_ViewBinding implements Unbinder {
  private FindDetailsFragment target;

  private View viewTlFrsah;

  @UiThread
  public FindDetailsFragment_ViewBinding(final FindDetailsFragment target, View source) {
    this.target = target;

    View view;
    target.rvArticalList = Utils.findRequiredViewAsType(source, R.id.rv_artical_list, "field 'rvArticalList'", RecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.tvNoDataBot = Utils.findRequiredViewAsType(source, R.id.tv_no_data_bot, "field 'tvNoDataBot'", TextView.class);
    // The refresh layout is looked up under R.id.tl_frsah but stored in tlFresh. It is also kept
    // in viewTlFrsah so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.tl_frsah, "field 'tlFresh' and method 'onViewClicked'");
    target.tlFresh = Utils.castView(view, R.id.tl_frsah, "field 'tlFresh'", TwinklingRefreshLayout.class);
    viewTlFrsah = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The fragment's handler takes no argument, since this is its only click source.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FindDetailsFragment target = this.target;
    // The first unbind sets target to null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvArticalList = null;
    target.tvNoData = null;
    target.tvNoDataBot = null;
    target.tlFresh = null;

    viewTlFrsah.setOnClickListener(null);
    viewTlFrsah = null;
  }
}
