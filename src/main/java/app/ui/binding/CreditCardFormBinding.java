/*
 * Binds a credit card form whose root is a LinearLayout. bind receives a view tree that has
 * already been inflated elsewhere, since there is no inflate method here, and looks up fourteen
 * child views in alphabetical id order. The form mixes a birth date masked field with its
 * TextInputLayout, a customer number field, client number labels, two CardView panels and four
 * buttons for register, edit, remove and cancel. The resulting object only stores references;
 * nothing here shows or hides the panels or reads the fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;
import com.google.android.material.textfield.TextInputLayout;
import com.vicmikhailau.maskededittext.MaskedEditText;

public final class CreditCardFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaskedEditText birthDateMaskedEditText;

  @NonNull
  public final TextInputLayout birthDateTextInputLayout;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final TextView cardInfoTextView;

  @NonNull
  public final TextView clientNumberLabelTextView;

  @NonNull
  public final TextView clientNumberTextView;

  @NonNull
  public final EditText customerNumberEditText;

  @NonNull
  public final TextInputLayout customerNumberTextInputLayout;

  @NonNull
  public final Button editCreditButton;

  /**
   * modifyRemoveCreditCard and registerModifyCreditCard are both CardViews and differ only in id,
   * so swapping them in the layout would not make binding fail.
   */
  @NonNull
  public final CardView modifyRemoveCreditCard;

  @NonNull
  public final Button registerButton;

  @NonNull
  public final CardView registerModifyCreditCard;

  @NonNull
  public final TextView registerModifyTitleTextView;

  @NonNull
  public final Button removeCreditButton;

  /**
   * Private, so bind is the only way to build an instance, and every field has passed its null
   * check first.
   */
  private CreditCardFormBinding(@NonNull LinearLayout rootView,
      @NonNull MaskedEditText birthDateMaskedEditText,
      @NonNull TextInputLayout birthDateTextInputLayout, @NonNull Button cancelButton,
      @NonNull TextView cardInfoTextView, @NonNull TextView clientNumberLabelTextView,
      @NonNull TextView clientNumberTextView, @NonNull EditText customerNumberEditText,
      @NonNull TextInputLayout customerNumberTextInputLayout, @NonNull Button editCreditButton,
      @NonNull CardView modifyRemoveCreditCard, @NonNull Button registerButton,
      @NonNull CardView registerModifyCreditCard, @NonNull TextView registerModifyTitleTextView,
      @NonNull Button removeCreditButton) {
    this.rootView = rootView;
    this.birthDateMaskedEditText = birthDateMaskedEditText;
    this.birthDateTextInputLayout = birthDateTextInputLayout;
    this.cancelButton = cancelButton;
    this.cardInfoTextView = cardInfoTextView;
    this.clientNumberLabelTextView = clientNumberLabelTextView;
    this.clientNumberTextView = clientNumberTextView;
    this.customerNumberEditText = customerNumberEditText;
    this.customerNumberTextInputLayout = customerNumberTextInputLayout;
    this.editCreditButton = editCreditButton;
    this.modifyRemoveCreditCard = modifyRemoveCreditCard;
    this.registerButton = registerButton;
    this.registerModifyCreditCard = registerModifyCreditCard;
    this.registerModifyTitleTextView = registerModifyTitleTextView;
    this.removeCreditButton = removeCreditButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Expects rootView to be the form's LinearLayout root with all fourteen ids present below it.
   * The lookups run in a fixed order and the first null result ends the search, so only one
   * missing id is reported even if several are gone.
   */
  @NonNull
  public static CreditCardFormBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.birthDateMaskedEditText;
      MaskedEditText birthDateMaskedEditText = ViewBindings.findChildViewById(rootView, id);
      if (birthDateMaskedEditText == null) {
        break missingId;
      }

      id = R.id.birthDateTextInputLayout;
      TextInputLayout birthDateTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (birthDateTextInputLayout == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.cardInfoTextView;
      TextView cardInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (cardInfoTextView == null) {
        break missingId;
      }

      id = R.id.clientNumberLabelTextView;
      TextView clientNumberLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (clientNumberLabelTextView == null) {
        break missingId;
      }

      id = R.id.clientNumberTextView;
      TextView clientNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (clientNumberTextView == null) {
        break missingId;
      }

      id = R.id.customerNumberEditText;
      EditText customerNumberEditText = ViewBindings.findChildViewById(rootView, id);
      if (customerNumberEditText == null) {
        break missingId;
      }

      id = R.id.customerNumberTextInputLayout;
      TextInputLayout customerNumberTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (customerNumberTextInputLayout == null) {
        break missingId;
      }

      id = R.id.editCreditButton;
      Button editCreditButton = ViewBindings.findChildViewById(rootView, id);
      if (editCreditButton == null) {
        break missingId;
      }

      id = R.id.modifyRemoveCreditCard;
      CardView modifyRemoveCreditCard = ViewBindings.findChildViewById(rootView, id);
      if (modifyRemoveCreditCard == null) {
        break missingId;
      }

      id = R.id.registerButton;
      Button registerButton = ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
        break missingId;
      }

      id = R.id.registerModifyCreditCard;
      CardView registerModifyCreditCard = ViewBindings.findChildViewById(rootView, id);
      if (registerModifyCreditCard == null) {
        break missingId;
      }

      id = R.id.registerModifyTitleTextView;
      TextView registerModifyTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (registerModifyTitleTextView == null) {
        break missingId;
      }

      id = R.id.removeCreditButton;
      Button removeCreditButton = ViewBindings.findChildViewById(rootView, id);
      if (removeCreditButton == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null, which is what keeps the @NonNull fields
      // true. The LinearLayout cast happens here, after the lookups.
      return new CreditCardFormBinding((LinearLayout) rootView, birthDateMaskedEditText,
          birthDateTextInputLayout, cancelButton, cardInfoTextView, clientNumberLabelTextView,
          clientNumberTextView, customerNumberEditText, customerNumberTextInputLayout,
          editCreditButton, modifyRemoveCreditCard, registerButton, registerModifyCreditCard,
          registerModifyTitleTextView, removeCreditButton);
    }
    // For example, if the first eleven lookups succeed and registerModifyCreditCard is null, id
    // still holds R.id.registerModifyCreditCard and the message ends with that resource's full
    // name. registerModifyTitleTextView and removeCreditButton are then never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
