/*
 * Gives typed access to the views of one product carousel item. These are a card, an image, name
 * and price texts, a discount, two ribbons, three icon images, an add-to-cart button and a
 * see-more container. Only bind is offered, so the caller supplies an item view that already holds
 * these children. bind checks seventeen ids in order and returns a binding only if all are found
 * and the root is a ConstraintLayout. The first absent id ends the search and is named in the
 * exception.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;
import com.google.android.material.card.MaterialCardView;

public final class LayoutCarouselProductItemsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton addToCartButton;

  /**
   * Filled from the view with id carouselLinear, not from an id matching this field's name. Code
   * or layout edits that look this view up by id must use carouselLinear.
   */
  @NonNull
  public final ConstraintLayout carouselLayout;

  @NonNull
  public final LinearLayout circleAdd;

  @NonNull
  public final ConstraintLayout containerSeeMore;

  @NonNull
  public final ImageView deliveryImage;

  @NonNull
  public final TextView firstRibbon;

  @NonNull
  public final ImageView marketplaceImage;

  @NonNull
  public final TextView offerProductPriceText;

  @NonNull
  public final TextView priceHeaderText;

  @NonNull
  public final MaterialCardView productCard;

  @NonNull
  public final TextView productDiscountText;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final TextView productNameText;

  @NonNull
  public final TextView productTextView;

  @NonNull
  public final TextView secondRibbon;

  /**
   * Filled from the id seeMoreTextView; the field name drops the TextView suffix, so the layout
   * must keep that exact id for bind to find the view.
   */
  @NonNull
  public final TextView seeMoreText;

  @NonNull
  public final ImageView storeImage;

  private LayoutCarouselProductItemsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton addToCartButton, @NonNull ConstraintLayout carouselLayout,
      @NonNull LinearLayout circleAdd, @NonNull ConstraintLayout containerSeeMore,
      @NonNull ImageView deliveryImage, @NonNull TextView firstRibbon,
      @NonNull ImageView marketplaceImage, @NonNull TextView offerProductPriceText,
      @NonNull TextView priceHeaderText, @NonNull MaterialCardView productCard,
      @NonNull TextView productDiscountText, @NonNull ImageView productImage,
      @NonNull TextView productNameText, @NonNull TextView productTextView,
      @NonNull TextView secondRibbon, @NonNull TextView seeMoreText, @NonNull ImageView storeImage) {
    this.rootView = rootView;
    this.addToCartButton = addToCartButton;
    this.carouselLayout = carouselLayout;
    this.circleAdd = circleAdd;
    this.containerSeeMore = containerSeeMore;
    this.deliveryImage = deliveryImage;
    this.firstRibbon = firstRibbon;
    this.marketplaceImage = marketplaceImage;
    this.offerProductPriceText = offerProductPriceText;
    this.priceHeaderText = priceHeaderText;
    this.productCard = productCard;
    this.productDiscountText = productDiscountText;
    this.productImage = productImage;
    this.productNameText = productNameText;
    this.productTextView = productTextView;
    this.secondRibbon = secondRibbon;
    this.seeMoreText = seeMoreText;
    this.storeImage = storeImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must already contain every listed child. This method does no inflation and keeps no
   * references beyond the root and the views it finds.
   */
  @NonNull
  public static LayoutCarouselProductItemsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The ids are tried in alphabetical order of their names. That order decides which id is
    // reported when several are absent, because only the first failure is seen.
    missingId: {
      id = R.id.addToCartButton;
      ImageButton addToCartButton = ViewBindings.findChildViewById(rootView, id);
      if (addToCartButton == null) {
        break missingId;
      }

      // A view found under this id but of another class fails the assignment to ConstraintLayout
      // with a ClassCastException, not with the missing-view exception.
      id = R.id.carouselLinear;
      ConstraintLayout carouselLayout = ViewBindings.findChildViewById(rootView, id);
      if (carouselLayout == null) {
        break missingId;
      }

      id = R.id.circleAdd;
      LinearLayout circleAdd = ViewBindings.findChildViewById(rootView, id);
      if (circleAdd == null) {
        break missingId;
      }

      id = R.id.containerSeeMore;
      ConstraintLayout containerSeeMore = ViewBindings.findChildViewById(rootView, id);
      if (containerSeeMore == null) {
        break missingId;
      }

      id = R.id.deliveryImage;
      ImageView deliveryImage = ViewBindings.findChildViewById(rootView, id);
      if (deliveryImage == null) {
        break missingId;
      }

      id = R.id.firstRibbon;
      TextView firstRibbon = ViewBindings.findChildViewById(rootView, id);
      if (firstRibbon == null) {
        break missingId;
      }

      id = R.id.marketplaceImage;
      ImageView marketplaceImage = ViewBindings.findChildViewById(rootView, id);
      if (marketplaceImage == null) {
        break missingId;
      }

      id = R.id.offerProductPriceText;
      TextView offerProductPriceText = ViewBindings.findChildViewById(rootView, id);
      if (offerProductPriceText == null) {
        break missingId;
      }

      id = R.id.priceHeaderText;
      TextView priceHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (priceHeaderText == null) {
        break missingId;
      }

      id = R.id.productCard;
      MaterialCardView productCard = ViewBindings.findChildViewById(rootView, id);
      if (productCard == null) {
        break missingId;
      }

      id = R.id.productDiscountText;
      TextView productDiscountText = ViewBindings.findChildViewById(rootView, id);
      if (productDiscountText == null) {
        break missingId;
      }

      id = R.id.productImage;
      ImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.productNameText;
      TextView productNameText = ViewBindings.findChildViewById(rootView, id);
      if (productNameText == null) {
        break missingId;
      }

      id = R.id.productTextView;
      TextView productTextView = ViewBindings.findChildViewById(rootView, id);
      if (productTextView == null) {
        break missingId;
      }

      id = R.id.secondRibbon;
      TextView secondRibbon = ViewBindings.findChildViewById(rootView, id);
      if (secondRibbon == null) {
        break missingId;
      }

      id = R.id.seeMoreTextView;
      TextView seeMoreText = ViewBindings.findChildViewById(rootView, id);
      if (seeMoreText == null) {
        break missingId;
      }

      id = R.id.storeImage;
      ImageView storeImage = ViewBindings.findChildViewById(rootView, id);
      if (storeImage == null) {
        break missingId;
      }

      // All seventeen lookups have succeeded by this point. The cast of the root to
      // ConstraintLayout is the only step left that can fail.
      return new LayoutCarouselProductItemsBinding((ConstraintLayout) rootView, addToCartButton, carouselLayout,
          circleAdd, containerSeeMore, deliveryImage, firstRibbon, marketplaceImage,
          offerProductPriceText, priceHeaderText, productCard, productDiscountText, productImage,
          productNameText, productTextView, secondRibbon, seeMoreText, storeImage);
    }
    // Example: if productCard is absent while the nine ids before it were found, id equals
    // R.id.productCard here. The seven later ids are never searched, so a layout missing several
    // views reports only the first in this order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
