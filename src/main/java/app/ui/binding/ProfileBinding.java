/*
 * Binds the profile fragment layout under a ConstraintLayout, covering user details, client credit
 * texts, an employee info card, action controls and an included credit form. inflate builds the
 * tree and passes it to bind, which looks up fifteen children in a fixed order and throws, naming
 * the first missing id. One child is not exposed as a plain view: the included form is found as a
 * View and wrapped by CreditCardFormBinding.bind. Its own parts are reached through that nested
 * binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;

public final class ProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout changePasswordButton;

  /**
   * Several fields come from ids that end in TextView or CardView, such as
   * clientCreditLabelTextView and employeeInfoCardView. Field names are therefore shorter than the
   * layout ids they are looked up by.
   */
  @NonNull
  public final TextView clientCreditLabel;

  @NonNull
  public final TextView clientCredit;

  @NonNull
  public final LinearLayout copyIncomplete;

  @NonNull
  public final TextView copyText;

  @NonNull
  public final Button editProfileButton;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final CardView employeeInfoCard;

  @NonNull
  public final TextView employeeMarginText;

  @NonNull
  public final TextView employeePurchaseMarginText;

  @NonNull
  public final ImageView imageExclamation;

  @NonNull
  public final TextView phoneNumberText;

  @NonNull
  public final LinearLayout registerModifyCreditContainer;

  /**
   * Holds a nested binding rather than a view. The form's root view is reachable through its
   * getRoot(), since the nested type implements ViewBinding the same way this class does.
   */
  @NonNull
  public final CreditCardFormBinding registerModifyCreditModal;

  @NonNull
  public final TextView userNameText;

  private ProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout changePasswordButton, @NonNull TextView clientCreditLabel,
      @NonNull TextView clientCredit, @NonNull LinearLayout copyIncomplete,
      @NonNull TextView copyText, @NonNull Button editProfileButton,
      @NonNull TextView emailText, @NonNull CardView employeeInfoCard,
      @NonNull TextView employeeMarginText, @NonNull TextView employeePurchaseMarginText,
      @NonNull ImageView imageExclamation, @NonNull TextView phoneNumberText,
      @NonNull LinearLayout registerModifyCreditContainer,
      @NonNull CreditCardFormBinding registerModifyCreditModal, @NonNull TextView userNameText) {
    this.rootView = rootView;
    this.changePasswordButton = changePasswordButton;
    this.clientCreditLabel = clientCreditLabel;
    this.clientCredit = clientCredit;
    this.copyIncomplete = copyIncomplete;
    this.copyText = copyText;
    this.editProfileButton = editProfileButton;
    this.emailText = emailText;
    this.employeeInfoCard = employeeInfoCard;
    this.employeeMarginText = employeeMarginText;
    this.employeePurchaseMarginText = employeePurchaseMarginText;
    this.imageExclamation = imageExclamation;
    this.phoneNumberText = phoneNumberText;
    this.registerModifyCreditContainer = registerModifyCreditContainer;
    this.registerModifyCreditModal = registerModifyCreditModal;
    this.userNameText = userNameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params, and attaching is
    // done separately. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_perfil, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    // Lookup order follows the constructor's parameter order, with the included form resolved
    // between registerModifyCreditContainer and userNameText. The first null leaves the block, so
    // at most one missing id is reported.
    missingId: {
      id = R.id.changePasswordButton;
      LinearLayout changePasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordButton == null) {
        break missingId;
      }

      id = R.id.clientCreditLabelTextView;
      TextView clientCreditLabel = ViewBindings.findChildViewById(rootView, id);
      if (clientCreditLabel == null) {
        break missingId;
      }

      id = R.id.clientCreditTextView;
      TextView clientCredit = ViewBindings.findChildViewById(rootView, id);
      if (clientCredit == null) {
        break missingId;
      }

      id = R.id.copyIncomplete;
      LinearLayout copyIncomplete = ViewBindings.findChildViewById(rootView, id);
      if (copyIncomplete == null) {
        break missingId;
      }

      id = R.id.copyText;
      TextView copyText = ViewBindings.findChildViewById(rootView, id);
      if (copyText == null) {
        break missingId;
      }

      id = R.id.editProfileButton;
      Button editProfileButton = ViewBindings.findChildViewById(rootView, id);
      if (editProfileButton == null) {
        break missingId;
      }

      id = R.id.emailTextView;
      TextView emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.employeeInfoCardView;
      CardView employeeInfoCard = ViewBindings.findChildViewById(rootView, id);
      if (employeeInfoCard == null) {
        break missingId;
      }

      id = R.id.employeeMarginTextView;
      TextView employeeMarginText = ViewBindings.findChildViewById(rootView, id);
      if (employeeMarginText == null) {
        break missingId;
      }

      id = R.id.employeePurchaseMarginTextView;
      TextView employeePurchaseMarginText = ViewBindings.findChildViewById(rootView, id);
      if (employeePurchaseMarginText == null) {
        break missingId;
      }

      id = R.id.imageExclamation;
      ImageView imageExclamation = ViewBindings.findChildViewById(rootView, id);
      if (imageExclamation == null) {
        break missingId;
      }

      id = R.id.phoneNumberTextView;
      TextView phoneNumberText = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberText == null) {
        break missingId;
      }

      id = R.id.registerModifyCreditContainer;
      LinearLayout registerModifyCreditContainer = ViewBindings.findChildViewById(rootView, id);
      if (registerModifyCreditContainer == null) {
        break missingId;
      }

      id = R.id.registerModifyCreditVeldedexModal;
      // Fetched as a plain View because only its presence is checked here; the wrapping step below
      // turns it into the nested binding.
      View registerModifyCreditModal = ViewBindings.findChildViewById(rootView, id);
      if (registerModifyCreditModal == null) {
        break missingId;
      }
      // Runs before userNameText is looked up, so any exception thrown by
      // CreditCardFormBinding.bind surfaces before a missing userNameText could be reported.
      CreditCardFormBinding modalBinding = CreditCardFormBinding.bind(registerModifyCreditModal);

      id = R.id.userNameTextView;
      TextView userNameText = ViewBindings.findChildViewById(rootView, id);
      if (userNameText == null) {
        break missingId;
      }

      // The nested binding, not the raw form view, is stored. A root that is not a
      // ConstraintLayout fails this cast with a ClassCastException.
      return new ProfileBinding((ConstraintLayout) rootView, changePasswordButton,
          clientCreditLabel, clientCredit, copyIncomplete, copyText, editProfileButton, emailText,
          employeeInfoCard, employeeMarginText, employeePurchaseMarginText, imageExclamation,
          phoneNumberText, registerModifyCreditContainer, modalBinding, userNameText);
    }
    // Resolves the last id that was tried. For example, a missing phoneNumberTextView yields
    // "Missing required view with ID: " plus a name ending in ":id/phoneNumberTextView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
