/*
 * Binds the daily offer layout. inflate creates the view tree, adds it to the parent when asked
 * and hands it to bind. bind finds each child by id and builds a holder whose fields never change
 * afterwards. A missing required view stops binding with a NullPointerException naming the first
 * absent id. The two containers and the top bar are looked up but may be null. The root is kept as
 * a plain View and is also stored as offerView, so both fields reach the same outer view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private.
 */
public final class DailyOfferBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View addOfferToCartButton;

  /**
   * Nullable, like offerImageViewContainer and topBar. bind stores these three lookups unchecked,
   * so code using them must test for null.
   */
  @Nullable
  public final ConstraintLayout addOfferToCartButtonContainer;

  @NonNull
  public final ImageView deliveryImage;

  @NonNull
  public final Button offerButton;

  /**
   * Not looked up by id. bind passes the root view itself here, so offerView and getRoot() return
   * the same object.
   */
  @NonNull
  public final View offerView;

  @NonNull
  public final TextView offerDiscountText;

  @NonNull
  public final ImageView offerImageView;

  /**
   * Typed as a MaterialCardView, unlike the ConstraintLayout containers, so the layout view under
   * this id must be a card or the lookup's cast fails.
   */
  @Nullable
  public final MaterialCardView offerImageViewContainer;

  @NonNull
  public final TextView offerPriceHeaderText;

  @NonNull
  public final TextView offerProductPriceText;

  @NonNull
  public final TextView offerProductText;

  @NonNull
  public final TextView offerRibbonText;

  @NonNull
  public final ImageView offerStoreImage;

  @NonNull
  public final View offerSubContainer;

  @Nullable
  public final ConstraintLayout topBar;

  private DailyOfferBinding(@NonNull View rootView, @NonNull View addOfferToCartButton,
      @Nullable ConstraintLayout addOfferToCartButtonContainer, @NonNull ImageView deliveryImage,
      @NonNull Button offerButton, @NonNull View offerView, @NonNull TextView offerDiscountText,
      @NonNull ImageView offerImageView, @Nullable MaterialCardView offerImageViewContainer,
      @NonNull TextView offerPriceHeaderText, @NonNull TextView offerProductPriceText,
      @NonNull TextView offerProductText, @NonNull TextView offerRibbonText,
      @NonNull ImageView offerStoreImage, @NonNull View offerSubContainer,
      @Nullable ConstraintLayout topBar) {
    this.rootView = rootView;
    this.addOfferToCartButton = addOfferToCartButton;
    this.addOfferToCartButtonContainer = addOfferToCartButtonContainer;
    this.deliveryImage = deliveryImage;
    this.offerButton = offerButton;
    this.offerView = offerView;
    this.offerDiscountText = offerDiscountText;
    this.offerImageView = offerImageView;
    this.offerImageViewContainer = offerImageViewContainer;
    this.offerPriceHeaderText = offerPriceHeaderText;
    this.offerProductPriceText = offerProductPriceText;
    this.offerProductText = offerProductText;
    this.offerRibbonText = offerRibbonText;
    this.offerStoreImage = offerStoreImage;
    this.offerSubContainer = offerSubContainer;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DailyOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, so parent is used only to build the root's layout
    // params; attaching is done by hand below. When attachToParent is true, parent must not be
    // null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.layout_daily_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach. If a required view is missing, the exception is thrown while the
    // new tree is already inside the parent.
    return bind(root);
  }

  @NonNull
  public static DailyOfferBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in the order written, and that order decides which id is reported. If both
    // offerButton and offerRibbonText are absent, the message names only offerButton, because it
    // is checked first.
    missingId: {
      id = R.id.addOfferToCartButton;
      View addOfferToCartButton = ViewBindings.findChildViewById(rootView, id);
      if (addOfferToCartButton == null) {
        break missingId;
      }

      id = R.id.addOfferToCartButtonContainer;
      // Optional: there is no null check, so id moves straight on and a later error can never
      // report this container.
      ConstraintLayout addOfferToCartButtonContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.deliveryImage;
      ImageView deliveryImage = ViewBindings.findChildViewById(rootView, id);
      if (deliveryImage == null) {
        break missingId;
      }

      id = R.id.offerButton;
      Button offerButton = ViewBindings.findChildViewById(rootView, id);
      if (offerButton == null) {
        break missingId;
      }

      id = R.id.offerDiscountText;
      TextView offerDiscountText = ViewBindings.findChildViewById(rootView, id);
      if (offerDiscountText == null) {
        break missingId;
      }

      id = R.id.offerImageView;
      ImageView offerImageView = ViewBindings.findChildViewById(rootView, id);
      if (offerImageView == null) {
        break missingId;
      }

      id = R.id.offerImageViewContainer;
      // Optional, like the container above. A null result is kept and passed to the constructor as
      // is.
      MaterialCardView offerImageViewContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.offerPriceHeaderText;
      TextView offerPriceHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (offerPriceHeaderText == null) {
        break missingId;
      }

      id = R.id.offerProductPriceText;
      TextView offerProductPriceText = ViewBindings.findChildViewById(rootView, id);
      if (offerProductPriceText == null) {
        break missingId;
      }

      id = R.id.offerProductText;
      TextView offerProductText = ViewBindings.findChildViewById(rootView, id);
      if (offerProductText == null) {
        break missingId;
      }

      id = R.id.offerRibbonText;
      TextView offerRibbonText = ViewBindings.findChildViewById(rootView, id);
      if (offerRibbonText == null) {
        break missingId;
      }

      id = R.id.offerStoreImage;
      ImageView offerStoreImage = ViewBindings.findChildViewById(rootView, id);
      if (offerStoreImage == null) {
        break missingId;
      }

      id = R.id.offerSubContainer;
      View offerSubContainer = ViewBindings.findChildViewById(rootView, id);
      if (offerSubContainer == null) {
        break missingId;
      }

      id = R.id.topBar;
      // Last lookup and optional, so once offerSubContainer is found, binding can no longer fail.
      ConstraintLayout topBar = ViewBindings.findChildViewById(rootView, id);

      // rootView appears twice: first as the root and again, in the sixth position, as offerView.
      return new DailyOfferBinding(rootView, addOfferToCartButton, addOfferToCartButtonContainer,
          deliveryImage, offerButton, rootView, offerDiscountText, offerImageView,
          offerImageViewContainer, offerPriceHeaderText, offerProductPriceText, offerProductText,
          offerRibbonText, offerStoreImage, offerSubContainer, topBar);
    }
    // Converts the stored id into its "package:id/name" form. For example, a missing deliveryImage
    // gives "Missing required view with ID: <package>:id/deliveryImage".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
