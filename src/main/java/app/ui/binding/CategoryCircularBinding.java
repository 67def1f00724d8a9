/*
 * Binds the item_category_circular layout, a card holding an image and a name text, to typed
 * fields. inflate creates the tree without attaching it, optionally adds it to parent, and passes
 * the root to bind. bind checks cardCategory, imageCategory and textName in that order and stops
 * at the first one that is absent.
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

public final class CategoryCircularBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardCategory;

  @NonNull
  public final ImageView imageCategory;

  @NonNull
  public final TextView textName;

  private CategoryCircularBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardCategory, @NonNull ImageView imageCategory,
      @NonNull TextView textName) {
    this.rootView = rootView;
    this.cardCategory = cardCategory;
    this.imageCategory = imageCategory;
    this.textName = textName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryCircularBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_category_circular, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryCircularBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cardCategory;
      MaterialCardView cardCategory = ViewBindings.findChildViewById(rootView, id);
      if (cardCategory == null) {
        break missingId;
      }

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

      // The root is cast to ConstraintLayout only after all three lookups succeed, so a missing
      // view is reported before a wrong root type.
      return new CategoryCircularBinding((ConstraintLayout) rootView, cardCategory, imageCategory,
          textName);
    }
    // id still holds the value assigned just before the failed lookup. For example, if only
    // textName is absent, the first two lookups succeed and the message names the textName
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
