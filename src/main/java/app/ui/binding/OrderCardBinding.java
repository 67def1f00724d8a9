/*
 * Holds references to the views of an order summary card whose root is a MaterialCardView. Text
 * views show the order id, placed date, status, grand total and product description; images show
 * the product, the status and an arrow; linear containers group them. Only bind is offered, so the
 * caller supplies an already inflated view tree. bind looks each child up by id, stops at the
 * first that is absent, and builds an object whose public fields the caller then fills. The
 * cardView field and the root refer to the same object.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;
import com.google.android.material.card.MaterialCardView;

public final class OrderCardBinding implements ViewBinding {
  /**
   * The card root is kept private and returned through getRoot.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView arrowImage;

  /**
   * Unlike the other fields, this is not a child view. bind sets it to the root itself, so
   * cardView and getRoot() return the same card.
   */
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final LinearLayout dateBoughtContainer;

  @NonNull
  public final TextView moreProductsText;

  @NonNull
  public final TextView productDescriptionText;

  @NonNull
  public final TextView orderGrandTotalText;

  @NonNull
  public final LinearLayout orderIdContainer;

  @NonNull
  public final TextView orderIdText;

  @NonNull
  public final TextView orderIdTitleText;

  @NonNull
  public final LinearLayout productDescriptionContainer;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final LinearLayout productImageContainer;

  @NonNull
  public final TextView placedDateText;

  @NonNull
  public final ImageView statusOrderImage;

  @NonNull
  public final LinearLayout statusTitleContainer;

  @NonNull
  public final TextView statusTitleText;

  @NonNull
  public final TextView titleOrderGrandTotal;

  @NonNull
  public final TextView titlePlacedDateText;

  @NonNull
  public final LinearLayout totalPriceContainer;

  /**
   * The parameter order matches the order in which bind fills the fields. Many parameters share
   * the TextView or LinearLayout type, so swapping two of them would still compile yet bind the
   * wrong views; keep the constructor and the call in bind aligned.
   */
  private OrderCardBinding(@NonNull MaterialCardView rootView, @NonNull ImageView arrowImage,
      @NonNull MaterialCardView cardView, @NonNull LinearLayout dateBoughtContainer,
      @NonNull TextView moreProductsText, @NonNull TextView productDescriptionText,
      @NonNull TextView orderGrandTotalText, @NonNull LinearLayout orderIdContainer,
      @NonNull TextView orderIdText, @NonNull TextView orderIdTitleText,
      @NonNull LinearLayout productDescriptionContainer, @NonNull ImageView productImage,
      @NonNull LinearLayout productImageContainer, @NonNull TextView placedDateText,
      @NonNull ImageView statusOrderImage, @NonNull LinearLayout statusTitleContainer,
      @NonNull TextView statusTitleText, @NonNull TextView titleOrderGrandTotal,
      @NonNull TextView titlePlacedDateText, @NonNull LinearLayout totalPriceContainer) {
    this.rootView = rootView;
    this.arrowImage = arrowImage;
    this.cardView = cardView;
    this.dateBoughtContainer = dateBoughtContainer;
    this.moreProductsText = moreProductsText;
    this.productDescriptionText = productDescriptionText;
    this.orderGrandTotalText = orderGrandTotalText;
    this.orderIdContainer = orderIdContainer;
    this.orderIdText = orderIdText;
    this.orderIdTitleText = orderIdTitleText;
    this.productDescriptionContainer = productDescriptionContainer;
    this.productImage = productImage;
    this.productImageContainer = productImageContainer;
    this.placedDateText = placedDateText;
    this.statusOrderImage = statusOrderImage;
    this.statusTitleContainer = statusTitleContainer;
    this.statusTitleText = statusTitleText;
    this.titleOrderGrandTotal = titleOrderGrandTotal;
    this.titlePlacedDateText = titlePlacedDateText;
    this.totalPriceContainer = totalPriceContainer;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * The caller must pass a view whose root is a MaterialCardView and that contains every id
   * checked below; there is no inflate path in this class.
   */
  @NonNull
  public static OrderCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup sets id first, so the exception names the first view not found, starting with
      // arrowImage.
      id = R.id.arrowImage;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      // The card is taken from the root rather than looked up, so it can never be reported
      // missing. The cast throws ClassCastException if the root is another view type, and this
      // happens only after arrowImage has been found.
      MaterialCardView cardView = (MaterialCardView) rootView;

      id = R.id.dateBoughtContainer;
      LinearLayout dateBoughtContainer = ViewBindings.findChildViewById(rootView, id);
      if (dateBoughtContainer == null) {
        break missingId;
      }

      id = R.id.moreProductsText;
      TextView moreProductsText = ViewBindings.findChildViewById(rootView, id);
      if (moreProductsText == null) {
        break missingId;
      }

      // The resource id and the field name differ here, so searching the layout for
      // productDescriptionText will not find this view; the lookup depends only on
      // R.id.oProductDescriptionText.
      id = R.id.oProductDescriptionText;
      TextView productDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (productDescriptionText == null) {
        break missingId;
      }

      id = R.id.orderGrandTotalText;
      TextView orderGrandTotalText = ViewBindings.findChildViewById(rootView, id);
      if (orderGrandTotalText == null) {
        break missingId;
      }

      id = R.id.orderIdContainer;
      LinearLayout orderIdContainer = ViewBindings.findChildViewById(rootView, id);
      if (orderIdContainer == null) {
        break missingId;
      }

      id = R.id.orderIdText;
      TextView orderIdText = ViewBindings.findChildViewById(rootView, id);
      if (orderIdText == null) {
        break missingId;
      }

      id = R.id.orderIdTitleText;
      TextView orderIdTitleText = ViewBindings.findChildViewById(rootView, id);
      if (orderIdTitleText == null) {
        break missingId;
      }

      // The same id-to-field mismatch applies to the three p-prefixed ids:
      // pProductDescriptionContainer, pProductImage and pProductImageContainer feed fields without
      // the prefix.
      id = R.id.pProductDescriptionContainer;
      LinearLayout productDescriptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (productDescriptionContainer == null) {
        break missingId;
      }

      id = R.id.pProductImage;
      ImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.pProductImageContainer;
      LinearLayout productImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (productImageContainer == null) {
        break missingId;
      }

      id = R.id.placedDateText;
      TextView placedDateText = ViewBindings.findChildViewById(rootView, id);
      if (placedDateText == null) {
        break missingId;
      }

      id = R.id.statusOrderImage;
      ImageView statusOrderImage = ViewBindings.findChildViewById(rootView, id);
      if (statusOrderImage == null) {
        break missingId;
      }

      id = R.id.statusTitleContainer;
      LinearLayout statusTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (statusTitleContainer == null) {
        break missingId;
      }

      id = R.id.statusTitleText;
      TextView statusTitleText = ViewBindings.findChildViewById(rootView, id);
      if (statusTitleText == null) {
        break missingId;
      }

      // The titleOrderGrandTotal and titlePlacedDateText views are looked up separately from
      // orderGrandTotalText and placedDateText, so each label and value pair is two independent
      // required views.
      id = R.id.titleOrderGrandTotal;
      TextView titleOrderGrandTotal = ViewBindings.findChildViewById(rootView, id);
      if (titleOrderGrandTotal == null) {
        break missingId;
      }

      id = R.id.titlePlacedDateText;
      TextView titlePlacedDateText = ViewBindings.findChildViewById(rootView, id);
      if (titlePlacedDateText == null) {
        break missingId;
      }

      id = R.id.totalPriceContainer;
      LinearLayout totalPriceContainer = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceContainer == null) {
        break missingId;
      }

      // The root is cast again for the first argument, and cardView is that same object, so the
      // card reaches the constructor twice.
      return new OrderCardBinding((MaterialCardView) rootView, arrowImage, cardView,
          dateBoughtContainer, moreProductsText, productDescriptionText, orderGrandTotalText,
          orderIdContainer, orderIdText, orderIdTitleText, productDescriptionContainer,
          productImage, productImageContainer, placedDateText, statusOrderImage,
          statusTitleContainer, statusTitleText, titleOrderGrandTotal, titlePlacedDateText,
          totalPriceContainer);
    }
    // Converts the id of the failed lookup into its resource name for the exception message, so a
    // missing statusTitleText, for instance, is reported by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
