/*
 * Binds the workshops activity screen: an app bar, a toolbar, image buttons and image views,
 * several text views, a recycler, a nested ConstraintLayout and two frame containers under a
 * ConstraintLayout root. The one-argument inflate uses no parent, and both inflate forms end in
 * bind, which resolves fifteen children by id in a fixed order and builds the holder. The first
 * child not found stops the search and raises a NullPointerException with that view's resource
 * name. So a layout edit that drops or renames any of these ids fails at bind time rather than
 * when the field is first used.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Each public field is final and non-null once constructed, since the constructor is reached only
 * after every lookup has succeeded.
 */
public final class WorkshopsActivityBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final TextView brandTitle;

    @NonNull
    public final RecyclerView brandsRecycler;

    @NonNull
    public final ImageButton cartButton;

    @NonNull
    public final FrameLayout cityDeliveryContainer;

    @NonNull
    public final ConstraintLayout containerBrands;

    @NonNull
    public final ImageButton ibSearchButton;

    @NonNull
    public final Toolbar landingToolbar;

    @NonNull
    public final ImageView listButton;

    @NonNull
    public final ImageView mapButton;

    @NonNull
    public final TextView textBadge;

    /**
     * textBadge and textBadgeMax are two separate text views; nothing here decides which one
     * shows, both are simply bound.
     */
    @NonNull
    public final TextView textBadgeMax;

    @NonNull
    public final TextView toolbarTitleText;

    @NonNull
    public final TextView totalText;

    @NonNull
    public final FrameLayout workshopContainer;

    /**
     * Private, so instances come only from bind and a partly filled holder cannot exist.
     */
    private WorkshopsActivityBinding(@NonNull ConstraintLayout rootLayout,
                                     @NonNull AppBarLayout appBarLayout,
                                     @NonNull TextView brandTitle,
                                     @NonNull RecyclerView brandsRecycler,
                                     @NonNull ImageButton cartButton,
                                     @NonNull FrameLayout cityDeliveryContainer,
                                     @NonNull ConstraintLayout containerBrands,
                                     @NonNull ImageButton ibSearchButton,
                                     @NonNull Toolbar landingToolbar,
                                     @NonNull ImageView listButton,
                                     @NonNull ImageView mapButton,
                                     @NonNull TextView textBadge,
                                     @NonNull TextView textBadgeMax,
                                     @NonNull TextView toolbarTitleText,
                                     @NonNull TextView totalText,
                                     @NonNull FrameLayout workshopContainer) {
        this.rootLayout = rootLayout;
        this.appBarLayout = appBarLayout;
        this.brandTitle = brandTitle;
        this.brandsRecycler = brandsRecycler;
        this.cartButton = cartButton;
        this.cityDeliveryContainer = cityDeliveryContainer;
        this.containerBrands = containerBrands;
        this.ibSearchButton = ibSearchButton;
        this.landingToolbar = landingToolbar;
        this.listButton = listButton;
        this.mapButton = mapButton;
        this.textBadge = textBadge;
        this.textBadgeMax = textBadgeMax;
        this.toolbarTitleText = toolbarTitleText;
        this.totalText = totalText;
        this.workshopContainer = workshopContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Delegates with a null parent and no attaching, so the root gets no layout params from a
     * container.
     */
    @NonNull
    public static WorkshopsActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WorkshopsActivityBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns this layout's root rather than parent.
        // The flag is honoured afterwards by addView, which keeps bind working on the right view.
        View root = inflater.inflate(R.layout.activity_workshops, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WorkshopsActivityBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its id kept for the error message.
        int id;
        // Fifteen lookups run in declaration order. For example, if landingToolbar and totalText
        // are both absent, seven lookups succeed, the eighth breaks out, and the message names
        // R.id.landingToolbar.
        missingId: {
            id = R.id.appBarLayout;
            // Found anywhere below the root, not only among its direct children, and must be an
            // AppBarLayout or a subclass.
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.brandTitle;
            TextView brandTitle = ViewBindings.findChildViewById(rootView, id);
            if (brandTitle == null) {
                break missingId;
            }

            id = R.id.brandsRecycler;
            RecyclerView brandsRecycler = ViewBindings.findChildViewById(rootView, id);
            if (brandsRecycler == null) {
                break missingId;
            }

            id = R.id.cartButton;
            ImageButton cartButton = ViewBindings.findChildViewById(rootView, id);
            if (cartButton == null) {
                break missingId;
            }

            id = R.id.cityDeliveryContainer;
            FrameLayout cityDeliveryContainer = ViewBindings.findChildViewById(rootView, id);
            if (cityDeliveryContainer == null) {
                break missingId;
            }

            id = R.id.containerBrands;
            // A ConstraintLayout nested inside the ConstraintLayout root; its lookup is typed, so
            // a view of another class under this id throws ClassCastException.
            ConstraintLayout containerBrands = ViewBindings.findChildViewById(rootView, id);
            if (containerBrands == null) {
                break missingId;
            }

            id = R.id.ibSearchButton;
            ImageButton ibSearchButton = ViewBindings.findChildViewById(rootView, id);
            if (ibSearchButton == null) {
                break missingId;
            }

            id = R.id.landingToolbar;
            // The AndroidX appcompat Toolbar class, so the view under this id must be that class
            // or a subclass of it.
            Toolbar landingToolbar = ViewBindings.findChildViewById(rootView, id);
            if (landingToolbar == null) {
                break missingId;
            }

            id = R.id.listButton;
            ImageView listButton = ViewBindings.findChildViewById(rootView, id);
            if (listButton == null) {
                break missingId;
            }

            id = R.id.mapButton;
            ImageView mapButton = ViewBindings.findChildViewById(rootView, id);
            if (mapButton == null) {
                break missingId;
            }

            id = R.id.textBadge;
            TextView textBadge = ViewBindings.findChildViewById(rootView, id);
            if (textBadge == null) {
                break missingId;
            }

            id = R.id.textBadgeMax;
            TextView textBadgeMax = ViewBindings.findChildViewById(rootView, id);
            if (textBadgeMax == null) {
                break missingId;
            }

            id = R.id.toolbarTitleText;
            TextView toolbarTitleText = ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitleText == null) {
                break missingId;
            }

            id = R.id.totalText;
            TextView totalText = ViewBindings.findChildViewById(rootView, id);
            if (totalText == null) {
                break missingId;
            }

            id = R.id.workshopContainer;
            FrameLayout workshopContainer = ViewBindings.findChildViewById(rootView, id);
            if (workshopContainer == null) {
                break missingId;
            }

            // Every child is non-null here; the only remaining failure is the root cast, which
            // needs a ConstraintLayout.
            return new WorkshopsActivityBinding((ConstraintLayout) rootView, appBarLayout,
                    brandTitle, brandsRecycler, cartButton, cityDeliveryContainer, containerBrands,
                    ibSearchButton, landingToolbar, listButton, mapButton, textBadge, textBadgeMax,
                    toolbarTitleText, totalText, workshopContainer);
        }
        // Reached only via break; getResourceName gives the readable name of the id that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
