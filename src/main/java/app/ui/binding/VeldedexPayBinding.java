/*
 * Binds a ConstraintLayout root made of an included toolbar and a FragmentContainerView. The
 * one-argument inflate forwards to the three-argument form with no parent and no attach, and that
 * form inflates the layout resource and calls bind. bind finds the toolbar view and wraps it in
 * HomeToolbarBinding, then finds the fragment container. It throws NullPointerException naming the
 * first id it cannot resolve.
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

public final class VeldedexPayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HomeToolbarBinding toolbar;

  @NonNull
  public final FragmentContainerView navHost;

  private VeldedexPayBinding(@NonNull ConstraintLayout rootView, @NonNull HomeToolbarBinding toolbar,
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

  /**
   * With a null parent and attachToParent false, addView is never reached and the inflated root is
   * given no parent layout params.
   */
  @NonNull
  public static VeldedexPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because the view is attached by an
   * explicit addView after inflation.
   */
  @NonNull
  public static VeldedexPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_veldedex_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VeldedexPayBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.containerToolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar binding is built before the fragment container is checked. Any exception
      // thrown by HomeToolbarBinding.bind therefore takes precedence over a missing container.
      HomeToolbarBinding binding_toolbar = HomeToolbarBinding.bind(toolbar);

      id = R.id.navHostVeldedexPay;
      FragmentContainerView navHost = ViewBindings.findChildViewById(rootView, id);
      if (navHost == null) {
        break missingId;
      }

      // The root is cast last. A root that is not a ConstraintLayout throws ClassCastException
      // only once both children have been found.
      return new VeldedexPayBinding((ConstraintLayout) rootView, binding_toolbar, navHost);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
