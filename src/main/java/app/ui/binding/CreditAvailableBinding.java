/*
 * Binds the views of the fragment_agreement_credit_available layout to typed final fields so
 * callers can reach them without repeated id lookups. inflate builds the view tree and passes its
 * root to bind, and bind can also be called on a tree inflated elsewhere. bind looks up seven
 * required child views in a fixed order, then either builds the binding through the private
 * constructor or throws, naming the first id it could not find.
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

public final class CreditAvailableBinding implements ViewBinding {
  /**
   * This is the layout's top view itself and is never looked up by id. bind casts the given root
   * to ConstraintLayout only after all seven lookups succeed, so a root of another type fails at
   * that point with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the view found under R.id.button_offerts.
   */
  @NonNull
  public final Button buttonOffers;

  @NonNull
  public final MaterialCardView container;

  @NonNull
  public final ImageView imvPaymentAgreement;

  @NonNull
  public final ConstraintLayout modalGuestContainer;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvCreditAvailable;

  private CreditAvailableBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonOffers,
      @NonNull MaterialCardView container, @NonNull ImageView imvPaymentAgreement,
      @NonNull ConstraintLayout modalGuestContainer, @NonNull TextView subtitle,
      @NonNull TextView title, @NonNull TextView tvCreditAvailable) {
    this.rootView = rootView;
    this.buttonOffers = buttonOffers;
    this.container = container;
    this.imvPaymentAgreement = imvPaymentAgreement;
    this.modalGuestContainer = modalGuestContainer;
    this.subtitle = subtitle;
    this.title = title;
    this.tvCreditAvailable = tvCreditAvailable;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditAvailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets the inflater build layout params for
    // that parent while keeping the view detached, so bind always receives the layout's own root
    // rather than the parent.
    View root = inflater.inflate(R.layout.fragment_agreement_credit_available, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditAvailableBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block to the throw below, with id still holding the id
    // just tried. For example, if button_offerts is found but container is not, id is
    // R.id.container and the message names that resource. Only the first absent view is reported,
    // even when several are missing.
    missingId: {
      id = R.id.button_offerts;
      Button buttonOffers = ViewBindings.findChildViewById(rootView, id);
      if (buttonOffers == null) {
        break missingId;
      }

      id = R.id.container;
      MaterialCardView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.imv_payment_agreement;
      ImageView imvPaymentAgreement = ViewBindings.findChildViewById(rootView, id);
      if (imvPaymentAgreement == null) {
        break missingId;
      }

      id = R.id.modalGuestContainer;
      ConstraintLayout modalGuestContainer = ViewBindings.findChildViewById(rootView, id);
      if (modalGuestContainer == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_credit_available;
      TextView tvCreditAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditAvailable == null) {
        break missingId;
      }

      return new CreditAvailableBinding((ConstraintLayout) rootView, buttonOffers, container,
          imvPaymentAgreement, modalGuestContainer, subtitle, title, tvCreditAvailable);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
