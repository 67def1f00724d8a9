/*
 * Collects typed references to a product card's views: the card root, an add-to-cart button, a
 * see-more container, several images, and the price, discount, name and ribbon texts. bind checks
 * each child by id in a fixed order and stops at the first one not found, throwing a
 * NullPointerException with its resource name. productCard is not looked up; bind takes it from
 * the root itself. There is no inflate method here, so callers inflate the card layout and pass
 * its root to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;
import com.google.android.material.card.MaterialCardView;

/**
 * All fields are final and set once in the constructor, so an instance stays tied to the single
 * card tree it was bound from.
 */
public final class ProductCardBinding implements ViewBinding {
    /**
     * rootCard and productCard hold the same MaterialCardView; only rootCard is returned through
     * getRoot.
     */
    @NonNull
    private final MaterialCardView rootCard;

    @NonNull
    public final ImageButton addToCartButton;

    @NonNull
    public final ConstraintLayout containerSeeMore;

    @NonNull
    public final ImageView deliveryImage;

    @NonNull
    public final TextView firstRibbon;

    @NonNull
    public final ImageView marketplaceImage;

    @NonNull
    public final TextView offerProductPriceText;

    @NonNull
    public final TextView priceHeaderText;

    /**
     * An alias of the root card rather than a nested card, so setting properties on it affects the
     * whole item.
     */
    @NonNull
    public final MaterialCardView productCard;

    @NonNull
    public final TextView productDiscountText;

    @NonNull
    public final ImageView productImage;

    @NonNull
    public final TextView productNameText;

    @NonNull
    public final ImageView storeImage;

    private ProductCardBinding(@NonNull MaterialCardView rootCard,
                               @NonNull ImageButton addToCartButton,
                               @NonNull ConstraintLayout containerSeeMore,
                               @NonNull ImageView deliveryImage,
                               @NonNull TextView firstRibbon,
                               @NonNull ImageView marketplaceImage,
                               @NonNull TextView offerProductPriceText,
                               @NonNull TextView priceHeaderText,
                               @NonNull MaterialCardView productCard,
                               @NonNull TextView productDiscountText,
                               @NonNull ImageView productImage,
                               @NonNull TextView productNameText,
                               @NonNull ImageView storeImage) {
        this.rootCard = rootCard;
        this.addToCartButton = addToCartButton;
        this.containerSeeMore = containerSeeMore;
        this.deliveryImage = deliveryImage;
        this.firstRibbon = firstRibbon;
        this.marketplaceImage = marketplaceImage;
        this.offerProductPriceText = offerProductPriceText;
        this.priceHeaderText = priceHeaderText;
        this.productCard = productCard;
        this.productDiscountText = productDiscountText;
        this.productImage = productImage;
        this.productNameText = productNameText;
        this.storeImage = storeImage;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootCard;
    }

    @NonNull
    public static ProductCardBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its id kept for the error message.
        int id;
        // Lookups run from addToCartButton through storeImage, and the first null ends the block.
        // For example, when both deliveryImage and storeImage are missing, only deliveryImage is
        // reported, because the later lookups never run.
        missingId: {
            id = R.id.addToCartButton;
            ImageButton addToCartButton = ViewBindings.findChildViewById(rootView, id);
            if (addToCartButton == null) {
                break missingId;
            }

            id = R.id.containerSeeMore;
            // A typed lookup: if the view under this id is not a ConstraintLayout, the assignment
            // throws ClassCastException before the null check.
            ConstraintLayout containerSeeMore = ViewBindings.findChildViewById(rootView, id);
            if (containerSeeMore == null) {
                break missingId;
            }

            id = R.id.deliveryImage;
            ImageView deliveryImage = ViewBindings.findChildViewById(rootView, id);
            if (deliveryImage == null) {
                break missingId;
            }

            id = R.id.firstRibbon;
            TextView firstRibbon = ViewBindings.findChildViewById(rootView, id);
            if (firstRibbon == null) {
                break missingId;
            }

            id = R.id.marketplaceImage;
            ImageView marketplaceImage = ViewBindings.findChildViewById(rootView, id);
            if (marketplaceImage == null) {
                break missingId;
            }

            id = R.id.offerProductPriceText;
            TextView offerProductPriceText = ViewBindings.findChildViewById(rootView, id);
            if (offerProductPriceText == null) {
                break missingId;
            }

            id = R.id.priceHeaderText;
            TextView priceHeaderText = ViewBindings.findChildViewById(rootView, id);
            if (priceHeaderText == null) {
                break missingId;
            }

            // A cast instead of a lookup: no id is searched, so this step cannot break out. A
            // rootView that is not a MaterialCardView throws ClassCastException here, before the
            // remaining lookups run.
            MaterialCardView productCard = (MaterialCardView) rootView;

            id = R.id.productDiscountText;
            TextView productDiscountText = ViewBindings.findChildViewById(rootView, id);
            if (productDiscountText == null) {
                break missingId;
            }

            id = R.id.productImage;
            ImageView productImage = ViewBindings.findChildViewById(rootView, id);
            if (productImage == null) {
                break missingId;
            }

            id = R.id.productNameText;
            TextView productNameText = ViewBindings.findChildViewById(rootView, id);
            if (productNameText == null) {
                break missingId;
            }

            id = R.id.storeImage;
            ImageView storeImage = ViewBindings.findChildViewById(rootView, id);
            if (storeImage == null) {
                break missingId;
            }

            // The one root reference fills both the rootCard and productCard parameters, matching
            // the constructor's order.
            return new ProductCardBinding((MaterialCardView) rootView, addToCartButton,
                    containerSeeMore, deliveryImage, firstRibbon, marketplaceImage,
                    offerProductPriceText, priceHeaderText, productCard, productDiscountText,
                    productImage, productNameText, storeImage);
        }
        // Reached only through a break, so id is the one from the failing lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
