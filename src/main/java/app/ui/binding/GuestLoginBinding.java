/*
 * Gives typed access to the guest login screen's views: a ScrollView root holding back, continue,
 * forgotten-password, home and login buttons, email and password inputs with their TextInputLayout
 * wrappers, an error row with its message, title texts, an image, a separator and an inner
 * ConstraintLayout. inflate builds the view tree from the layout resource and hands it to bind.
 * bind looks up all sixteen children by id and builds the instance only when every one is present.
 * The fields are final and set once, so a binding stays tied to the view tree it was built from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class GuestLoginBinding implements ViewBinding {
  /**
   * Kept private so callers reach the root only through getRoot; it is typed as ScrollView because
   * bind casts the given view to that class.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageButton buttonBack;

  @NonNull
  public final Button buttonContinue;

  @NonNull
  public final Button buttonForgottenPassword;

  @NonNull
  public final Button buttonHome;

  @NonNull
  public final Button buttonLogin;

  @NonNull
  public final TextInputEditText editTextEmail;

  @NonNull
  public final TextInputEditText editTextPassword;

  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final TextView errorMsg;

  @NonNull
  public final ImageView imageVeldedex;

  @NonNull
  public final TextInputLayout textEmailLayout;

  @NonNull
  public final TextView textLoginSubtitle;

  @NonNull
  public final TextView textLoginTitle;

  @NonNull
  public final TextInputLayout textPasswordLayout;

  @NonNull
  public final View viewBottomSeparator;

  @NonNull
  public final ConstraintLayout viewContainer;

  /**
   * Private; bind is the only path that creates an instance, and it passes views it has already
   * checked for null.
   */
  private GuestLoginBinding(@NonNull ScrollView rootView, @NonNull ImageButton buttonBack,
      @NonNull Button buttonContinue, @NonNull Button buttonForgottenPassword,
      @NonNull Button buttonHome, @NonNull Button buttonLogin,
      @NonNull TextInputEditText editTextEmail, @NonNull TextInputEditText editTextPassword,
      @NonNull LinearLayout errorLayout, @NonNull TextView errorMsg, @NonNull ImageView imageVeldedex,
      @NonNull TextInputLayout textEmailLayout, @NonNull TextView textLoginSubtitle,
      @NonNull TextView textLoginTitle, @NonNull TextInputLayout textPasswordLayout,
      @NonNull View viewBottomSeparator, @NonNull ConstraintLayout viewContainer) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonContinue = buttonContinue;
    this.buttonForgottenPassword = buttonForgottenPassword;
    this.buttonHome = buttonHome;
    this.buttonLogin = buttonLogin;
    this.editTextEmail = editTextEmail;
    this.editTextPassword = editTextPassword;
    this.errorLayout = errorLayout;
    this.errorMsg = errorMsg;
    this.imageVeldedex = imageVeldedex;
    this.textEmailLayout = textEmailLayout;
    this.textLoginSubtitle = textLoginSubtitle;
    this.textLoginTitle = textLoginTitle;
    this.textPasswordLayout = textPasswordLayout;
    this.viewBottomSeparator = viewBottomSeparator;
    this.viewContainer = viewContainer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates the login layout and binds it; when attachToParent is true, parent must be non-null
   * because the root is added to it after inflation.
   */
  @NonNull
  public static GuestLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false makes the inflater produce layout params
    // suited to the parent's class while still returning the layout root, which bind needs as its
    // argument.
    View root = inflater.inflate(R.layout.guest_login_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each required child of rootView by id and returns a binding holding them, or throws
   * NullPointerException naming the first id with no matching view.
   */
  @NonNull
  public static GuestLoginBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block and skips the return, leaving id set to
    // the id that failed. Lookups run in the order below, so if both buttonHome and errorMsg are
    // absent, the message names buttonHome.
    missingId: {
      id = R.id.buttonBack;
      ImageButton buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.buttonContinue;
      Button buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.buttonForgottenPassword;
      Button buttonForgottenPassword = ViewBindings.findChildViewById(rootView, id);
      if (buttonForgottenPassword == null) {
        break missingId;
      }

      id = R.id.buttonHome;
      Button buttonHome = ViewBindings.findChildViewById(rootView, id);
      if (buttonHome == null) {
        break missingId;
      }

      id = R.id.buttonLogin;
      Button buttonLogin = ViewBindings.findChildViewById(rootView, id);
      if (buttonLogin == null) {
        break missingId;
      }

      id = R.id.editTextEmail;
      TextInputEditText editTextEmail = ViewBindings.findChildViewById(rootView, id);
      if (editTextEmail == null) {
        break missingId;
      }

      id = R.id.editTextPassword;
      TextInputEditText editTextPassword = ViewBindings.findChildViewById(rootView, id);
      if (editTextPassword == null) {
        break missingId;
      }

      id = R.id.errorLayout;
      LinearLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.errorMsg;
      TextView errorMsg = ViewBindings.findChildViewById(rootView, id);
      if (errorMsg == null) {
        break missingId;
      }

      id = R.id.imageVeldedex;
      ImageView imageVeldedex = ViewBindings.findChildViewById(rootView, id);
      if (imageVeldedex == null) {
        break missingId;
      }

      id = R.id.textEmailLayout;
      TextInputLayout textEmailLayout = ViewBindings.findChildViewById(rootView, id);
      if (textEmailLayout == null) {
        break missingId;
      }

      id = R.id.textLoginSubtitle;
      TextView textLoginSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textLoginSubtitle == null) {
        break missingId;
      }

      id = R.id.textLoginTitle;
      TextView textLoginTitle = ViewBindings.findChildViewById(rootView, id);
      if (textLoginTitle == null) {
        break missingId;
      }

      id = R.id.textPasswordLayout;
      TextInputLayout textPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (textPasswordLayout == null) {
        break missingId;
      }

      id = R.id.viewBottomSeparator;
      View viewBottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomSeparator == null) {
        break missingId;
      }

      // Reached only after the fifteen earlier lookups succeeded; this inner container is the last
      // required view checked.
      id = R.id.viewContainer;
      ConstraintLayout viewContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ScrollView, even when every child
      // was found.
      return new GuestLoginBinding((ScrollView) rootView, buttonBack, buttonContinue,
          buttonForgottenPassword, buttonHome, buttonLogin, editTextEmail, editTextPassword,
          errorLayout, errorMsg, imageVeldedex, textEmailLayout, textLoginSubtitle, textLoginTitle,
          textPasswordLayout, viewBottomSeparator, viewContainer);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message; it
    // throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
