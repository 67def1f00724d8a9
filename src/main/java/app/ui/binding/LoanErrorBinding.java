/*
 * Binds a MaterialCardView root that contains an icon, a title text, a message text and a
 * back-to-home button. inflate builds the view tree from the layout resource and hands it to bind.
 * bind resolves each child by id in order and either returns the binding or throws
 * NullPointerException naming the first missing id. cardView and the private root refer to the
 * same card.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;
import com.google.android.material.card.MaterialCardView;

public final class LoanErrorBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final Button backToHomeButton;

  /**
   * This is the root card itself, not a child found by id.
   */
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ImageView loanInfoIcon;

  @NonNull
  public final TextView loanErrorMessage;

  @NonNull
  public final TextView loanErrorTitle;

  private LoanErrorBinding(@NonNull MaterialCardView rootView, @NonNull Button backToHomeButton,
      @NonNull MaterialCardView cardView, @NonNull ImageView loanInfoIcon,
      @NonNull TextView loanErrorMessage, @NonNull TextView loanErrorTitle) {
    this.rootView = rootView;
    this.backToHomeButton = backToHomeButton;
    this.cardView = cardView;
    this.loanInfoIcon = loanInfoIcon;
    this.loanErrorMessage = loanErrorMessage;
    this.loanErrorTitle = loanErrorTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * The inflater is called with attachToRoot false, so parent only supplies layout params and the
   * attach is deferred. When attachToParent is true the view is then added with addView, so parent
   * must be non-null in that case.
   */
  @NonNull
  public static LoanErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_error_prestamos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoanErrorBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // The button is checked before the root is cast. A missing button is therefore reported by
      // its id even when the root is of the wrong type.
      id = R.id.buttonBackToHome;
      Button backToHomeButton = ViewBindings.findChildViewById(rootView, id);
      if (backToHomeButton == null) {
        break missingId;
      }

      // The cast happens only after the back button lookup succeeds. A root that is not a
      // MaterialCardView throws ClassCastException at this point.
      MaterialCardView cardView = (MaterialCardView) rootView;

      id = R.id.imageLoanInfoIcon;
      ImageView loanInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (loanInfoIcon == null) {
        break missingId;
      }

      id = R.id.textLoanErrorMessage;
      TextView loanErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (loanErrorMessage == null) {
        break missingId;
      }

      id = R.id.textLoanErrorTitle;
      TextView loanErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (loanErrorTitle == null) {
        break missingId;
      }

      return new LoanErrorBinding((MaterialCardView) rootView, backToHomeButton, cardView,
          loanInfoIcon, loanErrorMessage, loanErrorTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
