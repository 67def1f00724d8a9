/*
 * Holds typed references to a cart summary card's views: a close image, a title, title and amount
 * text pairs for discount, subtotal, free delivery and total, and a divider. bind resolves each
 * child by id in a fixed order and returns the holder, and getRoot returns that same root card.
 * The fields are final and set once in the private constructor, so a binding always reflects the
 * view tree that was passed to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;

public final class CartSummaryBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView container;

  /**
   * Bound from the id imageViewClose.
   */
  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final TextView discountAmount;

  @NonNull
  public final TextView discountTitle;

  @NonNull
  public final TextView subtotalAmount;

  @NonNull
  public final TextView subtotalTitle;

  @NonNull
  public final TextView freeDeliveryAmount;

  @NonNull
  public final TextView freeDeliveryTitle;

  /**
   * Bound from the id textTittle.
   */
  @NonNull
  public final TextView title;

  @NonNull
  public final TextView totalDetailAmount;

  @NonNull
  public final TextView totalResumeTitle;

  /**
   * Bound from the id view and kept as a plain View.
   */
  @NonNull
  public final View divider;

  private CartSummaryBinding(@NonNull CardView rootView, @NonNull CardView container,
      @NonNull ImageView closeImage, @NonNull TextView discountAmount,
      @NonNull TextView discountTitle, @NonNull TextView subtotalAmount,
      @NonNull TextView subtotalTitle, @NonNull TextView freeDeliveryAmount,
      @NonNull TextView freeDeliveryTitle, @NonNull TextView title,
      @NonNull TextView totalDetailAmount, @NonNull TextView totalResumeTitle,
      @NonNull View divider) {
    this.rootView = rootView;
    this.container = container;
    this.closeImage = closeImage;
    this.discountAmount = discountAmount;
    this.discountTitle = discountTitle;
    this.subtotalAmount = subtotalAmount;
    this.subtotalTitle = subtotalTitle;
    this.freeDeliveryAmount = freeDeliveryAmount;
    this.freeDeliveryTitle = freeDeliveryTitle;
    this.title = title;
    this.totalDetailAmount = totalDetailAmount;
    this.totalResumeTitle = totalResumeTitle;
    this.divider = divider;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CartSummaryBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a CardView fails with
      // ClassCastException even when every child exists; container and rootView end up as the same
      // object.
      CardView container = (CardView) rootView;

      id = R.id.imageViewClose;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.textCartDiscountAmount;
      TextView discountAmount = ViewBindings.findChildViewById(rootView, id);
      if (discountAmount == null) {
        break missingId;
      }

      id = R.id.textCartDiscountTitle;
      TextView discountTitle = ViewBindings.findChildViewById(rootView, id);
      if (discountTitle == null) {
        break missingId;
      }

      // Each step overwrites id before its lookup, so at a break id names the view that failed: if
      // textCartSubtotalAmount is absent, the message reads Missing required view with ID:
      // <package>:id/textCartSubtotalAmount, and the six later lookups never run.
      id = R.id.textCartSubtotalAmount;
      TextView subtotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (subtotalAmount == null) {
        break missingId;
      }

      id = R.id.textCartSubtotalTitle;
      TextView subtotalTitle = ViewBindings.findChildViewById(rootView, id);
      if (subtotalTitle == null) {
        break missingId;
      }

      id = R.id.textFreeDeliveryAmount;
      TextView freeDeliveryAmount = ViewBindings.findChildViewById(rootView, id);
      if (freeDeliveryAmount == null) {
        break missingId;
      }

      id = R.id.textFreeDeliveryTitle;
      TextView freeDeliveryTitle = ViewBindings.findChildViewById(rootView, id);
      if (freeDeliveryTitle == null) {
        break missingId;
      }

      id = R.id.textTittle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.textTotalDetailAmount;
      TextView totalDetailAmount = ViewBindings.findChildViewById(rootView, id);
      if (totalDetailAmount == null) {
        break missingId;
      }

      id = R.id.textTotalResumeTitle;
      TextView totalResumeTitle = ViewBindings.findChildViewById(rootView, id);
      if (totalResumeTitle == null) {
        break missingId;
      }

      id = R.id.view;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new CartSummaryBinding((CardView) rootView, container, closeImage, discountAmount,
          discountTitle, subtotalAmount, subtotalTitle, freeDeliveryAmount, freeDeliveryTitle, title,
          totalDetailAmount, totalResumeTitle, divider);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps the @NonNull return contract: bind either returns a complete binding or none
    // at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
