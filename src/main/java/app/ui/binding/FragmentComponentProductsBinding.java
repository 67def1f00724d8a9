/*
 * Binds the product list component layout, exposing a see-more button, a RecyclerView and a text
 * view next to the ConstraintLayout root. inflate inflates R.layout.fragment_component_products
 * and delegates to bind, which requires all three children and throws a NullPointerException
 * naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;

public final class FragmentComponentProductsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonSeeMoreProducts;

  @NonNull
  public final RecyclerView recyclerProducts;

  @NonNull
  public final TextView textCopy;

  private FragmentComponentProductsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonSeeMoreProducts, @NonNull RecyclerView recyclerProducts,
      @NonNull TextView textCopy) {
    this.rootView = rootView;
    this.buttonSeeMoreProducts = buttonSeeMoreProducts;
    this.recyclerProducts = recyclerProducts;
    this.textCopy = textCopy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentComponentProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. Attachment happens on the next line and needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_component_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentComponentProductsBinding bind(@NonNull View rootView) {
    int id;
    // This is the same single-exit pattern as the address binding: a missing child skips the
    // return and reaches the throw, with id set to that child's ID.
    missingId: {
      id = R.id.buttonSeeMoreProducts;
      Button buttonSeeMoreProducts = ViewBindings.findChildViewById(rootView, id);
      if (buttonSeeMoreProducts == null) {
        break missingId;
      }

      id = R.id.recyclerProducts;
      RecyclerView recyclerProducts = ViewBindings.findChildViewById(rootView, id);
      if (recyclerProducts == null) {
        break missingId;
      }

      id = R.id.textCopy;
      TextView textCopy = ViewBindings.findChildViewById(rootView, id);
      if (textCopy == null) {
        break missingId;
      }

      // The root is cast only after all three children are found, so a root that is not a
      // ConstraintLayout fails here with ClassCastException rather than with the missing-view
      // message.
      return new FragmentComponentProductsBinding((ConstraintLayout) rootView, buttonSeeMoreProducts,
          recyclerProducts, textCopy);
    }
    // getResourceName turns the failing ID into its full resource name for the message, and it
    // throws Resources.NotFoundException instead if that ID cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
