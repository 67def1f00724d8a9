/*
 * Wraps an inflated item_category_circular_grid view and holds typed references to its card, image
 * and name views. inflate builds the view and hands it to bind. bind looks up each required child
 * by id and stops at the first one that is absent, throwing a NullPointerException that names it.
 * Otherwise it returns a binding whose final fields stay fixed for its lifetime.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;
import com.google.android.material.card.MaterialCardView;

public final class CategoryCircularItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardCategory;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView imageCategory;

  @NonNull
  public final TextView textName;

  /**
   * Private, so instances come only from bind, after each child has been found non-null.
   */
  private CategoryCircularItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardCategory, @NonNull ConstraintLayout container,
      @NonNull ImageView imageCategory, @NonNull TextView textName) {
    this.rootView = rootView;
    this.cardCategory = cardCategory;
    this.container = container;
    this.imageCategory = imageCategory;
    this.textName = textName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryCircularItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent shape the layout params; attaching
    // happens next, and only when asked.
    View root = inflater.inflate(R.layout.item_category_circular_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryCircularItemBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.cardCategory;
      MaterialCardView cardCategory = ViewBindings.findChildViewById(rootView, id);
      if (cardCategory == null) {
        break missingId;
      }

      // container is the root itself, cast rather than looked up, so a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.imageCategory;
      ImageView imageCategory = ViewBindings.findChildViewById(rootView, id);
      if (imageCategory == null) {
        break missingId;
      }

      id = R.id.textName;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      return new CategoryCircularItemBinding((ConstraintLayout) rootView, cardCategory, container,
          imageCategory, textName);
    }
    // Reached only by a break, since the block otherwise returns; getResourceName yields a name
    // such as package:id/textName for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
