/*
 * Wraps the fragment_component_brands layout, exposing its list and its text view as typed fields.
 * inflate inflates the layout and passes the root to bind, which finds both children in order and
 * builds the holder. bind throws a NullPointerException naming the first ID it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;

public final class FragmentComponentBrandsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerBrands;

  @NonNull
  public final TextView textBrands;

  private FragmentComponentBrandsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerBrands, @NonNull TextView textBrands) {
    this.rootView = rootView;
    this.recyclerBrands = recyclerBrands;
    this.textBrands = textBrands;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentComponentBrandsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment stays off during inflation; when attachToParent is true, addView below adds the
    // root, and a null parent then throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_component_brands, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentComponentBrandsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.recyclerBrands;
      // The list is checked before the text view, so if both are absent only this ID is reported.
      RecyclerView recyclerBrands = ViewBindings.findChildViewById(rootView, R.id.recyclerBrands);
      if (recyclerBrands == null) {
        break missingId;
      }

      id = R.id.textBrands;
      TextView textBrands = ViewBindings.findChildViewById(rootView, R.id.textBrands);
      if (textBrands == null) {
        break missingId;
      }

      // The root is cast, not searched, because findChildViewById looks only beneath it; a root
      // that is not a ConstraintLayout throws ClassCastException here.
      return new FragmentComponentBrandsBinding((ConstraintLayout) rootView, recyclerBrands,
          textBrands);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
