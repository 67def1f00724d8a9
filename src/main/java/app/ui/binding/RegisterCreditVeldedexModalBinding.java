/*
 * Gives typed access to a modal form's views: two text inputs with their input layouts, a close
 * button, the form container and a submit button. Either inflate overload builds the layout and
 * passes it to bind, or bind is called on an existing view. bind checks the seven ids in a fixed
 * order and throws NullPointerException naming the first absent one, so every field of a returned
 * binding is set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.veldedex.coppelapp.R;

/** Binds activity_register_credit_veldedex_modal, rooted at a ConstraintLayout. Every view is required. */
public final class RegisterCreditVeldedexModalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText birthdateInput;

  @NonNull
  public final TextInputLayout birthdateLayout;

  @NonNull
  public final TextInputEditText clientNumberInput;

  @NonNull
  public final TextInputLayout clientNumberLayout;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final LinearLayout formContainer;

  @NonNull
  public final Button submitButton;

  private RegisterCreditVeldedexModalBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText birthdateInput,
      @NonNull TextInputLayout birthdateLayout,
      @NonNull TextInputEditText clientNumberInput,
      @NonNull TextInputLayout clientNumberLayout,
      @NonNull ImageButton closeButton,
      @NonNull LinearLayout formContainer,
      @NonNull Button submitButton) {
    this.rootView = rootView;
    this.birthdateInput = birthdateInput;
    this.birthdateLayout = birthdateLayout;
    this.clientNumberInput = clientNumberInput;
    this.clientNumberLayout = clientNumberLayout;
    this.closeButton = closeButton;
    this.formContainer = formContainer;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This overload uses no parent and does not attach, so the root's layout_ attributes are dropped
   * and the caller must add the root to a view hierarchy itself.
   */
  @NonNull
  public static RegisterCreditVeldedexModalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterCreditVeldedexModalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached, with attaching done by the addView step below, so
    // the returned root is this layout's own ConstraintLayout and not parent.
    View root = inflater.inflate(R.layout.activity_register_credit_veldedex_modal, parent, false);
    // parent is dereferenced here, so attachToParent true requires a non-null parent or this
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterCreditVeldedexModalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup searches below the root, never the root itself. The inferred type is checked
      // at the assignment, so a view of the wrong class with a matching id throws
      // ClassCastException here instead of reaching the missing-id branch.
      id = R.id.birthdateInput;
      TextInputEditText birthdateInput = ViewBindings.findChildViewById(rootView, id);
      if (birthdateInput == null) {
        break missingId;
      }

      id = R.id.birthdateLayout;
      TextInputLayout birthdateLayout = ViewBindings.findChildViewById(rootView, id);
      if (birthdateLayout == null) {
        break missingId;
      }

      id = R.id.clientNumberInput;
      TextInputEditText clientNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (clientNumberInput == null) {
        break missingId;
      }

      id = R.id.clientNumberLayout;
      TextInputLayout clientNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (clientNumberLayout == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.formContainer;
      LinearLayout formContainer = ViewBindings.findChildViewById(rootView, id);
      if (formContainer == null) {
        break missingId;
      }

      id = R.id.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // The root cast is the last check: a root that is not a ConstraintLayout throws
      // ClassCastException only after all seven children were found.
      return new RegisterCreditVeldedexModalBinding((ConstraintLayout) rootView, birthdateInput, birthdateLayout, clientNumberInput, clientNumberLayout, closeButton, formContainer, submitButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the failed id into its readable entry name; an id with no resource
    // entry makes it throw Resources.NotFoundException instead.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
