/*
 * Exposes the views of a payment confirmation layout: title and total texts, month and payment-to
 * labels with their values, a confirm button in a card container, and a nested form binding.
 * inflate creates R.layout.fragment__payout_protection_club and calls bind. bind finds each id in
 * order and wraps the containerPaymentData view with CardFormBinding.bind. It returns a binding
 * only once every lookup succeeds; otherwise it throws, naming the first absent id.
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
import com.google.android.material.card.MaterialCardView;

public final class PaymentProtectionClubBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView buttonContainer;

  @NonNull
  public final Button confirmPaymentButton;

  /**
   * Holds the binding built from the view with id containerPaymentData, not a view. The included
   * form's views are reached through this object rather than through fields of this class.
   */
  @NonNull
  public final CardFormBinding paymentData;

  @NonNull
  public final TextView monthsText;

  @NonNull
  public final TextView monthsTitleText;

  @NonNull
  public final TextView paymentTitleText;

  @NonNull
  public final TextView paymentToText;

  @NonNull
  public final TextView paymentToTitleText;

  @NonNull
  public final TextView paymentTotalText;

  @NonNull
  public final TextView paymentTotalTitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView totalText;

  private PaymentProtectionClubBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView buttonContainer, @NonNull Button confirmPaymentButton,
      @NonNull CardFormBinding paymentData, @NonNull TextView monthsText,
      @NonNull TextView monthsTitleText, @NonNull TextView paymentTitleText,
      @NonNull TextView paymentToText, @NonNull TextView paymentToTitleText,
      @NonNull TextView paymentTotalText, @NonNull TextView paymentTotalTitleText,
      @NonNull TextView titleText, @NonNull TextView totalText) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.confirmPaymentButton = confirmPaymentButton;
    this.paymentData = paymentData;
    this.monthsText = monthsText;
    this.monthsTitleText = monthsTitleText;
    this.paymentTitleText = paymentTitleText;
    this.paymentToText = paymentToText;
    this.paymentToTitleText = paymentToTitleText;
    this.paymentTotalText = paymentTotalText;
    this.paymentTotalTitleText = paymentTotalTitleText;
    this.titleText = titleText;
    this.totalText = totalText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * false stops the inflater from attaching the view while parent still provides layout
   * parameters. The manual addView runs only for attachToParent true, which requires a non-null
   * parent.
   */
  @NonNull
  public static PaymentProtectionClubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment__payout_protection_club, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentProtectionClubBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.buttonContainer;
      MaterialCardView buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.confirmPaymentButton;
      Button confirmPaymentButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmPaymentButton == null) {
        break missingId;
      }

      id = R.id.containerPaymentData;
      // Fetched as a plain View, so no type check happens here. The view is only handed on to
      // CardFormBinding.bind.
      View paymentData = ViewBindings.findChildViewById(rootView, id);
      if (paymentData == null) {
        break missingId;
      }
      // The nested bind runs before monthsTextView and the later ids are searched. If it throws,
      // that exception reaches the caller ahead of any report about a missing later view of this
      // layout.
      CardFormBinding binding_paymentData = CardFormBinding.bind(paymentData);

      id = R.id.monthsTextView;
      TextView monthsText = ViewBindings.findChildViewById(rootView, id);
      if (monthsText == null) {
        break missingId;
      }

      // The ids differ from the field names: monthsTextView feeds monthsText, and
      // monthsTittleTextView feeds monthsTitleText. The lookup uses the id, so layout changes must
      // keep these ids exactly as written here.
      id = R.id.monthsTittleTextView;
      TextView monthsTitleText = ViewBindings.findChildViewById(rootView, id);
      if (monthsTitleText == null) {
        break missingId;
      }

      id = R.id.paymentTittleTextView;
      TextView paymentTitleText = ViewBindings.findChildViewById(rootView, id);
      if (paymentTitleText == null) {
        break missingId;
      }

      id = R.id.paymentToTextView;
      TextView paymentToText = ViewBindings.findChildViewById(rootView, id);
      if (paymentToText == null) {
        break missingId;
      }

      id = R.id.paymentToTittleTextView;
      TextView paymentToTitleText = ViewBindings.findChildViewById(rootView, id);
      if (paymentToTitleText == null) {
        break missingId;
      }

      id = R.id.paymentTotalTextView;
      TextView paymentTotalText = ViewBindings.findChildViewById(rootView, id);
      if (paymentTotalText == null) {
        break missingId;
      }

      id = R.id.paymentTotalTittleTextView;
      TextView paymentTotalTitleText = ViewBindings.findChildViewById(rootView, id);
      if (paymentTotalTitleText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.totalTextView;
      TextView totalText = ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      // paymentData is passed here as the nested binding, not as the container view. The cast of
      // the root to ConstraintLayout is the last step that can fail.
      return new PaymentProtectionClubBinding((ConstraintLayout) rootView, buttonContainer,
          confirmPaymentButton, binding_paymentData, monthsText, monthsTitleText, paymentTitleText,
          paymentToText, paymentToTitleText, paymentTotalText, paymentTotalTitleText, titleText,
          totalText);
    }
    // Example: if containerPaymentData is absent, id equals R.id.containerPaymentData at this
    // point and CardFormBinding.bind is never called.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
