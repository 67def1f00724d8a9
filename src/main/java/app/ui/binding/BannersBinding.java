/*
 * Binds a layout rooted at a ConstraintLayout to a typed reference to its single CarouselView
 * child. inflate creates the view tree from the layout resource and delegates to bind. bind either
 * returns the binding or throws a NullPointerException naming the missing view ID.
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

public final class BannersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CarouselView carouselBanners;

  private BannersBinding(@NonNull ConstraintLayout rootView,
      @NonNull CarouselView carouselBanners) {
    this.rootView = rootView;
    this.carouselBanners = carouselBanners;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent supplies layout params for the root even though attachToRoot is false. When
   * attachToParent is true, the root is added afterward, so parent must not be null then.
   */
  @NonNull
  public static BannersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_component_banners, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannersBinding bind(@NonNull View rootView) {
    // Looks up the required child; if it is missing, it is reported by name.
    int id;
    // A null lookup breaks out of the labeled block past the return, reaching the error path with
    // id set to carouselBanners.
    missingId: {
      id = R.id.carouselBanners;
      CarouselView carouselBanners = ViewBindings.findChildViewById(rootView, id);
      if (carouselBanners == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; this cast throws ClassCastException otherwise, and it
      // runs only after the carousel is found.
      return new BannersBinding((ConstraintLayout) rootView, carouselBanners);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
