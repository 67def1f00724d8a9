/*
 * Collects 23 required child views under a LinearLayout root into public final fields: ten
 * TextViews, six ImageViews, six LinearLayouts and one ConstraintLayout. Instances can only come
 * from bind. bind looks up each id beneath the given root in a fixed order and leaves the labeled
 * block at the first absent one to throw. Otherwise it casts the root and passes all views to the
 * private constructor. Callers must inflate the layout themselves before binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;

/**
 * A view binding over a layout with a {@code LinearLayout} root.
 *
 * Exposes all 23 id'd child views by id, plus the root via {@link #getRoot()}.
 */
public final class ShippingInfoBinding implements ViewBinding {

    /**
     * Same object as the view passed to bind, cast to LinearLayout, and returned by getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The lookup in bind is generic and the cast happens at the assignment. If the layout gives
     * this id to a view of another type, bind fails with ClassCastException, not with the
     * missing-view error; the same holds for every field below.
     */
    @NonNull
    public final LinearLayout boughtCartInfo;

    @NonNull
    public final ImageView boughtCartInfoImage;

    @NonNull
    public final TextView boughtCartInfoTxt;

    /**
     * Looked up as R.id.cartSaveForLaterFullLinearLayout; the field name drops part of the id.
     */
    @NonNull
    public final LinearLayout cartSaveForLaterLayout;

    /**
     * Looked up as R.id.deliveryMessageTextView.
     */
    @NonNull
    public final TextView deliveryMessageText;

    /**
     * infoImage and infoImg are separate ImageViews with separate ids, and bind needs both to be
     * present.
     */
    @NonNull
    public final ImageView infoImage;

    @NonNull
    public final ImageView infoImg;

    /**
     * Looked up as R.id.infoTextView.
     */
    @NonNull
    public final TextView infoText;

    @NonNull
    public final LinearLayout limitAmountLayout;

    @NonNull
    public final ImageView limitInfoImg;

    /**
     * Looked up as R.id.limitInfoMsgTextView. It is separate from limitMessageText, which uses its
     * own name as its id.
     */
    @NonNull
    public final TextView limitInfoMessageText;

    @NonNull
    public final TextView limitMessageText;

    @NonNull
    public final LinearLayout noInventoryItemsLayout;

    @NonNull
    public final LinearLayout noStoreAvailableLayout;

    /**
     * Looked up as R.id.saveForLaterFullTextView.
     */
    @NonNull
    public final TextView saveForLaterFullText;

    @NonNull
    public final TextView shippingAlertTextABTesting;

    /**
     * The only ConstraintLayout among the children; every other container field is a LinearLayout,
     * including shippingCostAlert below.
     */
    @NonNull
    public final ConstraintLayout shippingCostABTestingAlert;

    @NonNull
    public final TextView shippingCostAddToCartButtonABTesting;

    @NonNull
    public final LinearLayout shippingCostAlert;

    @NonNull
    public final TextView shippingCostAlertText;

    @NonNull
    public final TextView shippingCostAlertTextABTesting;

    @NonNull
    public final ImageView shippingCostImage;

    @NonNull
    public final ImageView shippingCostImageABTesting;

