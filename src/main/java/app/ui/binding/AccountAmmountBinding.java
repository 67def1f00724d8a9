/*
 * Holds typed references to the views of the payment-amount card layout, so callers reach them
 * through fields instead of repeated id lookups. inflate builds the view tree from the layout
 * resource and hands it to bind. bind looks up each child by id, fails on the first one that is
 * absent, and only then calls the private constructor. The root must be a MaterialCardView and
 * every child field is required, so a finished instance never holds a null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class AccountAmmountBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView ammountQuestionText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final MaterialDivider divider;

  @NonNull
  public final TextView dueBalanceAmmountText;

  @NonNull
  public final RadioButton dueBalanceRadio;

  @NonNull
  public final ImageButton infoButton;

  @NonNull
  public final RadioButton otherAmmountRadio;

  @NonNull
  public final TextInputLayout otherQuantityLayout;

  @NonNull
  public final TextInputEditText otherQuantityText;

  @NonNull
  public final RadioGroup paymentOptions;

  /**
   * Private so that instances come only from bind, after every child lookup has succeeded.
   */
  private AccountAmmountBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView ammountQuestionText, @NonNull TextView descriptionText,
      @NonNull MaterialDivider divider, @NonNull TextView dueBalanceAmmountText,
      @NonNull RadioButton dueBalanceRadio, @NonNull ImageButton infoButton,
      @NonNull RadioButton otherAmmountRadio, @NonNull TextInputLayout otherQuantityLayout,
      @NonNull TextInputEditText otherQuantityText, @NonNull RadioGroup paymentOptions) {
    this.rootView = rootView;
    this.ammountQuestionText = ammountQuestionText;
    this.descriptionText = descriptionText;
    this.divider = divider;
    this.dueBalanceAmmountText = dueBalanceAmmountText;
    this.dueBalanceRadio = dueBalanceRadio;
    this.infoButton = infoButton;
    this.otherAmmountRadio = otherAmmountRadio;
    this.otherQuantityLayout = otherQuantityLayout;
    this.otherQuantityText = otherQuantityText;
    this.paymentOptions = paymentOptions;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToParent forced to false and adds the root by hand afterwards, so the same
   * view is returned either way. parent must be non-null when attachToParent is true, because
   * addView is called on it.
   */
  @NonNull
  public static AccountAmmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_account_ammount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountAmmountBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. When a break leaves the labelled block, it still
    // names the view that was not found, which the error message reports.
    int id;
    // Each required view is checked in field order, so only the first missing one is reported. For
    // example, if description_text is absent, the break skips the return and the message ends with
    // that id's resource name, such as package:id/description_text.
    missingId: {
      id = R.id.ammount_question_text;
      TextView ammountQuestionText = ViewBindings.findChildViewById(rootView, id);
      if (ammountQuestionText == null) {
        break missingId;
      }

      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.divider;
      MaterialDivider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.due_balance_ammount_text;
      TextView dueBalanceAmmountText = ViewBindings.findChildViewById(rootView, id);
      if (dueBalanceAmmountText == null) {
        break missingId;
      }

      id = R.id.due_balance_radio;
      RadioButton dueBalanceRadio = ViewBindings.findChildViewById(rootView, id);
      if (dueBalanceRadio == null) {
        break missingId;
      }

      id = R.id.infoButton;
      ImageButton infoButton = ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      id = R.id.other_ammount_radio;
      RadioButton otherAmmountRadio = ViewBindings.findChildViewById(rootView, id);
      if (otherAmmountRadio == null) {
        break missingId;
      }

      id = R.id.otherQuantityLayout;
      TextInputLayout otherQuantityLayout = ViewBindings.findChildViewById(rootView, id);
      if (otherQuantityLayout == null) {
        break missingId;
      }

      id = R.id.otherQuantityText;
      TextInputEditText otherQuantityText = ViewBindings.findChildViewById(rootView, id);
      if (otherQuantityText == null) {
        break missingId;
      }

      id = R.id.paymentOptions;
      RadioGroup paymentOptions = ViewBindings.findChildViewById(rootView, id);
      if (paymentOptions == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a MaterialCardView; any other root type throws
      // ClassCastException here.
      return new AccountAmmountBinding((MaterialCardView) rootView, ammountQuestionText,
          descriptionText, divider, dueBalanceAmmountText, dueBalanceRadio, infoButton,
          otherAmmountRadio, otherQuantityLayout, otherQuantityText, paymentOptions);
    }
    // getResourceName gives the full package:type/entry name, so the failure points at the exact
    // view id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
