/*
 * Binds an app bar whose root is an AppBarLayout to a Toolbar, a RelativeLayout and a title
 * TextView. bind resolves the three children by ID in order and throws naming the first one that
 * is missing. The root is cast only after all three are found, so a wrong root type shows up as
 * ClassCastException at the end.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ToolbarBinding2 implements ViewBinding {
  @NonNull
  private final AppBarLayout rootLayout;

  @NonNull
  public final TextView centerTitleToolbar;

  @NonNull
  public final RelativeLayout containerToolbar;

  @NonNull
  public final Toolbar toolbarBase;

  private ToolbarBinding2(@NonNull AppBarLayout rootLayout, @NonNull TextView centerTitleToolbar,
      @NonNull RelativeLayout containerToolbar, @NonNull Toolbar toolbarBase) {
    this.rootLayout = rootLayout;
    this.centerTitleToolbar = centerTitleToolbar;
    this.containerToolbar = containerToolbar;
    this.toolbarBase = toolbarBase;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ToolbarBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.centerTitleToolbar;
      TextView centerTitleToolbar = ViewBindings.findChildViewById(rootView, id);
      if (centerTitleToolbar == null) {
        break missingId;
      }

      // These IDs are snake_case (container_toolbar, toolbar_base) while the fields are camelCase,
      // so the layout has to keep those exact ID names.
      id = R.id.container_toolbar;
      RelativeLayout containerToolbar = ViewBindings.findChildViewById(rootView, id);
      if (containerToolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_base;
      Toolbar toolbarBase = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBase == null) {
        break missingId;
      }

      return new ToolbarBinding2((AppBarLayout) rootView, centerTitleToolbar, containerToolbar,
          toolbarBase);
    }
    // id holds the ID that was current when the block was left, so the message names the first
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
