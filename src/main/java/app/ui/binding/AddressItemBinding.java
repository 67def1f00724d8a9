/*
 * Holds typed references to the eight required children of an address card whose root is a
 * CardView, so callers reach them as fields instead of repeating lookups. An instance can only
 * come from bind. bind looks up each child id beneath an already inflated root and stops at the
 * first absent one to throw. Otherwise it passes all eight views and the cast root to the private
 * constructor. There is no inflate method, so the caller must inflate the layout and hand over its
 * root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;

/**
 * A view binding over a layout with a {@code CardView} root.
 *
 * Exposes all 8 id'd child views by id, plus the root via {@link #getRoot()}.
 */
public final class AddressItemBinding implements ViewBinding {

    /**
     * Private and exposed only through getRoot; it is the same object the caller passed to bind,
     * cast to CardView.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final TextView addressDescription;

    @NonNull
    public final TextView addressName;

    /**
     * Looked up under R.id.addressRadioBtn, not an id spelled like this field, so searching the
     * layout for the field name will not find it.
     */
    @NonNull
    public final RadioButton addressRadioButton;

    @NonNull
    public final Button deleteAddressButton;

    @NonNull
    public final Button editAddressButton;

    @NonNull
    public final TextView incompleteAddressRibbon;

    @NonNull
    public final TextView principalText;

    @NonNull
    public final Space radioButtonSpace;

    /**
     * Called only from bind. Five parameters share the TextView or Button types, so swapping two
     * of them in the call still compiles and silently binds the wrong views. The argument order in
     * bind must follow this list.
     */
    private AddressItemBinding(@NonNull CardView rootView,
            @NonNull TextView addressDescription,
            @NonNull TextView addressName,
            @NonNull RadioButton addressRadioButton,
            @NonNull Button deleteAddressButton,
            @NonNull Button editAddressButton,
            @NonNull TextView incompleteAddressRibbon,
            @NonNull TextView principalText,
            @NonNull Space radioButtonSpace) {
        this.rootView = rootView;
        this.addressDescription = addressDescription;
        this.addressName = addressName;
        this.addressRadioButton = addressRadioButton;
        this.deleteAddressButton = deleteAddressButton;
        this.editAddressButton = editAddressButton;
        this.incompleteAddressRibbon = incompleteAddressRibbon;
        this.principalText = principalText;
        this.radioButtonSpace = radioButtonSpace;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static AddressItemBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so that after a break the code below the labeled
        // block can report which one failed.
        int id;
        missingId: {
            id = R.id.addressDescription;
            TextView addressDescription = ViewBindings.findChildViewById(rootView, id);
            if (addressDescription == null) {
                break missingId;
            }

            id = R.id.addressName;
            TextView addressName = ViewBindings.findChildViewById(rootView, id);
            if (addressName == null) {
                break missingId;
            }

            id = R.id.addressRadioBtn;
            RadioButton addressRadioButton = ViewBindings.findChildViewById(rootView, id);
            if (addressRadioButton == null) {
                break missingId;
            }

            id = R.id.deleteAddressButton;
            Button deleteAddressButton = ViewBindings.findChildViewById(rootView, id);
            if (deleteAddressButton == null) {
                break missingId;
            }

            id = R.id.editAddressButton;
            Button editAddressButton = ViewBindings.findChildViewById(rootView, id);
            if (editAddressButton == null) {
                break missingId;
            }

            id = R.id.incompleteAddressRibbon;
            TextView incompleteAddressRibbon = ViewBindings.findChildViewById(rootView, id);
            if (incompleteAddressRibbon == null) {
                break missingId;
            }

            id = R.id.principalText;
            TextView principalText = ViewBindings.findChildViewById(rootView, id);
            if (principalText == null) {
                break missingId;
            }

            id = R.id.radioButtonSpace;
            Space radioButtonSpace = ViewBindings.findChildViewById(rootView, id);
            if (radioButtonSpace == null) {
                break missingId;
            }

            // The CardView cast runs only after all eight lookups succeed. A root of another type
            // passes every id check and then fails here with ClassCastException, not with the
            // missing-view error.
            return new AddressItemBinding((CardView) rootView, addressDescription, addressName,
                    addressRadioButton, deleteAddressButton, editAddressButton,
                    incompleteAddressRibbon, principalText, radioButtonSpace);
        }
        // Reached only through a break, so id is the first absent child in lookup order. If
        // several are missing, only the earliest is named, in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
