/*
 * Binds Login2Activity's fourteen views into its fields. et_phone, et_psw and tv_tishi are only
 * stored, while the other eleven (im_phoneq, im_yanzhengq, tv_getyanzhengma, tv_login, the
 * RelativeLayouts layout_weixin, layout_weibo and layout_qq, im_jinru, im_guanbi, tv_register and
 * tv_jinru) each get a listener that passes the clicked View to onViewClicked. The binding lasts
 * from construction until a single unbind call, which nulls the fields, detaches the eleven
 * listeners and drops its own references.
 */
package com.garraria.bianque.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garraria.bianque.R;

public class Login2Activity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind nulls it first, so a null here means the binding is already
   * released.
   */
  private Login2Activity target;

  /**
   * The view* fields mirror the eleven clickable views; the three views that take no click have
   * none.
   */
  private View viewImPhoneq;

  private View viewImYanzhengq;

  private View viewTvGetyanzhengma;

  private View viewTvLogin;

  private View viewLayoutWeixin;

  private View viewLayoutWeibo;

  private View viewLayoutQq;

  private View viewImJinru;

  private View viewImGuanbi;

  private View viewTvRegister;

  private View viewTvJinru;

  @UiThread
  public Login2Activity_ViewBinding(Login2Activity target) {
    // Searches the window's decor view, so setContentView must have run before this; otherwise the
    // first lookup throws IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Login2Activity_ViewBinding(final Login2Activity target, View source) {
    this.target = target;

    View view;
    // et_phone needs no listener, so it is looked up and cast in one call; a missing id, or a view
    // that is not an EditText, throws IllegalStateException here.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.im_phoneq, "field 'imPhoneq' and method 'onViewClicked'");
    target.imPhoneq = Utils.castView(view, R.id.im_phoneq, "field 'imPhoneq'", ImageView.class);
    viewImPhoneq = view;
    // The debouncing listener drops a click that arrives before the main thread runs the re-enable
    // step posted by the previous click. Because it captures target, the view keeps the activity
    // reachable until unbind clears it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPsw = Utils.findRequiredViewAsType(source, R.id.et_psw, "field 'etPsw'", EditText.class);
    view = Utils.findRequiredView(source, R.id.im_yanzhengq, "field 'imYanzhengq' and method 'onViewClicked'");
    target.imYanzhengq = Utils.castView(view, R.id.im_yanzhengq, "field 'imYanzhengq'", ImageView.class);
    viewImYanzhengq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_getyanzhengma, "field 'tvGetyanzhengma' and method 'onViewClicked'");
    target.tvGetyanzhengma = Utils.castView(view, R.id.tv_getyanzhengma, "field 'tvGetyanzhengma'", TextView.class);
    viewTvGetyanzhengma = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    viewTvLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_weixin, "field 'layoutWeixin' and method 'onViewClicked'");
    // layout_weixin and the two views after it are cast to RelativeLayout, so the layout must use
    // that class, or a subclass, for these ids.
    target.layoutWeixin = Utils.castView(view, R.id.layout_weixin, "field 'layoutWeixin'", RelativeLayout.class);
    viewLayoutWeixin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_weibo, "field 'layoutWeibo' and method 'onViewClicked'");
    target.layoutWeibo = Utils.castView(view, R.id.layout_weibo, "field 'layoutWeibo'", RelativeLayout.class);
    viewLayoutWeibo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_qq, "field 'layoutQq' and method 'onViewClicked'");
    target.layoutQq = Utils.castView(view, R.id.layout_qq, "field 'layoutQq'", RelativeLayout.class);
    viewLayoutQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_tishi takes no click; it is only looked up, cast and stored.
    target.tvTishi = Utils.findRequiredViewAsType(source, R.id.tv_tishi, "field 'tvTishi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.im_jinru, "field 'imJinru' and method 'onViewClicked'");
    target.imJinru = Utils.castView(view, R.id.im_jinru, "field 'imJinru'", ImageView.class);
    viewImJinru = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_guanbi, "field 'imGuanbi' and method 'onViewClicked'");
    target.imGuanbi = Utils.castView(view, R.id.im_guanbi, "field 'imGuanbi'", ImageView.class);
    viewImGuanbi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    viewTvRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jinru, "field 'tvJinru' and method 'onViewClicked'");
    target.tvJinru = Utils.castView(view, R.id.tv_jinru, "field 'tvJinru'", TextView.class);
    viewTvJinru = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eleven listeners call the same method, so onViewClicked has to tell the views apart
        // from the View it receives, for example by getId().
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Login2Activity target = this.target;
    // Nulling target before anything else makes a repeated unbind throw here rather than work on
    // views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Both the fields and the listeners must be cleared, since the activity holds the views and
    // each listener holds the activity.
    target.etPhone = null;
    target.imPhoneq = null;
    target.etPsw = null;
    target.imYanzhengq = null;
    target.tvGetyanzhengma = null;
    target.tvLogin = null;
    target.layoutWeixin = null;
    target.layoutWeibo = null;
    target.layoutQq = null;
    target.tvTishi = null;
    target.imJinru = null;
    target.imGuanbi = null;
    target.tvRegister = null;
    target.tvJinru = null;

    viewImPhoneq.setOnClickListener(null);
    viewImPhoneq = null;
    viewImYanzhengq.setOnClickListener(null);
    viewImYanzhengq = null;
    viewTvGetyanzhengma.setOnClickListener(null);
    viewTvGetyanzhengma = null;
    viewTvLogin.setOnClickListener(null);
    viewTvLogin = null;
    viewLayoutWeixin.setOnClickListener(null);
    viewLayoutWeixin = null;
    viewLayoutWeibo.setOnClickListener(null);
    viewLayoutWeibo = null;
    viewLayoutQq.setOnClickListener(null);
    viewLayoutQq = null;
    viewImJinru.setOnClickListener(null);
    viewImJinru = null;
    viewImGuanbi.setOnClickListener(null);
    viewImGuanbi = null;
    viewTvRegister.setOnClickListener(null);
    viewTvRegister = null;
    // tv_jinru is the last of the eleven; after this the binding holds neither views nor the
    // activity.
    viewTvJinru.setOnClickListener(null);
    viewTvJinru = null;
  }
}
