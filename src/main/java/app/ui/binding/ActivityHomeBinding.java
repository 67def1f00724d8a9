/*
 * Holds direct references to the home screen's views so callers can reach them without repeated ID
 * lookups. Either inflate overload inflates the activity_home layout and hands the root to bind.
 * bind finds each required child, wraps two included sections in their own binding objects, and
 * builds the holder. bind can also be called alone on a root inflated elsewhere. If a required
 * child is absent, bind stops at the first one and throws a NullPointerException that names its
 * resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigationView;

  @NonNull
  public final FrameLayout homeDisplayContainer;

  /**
   * The same object as the root view: bind casts the root into this field instead of searching for
   * a child.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final InfoMessageBinding storeAlertLayout;

  /**
   * Like storeAlertLayout, this is a binding for an included layout rather than a raw view, so the
   * views inside it are reached through this object.
   */
  @NonNull
  public final MainToolbarBinding toolBarLayout;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded; each field is
   * therefore non-null once the holder exists.
   */
  private ActivityHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView bottomNavigationView,
      @NonNull FrameLayout homeDisplayContainer, @NonNull ConstraintLayout layout,
      @NonNull InfoMessageBinding storeAlertLayout, @NonNull MainToolbarBinding toolBarLayout) {
    this.rootView = rootView;
    this.bottomNavigationView = bottomNavigationView;
    this.homeDisplayContainer = homeDisplayContainer;
    this.layout = layout;
    this.storeAlertLayout = storeAlertLayout;
    this.toolBarLayout = toolBarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always off in the inflate call, even when attachToParent is true. A given
    // parent still supplies layout parameters, and the single add happens below through addView.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    // A true flag needs a non-null parent; with a null parent, addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bottomNavigationView;
      BottomNavigationView bottomNavigationView = ViewBindings.findChildViewById(rootView, R.id.bottomNavigationView);
      if (bottomNavigationView == null) {
        break missingId;
      }

      id = R.id.homeDisplayContainer;
      FrameLayout homeDisplayContainer = ViewBindings.findChildViewById(rootView, R.id.homeDisplayContainer);
      if (homeDisplayContainer == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout. The root is cast directly
      // because findChildViewById searches only below the root, never the root itself.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.storeAlertLayout;
      View storeAlertLayout = ViewBindings.findChildViewById(rootView, R.id.storeAlertLayout);
      if (storeAlertLayout == null) {
        break missingId;
      }
      // The included view is handed to its own binding's bind, so any failure inside that call
      // propagates from here before toolBarLayout is looked up.
      InfoMessageBinding binding_storeAlertLayout = InfoMessageBinding.bind(storeAlertLayout);

      id = R.id.toolBarLayout;
      View toolBarLayout = ViewBindings.findChildViewById(rootView, R.id.toolBarLayout);
      if (toolBarLayout == null) {
        break missingId;
      }
      MainToolbarBinding binding_toolBarLayout = MainToolbarBinding.bind(toolBarLayout);

      return new ActivityHomeBinding((ConstraintLayout) rootView, bottomNavigationView,
          homeDisplayContainer, layout, binding_storeAlertLayout, binding_toolBarLayout);
    }
    // Reached only through a break, when id holds the failed lookup. For example, if
    // homeDisplayContainer is absent, the bottom navigation check has already passed and the
    // message names homeDisplayContainer's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
