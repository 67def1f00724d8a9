/*
 * Holds typed references to the views of the fragment_agreement_account layout, so callers read
 * them as fields instead of looking each one up. inflate builds the view tree from the layout and
 * hands its root to bind. bind finds each required child by ID and either returns a filled binding
 * or throws when one is absent. All ten public fields are set once in the private constructor, so
 * a binding returned by inflate or bind has every view present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.divider.MaterialDivider;

public final class AgreementAccountBinding implements ViewBinding {
  /**
   * The layout's outermost view. bind casts the given root to MaterialCardView, so a root of any
   * other type fails there with a ClassCastException before any binding exists.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView amountValueText;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView dateValueText;

  @NonNull
  public final TextView daysLeftText;

  @NonNull
  public final MaterialDivider divider;

  @NonNull
  public final Button payAgreementButton;

  @NonNull
  public final TextView reminderText;

  @NonNull
  public final TextView titleText;

  /**
   * Private, so instances come only through bind, which has checked every view for null before
   * passing it in.
   */
  private AgreementAccountBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView amountText, @NonNull TextView amountValueText,
      @NonNull ConstraintLayout container, @NonNull TextView dateText,
      @NonNull TextView dateValueText, @NonNull TextView daysLeftText,
      @NonNull MaterialDivider divider, @NonNull Button payAgreementButton,
      @NonNull TextView reminderText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.amountText = amountText;
    this.amountValueText = amountValueText;
    this.container = container;
    this.dateText = dateText;
    this.dateValueText = dateValueText;
    this.daysLeftText = daysLeftText;
    this.divider = divider;
    this.payAgreementButton = payAgreementButton;
    this.reminderText = reminderText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AgreementAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root from it, but false
    // keeps the root detached; attaching happens on the next line only if asked. With
    // attachToParent true, parent must not be null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_agreement_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws even though the root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static AgreementAccountBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before searching, so when a lookup returns null and breaks out
    // of the block, id still names the view that was missing. Checking stops at the first absent
    // view in the order written.
    missingId: {
      id = R.id.amount_text;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.amount_value_text;
      TextView amountValueText = ViewBindings.findChildViewById(rootView, id);
      if (amountValueText == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.date_value_text;
      TextView dateValueText = ViewBindings.findChildViewById(rootView, id);
      if (dateValueText == null) {
        break missingId;
      }

      id = R.id.days_left_text;
      TextView daysLeftText = ViewBindings.findChildViewById(rootView, id);
      if (daysLeftText == null) {
        break missingId;
      }

      id = R.id.divider;
      MaterialDivider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.pay_agreement_button;
      Button payAgreementButton = ViewBindings.findChildViewById(rootView, id);
      if (payAgreementButton == null) {
        break missingId;
      }

      id = R.id.reminder_text;
      TextView reminderText = ViewBindings.findChildViewById(rootView, id);
      if (reminderText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all ten lookups found a view.
      return new AgreementAccountBinding((MaterialCardView) rootView, amountText, amountValueText,
          container, dateText, dateValueText, daysLeftText, divider, payAgreementButton,
          reminderText, titleText);
    }
    // getResourceName gives the full name in package:type/entry form; for example, a missing
    // container view yields a message ending in :id/container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