    /**
     * Called only from bind with 24 arguments, the root plus 23 children. Ten are TextViews and
     * six are ImageViews, so reordering the call still compiles and silently assigns views to the
     * wrong fields. Keep this list and the call in bind in the same order.
     */
    private ShippingInfoBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout boughtCartInfo,
            @NonNull ImageView boughtCartInfoImage,
            @NonNull TextView boughtCartInfoTxt,
            @NonNull LinearLayout cartSaveForLaterLayout,
            @NonNull TextView deliveryMessageText,
            @NonNull ImageView infoImage,
            @NonNull ImageView infoImg,
            @NonNull TextView infoText,
            @NonNull LinearLayout limitAmountLayout,
            @NonNull ImageView limitInfoImg,
            @NonNull TextView limitInfoMessageText,
            @NonNull TextView limitMessageText,
            @NonNull LinearLayout noInventoryItemsLayout,
            @NonNull LinearLayout noStoreAvailableLayout,
            @NonNull TextView saveForLaterFullText,
            @NonNull TextView shippingAlertTextABTesting,
            @NonNull ConstraintLayout shippingCostABTestingAlert,
            @NonNull TextView shippingCostAddToCartButtonABTesting,
            @NonNull LinearLayout shippingCostAlert,
            @NonNull TextView shippingCostAlertText,
            @NonNull TextView shippingCostAlertTextABTesting,
            @NonNull ImageView shippingCostImage,
            @NonNull ImageView shippingCostImageABTesting) {
        // Each field is final and set once here, so the binding keeps pointing at the views found
        // at bind time; a freshly inflated tree needs a new binding.
        this.rootView = rootView;
        this.boughtCartInfo = boughtCartInfo;
        this.boughtCartInfoImage = boughtCartInfoImage;
        this.boughtCartInfoTxt = boughtCartInfoTxt;
        this.cartSaveForLaterLayout = cartSaveForLaterLayout;
        this.deliveryMessageText = deliveryMessageText;
        this.infoImage = infoImage;
        this.infoImg = infoImg;
        this.infoText = infoText;
        this.limitAmountLayout = limitAmountLayout;
        this.limitInfoImg = limitInfoImg;
        this.limitInfoMessageText = limitInfoMessageText;
        this.limitMessageText = limitMessageText;
        this.noInventoryItemsLayout = noInventoryItemsLayout;
        this.noStoreAvailableLayout = noStoreAvailableLayout;
        this.saveForLaterFullText = saveForLaterFullText;
        this.shippingAlertTextABTesting = shippingAlertTextABTesting;
        this.shippingCostABTestingAlert = shippingCostABTestingAlert;
        this.shippingCostAddToCartButtonABTesting = shippingCostAddToCartButtonABTesting;
        this.shippingCostAlert = shippingCostAlert;
        this.shippingCostAlertText = shippingCostAlertText;
        this.shippingCostAlertTextABTesting = shippingCostAlertTextABTesting;
        this.shippingCostImage = shippingCostImage;
        this.shippingCostImageABTesting = shippingCostImageABTesting;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShippingInfoBinding bind(@NonNull View rootView) {
        // Tracks the lookup in progress so the code after the labeled block can name whichever id
        // failed.
        int id;
        missingId: {
            // Lookups run in case-sensitive alphabetical order of the id names. The order only
            // decides which id is reported when several are absent. For example, with infoImg and
            // limitInfoImg both missing, the message names infoImg because it is checked first.
            id = R.id.boughtCartInfo;
            LinearLayout boughtCartInfo = ViewBindings.findChildViewById(rootView, id);
            if (boughtCartInfo == null) {
                break missingId;
            }

            id = R.id.boughtCartInfoImage;
            ImageView boughtCartInfoImage = ViewBindings.findChildViewById(rootView, id);
            if (boughtCartInfoImage == null) {
                break missingId;
            }

            id = R.id.boughtCartInfoTxt;
            TextView boughtCartInfoTxt = ViewBindings.findChildViewById(rootView, id);
            if (boughtCartInfoTxt == null) {
                break missingId;
            }

            id = R.id.cartSaveForLaterFullLinearLayout;
            LinearLayout cartSaveForLaterLayout = ViewBindings.findChildViewById(rootView, id);
            if (cartSaveForLaterLayout == null) {
                break missingId;
            }

            id = R.id.deliveryMessageTextView;
            TextView deliveryMessageText = ViewBindings.findChildViewById(rootView, id);
            if (deliveryMessageText == null) {
                break missingId;
            }

            id = R.id.infoImage;
            ImageView infoImage = ViewBindings.findChildViewById(rootView, id);
            if (infoImage == null) {
                break missingId;
            }

            id = R.id.infoImg;
            ImageView infoImg = ViewBindings.findChildViewById(rootView, id);
            if (infoImg == null) {
                break missingId;
            }

            id = R.id.infoTextView;
            TextView infoText = ViewBindings.findChildViewById(rootView, id);
            if (infoText == null) {
                break missingId;
            }

            id = R.id.limitAmountLayout;
            LinearLayout limitAmountLayout = ViewBindings.findChildViewById(rootView, id);
            if (limitAmountLayout == null) {
                break missingId;
            }

            id = R.id.limitInfoImg;
            ImageView limitInfoImg = ViewBindings.findChildViewById(rootView, id);
            if (limitInfoImg == null) {
                break missingId;
            }

            id = R.id.limitInfoMsgTextView;
            TextView limitInfoMessageText = ViewBindings.findChildViewById(rootView, id);
            if (limitInfoMessageText == null) {
                break missingId;
            }

            id = R.id.limitMessageText;
            TextView limitMessageText = ViewBindings.findChildViewById(rootView, id);
            if (limitMessageText == null) {
                break missingId;
            }

            id = R.id.noInventoryItemsLayout;
            LinearLayout noInventoryItemsLayout = ViewBindings.findChildViewById(rootView, id);
            if (noInventoryItemsLayout == null) {
                break missingId;
            }

            id = R.id.noStoreAvailableLayout;
            LinearLayout noStoreAvailableLayout = ViewBindings.findChildViewById(rootView, id);
            if (noStoreAvailableLayout == null) {
                break missingId;
            }

            id = R.id.saveForLaterFullTextView;
            TextView saveForLaterFullText = ViewBindings.findChildViewById(rootView, id);
            if (saveForLaterFullText == null) {
                break missingId;
            }

            // shippingAlertTextABTesting and shippingCostAlertTextABTesting below are two
            // different ids holding two different TextViews.
            id = R.id.shippingAlertTextABTesting;
            TextView shippingAlertTextABTesting = ViewBindings.findChildViewById(rootView, id);
            if (shippingAlertTextABTesting == null) {
                break missingId;
            }

            // Assigned to a ConstraintLayout variable, unlike the LinearLayout containers around
            // it.
            id = R.id.shippingCostABTestingAlert;
            ConstraintLayout shippingCostABTestingAlert = ViewBindings.findChildViewById(rootView, id);
            if (shippingCostABTestingAlert == null) {
                break missingId;
            }

            id = R.id.shippingCostAddToCartButtonABTesting;
            TextView shippingCostAddToCartButtonABTesting = ViewBindings.findChildViewById(rootView, id);
            if (shippingCostAddToCartButtonABTesting == null) {
                break missingId;
            }

            id = R.id.shippingCostAlert;
            LinearLayout shippingCostAlert = ViewBindings.findChildViewById(rootView, id);
            if (shippingCostAlert == null) {
                break missingId;
            }

            id = R.id.shippingCostAlertText;
            TextView shippingCostAlertText = ViewBindings.findChildViewById(rootView, id);
            if (shippingCostAlertText == null) {
                break missingId;
            }

            id = R.id.shippingCostAlertTextABTesting;
            TextView shippingCostAlertTextABTesting = ViewBindings.findChildViewById(rootView, id);
            if (shippingCostAlertTextABTesting == null) {
                break missingId;
            }

            id = R.id.shippingCostImage;
            ImageView shippingCostImage = ViewBindings.findChildViewById(rootView, id);
            if (shippingCostImage == null) {
                break missingId;
            }

            id = R.id.shippingCostImageABTesting;
            ImageView shippingCostImageABTesting = ViewBindings.findChildViewById(rootView, id);
            if (shippingCostImageABTesting == null) {
                break missingId;
            }

            // The LinearLayout cast runs only after all 23 lookups succeed, so a root of another
            // type fails here with ClassCastException.
            return new ShippingInfoBinding((LinearLayout) rootView, boughtCartInfo, boughtCartInfoImage,
                    boughtCartInfoTxt, cartSaveForLaterLayout, deliveryMessageText, infoImage,
                    infoImg, infoText, limitAmountLayout, limitInfoImg, limitInfoMessageText,
                    limitMessageText, noInventoryItemsLayout, noStoreAvailableLayout,
                    saveForLaterFullText, shippingAlertTextABTesting, shippingCostABTestingAlert,
                    shippingCostAddToCartButtonABTesting, shippingCostAlert, shippingCostAlertText,
                    shippingCostAlertTextABTesting, shippingCostImage, shippingCostImageABTesting);
        }
        // Converts the failing id into its package:type/entry name for the NullPointerException
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
