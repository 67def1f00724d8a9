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

/**
 * Binding for the delivery and store layout, rooted at a LinearLayout. The layout ids are
 * snake_case while the fields are camelCase.
 */
public final class DeliveryStoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout deliveryContainer;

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

  private DeliveryStoreBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout deliveryContainer, @NonNull LinearLayout deliveryRoot,
      @NonNull ImageView deliveryImage, @NonNull TextView deliveryShippingText,
      @NonNull TextView deliveryText, @NonNull ConstraintLayout storeContainer,
      @NonNull ImageView storeImage, @NonNull TextView storeText) {
    this.rootView = rootView;
    this.deliveryContainer = deliveryContainer;
    this.deliveryRoot = deliveryRoot;
    this.deliveryImage = deliveryImage;
    this.deliveryShippingText = deliveryShippingText;
    this.deliveryText = deliveryText;
    this.storeContainer = storeContainer;
    this.storeImage = storeImage;
    this.storeText = storeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeliveryStoreBinding bind(@NonNull View rootView) {
    // The first required child view that is missing is reported below.
    int id;
    missingId: {
      // Lookup order follows the fields, so delivery_container is reported first when several
      // views are missing.
      ConstraintLayout deliveryContainer = ViewBindings.findChildViewById(rootView, R.id.delivery_container);
      if (deliveryContainer == null) {
        id = R.id.delivery_container;
        break missingId;
      }
      // deliveryRoot is not looked up. It is the root itself, so it can never be missing and
      // always equals getRoot(). This cast runs after delivery_container is found. A root that is
      // not a LinearLayout therefore throws ClassCastException here, before the remaining children
      // are checked.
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
      // The root is cast again here. It is the same object as deliveryRoot.
      return new DeliveryStoreBinding((LinearLayout) rootView, deliveryContainer, deliveryRoot,
          deliveryImage, deliveryShippingText, deliveryText, storeContainer, storeImage, storeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
