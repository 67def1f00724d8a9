/*
 * Holds typed references to the views of an app bar layout whose root is an AppBarLayout. The
 * static bind method looks up four required descendants by id in a fixed order and stops at the
 * first one that is absent. When all four are found it builds the holder; otherwise it throws a
 * NullPointerException that names the missing resource id.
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
import com.google.android.material.appbar.AppBarLayout;

public final class AppBarToolbarBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as appBarRoot, since both come from casting the
   * view passed to bind.
   */
  @NonNull
  private final AppBarLayout root;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppBarLayout appBarRoot;

  private AppBarToolbarBinding(@NonNull AppBarLayout root, @NonNull AppBarLayout appBar,
      @NonNull ImageView backButton, @NonNull TextView titleText, @NonNull Toolbar toolbar,
      @NonNull AppBarLayout appBarRoot) {
    this.root = root;
    this.appBar = appBar;
    this.backButton = backButton;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.appBarRoot = appBarRoot;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return root;
  }

  @NonNull
  public static AppBarToolbarBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Each lookup first stores its id in id, so a null result that breaks out of this block leaves
    // id holding the first missing view's id. For example, with app_bar found and backButton
    // absent, the message names backButton and toolbar is never searched.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root itself is exposed again under this name. The cast throws ClassCastException if
      // the passed view is not an AppBarLayout.
      AppBarLayout appBarRoot = (AppBarLayout) rootView;

      return new AppBarToolbarBinding((AppBarLayout) rootView, appBar, backButton, titleText,
          toolbar, appBarRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
