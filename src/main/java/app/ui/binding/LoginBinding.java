/*
 * Gives typed access to every view of the login screen layout, from the email and password inputs
 * and buttons to the error and help areas. The one-argument inflate delegates to the
 * three-argument form, which inflates the layout and passes the root to bind. bind resolves each
 * id under the root and constructs the instance only if all required views exist. Fields marked
 * Nullable are looked up without a check and are simply null when their id is not in the inflated
 * tree, so code using them must test for null first.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class LoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backImageButton;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final Button createAccountButton;

  /**
   * May be null: bind stores whatever the lookup returns without checking it, unlike the NonNull
   * fields.
   */
  @Nullable
  public final ConstraintLayout createAccountContainer;

  @NonNull
  public final EditText emailEditText;

  @NonNull
  public final TextInputLayout emailTextInput;

  @NonNull
  public final LinearLayout errorContainer;

  @NonNull
  public final ImageView errorImage;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView forgotPasswordText;

  /**
   * This field and the next three help and input fields are optional in the same way and may be
   * null.
   */
  @Nullable
  public final LinearLayout helpContainer;

  @Nullable
  public final ImageView helpImage;

  @Nullable
  public final TextView helpText;

  @Nullable
  public final ConstraintLayout inputsContainer;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final ConstraintLayout loginContainer;

  /**
   * Optional; null when the inflated tree has no view with this id.
   */
  @Nullable
  public final TextView loginSubtitleText;

  @NonNull
  public final TextView loginTitleText;

  @NonNull
  public final TextView notAccountText;

  @NonNull
  public final TextInputEditText passwordEditText;

  @NonNull
  public final TextInputLayout passwordTextInput;

  /**
   * Optional; null when the inflated tree has no view with this id.
   */
  @Nullable
  public final ConstraintLayout principalContainer;

  @NonNull
  public final ScrollView scrollLogin;

  private LoginBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton backImageButton,
      @NonNull ImageView logoImage, @NonNull Button createAccountButton,
      @Nullable ConstraintLayout createAccountContainer, @NonNull EditText emailEditText,
      @NonNull TextInputLayout emailTextInput, @NonNull LinearLayout errorContainer,
      @NonNull ImageView errorImage, @NonNull TextView errorText,
      @NonNull TextView forgotPasswordText, @Nullable LinearLayout helpContainer,
      @Nullable ImageView helpImage, @Nullable TextView helpText,
      @Nullable ConstraintLayout inputsContainer, @NonNull Button loginButton,
      @NonNull ConstraintLayout loginContainer, @Nullable TextView loginSubtitleText,
      @NonNull TextView loginTitleText, @NonNull TextView notAccountText,
      @NonNull TextInputEditText passwordEditText, @NonNull TextInputLayout passwordTextInput,
      @Nullable ConstraintLayout principalContainer, @NonNull ScrollView scrollLogin) {
    this.rootView = rootView;
    this.backImageButton = backImageButton;
    this.logoImage = logoImage;
    this.createAccountButton = createAccountButton;
    this.createAccountContainer = createAccountContainer;
    this.emailEditText = emailEditText;
    this.emailTextInput = emailTextInput;
    this.errorContainer = errorContainer;
    this.errorImage = errorImage;
    this.errorText = errorText;
    this.forgotPasswordText = forgotPasswordText;
    this.helpContainer = helpContainer;
    this.helpImage = helpImage;
    this.helpText = helpText;
    this.inputsContainer = inputsContainer;
    this.loginButton = loginButton;
    this.loginContainer = loginContainer;
    this.loginSubtitleText = loginSubtitleText;
    this.loginTitleText = loginTitleText;
    this.notAccountText = notAccountText;
    this.passwordEditText = passwordEditText;
    this.passwordTextInput = passwordTextInput;
    this.principalContainer = principalContainer;
    this.scrollLogin = scrollLogin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating without a parent, which leaves the caller to add getRoot to a
   * hierarchy.
   */
  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates unattached and adds the root afterwards when asked, so bind receives the
   * layout's own root either way. parent must be non-null if attachToParent is true, since addView
   * is then called on it.
   */
  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    // Tracks the id being resolved. After a break it still holds the id that failed, and the throw
    // below turns it into a readable resource name.
    int id;
    // The labelled block lets every required check share one throw: a break skips the constructor
    // call and lands on the error path.
    missingId: {
      id = R.id.backImageButton;
      ImageButton backImageButton = ViewBindings.findChildViewById(rootView, id);
      if (backImageButton == null) {
        break missingId;
      }

      // The logo field is resolved from this id, not from one named after the field, so the two
      // names must not be assumed to match.
      id = R.id.veldedexImage;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.createAccountButton;
      Button createAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (createAccountButton == null) {
        break missingId;
      }

      // No null check here: an absent container leaves the field null and the lookup moves on. id
      // is overwritten by the next lookup, so it never masks a later failure.
      id = R.id.createAccountContainer;
      ConstraintLayout createAccountContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.emailEditText;
      EditText emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.emailTextInput;
      TextInputLayout emailTextInput = ViewBindings.findChildViewById(rootView, id);
      if (emailTextInput == null) {
        break missingId;
      }

      id = R.id.errorContainer;
      LinearLayout errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }

      id = R.id.errorImage;
      ImageView errorImage = ViewBindings.findChildViewById(rootView, id);
      if (errorImage == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.forgotPasswordText;
      TextView forgotPasswordText = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordText == null) {
        break missingId;
      }

      // The help views and inputsContainer are optional too, so each of these four lookups may
      // yield null without stopping bind.
      id = R.id.helpContainer;
      LinearLayout helpContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.helpImage;
      ImageView helpImage = ViewBindings.findChildViewById(rootView, id);

      id = R.id.helpText;
      TextView helpText = ViewBindings.findChildViewById(rootView, id);

      id = R.id.inputsContainer;
      ConstraintLayout inputsContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.loginButton;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.loginContainer;
      ConstraintLayout loginContainer = ViewBindings.findChildViewById(rootView, id);
      if (loginContainer == null) {
        break missingId;
      }

      id = R.id.loginSubtitleText;
      TextView loginSubtitleText = ViewBindings.findChildViewById(rootView, id);

      id = R.id.loginTitleText;
      TextView loginTitleText = ViewBindings.findChildViewById(rootView, id);
      if (loginTitleText == null) {
        break missingId;
      }

      id = R.id.notAccountText;
      TextView notAccountText = ViewBindings.findChildViewById(rootView, id);
      if (notAccountText == null) {
        break missingId;
      }

      // Required views are tested in field order, so if both password views were missing, the
      // message would name passwordEditText, the first one tried.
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

      id = R.id.principalContainer;
      ConstraintLayout principalContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.scrollLogin;
      ScrollView scrollLogin = ViewBindings.findChildViewById(rootView, id);
      if (scrollLogin == null) {
        break missingId;
      }

      // Reached only when every required lookup succeeded; the optional views are passed through
      // as found, whether null or not.
      return new LoginBinding((ConstraintLayout) rootView, backImageButton, logoImage,
          createAccountButton, createAccountContainer, emailEditText, emailTextInput,
          errorContainer, errorImage, errorText, forgotPasswordText, helpContainer, helpImage,
          helpText, inputsContainer, loginButton, loginContainer, loginSubtitleText, loginTitleText,
          notAccountText, passwordEditText, passwordTextInput, principalContainer, scrollLogin);
    }
    // getResourceName yields the package:id/name form of the failing id, for example
    // package:id/scrollLogin when the scroll view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
