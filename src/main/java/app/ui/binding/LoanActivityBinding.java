/*
 * Binds the activity_prestamos layout: a FrameLayout container plus a toolbar that is itself bound
 * through HomeToolbarBinding. The one-argument inflate delegates with no parent and no attaching.
 * bind finds both views, then hands the toolbar's view to HomeToolbarBinding.bind before building
 * the result.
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

public final class LoanActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final HomeToolbarBinding toolbar;

  private LoanActivityBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout container,
      @NonNull HomeToolbarBinding toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoanActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false. The root therefore gets no layout parameters
    // from a parent, and addView is never reached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoanActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.veldedex.coppelapp.R.layout.activity_prestamos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoanActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The toolbar is looked up by the id viewToolbar, while the field holding its binding is
      // named toolbar.
      id = com.veldedex.coppelapp.R.id.viewToolbar;
      View viewToolbar = ViewBindings.findChildViewById(rootView, id);
      if (viewToolbar == null) {
        break missingId;
      }
      // Wraps the found toolbar view in its own binding, so callers reach the toolbar's children
      // through the toolbar field instead of through this class.
      HomeToolbarBinding toolbar = HomeToolbarBinding.bind(viewToolbar);

      return new LoanActivityBinding((ConstraintLayout) rootView, container, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
