/*
 * Binds the fragment_modal_error layout, a ConstraintLayout with a button, an image button, an
 * icon and two text views, to typed final fields. The one-argument inflate delegates to the
 * three-argument one, which inflates the tree and passes its root to bind. bind looks up the five
 * children in order and either builds the binding or throws, naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;

public final class ModalErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonGoHome;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final TextView textMessageContent;

  @NonNull
  public final TextView textTitle;

  private ModalErrorBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonGoHome,
      @NonNull ImageButton closeButton, @NonNull ImageView errorIcon,
      @NonNull TextView textMessageContent, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.buttonGoHome = buttonGoHome;
    this.closeButton = closeButton;
    this.errorIcon = errorIcon;
    this.textMessageContent = textMessageContent;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModalErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and never attaches, so the root's own layout_ attributes have no
    // parent to build params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModalErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached. The attachToParent branch below attaches it and then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_modal_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModalErrorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // break leaves this block with id naming the failed lookup. If buttonGoHome and closeButton
    // exist but errorIcon does not, the message names R.id.errorIcon.
    missingId: {
      id = R.id.buttonGoHome;
      Button buttonGoHome = ViewBindings.findChildViewById(rootView, id);
      if (buttonGoHome == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.errorIcon;
      ImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.textMessageContent;
      TextView textMessageContent = ViewBindings.findChildViewById(rootView, id);
      if (textMessageContent == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; it runs only after all five views
      // are found.
      return new ModalErrorBinding((ConstraintLayout) rootView, buttonGoHome, closeButton, errorIcon,
          textMessageContent, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
