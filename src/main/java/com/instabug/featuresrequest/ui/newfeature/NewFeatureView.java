package com.instabug.featuresrequest.ui.newfeature;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import com.instabug.library.core.ui.BaseContract;

/**
 * View contract for the new-feature form. getDescription() and getEmail() are marked nullable, so
 * callers must handle null there. The other getters carry no such annotation. showError takes a
 * string resource id rather than text.
 */
interface NewFeatureView extends BaseContract.View<Fragment> {

    /**
     * Returns the feature title
     */
    String getTitle();

    /**
     * Sets the feature title for this view
     */
    void setTitle(String title);

    /**
     * Returns the feature description
     */
    @Nullable
    String getDescription();

    /**
     * Sets the feature description for this view
     */
    void setDescription(String description);

    /**
     * Returns the feature type for the current selected type
     */
    String getFeatureType();

    /**
     * Returns the selected category
     */
    String getCategory();

    /**
     * Returns the user's email
     */
    @Nullable
    String getEmail();

    /**
     * Sets the submit button enabled or disabled according to the boolean's value
     *
     * @param enabled The enable flag to set the submit button enabled or disabled
     */
    void setSubmitEnabled(boolean enabled);

    /**
     * To show the progress
     */
    void showProgress();

    /**
     * To hide the progress
     */
    void hideProgress();

    /**
     * Shows the given error message to the user
     */
    void showError(@StringRes int errorMessageId);

    /**
     * Closes this view
     */
    void close();
}
