/*
 * Binds the fragment_product_detail_carousel layout, a vertical container holding a title and a
 * list. inflate produces the root and passes it to bind. bind casts the root, finds the list and
 * the title by ID, and builds the holder. A missing child ends bind with a NullPointerException
 * naming its resource.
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

public final class FragmentProductDetailCarouselBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The root itself, stored a second time under this name; bind fills it from the cast root, not
   * from a lookup.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final RecyclerView similarProductsRecycler;

  @NonNull
  public final TextView similarProductsTitle;

  private FragmentProductDetailCarouselBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layout, @NonNull RecyclerView similarProductsRecycler,
      @NonNull TextView similarProductsTitle) {
    this.rootView = rootView;
    this.layout = layout;
    this.similarProductsRecycler = similarProductsRecycler;
    this.similarProductsTitle = similarProductsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductDetailCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment stays off during inflation; a true attachToParent adds the root through addView
    // below, and a null parent then throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_product_detail_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductDetailCarouselBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      // The cast runs before any lookup. A root that is not a LinearLayout fails with
      // ClassCastException before any missing-view check.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.carouselSimilarProductsRecycle;
      // The ID names differ from the field names: the field similarProductsRecycler is filled from
      // R.id.carouselSimilarProductsRecycle. Renaming either side needs the lookup kept in step.
      RecyclerView similarProductsRecycler = ViewBindings.findChildViewById(rootView, R.id.carouselSimilarProductsRecycle);
      if (similarProductsRecycler == null) {
        break missingId;
      }

      id = R.id.carouselSimilarProductsTitle;
      TextView similarProductsTitle = ViewBindings.findChildViewById(rootView, R.id.carouselSimilarProductsTitle);
      if (similarProductsTitle == null) {
        break missingId;
      }

      return new FragmentProductDetailCarouselBinding((LinearLayout) rootView, layout,
          similarProductsRecycler, similarProductsTitle);
    }
    // id holds the failed lookup. If only the title is absent, id was last set to
    // R.id.carouselSimilarProductsTitle and that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
