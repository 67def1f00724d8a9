/*
 * Wraps the inflated account-status card layout and gives callers typed references to its arrow
 * icon, its card and its yellow rectangle. inflate builds the view tree and passes its root to
 * bind. bind finds each child by ID and builds the instance through the private constructor, so
 * every instance comes from bind. The root is itself the card, so getRoot and card return the same
 * object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;
import com.google.android.material.card.MaterialCardView;

public final class AgreementInvitationStatusBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final ImageView yellowRectangle;

  private AgreementInvitationStatusBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView arrowIcon, @NonNull MaterialCardView card,
      @NonNull ImageView yellowRectangle) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.card = card;
    this.yellowRectangle = yellowRectangle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AgreementInvitationStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root instead of the parent, while a
    // non-null parent still supplies layout parameters. Attaching happens separately below, and it
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_agreement_invitation_account_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgreementInvitationStatusBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.arrowIcon;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      // The root is cast directly rather than searched for, so a root of another type throws
      // ClassCastException instead of the missing-ID error.
      MaterialCardView card = (MaterialCardView) rootView;

      id = R.id.yellow_rectangle;
      ImageView yellowRectangle = ViewBindings.findChildViewById(rootView, id);
      if (yellowRectangle == null) {
        break missingId;
      }

      return new AgreementInvitationStatusBinding(card, arrowIcon, card, yellowRectangle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
