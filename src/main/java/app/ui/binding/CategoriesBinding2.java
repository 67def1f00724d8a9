/*
 * Binds an already inflated view tree holding a RecyclerView, two text views, two divider views, a
 * LinearLayout and a nested loading layout. There is no inflate method here, so callers must
 * supply the root. bind looks up seven children in a fixed order and breaks out of the labeled
 * block at the first null, so the shared id variable can name that view in a NullPointerException.
 * The progressBar child is handed to LoadingBinding.bind and kept as that nested binding. Every
 * field is final, so a new view tree needs a new binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;

public final class CategoriesBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView categoriesRecycler;

  @NonNull
  public final TextView countResultText;

  @NonNull
  public final View divisionViewOne;

  @NonNull
  public final View divisionViewTwo;

  /**
   * Bound from R.id.linearLayout6; the field name and the id differ, so search the layout by the
   * id when editing it.
   */
  @NonNull
  public final LinearLayout contentLayout;

  /**
   * A nested binding rather than a view, built from the view found under R.id.progressBar.
   */
  @NonNull
  public final LoadingBinding progressBar;

  @NonNull
  public final TextView categoriesTitle;

  private CategoriesBinding2(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView categoriesRecycler, @NonNull TextView countResultText,
      @NonNull View divisionViewOne, @NonNull View divisionViewTwo,
      @NonNull LinearLayout contentLayout, @NonNull LoadingBinding progressBar,
      @NonNull TextView categoriesTitle) {
    this.rootView = rootView;
    this.categoriesRecycler = categoriesRecycler;
    this.countResultText = countResultText;
    this.divisionViewOne = divisionViewOne;
    this.divisionViewTwo = divisionViewTwo;
    this.contentLayout = contentLayout;
    this.progressBar = progressBar;
    this.categoriesTitle = categoriesTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoriesBinding2 bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported below.
    int id;
    missingId: {
      id = R.id.categoriesRecycler;
      // findChildViewById infers its target type from the assignment, so a view of another class
      // under this id fails with ClassCastException here rather than with the missing-view error.
      RecyclerView categoriesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (categoriesRecycler == null) {
        break missingId;
      }

      id = R.id.countResultText;
      TextView countResultText = ViewBindings.findChildViewById(rootView, id);
      if (countResultText == null) {
        break missingId;
      }

      id = R.id.divisionViewOne;
      View divisionViewOne = ViewBindings.findChildViewById(rootView, id);
      if (divisionViewOne == null) {
        break missingId;
      }

      id = R.id.divisionViewTwo;
      View divisionViewTwo = ViewBindings.findChildViewById(rootView, id);
      if (divisionViewTwo == null) {
        break missingId;
      }

      id = R.id.linearLayout6;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // Reached only after the null check above, so LoadingBinding.bind never receives a null
      // root.
      LoadingBinding binding_progressBar = LoadingBinding.bind(progressBar);

      id = R.id.titleCategoriesText;
      // The field is categoriesTitle but the id is titleCategoriesText.
      TextView categoriesTitle = ViewBindings.findChildViewById(rootView, id);
      if (categoriesTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all seven lookups succeed; any other root
      // type throws ClassCastException at this point.
      return new CategoriesBinding2((ConstraintLayout) rootView, categoriesRecycler,
          countResultText, divisionViewOne, divisionViewTwo, contentLayout, binding_progressBar,
          categoriesTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
