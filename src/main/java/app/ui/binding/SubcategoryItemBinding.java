/*
 * Binds a list item layout whose LinearLayout root contains one required TextView. inflate creates
 * it unattached and optionally adds it to a parent. bind returns the holder, or throws when the
 * text view is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;

public final class SubcategoryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, because bind sets both from one cast of the root.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView subcategoryName;

  private SubcategoryItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull TextView subcategoryName) {
    this.rootView = rootView;
    this.container = container;
    this.subcategoryName = subcategoryName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubcategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_subcategories_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubcategoryItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast happens before any lookup, so a root of another class fails with a
      // ClassCastException rather than the missing-view error. id is still unassigned here, which
      // compiles because no break comes before the assignment below.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.subcategoryNameTextView;
      TextView subcategoryName = ViewBindings.findChildViewById(rootView, id);
      if (subcategoryName == null) {
        break missingId;
      }

      return new SubcategoryItemBinding((LinearLayout) rootView, container, subcategoryName);
    }
    // Only subcategoryNameTextView can be the id that reaches this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
