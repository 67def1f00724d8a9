/*
 * Binds fragment_recovery_change_password: a ConstraintLayout with new and confirm password
 * fields, each inside its TextInputLayout, plus a message text, a change-password button and an
 * included password-rules layout. inflate creates the tree and hands it to bind, which finds each
 * child by id in a fixed order and throws a NullPointerException naming the first one missing. The
 * included layout is not kept as a raw view but wrapped by PasswordRequirementsBinding.bind. As a
 * result, passwordRules is itself a binding reached through this one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class RecoveryChangePasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button changePasswordButton;

  @NonNull
  public final TextInputEditText confirmPassword;

  @NonNull
  public final TextInputLayout confirmPasswordLayout;

  @NonNull
  public final TextView createYourPasswordMessage;

  /**
   * Found under the id includedPasswordRulesLayout; the field name does not follow that id.
   */
  @NonNull
  public final PasswordRequirementsBinding passwordRules;

  @NonNull
  public final TextInputEditText newPassword;

  @NonNull
  public final TextInputLayout newPasswordLayout;

  /**
   * Private; bind constructs it only once every view, and the nested binding, exists.
   */
  private RecoveryChangePasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button changePasswordButton, @NonNull TextInputEditText confirmPassword,
      @NonNull TextInputLayout confirmPasswordLayout, @NonNull TextView createYourPasswordMessage,
      @NonNull PasswordRequirementsBinding passwordRules, @NonNull TextInputEditText newPassword,
      @NonNull TextInputLayout newPasswordLayout) {
    this.rootView = rootView;
    this.changePasswordButton = changePasswordButton;
    this.confirmPassword = confirmPassword;
    this.confirmPasswordLayout = confirmPasswordLayout;
    this.createYourPasswordMessage = createYourPasswordMessage;
    this.passwordRules = passwordRules;
    this.newPassword = newPassword;
    this.newPasswordLayout = newPasswordLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecoveryChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent shapes the layout params only; attachment to parent happens through addView when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_recovery_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecoveryChangePasswordBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.changePasswordButton;
      Button changePasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordButton == null) {
        break missingId;
      }

      id = R.id.confirmPassword;
      TextInputEditText confirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (confirmPassword == null) {
        break missingId;
      }

      id = R.id.confirmPasswordLayout;
      TextInputLayout confirmPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordLayout == null) {
        break missingId;
      }

      id = R.id.createYourPasswordMessage;
      TextView createYourPasswordMessage = ViewBindings.findChildViewById(rootView, id);
      if (createYourPasswordMessage == null) {
        break missingId;
      }

      id = R.id.includedPasswordRulesLayout;
      // Fetched as a plain View because it is handed on to PasswordRequirementsBinding.bind rather
      // than stored directly.
      View passwordRules = ViewBindings.findChildViewById(rootView, id);
      if (passwordRules == null) {
        break missingId;
      }
      // This nested bind runs before newPassword is checked; any exception it throws leaves this
      // method directly, not through the missingId path below.
      PasswordRequirementsBinding binding_passwordRules = PasswordRequirementsBinding.bind(passwordRules);

      id = R.id.newPassword;
      TextInputEditText newPassword = ViewBindings.findChildViewById(rootView, id);
      if (newPassword == null) {
        break missingId;
      }

      id = R.id.newPasswordLayout;
      TextInputLayout newPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordLayout == null) {
        break missingId;
      }

      // The nested binding, not the included view, is passed as passwordRules; the root cast
      // requires a ConstraintLayout.
      return new RecoveryChangePasswordBinding((ConstraintLayout) rootView, changePasswordButton,
          confirmPassword, confirmPasswordLayout, createYourPasswordMessage, binding_passwordRules,
          newPassword, newPasswordLayout);
    }
    // Reached only through a break, so id holds the first view not found, such as
    // newPasswordLayout when it alone is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
