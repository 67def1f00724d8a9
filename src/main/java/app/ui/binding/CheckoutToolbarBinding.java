/*
 * Binds a checkout toolbar layout rooted in an AppBarLayout to typed fields for its two image
 * buttons, title text and two containers. Only bind is offered, so callers pass a view that is
 * already inflated. bind searches for five required descendants by id in order and exposes the
 * root only through getRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;
import com.google.android.material.appbar.AppBarLayout;

public final class CheckoutToolbarBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; no public field refers to the root view.
   */
  @NonNull
  private final AppBarLayout root;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final LinearLayout checkoutToolbar;

  @NonNull
  public final ImageButton homeButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout toolbarContainer;

  private CheckoutToolbarBinding(@NonNull AppBarLayout root, @NonNull ImageButton backButton,
      @NonNull LinearLayout checkoutToolbar, @NonNull ImageButton homeButton,
      @NonNull TextView titleText, @NonNull ConstraintLayout toolbarContainer) {
    this.root = root;
    this.backButton = backButton;
    this.checkoutToolbar = checkoutToolbar;
    this.homeButton = homeButton;
    this.titleText = titleText;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return root;
  }

  @NonNull
  public static CheckoutToolbarBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // id is reassigned before every lookup so the code after this block can report the first id
    // whose view was null. The search stops there, so later views are not checked.
    missingId: {
      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.checkoutToolbar;
      LinearLayout checkoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (checkoutToolbar == null) {
        break missingId;
      }

      id = R.id.homeButton;
      ImageButton homeButton = ViewBindings.findChildViewById(rootView, id);
      if (homeButton == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      ConstraintLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      // The root cast happens only after all five views are found, so a wrong root type surfaces
      // as a ClassCastException rather than as the missing-view error.
      return new CheckoutToolbarBinding((AppBarLayout) rootView, backButton, checkoutToolbar,
          homeButton, titleText, toolbarContainer);
    }
    // getResourceName gives the full package:type/entry name of the id, and that name is appended
    // to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
