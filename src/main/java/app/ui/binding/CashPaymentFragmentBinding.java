/*
 * Binds the three required children of the cash payment screen layout. inflate builds the tree
 * from R.layout.fragment_cash_payment and hands its root to bind. bind looks up each child and
 * throws for the first absent one, or returns a binding that holds all three. The root is kept as
 * a plain View, so bind does no cast and accepts any root type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;

/**
 * A view binding over the layout: {@code R.layout.fragment_cash_payment}.
 *
 * Exposes the continue button, the cash payments list and the deposit types label
 * by id plus the root via {@link #getRoot()}.
 */
public final class CashPaymentFragmentBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final Button cashPaymentContinueButton;

    @NonNull
    public final RecyclerView cashPaymentsRecyclerView;

    @NonNull
    public final TextView depositTypesLabel;

    private CashPaymentFragmentBinding(@NonNull View rootView,
            @NonNull Button cashPaymentContinueButton,
            @NonNull RecyclerView cashPaymentsRecyclerView,
            @NonNull TextView depositTypesLabel) {
        this.rootView = rootView;
        this.cashPaymentContinueButton = cashPaymentContinueButton;
        this.cashPaymentsRecyclerView = cashPaymentsRecyclerView;
        this.depositTypesLabel = depositTypesLabel;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * The layout is inflated unattached and added to the parent only afterwards, so the parent's
     * layout params still shape the root. The returned binding wraps the new root, not the parent.
     * Passing attachToParent true with a null parent fails at addView with NullPointerException.
     */
    @NonNull
    public static CashPaymentFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_cash_payment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CashPaymentFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The id is cashPaymentContinueBtn while the field is cashPaymentContinueButton, so
            // search for the id when editing the layout.
            id = R.id.cashPaymentContinueBtn;
            Button cashPaymentContinueButton = ViewBindings.findChildViewById(rootView, id);
            if (cashPaymentContinueButton == null) {
                break missingId;
            }

            id = R.id.cashPaymentsRecyclerView;
            RecyclerView cashPaymentsRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (cashPaymentsRecyclerView == null) {
                break missingId;
            }

            id = R.id.depositTypesLabel;
            TextView depositTypesLabel = ViewBindings.findChildViewById(rootView, id);
            if (depositTypesLabel == null) {
                break missingId;
            }

            return new CashPaymentFragmentBinding(rootView, cashPaymentContinueButton,
                    cashPaymentsRecyclerView, depositTypesLabel);
        }
        // Only the first missing id in lookup order is reported. For example, with both the button
        // and the label absent, the message names cashPaymentContinueBtn.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
