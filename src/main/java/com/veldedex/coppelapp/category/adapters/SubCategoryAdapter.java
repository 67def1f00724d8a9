/*
 * Binds the sub-categories of one parent category to the text rows of a parent row's nested list.
 * A tap on a valid row appends the parent name and then the child name to the analytics tracker
 * and opens SubCategoriaActivity for that child. The child's own sub-categories go along as a JSON
 * string when it has any. The parent name is fixed per adapter instance and comes from
 * CategoryAdapter.
 */
package com.veldedex.coppelapp.category.adapters;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.veldedex.coppelapp.Analytics.ZenvotoAnalyticsManager;
import com.veldedex.coppelapp.Analytics.Tracker;
import com.veldedex.coppelapp.R;
import com.veldedex.coppelapp.SubCategoria.SubCategoriaActivity;
import com.veldedex.coppelapp.category.model.SubCategory;
import com.veldedex.coppelapp.helpers.Helpers;
import com.google.gson.Gson;

import java.util.List;
import static com.veldedex.coppelapp.product_list.presentation.ProductListConstants.SEARCH_BY_CATEGORY;

public class SubCategoryAdapter extends RecyclerView.Adapter<SubCategoryAdapter.ViewHolder> {
    private final Context context;
    private final List<SubCategory> subCategories;
    /**
     * Name of the enclosing category, pushed to the tracker ahead of each tapped child's name.
     */
    private final String parentNameCategory;
    /**
     * Serializes a tapped child's own sub-category list into the launch Bundle.
     */
    public final Gson gson = new Gson();

    public SubCategoryAdapter(
            Context context,
            List<SubCategory> subCategories,
            String parentNameCategory
    ) {
        this.parentNameCategory = parentNameCategory;
        this.context = context;
        this.subCategories = subCategories;
    }

    /**
     * getUniqueID() and getName() must be non-null, because isEmpty() is called on both without a
     * null check.
     */
    private void bind(final SubCategory subCategory, final ViewHolder holder, final int position) {
        // Items with an empty id or name get no text and no click listener.
        if (!subCategory.getUniqueID().isEmpty() && !subCategory.getName().isEmpty()) {
            // Only the item at position 0 is coloured colorBlue. The other positions get the
            // layout's default colour.
            if (position == 0) {
                holder.subcategoryNameTextView.setTextColor(ContextCompat.getColor(context, R.color.colorBlue));
            } else {
                // Restoring the saved colours is needed because a recycled holder that last showed
                // position 0 would otherwise stay blue.
                holder.subcategoryNameTextView.setTextColor(holder.defaultTextColors);
            }

            holder.subcategoryNameTextView.setText(subCategory.getName());

            holder.containerSubcategoryLayout.setOnClickListener(
                    view -> {
                        if  (!subCategory.getUniqueID().isEmpty() && !subCategory.getName().isEmpty()) {
                            // Update linea de analytics
                            Tracker.categoriesProduct.categories.add(parentNameCategory);
                            // Parent first, then child: tapping child "B" under parent "A" appends
                            // "A" and then "B" to the shared list.
                            Tracker.categoriesProduct.categories.add(subCategory.getName());

                            ZenvotoAnalyticsManager.trackCategoryView();
                            Helpers.setPrefeBool("bMenuHamburgruesa", true);
                            Intent intent = new Intent(context, SubCategoriaActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("typeScreen", SEARCH_BY_CATEGORY);
                            bundle.putString("idSubcategory", subCategory.getUniqueID());
                            bundle.putString("cTitulo", subCategory.getName());
                            // Unlike the top-level launch in CategoryAdapter, this one also sets
                            // "back" to true and uses route "/2n/lp" instead of "/1n/lp".
                            bundle.putBoolean("back", true);
                            bundle.putString("route", "/2n/lp");
                            bundle.putString("searchWord", subCategory.getName());

                            // For a child with no sub-categories the key is left out, so the
                            // receiver finds no "subCategories" extra rather than an empty JSON
                            // array.
                            if (!subCategory.getSubCategories().isEmpty()) {
                                bundle.putString("subCategories", gson.toJson(subCategory.getSubCategories()));
                            }

                            intent.putExtras(bundle);
                            view.getContext().startActivity(intent);
                        }
                    }
            );
        } else {
            // Both text and listener are cleared because the holder may be recycled from a valid
            // row that set them.
            holder.subcategoryNameTextView.setText("");
            holder.containerSubcategoryLayout.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return subCategories.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        try {
            // The position is passed on because the colour choice in bind depends on it.
            bind(subCategories.get(position), holder, position);
        } catch (IndexOutOfBoundsException indexOutOfBoundsException) {
            Log.e(SubCategoryAdapter.class.getName(), indexOutOfBoundsException.getMessage());
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_subcategories_item, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView subcategoryNameTextView;
        private final LinearLayout containerSubcategoryLayout;
        private final ColorStateList defaultTextColors;

        public ViewHolder(final View itemView) {
            super(itemView);

            subcategoryNameTextView = itemView.findViewById(R.id.subcategoryNameTextView);
            containerSubcategoryLayout = itemView.findViewById(R.id.containerSubcategoryLayout);
            // Captured from the freshly inflated view before any bind changes the colour, so it
            // holds the layout's own text colours for later restores.
            defaultTextColors = subcategoryNameTextView.getTextColors();
        }
    }
}
