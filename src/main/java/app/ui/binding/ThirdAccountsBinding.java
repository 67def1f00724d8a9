/*
 * Inflates and binds the fragment_third_accounts layout into one holder of twenty-one typed child
 * views plus the root, all in final fields. inflate creates the tree detached, attaches it only on
 * request, then calls bind. bind resolves the ids one at a time in a fixed order and either
 * returns the full holder or throws a NullPointerException naming the first absent id. Several
 * fields have names that differ from their ids, so the id used in bind, not the field name, shows
 * which view of the layout a field holds.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ThirdAccountsBinding implements ViewBinding {
  /**
   * The inflated root itself, returned by getRoot; its children are kept separately in the public
   * fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView accountAlert;

  @NonNull
  public final ConstraintLayout containerCard;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final CardView continueButtonContainer;

  @NonNull
  public final ConstraintLayout creditInfoContainer;

  @NonNull
  public final TextInputEditText creditNumberEditText;

  @NonNull
  public final TextInputLayout creditNumberLayout;

  /**
   * Bound from R.id.creditTittle, not from an id matching the field name.
   */
  @NonNull
  public final TextView creditTitle;

  /**
   * This and the next three icon fields come from ids with an iv prefix: iv_accertify, ivAlert,
   * iv_internet_association and iv_secure.
   */
  @NonNull
  public final ImageView accertifyIcon;

  @NonNull
  public final ImageView alertIcon;

  @NonNull
  public final ImageView internetAssociationIcon;

  @NonNull
  public final ImageView secureIcon;

  /**
   * Bound from R.id.materialCardView3.
   */
  @NonNull
  public final MaterialCardView creditCard;

  /**
   * creditName, creditNameTitle, creditNumber and creditNumberTitle are bound from nameCreditText,
   * nameCreditTitleText, numberCreditText and numberCreditTitleText, with the word order swapped.
   */
  @NonNull
  public final TextView creditName;

  @NonNull
  public final TextView creditNameTitle;

  /**
   * A TextView, separate from creditNumberEditText, which is the editable field bound from
   * R.id.creditNumberEditText.
   */
  @NonNull
  public final TextView creditNumber;

  @NonNull
  public final TextView creditNumberTitle;

  @NonNull
  public final ConstraintLayout paymentSecurityLayout;

  /**
   * Bound from R.id.searchButtonClient.
   */
  @NonNull
  public final Button searchButton;

  /**
   * Bound from R.id.tv_secure_pays.
   */
  @NonNull
  public final TextView securePaysText;

  /**
   * A plain View bound from R.id.view; bind checks only that it exists.
   */
  @NonNull
  public final View view;

  /**
   * Private, so bind is the only caller; it passes every argument non-null and in the declared
   * field order, and adding a field means extending both this list and the lookups in bind.
   */
  private ThirdAccountsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView accountAlert,
      @NonNull ConstraintLayout containerCard, @NonNull Button continueButton,
      @NonNull CardView continueButtonContainer, @NonNull ConstraintLayout creditInfoContainer,
      @NonNull TextInputEditText creditNumberEditText,
      @NonNull TextInputLayout creditNumberLayout, @NonNull TextView creditTitle,
      @NonNull ImageView accertifyIcon, @NonNull ImageView alertIcon,
      @NonNull ImageView internetAssociationIcon, @NonNull ImageView secureIcon,
      @NonNull MaterialCardView creditCard, @NonNull TextView creditName,
      @NonNull TextView creditNameTitle, @NonNull TextView creditNumber,
      @NonNull TextView creditNumberTitle, @NonNull ConstraintLayout paymentSecurityLayout,
      @NonNull Button searchButton, @NonNull TextView securePaysText, @NonNull View view) {
    this.rootView = rootView;
    this.accountAlert = accountAlert;
    this.containerCard = containerCard;
    this.continueButton = continueButton;
    this.continueButtonContainer = continueButtonContainer;
    this.creditInfoContainer = creditInfoContainer;
    this.creditNumberEditText = creditNumberEditText;
    this.creditNumberLayout = creditNumberLayout;
    this.creditTitle = creditTitle;
    this.accertifyIcon = accertifyIcon;
    this.alertIcon = alertIcon;
    this.internetAssociationIcon = internetAssociationIcon;
    this.secureIcon = secureIcon;
    this.creditCard = creditCard;
    this.creditName = creditName;
    this.creditNameTitle = creditNameTitle;
    this.creditNumber = creditNumber;
    this.creditNumberTitle = creditNumberTitle;
    this.paymentSecurityLayout = paymentSecurityLayout;
    this.searchButton = searchButton;
    this.securePaysText = securePaysText;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThirdAccountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. When attachToParent is true, parent must not be
    // null, because addView below is called on it.
    View root = inflater.inflate(R.layout.fragment_third_accounts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThirdAccountsBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported below.
    int id;
    missingId: {
      // accountAlert is looked up first and view last; when several ids are absent the exception
      // names the earliest in this order.
      id = R.id.accountAlert;
      TextView accountAlert = ViewBindings.findChildViewById(rootView, id);
      if (accountAlert == null) {
        break missingId;
      }

      id = R.id.containerCard;
      ConstraintLayout containerCard = ViewBindings.findChildViewById(rootView, id);
      if (containerCard == null) {
        break missingId;
      }

      id = R.id.continueButton;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.continueButtonContainer;
      // Accepts a CardView or any subclass, a wider type than the MaterialCardView required for
      // creditCard below.
      CardView continueButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (continueButtonContainer == null) {
        break missingId;
      }

      id = R.id.creditInfoContainer;
      ConstraintLayout creditInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (creditInfoContainer == null) {
        break missingId;
      }

      id = R.id.creditNumberEditText;
      // Typed as TextInputEditText, so a plain EditText under this id fails the inferred cast with
      // ClassCastException instead of the missing-view error.
      TextInputEditText creditNumberEditText = ViewBindings.findChildViewById(rootView, id);
      if (creditNumberEditText == null) {
        break missingId;
      }

      id = R.id.creditNumberLayout;
      // Looked up by its own id, independently of creditNumberEditText, so each of the two must
      // carry its id in the layout.
      TextInputLayout creditNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (creditNumberLayout == null) {
        break missingId;
      }

      id = R.id.creditTittle;
      // The field is creditTitle but the lookup uses R.id.creditTittle; renaming the field leaves
      // the id untouched.
      TextView creditTitle = ViewBindings.findChildViewById(rootView, id);
      if (creditTitle == null) {
        break missingId;
      }

      id = R.id.iv_accertify;
      ImageView accertifyIcon = ViewBindings.findChildViewById(rootView, id);
      if (accertifyIcon == null) {
        break missingId;
      }

      id = R.id.ivAlert;
      ImageView alertIcon = ViewBindings.findChildViewById(rootView, id);
      if (alertIcon == null) {
        break missingId;
      }

      id = R.id.iv_internet_association;
      ImageView internetAssociationIcon = ViewBindings.findChildViewById(rootView, id);
      if (internetAssociationIcon == null) {
        break missingId;
      }

      id = R.id.iv_secure;
      ImageView secureIcon = ViewBindings.findChildViewById(rootView, id);
      if (secureIcon == null) {
        break missingId;
      }

      id = R.id.materialCardView3;
      // The field for this lookup is creditCard; it must be a MaterialCardView, a narrower type
      // than the CardView accepted for continueButtonContainer.
      MaterialCardView creditCard = ViewBindings.findChildViewById(rootView, id);
      if (creditCard == null) {
        break missingId;
      }

      id = R.id.nameCreditText;
      TextView creditName = ViewBindings.findChildViewById(rootView, id);
      if (creditName == null) {
        break missingId;
      }

      id = R.id.nameCreditTitleText;
      TextView creditNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (creditNameTitle == null) {
        break missingId;
      }

      id = R.id.numberCreditText;
      TextView creditNumber = ViewBindings.findChildViewById(rootView, id);
      if (creditNumber == null) {
        break missingId;
      }

      id = R.id.numberCreditTitleText;
      TextView creditNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (creditNumberTitle == null) {
        break missingId;
      }

      id = R.id.payment_security_layout;
      // The underscore id payment_security_layout maps to the paymentSecurityLayout field.
      ConstraintLayout paymentSecurityLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentSecurityLayout == null) {
        break missingId;
      }

      id = R.id.searchButtonClient;
      Button searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.tv_secure_pays;
      TextView securePaysText = ViewBindings.findChildViewById(rootView, id);
      if (securePaysText == null) {
        break missingId;
      }

      id = R.id.view;
      // Declared as View, so any view class under R.id.view satisfies this lookup.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // All twenty-one children were found by this point; the root cast to ConstraintLayout is the
      // last check and throws ClassCastException for any other root type.
      return new ThirdAccountsBinding((ConstraintLayout) rootView, accountAlert, containerCard,
          continueButton, continueButtonContainer, creditInfoContainer, creditNumberEditText,
          creditNumberLayout, creditTitle, accertifyIcon, alertIcon, internetAssociationIcon,
          secureIcon, creditCard, creditName, creditNameTitle, creditNumber, creditNumberTitle,
          paymentSecurityLayout, searchButton, securePaysText, view);
    }
    // id holds the failed lookup, for example R.id.ivAlert when the alert icon is absent, and
    // getResourceName turns it into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
