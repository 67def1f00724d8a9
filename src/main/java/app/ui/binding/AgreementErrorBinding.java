/*
 * Holds typed references to the views of the agreement-error fragment layout, whose root is a
 * ConstraintLayout. Callers either call inflate, which creates the layout and then calls bind, or
 * pass an already inflated root straight to bind. bind looks up six child IDs in a fixed order and
 * builds the instance only when every one is found. Otherwise it throws an exception naming the
 * first missing ID.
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

public final class AgreementErrorBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonHome;

  @NonNull
  public final MaterialCardView container;

  @NonNull
  public final ImageView paymentAgreementImage;

  @NonNull
  public final ConstraintLayout modalGuestContainer;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private AgreementErrorBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonHome,
      @NonNull MaterialCardView container, @NonNull ImageView paymentAgreementImage,
      @NonNull ConstraintLayout modalGuestContainer, @NonNull TextView subtitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.buttonHome = buttonHome;
    this.container = container;
    this.paymentAgreementImage = paymentAgreementImage;
    this.modalGuestContainer = modalGuestContainer;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AgreementErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attachToRoot
    // stays false so the call returns the layout root rather than the parent; attaching is done
    // just below. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_agreement_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgreementErrorBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break out of the missingId block it names
    // the view that was not found.
    int id;
    missingId: {
      id = R.id.button_home;
      Button buttonHome = ViewBindings.findChildViewById(rootView, id);
      if (buttonHome == null) {
        break missingId;
      }

      id = R.id.container;
      MaterialCardView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.imv_payment_agreement;
      ImageView paymentAgreementImage = ViewBindings.findChildViewById(rootView, id);
      if (paymentAgreementImage == null) {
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

      // The cast throws ClassCastException if the passed root is not a ConstraintLayout.
      return new AgreementErrorBinding((ConstraintLayout) rootView, buttonHome, container,
          paymentAgreementImage, modalGuestContainer, subtitle, title);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
