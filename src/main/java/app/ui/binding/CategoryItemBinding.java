/*
 * Wraps an inflated category item layout, holding direct references to its card container, two
 * image views and name text so callers avoid repeated lookups. Instances come only from bind,
 * which searches the given root for each required child and either constructs the binding or
 * throws, so every public field on a returned instance is non-null. getRoot hands back the same
 * root view passed to bind, typed as ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;
import com.google.android.material.card.MaterialCardView;

public final class CategoryItemBinding implements ViewBinding {
    /**
     * Root passed to bind, kept private and exposed through getRoot; the cast in bind means it
     * must be a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialCardView containerCategory;

    @NonNull
    public final ImageView iconCategoryImage;

    @NonNull
    public final ImageView iconSelectImage;

    @NonNull
    public final TextView nameCategoryText;

    private CategoryItemBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView containerCategory,
            @NonNull ImageView iconCategoryImage, @NonNull ImageView iconSelectImage,
            @NonNull TextView nameCategoryText) {
        this.rootView = rootView;
        this.containerCategory = containerCategory;
        this.iconCategoryImage = iconCategoryImage;
        this.iconSelectImage = iconSelectImage;
        this.nameCategoryText = nameCategoryText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Lookups run in a fixed order and stop at the first miss: with the card and category icon
     * present but iconSelectImage absent, id still holds R.id.iconSelectImage at the break, so the
     * message names that view and nameCategoryText is never searched.
     */
    @NonNull
    public static CategoryItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing required view.
        int id;
        missingId: {
            id = R.id.containerCategory;
            MaterialCardView containerCategory = ViewBindings.findChildViewById(rootView, id);
            if (containerCategory == null) {
                break missingId;
            }

            id = R.id.iconCategoryImage;
            ImageView iconCategoryImage = ViewBindings.findChildViewById(rootView, id);
            if (iconCategoryImage == null) {
                break missingId;
            }

            id = R.id.iconSelectImage;
            ImageView iconSelectImage = ViewBindings.findChildViewById(rootView, id);
            if (iconSelectImage == null) {
                break missingId;
            }

            id = R.id.nameCategoryText;
            TextView nameCategoryText = ViewBindings.findChildViewById(rootView, id);
            if (nameCategoryText == null) {
                break missingId;
            }

            // The root cast happens only after all four children are found, so a root of the wrong
            // type fails with ClassCastException rather than with the missing-view error.
            return new CategoryItemBinding((ConstraintLayout) rootView, containerCategory, iconCategoryImage,
                    iconSelectImage, nameCategoryText);
        }
        // Reached only by a break; getResourceName turns the numeric id into its package:id/name
        // form for a readable message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
