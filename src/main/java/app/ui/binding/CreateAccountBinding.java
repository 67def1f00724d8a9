/*
 * Inflates the account creation screen and gathers its views into one immutable object. These
 * include text inputs for name, last name, email and password, a terms checkbox with its texts,
 * buttons, a scroll view, and two nested bindings for an included toolbar and a password rules
 * block. bind walks the ids in field order, and a missing required view ends the walk with a
 * NullPointerException naming its id. The @Nullable fields are stored as whatever the lookup
 * returns, so they may be null. Callers inflate, then read getRoot and the fields; nothing can be
 * reassigned after construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class CreateAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox acceptCheckBox;

  @NonNull
  public final TextView acceptText;

  @NonNull
  public final LinearLayout accountRegisterContainer;

  @Nullable
  public final LinearLayout accountSecondRegisterContainer;

  @Nullable
  public final TextView andText;

  /**
   * Typed as plain View, so any widget type carrying this id satisfies the required check.
   */
  @NonNull
  public final View conditionsContainer;

  @NonNull
  public final Button continueCreateAccountButton;

  @NonNull
  public final AppCompatImageView logoImageView;

  @NonNull
  public final ConstraintLayout createAccountContainer;

  @Nullable
  public final ConstraintLayout createAccountForm;

  /**
   * Optional, while emailAddressTextInput is required, so a layout can hold the text input without
   * carrying this id.
   */
  @Nullable
  public final EditText emailAddressEditText;

  @NonNull
  public final TextInputLayout emailAddressTextInput;

  @Nullable
  public final EditText emailOrCellPhoneEditText;

  @NonNull
  public final TextView errorPrivacyText;

  @NonNull
  public final Button goToLoginButton;

  /**
   * A nested binding rather than a View. When the included layout is present, its children are
   * reached through this object's fields; when it is absent, this field is null.
   */
  @Nullable
  public final PasswordRequirementsBinding includedPasswordRulesLayout;

  @NonNull
  public final EditText lastNameEditText;

  @NonNull
  public final TextInputLayout lastNameTextInput;

  @NonNull
  public final TextView loginSubtitleText;

  @NonNull
  public final TextView loginTextView;

  @NonNull
  public final TextView messageInstructions;

  @NonNull
  public final TextView messageTitleText;

  @NonNull
  public final EditText nameEditText;

  @NonNull
  public final TextInputLayout nameTextInput;

  @Nullable
  public final TextView newLoginTextView;

  @NonNull
  public final TextInputEditText passwordEditText;

  @NonNull
  public final TextInputLayout passwordTextInput;

  @Nullable
  public final TextView passwordTextView;

  @NonNull
  public final ScrollView scroll;

  @Nullable
  public final TextView termsAndConditionsTextView;

  /**
   * Never null: the toolbar include is required and is bound through HomeToolbarBinding.bind. Its
   * root and children are reached through this nested object.
   */
  @NonNull
  public final HomeToolbarBinding viewToolbar;

  private CreateAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox acceptCheckBox, @NonNull TextView acceptText,
      @NonNull LinearLayout accountRegisterContainer,
      @Nullable LinearLayout accountSecondRegisterContainer, @Nullable TextView andText,
      @NonNull View conditionsContainer, @NonNull Button continueCreateAccountButton,
      @NonNull AppCompatImageView logoImageView,
      @NonNull ConstraintLayout createAccountContainer,
      @Nullable ConstraintLayout createAccountForm, @Nullable EditText emailAddressEditText,
      @NonNull TextInputLayout emailAddressTextInput, @Nullable EditText emailOrCellPhoneEditText,
      @NonNull TextView errorPrivacyText, @NonNull Button goToLoginButton,
      @Nullable PasswordRequirementsBinding includedPasswordRulesLayout,
      @NonNull EditText lastNameEditText, @NonNull TextInputLayout lastNameTextInput,
      @NonNull TextView loginSubtitleText, @NonNull TextView loginTextView,
      @NonNull TextView messageInstructions, @NonNull TextView messageTitleText,
      @NonNull EditText nameEditText, @NonNull TextInputLayout nameTextInput,
      @Nullable TextView newLoginTextView, @NonNull TextInputEditText passwordEditText,
      @NonNull TextInputLayout passwordTextInput, @Nullable TextView passwordTextView,
      @NonNull ScrollView scroll, @Nullable TextView termsAndConditionsTextView,
      @NonNull HomeToolbarBinding viewToolbar) {
    this.rootView = rootView;
    this.acceptCheckBox = acceptCheckBox;
    this.acceptText = acceptText;
    this.accountRegisterContainer = accountRegisterContainer;
    this.accountSecondRegisterContainer = accountSecondRegisterContainer;
    this.andText = andText;
    this.conditionsContainer = conditionsContainer;
    this.continueCreateAccountButton = continueCreateAccountButton;
    this.logoImageView = logoImageView;
    this.createAccountContainer = createAccountContainer;
    this.createAccountForm = createAccountForm;
    this.emailAddressEditText = emailAddressEditText;
    this.emailAddressTextInput = emailAddressTextInput;
    this.emailOrCellPhoneEditText = emailOrCellPhoneEditText;
    this.errorPrivacyText = errorPrivacyText;
    this.goToLoginButton = goToLoginButton;
    this.includedPasswordRulesLayout = includedPasswordRulesLayout;
    this.lastNameEditText = lastNameEditText;
    this.lastNameTextInput = lastNameTextInput;
    this.loginSubtitleText = loginSubtitleText;
    this.loginTextView = loginTextView;
    this.messageInstructions = messageInstructions;
    this.messageTitleText = messageTitleText;
    this.nameEditText = nameEditText;
    this.nameTextInput = nameTextInput;
    this.newLoginTextView = newLoginTextView;
    this.passwordEditText = passwordEditText;
    this.passwordTextInput = passwordTextInput;
    this.passwordTextView = passwordTextView;
    this.scroll = scroll;
    this.termsAndConditionsTextView = termsAndConditionsTextView;
    this.viewToolbar = viewToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Overload with no parent: the inflated root gets no layout params from a parent and is not
   * attached anywhere.
   */
  @NonNull
  public static CreateAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false and attaches manually below, so the parent only supplies layout params.
    // attachToParent true with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_create_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateAccountBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    // Lookups run in field order, and only the first missing required id is reported. Several
    // missing views therefore surface one at a time as each is added back.
    missingId: {
      id = R.id.acceptCheckBox;
      AppCompatCheckBox acceptCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (acceptCheckBox == null) {
        break missingId;
      }

      id = R.id.acceptText;
      TextView acceptText = ViewBindings.findChildViewById(rootView, id);
      if (acceptText == null) {
        break missingId;
      }

      id = R.id.accountRegisterContainer;
      LinearLayout accountRegisterContainer = ViewBindings.findChildViewById(rootView, id);
      if (accountRegisterContainer == null) {
        break missingId;
      }

      // No null check follows. id is overwritten by the next assignment, so a missing optional
      // view never affects which id ends up in the error message.
      id = R.id.accountSecondRegisterContainer;
      LinearLayout accountSecondRegisterContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.andText;
      TextView andText = ViewBindings.findChildViewById(rootView, id);

      id = R.id.conditionsContainer;
      View conditionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (conditionsContainer == null) {
        break missingId;
      }

      id = R.id.continueCreateAccountButton;
      Button continueCreateAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (continueCreateAccountButton == null) {
        break missingId;
      }

      // The field logoImageView is bound to id veldedexImageView, so renaming either one does not
      // change the other.
      id = R.id.veldedexImageView;
      AppCompatImageView logoImageView = ViewBindings.findChildViewById(rootView, id);
      if (logoImageView == null) {
        break missingId;
      }

      id = R.id.createAccountContainer;
      ConstraintLayout createAccountContainer = ViewBindings.findChildViewById(rootView, id);
      if (createAccountContainer == null) {
        break missingId;
      }

      id = R.id.createAccountForm;
      ConstraintLayout createAccountForm = ViewBindings.findChildViewById(rootView, id);

      // Optional lookup: the null result is passed straight to the constructor instead of breaking
      // out.
      id = R.id.emailAddressEditText;
      EditText emailAddressEditText = ViewBindings.findChildViewById(rootView, id);

      id = R.id.emailAddressTextInput;
      TextInputLayout emailAddressTextInput = ViewBindings.findChildViewById(rootView, id);
      if (emailAddressTextInput == null) {
        break missingId;
      }

      id = R.id.emailOrCellPhoneEditText;
      EditText emailOrCellPhoneEditText = ViewBindings.findChildViewById(rootView, id);

      id = R.id.errorPrivacyText;
      TextView errorPrivacyText = ViewBindings.findChildViewById(rootView, id);
      if (errorPrivacyText == null) {
        break missingId;
      }

      id = R.id.goToLoginButton;
      Button goToLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (goToLoginButton == null) {
        break missingId;
      }

      // Looked up as a plain View so the include's root can be handed to
      // PasswordRequirementsBinding.bind, which then resolves the included layout's own children.
      id = R.id.includedPasswordRulesLayout;
      View includedPasswordRulesLayout = ViewBindings.findChildViewById(rootView, id);
      PasswordRequirementsBinding binding_includedPasswordRulesLayout;
      if (includedPasswordRulesLayout != null) {
        binding_includedPasswordRulesLayout = PasswordRequirementsBinding.bind(includedPasswordRulesLayout);
      } else {
        binding_includedPasswordRulesLayout = null;
      }

      id = R.id.lastNameEditText;
      EditText lastNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (lastNameEditText == null) {
        break missingId;
      }

      id = R.id.lastNameTextInput;
      TextInputLayout lastNameTextInput = ViewBindings.findChildViewById(rootView, id);
      if (lastNameTextInput == null) {
        break missingId;
      }

      id = R.id.loginSubtitleText;
      TextView loginSubtitleText = ViewBindings.findChildViewById(rootView, id);
      if (loginSubtitleText == null) {
        break missingId;
      }

      id = R.id.loginTextView;
      TextView loginTextView = ViewBindings.findChildViewById(rootView, id);
      if (loginTextView == null) {
        break missingId;
      }

      id = R.id.messageInstructions;
      TextView messageInstructions = ViewBindings.findChildViewById(rootView, id);
      if (messageInstructions == null) {
        break missingId;
      }

      id = R.id.messageTitleText;
      TextView messageTitleText = ViewBindings.findChildViewById(rootView, id);
      if (messageTitleText == null) {
        break missingId;
      }

      id = R.id.nameEditText;
      EditText nameEditText = ViewBindings.findChildViewById(rootView, id);
      if (nameEditText == null) {
        break missingId;
      }

      id = R.id.nameTextInput;
      TextInputLayout nameTextInput = ViewBindings.findChildViewById(rootView, id);
      if (nameTextInput == null) {
        break missingId;
      }

      // Optional like the other unchecked lookups; its null result reaches the constructor
      // unchanged.
      id = R.id.newLoginTextView;
      TextView newLoginTextView = ViewBindings.findChildViewById(rootView, id);

      id = R.id.passwordEditText;
      TextInputEditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.passwordTextInput;
      TextInputLayout passwordTextInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordTextInput == null) {
        break missingId;
      }

      // Optional; a null here does not stop the walk, which continues with the required scroll
      // view.
      id = R.id.passwordTextView;
      TextView passwordTextView = ViewBindings.findChildViewById(rootView, id);

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.termsAndConditionsTextView;
      TextView termsAndConditionsTextView = ViewBindings.findChildViewById(rootView, id);

      id = R.id.viewToolbar;
      // Required: the null check runs before the nested bind, so a missing include reports this id
      // rather than failing inside HomeToolbarBinding.
      View viewToolbar = ViewBindings.findChildViewById(rootView, id);
      if (viewToolbar == null) {
        break missingId;
      }
      // Resolves the toolbar include's children into its own binding; that nested object, not the
      // raw View, is what the field stores.
      HomeToolbarBinding binding_viewToolbar = HomeToolbarBinding.bind(viewToolbar);

      // The root is cast to ConstraintLayout, so any other root type throws ClassCastException
      // here. The two include slots receive the nested bindings built above.
      return new CreateAccountBinding((ConstraintLayout) rootView, acceptCheckBox, acceptText,
          accountRegisterContainer, accountSecondRegisterContainer, andText, conditionsContainer,
          continueCreateAccountButton, logoImageView, createAccountContainer, createAccountForm,
          emailAddressEditText, emailAddressTextInput, emailOrCellPhoneEditText, errorPrivacyText,
          goToLoginButton, binding_includedPasswordRulesLayout, lastNameEditText, lastNameTextInput,
          loginSubtitleText, loginTextView, messageInstructions, messageTitleText, nameEditText,
          nameTextInput, newLoginTextView, passwordEditText, passwordTextInput, passwordTextView,
          scroll, termsAndConditionsTextView, binding_viewToolbar);
    }
    // Only required checks break out, and each sets id just before its lookup. So the name
    // resolved here is the view that failed, never an optional one looked up earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
