/*
 * Binds a toolbar layout whose root is an androidx Toolbar holding a title text, four images and
 * two badge texts. bind requires all seven children and checks them in a fixed order, throwing a
 * NullPointerException that names the first missing one. It then casts the root to Toolbar and
 * stores it twice, as the private root and as toolbarRef.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;

public final class ToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final TextView addressTitle;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final ImageView imageCart;

  @NonNull
  public final ImageView imageSearch;

  @NonNull
  public final TextView textBadge;

  @NonNull
  public final TextView textBadgeMax;

  /**
   * toolbarRef is not found by ID. bind assigns it the root view itself, so it is the same object
   * that getRoot returns.
   */
  @NonNull
  public final Toolbar toolbarRef;

  private ToolbarBinding(@NonNull Toolbar rootView, @NonNull TextView addressTitle,
      @NonNull ImageView cancel, @NonNull ImageView imageBack, @NonNull ImageView imageCart,
      @NonNull ImageView imageSearch, @NonNull TextView textBadge, @NonNull TextView textBadgeMax,
      @NonNull Toolbar toolbarRef) {
    this.rootView = rootView;
    this.addressTitle = addressTitle;
    this.cancel = cancel;
    this.imageBack = imageBack;
    this.imageCart = imageCart;
    this.imageSearch = imageSearch;
    this.textBadge = textBadge;
    this.textBadgeMax = textBadgeMax;
    this.toolbarRef = toolbarRef;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  /**
   * The first null lookup breaks out of the labelled block to the throw. For example, if textBadge
   * and textBadgeMax are both absent, textBadge is reported. A view with a matching ID but a
   * different class throws ClassCastException at its assignment.
   */
  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    // The first required child view that is missing is reported below.
    int id;
    missingId: {
      TextView addressTitle = ViewBindings.findChildViewById(rootView, R.id.addressTitle);
      if (addressTitle == null) {
        id = R.id.addressTitle;
        break missingId;
      }
      ImageView cancel = ViewBindings.findChildViewById(rootView, R.id.cancel);
      if (cancel == null) {
        id = R.id.cancel;
        break missingId;
      }
      ImageView imageBack = ViewBindings.findChildViewById(rootView, R.id.imageBack);
      if (imageBack == null) {
        id = R.id.imageBack;
        break missingId;
      }
      ImageView imageCart = ViewBindings.findChildViewById(rootView, R.id.imageCart);
      if (imageCart == null) {
        id = R.id.imageCart;
        break missingId;
      }
      ImageView imageSearch = ViewBindings.findChildViewById(rootView, R.id.imageSearch);
      if (imageSearch == null) {
        id = R.id.imageSearch;
        break missingId;
      }
      TextView textBadge = ViewBindings.findChildViewById(rootView, R.id.textBadge);
      if (textBadge == null) {
        id = R.id.textBadge;
        break missingId;
      }
      TextView textBadgeMax = ViewBindings.findChildViewById(rootView, R.id.textBadgeMax);
      if (textBadgeMax == null) {
        id = R.id.textBadgeMax;
        break missingId;
      }
      // The Toolbar cast runs only after all seven children are found. A root of another class
      // that still contains them fails here with ClassCastException.
      Toolbar toolbarRef = (Toolbar) rootView;
      return new ToolbarBinding((Toolbar) rootView, addressTitle, cancel, imageBack, imageCart,
          imageSearch, textBadge, textBadgeMax, toolbarRef);
    }
    // id is assigned on every break path, so it is set here. getResourceName renders it as a
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
