/*
 * Wraps a layout whose only bound view is its ConstraintLayout root; no child is looked up by ID.
 * inflate builds the view from its layout resource, optionally adds it to a parent, and then
 * passes it to bind, which casts the root and constructs the instance.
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

public final class PaymentMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private PaymentMainBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentMainBinding bind(@NonNull View rootView) {
    // A null root fails here with a message naming the parameter. A non-null root of another class
    // gets past this check and fails at the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PaymentMainBinding((ConstraintLayout) rootView);
  }

  @NonNull
  public static PaymentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_payment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
