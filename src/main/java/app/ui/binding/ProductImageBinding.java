/*
 * Binds the product-image layout: a carousel, a 360-photos text and a floating share button inside
 * a ConstraintLayout root. inflate builds the tree, attaches it only when asked, and hands the
 * root to bind. bind finds the carousel, takes the root as container, then finds the text and the
 * button, throwing with the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.carouselview.CarouselView;
import com.veldedex.coppelapp.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ProductImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CarouselView productImageCarousel;

  /**
   * Same object as rootView, assigned from the cast root in bind.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView openPhotos360Text;

  @NonNull
  public final FloatingActionButton shareButton;

  private ProductImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull CarouselView productImageCarousel, @NonNull ConstraintLayout container,
      @NonNull TextView openPhotos360Text, @NonNull FloatingActionButton shareButton) {
    this.rootView = rootView;
    this.productImageCarousel = productImageCarousel;
    this.container = container;
    this.openPhotos360Text = openPhotos360Text;
    this.shareButton = shareButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_product_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductImageBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // Layout ids differ from field names here: ProductImageCarousel fills productImageCarousel
      // and openPhotos360 fills openPhotos360Text, so renaming an id in the layout means updating
      // the matching lookup here.
      id = R.id.ProductImageCarousel;
      CarouselView ProductImageCarousel = ViewBindings.findChildViewById(rootView, R.id.ProductImageCarousel);
      if (ProductImageCarousel == null) {
        break missingId;
      }

      // The cast sits between lookups, so a missing carousel is reported first; with the carousel
      // present, a root of another type throws ClassCastException before openPhotos360 is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.openPhotos360;
      TextView openPhotos360 = ViewBindings.findChildViewById(rootView, R.id.openPhotos360);
      if (openPhotos360 == null) {
        break missingId;
      }

      id = R.id.shareButton;
      FloatingActionButton shareButton = ViewBindings.findChildViewById(rootView, R.id.shareButton);
      if (shareButton == null) {
        break missingId;
      }

      return new ProductImageBinding((ConstraintLayout) rootView, ProductImageCarousel, container,
          openPhotos360, shareButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
