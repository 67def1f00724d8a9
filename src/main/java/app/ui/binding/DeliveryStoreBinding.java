/*
 * Wraps a LinearLayout root that holds delivery, store, fee and shipping views, keeping typed
 * references to thirteen descendants plus the root. bind searches for each required child in a
 * fixed order and aborts on the first missing one with a NullPointerException naming its resource;
 * otherwise it builds the instance. The root is cast to LinearLayout twice, once for deliveryRoot
 * and once for the private rootView. As a result, deliveryRoot and getRoot() refer to the same
 * object.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;

public final class DeliveryStoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout deliveryContainer;

  /**
   * This field is not looked up by ID: bind fills it with the root view itself, so it is the same
   * object that getRoot returns.
   */
  @NonNull
  public final LinearLayout deliveryRoot;

  @NonNull
  public final ImageView deliveryImage;

  @NonNull
  public final TextView deliveryShippingText;

  @NonNull
  public final TextView deliveryText;

  @NonNull
  public final ConstraintLayout storeContainer;

  @NonNull
  public final ImageView storeImage;

  @NonNull
  public final TextView storeText;

  @NonNull
  public final TextView deliveryFeeText;

  @NonNull
  public final ImageView deliveryIcon;

  @NonNull
  public final LinearLayout deliveryOptions;

  @NonNull
  public final LinearLayout freeDeliveryView;

  @NonNull
  public final LinearLayout standardDeliveryView;

  @NonNull
  public final TextView variableShippingText;

  private DeliveryStoreBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout deliveryContainer, @NonNull LinearLayout deliveryRoot,
      @NonNull ImageView deliveryImage, @NonNull TextView deliveryShippingText,
      @NonNull TextView deliveryText, @NonNull ConstraintLayout storeContainer,
      @NonNull ImageView storeImage, @NonNull TextView storeText,
      @NonNull TextView deliveryFeeText, @NonNull ImageView deliveryIcon,
      @NonNull LinearLayout deliveryOptions, @NonNull LinearLayout freeDeliveryView,
      @NonNull LinearLayout standardDeliveryView, @NonNull TextView variableShippingText) {
    this.rootView = rootView;
    this.deliveryContainer = deliveryContainer;
    this.deliveryRoot = deliveryRoot;
    this.deliveryImage = deliveryImage;
    this.deliveryShippingText = deliveryShippingText;
    this.deliveryText = deliveryText;
    this.storeContainer = storeContainer;
    this.storeImage = storeImage;
    this.storeText = storeText;
    this.deliveryFeeText = deliveryFeeText;
    this.deliveryIcon = deliveryIcon;
    this.deliveryOptions = deliveryOptions;
    this.freeDeliveryView = freeDeliveryView;
    this.standardDeliveryView = standardDeliveryView;
    this.variableShippingText = variableShippingText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * findChildViewById searches the views below rootView. Assigning its generic result to a typed
   * local casts it, so a view with the right ID but a different class throws ClassCastException at
   * that assignment. Checks follow the order below: if store_image and delivery_fee_text are both
   * absent, store_image is reported.
   */
  @NonNull
  public static DeliveryStoreBinding bind(@NonNull View rootView) {
    // The first required child view that is missing is reported below.
    int id;
    missingId: {
      ConstraintLayout deliveryContainer = ViewBindings.findChildViewById(rootView, R.id.delivery_container);
      if (deliveryContainer == null) {
        id = R.id.delivery_container;
        break missingId;
      }
      // This cast runs right after delivery_container is found and before the other children are
      // checked. A found container with a non-LinearLayout root therefore surfaces here as
      // ClassCastException, even if later children are also missing.
      LinearLayout deliveryRoot = (LinearLayout) rootView;
      ImageView deliveryImage = ViewBindings.findChildViewById(rootView, R.id.delivery_image);
      if (deliveryImage == null) {
        id = R.id.delivery_image;
        break missingId;
      }
      TextView deliveryShippingText = ViewBindings.findChildViewById(rootView, R.id.delivery_shipping_text);
      if (deliveryShippingText == null) {
        id = R.id.delivery_shipping_text;
        break missingId;
      }
      TextView deliveryText = ViewBindings.findChildViewById(rootView, R.id.delivery_text);
      if (deliveryText == null) {
        id = R.id.delivery_text;
        break missingId;
      }
      ConstraintLayout storeContainer = ViewBindings.findChildViewById(rootView, R.id.store_container);
      if (storeContainer == null) {
        id = R.id.store_container;
        break missingId;
      }
      ImageView storeImage = ViewBindings.findChildViewById(rootView, R.id.store_image);
      if (storeImage == null) {
        id = R.id.store_image;
        break missingId;
      }
      TextView storeText = ViewBindings.findChildViewById(rootView, R.id.store_text);
      if (storeText == null) {
        id = R.id.store_text;
        break missingId;
      }
      TextView deliveryFeeText = ViewBindings.findChildViewById(rootView, R.id.delivery_fee_text);
      if (deliveryFeeText == null) {
        id = R.id.delivery_fee_text;
        break missingId;
      }
      ImageView deliveryIcon = ViewBindings.findChildViewById(rootView, R.id.delivery_icon);
      if (deliveryIcon == null) {
        id = R.id.delivery_icon;
        break missingId;
      }
      LinearLayout deliveryOptions = ViewBindings.findChildViewById(rootView, R.id.delivery_options);
      if (deliveryOptions == null) {
        id = R.id.delivery_options;
        break missingId;
      }
      LinearLayout freeDeliveryView = ViewBindings.findChildViewById(rootView, R.id.free_delivery_view);
      if (freeDeliveryView == null) {
        id = R.id.free_delivery_view;
        break missingId;
      }
      LinearLayout standardDeliveryView = ViewBindings.findChildViewById(rootView, R.id.standard_delivery_view);
      if (standardDeliveryView == null) {
        id = R.id.standard_delivery_view;
        break missingId;
      }
      TextView variableShippingText = ViewBindings.findChildViewById(rootView, R.id.variable_shipping_text);
      if (variableShippingText == null) {
        id = R.id.variable_shipping_text;
        break missingId;
      }
      // This second cast of the same root cannot fail, because the identical cast on deliveryRoot
      // already succeeded.
      return new DeliveryStoreBinding((LinearLayout) rootView, deliveryContainer, deliveryRoot,
          deliveryImage, deliveryShippingText, deliveryText, storeContainer, storeImage, storeText,
          deliveryFeeText, deliveryIcon, deliveryOptions, freeDeliveryView, standardDeliveryView,
          variableShippingText);
    }
    // Every break in the labelled block assigns id first, so id is definitely set when this line
    // runs. getResourceName renders it as a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
