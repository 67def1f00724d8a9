/*
 * Binds a layout rooted at a ConstraintLayout that holds two FragmentContainerView slots. The
 * one-argument inflate delegates to the three-argument form with no parent. That form inflates the
 * layout and passes the root to bind, which looks up both containers and either builds the binding
 * or throws a NullPointerException naming the missing ID.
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

public final class DepartmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentDepartment;

  @NonNull
  public final FragmentContainerView fragmentToolbar;

  private DepartmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fragmentDepartment,
      @NonNull FragmentContainerView fragmentToolbar) {
    this.rootView = rootView;
    this.fragmentDepartment = fragmentDepartment;
    this.fragmentToolbar = fragmentToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout params from a container. Passing
   * attachToParent false keeps the null parent from ever reaching addView.
   */
  @NonNull
  public static DepartmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Here parent only supplies layout params during inflation. When attachToParent is true, parent
   * must be non-null, because the root is added to it explicitly.
   */
  @NonNull
  public static DepartmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_department, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DepartmentBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by name.
    int id;
    // fragmentDepartment is checked first, so if both containers are absent the error names that
    // one.
    missingId: {
      id = R.id.fragmentDepartment;
      FragmentContainerView fragmentDepartment = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDepartment == null) {
        break missingId;
      }

      id = R.id.fragmentToolbar;
      FragmentContainerView fragmentToolbar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentToolbar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; this cast throws ClassCastException otherwise, after
      // both lookups succeed.
      return new DepartmentBinding((ConstraintLayout) rootView, fragmentDepartment,
          fragmentToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
