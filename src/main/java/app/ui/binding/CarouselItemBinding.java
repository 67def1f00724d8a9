/*
 * Binds a carousel item whose root is a MaterialCardView, exposing the ad view and the image
 * inside it. bind checks both children in order and throws a NullPointerException with the
 * resource name of the first one not found. There is no inflate method here, so callers inflate
 * the layout themselves and pass its root to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;
import com.google.android.material.card.MaterialCardView;
import com.ralnoro.mkt.mobile.sdk.ads.SASCollectorAd;

public final class CarouselItemBinding implements ViewBinding {
    @NonNull
    private final MaterialCardView rootCard;

    @NonNull
    public final SASCollectorAd referenceSlider;

    @NonNull
    public final ImageView carouselImage;

    private CarouselItemBinding(@NonNull MaterialCardView rootCard,
                                @NonNull SASCollectorAd referenceSlider,
                                @NonNull ImageView carouselImage) {
        this.rootCard = rootCard;
        this.referenceSlider = referenceSlider;
        this.carouselImage = carouselImage;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootCard;
    }

    @NonNull
    public static CarouselItemBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its id kept for the error message.
        int id;
        missingId: {
            id = R.id.CI360ReferenceSlider1;
            // The generic lookup takes its type from the assignment, so a view under this id of
            // another class fails with ClassCastException instead of reaching the null check.
            SASCollectorAd referenceSlider = ViewBindings.findChildViewById(rootView, id);
            if (referenceSlider == null) {
                break missingId;
            }

            id = R.id.carouselImage;
            ImageView carouselImage = ViewBindings.findChildViewById(rootView, id);
            if (carouselImage == null) {
                break missingId;
            }

            // rootView must itself be a MaterialCardView for this cast to succeed.
            return new CarouselItemBinding((MaterialCardView) rootView, referenceSlider, carouselImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
