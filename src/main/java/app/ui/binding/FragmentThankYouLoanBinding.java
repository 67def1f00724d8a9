/*
 * Binds the views of a loan confirmation screen rooted at a ConstraintLayout. Besides plain
 * widgets such as buttons, labels, frames and a scroll view, it holds four included sub-layouts,
 * each wrapped in its own binding type. inflate creates the tree from the fragment layout and
 * passes it to bind, which resolves sixteen children by id in a fixed order and stops at the first
 * absent one. Part of the validation therefore happens inside the included layouts' own bind
 * methods, and the finished object simply exposes everything through public final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;
import com.google.android.material.card.MaterialCardView;

public final class FragmentThankYouLoanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button backToHome;

  @NonNull
  public final LinearLayout cardContainer;

  /**
   * Wraps an included layout, so callers reach the card's inner views through this nested binding
   * rather than through a plain View.
   */
  @NonNull
  public final PaymentCardBinding cardView;

  @NonNull
  public final MaterialCardView containerBackToHome;

  @NonNull
  public final LinearLayout detailsContainer;

  @NonNull
  public final LoanDetailsBinding detailsView;

  @NonNull
  public final FinancialRecommendationsBinding financialRecommendations;

  @NonNull
  public final LinearLayout financialRecommendationsContainer;

  @NonNull
  public final TextView headerLabel;

  @NonNull
  public final TicketHeaderBinding headerView;

  @NonNull
  public final FrameLayout recommendedFrame;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final FrameLayout sellerFrame;

  @NonNull
  public final TextView shareLoan;

  @NonNull
  public final LinearLayout ticketView;

  @NonNull
  public final TextView warningLabel;

  /**
   * Arguments arrive in the order bind collects them. The constructor only stores them, so every
   * presence check has already happened in bind.
   */
  private FragmentThankYouLoanBinding(@NonNull ConstraintLayout rootView, @NonNull Button backToHome,
      @NonNull LinearLayout cardContainer, @NonNull PaymentCardBinding cardView,
      @NonNull MaterialCardView containerBackToHome, @NonNull LinearLayout detailsContainer,
      @NonNull LoanDetailsBinding detailsView,
      @NonNull FinancialRecommendationsBinding financialRecommendations,
      @NonNull LinearLayout financialRecommendationsContainer, @NonNull TextView headerLabel,
      @NonNull TicketHeaderBinding headerView, @NonNull FrameLayout recommendedFrame,
      @NonNull NestedScrollView scroll, @NonNull FrameLayout sellerFrame,
      @NonNull TextView shareLoan, @NonNull LinearLayout ticketView,
      @NonNull TextView warningLabel) {
    this.rootView = rootView;
    this.backToHome = backToHome;
    this.cardContainer = cardContainer;
    this.cardView = cardView;
    this.containerBackToHome = containerBackToHome;
    this.detailsContainer = detailsContainer;
    this.detailsView = detailsView;
    this.financialRecommendations = financialRecommendations;
    this.financialRecommendationsContainer = financialRecommendationsContainer;
    this.headerLabel = headerLabel;
    this.headerView = headerView;
    this.recommendedFrame = recommendedFrame;
    this.scroll = scroll;
    this.sellerFrame = sellerFrame;
    this.shareLoan = shareLoan;
    this.ticketView = ticketView;
    this.warningLabel = warningLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentThankYouLoanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root parent-derived layout params without
    // adding it yet. A true attachToParent needs a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.fragment_thank_you_loan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentThankYouLoanBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the lookup in progress, so a break names the first missing view, checked in
    // the order written below.
    missingId: {
      id = R.id.backToHome;
      Button backToHome = ViewBindings.findChildViewById(rootView, id);
      if (backToHome == null) {
        break missingId;
      }

      id = R.id.cardContainer;
      LinearLayout cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = R.id.cardView;
      // Looked up as a plain View because the id marks an included layout; typed access to its
      // children comes from the nested binding built next.
      View cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }
      // This nested bind runs before the remaining lookups. A problem inside the payment card
      // therefore surfaces from PaymentCardBinding.bind, even if a later view such as warningLabel
      // is also missing.
      PaymentCardBinding binding_cardView = PaymentCardBinding.bind(cardView);

      id = R.id.containerBackToHome;
      MaterialCardView containerBackToHome = ViewBindings.findChildViewById(rootView, id);
      if (containerBackToHome == null) {
        break missingId;
      }

      id = R.id.detailsContainer;
      LinearLayout detailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailsContainer == null) {
        break missingId;
      }

      id = R.id.detailsView;
      View detailsView = ViewBindings.findChildViewById(rootView, id);
      if (detailsView == null) {
        break missingId;
      }
      // Same two-step pattern as cardView: the details include is found first, then handed to
      // LoanDetailsBinding to resolve its own children.
      LoanDetailsBinding binding_detailsView = LoanDetailsBinding.bind(detailsView);

      id = R.id.financialRecommendations;
      View financialRecommendations = ViewBindings.findChildViewById(rootView, id);
      if (financialRecommendations == null) {
        break missingId;
      }
      // The recommendations include is delegated to its own binding before the container that
      // follows is checked.
      FinancialRecommendationsBinding binding_financialRecommendations = FinancialRecommendationsBinding.bind(financialRecommendations);

      id = R.id.financialRecommendationsContainer;
      LinearLayout financialRecommendationsContainer = ViewBindings.findChildViewById(rootView, id);
      if (financialRecommendationsContainer == null) {
        break missingId;
      }

      id = R.id.headerLabel;
      TextView headerLabel = ViewBindings.findChildViewById(rootView, id);
      if (headerLabel == null) {
        break missingId;
      }

      id = R.id.headerView;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // The header include is delegated the same way, so TicketHeaderBinding decides which of its
      // inner views are required.
      TicketHeaderBinding binding_headerView = TicketHeaderBinding.bind(headerView);

      id = R.id.recommendedFrame;
      FrameLayout recommendedFrame = ViewBindings.findChildViewById(rootView, id);
      if (recommendedFrame == null) {
        break missingId;
      }

      id = R.id.scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.sellerFrame;
      FrameLayout sellerFrame = ViewBindings.findChildViewById(rootView, id);
      if (sellerFrame == null) {
        break missingId;
      }

      id = R.id.shareLoan;
      TextView shareLoan = ViewBindings.findChildViewById(rootView, id);
      if (shareLoan == null) {
        break missingId;
      }

      id = R.id.ticketView;
      LinearLayout ticketView = ViewBindings.findChildViewById(rootView, id);
      if (ticketView == null) {
        break missingId;
      }

      id = R.id.warningLabel;
      TextView warningLabel = ViewBindings.findChildViewById(rootView, id);
      if (warningLabel == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root. A different root type throws ClassCastException
      // only after all sixteen lookups have succeeded.
      return new FragmentThankYouLoanBinding((ConstraintLayout) rootView, backToHome, cardContainer,
          binding_cardView, containerBackToHome, detailsContainer, binding_detailsView,
          binding_financialRecommendations, financialRecommendationsContainer, headerLabel,
          binding_headerView, recommendedFrame, scroll, sellerFrame, shareLoan, ticketView,
          warningLabel);
    }
    // Converts the id left by the break into its resource name. For example, if shareLoan was the
    // first view not found, the message ends with the name registered for R.id.shareLoan.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
