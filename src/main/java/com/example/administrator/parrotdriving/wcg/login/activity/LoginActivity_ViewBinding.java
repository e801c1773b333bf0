/*
 * Finds the login screen's views in a root view and assigns them to the activity's fields. Seven
 * of them get a debounced click listener, and all seven call the same onViewClicked, which must
 * branch on the view it receives. The one-argument constructor takes the window's decor view, so
 * the layout must be set before binding. unbind nulls every field, removes every listener through
 * the saved view references, and throws if called a second time.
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
 * Binds LoginActivity's views by id; every clickable one goes to target.onViewClicked(View).
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * One reference per clickable view, kept only so unbind can remove its listener after the
   * matching activity field has been nulled.
   */
  private View viewBtnLogin;
  private View viewTxRegister;
  private View viewTxCodelogin;
  private View viewImgPhoneerror;
  private View viewImgPsderror;
  private View viewAtyLoginLookarround;
  private View viewAtyLoginPasswordmodify;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // getDecorView is the window's root, so every id below is searched in the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout; the description string names the
    // field and the method in that error.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    viewBtnLogin = view;
    // Each listener is debounced, so a click right after another is dropped; this stops a double
    // tap from running the login action twice.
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
    view = Utils.findRequiredView(source, R.id.tx_codelogin, "field 'txCodelogin' and method 'onViewClicked'");
    target.txCodelogin = Utils.castView(view, R.id.tx_codelogin, "field 'txCodelogin'", TextView.class);
    viewTxCodelogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two input fields are bound without listeners.
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    // In each error row only the icon takes clicks; its label and container are bound as plain
    // fields.
    view = Utils.findRequiredView(source, R.id.img_phoneerror, "field 'imgPhoneerror' and method 'onViewClicked'");
    target.imgPhoneerror = Utils.castView(view, R.id.img_phoneerror, "field 'imgPhoneerror'", ImageView.class);
    viewImgPhoneerror = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound only as a field; no click reaches onViewClicked from this label.
    target.txPhoneerror = Utils.findRequiredViewAsType(source, R.id.tx_phoneerror, "field 'txPhoneerror'", TextView.class);
    target.llPhoneerror = Utils.findRequiredViewAsType(source, R.id.ll_phoneerror, "field 'llPhoneerror'", LinearLayout.class);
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
    // findRequiredView is used here instead of findRequiredViewAsType because the untyped view is
    // also needed for the saved reference and the listener.
    view = Utils.findRequiredView(source, R.id.aty_login_lookarround, "field 'atyLoginLookarround' and method 'onViewClicked'");
    target.atyLoginLookarround = Utils.castView(view, R.id.aty_login_lookarround, "field 'atyLoginLookarround'", TextView.class);
    viewAtyLoginLookarround = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aty_login_passwordmodify, "field 'atyLoginPasswordmodify' and method 'onViewClicked'");
    target.atyLoginPasswordmodify = Utils.castView(view, R.id.aty_login_passwordmodify, "field 'atyLoginPasswordmodify'", TextView.class);
    viewAtyLoginPasswordmodify = view;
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
    LoginActivity target = this.target;
    // A null target means unbind already ran; the check is what makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call stops at the check above.
    this.target = null;

    // Nulling the fields lets the activity release its views even if this binding object is still
    // held.
    target.btnLogin = null;
    target.txRegister = null;
    target.txCodelogin = null;
    target.etPassword = null;
    target.etPhone = null;
    target.imgPhoneerror = null;
    target.txPhoneerror = null;
    target.llPhoneerror = null;
    target.imgPsderror = null;
    target.txPsderror = null;
    target.llPsderror = null;
    target.atyLoginLookarround = null;
    target.atyLoginPasswordmodify = null;

    // Listeners are detached through the saved views, because the matching activity fields are
    // already null at this point.
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewTxRegister.setOnClickListener(null);
    viewTxRegister = null;
    viewTxCodelogin.setOnClickListener(null);
    viewTxCodelogin = null;
    viewImgPhoneerror.setOnClickListener(null);
    viewImgPhoneerror = null;
    viewImgPsderror.setOnClickListener(null);
    viewImgPsderror = null;
    viewAtyLoginLookarround.setOnClickListener(null);
    viewAtyLoginLookarround = null;
    viewAtyLoginPasswordmodify.setOnClickListener(null);
    viewAtyLoginPasswordmodify = null;
  }
}
