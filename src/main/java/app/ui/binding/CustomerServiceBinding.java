/*
 * Wraps a card that holds a single button, giving callers a typed field for the button and the
 * card root through getRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;
import com.google.android.material.card.MaterialCardView;

public final class CustomerServiceBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final Button customerServiceButton;

  private CustomerServiceBinding(@NonNull MaterialCardView rootView,
      @NonNull Button customerServiceButton) {
    this.rootView = rootView;
    this.customerServiceButton = customerServiceButton;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Checks the one required child by id before the cast. A missing button raises
   * NullPointerException naming its resource, and a root that is not a MaterialCardView raises
   * ClassCastException. The caller passes a view it has already built.
   */
  @NonNull
  public static CustomerServiceBinding bind(@NonNull View rootView) {

    int id = R.id.customerServiceButton;
    Button customerServiceButton = ViewBindings.findChildViewById(rootView, id);
    if (customerServiceButton == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new CustomerServiceBinding((MaterialCardView) rootView, customerServiceButton);
  }
}
