/*
 * Binds a list of top-level categories to expandable rows in a RecyclerView. A category with no
 * sub-categories is a leaf: its row shows a right arrow, and a tap either calls
 * IntentUtils.intentToMotorcycleLanding with an empty Bundle, when
 * DepartmentUtils.isCategoryWorkshop matches its id and name, or records the name in the analytics
 * tracker and starts SubCategoriaActivity. A category with children gets a nested list driven by
 * SubCategoryAdapter. For such a row a tap toggles the expandable layout and swaps the arrow icon
 * to match.
 */
package com.veldedex.coppelapp.category.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.veldedex.coppelapp.Analytics.ZenvotoAnalyticsManager;
import com.veldedex.coppelapp.Analytics.Tracker;
import com.veldedex.coppelapp.R;
import com.veldedex.coppelapp.SubCategoria.SubCategoriaActivity;
import com.veldedex.coppelapp.category.department.presentation.helpers.DepartmentUtils;
import com.veldedex.coppelapp.category.model.SubCategory;
import com.veldedex.coppelapp.commons.IntentUtils;
import com.veldedex.coppelapp.helpers.Helpers;
import com.google.gson.Gson;

import java.util.List;

import net.cachapa.expandablelayout.ExpandableLayout;
import static com.veldedex.coppelapp.product_list.presentation.ProductListConstants.SEARCH_BY_CATEGORY;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {
    private final Context context;
    private final List<SubCategory> categories;
    public final Gson gson = new Gson();

    public CategoryAdapter(Context context, List<SubCategory> categories) {
        this.context = context;
        this.categories = categories;
    }

    private void bind(final SubCategory category, final ViewHolder holder) {
        holder.categoryTitleTextView.setText(category.getName());

        // An empty child list marks a leaf, and getSubCategories() must not return null here
        // because size() is called on it directly.
        if (category.getSubCategories().size() == 0) {
            // The collapse is explicit because a recycled holder may have been left expanded by an
            // earlier bind to a category with children.
            holder.categoryExpandableLayout.collapse();
            Glide.with(context)
                    .load(R.drawable.ic_keyboard_arrow_right)
                    .thumbnail(0.1f)
                    .into(holder.arrowImageView);
            // Setting the listener replaces any listener an earlier bind left on this recycled
            // row, so a leaf never keeps the expand/collapse toggle.
            holder.expandCategoryLayout.setOnClickListener(
                    view -> {
                        Log.d(CategoryAdapter.class.getName(), category.getName());

                        if (DepartmentUtils.INSTANCE.isCategoryWorkshop(category.getUniqueID(), category.getName())) {
                            IntentUtils.intentToMotorcycleLanding(
                                    context,
                                    new Bundle());
                        } else {
                            // Update linea de analytics
                            Tracker.categoriesProduct.categories.add(category.getName());

                            // Runs after the category name has been appended to the shared
                            // Tracker.categoriesProduct.categories list just above.
                            ZenvotoAnalyticsManager.trackCategoryView();
                            Helpers.setPrefeBool("bMenuHamburgruesa", true);
                            Intent intent = new Intent(context, SubCategoriaActivity.class);
                            Bundle bundle = new Bundle();
                            // Extras for the category search: the id, the name used as both title
                            // and search word, and the fixed route "/1n/lp".
                            bundle.putInt("typeScreen", SEARCH_BY_CATEGORY);
                            bundle.putString("idSubcategory", category.getUniqueID());
                            bundle.putString("cTitulo", category.getName());
                            bundle.putString("route", "/1n/lp");
                            bundle.putString("searchWord", category.getName());
                            intent.putExtras(bundle);
                            view.getContext().startActivity(intent);
                        }
                    }
            );
        } else {
            // A new nested adapter and layout manager are built on each bind, so a recycled row
            // never shows another category's children.
            holder.adapter = new SubCategoryAdapter(context, category.getSubCategories(), category.getName());
            holder.layoutManager = new LinearLayoutManager(context);
            holder.categoriesRecyclerView.setLayoutManager(holder.layoutManager);
            holder.categoriesRecyclerView.setAdapter(holder.adapter);
            // With nested scrolling off, the inner list does not scroll on its own and moves with
            // the outer list.
            holder.categoriesRecyclerView.setNestedScrollingEnabled(false);

            holder.expandCategoryLayout.setOnClickListener(
                    view -> {
                        // The arrow follows the layout's state: a collapse loads the right arrow
                        // and an expand loads the down arrow, so every tap flips both together.
                        if (holder.categoryExpandableLayout.isExpanded()) {
                            holder.categoryExpandableLayout.collapse();

                            Glide.with(context)
                                    .load(R.drawable.ic_keyboard_arrow_right)
                                    .thumbnail(0.1f)
                                    .into(holder.arrowImageView);
                        } else {
                            holder.categoryExpandableLayout.expand();

                            Glide.with(context)
                                    .load(R.drawable.ic_keyboard_arrow_down_black_24dp)
                                    .thumbnail(0.1f)
                                    .into(holder.arrowImageView);
                        }
                    }
            );
        }
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        try {
            // If position falls outside the list, get() throws, the exception is only logged, and
            // the holder keeps whatever it showed before.
            bind(categories.get(position), holder);
        } catch (IndexOutOfBoundsException indexOutOfBoundsException) {
            Log.e(CategoryAdapter.class.getName(), indexOutOfBoundsException.getMessage());
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view is inflated with attachToRoot false because RecyclerView attaches item views
        // itself.
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_categoria_expand_item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Looks up the row's views once per inflated row; layoutManager and adapter are assigned only
     * when a category with children is bound, and a leaf bind leaves them as they were.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayoutManager layoutManager;
        private SubCategoryAdapter adapter;

        private final TextView categoryTitleTextView;
        private final RecyclerView categoriesRecyclerView;
        private final ExpandableLayout categoryExpandableLayout;
        private final LinearLayout expandCategoryLayout;
        private final ImageView arrowImageView;

        public ViewHolder(final View itemView) {
            super(itemView);

            categoryTitleTextView = itemView.findViewById(R.id.categoryTitleTextView);
            categoriesRecyclerView = itemView.findViewById(R.id.categoriesRecyclerView);
            categoryExpandableLayout = itemView.findViewById(R.id.categoryExpandableLayout);
            expandCategoryLayout = itemView.findViewById(R.id.expandCategoryLayout);
            arrowImageView = itemView.findViewById(R.id.arrowImageView);
        }
    }
}
