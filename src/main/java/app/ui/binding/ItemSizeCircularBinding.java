/*
 * Binds a small item layout made of a ConstraintLayout root with a MaterialCardView and an
 * ImageView inside it. inflate creates the tree and bind checks both children, throwing on the
 * first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemSizeCircularBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardSize;

  @NonNull
  public final ImageView imageSize;

  private ItemSizeCircularBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardSize, @NonNull ImageView imageSize) {
    this.rootView = rootView;
    this.cardSize = cardSize;
    this.imageSize = imageSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSizeCircularBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets parent supply layout params, and the explicit
    // addView does the attaching. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_size_circular, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSizeCircularBinding bind(@NonNull View rootView) {
    int id;
    // cardSize is checked before imageSize, so if both are absent the message names cardSize.
    missingId: {
      id = R.id.cardSize;
      MaterialCardView cardSize = ViewBindings.findChildViewById(rootView, id);
      if (cardSize == null) {
        break missingId;
      }

      id = R.id.imageSize;
      ImageView imageSize = ViewBindings.findChildViewById(rootView, id);
      if (imageSize == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemSizeCircularBinding((ConstraintLayout) rootView, cardSize, imageSize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
