/*
 * Binds the payment-methods layout, rooted in a LinearLayout, and exposes its payment buttons,
 * card container, recycler view and several image and text views as fields. inflate produces the
 * view tree and passes it to bind, which looks up every child by id. Seven views are required, and
 * a missing one causes a NullPointerException naming its id. The rest are stored as found without
 * any check, so callers must null-check each @Nullable field before use.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;

public final class PaymentMethodsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @Nullable
    public final TextView buttonEMoneyText;

    @Nullable
    public final TextView buttonPaypalText;

    @Nullable
    public final ImageView eMoneyImage;

    @Nullable
    public final ImageView eMoneyNextImage;

    @Nullable
    public final ConstraintLayout electronicMoneyButton;

    @NonNull
    public final LinearLayout goToAmexPaymentBtn;

    @NonNull
    public final LinearLayout goToCardPaymentBtn;

    @NonNull
    public final LinearLayout goToCashPaymentBtn;

    @NonNull
    public final LinearLayout goToCreditVeldedexBtn;

    @Nullable
    public final LinearLayout goToPaypalPaymentBtn;

    @NonNull
    public final LinearLayout goToVisaPaymentBtn;

    @NonNull
    public final CardView paymentMethodsCard;

    @NonNull
    public final RecyclerView paymentMethodsRecyclerView;

    @Nullable
    public final ImageView paypalImage;

    @Nullable
    public final ConstraintLayout paypalMethodButton;

    @Nullable
    public final ImageView paypalNextImage;

    @Nullable
    public final View viewSeparator;

    private PaymentMethodsBinding(@NonNull LinearLayout rootView,
            @Nullable TextView buttonEMoneyText, @Nullable TextView buttonPaypalText,
            @Nullable ImageView eMoneyImage, @Nullable ImageView eMoneyNextImage,
            @Nullable ConstraintLayout electronicMoneyButton,
            @NonNull LinearLayout goToAmexPaymentBtn, @NonNull LinearLayout goToCardPaymentBtn,
            @NonNull LinearLayout goToCashPaymentBtn,
            @NonNull LinearLayout goToCreditVeldedexBtn, @Nullable LinearLayout goToPaypalPaymentBtn,
            @NonNull LinearLayout goToVisaPaymentBtn, @NonNull CardView paymentMethodsCard,
            @NonNull RecyclerView paymentMethodsRecyclerView, @Nullable ImageView paypalImage,
            @Nullable ConstraintLayout paypalMethodButton,
            @Nullable ImageView paypalNextImage, @Nullable View viewSeparator) {
        this.rootView = rootView;
        this.buttonEMoneyText = buttonEMoneyText;
        this.buttonPaypalText = buttonPaypalText;
        this.eMoneyImage = eMoneyImage;
        this.eMoneyNextImage = eMoneyNextImage;
        this.electronicMoneyButton = electronicMoneyButton;
        this.goToAmexPaymentBtn = goToAmexPaymentBtn;
        this.goToCardPaymentBtn = goToCardPaymentBtn;
        this.goToCashPaymentBtn = goToCashPaymentBtn;
        this.goToCreditVeldedexBtn = goToCreditVeldedexBtn;
        this.goToPaypalPaymentBtn = goToPaypalPaymentBtn;
        this.goToVisaPaymentBtn = goToVisaPaymentBtn;
        this.paymentMethodsCard = paymentMethodsCard;
        this.paymentMethodsRecyclerView = paymentMethodsRecyclerView;
        this.paypalImage = paypalImage;
        this.paypalMethodButton = paypalMethodButton;
        this.paypalNextImage = paypalNextImage;
        this.viewSeparator = viewSeparator;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PaymentMethodsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the parent only supplies layout params. attachToParent true with
        // a null parent fails at addView below.
        View root = inflater.inflate(R.layout.fragment_payment_methods, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PaymentMethodsBinding bind(@NonNull View rootView) {
        // Leaving the block means the view with the current id is missing;
        // views that may be absent from some layout variants are not checked
        int id;
        missingId: {
            // Assigning id for optional views never reaches the error message: a break only
            // follows a required lookup, which sets id again first. For example, if
            // buttonEMoneyTextView is absent but all required views exist, buttonEMoneyText is
            // simply null.
            id = R.id.buttonEMoneyTextView;
            TextView buttonEMoneyText = ViewBindings.findChildViewById(rootView, id);

            id = R.id.buttonPaypalTextView;
            TextView buttonPaypalText = ViewBindings.findChildViewById(rootView, id);

            id = R.id.eMoneyImageView;
            ImageView eMoneyImage = ViewBindings.findChildViewById(rootView, id);

            id = R.id.eMoneyNextImageView;
            ImageView eMoneyNextImage = ViewBindings.findChildViewById(rootView, id);

            id = R.id.electronicMoneyButton;
            ConstraintLayout electronicMoneyButton = ViewBindings.findChildViewById(rootView, id);

            id = R.id.goToAmexPaymentBtn;
            // First of the required checks. They run in this fixed order, so when several are
            // missing the message names only the first one reached.
            LinearLayout goToAmexPaymentBtn = ViewBindings.findChildViewById(rootView, id);
            if (goToAmexPaymentBtn == null) {
                break missingId;
            }

            id = R.id.goToCardPaymentBtn;
            LinearLayout goToCardPaymentBtn = ViewBindings.findChildViewById(rootView, id);
            if (goToCardPaymentBtn == null) {
                break missingId;
            }

            id = R.id.goToCashPaymentBtn;
            LinearLayout goToCashPaymentBtn = ViewBindings.findChildViewById(rootView, id);
            if (goToCashPaymentBtn == null) {
                break missingId;
            }

            id = R.id.goToCreditVeldedexBtn;
            LinearLayout goToCreditVeldedexBtn = ViewBindings.findChildViewById(rootView, id);
            if (goToCreditVeldedexBtn == null) {
                break missingId;
            }

            // Looked up with the id passed inline rather than through id, because a missing view
            // here is allowed and never reported.
            LinearLayout goToPaypalPaymentBtn = ViewBindings.findChildViewById(rootView,
                    R.id.goToPaypalPaymentBtn);

            id = R.id.goToVisaPaymentBtn;
            LinearLayout goToVisaPaymentBtn = ViewBindings.findChildViewById(rootView, id);
            if (goToVisaPaymentBtn == null) {
                break missingId;
            }

            id = R.id.paymentMethodsCard;
            CardView paymentMethodsCard = ViewBindings.findChildViewById(rootView, id);
            if (paymentMethodsCard == null) {
                break missingId;
            }

            id = R.id.paymentMethodsRecyclerView;
            RecyclerView paymentMethodsRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (paymentMethodsRecyclerView == null) {
                break missingId;
            }

            // This view and the three lookups after it are optional in the same way and may leave
            // their fields null.
            ImageView paypalImage = ViewBindings.findChildViewById(rootView, R.id.paypalImageView);

            ConstraintLayout paypalMethodButton = ViewBindings.findChildViewById(rootView, R.id.paypalMethodButton);

            ImageView paypalNextImage = ViewBindings.findChildViewById(rootView, R.id.paypalNextImageView);

            View viewSeparator = ViewBindings.findChildViewById(rootView, R.id.viewSeparator);

            // The cast throws ClassCastException if the root is not a LinearLayout.
            return new PaymentMethodsBinding((LinearLayout) rootView, buttonEMoneyText,
                    buttonPaypalText, eMoneyImage, eMoneyNextImage, electronicMoneyButton,
                    goToAmexPaymentBtn, goToCardPaymentBtn, goToCashPaymentBtn,
                    goToCreditVeldedexBtn, goToPaypalPaymentBtn, goToVisaPaymentBtn,
                    paymentMethodsCard, paymentMethodsRecyclerView, paypalImage,
                    paypalMethodButton, paypalNextImage, viewSeparator);
        }
        // Reached only by a break, so id holds the failed required id, which getResourceName turns
        // into a readable resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
