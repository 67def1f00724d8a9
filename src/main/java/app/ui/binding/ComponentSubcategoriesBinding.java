/*
 * Wraps the fragment_component_subcategories layout and exposes its RecyclerView and TextView as
 * typed fields. inflate creates the view tree and defers to bind. bind looks up both children by
 * ID and builds the binding only if both exist; otherwise it throws, naming the first missing ID.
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

public final class ComponentSubcategoriesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the view is held here; no adapter or layout manager is set in this class, so callers must
   * supply them before the list shows anything.
   */
  @NonNull
  public final RecyclerView recyclerSubcategories;

  @NonNull
  public final TextView textCopySubcategories;

  private ComponentSubcategoriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerSubcategories, @NonNull TextView textCopySubcategories) {
    this.rootView = rootView;
    this.recyclerSubcategories = recyclerSubcategories;
    this.textCopySubcategories = textCopySubcategories;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentSubcategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but with attach set to false gives the root layout params from
    // parent without adding it. The addView below attaches it only on request and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_component_subcategories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentSubcategoriesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // recyclerSubcategories is checked before textCopySubcategories, so if both are absent the
    // exception names recyclerSubcategories.
    missingId: {
      id = R.id.recyclerSubcategories;
      RecyclerView recyclerSubcategories = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSubcategories == null) {
        break missingId;
      }

      id = R.id.textCopySubcategories;
      TextView textCopySubcategories = ViewBindings.findChildViewById(rootView, id);
      if (textCopySubcategories == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ComponentSubcategoriesBinding((ConstraintLayout) rootView, recyclerSubcategories,
          textCopySubcategories);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
