/*
 * Binds the item_subcategory_see_all layout, exposing a name label and a separator under a
 * ConstraintLayout root. inflate produces the root and passes it to bind. bind finds both children
 * by ID and builds the holder, or throws a NullPointerException naming the first absent resource.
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

public final class SubcategorySeeAllBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView textName;

  /**
   * Typed as a plain View, so any view type carrying this ID satisfies the lookup.
   */
  @NonNull
  public final View viewSeparator;

  private SubcategorySeeAllBinding(@NonNull ConstraintLayout root, @NonNull TextView textName,
      @NonNull View viewSeparator) {
    this.root = root;
    this.textName = textName;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SubcategorySeeAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment stays off during inflation; when attachToParent is true, addView below adds the
    // root and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_subcategory_see_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubcategorySeeAllBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.textName;
      // The label is checked first; if both children are absent, only this ID appears in the
      // error.
      TextView textName = ViewBindings.findChildViewById(rootView, R.id.textName);
      if (textName == null) {
        break missingId;
      }

      id = R.id.viewSeparator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, R.id.viewSeparator);
      if (viewSeparator == null) {
        break missingId;
      }

      // Casts the root after both lookups succeed; a root of another type throws
      // ClassCastException here.
      return new SubcategorySeeAllBinding((ConstraintLayout) rootView, textName, viewSeparator);
    }
    // id holds the failed lookup. If only the separator is absent, id was last set to
    // R.id.viewSeparator and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
