/*
 * Binds the journal activity layout: a CoordinatorLayout root holding a toolbar, exposed as a
 * nested JournalToolbarBinding, and a FragmentContainerView. The one-argument inflate delegates
 * with no parent. The three-argument form inflates the tree and passes the root to bind, which
 * finds the toolbar view, binds it through JournalToolbarBinding.bind, and then finds the
 * container.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;

public final class JournalActivityBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Not a view but a binding over the toolbar view, created from the activityToolbar child in
   * bind.
   */
  @NonNull
  public final JournalToolbarBinding toolbar;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  private JournalActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull JournalToolbarBinding toolbar,
      @NonNull FragmentContainerView fragmentContainer) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JournalActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent returns a detached root whose layout parameters come from no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JournalActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_jorunal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JournalActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.activityToolbar;
      View activityToolbar = ViewBindings.findChildViewById(rootView, R.id.activityToolbar);
      if (activityToolbar == null) {
        break missingId;
      }
      // The toolbar binding is built as soon as its view is found and before the fragment
      // container is checked, so it runs even when bind later throws for a missing container.
      JournalToolbarBinding toolbar = JournalToolbarBinding.bind(activityToolbar);

      id = R.id.fragmentContainerView;
      FragmentContainerView fragmentContainer =
          ViewBindings.findChildViewById(rootView, R.id.fragmentContainerView);
      if (fragmentContainer == null) {
        break missingId;
      }

      return new JournalActivityBinding((CoordinatorLayout) rootView, toolbar, fragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
