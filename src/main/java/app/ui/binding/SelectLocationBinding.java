/*
 * Wraps an existing view tree rooted at an AppBarLayout and exposes its location-picking controls
 * as typed fields: two dropdown text fields with their input layouts, a confirm button, a
 * drop-down image button, a city name row with a pin image, two linear layouts, and nested
 * bindings for an included toolbar and a loading view. Only bind is provided, so the caller
 * supplies a root that has already been inflated. bind checks each required child in a fixed
 * order, builds a nested binding as soon as its included view is found, and throws
 * NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputLayout;

public final class SelectLocationBinding implements ViewBinding {
    @NonNull
    private final AppBarLayout rootView;

    @NonNull
    public final AutoCompleteTextView citiesSelect;

    @NonNull
    public final TextInputLayout citiesTextInputLayout;

    @NonNull
    public final Button confirmLocationButton;

    @NonNull
    public final HomeToolbarBinding containerToolbar;

    @NonNull
    public final ImageButton dropDownButton;

    @NonNull
    public final LinearLayout exactLocationLayout;

    @NonNull
    public final ConstraintLayout nameCityContainer;

    @NonNull
    public final TextView nameCityText;

    @NonNull
    public final ImageView pinImage;

    @NonNull
    public final LoadingBinding progressBarCity;

    @NonNull
    public final LinearLayout selectCityLayout;

    @NonNull
    public final AutoCompleteTextView statesSelect;

    @NonNull
    public final TextInputLayout statesTextInputLayout;

    /**
     * Arguments are assigned by position, and several pairs share a type (two
     * AutoCompleteTextViews, two TextInputLayouts, two LinearLayouts), so swapping a pair in the
     * call from bind would still compile but mix up the fields.
     */
    private SelectLocationBinding(@NonNull AppBarLayout rootView,
            @NonNull AutoCompleteTextView citiesSelect,
            @NonNull TextInputLayout citiesTextInputLayout,
            @NonNull Button confirmLocationButton, @NonNull HomeToolbarBinding containerToolbar,
            @NonNull ImageButton dropDownButton, @NonNull LinearLayout exactLocationLayout,
            @NonNull ConstraintLayout nameCityContainer, @NonNull TextView nameCityText,
            @NonNull ImageView pinImage, @NonNull LoadingBinding progressBarCity,
            @NonNull LinearLayout selectCityLayout,
            @NonNull AutoCompleteTextView statesSelect,
            @NonNull TextInputLayout statesTextInputLayout) {
        this.rootView = rootView;
        this.citiesSelect = citiesSelect;
        this.citiesTextInputLayout = citiesTextInputLayout;
        this.confirmLocationButton = confirmLocationButton;
        this.containerToolbar = containerToolbar;
        this.dropDownButton = dropDownButton;
        this.exactLocationLayout = exactLocationLayout;
        this.nameCityContainer = nameCityContainer;
        this.nameCityText = nameCityText;
        this.pinImage = pinImage;
        this.progressBarCity = progressBarCity;
        this.selectCityLayout = selectCityLayout;
        this.statesSelect = statesSelect;
        this.statesTextInputLayout = statesTextInputLayout;
    }

    @Override
    @NonNull
    public AppBarLayout getRoot() {
        return rootView;
    }

    /**
     * The only way to create this binding. The passed view must be the AppBarLayout root, and
     * every id looked up below must exist beneath it.
     */
    @NonNull
    public static SelectLocationBinding bind(@NonNull View rootView) {
        // Assigned before each lookup so that, after a break, it names the view that was not
        // found.
        int id;
        missingId: {
            id = R.id.citiesSelect;
            // The generic lookup takes its type from this assignment, so a view with this id of
            // another class fails here with ClassCastException instead of at the null check.
            AutoCompleteTextView citiesSelect = ViewBindings.findChildViewById(rootView, id);
            if (citiesSelect == null) {
                break missingId;
            }

            id = R.id.citiesTextInputLayout;
            TextInputLayout citiesTextInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (citiesTextInputLayout == null) {
                break missingId;
            }

            id = R.id.confirmLocationButton;
            Button confirmLocationButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmLocationButton == null) {
                break missingId;
            }

            id = R.id.containerToolbar;
            // Kept as a plain View because it only feeds HomeToolbarBinding.bind on the next line;
            // if it is absent, the block is left before the nested bind runs.
            View containerToolbar = ViewBindings.findChildViewById(rootView, id);
            if (containerToolbar == null) {
                break missingId;
            }
            HomeToolbarBinding binding_containerToolbar = HomeToolbarBinding.bind(containerToolbar);

            id = R.id.dropDownButton;
            ImageButton dropDownButton = ViewBindings.findChildViewById(rootView, id);
            if (dropDownButton == null) {
                break missingId;
            }

            id = R.id.exactLocationLayout;
            LinearLayout exactLocationLayout = ViewBindings.findChildViewById(rootView, id);
            if (exactLocationLayout == null) {
                break missingId;
            }

            id = R.id.nameCityContainer;
            ConstraintLayout nameCityContainer = ViewBindings.findChildViewById(rootView, id);
            if (nameCityContainer == null) {
                break missingId;
            }

            id = R.id.nameCityText;
            TextView nameCityText = ViewBindings.findChildViewById(rootView, id);
            if (nameCityText == null) {
                break missingId;
            }

            id = R.id.pinImage;
            ImageView pinImage = ViewBindings.findChildViewById(rootView, id);
            if (pinImage == null) {
                break missingId;
            }

            id = R.id.progressBarCity;
            // Kept as a plain View; once found it is wrapped by LoadingBinding.bind before the
            // remaining ids are checked.
            View progressBarCity = ViewBindings.findChildViewById(rootView, id);
            if (progressBarCity == null) {
                break missingId;
            }
            LoadingBinding binding_progressBarCity = LoadingBinding.bind(progressBarCity);

            id = R.id.selectCityLayout;
            LinearLayout selectCityLayout = ViewBindings.findChildViewById(rootView, id);
            if (selectCityLayout == null) {
                break missingId;
            }

            id = R.id.statesSelect;
            AutoCompleteTextView statesSelect = ViewBindings.findChildViewById(rootView, id);
            if (statesSelect == null) {
                break missingId;
            }

            id = R.id.statesTextInputLayout;
            TextInputLayout statesTextInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (statesTextInputLayout == null) {
                break missingId;
            }

            // Reached only after all thirteen required lookups succeed, so no field of the result
            // is null.
            return new SelectLocationBinding((AppBarLayout) rootView, citiesSelect,
                    citiesTextInputLayout, confirmLocationButton, binding_containerToolbar,
                    dropDownButton, exactLocationLayout, nameCityContainer, nameCityText, pinImage,
                    binding_progressBarCity, selectCityLayout, statesSelect, statesTextInputLayout);
        }
        // Reached only through a break; the numeric id is turned into its resource name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
