/*
 * Gives typed access to the shared toolbar layout: back image, search and cart buttons, title and
 * the two badge texts inside their container. inflate creates the tree and hands it to bind. bind
 * looks up the seven children by ID, in a fixed order, and stops at the first one absent. It then
 * builds the binding, using the root view for both rootView and contentLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;

/** ViewBinding for fragment_toolbar_shared.xml */
public final class FragmentToolbarSharedBinding implements ViewBinding {
    /**
     * Held privately and exposed through getRoot; it is the same object as contentLayout.
     */
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final RelativeLayout badgeContainer;
    @NonNull public final ImageView imageBack;
    @NonNull public final ImageButton imageCart;
    @NonNull public final ImageButton imageSearch;
    @NonNull public final TextView textBadge;
    @NonNull public final TextView textBadgeMax;
    @NonNull public final TextView textTitle;
    /**
     * Not looked up by ID: bind passes the root itself here, so contentLayout and getRoot() always
     * return one view.
     */
    @NonNull public final ConstraintLayout contentLayout;

    /**
     * Private; every argument but the root comes from a checked lookup in bind, so the NonNull
     * marks hold. Several parameters share a type (two ImageButtons, three TextViews), so swapping
     * them in the call still compiles but links the wrong views.
     */
    private FragmentToolbarSharedBinding(@NonNull ConstraintLayout rootView,
            @NonNull RelativeLayout badgeContainer,
            @NonNull ImageView imageBack,
            @NonNull ImageButton imageCart,
            @NonNull ImageButton imageSearch,
            @NonNull TextView textBadge,
            @NonNull TextView textBadgeMax,
            @NonNull TextView textTitle,
            @NonNull ConstraintLayout contentLayout) {
        this.rootView = rootView;
        this.badgeContainer = badgeContainer;
        this.imageBack = imageBack;
        this.imageCart = imageCart;
        this.imageSearch = imageSearch;
        this.textBadge = textBadge;
        this.textBadgeMax = textBadgeMax;
        this.textTitle = textTitle;
        this.contentLayout = contentLayout;
    }

    @NonNull @Override public ConstraintLayout getRoot() { return rootView; }

    @NonNull
    public static FragmentToolbarSharedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with the parent but attach false so layout params fit the parent; attaching is
        // done separately and needs a non-null parent when requested.
        View root = inflater.inflate(R.layout.fragment_toolbar_shared, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static FragmentToolbarSharedBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first stores its ID in id. A break then jumps past the return to the throw
        // with id naming the view that failed. If both textBadge and textTitle are missing, only
        // textBadge is reported, because the lookups stop at the first gap.
        missingId: {
        // The field is badgeContainer, but the layout ID is container_badge; search by the R.id
        // name when tracing this view to the layout.
        id = R.id.container_badge;
        RelativeLayout badgeContainer = ViewBindings.findChildViewById(rootView, id);
        if (badgeContainer == null) break missingId;
        id = R.id.imageBack;
        ImageView imageBack = ViewBindings.findChildViewById(rootView, id);
        if (imageBack == null) break missingId;
        id = R.id.imageCart;
        ImageButton imageCart = ViewBindings.findChildViewById(rootView, id);
        if (imageCart == null) break missingId;
        id = R.id.imageSearch;
        ImageButton imageSearch = ViewBindings.findChildViewById(rootView, id);
        if (imageSearch == null) break missingId;
        id = R.id.textBadge;
        TextView textBadge = ViewBindings.findChildViewById(rootView, id);
        if (textBadge == null) break missingId;
        id = R.id.textBadgeMax;
        TextView textBadgeMax = ViewBindings.findChildViewById(rootView, id);
        if (textBadgeMax == null) break missingId;
        id = R.id.textTitle;
        TextView textTitle = ViewBindings.findChildViewById(rootView, id);
        if (textTitle == null) break missingId;
        // The root is cast to ConstraintLayout twice, once for rootView and once for
        // contentLayout. A layout with another root type fails here with ClassCastException, not
        // the missing-view exception below.
        return new FragmentToolbarSharedBinding((ConstraintLayout) rootView, badgeContainer, imageBack, imageCart, imageSearch, textBadge, textBadgeMax, textTitle, (ConstraintLayout) rootView);
    }
        // Reached only through a break. getResourceName turns the numeric ID into its full
        // package:type/entry name for the message.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
