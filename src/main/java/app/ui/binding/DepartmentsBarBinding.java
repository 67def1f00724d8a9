/*
 * Binds a layout whose root is a HorizontalScrollView containing a required ChipGroup. Only the
 * chip group is looked up by id; the scroll view is the root itself. inflate and bind use the same
 * attach-then-check pattern as the other bindings: inflate unattached, add to the parent if asked,
 * and throw on a missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;
import com.google.android.material.chip.ChipGroup;

public final class DepartmentsBarBinding implements ViewBinding {
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final ChipGroup departmentsChipGroup;

  /**
   * Same object as rootView, since both are set from the same cast root, so getRoot() and
   * scrollView return one view.
   */
  @NonNull
  public final HorizontalScrollView scrollView;

  private DepartmentsBarBinding(@NonNull HorizontalScrollView rootView,
      @NonNull ChipGroup departmentsChipGroup, @NonNull HorizontalScrollView scrollView) {
    this.rootView = rootView;
    this.departmentsChipGroup = departmentsChipGroup;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DepartmentsBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DepartmentsBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.departments_bar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DepartmentsBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.departmentsChipGroup;
      ChipGroup departmentsChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (departmentsChipGroup == null) {
        break missingId;
      }

      // This view needs no lookup and no null check because it is the root passed in. A root of
      // another class fails this cast with a ClassCastException.
      HorizontalScrollView scrollView = (HorizontalScrollView) rootView;

      return new DepartmentsBarBinding((HorizontalScrollView) rootView, departmentsChipGroup,
          scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
