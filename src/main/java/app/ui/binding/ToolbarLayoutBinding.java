/*
 * Gives typed access to the toolbar inside an app bar layout. bind is the only way to build this
 * binding, so the view must be inflated elsewhere and must have an AppBarLayout root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.veldedex.coppelapp.R;

/** Binds layout_toolbar_layout, rooted at a AppBarLayout. Every view is required. */
public final class ToolbarLayoutBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final Toolbar appBarToolbar;

  private ToolbarLayoutBinding(@NonNull AppBarLayout rootView,
      @NonNull Toolbar appBarToolbar) {
    this.rootView = rootView;
    this.appBarToolbar = appBarToolbar;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appBarToolbar;
      // The view with this id must be an androidx Toolbar; a platform android.widget.Toolbar fails
      // this assignment with ClassCastException.
      Toolbar appBarToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appBarToolbar == null) {
        break missingId;
      }

      return new ToolbarLayoutBinding((AppBarLayout) rootView, appBarToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
