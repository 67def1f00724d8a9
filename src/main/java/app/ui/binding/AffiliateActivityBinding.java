/*
 * Binds the views of the activity_affiliate layout to typed fields so callers reach them without
 * repeated id lookups. Both inflate overloads build the view tree and hand its root to bind. bind
 * resolves each child by id in a fixed order and wraps the two included layouts in their own
 * nested bindings before building the holder. If any required child is absent, bind throws a
 * NullPointerException naming that id's resource name, so no half-filled instance is ever
 * returned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;

/**
 * An immutable holder: every public field points into the same tree whose root getRoot returns,
 * and all are set once by the private constructor.
 */
public final class AffiliateActivityBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final View backgroundLocationView;

    /**
     * Holds a nested binding rather than a raw view: the included layout found under
     * R.id.categoriesLayout is bound separately by CategoriesBinding2.bind.
     */
    @NonNull
    public final CategoriesBinding2 categoriesLayout;

    @NonNull
    public final LinearLayout containerToolbar;

    @NonNull
    public final FragmentContainerView navHostAffiliateVeldedexPay;

    /**
     * Also a nested binding, built by SelectLocationBinding.bind from the view found under
     * R.id.toolbarLocation, so its inner views are reached through it.
     */
    @NonNull
    public final SelectLocationBinding toolbarLocation;

    private AffiliateActivityBinding(@NonNull ConstraintLayout rootLayout,
                                     @NonNull View backgroundLocationView,
                                     @NonNull CategoriesBinding2 categoriesLayout,
                                     @NonNull LinearLayout containerToolbar,
                                     @NonNull FragmentContainerView navHostAffiliateVeldedexPay,
                                     @NonNull SelectLocationBinding toolbarLocation) {
        this.rootLayout = rootLayout;
        this.backgroundLocationView = backgroundLocationView;
        this.categoriesLayout = categoriesLayout;
        this.containerToolbar = containerToolbar;
        this.navHostAffiliateVeldedexPay = navHostAffiliateVeldedexPay;
        this.toolbarLocation = toolbarLocation;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates with no parent and no attaching, so no container supplies layout params and the
     * returned root stands alone.
     */
    @NonNull
    public static AffiliateActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AffiliateActivityBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes the inflater return this layout's own root, which bind needs;
        // passing true would return parent instead. The parent still supplies layout params, and
        // attaching happens separately below only when asked.
        View root = inflater.inflate(R.layout.activity_affiliate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AffiliateActivityBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its id kept for the error message.
        int id;
        missingId: {
            id = R.id.backgroundLocationView;
            View backgroundLocationView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (backgroundLocationView == null) {
                break missingId;
            }

            id = R.id.categoriesLayout;
            View categoriesLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (categoriesLayout == null) {
                break missingId;
            }
            // Any exception from this nested bind propagates before containerToolbar,
            // navHostAffiliateVeldedexPay and toolbarLocation are looked up.
            CategoriesBinding2 binding_categoriesLayout = CategoriesBinding2.bind(categoriesLayout);

            id = R.id.containerToolbar;
            LinearLayout containerToolbar = ViewBindings.findChildViewById(rootView, id);
            if (containerToolbar == null) {
                break missingId;
            }

            id = R.id.navHostAffiliateVeldedexPay;
            FragmentContainerView navHostAffiliateVeldedexPay = ViewBindings.findChildViewById(rootView, id);
            if (navHostAffiliateVeldedexPay == null) {
                break missingId;
            }

            id = R.id.toolbarLocation;
            View toolbarLocation = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (toolbarLocation == null) {
                break missingId;
            }
            SelectLocationBinding binding_toolbarLocation = SelectLocationBinding.bind(toolbarLocation);

            // The cast requires the layout root to be a ConstraintLayout; another root type fails
            // here with ClassCastException rather than with the missing-view error.
            return new AffiliateActivityBinding((ConstraintLayout) rootView,
                    backgroundLocationView, binding_categoriesLayout, containerToolbar,
                    navHostAffiliateVeldedexPay, binding_toolbarLocation);
        }
        // id still holds the last id tried, so the message names the first absent child. For
        // example, if only containerToolbar is missing, it reports R.id.containerToolbar's
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
