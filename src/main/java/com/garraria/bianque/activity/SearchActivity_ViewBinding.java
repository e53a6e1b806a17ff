/*
 * Binds SearchActivity's annotated fields to views in its layout, sends clicks on the back and
 * clear images to onViewClicked, and undoes both in unbind. The one-argument constructor searches
 * the window's decor view. Each required lookup throws if the id is missing or the view has the
 * wrong type. unbind can succeed only once, because it nulls target, and a second call throws
 * IllegalStateException.
 */
package com.garraria.bianque.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garraria.bianque.R;
import com.garraria.bianque.view.FNRadioGroup;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled first in unbind. A null value marks a binding that has
   * already been cleared.
   */
  private SearchActivity target;

  /**
   * Keeps the back image so unbind can still remove its click listener after the activity's own
   * field is nulled.
   */
  private View view2131230917;

  /**
   * Keeps the clear image for the same reason, so its listener can be detached during unbind.
   */
  private View view2131230941;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Delegates with the decor view, so every id is looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // The description text names both the field and the method, and it appears in the exception
    // message if the view cannot be found.
    view = Utils.findRequiredView(source, R.id.im_fanhui, "field 'imFanhui' and method 'onViewClicked'");
    target.imFanhui = Utils.castView(view, R.id.im_fanhui, "field 'imFanhui'", ImageView.class);
    view2131230917 = view;
    // DebouncingOnClickListener drops clicks that arrive before its re-enabling runnable, posted
    // to the view, has run. A fast double tap therefore calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etSousuo = Utils.findRequiredViewAsType(source, R.id.et_sousuo, "field 'etSousuo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.im_qingkong, "field 'imQingkong' and method 'onViewClicked'");
    target.imQingkong = Utils.castView(view, R.id.im_qingkong, "field 'imQingkong'", ImageView.class);
    view2131230941 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
    target.fnrgHistory = Utils.findRequiredViewAsType(source, R.id.fnrg_history, "field 'fnrgHistory'", FNRadioGroup.class);
    target.fnrgHot = Utils.findRequiredViewAsType(source, R.id.fnrg_hot, "field 'fnrgHot'", FNRadioGroup.class);
    target.layoutCai = Utils.findRequiredViewAsType(source, R.id.layout_cai, "field 'layoutCai'", RelativeLayout.class);
    // These two fields are plain View, so no type cast is needed.
    target.viewJibing = Utils.findRequiredView(source, R.id.view_jibing, "field 'viewJibing'");
    target.layoutJibing = Utils.findRequiredViewAsType(source, R.id.layout_jibing, "field 'layoutJibing'", RelativeLayout.class);
    target.viewWenzhang = Utils.findRequiredView(source, R.id.view_wenzhang, "field 'viewWenzhang'");
    target.layoutWenzhang = Utils.findRequiredViewAsType(source, R.id.layout_wenzhang, "field 'layoutWenzhang'", RelativeLayout.class);
    target.layoutJieguo = Utils.findRequiredViewAsType(source, R.id.layout_jieguo, "field 'layoutJieguo'", LinearLayout.class);
    target.layoutLishi = Utils.findRequiredViewAsType(source, R.id.layout_lishi, "field 'layoutLishi'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's references lets the views be released once the activity no longer
    // uses them.
    target.imFanhui = null;
    target.etSousuo = null;
    target.imQingkong = null;
    target.rvData = null;
    target.fnrgHistory = null;
    target.fnrgHot = null;
    target.layoutCai = null;
    target.viewJibing = null;
    target.layoutJibing = null;
    target.viewWenzhang = null;
    target.layoutWenzhang = null;
    target.layoutJieguo = null;
    target.layoutLishi = null;

    // The listeners are detached through the saved fields, because the activity's own references
    // were nulled just above.
    view2131230917.setOnClickListener(null);
    view2131230917 = null;
    view2131230941.setOnClickListener(null);
    view2131230941 = null;
  }
}
