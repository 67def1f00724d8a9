/*
 * Inflates the categories bottom sheet layout and exposes its chip group, three text views and
 * swipe view as typed final fields. inflate creates the view tree and hands its root to bind. bind
 * looks up each child by id in a fixed order and throws on the first one that is absent, so a
 * returned binding has every field non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;
import com.google.android.material.chip.ChipGroup;

public final class CategoriesBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ChipGroup categoriesChipGroup;

  @NonNull
  public final TextView categoriesTexView;

  @NonNull
  public final TextView productsTexView;

  @NonNull
  public final TextView productsTotalTexView;

  /**
   * Typed as plain View, so any widget with this id satisfies the lookup, and callers get no
   * widget-specific methods from it.
   */
  @NonNull
  public final View swipeView;

  private CategoriesBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ChipGroup categoriesChipGroup, @NonNull TextView categoriesTexView,
      @NonNull TextView productsTexView, @NonNull TextView productsTotalTexView,
      @NonNull View swipeView) {
    this.rootView = rootView;
    this.categoriesChipGroup = categoriesChipGroup;
    this.categoriesTexView = categoriesTexView;
    this.productsTexView = productsTexView;
    this.productsTotalTexView = productsTotalTexView;
    this.swipeView = swipeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoriesBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from the parent without
    // adding the view; the view is added below only when asked. With attachToParent true, parent
    // must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_categories_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoriesBottomSheetBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    // Each failed lookup breaks out of this labelled block. The block itself ends in a return, so
    // the code after it runs only for a missing view.
    missingId: {
      id = R.id.categoriesChipGroup;
      ChipGroup categoriesChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (categoriesChipGroup == null) {
        break missingId;
      }

      id = R.id.categoriesTexView;
      TextView categoriesTexView = ViewBindings.findChildViewById(rootView, id);
      if (categoriesTexView == null) {
        break missingId;
      }

      id = R.id.productsTexView;
      TextView productsTexView = ViewBindings.findChildViewById(rootView, id);
      if (productsTexView == null) {
        break missingId;
      }

      id = R.id.productsTotalTexView;
      TextView productsTotalTexView = ViewBindings.findChildViewById(rootView, id);
      if (productsTotalTexView == null) {
        break missingId;
      }

      id = R.id.swipeView;
      View swipeView = ViewBindings.findChildViewById(rootView, id);
      if (swipeView == null) {
        break missingId;
      }

      // The root is cast, so a layout whose top element is not a ConstraintLayout fails here with
      // ClassCastException.
      return new CategoriesBottomSheetBinding((ConstraintLayout) rootView, categoriesChipGroup,
          categoriesTexView, productsTexView, productsTotalTexView, swipeView);
    }
    // id still holds the id whose check failed, because every lookup assigns it just before
    // searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
