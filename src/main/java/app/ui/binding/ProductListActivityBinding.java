/*
 * Binds the product list screen: a ConstraintLayout root holding an app bar with a toolbar and a
 * FragmentContainerView for hosted fragments. The one-argument inflate delegates with no parent.
 * Both inflate paths end in bind, which requires all three children before building the instance
 * through the private constructor.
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

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.veldedex.coppelapp.R;

public final class ProductListActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView container;

  @NonNull
  public final AppBarLayout containerToolbar;

  @NonNull
  public final MaterialToolbar toolbar;

  private ProductListActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView container, @NonNull AppBarLayout containerToolbar,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.containerToolbar = containerToolbar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no layout parameters from a container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root rather than the parent, which is
    // why attaching is done by hand below.
    View root = inflater.inflate(com.veldedex.coppelapp.R.layout.activity_product_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductListActivityBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      // container is looked up first, so when several children are missing, the error names
      // container.
      id = R.id.container;
      FragmentContainerView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The fully qualified R and the imported R name the same class, so the short and long forms
      // in this file resolve to the same resources.
      id = com.veldedex.coppelapp.R.id.containerToolbar;
      AppBarLayout containerToolbar = ViewBindings.findChildViewById(rootView, id);
      if (containerToolbar == null) {
        break missingId;
      }

      id = com.veldedex.coppelapp.R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // containerToolbar and toolbar are each found under the root on their own. The code does not
      // check that the toolbar sits inside the app bar, only that both exist.
      return new ProductListActivityBinding((ConstraintLayout) rootView, container,
          containerToolbar, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
