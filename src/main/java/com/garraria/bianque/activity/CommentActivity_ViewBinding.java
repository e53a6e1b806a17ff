/*
 * Finds CommentActivity's back image, five star images, status text, comment EditText, text-count
 * view and publish text under a root view, and stores each one in the activity's field of the same
 * name. The back, star and publish views each get a click listener that hands the clicked View to
 * onViewClicked, so that method has to tell the seven apart, for instance by id. unbind undoes
 * both steps and may run only once for each binding.
 */
package com.garraria.bianque.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garraria.bianque.R;

/**
 * Binds CommentActivity's views and routes the back, star and publish clicks to onViewClicked; unbind reverses both.
 */
public class CommentActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first thing in unbind; a null here marks the binding as
   * already released.
   */
  private CommentActivity target;

  /**
   * Each view* field keeps a clickable view, so unbind can still remove its listener after the
   * activity's own field has been nulled.
   */
  private View viewIvBack;

  private View viewIvStar1;

  private View viewTvPublish;

  private View viewIvStar2;

  private View viewIvStar3;

  private View viewIvStar4;

  private View viewIvStar5;

  @UiThread
  public CommentActivity_ViewBinding(CommentActivity target) {
    // Uses the window's decor view as the search root, so setContentView must have run before this
    // constructor; otherwise the first lookup throws IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentActivity_ViewBinding(final CommentActivity target, View source) {
    // Lookups run in this order and each one throws IllegalStateException if the id is absent or
    // the view has the wrong type, so a failure partway leaves the earlier fields assigned and the
    // later ones null.
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The anonymous listener holds the final target, which is why unbind has to detach it;
    // otherwise the view keeps the activity reachable.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_star_1, "field 'ivStar1' and method 'onViewClicked'");
    target.ivStar1 = Utils.castView(view, R.id.iv_star_1, "field 'ivStar1'", ImageView.class);
    viewIvStar1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_star_2, "field 'ivStar2' and method 'onViewClicked'");
    target.ivStar2 = Utils.castView(view, R.id.iv_star_2, "field 'ivStar2'", ImageView.class);
    viewIvStar2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_star_3, "field 'ivStar3' and method 'onViewClicked'");
    target.ivStar3 = Utils.castView(view, R.id.iv_star_3, "field 'ivStar3'", ImageView.class);
    viewIvStar3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_star_4, "field 'ivStar4' and method 'onViewClicked'");
    target.ivStar4 = Utils.castView(view, R.id.iv_star_4, "field 'ivStar4'", ImageView.class);
    viewIvStar4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_star_5, "field 'ivStar5' and method 'onViewClicked'");
    target.ivStar5 = Utils.castView(view, R.id.iv_star_5, "field 'ivStar5'", ImageView.class);
    viewIvStar5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views take no clicks, so each is looked up and cast in one call and has no view*
    // field to clean up.
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
    target.tvTextNum = Utils.findRequiredViewAsType(source, R.id.tv_text_num, "field 'tvTextNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_publish, "field 'tvPublish' and method 'onViewClicked'");
    target.tvPublish = Utils.castView(view, R.id.tv_publish, "field 'tvPublish'", TextView.class);
    viewTvPublish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls the activity's fields before detaching the listeners; the detach order need not match
   * the bind order because each view is handled on its own.
   */
  @Override
  @CallSuper
  public void unbind() {
    CommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivStar1 = null;
    target.ivStar2 = null;
    target.ivStar3 = null;
    target.ivStar4 = null;
    target.ivStar5 = null;
    target.tvStatus = null;
    target.etComment = null;
    target.tvTextNum = null;
    target.tvPublish = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvStar1.setOnClickListener(null);
    viewIvStar1 = null;
    viewTvPublish.setOnClickListener(null);
    viewTvPublish = null;
    viewIvStar2.setOnClickListener(null);
    viewIvStar2 = null;
    viewIvStar3.setOnClickListener(null);
    viewIvStar3 = null;
    viewIvStar4.setOnClickListener(null);
    viewIvStar4 = null;
    viewIvStar5.setOnClickListener(null);
    viewIvStar5 = null;
  }
}
