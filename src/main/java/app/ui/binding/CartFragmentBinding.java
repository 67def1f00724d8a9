/*
 * Gives a cart screen typed access to its layout. inflate creates the view tree from the
 * fragment_cart layout and hands it to bind, which finds five required children and wraps them
 * together with the LinearLayout root. Callers that already hold an inflated view can call bind
 * directly. A missing child stops binding with a NullPointerException naming that child's id, so a
 * mismatch between layout and binding shows up when the binding is created rather than when a
 * field is first used.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;

public final class CartFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cartAnimatorContainer;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final FrameLayout productsVeldedexFrame;

  @NonNull
  public final FrameLayout productsMarketplaceFrame;

  @NonNull
  public final LinearLayout segmentCartContainer;

  private CartFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cartAnimatorContainer, @NonNull NestedScrollView nestedScrollView,
      @NonNull FrameLayout productsVeldedexFrame, @NonNull FrameLayout productsMarketplaceFrame,
      @NonNull LinearLayout segmentCartContainer) {
    this.rootView = rootView;
    this.cartAnimatorContainer = cartAnimatorContainer;
    this.nestedScrollView = nestedScrollView;
    this.productsVeldedexFrame = productsVeldedexFrame;
    this.productsMarketplaceFrame = productsMarketplaceFrame;
    this.segmentCartContainer = segmentCartContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Precondition: parent may be null only when attachToParent is false, since the attach step
   * calls parent.addView.
   */
  @NonNull
  public static CartFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the new layout root instead of the parent, which
    // is what bind needs; the parent is still passed so the root gets layout params from it.
    View root = inflater.inflate(R.layout.fragment_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartFragmentBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cartAnimatorContainer;
      LinearLayout cartAnimatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (cartAnimatorContainer == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.productsVeldedexFrame;
      FrameLayout productsVeldedexFrame = ViewBindings.findChildViewById(rootView, id);
      if (productsVeldedexFrame == null) {
        break missingId;
      }

      id = R.id.productsMarketplaceFrame;
      FrameLayout productsMarketplaceFrame = ViewBindings.findChildViewById(rootView, id);
      if (productsMarketplaceFrame == null) {
        break missingId;
      }

      id = R.id.segmentCartContainer;
      LinearLayout segmentCartContainer = ViewBindings.findChildViewById(rootView, id);
      if (segmentCartContainer == null) {
        break missingId;
      }

      // Reaching this line means all five lookups returned non-null; the root itself must be a
      // LinearLayout or this cast throws.
      return new CartFragmentBinding((LinearLayout) rootView, cartAnimatorContainer,
          nestedScrollView, productsVeldedexFrame, productsMarketplaceFrame, segmentCartContainer);
    }
    // For a layout missing productsMarketplaceFrame, id still holds that value here after three
    // successful lookups, and the message ends with id/productsMarketplaceFrame.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
