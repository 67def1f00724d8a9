/*
 * Binds the circular brand item layout, a ConstraintLayout root holding a card, a brand image and
 * a ribbon text, to typed fields. inflate builds the layout detached, optionally adds it to the
 * parent, and hands the root to bind. bind resolves cardBrand, imageBrand and textRibbon in that
 * order and stops at the first null.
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

public final class BrandCircularItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardBrand;

  @NonNull
  public final ImageView imageBrand;

  @NonNull
  public final TextView textRibbon;

  private BrandCircularItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardBrand, @NonNull ImageView imageBrand,
      @NonNull TextView textRibbon) {
    this.rootView = rootView;
    this.cardBrand = cardBrand;
    this.imageBrand = imageBrand;
    this.textRibbon = textRibbon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrandCircularItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_brand_circular, parent, false);
    // With attachToParent false the caller gets a detached root and can add it wherever it needs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrandCircularItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to that lookup, so the
    // code after the block can report it; a full pass returns from inside and never reaches the
    // throw.
    missingId: {
      id = R.id.cardBrand;
      MaterialCardView cardBrand = ViewBindings.findChildViewById(rootView, id);
      if (cardBrand == null) {
        break missingId;
      }

      id = R.id.imageBrand;
      ImageView imageBrand = ViewBindings.findChildViewById(rootView, id);
      if (imageBrand == null) {
        break missingId;
      }

      id = R.id.textRibbon;
      TextView textRibbon = ViewBindings.findChildViewById(rootView, id);
      if (textRibbon == null) {
        break missingId;
      }

      return new BrandCircularItemBinding((ConstraintLayout) rootView, cardBrand, imageBrand,
          textRibbon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
