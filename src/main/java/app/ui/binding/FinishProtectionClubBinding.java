/*
 * Exposes the 34 required views of the fragment__finish_protection_club layout as typed, non-null
 * fields, with no nested bindings. inflate inflates that layout with the parent used only for
 * layout params, attaches the root when asked and passes it to bind; bind may also be called on a
 * root inflated elsewhere. bind looks up each id in the order the fields are declared. It stops at
 * the first absent one and throws naming it, and otherwise builds the instance in one constructor
 * call. The object holds only these references, and getRoot returns the root as a
 * ConstraintLayout.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;
import com.veldedex.coppelapp.helpers.CustomButton;
import com.google.android.material.card.MaterialCardView;

public final class FinishProtectionClubBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, cast to ConstraintLayout; getRoot returns it for the
   * ViewBinding contract.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the platform Button. The lookup casts whatever view carries this id, so a view of an
   * unrelated class under it fails with ClassCastException in bind rather than with the missing-id
   * message.
   */
  @NonNull
  public final Button buttonHome;

  /**
   * Value views here come paired with a title view, such as cardTextView with cardTittleTextView.
   * Both are separate required lookups, so removing either id from the layout makes bind throw.
   */
  @NonNull
  public final TextView cardTextView;

  @NonNull
  public final TextView cardTittleTextView;

  @NonNull
  public final TextView clientNameTextView;

  @NonNull
  public final TextView clientNameTitleTextView;

  @NonNull
  public final TextView clientNumberTextView;

  @NonNull
  public final TextView clientNumberTitleTextView;

  /**
   * One of four MaterialCardView fields, with containerPaymentNumber, materialButtonCard and
   * paymentContainer; each comes from its own id and is checked on its own.
   */
  @NonNull
  public final MaterialCardView containerClient;

  @NonNull
  public final MaterialCardView containerPaymentNumber;

  /**
   * A ConstraintLayout found among the root's children by id; it is a different object from
   * rootView, as is headerContainer below.
   */
  @NonNull
  public final ConstraintLayout containerTicket;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final TextView dateTitleTextView;

  @NonNull
  public final TextView expiredTextView;

  @NonNull
  public final TextView expiredTittleTextView;

  @NonNull
  public final ConstraintLayout headerContainer;

  /**
   * The only ImageView in this binding; any view class that is not an ImageView under this id
   * fails the cast in bind.
   */
  @NonNull
  public final ImageView imagePayment;

  /**
   * Typed as LinearLayout, so the layout must place a LinearLayout or a subclass of it under this
   * id.
   */
  @NonNull
  public final LinearLayout layoutYellow;

  @NonNull
  public final MaterialCardView materialButtonCard;

  @NonNull
  public final TextView monthsTextView;

  @NonNull
  public final TextView monthsTittleTextView;

  @NonNull
  public final TextView numberPaymentTextView;

  @NonNull
  public final MaterialCardView paymentContainer;

  @NonNull
  public final TextView paymentFormTextView;

  @NonNull
  public final TextView paymentFormTittleTextView;

  @NonNull
  public final TextView paymentTittleTextView;

  @NonNull
  public final TextView paymentToTextView;

  @NonNull
  public final TextView paymentToTittleTextView;

  @NonNull
  public final TextView receiptTextView;

  /**
   * Plain View, so any view class under separatorView passes the cast.
   */
  @NonNull
  public final View separatorView;

  /**
   * Typed as CustomButton from the app's helpers package, so the layout must hold that class or a
   * subclass of it under this id; a platform Button there would fail the cast in bind.
   */
  @NonNull
  public final CustomButton shareTicketButton;

  @NonNull
  public final TextView thankYouMessageText;

  @NonNull
  public final TextView thanksText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView totalTextView;

  /**
   * Private, so instances come only from bind after all 34 lookups succeeded; the parameter order
   * matches the field order and the argument list in bind.
   */
  private FinishProtectionClubBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonHome, @NonNull TextView cardTextView,
      @NonNull TextView cardTittleTextView, @NonNull TextView clientNameTextView,
      @NonNull TextView clientNameTitleTextView, @NonNull TextView clientNumberTextView,
      @NonNull TextView clientNumberTitleTextView, @NonNull MaterialCardView containerClient,
      @NonNull MaterialCardView containerPaymentNumber, @NonNull ConstraintLayout containerTicket,
      @NonNull TextView dateTextView, @NonNull TextView dateTitleTextView,
      @NonNull TextView expiredTextView, @NonNull TextView expiredTittleTextView,
      @NonNull ConstraintLayout headerContainer, @NonNull ImageView imagePayment,
      @NonNull LinearLayout layoutYellow, @NonNull MaterialCardView materialButtonCard,
      @NonNull TextView monthsTextView, @NonNull TextView monthsTittleTextView,
      @NonNull TextView numberPaymentTextView, @NonNull MaterialCardView paymentContainer,
      @NonNull TextView paymentFormTextView, @NonNull TextView paymentFormTittleTextView,
      @NonNull TextView paymentTittleTextView, @NonNull TextView paymentToTextView,
      @NonNull TextView paymentToTittleTextView, @NonNull TextView receiptTextView,
      @NonNull View separatorView, @NonNull CustomButton shareTicketButton,
      @NonNull TextView thankYouMessageText, @NonNull TextView thanksText,
      @NonNull TextView titleText, @NonNull TextView totalTextView) {
    this.rootView = rootView;
    this.buttonHome = buttonHome;
    this.cardTextView = cardTextView;
    this.cardTittleTextView = cardTittleTextView;
    this.clientNameTextView = clientNameTextView;
    this.clientNameTitleTextView = clientNameTitleTextView;
    this.clientNumberTextView = clientNumberTextView;
    this.clientNumberTitleTextView = clientNumberTitleTextView;
    this.containerClient = containerClient;
    this.containerPaymentNumber = containerPaymentNumber;
    this.containerTicket = containerTicket;
    this.dateTextView = dateTextView;
    this.dateTitleTextView = dateTitleTextView;
    this.expiredTextView = expiredTextView;
    this.expiredTittleTextView = expiredTittleTextView;
    this.headerContainer = headerContainer;
    this.imagePayment = imagePayment;
    this.layoutYellow = layoutYellow;
    this.materialButtonCard = materialButtonCard;
    this.monthsTextView = monthsTextView;
    this.monthsTittleTextView = monthsTittleTextView;
    this.numberPaymentTextView = numberPaymentTextView;
    this.paymentContainer = paymentContainer;
    this.paymentFormTextView = paymentFormTextView;
    this.paymentFormTittleTextView = paymentFormTittleTextView;
    this.paymentTittleTextView = paymentTittleTextView;
    this.paymentToTextView = paymentToTextView;
    this.paymentToTittleTextView = paymentToTittleTextView;
    this.receiptTextView = receiptTextView;
    this.separatorView = separatorView;
    this.shareTicketButton = shareTicketButton;
    this.thankYouMessageText = thankYouMessageText;
    this.thanksText = thanksText;
    this.titleText = titleText;
    this.totalTextView = totalTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FinishProtectionClubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below by addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment__finish_protection_club, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FinishProtectionClubBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that was not found.
    int id;
    missingId: {
      // Each step sets id before it searches, so at a break id names the view that failed. For
      // example, if only dateTextView is absent, the ten earlier lookups pass and id ends as
      // R.id.dateTextView.
      id = R.id.buttonHome;
      Button buttonHome = ViewBindings.findChildViewById(rootView, id);
      if (buttonHome == null) {
        break missingId;
      }

      id = R.id.cardTextView;
      TextView cardTextView = ViewBindings.findChildViewById(rootView, id);
      if (cardTextView == null) {
        break missingId;
      }

      id = R.id.cardTittleTextView;
      TextView cardTittleTextView = ViewBindings.findChildViewById(rootView, id);
      if (cardTittleTextView == null) {
        break missingId;
      }

      id = R.id.clientNameTextView;
      TextView clientNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (clientNameTextView == null) {
        break missingId;
      }

      id = R.id.clientNameTitleTextView;
      TextView clientNameTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (clientNameTitleTextView == null) {
        break missingId;
      }

      id = R.id.clientNumberTextView;
      TextView clientNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (clientNumberTextView == null) {
        break missingId;
      }

      id = R.id.clientNumberTitleTextView;
      TextView clientNumberTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (clientNumberTitleTextView == null) {
        break missingId;
      }

      id = R.id.containerClient;
      MaterialCardView containerClient = ViewBindings.findChildViewById(rootView, id);
      if (containerClient == null) {
        break missingId;
      }

      id = R.id.containerPaymentNumber;
      MaterialCardView containerPaymentNumber = ViewBindings.findChildViewById(rootView, id);
      if (containerPaymentNumber == null) {
        break missingId;
      }

      id = R.id.containerTicket;
      // Found by id like every other child; the root itself is never looked up, because bind
      // receives it directly.
      ConstraintLayout containerTicket = ViewBindings.findChildViewById(rootView, id);
      if (containerTicket == null) {
        break missingId;
      }

      id = R.id.dateTextView;
      TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.dateTitleTextView;
      TextView dateTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTitleTextView == null) {
        break missingId;
      }

      id = R.id.expiredTextView;
      TextView expiredTextView = ViewBindings.findChildViewById(rootView, id);
      if (expiredTextView == null) {
        break missingId;
      }

      id = R.id.expiredTittleTextView;
      TextView expiredTittleTextView = ViewBindings.findChildViewById(rootView, id);
      if (expiredTittleTextView == null) {
        break missingId;
      }

      id = R.id.headerContainer;
      ConstraintLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.imagePayment;
      ImageView imagePayment = ViewBindings.findChildViewById(rootView, id);
      if (imagePayment == null) {
        break missingId;
      }

      id = R.id.layoutYellow;
      LinearLayout layoutYellow = ViewBindings.findChildViewById(rootView, id);
      if (layoutYellow == null) {
        break missingId;
      }

      id = R.id.materialButtonCard;
      MaterialCardView materialButtonCard = ViewBindings.findChildViewById(rootView, id);
      if (materialButtonCard == null) {
        break missingId;
      }

      id = R.id.monthsTextView;
      TextView monthsTextView = ViewBindings.findChildViewById(rootView, id);
      if (monthsTextView == null) {
        break missingId;
      }

      id = R.id.monthsTittleTextView;
      TextView monthsTittleTextView = ViewBindings.findChildViewById(rootView, id);
      if (monthsTittleTextView == null) {
        break missingId;
      }

      id = R.id.numberPaymentTextView;
      TextView numberPaymentTextView = ViewBindings.findChildViewById(rootView, id);
      if (numberPaymentTextView == null) {
        break missingId;
      }

      id = R.id.paymentContainer;
      MaterialCardView paymentContainer = ViewBindings.findChildViewById(rootView, id);
      if (paymentContainer == null) {
        break missingId;
      }

      id = R.id.paymentFormTextView;
      TextView paymentFormTextView = ViewBindings.findChildViewById(rootView, id);
      if (paymentFormTextView == null) {
        break missingId;
      }

      id = R.id.paymentFormTittleTextView;
      TextView paymentFormTittleTextView = ViewBindings.findChildViewById(rootView, id);
      if (paymentFormTittleTextView == null) {
        break missingId;
      }

      id = R.id.paymentTittleTextView;
      TextView paymentTittleTextView = ViewBindings.findChildViewById(rootView, id);
      if (paymentTittleTextView == null) {
        break missingId;
      }

      id = R.id.paymentToTextView;
      TextView paymentToTextView = ViewBindings.findChildViewById(rootView, id);
      if (paymentToTextView == null) {
        break missingId;
      }

      id = R.id.paymentToTittleTextView;
      TextView paymentToTittleTextView = ViewBindings.findChildViewById(rootView, id);
      if (paymentToTittleTextView == null) {
        break missingId;
      }

      id = R.id.receiptTextView;
      TextView receiptTextView = ViewBindings.findChildViewById(rootView, id);
      if (receiptTextView == null) {
        break missingId;
      }

      id = R.id.separatorView;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = R.id.shareTicketButton;
      // The generic lookup result is cast to CustomButton at this assignment, so a mismatched
      // class throws here before the null check.
      CustomButton shareTicketButton = ViewBindings.findChildViewById(rootView, id);
      if (shareTicketButton == null) {
        break missingId;
      }

      id = R.id.thankYouMessageText;
      TextView thankYouMessageText = ViewBindings.findChildViewById(rootView, id);
      if (thankYouMessageText == null) {
        break missingId;
      }

      id = R.id.thanksText;
      TextView thanksText = ViewBindings.findChildViewById(rootView, id);
      if (thanksText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The last lookup. A layout missing only totalTextView still runs all 33 earlier searches
      // before the method breaks out and throws.
      id = R.id.totalTextView;
      TextView totalTextView = ViewBindings.findChildViewById(rootView, id);
      if (totalTextView == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. The cast requires rootView to be a
      // ConstraintLayout, or ClassCastException is thrown here even though every lookup passed.
      return new FinishProtectionClubBinding((ConstraintLayout) rootView, buttonHome, cardTextView,
          cardTittleTextView, clientNameTextView, clientNameTitleTextView, clientNumberTextView,
          clientNumberTitleTextView, containerClient, containerPaymentNumber, containerTicket,
          dateTextView, dateTitleTextView, expiredTextView, expiredTittleTextView, headerContainer,
          imagePayment, layoutYellow, materialButtonCard, monthsTextView, monthsTittleTextView,
          numberPaymentTextView, paymentContainer, paymentFormTextView, paymentFormTittleTextView,
          paymentTittleTextView, paymentToTextView, paymentToTittleTextView, receiptTextView,
          separatorView, shareTicketButton, thankYouMessageText, thanksText, titleText,
          totalTextView);
    }
    // Only reached through a break, so id holds the first view not found. The name reads like
    // "com.veldedex.coppelapp:id/totalTextView".
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view thus fails at bind time with its resource name, rather than leaving
    // a null in a field marked non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
