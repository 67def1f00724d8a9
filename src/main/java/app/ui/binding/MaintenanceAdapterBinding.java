/*
 * Binds the item layout my_maintenance_adapter, whose root is a MaterialCardView, to final fields
 * for two images, a LinearLayout container, and title and subtitle TextViews. inflate creates the
 * tree unattached, optionally adds it to parent, and calls bind. bind casts the root first, then
 * runs five lookups in order, throwing a NullPointerException that names the first missing id. The
 * card and root fields refer to the same view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Binding para: {@code my_maintenance_adapter.xml}.
 *
 * Vista raíz: MaterialCardView. Contiene imageIcon, imageLineLeft,
 * linearLayoutContainer y dos TextView internos.
 */
public final class MaintenanceAdapterBinding implements ViewBinding {

    @NonNull
    private final MaterialCardView root;

    /**
     * Same object as root, filled from the cast at the start of bind rather than from a lookup.
     */
    @NonNull public final MaterialCardView card;               // raíz
    @NonNull public final ImageView       imageIcon;           // R.id.imageIcon
    @NonNull public final ImageView       imageLineLeft;       // R.id.imageLineLeft
    @NonNull public final LinearLayout    linearLayoutContainer; // R.id.linearLayoutContainer
    @NonNull public final TextView        subtitleText;        // R.id.textSubtitleAdapterMaintenance
    @NonNull public final TextView        titleText;           // R.id.textTitleAdapterMaintenance

    private MaintenanceAdapterBinding(
            @NonNull MaterialCardView root,
            @NonNull MaterialCardView card,
            @NonNull ImageView imageIcon,
            @NonNull ImageView imageLineLeft,
            @NonNull LinearLayout linearLayoutContainer,
            @NonNull TextView subtitleText,
            @NonNull TextView titleText) {
        this.root                  = root;
        this.card                  = card;
        this.imageIcon             = imageIcon;
        this.imageLineLeft         = imageLineLeft;
        this.linearLayoutContainer = linearLayoutContainer;
        this.subtitleText          = subtitleText;
        this.titleText             = titleText;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() { return root; }

    @NonNull
    public static MaintenanceAdapterBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable android.view.ViewGroup parent,
            boolean attachToParent) {
        // The view is inflated unattached, and parent only supplies layout params. When
        // attachToParent is true, parent must be non-null or addView throws NullPointerException.
        android.view.View root = inflater.inflate(
                R.layout.my_maintenance_adapter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MaintenanceAdapterBinding bind(@NonNull android.view.View root) {
        // The root is cast before any lookup. A root of another type fails here with
        // ClassCastException, even when all the child views are present.
        MaterialCardView card = (MaterialCardView) root;

        // Tracks the id of the lookup in progress, so the throw after the block reports the view
        // that was missing.
        int id;
        // Any missing required view breaks out of this block, skipping the return and landing on
        // the throw.
        cs_missing: {
            id = R.id.imageIcon;
            ImageView imageIcon = ViewBindings.findChildViewById(root, id);
            if (imageIcon == null) break cs_missing;

            id = R.id.imageLineLeft;
            ImageView imageLineLeft = ViewBindings.findChildViewById(root, id);
            if (imageLineLeft == null) break cs_missing;

            id = R.id.linearLayoutContainer;
            LinearLayout linearLayoutContainer = ViewBindings.findChildViewById(root, id);
            if (linearLayoutContainer == null) break cs_missing;

            id = R.id.textSubtitleAdapterMaintenance;
            TextView subtitleText = ViewBindings.findChildViewById(root, id);
            if (subtitleText == null) break cs_missing;

            id = R.id.textTitleAdapterMaintenance;
            TextView titleText = ViewBindings.findChildViewById(root, id);
            if (titleText == null) break cs_missing;

            // card fills both the root and the card parameters.
            return new MaintenanceAdapterBinding(
                    card, card, imageIcon, imageLineLeft,
                    linearLayoutContainer, subtitleText, titleText);
        }

        // Example: if imageIcon and imageLineLeft exist but linearLayoutContainer does not, id
        // still holds R.id.linearLayoutContainer and its resource name goes into the message. The
        // two text lookups are skipped.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
