/*
 * Gives typed access to a card layout rooted at a MaterialCardView with one image and two text
 * views. There is only bind and no inflate, so callers must pass a view tree that already exists.
 * bind either returns the binding or throws naming the first missing child ID.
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

public final class BenefitCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView benefitImage;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView linkButtonText;

  private BenefitCardBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView benefitImage, @NonNull TextView descriptionText,
      @NonNull TextView linkButtonText) {
    this.rootView = rootView;
    this.benefitImage = benefitImage;
    this.descriptionText = descriptionText;
    this.linkButtonText = linkButtonText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * rootView must be a MaterialCardView. The cast at construction throws ClassCastException for
   * any other type, but only after all three children are found.
   */
  @NonNull
  public static BenefitCardBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by name.
    int id;
    // Breaking out leaves id on the lookup that returned null. The code after the block turns that
    // ID into a resource name for the exception message.
    missingId: {
      id = R.id.benefitImage;
      ImageView benefitImage = ViewBindings.findChildViewById(rootView, id);
      if (benefitImage == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      // Checked last, so if linkButtonText and descriptionText are both missing, the message names
      // descriptionText.
      id = R.id.linkButtonText;
      TextView linkButtonText = ViewBindings.findChildViewById(rootView, id);
      if (linkButtonText == null) {
        break missingId;
      }

      return new BenefitCardBinding((MaterialCardView) rootView, benefitImage, descriptionText,
          linkButtonText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
