/*
 * Binds the activity_payments layout to typed final fields covering an app bar with a toolbar,
 * label and image button, a FrameLayout and a FragmentContainerView. inflate creates the tree,
 * optionally attaches it, and passes its root to bind. bind looks up the six children in order and
 * builds the binding, or throws a NullPointerException naming the first id with no matching view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;
import com.google.android.material.appbar.AppBarLayout;

public final class PaymentsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout accountPicker;

  /**
   * Typed as FragmentContainerView, so the view found under R.id.container must be of that class;
   * another class fails at the lookup's assignment with ClassCastException.
   */
  @NonNull
  public final FragmentContainerView container;

  @NonNull
  public final AppBarLayout containerToolbar;

  @NonNull
  public final ImageButton homeButton;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarLabel;

  private PaymentsBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout accountPicker,
      @NonNull FragmentContainerView container, @NonNull AppBarLayout containerToolbar,
      @NonNull ImageButton homeButton, @NonNull Toolbar toolbar, @NonNull TextView toolbarLabel) {
    this.rootView = rootView;
    this.accountPicker = accountPicker;
    this.container = container;
    this.containerToolbar = containerToolbar;
    this.homeButton = homeButton;
    this.toolbar = toolbar;
    this.toolbarLabel = toolbarLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates with no parent and leaves the root unattached; the caller decides
    // where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false builds the root's layout params for that parent
    // without adding it, so the returned root is the layout's own view and not parent.
    View root = inflater.inflate(R.layout.activity_payments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks here with id set to the id tried. For example, a tree lacking
    // toolbar but holding the four earlier views throws with R.id.toolbar in its message.
    missingId: {
      id = R.id.accountPicker;
      FrameLayout accountPicker = ViewBindings.findChildViewById(rootView, id);
      if (accountPicker == null) {
        break missingId;
      }

      id = R.id.container;
      FragmentContainerView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.containerToolbar;
      AppBarLayout containerToolbar = ViewBindings.findChildViewById(rootView, id);
      if (containerToolbar == null) {
        break missingId;
      }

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

      // Runs only when all six lookups found views; the root cast throws ClassCastException if the
      // layout's top view is not a ConstraintLayout.
      return new PaymentsBinding((ConstraintLayout) rootView, accountPicker, container,
          containerToolbar, homeButton, toolbar, toolbarLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
