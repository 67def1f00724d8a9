/*
 * Binds the checkout activity layout, whose root is a CoordinatorLayout, to a toolbar sub-binding
 * and a fragment container. inflate creates the tree and passes the root to bind. bind finds the
 * toolbar view and wraps it with CheckoutToolbarBinding.bind, then finds the container, throwing
 * for the first id that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;

/**
 * A view binding over the layout: {@code R.layout.activity_checkout} (root {@code CoordinatorLayout}).
 *
 * Exposes the activityToolbar and fragmentContainerView children by id
 * plus the root via {@link #getRoot()}.
 */
public final class CheckoutActivityBinding implements ViewBinding {

    /**
     * Same object as the view given to bind, cast to CoordinatorLayout.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final CheckoutToolbarBinding activityToolbar;

    @NonNull
    public final FragmentContainerView fragmentContainerView;

    private CheckoutActivityBinding(@NonNull CoordinatorLayout rootView,
            @NonNull CheckoutToolbarBinding activityToolbar,
            @NonNull FragmentContainerView fragmentContainerView) {
        this.rootView = rootView;
        this.activityToolbar = activityToolbar;
        this.fragmentContainerView = fragmentContainerView;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false, so the root is built without parent layout params and left
     * detached.
     */
    @NonNull
    public static CheckoutActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CheckoutActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached and added only when requested. attachToParent true with a
        // null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.activity_checkout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CheckoutActivityBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.activityToolbar;
            View activityToolbarView = ViewBindings.findChildViewById(rootView, id);
            if (activityToolbarView == null) {
                break missingId;
            }
            // The nested binding is built from the found view before the container is checked, so
            // any failure raised inside it surfaces ahead of a missing fragmentContainerView.
            CheckoutToolbarBinding activityToolbar = CheckoutToolbarBinding.bind(activityToolbarView);

            id = R.id.fragmentContainerView;
            FragmentContainerView fragmentContainerView = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainerView == null) {
                break missingId;
            }

            // The CoordinatorLayout cast happens after both lookups, so a root of another type
            // fails here with ClassCastException.
            return new CheckoutActivityBinding((CoordinatorLayout) rootView, activityToolbar, fragmentContainerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
