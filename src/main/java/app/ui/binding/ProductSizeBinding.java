/*
 * Binds fragment_product_size, whose LinearLayout root holds add and remove ImageButtons, quantity
 * and size texts, a size RecyclerView, a separator view and an optional size-guide text. inflate
 * creates the tree unattached, optionally adds it to parent, and calls bind, which looks up the
 * seven children in order. Six of them are required, and a missing one ends bind with a
 * NullPointerException naming its id. sizeGuideText is stored as null when absent, so callers must
 * check it before using it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;

/**
 * Binding para: {@code fragment_product_size.xml}.
 *
 * Vista raíz: LinearLayout. {@code sizeGuideText} es opcional.
 */
public final class ProductSizeBinding implements ViewBinding {

    @NonNull
    private final LinearLayout root;

    @NonNull public final ImageButton addButton;          // R.id.addButton
    @NonNull public final TextView    quantityText;       // R.id.quantityText
    @NonNull public final ImageButton removeButton;       // R.id.removeButton
    /**
     * The only nullable field, because bind stores its lookup result without a null check.
     */
    @Nullable public final TextView    sizeGuideText;    // R.id.sizeGuideText
    @NonNull public final RecyclerView sizeRecycler;      // R.id.sizeRecycler
    @NonNull public final TextView    sizeText;           // R.id.sizeText
    /**
     * Typed as a plain View, so any kind of view with id skuSeparator satisfies the lookup.
     */
    @NonNull public final android.view.View skuSeparator; // R.id.skuSeparator

    private ProductSizeBinding(
            @NonNull LinearLayout root,
            @NonNull ImageButton addButton,
            @NonNull TextView quantityText,
            @NonNull ImageButton removeButton,
            @Nullable TextView sizeGuideText,
            @NonNull RecyclerView sizeRecycler,
            @NonNull TextView sizeText,
            @NonNull android.view.View skuSeparator) {
        this.root          = root;
        this.addButton     = addButton;
        this.quantityText  = quantityText;
        this.removeButton  = removeButton;
        this.sizeGuideText = sizeGuideText;
        this.sizeRecycler  = sizeRecycler;
        this.sizeText      = sizeText;
        this.skuSeparator  = skuSeparator;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() { return root; }

    @NonNull
    public static ProductSizeBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable android.view.ViewGroup parent,
            boolean attachToParent) {
        // The view is inflated unattached, and parent only supplies layout params. When
        // attachToParent is true, parent must be non-null or addView throws NullPointerException.
        android.view.View root = inflater.inflate(
                R.layout.fragment_product_size, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProductSizeBinding bind(@NonNull android.view.View root) {
        // Holds the id of the lookup under way, so the throw after the block names the missing
        // view.
        int id;
        cs_missing: {
            id = R.id.addButton;
            ImageButton addButton = ViewBindings.findChildViewById(root, id);
            if (addButton == null) break cs_missing;

            id = R.id.quantityText;
            TextView quantityText = ViewBindings.findChildViewById(root, id);
            if (quantityText == null) break cs_missing;

            id = R.id.removeButton;
            ImageButton removeButton = ViewBindings.findChildViewById(root, id);
            if (removeButton == null) break cs_missing;

            id = R.id.sizeGuideText;
            // No null check here: a layout without this view still binds, and the field is null.
            // id is overwritten by the next step, so this id never reaches the error message.
            TextView sizeGuideText = ViewBindings.findChildViewById(root, id);

            id = R.id.sizeRecycler;
            RecyclerView sizeRecycler = ViewBindings.findChildViewById(root, id);
            if (sizeRecycler == null) break cs_missing;

            id = R.id.sizeText;
            TextView sizeText = ViewBindings.findChildViewById(root, id);
            if (sizeText == null) break cs_missing;

            id = R.id.skuSeparator;
            android.view.View skuSeparator = ViewBindings.findChildViewById(root, id);
            if (skuSeparator == null) break cs_missing;

            // The root is cast only after all required views are found. A root that is not a
            // LinearLayout raises ClassCastException here.
            return new ProductSizeBinding(
                    (LinearLayout) root,
                    addButton, quantityText, removeButton, sizeGuideText,
                    sizeRecycler, sizeText, skuSeparator);
        }

        // Example: if sizeGuideText and sizeRecycler are both missing, the lookup continues past
        // the guide text and stops at sizeRecycler, so the message names sizeRecycler.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
