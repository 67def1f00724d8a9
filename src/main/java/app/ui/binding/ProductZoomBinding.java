/*
 * Exposes the views of the fragment_product_zoom layout as typed fields. These are an ImageButton,
 * a TextView, an ImageView, a RecyclerView and a ViewPager, all under a LinearLayout root. inflate
 * builds the tree and passes its root to bind, which finds the five children by ID and throws on
 * the first one absent. The container field is never looked up; bind assigns the root itself to
 * it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.veldedex.coppelapp.R;

public final class ProductZoomBinding implements ViewBinding {
  /**
   * The same object is also stored in container, since bind passes the root for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView counterText;

  @NonNull
  public final ImageView dragToRotateImage;

  @NonNull
  public final RecyclerView imageList;

  @NonNull
  public final ViewPager imagePager;

  /**
   * Same object as rootView and getRoot(), so a change made through either one affects the same
   * layout.
   */
  @NonNull
  public final LinearLayout container;

  private ProductZoomBinding(@NonNull LinearLayout rootView, @NonNull ImageButton backButton,
      @NonNull TextView counterText, @NonNull ImageView dragToRotateImage,
      @NonNull RecyclerView imageList, @NonNull ViewPager imagePager,
      @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.counterText = counterText;
    this.dragToRotateImage = dragToRotateImage;
    this.imageList = imageList;
    this.imagePager = imagePager;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductZoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching; addView below attaches only on request
    // and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_product_zoom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductZoomBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The five lookups run in the order written, and id keeps the ID of the one that returned
    // null; for example, a missing imagePager is reported only after the first four were found.
    missingId: {
      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.counterText;
      TextView counterText = ViewBindings.findChildViewById(rootView, id);
      if (counterText == null) {
        break missingId;
      }

      id = R.id.dragToRotateImage;
      ImageView dragToRotateImage = ViewBindings.findChildViewById(rootView, id);
      if (dragToRotateImage == null) {
        break missingId;
      }

      id = R.id.imageList;
      RecyclerView imageList = ViewBindings.findChildViewById(rootView, id);
      if (imageList == null) {
        break missingId;
      }

      id = R.id.imagePager;
      ViewPager imagePager = ViewBindings.findChildViewById(rootView, id);
      if (imagePager == null) {
        break missingId;
      }

      // container takes the root directly rather than searching for it, so it can never be
      // missing. A root that is not a LinearLayout throws ClassCastException here, before the
      // constructor is called.
      LinearLayout container = (LinearLayout) rootView;

      return new ProductZoomBinding((LinearLayout) rootView, backButton, counterText,
          dragToRotateImage, imageList, imagePager, container);
    }
    // Builds the message from the full package:type/entry resource name of the first view that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
