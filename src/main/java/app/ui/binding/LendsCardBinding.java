/*
 * Gives typed access to the five children of a lending card layout rooted in a LinearLayout: a
 * button, a card container, a title, a message text and an image. Only bind is offered, so the
 * caller inflates the layout and passes its root. bind looks the children up in field order and
 * stops at the first missing one.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;
import com.google.android.material.card.MaterialCardView;

public final class LendsCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button lendsButton;

  @NonNull
  public final MaterialCardView lendsContainer;

  @NonNull
  public final TextView lendsTitle;

  @NonNull
  public final TextView messageLendsButton;

  @NonNull
  public final ImageView requestLendsImage;

  private LendsCardBinding(@NonNull LinearLayout rootView, @NonNull Button lendsButton,
      @NonNull MaterialCardView lendsContainer, @NonNull TextView lendsTitle,
      @NonNull TextView messageLendsButton, @NonNull ImageView requestLendsImage) {
    this.rootView = rootView;
    this.lendsButton = lendsButton;
    this.lendsContainer = lendsContainer;
    this.lendsTitle = lendsTitle;
    this.messageLendsButton = messageLendsButton;
    this.requestLendsImage = requestLendsImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LendsCardBinding bind(@NonNull View rootView) {
    // Each lookup writes its ID here first, so the exception after the block names exactly the
    // view that was absent. For example, if lendsButton and lendsTitle are both missing,
    // lendsButton is reported.
    int id;
    missingId: {
      id = R.id.lendsButton;
      Button lendsButton = ViewBindings.findChildViewById(rootView, id);
      if (lendsButton == null) {
        break missingId;
      }

      id = R.id.lendsContainer;
      // Like the other children, lendsContainer is searched for under rootView, so it is a
      // descendant of the LinearLayout root and not the root itself.
      MaterialCardView lendsContainer = ViewBindings.findChildViewById(rootView, id);
      if (lendsContainer == null) {
        break missingId;
      }

      id = R.id.lendsTitle;
      TextView lendsTitle = ViewBindings.findChildViewById(rootView, id);
      if (lendsTitle == null) {
        break missingId;
      }

      id = R.id.messageLendsButton;
      TextView messageLendsButton = ViewBindings.findChildViewById(rootView, id);
      if (messageLendsButton == null) {
        break missingId;
      }

      id = R.id.requestLendsImage;
      ImageView requestLendsImage = ViewBindings.findChildViewById(rootView, id);
      if (requestLendsImage == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException for any other root type.
      return new LendsCardBinding((LinearLayout) rootView, lendsButton, lendsContainer, lendsTitle,
          messageLendsButton, requestLendsImage);
    }
    // getResourceName maps the int ID back to its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
