/*
 * Binds the purchase activity layout: a ConstraintLayout root with a FrameLayout container and an
 * included toolbar, which is wrapped in its own HomeToolbarBinding. Both inflate overloads end in
 * bind. bind finds the container, then the toolbar view, and binds the toolbar before building
 * this object.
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

public final class OnClickPurchaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  /**
   * Not a view but a nested binding over the view with ID viewToolbar.
   */
  @NonNull
  public final HomeToolbarBinding toolbar;

  private OnClickPurchaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout container, @NonNull HomeToolbarBinding toolbar) {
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
  public static OnClickPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnClickPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.veldedex.coppelapp.R.layout.activity_on_click_purchase, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnClickPurchaseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = com.veldedex.coppelapp.R.id.viewToolbar;
      // Only the toolbar's root view is looked up here. Its own children are resolved by
      // HomeToolbarBinding.bind, not by this method.
      View viewToolbar = ViewBindings.findChildViewById(rootView, id);
      if (viewToolbar == null) {
        break missingId;
      }
      HomeToolbarBinding toolbar = HomeToolbarBinding.bind(viewToolbar);

      return new OnClickPurchaseBinding((ConstraintLayout) rootView, container, toolbar);
    }
    // Only a missing container or viewToolbar view reaches this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
