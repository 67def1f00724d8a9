/*
 * Wraps the fragment_electronic_money layout and exposes nineteen of its views as typed fields: a
 * continue button, three MaterialCardViews, an input field with its layout, an info image and a
 * set of text views. An inflate overload builds the tree and passes the root to bind. bind checks
 * every required child in a fixed order and throws NullPointerException naming the first id it
 * cannot find. The private constructor is called only after all lookups succeed, so no field of a
 * returned binding is null.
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentElectronicMoneyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button continueButton;

    @NonNull
    public final MaterialCardView buttonContainer;

    @NonNull
    public final TextView cantDate;

    @NonNull
    public final TextView cantMoney;

    @NonNull
    public final TextView cantRest;

    @NonNull
    public final TextView cantTotal;

    @NonNull
    public final TextInputEditText eMoneyInput;

    @NonNull
    public final TextInputLayout eMoneyInputLayout;

    @NonNull
    public final ImageView infoImage;

    @NonNull
    public final MaterialCardView materialCardView2;

    @NonNull
    public final MaterialCardView materialCardView4;

    @NonNull
    public final TextView titleDate;

    @NonNull
    public final TextView titleEMoney;

    @NonNull
    public final TextView titleInstruction;

    @NonNull
    public final TextView titleInstructionEMoney;

    @NonNull
    public final TextView titleMoney;

    @NonNull
    public final TextView titleRest;

    @NonNull
    public final TextView titleTotal;

    @NonNull
    public final TextView txInformation;

    /**
     * Arguments are assigned by position, and many share the type TextView, so swapping two of
     * them in the call from bind would still compile but bind the wrong views to the wrong fields.
     */
    private FragmentElectronicMoneyBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button continueButton, @NonNull MaterialCardView buttonContainer,
            @NonNull TextView cantDate, @NonNull TextView cantMoney, @NonNull TextView cantRest,
            @NonNull TextView cantTotal, @NonNull TextInputEditText eMoneyInput,
            @NonNull TextInputLayout eMoneyInputLayout, @NonNull ImageView infoImage,
            @NonNull MaterialCardView materialCardView2,
            @NonNull MaterialCardView materialCardView4, @NonNull TextView titleDate,
            @NonNull TextView titleEMoney, @NonNull TextView titleInstruction,
            @NonNull TextView titleInstructionEMoney, @NonNull TextView titleMoney,
            @NonNull TextView titleRest, @NonNull TextView titleTotal,
            @NonNull TextView txInformation) {
        this.rootView = rootView;
        this.continueButton = continueButton;
        this.buttonContainer = buttonContainer;
        this.cantDate = cantDate;
        this.cantMoney = cantMoney;
        this.cantRest = cantRest;
        this.cantTotal = cantTotal;
        this.eMoneyInput = eMoneyInput;
        this.eMoneyInputLayout = eMoneyInputLayout;
        this.infoImage = infoImage;
        this.materialCardView2 = materialCardView2;
        this.materialCardView4 = materialCardView4;
        this.titleDate = titleDate;
        this.titleEMoney = titleEMoney;
        this.titleInstruction = titleInstruction;
        this.titleInstructionEMoney = titleInstructionEMoney;
        this.titleMoney = titleMoney;
        this.titleRest = titleRest;
        this.titleTotal = titleTotal;
        this.txInformation = txInformation;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentElectronicMoneyBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no container layout params and stays
        // unattached until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentElectronicMoneyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the parent only supplies layout params; addView below does the
        // attaching and needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_electronic_money, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentElectronicMoneyBinding bind(@NonNull View rootView) {
        // Each step stores its id here before the lookup, so after any break this names the view
        // that was not found.
        int id;
        missingId: {
            // The checks run in this order, so if several views are absent the exception names the
            // earliest one, such as btnContinue before any title view.
            id = R.id.btnContinue;
            Button continueButton = ViewBindings.findChildViewById(rootView, id);
            if (continueButton == null) {
                break missingId;
            }

            id = R.id.buttonContainer;
            MaterialCardView buttonContainer = ViewBindings.findChildViewById(rootView, id);
            if (buttonContainer == null) {
                break missingId;
            }

            id = R.id.cantDate;
            TextView cantDate = ViewBindings.findChildViewById(rootView, id);
            if (cantDate == null) {
                break missingId;
            }

            id = R.id.cantMoney;
            TextView cantMoney = ViewBindings.findChildViewById(rootView, id);
            if (cantMoney == null) {
                break missingId;
            }

            id = R.id.cantRest;
            TextView cantRest = ViewBindings.findChildViewById(rootView, id);
            if (cantRest == null) {
                break missingId;
            }

            id = R.id.cantTotal;
            TextView cantTotal = ViewBindings.findChildViewById(rootView, id);
            if (cantTotal == null) {
                break missingId;
            }

            id = R.id.etEMoney;
            // findChildViewById is generic and takes its type from this assignment, so a view with
            // this id that is not a TextInputEditText fails here with ClassCastException instead
            // of reaching the null check.
            TextInputEditText eMoneyInput = ViewBindings.findChildViewById(rootView, id);
            if (eMoneyInput == null) {
                break missingId;
            }

            id = R.id.ilEMoney;
            TextInputLayout eMoneyInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (eMoneyInputLayout == null) {
                break missingId;
            }

            id = R.id.infoImg;
            ImageView infoImage = ViewBindings.findChildViewById(rootView, id);
            if (infoImage == null) {
                break missingId;
            }

            id = R.id.materialCardView2;
            MaterialCardView materialCardView2 = ViewBindings.findChildViewById(rootView, id);
            if (materialCardView2 == null) {
                break missingId;
            }

            id = R.id.materialCardView4;
            MaterialCardView materialCardView4 = ViewBindings.findChildViewById(rootView, id);
            if (materialCardView4 == null) {
                break missingId;
            }

            id = R.id.titleDate;
            TextView titleDate = ViewBindings.findChildViewById(rootView, id);
            if (titleDate == null) {
                break missingId;
            }

            id = R.id.titleEMoney;
            TextView titleEMoney = ViewBindings.findChildViewById(rootView, id);
            if (titleEMoney == null) {
                break missingId;
            }

            id = R.id.titleInstruction;
            TextView titleInstruction = ViewBindings.findChildViewById(rootView, id);
            if (titleInstruction == null) {
                break missingId;
            }

            id = R.id.titleInstructionEMoney;
            TextView titleInstructionEMoney = ViewBindings.findChildViewById(rootView, id);
            if (titleInstructionEMoney == null) {
                break missingId;
            }

            id = R.id.titleMoney;
            TextView titleMoney = ViewBindings.findChildViewById(rootView, id);
            if (titleMoney == null) {
                break missingId;
            }

            id = R.id.titleRest;
            TextView titleRest = ViewBindings.findChildViewById(rootView, id);
            if (titleRest == null) {
                break missingId;
            }

            id = R.id.titleTotal;
            TextView titleTotal = ViewBindings.findChildViewById(rootView, id);
            if (titleTotal == null) {
                break missingId;
            }

            id = R.id.txInformation;
            TextView txInformation = ViewBindings.findChildViewById(rootView, id);
            if (txInformation == null) {
                break missingId;
            }

            // Reached only when all nineteen lookups returned non-null views; the argument order
            // must match the constructor's parameter order.
            return new FragmentElectronicMoneyBinding((ConstraintLayout) rootView, continueButton,
                    buttonContainer, cantDate, cantMoney, cantRest, cantTotal, eMoneyInput,
                    eMoneyInputLayout, infoImage, materialCardView2, materialCardView4, titleDate,
                    titleEMoney, titleInstruction, titleInstructionEMoney, titleMoney, titleRest,
                    titleTotal, txInformation);
        }
        // Reached only through a break; getResourceName turns the stored numeric id into a
        // readable name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
