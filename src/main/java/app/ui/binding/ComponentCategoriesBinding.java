/*
 * Binds the component-categories layout, exposing its recycler and its text view as non-null
 * fields. inflate creates the tree and passes its root to bind. bind finds both children by id and
 * throws, naming the id, if either is absent.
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

public final class ComponentCategoriesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView categoriesRecycler;

  @NonNull
  public final TextView categoriesText;

  private ComponentCategoriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView categoriesRecycler, @NonNull TextView categoriesText) {
    this.rootView = rootView;
    this.categoriesRecycler = categoriesRecycler;
    this.categoriesText = categoriesText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_component_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentCategoriesBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // Lookups run in this order, so when both views are absent the error names
      // recyclerCategories; the text view is searched only after the recycler is found.
      id = R.id.recyclerCategories;
      RecyclerView recyclerCategories = ViewBindings.findChildViewById(rootView, R.id.recyclerCategories);
      if (recyclerCategories == null) {
        break missingId;
      }

      id = R.id.textCategories;
      TextView textCategories = ViewBindings.findChildViewById(rootView, R.id.textCategories);
      if (textCategories == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a root of another type that still has
      // both children fails here with ClassCastException.
      return new ComponentCategoriesBinding((ConstraintLayout) rootView, recyclerCategories,
          textCategories);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
