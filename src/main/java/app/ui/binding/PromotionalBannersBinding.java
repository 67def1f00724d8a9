/*
 * Binds a layout that holds a single RecyclerView for promotional banners inside a
 * ConstraintLayout root. inflate builds the tree from layout_promotional_banners and passes its
 * root to bind, which finds the recycler by id and wraps both views. If the recycler is absent, a
 * NullPointerException names its resource id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;

public final class PromotionalBannersBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final RecyclerView promotionalBannerRecycler;

    private PromotionalBannersBinding(@NonNull ConstraintLayout rootLayout,
                                      @NonNull RecyclerView promotionalBannerRecycler) {
        this.rootLayout = rootLayout;
        this.promotionalBannerRecycler = promotionalBannerRecycler;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Only the three-argument form exists here, so callers must pass a parent, possibly null, and
     * say whether to attach.
     */
    @NonNull
    public static PromotionalBannersBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so it returns the inflated root rather than parent.
        // addView then attaches it only when requested, and bind always receives the layout's own
        // root.
        View root = inflater.inflate(R.layout.layout_promotional_banners, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PromotionalBannersBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its id kept for the error message.
        int id;
        missingId: {
            id = R.id.promotionalBannerRecycler;
            RecyclerView promotionalBannerRecycler = ViewBindings.findChildViewById(rootView, id);
            if (promotionalBannerRecycler == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout for this cast; the recycler is already known to
            // be non-null here.
            return new PromotionalBannersBinding((ConstraintLayout) rootView,
                    promotionalBannerRecycler);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
