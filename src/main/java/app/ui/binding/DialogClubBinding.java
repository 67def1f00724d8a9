/*
 * Inflates the dialog layout and holds typed references to its close button, continue button,
 * exclamation image, message text and title text. inflate creates the view tree and passes it to
 * bind. bind resolves each child by id and stops at the first one it cannot find; otherwise it
 * builds the binding around a ConstraintLayout root. Callers read the public fields directly and
 * use getRoot for the view to show.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;
import com.veldedex.coppelapp.helpers.CustomButton;

public final class DialogClubBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final CustomButton continueButton;

  @NonNull
  public final ImageView imageExclamation;

  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final TextView titleTextView;

  private DialogClubBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton closeButton,
      @NonNull CustomButton continueButton, @NonNull ImageView imageExclamation,
      @NonNull TextView messageTextView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.continueButton = continueButton;
    this.imageExclamation = imageExclamation;
    this.messageTextView = messageTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogClubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps bind receiving the layout's own root. A non-null
    // parent still supplies layout params for that root before it is added.
    View root = inflater.inflate(R.layout.layout_dialog_club, parent, false);
    if (attachToParent) {
      // parent is nullable, but a null parent with attachToParent true throws NullPointerException
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogClubBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing required view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.continueButton;
      // The assignment casts the found view, so an id that belongs to a view which is not a
      // CustomButton throws ClassCastException instead of the missing-view error.
      CustomButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.imageExclamation;
      ImageView imageExclamation = ViewBindings.findChildViewById(rootView, id);
      if (imageExclamation == null) {
        break missingId;
      }

      id = R.id.messageTextView;
      TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new DialogClubBinding((ConstraintLayout) rootView, closeButton, continueButton,
          imageExclamation, messageTextView, titleTextView);
    }
    // Example: closeButton and continueButton are found but imageExclamation is not. id then holds
    // R.id.imageExclamation, the message and title views are never looked up, and the exception
    // names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
