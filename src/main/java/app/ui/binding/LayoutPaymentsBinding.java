/*
 * Holds typed references to the views of the payments card so callers reach them without repeated
 * lookups. inflate builds the card from its layout, optionally adds it to a parent, and hands it
 * to bind; bind can also be called directly on a card that is already inflated. bind checks each
 * child id in a fixed order, and the first absent id stops the walk and is named in a
 * NullPointerException, so a returned binding has every view present. The binding keeps no state
 * beyond these references, and getRoot returns the very view given to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;
import com.veldedex.coppelapp.features.payment.ToggleableRadioButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding for layout_payments, rooted at a MaterialCardView, with nineteen required children. Only
 * bind constructs it, so every field is non-null.
 */
public final class LayoutPaymentsBinding implements ViewBinding {
  /**
   * The card passed to bind, typed as MaterialCardView so getRoot callers need no cast.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView accountTittle;

  @NonNull
  public final ImageButton arrowButton;

  @NonNull
  public final ImageView calendarIcon;

  @NonNull
  public final ConstraintLayout detailContainer;

  @NonNull
  public final ImageButton infoButton;

  @NonNull
  public final TextView limitDateText;

  @NonNull
  public final TextView monthAmountText;

  @NonNull
  public final TextInputLayout otherQuantityLayout;

  /**
   * The edit text is found by its own id from the root, independently of otherQuantityLayout, so
   * both ids must be present.
   */
  @NonNull
  public final TextInputEditText otherQuantityText;

  @NonNull
  public final RadioGroup paymentOptions;

  /**
   * The three radio fields are ToggleableRadioButton. The views with these ids must be that class
   * or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ToggleableRadioButton radioMonthPay;

  @NonNull
  public final ToggleableRadioButton radioOtherPay;

  @NonNull
  public final ToggleableRadioButton radioTotalPay;

  @NonNull
  public final TextView showHideDetail;

  @NonNull
  public final TextView textMinimum;

  @NonNull
  public final TextView textMinimumTitle;

  @NonNull
  public final TextView textTotal;

  @NonNull
  public final TextView textTotalTitle;

  @NonNull
  public final TextView totalAmountText;

  /**
   * Private, so bind is the only way to build a binding; it stores each argument as given and
   * checks nothing, relying on bind having found every view.
   */
  private LayoutPaymentsBinding(@NonNull MaterialCardView rootView, @NonNull TextView accountTittle,
      @NonNull ImageButton arrowButton, @NonNull ImageView calendarIcon,
      @NonNull ConstraintLayout detailContainer, @NonNull ImageButton infoButton,
      @NonNull TextView limitDateText, @NonNull TextView monthAmountText,
      @NonNull TextInputLayout otherQuantityLayout, @NonNull TextInputEditText otherQuantityText,
      @NonNull RadioGroup paymentOptions, @NonNull ToggleableRadioButton radioMonthPay,
      @NonNull ToggleableRadioButton radioOtherPay, @NonNull ToggleableRadioButton radioTotalPay,
      @NonNull TextView showHideDetail, @NonNull TextView textMinimum,
      @NonNull TextView textMinimumTitle, @NonNull TextView textTotal,
      @NonNull TextView textTotalTitle, @NonNull TextView totalAmountText) {
    this.rootView = rootView;
    this.accountTittle = accountTittle;
    this.arrowButton = arrowButton;
    this.calendarIcon = calendarIcon;
    this.detailContainer = detailContainer;
    this.infoButton = infoButton;
    this.limitDateText = limitDateText;
    this.monthAmountText = monthAmountText;
    this.otherQuantityLayout = otherQuantityLayout;
    this.otherQuantityText = otherQuantityText;
    this.paymentOptions = paymentOptions;
    this.radioMonthPay = radioMonthPay;
    this.radioOtherPay = radioOtherPay;
    this.radioTotalPay = radioTotalPay;
    this.showHideDetail = showHideDetail;
    this.textMinimum = textMinimum;
    this.textMinimumTitle = textMinimumTitle;
    this.textTotal = textTotal;
    this.textTotalTitle = textTotalTitle;
    this.totalAmountText = totalAmountText;
  }

  /**
   * Returns the view bind received; no lookup is repeated.
   */
  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Callers may pass parent null with attachToParent false, which gives a detached card whose
   * layout_ attributes are not resolved. With attachToParent true, the card is added as the last
   * child of parent before bind runs.
   */
  @NonNull
  public static LayoutPaymentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the card itself. A non-null parent still resolves
    // the card's layout_ attributes.
    View root = inflater.inflate(R.layout.layout_payments, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing child throws with the card already attached to parent.
    return bind(root);
  }

