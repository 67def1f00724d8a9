/*
 * Wraps an item layout whose root is itself the phone number TextView. inflate creates it from
 * R.layout.item_phone_number, and bind casts that root and stores it as both the root and the text
 * field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldedex.coppelapp.R;

import java.util.Objects;

/**
 * A view binding over the layout: {@code R.layout.item_phone_number} (root {@code TextView}).
 *
 * The root view is the TextView itself, so {@link #phoneNumberText} and the root
 * are the same view.
 */
public final class PhoneNumberItemBinding implements ViewBinding {

    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView phoneNumberText;

    private PhoneNumberItemBinding(@NonNull TextView rootView,
            @NonNull TextView phoneNumberText) {
        this.rootView = rootView;
        this.phoneNumberText = phoneNumberText;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    /**
     * attachToParent true needs a non-null parent, because addView runs on it after the unattached
     * inflate.
     */
    @NonNull
    public static PhoneNumberItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_phone_number, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PhoneNumberItemBinding bind(@NonNull View rootView) {
        // No child lookup is done because the wanted view is the root itself. A null root throws
        // NullPointerException with the message rootView, and a non-TextView root throws
        // ClassCastException at the cast.
        Objects.requireNonNull(rootView, "rootView");
        TextView phoneNumberText = (TextView) rootView;
        return new PhoneNumberItemBinding(phoneNumberText, phoneNumberText);
    }
}
