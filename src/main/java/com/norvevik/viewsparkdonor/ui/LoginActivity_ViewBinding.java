/*
 * Wires LoginActivity to its login layout. The constructor fills four view fields on the activity.
 * It also attaches listeners that pass the password field's editor action and five button clicks
 * on to the activity's methods, and it keeps each view that has a listener in a private field.
 * unbind undoes all of this: it nulls the activity's fields, removes each listener and drops the
 * kept views. It may run only once; after that, calls throw.
 */
package com.norvevik.viewsparkdonor.ui;

import android.view.KeyEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvevik.viewsparkdonor.AppResources.IdRes;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * These views are kept only so unbind can detach their listeners, because the buttons have no
   * field on the activity.
   */
  private View passwordFieldView;

  private View googleSignInView;

  private View skipSignInView;

  private View signUpView;

  private View emailSignInView;

  private View forgotPasswordView;

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.emailView = Utils.findRequiredViewAsType(source, IdRes.email, "field 'emailView'", AutoCompleteTextView.class);
    View view;
    // The password view is looked up once and serves both as the passwordView field and as the
    // view that receives the editor-action listener.
    view = Utils.findRequiredView(source, IdRes.password, "field 'passwordView' and method 'passwordLogin'");
    target.passwordView = Utils.castView(view, IdRes.password, "field 'passwordView'", EditText.class);
    passwordFieldView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The returned boolean tells the TextView whether the action was handled; false lets
        // default handling go on.
        return target.passwordLogin(v, actionId, event);
      }
    });
    target.progressView = Utils.findRequiredView(source, IdRes.login_progress, "field 'progressView'");
    target.loginFormView = Utils.findRequiredView(source, IdRes.login_form, "field 'loginFormView'");
    view = Utils.findRequiredView(source, IdRes.google_sign_in, "method 'doGoogleSignIn'");
    googleSignInView = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable runs on the main
    // thread, so a fast double tap calls doGoogleSignIn once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doGoogleSignIn(v);
      }
    });
    view = Utils.findRequiredView(source, IdRes.skip_sign_in, "method 'skipSignIn'");
    skipSignInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.skipSignIn(v);
      }
    });
    view = Utils.findRequiredView(source, IdRes.sign_up, "method 'goToSignUp'");
    signUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToSignUp(v);
      }
    });
    view = Utils.findRequiredView(source, IdRes.email_sign_in, "method 'emailSignIn'");
    emailSignInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.emailSignIn(v);
      }
    });
    view = Utils.findRequiredView(source, IdRes.forgot_password, "method 'forgotPassword'");
    forgotPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.forgotPassword(v);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so a repeat call fails at the check above.
    this.target = null;

    target.emailView = null;
    target.passwordView = null;
    target.progressView = null;
    target.loginFormView = null;

    ((TextView) passwordFieldView).setOnEditorActionListener(null);
    passwordFieldView = null;
    googleSignInView.setOnClickListener(null);
    googleSignInView = null;
    skipSignInView.setOnClickListener(null);
    skipSignInView = null;
    signUpView.setOnClickListener(null);
    signUpView = null;
    emailSignInView.setOnClickListener(null);
    emailSignInView = null;
    forgotPasswordView.setOnClickListener(null);
    forgotPasswordView = null;
  }
}
