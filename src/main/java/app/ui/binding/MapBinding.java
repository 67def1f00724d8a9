/*
 * Binds the map screen layout, whose ConstraintLayout root holds one FragmentContainerView.
 * inflate builds fragment_map and passes the root to bind, which finds the container or throws.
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

public final class MapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the view with ID mapAffiliate, not affiliateMap: the field name and the layout ID
   * put the same words in reverse order.
   */
  @NonNull
  public final FragmentContainerView affiliateMap;

  private MapBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView affiliateMap) {
    this.rootView = rootView;
    this.affiliateMap = affiliateMap;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent supplies layout parameters only. Passing attachToParent true needs a non-null parent,
    // since addView is then called on it, and bind still receives the inflated root.
    View root = inflater.inflate(R.layout.fragment_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mapAffiliate;
      FragmentContainerView affiliateMap = ViewBindings.findChildViewById(rootView, id);
      if (affiliateMap == null) {
        break missingId;
      }

      return new MapBinding((ConstraintLayout) rootView, affiliateMap);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
