/*
 * Binds the activity layout by resolving its toolbar, delegating that subtree to
 * HomeToolbarBinding, and the fragment container used as the navigation host. The one-argument
 * inflate creates the layout with no parent and no attachment; both inflate paths end in bind,
 * which can also wrap an existing root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;

/**
 * Binding for activity_veldedex_max2: a toolbar bound through its own HomeToolbarBinding, plus the
 * navigation host container.
 */
public final class MaxActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding built from the toolbar view, not the view itself.
   */
  @NonNull
  public final HomeToolbarBinding toolbar;

  @NonNull
  public final FragmentContainerView navHost;

  private MaxActivityBinding(@NonNull ConstraintLayout rootView, @NonNull HomeToolbarBinding toolbar,
      @NonNull FragmentContainerView navHost) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.navHost = navHost;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaxActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent no layout params come from a parent, and attach false skips addView, so
    // the null parent is never dereferenced.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaxActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_veldedex_max2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaxActivityBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.activityToolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is bound before navHost is looked up, so any exception from
      // HomeToolbarBinding.bind propagates first and a missing navHost is never reported.
      HomeToolbarBinding binding_toolbar = HomeToolbarBinding.bind(toolbar);

      id = R.id.navHostVeldedexMax;
      FragmentContainerView navHost = ViewBindings.findChildViewById(rootView, id);
      if (navHost == null) {
        break missingId;
      }

      // The root cast comes last, after both children are found.
      return new MaxActivityBinding((ConstraintLayout) rootView, binding_toolbar, navHost);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
