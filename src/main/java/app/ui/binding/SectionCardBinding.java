/*
 * Gives typed access to a card layout rooted in a MaterialCardView that holds three texts and an
 * icon. bind, the only way to build it, looks up buttonHideModalText, buttonShowRequirementsText,
 * iconCardsImage and sectionText in that order. It throws NullPointerException with the first
 * missing id's resource name, and cardView refers to the root view itself.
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

public final class SectionCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Declared as TextView although bound from buttonHideModalText, so only TextView methods are
   * available without a cast.
   */
  @NonNull
  public final TextView hideModalText;

  @NonNull
  public final TextView showRequirementsText;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ImageView sectionIcon;

  @NonNull
  public final TextView sectionText;

  private SectionCardBinding(@NonNull MaterialCardView rootView, @NonNull TextView hideModalText,
      @NonNull TextView showRequirementsText, @NonNull MaterialCardView cardView,
      @NonNull ImageView sectionIcon, @NonNull TextView sectionText) {
    this.rootView = rootView;
    this.hideModalText = hideModalText;
    this.showRequirementsText = showRequirementsText;
    this.cardView = cardView;
    this.sectionIcon = sectionIcon;
    this.sectionText = sectionText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionCardBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; id holds the first one found missing.
    int id;
    missingId: {
      id = R.id.buttonHideModalText;
      TextView hideModalText = ViewBindings.findChildViewById(rootView, id);
      if (hideModalText == null) {
        break missingId;
      }

      id = R.id.buttonShowRequirementsText;
      TextView showRequirementsText = ViewBindings.findChildViewById(rootView, id);
      if (showRequirementsText == null) {
        break missingId;
      }

      // The cast runs only after both text lookups succeed, so a missing text is reported before a
      // wrong root type.
      final MaterialCardView cardView = (MaterialCardView) rootView;

      id = R.id.iconCardsImage;
      ImageView sectionIcon = ViewBindings.findChildViewById(rootView, id);
      if (sectionIcon == null) {
        break missingId;
      }

      id = R.id.sectionText;
      TextView sectionText = ViewBindings.findChildViewById(rootView, id);
      if (sectionText == null) {
        break missingId;
      }

      return new SectionCardBinding((MaterialCardView) rootView, hideModalText, showRequirementsText,
          cardView, sectionIcon, sectionText);
    }
    // For a layout lacking only iconCardsImage, id is iconCardsImage at this point and the message
    // ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
