/*
 * Wires LoginwithcodeActivity through Butter Knife. The constructor fills fourteen of the
 * activity's fields in layout order and attaches a debouncing listener to eight of them. unbind()
 * later undoes both steps. The eight clickable views are also held in this object, because
 * unbind() removes their listeners through these references after it has already nulled the
 * activity's own fields. The activity's content view must be inflated before construction, and
 * unbind() may run only once per binding.
 */
package com.example.administrator.parrotdriving.wcg.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.parrotdriving.R;

/**
 * Binds LoginwithcodeActivity's views by id; every clickable one goes to target.onViewClicked(View).
 */
public class LoginwithcodeActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It becomes null in unbind(), and that null is how a second unbind() is
   * detected.
   */
  private LoginwithcodeActivity target;

  /**
   * Clickable views, kept only so that unbind() can clear their listeners. Non-clickable views
   * such as etPhone have no entry here.
   */
  private View viewTxLoginwithpd;
  private View viewTxRegister;
  private View viewBtnLogin;
  private View viewAtyCodeloginTxGetcode;
  private View viewImgPhoneerror;
  private View viewImgPsderror;
  private View viewTxLookarround;
  private View viewTxPasswordmodify;

  @UiThread
  public LoginwithcodeActivity_ViewBinding(LoginwithcodeActivity target) {
    // The search root is the window's decor view, so setContentView must have run first; otherwise
    // every required lookup below throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginwithcodeActivity_ViewBinding(final LoginwithcodeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks up and type-checks in one call. A missing id or a different
    // view class throws IllegalStateException, and the description string appears in that message.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // Clickable views are first looked up untyped, so the same View can be cast into the field and
    // also given the listener. If this or any later lookup throws, the views bound before it keep
    // their listeners and no Unbinder is returned.
    view = Utils.findRequiredView(source, R.id.tx_loginwithpd, "field 'txLoginwithpd' and method 'onViewClicked'");
    target.txLoginwithpd = Utils.castView(view, R.id.tx_loginwithpd, "field 'txLoginwithpd'", TextView.class);
    viewTxLoginwithpd = view;
    // DebouncingOnClickListener drops a click that arrives before clicks are re-enabled on the
    // main thread. Its flag is shared by all bound views, so a quick second tap on any of them is
    // dropped. The clicked view is passed on so the activity can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_register, "field 'txRegister' and method 'onViewClicked'");
    target.txRegister = Utils.castView(view, R.id.tx_register, "field 'txRegister'", TextView.class);
    viewTxRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    viewBtnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aty_codelogin_tx_getcode, "field 'atyCodeloginTxGetcode' and method 'onViewClicked'");
    target.atyCodeloginTxGetcode = Utils.castView(view, R.id.aty_codelogin_tx_getcode, "field 'atyCodeloginTxGetcode'", TextView.class);
    viewAtyCodeloginTxGetcode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The phone-error icon is clickable, but its text and row below are plain fields. The activity
    // receives the icon's click under id img_phoneerror.
    view = Utils.findRequiredView(source, R.id.img_phoneerror, "field 'imgPhoneerror' and method 'onViewClicked'");
    target.imgPhoneerror = Utils.castView(view, R.id.img_phoneerror, "field 'imgPhoneerror'", ImageView.class);
    viewImgPhoneerror = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txPhoneerror = Utils.findRequiredViewAsType(source, R.id.tx_phoneerror, "field 'txPhoneerror'", TextView.class);
    target.llPhoneerror = Utils.findRequiredViewAsType(source, R.id.ll_phoneerror, "field 'llPhoneerror'", LinearLayout.class);
    // Same split as the phone-error group: only the icon gets a listener, while txPsderror and
    // llPsderror are bound without one.
    view = Utils.findRequiredView(source, R.id.img_psderror, "field 'imgPsderror' and method 'onViewClicked'");
    target.imgPsderror = Utils.castView(view, R.id.img_psderror, "field 'imgPsderror'", ImageView.class);
    viewImgPsderror = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txPsderror = Utils.findRequiredViewAsType(source, R.id.tx_psderror, "field 'txPsderror'", TextView.class);
    target.llPsderror = Utils.findRequiredViewAsType(source, R.id.ll_psderror, "field 'llPsderror'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tx_lookarround, "field 'txLookarround' and method 'onViewClicked'");
    target.txLookarround = Utils.castView(view, R.id.tx_lookarround, "field 'txLookarround'", TextView.class);
    viewTxLookarround = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_passwordmodify, "field 'txPasswordmodify' and method 'onViewClicked'");
    target.txPasswordmodify = Utils.castView(view, R.id.tx_passwordmodify, "field 'txPasswordmodify'", TextView.class);
    viewTxPasswordmodify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is nulled before anything else. A second call
    // therefore fails the null check with "Bindings already cleared." instead of clearing twice.
    LoginwithcodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, so the activity keeps no references to its views
    // after unbinding.
    target.etPhone = null;
    target.etCode = null;
    target.txLoginwithpd = null;
    target.txRegister = null;
    target.btnLogin = null;
    target.atyCodeloginTxGetcode = null;
    target.imgPhoneerror = null;
    target.txPhoneerror = null;
    target.llPhoneerror = null;
    target.imgPsderror = null;
    target.txPsderror = null;
    target.llPsderror = null;
    target.txLookarround = null;
    target.txPasswordmodify = null;

    // Each anonymous listener captures the activity. Removing the listeners stops the views from
    // calling onViewClicked on an activity that is no longer bound.
    viewTxLoginwithpd.setOnClickListener(null);
    viewTxLoginwithpd = null;
    viewTxRegister.setOnClickListener(null);
    viewTxRegister = null;
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewAtyCodeloginTxGetcode.setOnClickListener(null);
    viewAtyCodeloginTxGetcode = null;
    viewImgPhoneerror.setOnClickListener(null);
    viewImgPhoneerror = null;
    viewImgPsderror.setOnClickListener(null);
    viewImgPsderror = null;
    viewTxLookarround.setOnClickListener(null);
    viewTxLookarround = null;
    viewTxPasswordmodify.setOnClickListener(null);
    viewTxPasswordmodify = null;
  }
}
