/*
 * Binds a ticket header layout, rooted at a ConstraintLayout, that holds an icon and three text
 * views: headTitle, ticket and ticketLabel. There is no inflate, only bind, so callers pass an
 * already inflated view. bind looks up the four children in order and throws, naming the first
 * missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;

public final class TicketHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView headIcon;

  @NonNull
  public final TextView headTitle;

  @NonNull
  public final TextView ticket;

  @NonNull
  public final TextView ticketLabel;

  private TicketHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView headIcon,
      @NonNull TextView headTitle, @NonNull TextView ticket, @NonNull TextView ticketLabel) {
    this.rootView = rootView;
    this.headIcon = headIcon;
    this.headTitle = headTitle;
    this.ticket = ticket;
    this.ticketLabel = ticketLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    // Order is headIcon, headTitle, ticket, ticketLabel. If headTitle is absent, it is the id
    // reported, and ticket and ticketLabel are never looked up.
    missingId: {
      id = R.id.headIcon;
      ImageView headIcon = ViewBindings.findChildViewById(rootView, id);
      if (headIcon == null) {
        break missingId;
      }

      id = R.id.headTitle;
      TextView headTitle = ViewBindings.findChildViewById(rootView, id);
      if (headTitle == null) {
        break missingId;
      }

      id = R.id.ticket;
      TextView ticket = ViewBindings.findChildViewById(rootView, id);
      if (ticket == null) {
        break missingId;
      }

      id = R.id.ticketLabel;
      TextView ticketLabel = ViewBindings.findChildViewById(rootView, id);
      if (ticketLabel == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws a ClassCastException.
      return new TicketHeaderBinding((ConstraintLayout) rootView, headIcon, headTitle, ticket,
          ticketLabel);
    }
    // getResourceName can itself throw Resources.NotFoundException when the id is unknown to
    // rootView's resources, and that exception replaces the missing-view message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
