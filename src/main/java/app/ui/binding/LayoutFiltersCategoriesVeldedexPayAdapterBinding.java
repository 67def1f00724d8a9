/*
 * Gives typed access to a category filter item whose root is a MaterialCardView holding an image
 * and a name text. bind looks up both children in order and returns the binding when both exist.
 * Otherwise it throws a NullPointerException that names the first missing id. The caller must
 * inflate the view itself.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;
import com.google.android.material.card.MaterialCardView;

public final class LayoutFiltersCategoriesVeldedexPayAdapterBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView categoryImage;

  @NonNull
  public final TextView nameCategoryText;

  private LayoutFiltersCategoriesVeldedexPayAdapterBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView categoryImage, @NonNull TextView nameCategoryText) {
    this.rootView = rootView;
    this.categoryImage = categoryImage;
    this.nameCategoryText = nameCategoryText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFiltersCategoriesVeldedexPayAdapterBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.categoryImage;
      ImageView categoryImage = ViewBindings.findChildViewById(rootView, id);
      if (categoryImage == null) {
        break missingId;
      }

      id = R.id.nameCategoryText;
      TextView nameCategoryText = ViewBindings.findChildViewById(rootView, id);
      if (nameCategoryText == null) {
        break missingId;
      }

      // A root that is not a MaterialCardView throws ClassCastException here, after both children
      // were found.
      return new LayoutFiltersCategoriesVeldedexPayAdapterBinding((MaterialCardView) rootView, categoryImage, nameCategoryText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
