/*
 * Must run on the UI thread once the fragment's layout exists. Both views are required, so a
 * layout lacking rv_list or tl_fresh, or holding a view of another type there, fails with an
 * IllegalStateException at bind time.
 */
package com.garraria.bianque.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.garraria.bianque.R;

/**
 * Binds MyInterrogationFragment's list and refresh views from the inflated layout; unbind
 * releases them.
 */
public class MyInterrogationFragment_ViewBinding implements Unbinder {
  private MyInterrogationFragment target;

  @UiThread
  public MyInterrogationFragment_ViewBinding(MyInterrogationFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tlFresh = Utils.findRequiredViewAsType(source, R.id.tl_fresh, "field 'tlFresh'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInterrogationFragment target = this.target;
    // unbind runs only once: the first call sets target to null, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.tlFresh = null;
  }
}
