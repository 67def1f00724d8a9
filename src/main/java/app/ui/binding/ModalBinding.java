/*
 * Binds the views of a modal card: close and login buttons, a required title, and an optional
 * message and image. bind resolves them one by one and throws as soon as a required view is
 * missing. The root card itself serves as both rootView and the container field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;
import com.google.android.material.card.MaterialCardView;

public final class ModalBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final Button loginButton;

  /**
   * Same object as the root: bind passes the cast root view here rather than looking up a child.
   */
  @NonNull
  public final MaterialCardView container;

  @Nullable
  public final TextView modalMessage;

  @NonNull
  public final TextView modalTitle;

  @Nullable
  public final ImageView userImage;

  private ModalBinding(@NonNull MaterialCardView rootView, @NonNull ImageButton closeButton,
      @NonNull Button loginButton, @NonNull MaterialCardView container,
      @Nullable TextView modalMessage, @NonNull TextView modalTitle, @Nullable ImageView userImage) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.loginButton = loginButton;
    this.container = container;
    this.modalMessage = modalMessage;
    this.modalTitle = modalTitle;
    this.userImage = userImage;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Unlike the other bindings, each required check throws on its own instead of breaking out of a
   * labelled block, but the message format is the same.
   */
  @NonNull
  public static ModalBinding bind(@NonNull View rootView) {

    int id = R.id.closeButton;
    ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
    if (closeButton == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.loginButton;
    Button loginButton = ViewBindings.findChildViewById(rootView, id);
    if (loginButton == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast runs once the two buttons have been found, so a root that is not a MaterialCardView
    // fails here with ClassCastException before the title is checked.
    MaterialCardView container = (MaterialCardView) rootView;

    // modalMessage and userImage are optional and may be null; modalTitle, looked up between them,
    // is still required.
    id = R.id.modalMessage;
    TextView modalMessage = ViewBindings.findChildViewById(rootView, id);

    id = R.id.modalTitle;
    TextView modalTitle = ViewBindings.findChildViewById(rootView, id);
    if (modalTitle == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.userImage;
    ImageView userImage = ViewBindings.findChildViewById(rootView, id);

    return new ModalBinding(container, closeButton, loginButton, container,
        modalMessage, modalTitle, userImage);
  }
}
