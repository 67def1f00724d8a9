/*
 * Holds the root of the dashboard layout and exposes no child views, so inflate and bind only
 * produce the ConstraintLayout root that getRoot returns.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.veldedex.coppelapp.R;

public final class DashboardMaxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private DashboardMaxBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardMaxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dashboard_veldedex_max, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardMaxBinding bind(@NonNull View rootView) {
    // This explicit null check takes the place of the child lookups in other bindings. A non-null
    // root that is not a ConstraintLayout fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DashboardMaxBinding((ConstraintLayout) rootView);
  }
}
