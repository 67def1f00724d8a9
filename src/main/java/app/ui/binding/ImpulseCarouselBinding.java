/*
 * Binds the three child views of the fragment_impulse_carousel_layout layout, whose root is a
 * LinearLayout, to typed final fields. inflate creates the view tree unattached, adds it to the
 * parent if asked, and passes the root to bind. bind looks up each child by id and either builds
 * the holder or throws, naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;

public final class ImpulseCarouselBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView impulseCarouselTitle;

  @NonNull
  public final LinearLayout lottieImpulseCarousel;

  @NonNull
  public final RecyclerView recyclerImpulseCarousel;

  private ImpulseCarouselBinding(@NonNull LinearLayout rootView,
      @NonNull TextView impulseCarouselTitle, @NonNull LinearLayout lottieImpulseCarousel,
      @NonNull RecyclerView recyclerImpulseCarousel) {
    this.rootView = rootView;
    this.impulseCarouselTitle = impulseCarouselTitle;
    this.lottieImpulseCarousel = lottieImpulseCarousel;
    this.recyclerImpulseCarousel = recyclerImpulseCarousel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImpulseCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets a non-null parent supply layout params. The view is then added by
    // hand, so attachToParent true needs a non-null parent, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_impulse_carousel_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImpulseCarouselBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id set.
    int id;
    missingId: {
      id = R.id.impulseCarouselTitle;
      TextView impulseCarouselTitle = ViewBindings.findChildViewById(rootView, id);
      if (impulseCarouselTitle == null) {
        break missingId;
      }

      id = R.id.lottieImpulseCarousel;
      LinearLayout lottieImpulseCarousel = ViewBindings.findChildViewById(rootView, id);
      if (lottieImpulseCarousel == null) {
        break missingId;
      }

      id = R.id.recyclerImpulseCarousel;
      RecyclerView recyclerImpulseCarousel = ViewBindings.findChildViewById(rootView, id);
      if (recyclerImpulseCarousel == null) {
        break missingId;
      }

      // The cast is unchecked, so bind also needs rootView itself to be a LinearLayout; otherwise
      // it throws ClassCastException rather than the missing-view error.
      return new ImpulseCarouselBinding((LinearLayout) rootView, impulseCarouselTitle,
          lottieImpulseCarousel, recyclerImpulseCarousel);
    }
    // id still holds the last id tried. For example, if the title is found but
    // lottieImpulseCarousel is not, the message ends with lottieImpulseCarousel's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
