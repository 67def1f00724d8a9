/*
 * Wraps the fragment_wallet_afore layout, whose ConstraintLayout root is its only field. inflate
 * creates the view and optionally attaches it, and bind only checks the root for null and casts
 * it.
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

public final class WalletAforeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private WalletAforeBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletAforeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_wallet_afore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletAforeBinding bind(@NonNull View rootView) {
    // bind looks up no children, so it fails in only two ways: a null root throws
    // NullPointerException with the message rootView, and a root that is not a ConstraintLayout
    // fails the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new WalletAforeBinding((ConstraintLayout) rootView);
  }
}
