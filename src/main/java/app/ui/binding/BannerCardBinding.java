/*
 * Holds typed references to the image, description text and title text inside a layout whose root
 * is a MaterialCardView, so callers skip repeated id lookups. bind is the only way to build one.
 * It resolves each child by resource id, checks that all three exist, then casts the root and
 * passes everything to the private constructor. There is no inflate method here, so the caller
 * must inflate the layout before calling bind.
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
import com.google.android.material.textview.MaterialTextView;

public final class BannerCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final TextView descriptionBannerText;

  @NonNull
  public final MaterialTextView titleBannerText;

  private BannerCardBinding(@NonNull MaterialCardView rootView, @NonNull ImageView bannerImage,
      @NonNull TextView descriptionBannerText, @NonNull MaterialTextView titleBannerText) {
    this.rootView = rootView;
    this.bannerImage = bannerImage;
    this.descriptionBannerText = descriptionBannerText;
    this.titleBannerText = titleBannerText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerCardBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing required view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.bannerImage;
      ImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = R.id.descriptionBannerText;
      TextView descriptionBannerText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionBannerText == null) {
        break missingId;
      }

      id = R.id.titleBannerText;
      MaterialTextView titleBannerText = ViewBindings.findChildViewById(rootView, id);
      if (titleBannerText == null) {
        break missingId;
      }

      // The root is cast only after all three children are found, so a root of another type fails
      // with ClassCastException rather than the missing-view error.
      return new BannerCardBinding((MaterialCardView) rootView, bannerImage,
          descriptionBannerText, titleBannerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
