/*
 * Binds the delivery-selection layout, rooted in a ConstraintLayout, and exposes fifteen child
 * views. They include auto-complete fields for state and city with their text-input layouts, an
 * expandable layout, and several text, image and container views. inflate builds the tree and
 * passes it to bind, which requires every one of those views. A missing one makes bind throw a
 * NullPointerException naming the first missing id. Because every lookup is checked, each field
 * holds a non-null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;
import com.google.android.material.textfield.TextInputLayout;

import net.cachapa.expandablelayout.ExpandableLayout;

public final class SelectDeliveryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView cityDeliveryText;

    /**
     * Typed as AutoCompleteTextView, so callers work with that API, such as setAdapter and
     * setText, rather than Spinner methods; stateSpinner below is the same type.
     */
    @NonNull
    public final AutoCompleteTextView citySpinner;

    @NonNull
    public final TextInputLayout cityTextInputLayout;

    /**
     * Bound from the layout id collapseImageView, not collapseImage.
     */
    @NonNull
    public final ImageView collapseImage;

    @NonNull
    public final ConstraintLayout deliveryCityContainer;

    /**
     * ExpandableLayout comes from an external library. Its expanded or collapsed state lives in
     * that view, since this binding keeps no state of its own.
     */
    @NonNull
    public final ExpandableLayout deliveryCityExpandable;

    /**
     * Bound from the layout id getLocationButton, so the field name differs from the id; searching
     * the layout for locationButton will not find it.
     */
    @NonNull
    public final ConstraintLayout locationButton;

    @NonNull
    public final TextView locationSubTitleText;

    @NonNull
    public final TextView locationTitleText;

    @NonNull
    public final ImageView nextImage;

    @NonNull
    public final ImageView pinImage;

    @NonNull
    public final ImageView pinLocationImage;

    @NonNull
    public final AutoCompleteTextView stateSpinner;

    @NonNull
    public final TextInputLayout stateTextInputLayout;

    @NonNull
    public final View transparencyView;

    /**
     * Private; bind passes the views in field order after checking each is non-null.
     */
    private SelectDeliveryBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView cityDeliveryText, @NonNull AutoCompleteTextView citySpinner,
            @NonNull TextInputLayout cityTextInputLayout, @NonNull ImageView collapseImage,
            @NonNull ConstraintLayout deliveryCityContainer,
            @NonNull ExpandableLayout deliveryCityExpandable,
            @NonNull ConstraintLayout locationButton, @NonNull TextView locationSubTitleText,
            @NonNull TextView locationTitleText, @NonNull ImageView nextImage,
            @NonNull ImageView pinImage, @NonNull ImageView pinLocationImage,
            @NonNull AutoCompleteTextView stateSpinner,
            @NonNull TextInputLayout stateTextInputLayout, @NonNull View transparencyView) {
        this.rootView = rootView;
        this.cityDeliveryText = cityDeliveryText;
        this.citySpinner = citySpinner;
        this.cityTextInputLayout = cityTextInputLayout;
        this.collapseImage = collapseImage;
        this.deliveryCityContainer = deliveryCityContainer;
        this.deliveryCityExpandable = deliveryCityExpandable;
        this.locationButton = locationButton;
        this.locationSubTitleText = locationSubTitleText;
        this.locationTitleText = locationTitleText;
        this.nextImage = nextImage;
        this.pinImage = pinImage;
        this.pinLocationImage = pinLocationImage;
        this.stateSpinner = stateSpinner;
        this.stateTextInputLayout = stateTextInputLayout;
        this.transparencyView = transparencyView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SelectDeliveryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the parent only supplies layout params. attachToParent true with
        // a null parent fails at addView below.
        View root = inflater.inflate(R.layout.fragment_select_delivery, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SelectDeliveryBinding bind(@NonNull View rootView) {
        // Leaving the block means the view with the current id is missing
        int id;
        missingId: {
            // Checks run in this fixed order and stop at the first missing view. If both
            // cityDeliveryText and transparencyView are absent, the message names only the
            // cityDeliveryText id.
            id = R.id.cityDeliveryText;
            TextView cityDeliveryText = ViewBindings.findChildViewById(rootView, id);
            if (cityDeliveryText == null) {
                break missingId;
            }

            id = R.id.citySpinner;
            AutoCompleteTextView citySpinner = ViewBindings.findChildViewById(rootView, id);
            if (citySpinner == null) {
                break missingId;
            }

            id = R.id.cityTextInputLayout;
            TextInputLayout cityTextInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (cityTextInputLayout == null) {
                break missingId;
            }

            id = R.id.collapseImageView;
            ImageView collapseImage = ViewBindings.findChildViewById(rootView, id);
            if (collapseImage == null) {
                break missingId;
            }

            id = R.id.deliveryCityContainer;
            ConstraintLayout deliveryCityContainer = ViewBindings.findChildViewById(rootView, id);
            if (deliveryCityContainer == null) {
                break missingId;
            }

            id = R.id.deliveryCityExpandable;
            ExpandableLayout deliveryCityExpandable = ViewBindings.findChildViewById(rootView, id);
            if (deliveryCityExpandable == null) {
                break missingId;
            }

            // A failure at this step reports the getLocationButton resource name, matching the
            // layout rather than the field.
            id = R.id.getLocationButton;
            ConstraintLayout locationButton = ViewBindings.findChildViewById(rootView, id);
            if (locationButton == null) {
                break missingId;
            }

            id = R.id.locationSubTitleText;
            TextView locationSubTitleText = ViewBindings.findChildViewById(rootView, id);
            if (locationSubTitleText == null) {
                break missingId;
            }

            id = R.id.locationTitleText;
            TextView locationTitleText = ViewBindings.findChildViewById(rootView, id);
            if (locationTitleText == null) {
                break missingId;
            }

            id = R.id.nextImage;
            ImageView nextImage = ViewBindings.findChildViewById(rootView, id);
            if (nextImage == null) {
                break missingId;
            }

            id = R.id.pinImage;
            ImageView pinImage = ViewBindings.findChildViewById(rootView, id);
            if (pinImage == null) {
                break missingId;
            }

            id = R.id.pinLocationImage;
            ImageView pinLocationImage = ViewBindings.findChildViewById(rootView, id);
            if (pinLocationImage == null) {
                break missingId;
            }

            id = R.id.stateSpinner;
            AutoCompleteTextView stateSpinner = ViewBindings.findChildViewById(rootView, id);
            if (stateSpinner == null) {
                break missingId;
            }

            id = R.id.stateTextInputLayout;
            TextInputLayout stateTextInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (stateTextInputLayout == null) {
                break missingId;
            }

            // Typed as plain View, so any view class carrying this id passes the check.
            id = R.id.transparencyView;
            View transparencyView = ViewBindings.findChildViewById(rootView, id);
            if (transparencyView == null) {
                break missingId;
            }

            // The cast throws ClassCastException if bind receives a root that is not a
            // ConstraintLayout.
            return new SelectDeliveryBinding((ConstraintLayout) rootView, cityDeliveryText,
                    citySpinner, cityTextInputLayout, collapseImage, deliveryCityContainer,
                    deliveryCityExpandable, locationButton, locationSubTitleText, locationTitleText,
                    nextImage, pinImage, pinLocationImage, stateSpinner, stateTextInputLayout,
                    transparencyView);
        }
        // id is the last one assigned before the break, which is the view found missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
