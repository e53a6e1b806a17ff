/*
 * Fills SearchResult_illnessFragment's rvList and tlFresh from the views with ids rv_list and
 * tl_fresh under source, and on unbind sets both fields back to null. Only view lookups happen; no
 * listeners are set.
 */
package com.garraria.bianque.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garraria.bianque.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class SearchResult_illnessFragment_ViewBinding implements Unbinder {
  private SearchResult_illnessFragment target;

  @UiThread
  public SearchResult_illnessFragment_ViewBinding(SearchResult_illnessFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a RecyclerView, so a
    // layout change shows up at bind time.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tlFresh = Utils.findRequiredViewAsType(source, R.id.tl_fresh, "field 'tlFresh'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResult_illnessFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.tlFresh = null;
  }
}
