/*
 * Wraps one furniture account row, inflated from account_furniture_item with a LinearLayout root,
 * in typed references to its nineteen child views: a card, a container, name, price, tax, payment
 * and purchase-date texts, an expandable amount section and an image button. inflate builds the
 * view tree and then calls bind. bind resolves each child by ID in a fixed order and fails fast on
 * the first absent one. bind can also be called directly on a row inflated elsewhere. The object
 * holds only final references set once, so each inflated row needs its own binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;
import com.google.android.material.card.MaterialCardView;

import net.cachapa.expandablelayout.ExpandableLayout;

public final class FurnitureItemBinding implements ViewBinding {
  /**
   * The row's root, returned by getRoot typed as LinearLayout; it is the same view that bind
   * received.
   */
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * An ExpandableLayout rather than a framework view; any expanded or collapsed state lives in
   * that view, since this binding keeps no state of its own.
   */
  @NonNull
  public final ExpandableLayout amountInfoContainer;

  @NonNull
  public final TextView cashPriceAmountText;

  @NonNull
  public final TextView cashPriceLabel;

  @NonNull
  public final TextView creditPriceAmountText;

  @NonNull
  public final TextView creditPriceLabel;

  @NonNull
  public final MaterialCardView furnitureCardView;

  @NonNull
  public final ConstraintLayout furnitureContainer;

  @NonNull
  public final TextView furnitureNameText;

  @NonNull
  public final TextView lateTaxesLabel;

  @NonNull
  public final TextView lateTaxesText;

  @NonNull
  public final TextView monthlyPaymentLabel;

  @NonNull
  public final TextView monthlyPaymentText;

  @NonNull
  public final ImageButton moreInfoButton;

  @NonNull
  public final TextView numberOfPaymentTaxText;

  @NonNull
  public final TextView numberOfPaymentsText;

  @NonNull
  public final TextView payWithLabel;

  @NonNull
  public final TextView payWithText;

  @NonNull
  public final TextView purchaseDateLabel;

  @NonNull
  public final TextView purchaseDateText;

  /**
   * Private, so the nineteen child references come only from a bind in which every lookup
   * succeeded. The argument order must match the call at the end of bind: most parameters share
   * the TextView type, so swapping two of them would still compile but wire the wrong views.
   */
  private FurnitureItemBinding(@NonNull LinearLayout rootLayout,
      @NonNull ExpandableLayout amountInfoContainer, @NonNull TextView cashPriceAmountText,
      @NonNull TextView cashPriceLabel, @NonNull TextView creditPriceAmountText,
      @NonNull TextView creditPriceLabel, @NonNull MaterialCardView furnitureCardView,
      @NonNull ConstraintLayout furnitureContainer, @NonNull TextView furnitureNameText,
      @NonNull TextView lateTaxesLabel, @NonNull TextView lateTaxesText,
      @NonNull TextView monthlyPaymentLabel, @NonNull TextView monthlyPaymentText,
      @NonNull ImageButton moreInfoButton, @NonNull TextView numberOfPaymentTaxText,
      @NonNull TextView numberOfPaymentsText, @NonNull TextView payWithLabel,
      @NonNull TextView payWithText, @NonNull TextView purchaseDateLabel,
      @NonNull TextView purchaseDateText) {
    this.rootLayout = rootLayout;
    this.amountInfoContainer = amountInfoContainer;
    this.cashPriceAmountText = cashPriceAmountText;
    this.cashPriceLabel = cashPriceLabel;
    this.creditPriceAmountText = creditPriceAmountText;
    this.creditPriceLabel = creditPriceLabel;
    this.furnitureCardView = furnitureCardView;
    this.furnitureContainer = furnitureContainer;
    this.furnitureNameText = furnitureNameText;
    this.lateTaxesLabel = lateTaxesLabel;
    this.lateTaxesText = lateTaxesText;
    this.monthlyPaymentLabel = monthlyPaymentLabel;
    this.monthlyPaymentText = monthlyPaymentText;
    this.moreInfoButton = moreInfoButton;
    this.numberOfPaymentTaxText = numberOfPaymentTaxText;
    this.numberOfPaymentsText = numberOfPaymentsText;
    this.payWithLabel = payWithLabel;
    this.payWithText = payWithText;
    this.purchaseDateLabel = purchaseDateLabel;
    this.purchaseDateText = purchaseDateText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with attachToRoot false even when attaching, because passing true would make inflate
   * return the parent instead of the row. The parent is still passed so the row gets layout
   * parameters from it. The row is then added by addView and bind receives the row itself.
   * attachToParent true with a null parent fails with NullPointerException at addView.
   */
  @NonNull
  public static FurnitureItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.account_furniture_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup sets id before its null check, so the labeled block is left with id naming the
   * first missing child. For example, if furnitureCardView is absent, the five lookups before it
   * succeed, the remaining thirteen are skipped, and the exception names furnitureCardView.
   */
  @NonNull
  public static FurnitureItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.amountInfoContainer;
      // findChildViewById returns whatever type the variable expects without checking it, so a
      // view with this ID of another class fails here with ClassCastException instead of the
      // missing-view error.
      ExpandableLayout amountInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (amountInfoContainer == null) {
        break missingId;
      }

      id = R.id.cashPriceAmountText;
      TextView cashPriceAmountText = ViewBindings.findChildViewById(rootView, id);
      if (cashPriceAmountText == null) {
        break missingId;
      }

      id = R.id.cashPriceLabel;
      TextView cashPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (cashPriceLabel == null) {
        break missingId;
      }

      id = R.id.creditPriceAmountText;
      TextView creditPriceAmountText = ViewBindings.findChildViewById(rootView, id);
      if (creditPriceAmountText == null) {
        break missingId;
      }

      id = R.id.creditPriceLabel;
      TextView creditPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (creditPriceLabel == null) {
        break missingId;
      }

      id = R.id.furnitureCardView;
      MaterialCardView furnitureCardView = ViewBindings.findChildViewById(rootView, id);
      if (furnitureCardView == null) {
        break missingId;
      }

      id = R.id.furnitureContainer;
      ConstraintLayout furnitureContainer = ViewBindings.findChildViewById(rootView, id);
      if (furnitureContainer == null) {
        break missingId;
      }

      id = R.id.furnitureNameText;
      TextView furnitureNameText = ViewBindings.findChildViewById(rootView, id);
      if (furnitureNameText == null) {
        break missingId;
      }

      id = R.id.lateTaxesLabel;
      TextView lateTaxesLabel = ViewBindings.findChildViewById(rootView, id);
      if (lateTaxesLabel == null) {
        break missingId;
      }

      id = R.id.lateTaxesText;
      TextView lateTaxesText = ViewBindings.findChildViewById(rootView, id);
      if (lateTaxesText == null) {
        break missingId;
      }

      id = R.id.monthlyPaymentLabel;
      TextView monthlyPaymentLabel = ViewBindings.findChildViewById(rootView, id);
      if (monthlyPaymentLabel == null) {
        break missingId;
      }

      id = R.id.monthlyPaymentText;
      TextView monthlyPaymentText = ViewBindings.findChildViewById(rootView, id);
      if (monthlyPaymentText == null) {
        break missingId;
      }

      id = R.id.moreInfoButton;
      ImageButton moreInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (moreInfoButton == null) {
        break missingId;
      }

      id = R.id.numberOfPaymentTaxText;
      TextView numberOfPaymentTaxText = ViewBindings.findChildViewById(rootView, id);
      if (numberOfPaymentTaxText == null) {
        break missingId;
      }

      id = R.id.numberOfPaymentsText;
      TextView numberOfPaymentsText = ViewBindings.findChildViewById(rootView, id);
      if (numberOfPaymentsText == null) {
        break missingId;
      }

      id = R.id.payWithLabel;
      TextView payWithLabel = ViewBindings.findChildViewById(rootView, id);
      if (payWithLabel == null) {
        break missingId;
      }

      id = R.id.payWithText;
      TextView payWithText = ViewBindings.findChildViewById(rootView, id);
      if (payWithText == null) {
        break missingId;
      }

      id = R.id.purchaseDateLabel;
      TextView purchaseDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (purchaseDateLabel == null) {
        break missingId;
      }

      id = R.id.purchaseDateText;
      TextView purchaseDateText = ViewBindings.findChildViewById(rootView, id);
      if (purchaseDateText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all nineteen lookups, so a wrong root type
      // surfaces here as ClassCastException.
      return new FurnitureItemBinding((LinearLayout) rootView, amountInfoContainer,
          cashPriceAmountText, cashPriceLabel, creditPriceAmountText, creditPriceLabel,
          furnitureCardView, furnitureContainer, furnitureNameText, lateTaxesLabel, lateTaxesText,
          monthlyPaymentLabel, monthlyPaymentText, moreInfoButton, numberOfPaymentTaxText,
          numberOfPaymentsText, payWithLabel, payWithText, purchaseDateLabel, purchaseDateText);
    }
    // Converts the failed numeric ID to its resource name, so the message names the missing view
    // rather than giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
