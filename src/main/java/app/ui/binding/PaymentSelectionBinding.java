/*
 * Binds the fragment_payment_selection layout to ten typed views: an accounts message and
 * recycler, a card container, a continue button, label and value text pairs for the credit name
 * and the credit number, a skeleton container, and a container named thirdAccountView. inflate
 * creates the tree and passes it to bind, and bind may also wrap a view inflated elsewhere. bind
 * resolves the ten ids in field order and returns an instance only when all of them are found;
 * otherwise it throws a NullPointerException carrying the resource name of the first missing id.
 * The root is kept as a ConstraintLayout and returned by getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;
import com.google.android.material.card.MaterialCardView;

public final class PaymentSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView accountsMessage;

  @NonNull
  public final RecyclerView accountsRecycler;

  @NonNull
  public final MaterialCardView buttonContainer;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final TextView nameCreditText;

  @NonNull
  public final TextView nameCreditTitleText;

  @NonNull
  public final TextView numberCreditText;

  @NonNull
  public final TextView numberCreditTitleText;

  @NonNull
  public final LinearLayout skeletonContainer;

  @NonNull
  public final LinearLayout thirdAccountView;

  private PaymentSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accountsMessage, @NonNull RecyclerView accountsRecycler,
      @NonNull MaterialCardView buttonContainer, @NonNull Button continueButton,
      @NonNull TextView nameCreditText, @NonNull TextView nameCreditTitleText,
      @NonNull TextView numberCreditText, @NonNull TextView numberCreditTitleText,
      @NonNull LinearLayout skeletonContainer, @NonNull LinearLayout thirdAccountView) {
    this.rootView = rootView;
    this.accountsMessage = accountsMessage;
    this.accountsRecycler = accountsRecycler;
    this.buttonContainer = buttonContainer;
    this.continueButton = continueButton;
    this.nameCreditText = nameCreditText;
    this.nameCreditTitleText = nameCreditTitleText;
    this.numberCreditText = numberCreditText;
    this.numberCreditTitleText = numberCreditTitleText;
    this.skeletonContainer = skeletonContainer;
    this.thirdAccountView = thirdAccountView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Precondition: attachToParent true requires a non-null parent, because the attach step calls
   * parent.addView.
   */
  @NonNull
  public static PaymentSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes inflate return this layout's root, which bind needs; the parent
    // argument only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_payment_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ten lookups run in field order. If skeletonContainer is absent, eight lookups pass, id is left
   * at R.id.skeletonContainer, and thirdAccountView is not looked up.
   */
  @NonNull
  public static PaymentSelectionBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // The layout id is accounts_message while the field is accountsMessage, so a missing-view
      // message for this view shows the snake_case name, not the field name.
      id = R.id.accounts_message;
      TextView accountsMessage = ViewBindings.findChildViewById(rootView, id);
      if (accountsMessage == null) {
        break missingId;
      }

      id = R.id.accountsRecycler;
      RecyclerView accountsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (accountsRecycler == null) {
        break missingId;
      }

      id = R.id.buttonContainer;
      // buttonContainer must be a MaterialCardView; a view of another class under this id throws
      // ClassCastException when the lookup result is assigned.
      MaterialCardView buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.continueButton;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.nameCreditText;
      TextView nameCreditText = ViewBindings.findChildViewById(rootView, id);
      if (nameCreditText == null) {
        break missingId;
      }

      id = R.id.nameCreditTitleText;
      TextView nameCreditTitleText = ViewBindings.findChildViewById(rootView, id);
      if (nameCreditTitleText == null) {
        break missingId;
      }

      id = R.id.numberCreditText;
      TextView numberCreditText = ViewBindings.findChildViewById(rootView, id);
      if (numberCreditText == null) {
        break missingId;
      }

      id = R.id.numberCreditTitleText;
      TextView numberCreditTitleText = ViewBindings.findChildViewById(rootView, id);
      if (numberCreditTitleText == null) {
        break missingId;
      }

      id = R.id.skeletonContainer;
      LinearLayout skeletonContainer = ViewBindings.findChildViewById(rootView, id);
      if (skeletonContainer == null) {
        break missingId;
      }

      id = R.id.thirdAccountView;
      LinearLayout thirdAccountView = ViewBindings.findChildViewById(rootView, id);
      if (thirdAccountView == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes after all ten lookups, so a wrong root type is only
      // reported once every child has been found.
      return new PaymentSelectionBinding((ConstraintLayout) rootView, accountsMessage,
          accountsRecycler, buttonContainer, continueButton, nameCreditText, nameCreditTitleText,
          numberCreditText, numberCreditTitleText, skeletonContainer, thirdAccountView);
    }
    // Reached only through a break; in the skeletonContainer example, the message ends with
    // id/skeletonContainer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
