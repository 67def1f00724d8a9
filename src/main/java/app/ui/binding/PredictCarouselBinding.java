/*
 * Binds a LinearLayout root holding a title text, a RecyclerView, a button and an included
 * skeleton sub-layout. inflate builds the tree from the layout resource and passes it to bind.
 * bind checks the children by id in a fixed order and either returns the binding or throws
 * NullPointerException naming the first id not found. The skeleton child is wrapped in its own
 * CardLottieBinding, so callers reach its views through skeletonLayout instead of through a raw
 * View.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;

public final class PredictCarouselBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as the root; bind casts the root once for each of the two fields.
   */
  @NonNull
  public final LinearLayout carouselLayout;

  @NonNull
  public final RecyclerView recycler;

  /**
   * A typed binding over the included skeleton view, created during bind from the child found
   * under carouselSkeletonLayout.
   */
  @NonNull
  public final CardLottieBinding skeletonLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Button moreProductsButton;

  private PredictCarouselBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout carouselLayout, @NonNull RecyclerView recycler,
      @NonNull CardLottieBinding skeletonLayout, @NonNull TextView titleText,
      @NonNull Button moreProductsButton) {
    this.rootView = rootView;
    this.carouselLayout = carouselLayout;
    this.recycler = recycler;
    this.skeletonLayout = skeletonLayout;
    this.titleText = titleText;
    this.moreProductsButton = moreProductsButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * parent is used only to give the inflated root layout params. If attachToParent is true, parent
   * must be non-null for the explicit addView.
   */
  @NonNull
  public static PredictCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_predict_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PredictCarouselBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      LinearLayout carouselLayout = (LinearLayout) rootView;

      id = R.id.carouselRecycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.carouselSkeletonLayout;
      // The child is fetched as a plain View, and its own binding is built from it on the next
      // step.
      View skeletonLayout = ViewBindings.findChildViewById(rootView, id);
      if (skeletonLayout == null) {
        break missingId;
      }
      // This call runs before the title and button lookups. Any exception thrown by
      // CardLottieBinding.bind therefore surfaces ahead of a missing title or button.
      CardLottieBinding binding_skeletonLayout = CardLottieBinding.bind(skeletonLayout);

      id = R.id.carouselTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.moreProductsButton;
      Button moreProductsButton = ViewBindings.findChildViewById(rootView, id);
      if (moreProductsButton == null) {
        break missingId;
      }

      return new PredictCarouselBinding((LinearLayout) rootView, carouselLayout, recycler,
          binding_skeletonLayout, titleText, moreProductsButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
