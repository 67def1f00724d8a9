/*
 * Binds the product attribute layout, which has three sections (attributes, description,
 * manufacturer features), each with a button, container, expandable layout and text, plus a
 * recycler for attributes, a content text for description and a web view for manufacturer
 * features. inflate creates the layout and passes it to bind, which resolves every child by id
 * once and stores the references in final fields. The attribute and description views are
 * required, and bind throws naming the first one missing. The five manufacturer feature views are
 * optional and are stored as null when absent, so callers must check them before use.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;

import net.cachapa.expandablelayout.ExpandableLayout;

public final class ProductAttributeBinding implements ViewBinding {
    /**
     * Always the LinearLayout passed to bind; a root of another type fails the cast in bind.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton attributesButton;

    @NonNull
    public final ConstraintLayout attributesContainer;

    @NonNull
    public final ExpandableLayout attributesLayout;

    @NonNull
    public final RecyclerView attributesRecycler;

    @NonNull
    public final TextView attributesText;

    @NonNull
    public final ImageButton descriptionButton;

    @NonNull
    public final ConstraintLayout descriptionContainer;

    @NonNull
    public final TextView descriptionContentText;

    @NonNull
    public final ExpandableLayout descriptionLayout;

    @NonNull
    public final TextView descriptionText;

    /**
     * First of five nullable fields: bind stores whatever the lookup returns for the manufacturer
     * features views, including null, unlike the fields above, which bind guarantees are set.
     */
    @Nullable
    public final ImageButton manufacturerFeaturesButton;

    @Nullable
    public final ConstraintLayout manufacturerFeaturesContainer;

    @Nullable
    public final ExpandableLayout manufacturerFeaturesLayout;

    @Nullable
    public final TextView manufacturerFeaturesText;

    @Nullable
    public final WebView manufacturerFeaturesWebView;

    /**
     * Private so every instance comes from bind, which supplies non-null values for all required
     * parameters.
     */
    private ProductAttributeBinding(@NonNull LinearLayout rootView, @NonNull ImageButton attributesButton,
            @NonNull ConstraintLayout attributesContainer, @NonNull ExpandableLayout attributesLayout,
            @NonNull RecyclerView attributesRecycler, @NonNull TextView attributesText,
            @NonNull ImageButton descriptionButton, @NonNull ConstraintLayout descriptionContainer,
            @NonNull TextView descriptionContentText, @NonNull ExpandableLayout descriptionLayout,
            @NonNull TextView descriptionText, @Nullable ImageButton manufacturerFeaturesButton,
            @Nullable ConstraintLayout manufacturerFeaturesContainer,
            @Nullable ExpandableLayout manufacturerFeaturesLayout, @Nullable TextView manufacturerFeaturesText,
            @Nullable WebView manufacturerFeaturesWebView) {
        this.rootView = rootView;
        this.attributesButton = attributesButton;
        this.attributesContainer = attributesContainer;
        this.attributesLayout = attributesLayout;
        this.attributesRecycler = attributesRecycler;
        this.attributesText = attributesText;
        this.descriptionButton = descriptionButton;
        this.descriptionContainer = descriptionContainer;
        this.descriptionContentText = descriptionContentText;
        this.descriptionLayout = descriptionLayout;
        this.descriptionText = descriptionText;
        this.manufacturerFeaturesButton = manufacturerFeaturesButton;
        this.manufacturerFeaturesContainer = manufacturerFeaturesContainer;
        this.manufacturerFeaturesLayout = manufacturerFeaturesLayout;
        this.manufacturerFeaturesText = manufacturerFeaturesText;
        this.manufacturerFeaturesWebView = manufacturerFeaturesWebView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Returns the binding for a freshly inflated layout. When attachToParent is true, parent must
     * be non-null or addView throws NullPointerException, and because the view is added before
     * bind runs, a missing required view makes bind throw after the view is already attached.
     */
    @NonNull
    public static ProductAttributeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToRoot false so parent only supplies layout params, leaving the
        // single addView below to do the attaching.
        android.view.View root = inflater.inflate(R.layout.fragment_product_attribute, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves the ten required views in field order before the optional ones, so a binding is
     * constructed only when all ten exist; the LinearLayout cast at construction comes last, after
     * every lookup.
     */
    @NonNull
    public static ProductAttributeBinding bind(@NonNull android.view.View rootView) {
        // Leaves the block with the id of the first missing required view.
        int id;
        missingId: {
            id = R.id.attributesButton;
            ImageButton attributesButton = ViewBindings.findChildViewById(rootView, id);
            if (attributesButton == null) {
                break missingId;
            }

            id = R.id.attributesContainer;
            ConstraintLayout attributesContainer = ViewBindings.findChildViewById(rootView, id);
            if (attributesContainer == null) {
                break missingId;
            }

            id = R.id.attributesLayout;
            ExpandableLayout attributesLayout = ViewBindings.findChildViewById(rootView, id);
            if (attributesLayout == null) {
                break missingId;
            }

            id = R.id.attributesRecycler;
            RecyclerView attributesRecycler = ViewBindings.findChildViewById(rootView, id);
            if (attributesRecycler == null) {
                break missingId;
            }

            id = R.id.attributesText;
            TextView attributesText = ViewBindings.findChildViewById(rootView, id);
            if (attributesText == null) {
                break missingId;
            }

            id = R.id.descriptionButton;
            ImageButton descriptionButton = ViewBindings.findChildViewById(rootView, id);
            if (descriptionButton == null) {
                break missingId;
            }

            id = R.id.descriptionContainer;
            ConstraintLayout descriptionContainer = ViewBindings.findChildViewById(rootView, id);
            if (descriptionContainer == null) {
                break missingId;
            }

            id = R.id.descriptionContentText;
            TextView descriptionContentText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionContentText == null) {
                break missingId;
            }

            id = R.id.descriptionLayout;
            ExpandableLayout descriptionLayout = ViewBindings.findChildViewById(rootView, id);
            if (descriptionLayout == null) {
                break missingId;
            }

            id = R.id.descriptionText;
            TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }

            // Optional lookups pass the id directly and never touch id or break, so a missing
            // manufacturer features view leaves its field null instead of failing. For example, a
            // layout with only the web view absent still binds, with manufacturerFeaturesWebView
            // null.
            ImageButton manufacturerFeaturesButton = ViewBindings.findChildViewById(rootView, R.id.manufacturerFeaturesButton);

            ConstraintLayout manufacturerFeaturesContainer = ViewBindings.findChildViewById(rootView, R.id.manufacturerFeaturesContainer);

            ExpandableLayout manufacturerFeaturesLayout = ViewBindings.findChildViewById(rootView, R.id.manufacturerFeaturesLayout);

            TextView manufacturerFeaturesText = ViewBindings.findChildViewById(rootView, R.id.manufacturerFeaturesText);

            WebView manufacturerFeaturesWebView = ViewBindings.findChildViewById(rootView, R.id.manufacturerFeaturesWebView);

            return new ProductAttributeBinding((LinearLayout) rootView, attributesButton, attributesContainer,
                    attributesLayout, attributesRecycler, attributesText, descriptionButton, descriptionContainer,
                    descriptionContentText, descriptionLayout, descriptionText, manufacturerFeaturesButton,
                    manufacturerFeaturesContainer, manufacturerFeaturesLayout, manufacturerFeaturesText,
                    manufacturerFeaturesWebView);
        }
        // Only a required-view miss reaches here. id still holds the last required id tried, such
        // as R.id.descriptionText when that is the one absent, which getResourceName renders as
        // package:id/descriptionText.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
