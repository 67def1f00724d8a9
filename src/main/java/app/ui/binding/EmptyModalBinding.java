/*
 * Turns an already-inflated view tree into typed references. bind looks up the icon, the message
 * and the title under the given root in that order, and only then builds the binding. No inflate
 * method is declared here, so callers inflate the layout themselves and pass its root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;

/** Binds layout_empty_modal, rooted at a LinearLayout. Every view is required. */
public final class EmptyModalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView emptyModalIcon;

  @NonNull
  public final TextView emptyModalMessageText;

  @NonNull
  public final TextView emptyModalTitleText;

  private EmptyModalBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView emptyModalIcon,
      @NonNull TextView emptyModalMessageText,
      @NonNull TextView emptyModalTitleText) {
    this.rootView = rootView;
    this.emptyModalIcon = emptyModalIcon;
    this.emptyModalMessageText = emptyModalMessageText;
    this.emptyModalTitleText = emptyModalTitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyModalBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup jumps past the constructor call with id still holding the id that was not
    // found. For example, a missing message text leaves id at emptyModalMessageText after the icon
    // was already found, and the title is never searched.
    missingId: {
      id = R.id.emptyModalIcon;
      ImageView emptyModalIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyModalIcon == null) {
        break missingId;
      }

      id = R.id.emptyModalMessageText;
      TextView emptyModalMessageText = ViewBindings.findChildViewById(rootView, id);
      if (emptyModalMessageText == null) {
        break missingId;
      }

      id = R.id.emptyModalTitleText;
      TextView emptyModalTitleText = ViewBindings.findChildViewById(rootView, id);
      if (emptyModalTitleText == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed. A root that is not a LinearLayout
      // therefore throws ClassCastException, not the missing-view error.
      return new EmptyModalBinding((LinearLayout) rootView, emptyModalIcon, emptyModalMessageText,
          emptyModalTitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
