/*
 * Binds an existing view tree whose root is an AppBarLayout, exposing its home button, Toolbar and
 * label as final fields. bind resolves the three ids in a fixed order and throws a
 * NullPointerException naming the first one that is absent. There is no inflate method, so the
 * root must come from a tree built elsewhere.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;
import com.google.android.material.appbar.AppBarLayout;

public final class HomeToolbarBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final ImageButton homeButton;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarLabel;

  private HomeToolbarBinding(@NonNull AppBarLayout rootView, @NonNull ImageButton homeButton,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarLabel) {
    this.rootView = rootView;
    this.homeButton = homeButton;
    this.toolbar = toolbar;
    this.toolbarLabel = toolbarLabel;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeToolbarBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported below.
    int id;
    missingId: {
      // homeButton is checked before toolbar and toolbarLabel, so it is the id named when several
      // are missing.
      id = R.id.homeButton;
      ImageButton homeButton = ViewBindings.findChildViewById(rootView, id);
      if (homeButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarLabel;
      TextView toolbarLabel = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLabel == null) {
        break missingId;
      }

      // The root must be an AppBarLayout; otherwise this cast throws ClassCastException even
      // though every child was found.
      return new HomeToolbarBinding((AppBarLayout) rootView, homeButton, toolbar, toolbarLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
