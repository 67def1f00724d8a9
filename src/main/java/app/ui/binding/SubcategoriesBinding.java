/*
 * Binds a ConstraintLayout root that holds one RecyclerView. inflate creates the tree from the
 * layout resource and hands it to bind. bind looks up the recycler by id and returns the binding,
 * or throws NullPointerException with the recycler's resource name when it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;

public final class SubcategoriesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView subcategoriesRecycler;

  private SubcategoriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView subcategoriesRecycler) {
    this.rootView = rootView;
    this.subcategoriesRecycler = subcategoriesRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The inflater gets parent only for layout params, and addView attaches the view afterwards only
   * when attachToParent is true. A null parent therefore works as long as that flag is false.
   */
  @NonNull
  public static SubcategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_subcategories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubcategoriesBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.recyclerSubcategories;
      RecyclerView subcategoriesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (subcategoriesRecycler == null) {
        break missingId;
      }

      // Because the root is cast here, a root that is not a ConstraintLayout passes the recycler
      // check and then fails with ClassCastException.
      return new SubcategoriesBinding((ConstraintLayout) rootView, subcategoriesRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
