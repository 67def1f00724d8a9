/*
 * Binds the tarjetas_deposito layout, whose ConstraintLayout root holds one required card-number
 * text view. inflate creates the view and passes it to bind. bind finds that child by id and
 * returns the binding, or throws a NullPointerException naming the id when it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;

public final class DepositCardsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cardNumber;

  private DepositCardsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cardNumber) {
    this.rootView = rootView;
    this.cardNumber = cardNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DepositCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; the root joins parent through addView below, and
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.tarjetas_deposito, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DepositCardsBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.cardNumber;
      TextView cardNumber = ViewBindings.findChildViewById(rootView, id);
      if (cardNumber == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout.
      return new DepositCardsBinding((ConstraintLayout) rootView, cardNumber);
    }
    // Runs only after the break above, that is, when cardNumber was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
