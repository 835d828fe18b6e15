/*
 * Binds the fragment's view fields from an inflated layout and wires the sign-up button's click to
 * signUp; unbind reverses this. Each lookup goes through ButterKnife's Utils, which throws when a
 * required view is missing or of the wrong type, and the quoted field names in the message
 * identify the failing binding. The sign-up button is looked up once and serves both as a field
 * and as the click source. A binding can be unbound only once.
 */
package com.norvevik.viewsparkdonor.ui.signup;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvevik.viewsparkdonor.AppResources;

public class CreateAccountFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; a null here marks the bindings as cleared.
   */
  private CreateAccountFragment target;

  /**
   * Kept so unbind can detach the click listener after the fragment's own field has been nulled.
   */
  private View signUpView;

  public CreateAccountFragment_ViewBinding(final CreateAccountFragment target, View source) {
    this.target = target;

    View view;
    target.createAccountView = Utils.findRequiredView(source, AppResources.IdRes.create_account_view, "field 'createAccountView'");
    target.progressBar = Utils.findRequiredViewAsType(source, AppResources.IdRes.signup_progress, "field 'progressBar'", ProgressBar.class);
    target.contentView = Utils.findRequiredView(source, AppResources.IdRes.content_view, "field 'contentView'");
    target.nameView = Utils.findRequiredViewAsType(source, AppResources.IdRes.name, "field 'nameView'", EditText.class);
    target.lastNameView = Utils.findRequiredViewAsType(source, AppResources.IdRes.last_name, "field 'lastNameView'", EditText.class);
    target.emailLabel = Utils.findRequiredViewAsType(source, AppResources.IdRes.email_label, "field 'emailLabel'", TextView.class);
    target.emailView = Utils.findRequiredViewAsType(source, AppResources.IdRes.email, "field 'emailView'", EditText.class);
    target.phoneView = Utils.findRequiredViewAsType(source, AppResources.IdRes.phone, "field 'phoneView'", EditText.class);
    target.passwordLabel = Utils.findRequiredViewAsType(source, AppResources.IdRes.password_label, "field 'passwordLabel'", TextView.class);
    target.passwordView = Utils.findRequiredViewAsType(source, AppResources.IdRes.password, "field 'passwordView'", EditText.class);
    target.confirmPasswordLabel = Utils.findRequiredViewAsType(source, AppResources.IdRes.confirm_password_label, "field 'confirmPasswordLabel'", TextView.class);
    target.confirmPasswordView = Utils.findRequiredViewAsType(source, AppResources.IdRes.confirm_password, "field 'confirmPasswordView'", EditText.class);
    // A single lookup feeds both the signUpButton field and the click wiring, so the message names
    // both uses.
    view = Utils.findRequiredView(source, AppResources.IdRes.sign_up, "field 'signUpButton' and method 'signUp'");
    target.signUpButton = Utils.castView(view, AppResources.IdRes.sign_up, "field 'signUpButton'", Button.class);
    signUpView = view;
    // The debouncing listener suppresses rapid repeat clicks, adding a second guard next to signUp
    // disabling the button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signUp(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CreateAccountFragment target = this.target;
    // Calling unbind twice throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.createAccountView = null;
    target.progressBar = null;
    target.contentView = null;
    target.nameView = null;
    target.lastNameView = null;
    target.emailLabel = null;
    target.emailView = null;
    target.phoneView = null;
    target.passwordLabel = null;
    target.passwordView = null;
    target.confirmPasswordLabel = null;
    target.confirmPasswordView = null;
    target.signUpButton = null;

    // Removing the listener stops the button from keeping a reference to the fragment through the
    // anonymous listener.
    signUpView.setOnClickListener(null);
    signUpView = null;
  }
}
