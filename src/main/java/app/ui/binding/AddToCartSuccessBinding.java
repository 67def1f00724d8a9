/*
 * Holds typed references to the views of the add-to-cart success dialog layout, so callers can
 * reach them without their own id lookups. Either inflate overload builds the view tree and passes
 * it to bind. bind finds each required child by id and creates the binding only when every one of
 * them is present; otherwise it throws, naming the first missing id. The binding has no state
 * beyond these final view references, which are set once in the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.veldedex.coppelapp.R;

public final class AddToCartSuccessBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView alertImage;

  @NonNull
  public final LinearLayout bottomAlertLayout;

  /**
   * This is the root itself: bind casts rootView instead of searching for a child, so alertCard
   * and getRoot() return the same CardView.
   */
  @NonNull
  public final CardView alertCard;

  @NonNull
  public final LottieAnimationView completedAnimation;

  @NonNull
  public final CardView goPayCard;

  @NonNull
  public final LinearLayout keepBuyingLayout;

  @NonNull
  public final TextView titleMessage;

  private AddToCartSuccessBinding(@NonNull CardView rootView, @NonNull ImageView alertImage,
      @NonNull LinearLayout bottomAlertLayout, @NonNull CardView alertCard,
      @NonNull LottieAnimationView completedAnimation, @NonNull CardView goPayCard,
      @NonNull LinearLayout keepBuyingLayout, @NonNull TextView titleMessage) {
    this.rootView = rootView;
    this.alertImage = alertImage;
    this.bottomAlertLayout = bottomAlertLayout;
    this.alertCard = alertCard;
    this.completedAnimation = completedAnimation;
    this.goPayCard = goPayCard;
    this.keepBuyingLayout = keepBuyingLayout;
    this.titleMessage = titleMessage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is never
   * attached to one.
   */
  @NonNull
  public static AddToCartSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddToCartSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that fit it, and attaching
    // is left to the next step. When attachToParent is true the parent must not be null, or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.add_to_cart_success_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddToCartSuccessBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    // Any failed lookup breaks out of this block to the error path below. Only the first missing
    // view in lookup order is reported, even if several are absent.
    missingId: {
      id = R.id.alertImage;
      ImageView alertImage = ViewBindings.findChildViewById(rootView, id);
      if (alertImage == null) {
        break missingId;
      }

      id = R.id.bottomAlertAddToCart;
      LinearLayout bottomAlertLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomAlertLayout == null) {
        break missingId;
      }

      CardView alertCard = (CardView) rootView;

      id = R.id.completedAnimationView;
      LottieAnimationView completedAnimation = ViewBindings.findChildViewById(rootView, id);
      if (completedAnimation == null) {
        break missingId;
      }

      id = R.id.goPayButton;
      CardView goPayCard = ViewBindings.findChildViewById(rootView, id);
      if (goPayCard == null) {
        break missingId;
      }

      id = R.id.keepBuyingButton;
      LinearLayout keepBuyingLayout = ViewBindings.findChildViewById(rootView, id);
      if (keepBuyingLayout == null) {
        break missingId;
      }

      id = R.id.titleMessageText;
      TextView titleMessage = ViewBindings.findChildViewById(rootView, id);
      if (titleMessage == null) {
        break missingId;
      }

      return new AddToCartSuccessBinding((CardView) rootView, alertImage, bottomAlertLayout,
          alertCard, completedAnimation, goPayCard, keepBuyingLayout, titleMessage);
    }
    // getResourceName returns the full "package:type/entry" form. A missing alertImage therefore
    // yields "Missing required view with ID: " followed by a name ending in ":id/alertImage".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
