/*
 * Wraps an inflated card-selection view tree whose root is a LinearLayout and exposes its two
 * toggle buttons as fields. inflate builds the tree and hands it to bind. bind looks up each child
 * by id and either builds the binding or throws a NullPointerException naming the first missing
 * id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;

public final class CardSelectionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ToggleButton thirdCreditRadioButton;

    @NonNull
    public final ToggleButton userCreditRadioButton;

    /**
     * Private, so in this class instances come only from bind, which has already checked both
     * buttons for null.
     */
    private CardSelectionBinding(@NonNull LinearLayout rootView,
            @NonNull ToggleButton thirdCreditRadioButton,
            @NonNull ToggleButton userCreditRadioButton) {
        this.rootView = rootView;
        this.thirdCreditRadioButton = thirdCreditRadioButton;
        this.userCreditRadioButton = userCreditRadioButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CardSelectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false even when attaching is asked for, so the parent only
        // supplies layout params here. Attaching is done by addView below, and passing true with a
        // null parent throws a NullPointerException there.
        View root = inflater.inflate(R.layout.fragment_card_selecction, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardSelectionBinding bind(@NonNull View rootView) {
        // Leaving the block means the view with the current id is missing
        int id;
        missingId: {
            // id is set before each lookup so that on a break it still holds the id that failed.
            // For example, a layout lacking userCreditRadioButton leaves id at
            // R.id.userCreditRadioButton, and the message names that resource.
            id = R.id.thirdCreditRadioButton;
            ToggleButton thirdCreditRadioButton = ViewBindings.findChildViewById(rootView, id);
            if (thirdCreditRadioButton == null) {
                break missingId;
            }

            id = R.id.userCreditRadioButton;
            ToggleButton userCreditRadioButton = ViewBindings.findChildViewById(rootView, id);
            if (userCreditRadioButton == null) {
                break missingId;
            }

            // The cast throws ClassCastException if bind receives a root that is not a
            // LinearLayout.
            return new CardSelectionBinding((LinearLayout) rootView, thirdCreditRadioButton,
                    userCreditRadioButton);
        }
        // getResourceName turns the int id back into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
