/*
 * Binds the activity_perfil layout, a LinearLayout root holding a FragmentContainerView and two
 * included layouts wrapped by LoadingBinding and ToolbarBinding2. The one-argument inflate
 * delegates with no parent and no attaching. The three-argument form inflates detached, optionally
 * adds the root to parent, and then calls bind. bind resolves the children and throws a
 * NullPointerException naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;

public final class ProfileActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final FragmentContainerView contentContainer;

  @NonNull
  public final LoadingBinding progressBar;

  @NonNull
  public final ToolbarBinding2 toolbar;

  private ProfileActivityBinding(@NonNull LinearLayout rootLayout, @NonNull LinearLayout container,
      @NonNull FragmentContainerView contentContainer, @NonNull LoadingBinding progressBar,
      @NonNull ToolbarBinding2 toolbar) {
    this.rootLayout = rootLayout;
    this.container = container;
    this.contentContainer = contentContainer;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ProfileActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no parent layout params apply. attachToParent being false also keeps the
    // addView branch from running.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate hand back the layout root rather than parent, so bind below always gets
    // the LinearLayout itself.
    View root = inflater.inflate(R.layout.activity_perfil, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileActivityBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a LinearLayout fails immediately
      // with ClassCastException. id is not yet set, but no break can be reached before its first
      // assignment.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.contenido;
      FragmentContainerView contentContainer = ViewBindings.findChildViewById(rootView, R.id.contenido);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.progressBar;
      View progressBar = ViewBindings.findChildViewById(rootView, R.id.progressBar);
      if (progressBar == null) {
        break missingId;
      }
      // The progress bar is an include, so its root view is re-bound by LoadingBinding and reached
      // through that binding's fields.
      LoadingBinding binding_progressBar = LoadingBinding.bind(progressBar);

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar include is wrapped the same way by ToolbarBinding2.
      ToolbarBinding2 binding_toolbar = ToolbarBinding2.bind(toolbar);

      // container fills both the rootLayout and container slots, so getRoot and the container
      // field return the same view.
      return new ProfileActivityBinding(container, container, contentContainer,
          binding_progressBar, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
