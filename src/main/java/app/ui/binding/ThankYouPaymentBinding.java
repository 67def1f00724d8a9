/*
 * Binds the payment thank-you layout, collecting its buttons, containers, labels, scroll view and
 * frames, along with four included sub-layouts that are wrapped in their own binding classes.
 * inflate creates the layout and passes it to bind. bind looks up sixteen children in a fixed
 * order, converts four of them into nested bindings as it goes, and either builds the binding with
 * all of them or throws naming the first id it could not find. Every field is non-null on a
 * returned instance.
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

public final class ThankYouPaymentBinding implements ViewBinding {
    /**
     * Always the view passed to bind, cast to ConstraintLayout only after all children are found.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button buttonHome;

    @NonNull
    public final LinearLayout cardContainer;

    /**
     * Holds a nested binding rather than a View; the included layout's root is reachable through
     * its getRoot, and its children were resolved by CardNumberBinding.bind during this class's
     * bind.
     */
    @NonNull
    public final CardNumberBinding cardView;

    @NonNull
    public final LinearLayout detailsContainer;

    @NonNull
    public final PaymentsCardBinding detailsView;

    @NonNull
    public final FinancialRecommendationsBinding financialRecommendations;

    @NonNull
    public final LinearLayout financialRecommendationsContainer;

    @NonNull
    public final TextView headerLabel;

    @NonNull
    public final ThankYouTicketBinding headerView;

    @NonNull
    public final MaterialCardView materialButtonCard;

    @NonNull
    public final FrameLayout recommendedFrame;

    @NonNull
    public final NestedScrollView scroll;

    @NonNull
    public final FrameLayout sellerFrame;

    @NonNull
    public final TextView sharePayment;

    @NonNull
    public final LinearLayout ticketView;

    @NonNull
    public final TextView warningLabel;

    /**
     * Private so instances come only from bind; the argument order follows the field order used by
     * the lookups.
     */
    private ThankYouPaymentBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonHome,
            @NonNull LinearLayout cardContainer, @NonNull CardNumberBinding cardView,
            @NonNull LinearLayout detailsContainer, @NonNull PaymentsCardBinding detailsView,
            @NonNull FinancialRecommendationsBinding financialRecommendations,
            @NonNull LinearLayout financialRecommendationsContainer, @NonNull TextView headerLabel,
            @NonNull ThankYouTicketBinding headerView, @NonNull MaterialCardView materialButtonCard,
            @NonNull FrameLayout recommendedFrame, @NonNull NestedScrollView scroll, @NonNull FrameLayout sellerFrame,
            @NonNull TextView sharePayment, @NonNull LinearLayout ticketView, @NonNull TextView warningLabel) {
        this.rootView = rootView;
        this.buttonHome = buttonHome;
        this.cardContainer = cardContainer;
        this.cardView = cardView;
        this.detailsContainer = detailsContainer;
        this.detailsView = detailsView;
        this.financialRecommendations = financialRecommendations;
        this.financialRecommendationsContainer = financialRecommendationsContainer;
        this.headerLabel = headerLabel;
        this.headerView = headerView;
        this.materialButtonCard = materialButtonCard;
        this.recommendedFrame = recommendedFrame;
        this.scroll = scroll;
        this.sellerFrame = sellerFrame;
        this.sharePayment = sharePayment;
        this.ticketView = ticketView;
        this.warningLabel = warningLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * When attachToParent is true, parent must be non-null or addView throws NullPointerException;
     * the view is added before bind runs, so a missing child still leaves it attached when the
     * exception propagates.
     */
    @NonNull
    public static ThankYouPaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps the inflater from attaching, so the explicit addView below is the
        // only attach, while parent still shapes the layout params.
        View root = inflater.inflate(R.layout.fragment_thank_you_payment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Order decides which error surfaces: ids are checked top to bottom, and each included layout
     * is bound right after it is found. For example, if cardView exists but warningLabel does not,
     * CardNumberBinding.bind still runs and any exception it raises escapes first; only when all
     * nested binds return does the warningLabel miss reach the throw.
     */
    @NonNull
    public static ThankYouPaymentBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing required view.
        int id;
        missingId: {
            id = R.id.buttonHome;
            Button buttonHome = ViewBindings.findChildViewById(rootView, id);
            if (buttonHome == null) {
                break missingId;
            }

            id = R.id.cardContainer;
            LinearLayout cardContainer = ViewBindings.findChildViewById(rootView, id);
            if (cardContainer == null) {
                break missingId;
            }

            id = R.id.cardView;
            // Found as a plain View because only its nested binding is stored; the View itself is
            // not kept in a field.
            View cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }
            // Runs before detailsContainer is looked up, so the nested layout is bound even if a
            // later required view turns out to be missing and the whole bind then throws.
            CardNumberBinding cardViewBinding = CardNumberBinding.bind(cardView);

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
            PaymentsCardBinding detailsViewBinding = PaymentsCardBinding.bind(detailsView);

            id = R.id.financialRecommendations;
            View financialRecommendations = ViewBindings.findChildViewById(rootView, id);
            if (financialRecommendations == null) {
                break missingId;
            }
            FinancialRecommendationsBinding financialRecommendationsBinding = FinancialRecommendationsBinding.bind(financialRecommendations);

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
            // headerView is wrapped in ThankYouTicketBinding, whereas the ticketView field is a
            // separate LinearLayout looked up by its own id; the names do not pair up.
            ThankYouTicketBinding headerViewBinding = ThankYouTicketBinding.bind(headerView);

            id = R.id.materialButtonCard;
            MaterialCardView materialButtonCard = ViewBindings.findChildViewById(rootView, id);
            if (materialButtonCard == null) {
                break missingId;
            }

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

            id = R.id.sharePayment;
            TextView sharePayment = ViewBindings.findChildViewById(rootView, id);
            if (sharePayment == null) {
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

            // The ConstraintLayout cast is the last step, so a root of another type is reported
            // only after all sixteen lookups succeed.
            return new ThankYouPaymentBinding((ConstraintLayout) rootView, buttonHome, cardContainer, cardViewBinding,
                    detailsContainer, detailsViewBinding, financialRecommendationsBinding,
                    financialRecommendationsContainer, headerLabel, headerViewBinding, materialButtonCard,
                    recommendedFrame, scroll, sellerFrame, sharePayment, ticketView, warningLabel);
        }
        // getResourceName gives the package:id/name form of whichever id was current at the break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
