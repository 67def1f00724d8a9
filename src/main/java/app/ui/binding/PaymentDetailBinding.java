/*
 * Collects a payment detail card's text views for initial payment, pay per term, purchase term and
 * total to pay, plus a linear layout, under a MaterialCardView root. There is no inflate method,
 * so callers inflate the card elsewhere and pass its root to bind, which resolves five children in
 * order and returns a binding or throws for the first absent id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;
import com.google.android.material.card.MaterialCardView;

public final class PaymentDetailBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView initialPaymentText;

  /**
   * The generic lookup assigns straight into this type, so a view with this id of another class
   * would throw ClassCastException at the assignment.
   */
  @NonNull
  public final LinearLayout linearContent;

  @NonNull
  public final TextView payPerTerm;

  @NonNull
  public final TextView purchaseTerm;

  @NonNull
  public final TextView totalToPay;

  private PaymentDetailBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView initialPaymentText, @NonNull LinearLayout linearContent,
      @NonNull TextView payPerTerm, @NonNull TextView purchaseTerm, @NonNull TextView totalToPay) {
    this.rootView = rootView;
    this.initialPaymentText = initialPaymentText;
    this.linearContent = linearContent;
    this.payPerTerm = payPerTerm;
    this.purchaseTerm = purchaseTerm;
    this.totalToPay = totalToPay;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.initialPaymentText;
      TextView initialPaymentText = ViewBindings.findChildViewById(rootView, id);
      if (initialPaymentText == null) {
        break missingId;
      }

      id = R.id.linearContent;
      LinearLayout linearContent = ViewBindings.findChildViewById(rootView, id);
      if (linearContent == null) {
        break missingId;
      }

      id = R.id.payPerTerm;
      TextView payPerTerm = ViewBindings.findChildViewById(rootView, id);
      if (payPerTerm == null) {
        break missingId;
      }

      id = R.id.purchaseTerm;
      TextView purchaseTerm = ViewBindings.findChildViewById(rootView, id);
      if (purchaseTerm == null) {
        break missingId;
      }

      id = R.id.totalToPay;
      TextView totalToPay = ViewBindings.findChildViewById(rootView, id);
      if (totalToPay == null) {
        break missingId;
      }

      // With all five children present, the constructor receives them in the same order as the
      // lookups, and a root that is not a MaterialCardView throws ClassCastException here.
      return new PaymentDetailBinding((MaterialCardView) rootView, initialPaymentText,
          linearContent, payPerTerm, purchaseTerm, totalToPay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
