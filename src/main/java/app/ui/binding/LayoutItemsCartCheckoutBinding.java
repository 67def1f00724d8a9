/*
 * Binds one cart checkout item card: a MaterialCardView root holding two sets of product views, a
 * regular set and one prefixed noStock, along with price, size, quantity, seller and home or store
 * delivery sections. This class offers only bind, so the caller supplies the card view. bind
 * resolves thirty-one children in a fixed order, wraps the quantity counter include in an
 * ItemQuantityBinding, and throws on the first missing id. The constructed object only stores the
 * references.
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
import com.google.android.material.textview.MaterialTextView;

public final class LayoutItemsCartCheckoutBinding implements ViewBinding {
  /**
   * Also exposed publicly as cardView, because bind assigns both from the same cast of the root.
   */
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Container for the regular product views. noStockCardProduct mirrors it with its own image,
   * name, seller and menu button, and bind requires both sets to be present.
   */
  @NonNull
  public final ConstraintLayout cardProduct;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ImageButton cartMenuButton;

  @NonNull
  public final ConstraintLayout homeDeliveryContainer;

  @NonNull
  public final TextView homeDeliveryCopy;

  @NonNull
  public final MaterialTextView homeDeliveryText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ConstraintLayout noStockCardProduct;

  @NonNull
  public final ImageButton noStockCartMenuButton;

  @NonNull
  public final TextView noStockCityCopy;

  /**
   * The no-stock image sits inside its own MaterialCardView, which is bound as a separate field in
   * addition to noStockProductImage.
   */
  @NonNull
  public final MaterialCardView noStockImageContainer;

  @NonNull
  public final TextView noStockNameText;

  @NonNull
  public final ImageView noStockProductImage;

  @NonNull
  public final TextView noStockSellerNameText;

  @NonNull
  public final LinearLayout noStockSoldByContainer;

  /**
   * Bound from the snake_case id policy_bike_text, so searching the layout for the field name will
   * not find it.
   */
  @NonNull
  public final MaterialTextView policyBikeText;

  @NonNull
  public final LinearLayout priceContainer;

  @NonNull
  public final TextView priceDiscountText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final LinearLayout quantityContainer;

  /**
   * A nested binding for the included layout with id quantityCounterContainer. Like
   * policyBikeText, the field name differs from the id.
   */
  @NonNull
  public final ItemQuantityBinding quantityCounter;

  @NonNull
  public final TextView quantityText;

  @NonNull
  public final TextView sellerNameText;

  @NonNull
  public final TextView shortageCopyText;

  @NonNull
  public final LinearLayout sizeContainer;

  @NonNull
  public final TextView sizeText;

  @NonNull
  public final LinearLayout soldByContainer;

  @NonNull
  public final ConstraintLayout storeDeliveryContainer;

  @NonNull
  public final TextView storeDeliveryCopy;

  @NonNull
  public final ImageView storeDeliveryIcon;

  @NonNull
  public final TextView storeDeliveryTitle;

  /**
   * Receives every view already resolved and non-null, and only bind calls it. The argument order
   * must match that call exactly: many neighbouring parameters share a type, so a swap would still
   * compile.
   */
  private LayoutItemsCartCheckoutBinding(@NonNull MaterialCardView rootView,
      @NonNull ConstraintLayout cardProduct, @NonNull MaterialCardView cardView,
      @NonNull ImageButton cartMenuButton, @NonNull ConstraintLayout homeDeliveryContainer,
      @NonNull TextView homeDeliveryCopy, @NonNull MaterialTextView homeDeliveryText,
      @NonNull TextView nameText, @NonNull ConstraintLayout noStockCardProduct,
      @NonNull ImageButton noStockCartMenuButton, @NonNull TextView noStockCityCopy,
      @NonNull MaterialCardView noStockImageContainer, @NonNull TextView noStockNameText,
      @NonNull ImageView noStockProductImage, @NonNull TextView noStockSellerNameText,
      @NonNull LinearLayout noStockSoldByContainer, @NonNull MaterialTextView policyBikeText,
      @NonNull LinearLayout priceContainer, @NonNull TextView priceDiscountText,
      @NonNull TextView priceText, @NonNull ImageView productImage,
      @NonNull LinearLayout quantityContainer, @NonNull ItemQuantityBinding quantityCounter,
      @NonNull TextView quantityText, @NonNull TextView sellerNameText,
      @NonNull TextView shortageCopyText, @NonNull LinearLayout sizeContainer,
      @NonNull TextView sizeText, @NonNull LinearLayout soldByContainer,
      @NonNull ConstraintLayout storeDeliveryContainer, @NonNull TextView storeDeliveryCopy,
      @NonNull ImageView storeDeliveryIcon, @NonNull TextView storeDeliveryTitle) {
    this.rootView = rootView;
    this.cardProduct = cardProduct;
    this.cardView = cardView;
    this.cartMenuButton = cartMenuButton;
    this.homeDeliveryContainer = homeDeliveryContainer;
    this.homeDeliveryCopy = homeDeliveryCopy;
    this.homeDeliveryText = homeDeliveryText;
    this.nameText = nameText;
    this.noStockCardProduct = noStockCardProduct;
    this.noStockCartMenuButton = noStockCartMenuButton;
    this.noStockCityCopy = noStockCityCopy;
    this.noStockImageContainer = noStockImageContainer;
    this.noStockNameText = noStockNameText;
    this.noStockProductImage = noStockProductImage;
    this.noStockSellerNameText = noStockSellerNameText;
    this.noStockSoldByContainer = noStockSoldByContainer;
    this.policyBikeText = policyBikeText;
    this.priceContainer = priceContainer;
    this.priceDiscountText = priceDiscountText;
    this.priceText = priceText;
    this.productImage = productImage;
    this.quantityContainer = quantityContainer;
    this.quantityCounter = quantityCounter;
    this.quantityText = quantityText;
    this.sellerNameText = sellerNameText;
    this.shortageCopyText = shortageCopyText;
    this.sizeContainer = sizeContainer;
    this.sizeText = sizeText;
    this.soldByContainer = soldByContainer;
    this.storeDeliveryContainer = storeDeliveryContainer;
    this.storeDeliveryCopy = storeDeliveryCopy;
    this.storeDeliveryIcon = storeDeliveryIcon;
    this.storeDeliveryTitle = storeDeliveryTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Expects the root of the card layout, which must be a MaterialCardView. A different root class
   * makes the casts below throw a ClassCastException.
   */
  @NonNull
  public static LayoutItemsCartCheckoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id before searching, so when one returns null, the break leaves id
    // naming that view. For example, with noStockCityCopy missing, the eight lookups before it
    // succeed, id holds R.id.noStockCityCopy, and the twenty-two lookups after it never run.
    missingId: {
      id = R.id.cardProduct;
      ConstraintLayout cardProduct = ViewBindings.findChildViewById(rootView, id);
      if (cardProduct == null) {
        break missingId;
      }

      // The root itself, cast without a search. It is the same object later passed as rootView.
      MaterialCardView cardView = (MaterialCardView) rootView;

      id = R.id.cartMenuButton;
      ImageButton cartMenuButton = ViewBindings.findChildViewById(rootView, id);
      if (cartMenuButton == null) {
        break missingId;
      }

      id = R.id.homeDeliveryContainer;
      ConstraintLayout homeDeliveryContainer = ViewBindings.findChildViewById(rootView, id);
      if (homeDeliveryContainer == null) {
        break missingId;
      }

      id = R.id.homeDeliveryCopy;
      TextView homeDeliveryCopy = ViewBindings.findChildViewById(rootView, id);
      if (homeDeliveryCopy == null) {
        break missingId;
      }

      id = R.id.homeDeliveryText;
      MaterialTextView homeDeliveryText = ViewBindings.findChildViewById(rootView, id);
      if (homeDeliveryText == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.noStockCardProduct;
      ConstraintLayout noStockCardProduct = ViewBindings.findChildViewById(rootView, id);
      if (noStockCardProduct == null) {
        break missingId;
      }

      id = R.id.noStockCartMenuButton;
      ImageButton noStockCartMenuButton = ViewBindings.findChildViewById(rootView, id);
      if (noStockCartMenuButton == null) {
        break missingId;
      }

      id = R.id.noStockCityCopy;
      TextView noStockCityCopy = ViewBindings.findChildViewById(rootView, id);
      if (noStockCityCopy == null) {
        break missingId;
      }

      id = R.id.noStockImageContainer;
      MaterialCardView noStockImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (noStockImageContainer == null) {
        break missingId;
      }

      id = R.id.noStockNameText;
      TextView noStockNameText = ViewBindings.findChildViewById(rootView, id);
      if (noStockNameText == null) {
        break missingId;
      }

      id = R.id.noStockProductImage;
      ImageView noStockProductImage = ViewBindings.findChildViewById(rootView, id);
      if (noStockProductImage == null) {
        break missingId;
      }

      id = R.id.noStockSellerNameText;
      TextView noStockSellerNameText = ViewBindings.findChildViewById(rootView, id);
      if (noStockSellerNameText == null) {
        break missingId;
      }

      id = R.id.noStockSoldByContainer;
      LinearLayout noStockSoldByContainer = ViewBindings.findChildViewById(rootView, id);
      if (noStockSoldByContainer == null) {
        break missingId;
      }

      // The layout id is in snake_case while the field is policyBikeText. Renaming one side means
      // updating the other.
      id = R.id.policy_bike_text;
      MaterialTextView policyBikeText = ViewBindings.findChildViewById(rootView, id);
      if (policyBikeText == null) {
        break missingId;
      }

      id = R.id.priceContainer;
      LinearLayout priceContainer = ViewBindings.findChildViewById(rootView, id);
      if (priceContainer == null) {
        break missingId;
      }

      id = R.id.priceDiscountText;
      TextView priceDiscountText = ViewBindings.findChildViewById(rootView, id);
      if (priceDiscountText == null) {
        break missingId;
      }

      id = R.id.priceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.productImage;
      ImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.quantityContainer;
      LinearLayout quantityContainer = ViewBindings.findChildViewById(rootView, id);
      if (quantityContainer == null) {
        break missingId;
      }

      id = R.id.quantityCounterContainer;
      // Found as a plain View because it is the root of an included layout. It is passed to
      // ItemQuantityBinding.bind, and only the resulting binding is stored.
      View quantityCounterContainer = ViewBindings.findChildViewById(rootView, id);
      if (quantityCounterContainer == null) {
        break missingId;
      }
      ItemQuantityBinding quantityCounter = ItemQuantityBinding.bind(quantityCounterContainer);

      id = R.id.quantityText;
      TextView quantityText = ViewBindings.findChildViewById(rootView, id);
      if (quantityText == null) {
        break missingId;
      }

      id = R.id.sellerNameText;
      TextView sellerNameText = ViewBindings.findChildViewById(rootView, id);
      if (sellerNameText == null) {
        break missingId;
      }

      id = R.id.shortageCopyText;
      TextView shortageCopyText = ViewBindings.findChildViewById(rootView, id);
      if (shortageCopyText == null) {
        break missingId;
      }

      id = R.id.sizeContainer;
      LinearLayout sizeContainer = ViewBindings.findChildViewById(rootView, id);
      if (sizeContainer == null) {
        break missingId;
      }

      // Another snake_case id, bound to the field sizeText.
      id = R.id.size_text;
      TextView sizeText = ViewBindings.findChildViewById(rootView, id);
      if (sizeText == null) {
        break missingId;
      }

      id = R.id.soldByContainer;
      LinearLayout soldByContainer = ViewBindings.findChildViewById(rootView, id);
      if (soldByContainer == null) {
        break missingId;
      }

      id = R.id.storeDeliveryContainer;
      ConstraintLayout storeDeliveryContainer = ViewBindings.findChildViewById(rootView, id);
      if (storeDeliveryContainer == null) {
        break missingId;
      }

      id = R.id.storeDeliveryCopy;
      TextView storeDeliveryCopy = ViewBindings.findChildViewById(rootView, id);
      if (storeDeliveryCopy == null) {
        break missingId;
      }

      id = R.id.storeDeliveryIcon;
      ImageView storeDeliveryIcon = ViewBindings.findChildViewById(rootView, id);
      if (storeDeliveryIcon == null) {
        break missingId;
      }

      id = R.id.storeDeliveryTitle;
      TextView storeDeliveryTitle = ViewBindings.findChildViewById(rootView, id);
      if (storeDeliveryTitle == null) {
        break missingId;
      }

      // This cast repeats the one for cardView, so rootView and cardView refer to the same card.
      return new LayoutItemsCartCheckoutBinding((MaterialCardView) rootView, cardProduct, cardView,
          cartMenuButton, homeDeliveryContainer, homeDeliveryCopy, homeDeliveryText, nameText,
          noStockCardProduct, noStockCartMenuButton, noStockCityCopy, noStockImageContainer,
          noStockNameText, noStockProductImage, noStockSellerNameText, noStockSoldByContainer,
          policyBikeText, priceContainer, priceDiscountText, priceText, productImage,
          quantityContainer, quantityCounter, quantityText, sellerNameText, shortageCopyText,
          sizeContainer, sizeText, soldByContainer, storeDeliveryContainer, storeDeliveryCopy,
          storeDeliveryIcon, storeDeliveryTitle);
    }
    // Reached only through a break. getResourceName turns the recorded id into its full resource
    // name for the message, and the NullPointerException passes to the caller of bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
