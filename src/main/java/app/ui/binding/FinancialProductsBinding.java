/*
 * Binds a ConstraintLayout root that holds three card containers with their images and texts,
 * fifteen required descendants in all. bind looks each one up by ID in the same order as the
 * fields and throws a NullPointerException naming the first missing one. With all present, it
 * casts the root to ConstraintLayout and passes everything to the private constructor. Callers
 * then read the public final fields, and getRoot returns the cast root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;
import com.google.android.material.card.MaterialCardView;

public final class FinancialProductsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The three containers are typed as MaterialCardView. A view with one of these IDs but another
   * class makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final MaterialCardView containerCredit;

  @NonNull
  public final MaterialCardView containerLoans;

  @NonNull
  public final MaterialCardView containerPayments;

  @NonNull
  public final ImageView creditBackgroundImage;

  @NonNull
  public final ImageView creditImage;

  /**
   * creditText and creditTextView are separate IDs bound to separate fields. Both must exist in
   * the layout, and updating one leaves the other untouched; the same holds for loansText and
   * loanTextView.
   */
  @NonNull
  public final TextView creditText;

  @NonNull
  public final TextView creditTextView;

  @NonNull
  public final TextView debtTextView;

  @NonNull
  public final TextView loanTextView;

  @NonNull
  public final ImageView loansBackgroundImage;

  @NonNull
  public final ImageView loansImage;

  @NonNull
  public final TextView loansText;

  @NonNull
  public final ImageView paymentsBackgroundImage;

  @NonNull
  public final ImageView paymentsImage;

  @NonNull
  public final TextView paymentsText;

  /**
   * Arguments are matched by position only. Many neighbouring parameters share a type (TextView or
   * ImageView), so reordering the call in bind would still compile but attach views to the wrong
   * fields.
   */
  private FinancialProductsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView containerCredit, @NonNull MaterialCardView containerLoans,
      @NonNull MaterialCardView containerPayments, @NonNull ImageView creditBackgroundImage,
      @NonNull ImageView creditImage, @NonNull TextView creditText,
      @NonNull TextView creditTextView, @NonNull TextView debtTextView,
      @NonNull TextView loanTextView, @NonNull ImageView loansBackgroundImage,
      @NonNull ImageView loansImage, @NonNull TextView loansText,
      @NonNull ImageView paymentsBackgroundImage, @NonNull ImageView paymentsImage,
      @NonNull TextView paymentsText) {
    this.rootView = rootView;
    this.containerCredit = containerCredit;
    this.containerLoans = containerLoans;
    this.containerPayments = containerPayments;
    this.creditBackgroundImage = creditBackgroundImage;
    this.creditImage = creditImage;
    this.creditText = creditText;
    this.creditTextView = creditTextView;
    this.debtTextView = debtTextView;
    this.loanTextView = loanTextView;
    this.loansBackgroundImage = loansBackgroundImage;
    this.loansImage = loansImage;
    this.loansText = loansText;
    this.paymentsBackgroundImage = paymentsBackgroundImage;
    this.paymentsImage = paymentsImage;
    this.paymentsText = paymentsText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run top to bottom, and the first null one ends the block through break missingId. For
   * example, if loansImage and paymentsText are both missing, the exception names loansImage and
   * paymentsText is never searched for.
   */
  @NonNull
  public static FinancialProductsBinding bind(@NonNull View rootView) {
    // The first required child view that is missing is reported below.
    int id;
    missingId: {
      MaterialCardView containerCredit = ViewBindings.findChildViewById(rootView, R.id.containerCredit);
      if (containerCredit == null) {
        id = R.id.containerCredit;
        break missingId;
      }
      MaterialCardView containerLoans = ViewBindings.findChildViewById(rootView, R.id.containerLoans);
      if (containerLoans == null) {
        id = R.id.containerLoans;
        break missingId;
      }
      MaterialCardView containerPayments = ViewBindings.findChildViewById(rootView, R.id.containerPayments);
      if (containerPayments == null) {
        id = R.id.containerPayments;
        break missingId;
      }
      ImageView creditBackgroundImage = ViewBindings.findChildViewById(rootView, R.id.creditBackgroundImage);
      if (creditBackgroundImage == null) {
        id = R.id.creditBackgroundImage;
        break missingId;
      }
      ImageView creditImage = ViewBindings.findChildViewById(rootView, R.id.creditImage);
      if (creditImage == null) {
        id = R.id.creditImage;
        break missingId;
      }
      TextView creditText = ViewBindings.findChildViewById(rootView, R.id.creditText);
      if (creditText == null) {
        id = R.id.creditText;
        break missingId;
      }
      TextView creditTextView = ViewBindings.findChildViewById(rootView, R.id.creditTextView);
      if (creditTextView == null) {
        id = R.id.creditTextView;
        break missingId;
      }
      TextView debtTextView = ViewBindings.findChildViewById(rootView, R.id.debtTextView);
      if (debtTextView == null) {
        id = R.id.debtTextView;
        break missingId;
      }
      TextView loanTextView = ViewBindings.findChildViewById(rootView, R.id.loanTextView);
      if (loanTextView == null) {
        id = R.id.loanTextView;
        break missingId;
      }
      ImageView loansBackgroundImage = ViewBindings.findChildViewById(rootView, R.id.loansBackgroundImage);
      if (loansBackgroundImage == null) {
        id = R.id.loansBackgroundImage;
        break missingId;
      }
      ImageView loansImage = ViewBindings.findChildViewById(rootView, R.id.loansImage);
      if (loansImage == null) {
        id = R.id.loansImage;
        break missingId;
      }
      TextView loansText = ViewBindings.findChildViewById(rootView, R.id.loansText);
      if (loansText == null) {
        id = R.id.loansText;
        break missingId;
      }
      ImageView paymentsBackgroundImage = ViewBindings.findChildViewById(rootView, R.id.paymentsBackgroundImage);
      if (paymentsBackgroundImage == null) {
        id = R.id.paymentsBackgroundImage;
        break missingId;
      }
      ImageView paymentsImage = ViewBindings.findChildViewById(rootView, R.id.paymentsImage);
      if (paymentsImage == null) {
        id = R.id.paymentsImage;
        break missingId;
      }
      TextView paymentsText = ViewBindings.findChildViewById(rootView, R.id.paymentsText);
      if (paymentsText == null) {
        id = R.id.paymentsText;
        break missingId;
      }
      // The root cast comes after all fifteen lookups. A root of the wrong class with every child
      // present fails here with ClassCastException instead of the missing-ID message.
      return new FinancialProductsBinding((ConstraintLayout) rootView, containerCredit, containerLoans, containerPayments, creditBackgroundImage, creditImage, creditText, creditTextView, debtTextView, loanTextView, loansBackgroundImage, loansImage, loansText, paymentsBackgroundImage, paymentsImage, paymentsText);
    }
    // id is assigned on every break path, so it is set here. getResourceName turns it into a
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
