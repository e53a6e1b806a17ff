/*
 * Binds SearchResultActivity's back image ivBack, the TextView tvName, the RelativeLayout rlTitle,
 * the SlidingTabLayout tabLayout and the ViewPager vpBasePage. Both ivBack and rlTitle forward
 * clicks to onViewClicked(View), so the handler receives the clicked view and must tell the two
 * apart. The tab layout and the pager are only stored here; nothing in this class links them to
 * each other.
 */
package com.garraria.bianque.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.garraria.bianque.R;

public class SearchResultActivity_ViewBinding implements Unbinder {
  private SearchResultActivity target;

  /**
   * Saved click sources, kept because unbind() clears the activity's fields before it removes
   * listeners.
   */
  private View viewIvBack;

  private View viewRlTitle;

  @UiThread
  public SearchResultActivity_ViewBinding(SearchResultActivity target) {
    // Searches the decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchResultActivity_ViewBinding(final SearchResultActivity target, View source) {
    this.target = target;

    View view;
    // If iv_back is missing or is not an ImageView, construction throws IllegalStateException with
    // the description text.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_title, "field 'rlTitle' and method 'onViewClicked'");
    target.rlTitle = Utils.castView(view, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    viewRlTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.vpBasePage = Utils.findRequiredViewAsType(source, R.id.vp_base_page, "field 'vpBasePage'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultActivity target = this.target;
    // A null target means unbind() already ran; this call then throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvName = null;
    target.rlTitle = null;
    target.tabLayout = null;
    target.vpBasePage = null;

    // Removing both listeners releases the activity reference captured by the anonymous classes.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewRlTitle.setOnClickListener(null);
    viewRlTitle = null;
  }
}
