/*
 * Binds LoginActivity's fourteen views into its fields. et_phone, et_psw and tv_tishi are only
 * stored, and the other eleven (im_guanbi, im_phoneq, im_xianshi, tv_forget, tv_login,
 * tv_register, layout_weixin, layout_weibo, layout_qq, im_jinru, tv_jinru) forward clicks to
 * onViewClicked with the clicked View. unbind may run only once; it nulls all fourteen fields and
 * detaches the eleven listeners.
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

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled at the start of unbind, which uses a null here to reject a
   * repeated call.
   */
  private LoginActivity target;

  /**
   * The view* fields keep the eleven clickable views, so their listeners can still be removed
   * after the activity's fields are nulled.
   */
  private View viewImGuanbi;

  private View viewImPhoneq;

  private View viewImXianshi;

  private View viewTvForget;

  private View viewTvLogin;

  private View viewTvRegister;

  private View viewLayoutWeixin;

  private View viewLayoutWeibo;

  private View viewLayoutQq;

  private View viewImJinru;

  private View viewTvJinru;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // or the lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    // Views are resolved in this order, and the first missing or mistyped one throws
    // IllegalStateException, leaving the earlier fields assigned and the later ones null.
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.im_guanbi, "field 'imGuanbi' and method 'onViewClicked'");
    target.imGuanbi = Utils.castView(view, R.id.im_guanbi, "field 'imGuanbi'", ImageView.class);
    viewImGuanbi = view;
    // The debouncing listener drops a click that comes before the main thread runs the re-enable
    // step posted by the previous click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener holds the final target, so the view keeps LoginActivity reachable until
        // unbind detaches the listener.
        target.onViewClicked(p0);
      }
    });
    // et_phone needs no listener, so it is found and cast in one call and gets no view* field.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.im_phoneq, "field 'imPhoneq' and method 'onViewClicked'");
    target.imPhoneq = Utils.castView(view, R.id.im_phoneq, "field 'imPhoneq'", ImageView.class);
    viewImPhoneq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPsw = Utils.findRequiredViewAsType(source, R.id.et_psw, "field 'etPsw'", EditText.class);
    view = Utils.findRequiredView(source, R.id.im_xianshi, "field 'imXianshi' and method 'onViewClicked'");
    target.imXianshi = Utils.castView(view, R.id.im_xianshi, "field 'imXianshi'", ImageView.class);
    viewImXianshi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget, "field 'tvForget' and method 'onViewClicked'");
    target.tvForget = Utils.castView(view, R.id.tv_forget, "field 'tvForget'", TextView.class);
    viewTvForget = view;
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
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    viewTvRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_weixin, "field 'layoutWeixin' and method 'onViewClicked'");
    // This view and the two social layouts after it are cast to RelativeLayout, so the layout must
    // declare that class, or a subclass, for these ids.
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
    view = Utils.findRequiredView(source, R.id.im_jinru, "field 'imJinru' and method 'onViewClicked'");
    target.imJinru = Utils.castView(view, R.id.im_jinru, "field 'imJinru'", ImageView.class);
    viewImJinru = view;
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
        target.onViewClicked(p0);
      }
    });
    // tv_tishi is resolved last, after every listener is set, so if it is missing the call fails
    // with eleven listeners already attached.
    target.tvTishi = Utils.findRequiredViewAsType(source, R.id.tv_tishi, "field 'tvTishi'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are cleared first; the local copy of target keeps them reachable here
    // even though the binding's own field is already null.
    target.imGuanbi = null;
    target.etPhone = null;
    target.imPhoneq = null;
    target.etPsw = null;
    target.imXianshi = null;
    target.tvForget = null;
    target.tvLogin = null;
    target.tvRegister = null;
    target.layoutWeixin = null;
    target.layoutWeibo = null;
    target.layoutQq = null;
    target.imJinru = null;
    target.tvJinru = null;
    target.tvTishi = null;

    // Each listener is removed and then the binding's reference to its view is dropped, which
    // breaks the view-to-activity link through the listener.
    viewImGuanbi.setOnClickListener(null);
    viewImGuanbi = null;
    viewImPhoneq.setOnClickListener(null);
    viewImPhoneq = null;
    viewImXianshi.setOnClickListener(null);
    viewImXianshi = null;
    viewTvForget.setOnClickListener(null);
    viewTvForget = null;
    viewTvLogin.setOnClickListener(null);
    viewTvLogin = null;
    viewTvRegister.setOnClickListener(null);
    viewTvRegister = null;
    viewLayoutWeixin.setOnClickListener(null);
    viewLayoutWeixin = null;
    viewLayoutWeibo.setOnClickListener(null);
    viewLayoutWeibo = null;
    viewLayoutQq.setOnClickListener(null);
    viewLayoutQq = null;
    viewImJinru.setOnClickListener(null);
    viewImJinru = null;
    viewTvJinru.setOnClickListener(null);
    viewTvJinru = null;
  }
}
