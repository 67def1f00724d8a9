/*
 * Exposes the single CarouselView of the slider carousel fragment layout through a typed holder
 * whose root is a ConstraintLayout. inflate creates the layout and passes the root to bind, which
 * finds the carousel or throws naming the carouselView id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.carouselview.CarouselView;
import com.veldedex.coppelapp.R;

public final class SliderCarouselBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CarouselView carousel;

  private SliderCarouselBinding(@NonNull ConstraintLayout rootView,
      @NonNull CarouselView carousel) {
    this.rootView = rootView;
    this.carousel = carousel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SliderCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so bind receives the new root; with attachToParent true, parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.fragment_slider_carousel_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SliderCarouselBinding bind(@NonNull View rootView) {
    // Reports the id of the child view if it is missing.
    int id;
    missingId: {
      id = R.id.carouselView;
      CarouselView carousel = ViewBindings.findChildViewById(rootView, id);
      if (carousel == null) {
        break missingId;
      }

      // The root cast occurs only after the carousel is found; a root of another type then throws
      // ClassCastException.
      return new SliderCarouselBinding((ConstraintLayout) rootView, carousel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
