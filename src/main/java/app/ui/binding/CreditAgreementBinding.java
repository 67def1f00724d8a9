/*
 * Maps the fragment_agreement_credit layout onto typed fields. inflate builds the view tree
 * without attaching it, adds it to the parent only on request, and then hands the root to bind.
 * bind looks up five required children by id and stops at the first one that is absent. The
 * resulting object keeps the root plus direct references to the button, image, card, inner
 * container and title, so callers reach them without repeated lookups.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;
import com.google.android.material.card.MaterialCardView;

public final class CreditAgreementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final Button agreementButton;

  @NonNull
  public final ImageView paymentAgreementImage;

  @NonNull
  public final MaterialCardView loginGuestCard;

  @NonNull
  public final ConstraintLayout modalGuestContainer;

  @NonNull
  public final TextView titleText;

  private CreditAgreementBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull Button agreementButton, @NonNull ImageView paymentAgreementImage,
      @NonNull MaterialCardView loginGuestCard, @NonNull ConstraintLayout modalGuestContainer,
      @NonNull TextView titleText) {
    this.rootLayout = rootLayout;
    this.agreementButton = agreementButton;
    this.paymentAgreementImage = paymentAgreementImage;
    this.loginGuestCard = loginGuestCard;
    this.modalGuestContainer = modalGuestContainer;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // This is the same object bind received, so the cast in bind decides its type.
    return rootLayout;
  }

  @NonNull
  public static CreditAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, while parent
    // still supplies layout params. Attaching is done afterwards by addView, so bind always
    // receives the layout root.
    View root = inflater.inflate(R.layout.fragment_agreement_credit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditAgreementBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each step sets id before searching, so a break leaves id at the failed lookup. Only the
    // first missing view, in this lookup order, is reported.
    missingId: {
      id = R.id.button_agreement;
      Button agreementButton = ViewBindings.findChildViewById(rootView, R.id.button_agreement);
      if (agreementButton == null) {
        break missingId;
      }

      id = R.id.imv_payment_agreement;
      ImageView paymentAgreementImage = ViewBindings.findChildViewById(rootView, R.id.imv_payment_agreement);
      if (paymentAgreementImage == null) {
        break missingId;
      }

      id = R.id.loginGuestContainer;
      MaterialCardView loginGuestCard = ViewBindings.findChildViewById(rootView, R.id.loginGuestContainer);
      if (loginGuestCard == null) {
        break missingId;
      }

      id = R.id.modalGuestContainer;
      ConstraintLayout modalGuestContainer = ViewBindings.findChildViewById(rootView, R.id.modalGuestContainer);
      if (modalGuestContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleText = ViewBindings.findChildViewById(rootView, R.id.title);
      if (titleText == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. Any other root type throws
      // ClassCastException here, after all five children were found.
      return new CreditAgreementBinding((ConstraintLayout) rootView, agreementButton,
          paymentAgreementImage, loginGuestCard, modalGuestContainer, titleText);
    }
    // getResourceName turns the numeric id into its full resource name for the message; for
    // example, a missing title view is reported by its R.id.title entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
