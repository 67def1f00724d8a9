/*
 * Binds the brand detail activity layout, whose root ConstraintLayout holds two fragment
 * containers: one for brand detail content and one for a toolbar. inflate builds the tree and
 * passes it to bind. bind looks up both containers by id and throws, naming the first one that is
 * missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;

public final class BrandDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView brandDetailFragment;

  @NonNull
  public final FragmentContainerView toolbarFragment;

  private BrandDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView brandDetailFragment,
      @NonNull FragmentContainerView toolbarFragment) {
    this.rootView = rootView;
    this.brandDetailFragment = brandDetailFragment;
    this.toolbarFragment = toolbarFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrandDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrandDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater derive layout params, while attaching is controlled by the
    // attachToParent flag. When that flag is true, the parent must not be null.
    View root = inflater.inflate(R.layout.activity_brand_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrandDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    // Lookup order is fragmentBrandDetail and then fragmentToolbar. When both are missing, the
    // message names fragmentBrandDetail and the second lookup never runs.
    missingId: {
      id = R.id.fragmentBrandDetail;
      FragmentContainerView brandDetailFragment = ViewBindings.findChildViewById(rootView, id);
      if (brandDetailFragment == null) {
        break missingId;
      }

      id = R.id.fragmentToolbar;
      FragmentContainerView toolbarFragment = ViewBindings.findChildViewById(rootView, id);
      if (toolbarFragment == null) {
        break missingId;
      }

      // The root must really be a ConstraintLayout; any other view type fails this cast with a
      // ClassCastException.
      return new BrandDetailBinding((ConstraintLayout) rootView, brandDetailFragment,
          toolbarFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
