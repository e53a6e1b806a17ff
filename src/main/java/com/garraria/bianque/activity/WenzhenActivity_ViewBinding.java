/*
 * Attaches a WenzhenActivity's views to its fields and sends clicks on three of them to its
 * onViewClicked, then detaches everything in unbind. The constructor looks up each id under the
 * source view, casts it to the field's type and assigns it to the target. It keeps the three
 * clickable views in the view2131296549, view2131297346 and view2131297350 fields so unbind can
 * later remove their listeners. unbind can succeed only once per instance, and a second call
 * throws IllegalStateException.
 */
package com.garraria.bianque.activity;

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

import com.garraria.bianque.R;

public class WenzhenActivity_ViewBinding implements Unbinder {
  private WenzhenActivity target;

  private View view2131296549;

  private View view2131297346;

  private View view2131297350;

  @UiThread
  public WenzhenActivity_ViewBinding(WenzhenActivity target) {
    // Searches from the window's decor view, so ids are found anywhere in the activity's content.
    // The layout must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WenzhenActivity_ViewBinding(final WenzhenActivity target, View source) {
    this.target = target;

    View view;
    // The description string only appears in the exception message if im_fanhui is missing or of
    // the wrong type.
    view = Utils.findRequiredView(source, R.id.im_fanhui, "field 'imFanhui' and method 'onViewClicked'");
    target.imFanhui = Utils.castView(view, R.id.im_fanhui, "field 'imFanhui'", ImageView.class);
    view2131296549 = view;
    // Butterknife's debouncing listener drops a click that arrives before the previous one has
    // been let through, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that only need a field and no listener are found and cast in a single call.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_no, "field 'tvNo' and method 'onViewClicked'");
    target.tvNo = Utils.castView(view, R.id.tv_no, "field 'tvNo'", TextView.class);
    view2131297346 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yes, "field 'tvYes' and method 'onViewClicked'");
    target.tvYes = Utils.castView(view, R.id.tv_yes, "field 'tvYes'", TextView.class);
    view2131297350 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTishi = Utils.findRequiredViewAsType(source, R.id.tv_tishi, "field 'tvTishi'", TextView.class);
    target.rvLiaotian = Utils.findRequiredViewAsType(source, R.id.rv_liaotian, "field 'rvLiaotian'", RecyclerView.class);
    target.rvAnswerList = Utils.findRequiredViewAsType(source, R.id.rv_answer_list, "field 'rvAnswerList'", RecyclerView.class);
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", RelativeLayout.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.timer, "field 'time'", TextView.class);
    target.llTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    target.tvChatTime = Utils.findRequiredViewAsType(source, R.id.tv_chat_time, "field 'tvChatTime'", TextView.class);
    target.rlAll = Utils.findRequiredViewAsType(source, R.id.rl_all, "field 'rlAll'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WenzhenActivity target = this.target;
    // A null target means unbind already ran, so repeated teardown fails loudly instead of
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before its fields, so this binding stops pointing at the
    // activity even if a later step throws.
    this.target = null;

    target.imFanhui = null;
    target.tvTime = null;
    target.tvNo = null;
    target.tvYes = null;
    target.tvTishi = null;
    target.rvLiaotian = null;
    target.rvAnswerList = null;
    target.layoutBottom = null;
    target.time = null;
    target.llTime = null;
    target.tvChatTime = null;
    target.rlAll = null;

    // Removing listeners matters because each anonymous listener captures the activity, and a view
    // that outlives it would otherwise keep it alive.
    view2131296549.setOnClickListener(null);
    view2131296549 = null;
    view2131297346.setOnClickListener(null);
    view2131297346 = null;
    view2131297350.setOnClickListener(null);
    view2131297350 = null;
  }
}
