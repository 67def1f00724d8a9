/*
 * Gives typed access to the error payment fragment layout, whose root is a CardView holding two
 * constraint layouts, an icon and its container, a loan request button and four text views.
 * inflate builds the layout and passes the root to bind, which resolves nine children in a fixed
 * order and returns a binding with every field set, or throws naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;

public final class ErrorPaymentBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout currentLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayout imageContainer;

  @NonNull
  public final ConstraintLayout raiseLoanOnPaymentsLayout;

  @NonNull
  public final Button requestLoanButton;

  /**
   * subtitle and subtitleText, like title and titleText, are distinct views with distinct ids;
   * each field name matches its id in the layout.
   */
  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleText;

  private ErrorPaymentBinding(@NonNull CardView rootView, @NonNull ConstraintLayout currentLayout,
      @NonNull ImageView iconImage, @NonNull LinearLayout imageContainer,
      @NonNull ConstraintLayout raiseLoanOnPaymentsLayout, @NonNull Button requestLoanButton,
      @NonNull TextView subtitle, @NonNull TextView subtitleText, @NonNull TextView title,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.currentLayout = currentLayout;
    this.iconImage = iconImage;
    this.imageContainer = imageContainer;
    this.raiseLoanOnPaymentsLayout = raiseLoanOnPaymentsLayout;
    this.requestLoanButton = requestLoanButton;
    this.subtitle = subtitle;
    this.subtitleText = subtitleText;
    this.title = title;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the new root itself, whereas attaching would return the
    // parent, so bind is always handed the layout's own root; addView then attaches it when asked.
    View root = inflater.inflate(R.layout.fragment_error_payment, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorPaymentBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.currentLayout;
      // A lookup yields null for an id not present under rootView, and the check right after turns
      // that into a break out of the labeled block.
      ConstraintLayout currentLayout = ViewBindings.findChildViewById(rootView, id);
      if (currentLayout == null) {
        break missingId;
      }

      id = R.id.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.imageContainer;
      LinearLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.raiseLoanOnPaymentsLayout;
      ConstraintLayout raiseLoanOnPaymentsLayout = ViewBindings.findChildViewById(rootView, id);
      if (raiseLoanOnPaymentsLayout == null) {
        break missingId;
      }

      id = R.id.requestLoanButton;
      Button requestLoanButton = ViewBindings.findChildViewById(rootView, id);
      if (requestLoanButton == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Example: if only titleText is absent, the eight earlier lookups succeed, id is left at
      // R.id.titleText, and the thrown message ends with id/titleText.
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root cast happens only after all nine lookups succeed, so a missing child is reported
      // before any ClassCastException for a non-CardView root.
      return new ErrorPaymentBinding((CardView) rootView, currentLayout, iconImage, imageContainer,
          raiseLoanOnPaymentsLayout, requestLoanButton, subtitle, subtitleText, title, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