  @NonNull
  public static LayoutPaymentsBinding bind(@NonNull View rootView) {
    // Assigned before every lookup so that it always equals the id under test when the block
    // breaks.
    int id;
    // After a break, id still holds the id that failed, which the message below names.
    missingId: {
      // Lookups run in field order. With accountTittle present but arrowButton absent, the walk
      // breaks with id set to R.id.arrowButton, and no later view is searched.
      id = R.id.accountTittle;
      // The target type comes from the local variable and is checked at this assignment, so a view
      // of another class with this id throws ClassCastException instead of taking the missing-id
      // path.
      TextView accountTittle = ViewBindings.findChildViewById(rootView, id);
      if (accountTittle == null) {
        break missingId;
      }

      id = R.id.arrowButton;
      ImageButton arrowButton = ViewBindings.findChildViewById(rootView, id);
      if (arrowButton == null) {
        break missingId;
      }

      id = R.id.calendarIcon;
      ImageView calendarIcon = ViewBindings.findChildViewById(rootView, id);
      if (calendarIcon == null) {
        break missingId;
      }

      id = R.id.detailContainer;
      ConstraintLayout detailContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailContainer == null) {
        break missingId;
      }

      id = R.id.infoButton;
      ImageButton infoButton = ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      id = R.id.limitDateText;
      TextView limitDateText = ViewBindings.findChildViewById(rootView, id);
      if (limitDateText == null) {
        break missingId;
      }

      id = R.id.monthAmountText;
      TextView monthAmountText = ViewBindings.findChildViewById(rootView, id);
      if (monthAmountText == null) {
        break missingId;
      }

      id = R.id.otherQuantityLayout;
      TextInputLayout otherQuantityLayout = ViewBindings.findChildViewById(rootView, id);
      if (otherQuantityLayout == null) {
        break missingId;
      }

      id = R.id.otherQuantityText;
      TextInputEditText otherQuantityText = ViewBindings.findChildViewById(rootView, id);
      if (otherQuantityText == null) {
        break missingId;
      }

      id = R.id.paymentOptions;
      RadioGroup paymentOptions = ViewBindings.findChildViewById(rootView, id);
      if (paymentOptions == null) {
        break missingId;
      }

      // Each radio button is looked up from the card root, not from paymentOptions, so a button
      // anywhere under the card is accepted.
      id = R.id.radioMonthPay;
      ToggleableRadioButton radioMonthPay = ViewBindings.findChildViewById(rootView, id);
      if (radioMonthPay == null) {
        break missingId;
      }

      id = R.id.radioOtherPay;
      ToggleableRadioButton radioOtherPay = ViewBindings.findChildViewById(rootView, id);
      if (radioOtherPay == null) {
        break missingId;
      }

      id = R.id.radioTotalPay;
      ToggleableRadioButton radioTotalPay = ViewBindings.findChildViewById(rootView, id);
      if (radioTotalPay == null) {
        break missingId;
      }

      id = R.id.showHideDetail;
      TextView showHideDetail = ViewBindings.findChildViewById(rootView, id);
      if (showHideDetail == null) {
        break missingId;
      }

      id = R.id.textMinimum;
      TextView textMinimum = ViewBindings.findChildViewById(rootView, id);
      if (textMinimum == null) {
        break missingId;
      }

      id = R.id.textMinimumTitle;
      TextView textMinimumTitle = ViewBindings.findChildViewById(rootView, id);
      if (textMinimumTitle == null) {
        break missingId;
      }

      id = R.id.textTotal;
      TextView textTotal = ViewBindings.findChildViewById(rootView, id);
      if (textTotal == null) {
        break missingId;
      }

      id = R.id.textTotalTitle;
      TextView textTotalTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTotalTitle == null) {
        break missingId;
      }

      id = R.id.totalAmountText;
      TextView totalAmountText = ViewBindings.findChildViewById(rootView, id);
      if (totalAmountText == null) {
        break missingId;
      }

      // Cast requires the root to be a MaterialCardView. Any other root throws ClassCastException
      // even though all children were found.
      return new LayoutPaymentsBinding((MaterialCardView) rootView, accountTittle, arrowButton,
          calendarIcon, detailContainer, infoButton, limitDateText, monthAmountText,
          otherQuantityLayout, otherQuantityText, paymentOptions, radioMonthPay, radioOtherPay,
          radioTotalPay, showHideDetail, textMinimum, textMinimumTitle, textTotal, textTotalTitle,
          totalAmountText);
    }
    // getResourceName throws Resources.NotFoundException for an id with no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as this exception, carrying the id's resource name in its
    // package:type/entry form rather than the bare integer, and never as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
