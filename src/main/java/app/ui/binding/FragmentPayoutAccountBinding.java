/*
 * Wraps the fragment_payout_account layout: a ConstraintLayout with two included sub-layouts
 * exposed as nested bindings, a container card, a pay button and two text views. inflate creates
 * the tree and hands its root to bind. bind finds each required child in order and builds a nested
 * binding as soon as its included view is found, before any later id is checked. The first absent
 * id ends the block and is reported in a NullPointerException.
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

public final class FragmentPayoutAccountBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final PaymentCardFormBinding cardCheckoutLayout;

    @NonNull
    public final MaterialCardView cardContinueContainer;

    @NonNull
    public final AccountSummaryBinding cardPayoutLayout;

    @NonNull
    public final Button payButton;

    @NonNull
    public final TextView paymentAmount;

    @NonNull
    public final TextView paymentTitle;

    /**
     * Private, so a binding can only be created through bind, which passes it only non-null views.
     */
    private FragmentPayoutAccountBinding(@NonNull ConstraintLayout rootView,
            @NonNull PaymentCardFormBinding cardCheckoutLayout,
            @NonNull MaterialCardView cardContinueContainer,
            @NonNull AccountSummaryBinding cardPayoutLayout, @NonNull Button payButton,
            @NonNull TextView paymentAmount, @NonNull TextView paymentTitle) {
        this.rootView = rootView;
        this.cardCheckoutLayout = cardCheckoutLayout;
        this.cardContinueContainer = cardContinueContainer;
        this.cardPayoutLayout = cardPayoutLayout;
        this.payButton = payButton;
        this.paymentAmount = paymentAmount;
        this.paymentTitle = paymentTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPayoutAccountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the parent only supplies layout params; addView below attaches
        // the view and needs a non-null parent when the flag is true.
        View root = inflater.inflate(R.layout.fragment_payout_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPayoutAccountBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup, so after a break it names the child that was not
        // found.
        int id;
        missingId: {
            id = R.id.cardCheckoutLayout;
            // Kept as a plain View because it only feeds the nested binding created on the next
            // line.
            View cardCheckoutLayout = ViewBindings.findChildViewById(rootView, id);
            if (cardCheckoutLayout == null) {
                break missingId;
            }
            // The nested bind runs right after its view is found and before the later ids are
            // checked.
            PaymentCardFormBinding binding_cardCheckoutLayout = PaymentCardFormBinding.bind(cardCheckoutLayout);

            id = R.id.cardContinueContainer;
            MaterialCardView cardContinueContainer = ViewBindings.findChildViewById(rootView, id);
            if (cardContinueContainer == null) {
                break missingId;
            }

            id = R.id.cardPayoutLayout;
            View cardPayoutLayout = ViewBindings.findChildViewById(rootView, id);
            if (cardPayoutLayout == null) {
                break missingId;
            }
            AccountSummaryBinding binding_cardPayoutLayout = AccountSummaryBinding.bind(cardPayoutLayout);

            id = R.id.payButton;
            Button payButton = ViewBindings.findChildViewById(rootView, id);
            if (payButton == null) {
                break missingId;
            }

            id = R.id.paymentAmount;
            TextView paymentAmount = ViewBindings.findChildViewById(rootView, id);
            if (paymentAmount == null) {
                break missingId;
            }

            id = R.id.paymentTitle;
            TextView paymentTitle = ViewBindings.findChildViewById(rootView, id);
            if (paymentTitle == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded; both nested bindings are passed in place
            // of their raw views.
            return new FragmentPayoutAccountBinding((ConstraintLayout) rootView,
                    binding_cardCheckoutLayout, cardContinueContainer, binding_cardPayoutLayout,
                    payButton, paymentAmount, paymentTitle);
        }
        // Reports the failing id by its resource name rather than as a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
