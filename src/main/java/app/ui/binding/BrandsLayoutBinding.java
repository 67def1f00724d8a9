/*
 * Binds the brands layout, exposing its ConstraintLayout root twice, as rootView and as
 * brandLayout, plus one brand image. inflate feeds the new root into bind, which needs only the
 * brandImage lookup to succeed.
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

public final class BrandsLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout brandLayout;

  @NonNull
  public final ImageView brandImage;

  private BrandsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout brandLayout, @NonNull ImageView brandImage) {
    this.rootView = rootView;
    this.brandLayout = brandLayout;
    this.brandImage = brandImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrandsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_brands, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrandsLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself is the brandLayout view, so no lookup or ID assignment is needed here; the
      // cast fails with ClassCastException if the root is another type.
      ConstraintLayout brandLayout = (ConstraintLayout) rootView;

      // id is first set here, before the only break, so it is always assigned when the message
      // below reads it.
      id = R.id.brandImage;
      ImageView brandImage = ViewBindings.findChildViewById(rootView, id);
      if (brandImage == null) {
        break missingId;
      }

      return new BrandsLayoutBinding((ConstraintLayout) rootView, brandLayout, brandImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
