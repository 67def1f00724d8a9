/*
 * Binds the login modal layout, loaded from activity_login_modal, to typed fields for its close
 * button, email and password inputs with their TextInputLayouts, error area, header image, title,
 * message and buttons. inflate builds the tree and passes its root to bind. bind looks up each id
 * in alphabetical order of the id names and breaks out at the first one not found. The private
 * constructor is reached only after every lookup has succeeded, so every field is non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class LoginModalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton closeModalButton;

  /**
   * Typed as EditText, while password is a TextInputEditText. The assignment in bind checks only
   * against the declared type, so the email view may be any EditText subclass.
   */
  @NonNull
  public final EditText email;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final ConstraintLayout errorLayout;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final Button forgetPasswordButton;

  /**
   * Found under the id imageView5, and loginButton is found under ingresarButton; field names do
   * not follow the ids.
   */
  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final TextView loginMessage;

  @NonNull
  public final TextView loginTitle;

  @NonNull
  public final CardView modalContainer;

  @NonNull
  public final TextInputEditText password;

  @NonNull
  public final TextInputLayout passwordLayout;

  private LoginModalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton closeModalButton, @NonNull EditText email,
      @NonNull TextInputLayout emailLayout, @NonNull ConstraintLayout errorLayout,
      @NonNull TextView errorMessage, @NonNull Button forgetPasswordButton,
      @NonNull ImageView headerImage, @NonNull Button loginButton,
      @NonNull TextView loginMessage, @NonNull TextView loginTitle,
      @NonNull CardView modalContainer, @NonNull TextInputEditText password,
      @NonNull TextInputLayout passwordLayout) {
    this.rootView = rootView;
    this.closeModalButton = closeModalButton;
    this.email = email;
    this.emailLayout = emailLayout;
    this.errorLayout = errorLayout;
    this.errorMessage = errorMessage;
    this.forgetPasswordButton = forgetPasswordButton;
    this.headerImage = headerImage;
    this.loginButton = loginButton;
    this.loginMessage = loginMessage;
    this.loginTitle = loginTitle;
    this.modalContainer = modalContainer;
    this.password = password;
    this.passwordLayout = passwordLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginModalBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root is returned detached, with no layout params from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginModalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false keeps the return value as the layout's own root, which bind casts to
    // ConstraintLayout. A true value would return the parent.
    View root = inflater.inflate(R.layout.activity_login_modal, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginModalBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A lookup that returns null breaks to the code after this block with id still set to that
    // lookup. The success path returns from inside the block, so the throw below runs only on a
    // miss.
    missingId: {
      id = R.id.closeModalBtn;
      ImageButton closeModalButton = ViewBindings.findChildViewById(rootView, id);
      if (closeModalButton == null) {
        break missingId;
      }

      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.emailTIL;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.errorLayout;
      ConstraintLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.errorMsg;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.forgetPassButton;
      Button forgetPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (forgetPasswordButton == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.ingresarButton;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.loginMessageTextView;
      TextView loginMessage = ViewBindings.findChildViewById(rootView, id);
      if (loginMessage == null) {
        break missingId;
      }

      id = R.id.loginTitleTextView;
      TextView loginTitle = ViewBindings.findChildViewById(rootView, id);
      if (loginTitle == null) {
        break missingId;
      }

      id = R.id.modalContainer;
      CardView modalContainer = ViewBindings.findChildViewById(rootView, id);
      if (modalContainer == null) {
        break missingId;
      }

      id = R.id.password;
      // The assignment casts the found view to TextInputEditText. A plain EditText under the
      // password id throws ClassCastException instead of the missing-view exception.
      TextInputEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.passwordTIL;
      TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups. A root that is not a ConstraintLayout fails
      // with ClassCastException at this point.
      return new LoginModalBinding((ConstraintLayout) rootView, closeModalButton, email,
          emailLayout, errorLayout, errorMessage, forgetPasswordButton, headerImage, loginButton,
          loginMessage, loginTitle, modalContainer, password, passwordLayout);
    }
    // getResourceName gives the "package:type/entry" form, e.g. "com.veldedex.coppelapp:id/email".
    String missingId = rootView.getResources().getResourceName(id);
    // Worked example: a layout lacking both errorMsg and passwordTIL stops at errorMsg, the fifth
    // lookup, and the message names only that id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
