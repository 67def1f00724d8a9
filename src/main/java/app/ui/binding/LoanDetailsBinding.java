/*
 * Exposes the nineteen children of a loan details card whose root is a MaterialCardView: eight
 * value and label text pairs, an icon and two dividers. There is no inflate method, so the caller
 * must inflate the layout and pass its root to bind. bind resolves the children one by one in a
 * fixed order, and the first absent ID stops it with an exception. A returned binding therefore
 * always has every field set.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;
import com.google.android.material.card.MaterialCardView;

public final class LoanDetailsBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as MaterialCardView, so callers can use card methods on the root
   * without a cast.
   */
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Each value view such as clientNumber has a matching label view named with a Label suffix. The
   * two are separate lookups, and either one can be the view reported missing.
   */
  @NonNull
  public final TextView clientNumber;

  @NonNull
  public final TextView clientNumberLabel;

  @NonNull
  public final TextView interests;

  @NonNull
  public final TextView interestsLabel;

  @NonNull
  public final TextView loanAmount;

  @NonNull
  public final TextView loanAmountLabel;

  @NonNull
  public final TextView loanDate;

  @NonNull
  public final TextView loanDateLabel;

  @NonNull
  public final ImageView loanDetailIcon;

  @NonNull
  public final TextView loanTotal;

  @NonNull
  public final TextView loanTotalLabel;

  /**
   * Typed as plain View, so the lookup accepts whatever view class the layout uses under this ID,
   * and only View methods are available without a cast.
   */
  @NonNull
  public final View lowerDivider;

  @NonNull
  public final View middleDivider;

  @NonNull
  public final TextView monthlyPayment;

  @NonNull
  public final TextView monthlyPaymentLabel;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final TextView term;

  @NonNull
  public final TextView termLabel;

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private LoanDetailsBinding(@NonNull MaterialCardView rootView, @NonNull TextView clientNumber,
      @NonNull TextView clientNumberLabel, @NonNull TextView interests,
      @NonNull TextView interestsLabel, @NonNull TextView loanAmount,
      @NonNull TextView loanAmountLabel, @NonNull TextView loanDate,
      @NonNull TextView loanDateLabel, @NonNull ImageView loanDetailIcon,
      @NonNull TextView loanTotal, @NonNull TextView loanTotalLabel, @NonNull View lowerDivider,
      @NonNull View middleDivider, @NonNull TextView monthlyPayment,
      @NonNull TextView monthlyPaymentLabel, @NonNull TextView name, @NonNull TextView nameLabel,
      @NonNull TextView term, @NonNull TextView termLabel) {
    this.rootView = rootView;
    this.clientNumber = clientNumber;
    this.clientNumberLabel = clientNumberLabel;
    this.interests = interests;
    this.interestsLabel = interestsLabel;
    this.loanAmount = loanAmount;
    this.loanAmountLabel = loanAmountLabel;
    this.loanDate = loanDate;
    this.loanDateLabel = loanDateLabel;
    this.loanDetailIcon = loanDetailIcon;
    this.loanTotal = loanTotal;
    this.loanTotalLabel = loanTotalLabel;
    this.lowerDivider = lowerDivider;
    this.middleDivider = middleDivider;
    this.monthlyPayment = monthlyPayment;
    this.monthlyPaymentLabel = monthlyPaymentLabel;
    this.name = name;
    this.nameLabel = nameLabel;
    this.term = term;
    this.termLabel = termLabel;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LoanDetailsBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so when the block is left by a break it names the
    // missing view for the exception below.
    int id;
    missingId: {
      id = R.id.clientNumber;
      // findChildViewById searches under rootView. On a null result, the break skips the remaining
      // eighteen lookups.
      TextView clientNumber = ViewBindings.findChildViewById(rootView, id);
      if (clientNumber == null) {
        break missingId;
      }

      id = R.id.clientNumberLabel;
      TextView clientNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (clientNumberLabel == null) {
        break missingId;
      }

      id = R.id.interests;
      TextView interests = ViewBindings.findChildViewById(rootView, id);
      if (interests == null) {
        break missingId;
      }

      id = R.id.interestsLabel;
      TextView interestsLabel = ViewBindings.findChildViewById(rootView, id);
      if (interestsLabel == null) {
        break missingId;
      }

      id = R.id.loanAmount;
      TextView loanAmount = ViewBindings.findChildViewById(rootView, id);
      if (loanAmount == null) {
        break missingId;
      }

      id = R.id.loanAmountLabel;
      TextView loanAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (loanAmountLabel == null) {
        break missingId;
      }

      id = R.id.loanDate;
      TextView loanDate = ViewBindings.findChildViewById(rootView, id);
      if (loanDate == null) {
        break missingId;
      }

      id = R.id.loanDateLabel;
      TextView loanDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (loanDateLabel == null) {
        break missingId;
      }

      id = R.id.loanDetailIcon;
      ImageView loanDetailIcon = ViewBindings.findChildViewById(rootView, id);
      if (loanDetailIcon == null) {
        break missingId;
      }

      id = R.id.loanTotal;
      TextView loanTotal = ViewBindings.findChildViewById(rootView, id);
      if (loanTotal == null) {
        break missingId;
      }

      id = R.id.loanTotalLabel;
      TextView loanTotalLabel = ViewBindings.findChildViewById(rootView, id);
      if (loanTotalLabel == null) {
        break missingId;
      }

      id = R.id.lowerDivider;
      // Found as a View rather than a specific divider class, so a change of divider type in the
      // layout needs no change here.
      View lowerDivider = ViewBindings.findChildViewById(rootView, id);
      if (lowerDivider == null) {
        break missingId;
      }

      id = R.id.middleDivider;
      View middleDivider = ViewBindings.findChildViewById(rootView, id);
      if (middleDivider == null) {
        break missingId;
      }

      id = R.id.monthlyPayment;
      TextView monthlyPayment = ViewBindings.findChildViewById(rootView, id);
      if (monthlyPayment == null) {
        break missingId;
      }

      id = R.id.monthlyPaymentLabel;
      TextView monthlyPaymentLabel = ViewBindings.findChildViewById(rootView, id);
      if (monthlyPaymentLabel == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.nameLabel;
      TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.term;
      TextView term = ViewBindings.findChildViewById(rootView, id);
      if (term == null) {
        break missingId;
      }

      id = R.id.termLabel;
      TextView termLabel = ViewBindings.findChildViewById(rootView, id);
      if (termLabel == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a MaterialCardView. A different root type throws
      // ClassCastException even if all nineteen children were found.
      return new LoanDetailsBinding((MaterialCardView) rootView, clientNumber, clientNumberLabel,
          interests, interestsLabel, loanAmount, loanAmountLabel, loanDate, loanDateLabel,
          loanDetailIcon, loanTotal, loanTotalLabel, lowerDivider, middleDivider, monthlyPayment,
          monthlyPaymentLabel, name, nameLabel, term, termLabel);
    }
    // getResourceName maps the int ID back to a package:id/entry name. If both loanDate and term
    // are missing, the message names loanDate because it is checked earlier. A missing view is
    // reported as NullPointerException, an unchecked exception that callers need not declare.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
