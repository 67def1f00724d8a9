/*
 * Wraps an already inflated view whose root is a ConstraintLayout and exposes its RecyclerView and
 * title TextView by id. Only bind creates instances: it checks categoriesTopRecycler, then
 * departmentsTopTextTitle, and throws NullPointerException with the resource name of the first one
 * missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;

public final class CategoriesBinding5 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView categoriesRecycler;

  /**
   * Holds the root view itself, not a child; it is the same ConstraintLayout object that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView departmentsTitleText;

  private CategoriesBinding5(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView categoriesRecycler, @NonNull ConstraintLayout container,
      @NonNull TextView departmentsTitleText) {
    this.rootView = rootView;
    this.categoriesRecycler = categoriesRecycler;
    this.container = container;
    this.departmentsTitleText = departmentsTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoriesBinding5 bind(@NonNull View rootView) {
    // Looks up each required child in turn; id holds the first one found missing.
    int id;
    missingId: {
      id = R.id.categoriesTopRecycler;
      RecyclerView categoriesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (categoriesRecycler == null) {
        break missingId;
      }

      // The root is cast before the second lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException here even when departmentsTopTextTitle is also missing.
      final ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.departmentsTopTextTitle;
      TextView departmentsTitleText = ViewBindings.findChildViewById(rootView, id);
      if (departmentsTitleText == null) {
        break missingId;
      }

      return new CategoriesBinding5((ConstraintLayout) rootView, categoriesRecycler, container,
          departmentsTitleText);
    }
    // id still holds the value set just before the failing lookup, so when only the title is
    // absent it is departmentsTopTextTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
