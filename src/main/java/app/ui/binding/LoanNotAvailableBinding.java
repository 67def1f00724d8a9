/*
 * Connects the fragment_loan_not_available layout, whose root is a MaterialCardView, to a button,
 * an icon, and title and description texts. inflate creates the tree, optionally adds it to
 * parent, and calls bind. bind looks up the four children by id and either constructs the binding
 * or throws NullPointerException naming the first one not found.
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

public final class LoanNotAvailableBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final Button backToHomeButton;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView titleText;

  private LoanNotAvailableBinding(@NonNull MaterialCardView rootView,
      @NonNull Button backToHomeButton, @NonNull ImageView infoIcon,
      @NonNull TextView descriptionText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.backToHomeButton = backToHomeButton;
    this.infoIcon = infoIcon;
    this.descriptionText = descriptionText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LoanNotAvailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the returned view as the layout root even when a parent is given.
    View root = inflater.inflate(R.layout.fragment_loan_not_available, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoanNotAvailableBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; id holds the first one found missing.
    int id;
    // Checks run buttonBackToHome, imageLoanInfoIcon, textLoanErrorDescription, then
    // textLoanErrorTitle, so a layout missing both the icon and the title reports
    // imageLoanInfoIcon, the earlier of the two.
    missingId: {
      id = R.id.buttonBackToHome;
      Button backToHomeButton = ViewBindings.findChildViewById(rootView, id);
      if (backToHomeButton == null) {
        break missingId;
      }

      id = R.id.imageLoanInfoIcon;
      ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.textLoanErrorDescription;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.textLoanErrorTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Arguments are positional and two of them are TextView, so swapping descriptionText and
      // titleText here would still compile but would silently exchange the two fields.
      return new LoanNotAvailableBinding((MaterialCardView) rootView, backToHomeButton, infoIcon,
          descriptionText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
