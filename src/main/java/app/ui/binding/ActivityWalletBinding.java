/*
 * Wraps the activity_wallet layout, whose CoordinatorLayout root holds an included app bar toolbar
 * and a fragment container. inflate creates the tree and hands its root to bind, which checks that
 * both required children exist. bind throws NullPointerException with the missing id's resource
 * name if either is absent. The toolbar is checked first, so when both are absent only the toolbar
 * is named.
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

public final class ActivityWalletBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarToolbarBinding activityToolbar;

    @NonNull
    public final FragmentContainerView navHostWallet;

    private ActivityWalletBinding(@NonNull CoordinatorLayout rootView,
            @NonNull AppBarToolbarBinding activityToolbar,
            @NonNull FragmentContainerView navHostWallet) {
        this.rootView = rootView;
        this.activityToolbar = activityToolbar;
        this.navHostWallet = navHostWallet;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent with no attaching, so the caller must add the returned root to a
        // container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, and attachment is done by addView below; that path requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.activity_wallet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWalletBinding bind(@NonNull View rootView) {
        // Updated before every lookup, so after a break it identifies the child that was not
        // found.
        int id;
        missingId: {
            id = R.id.activityToolbar;
            // Kept as a plain View because it is only used to build the nested toolbar binding on
            // the next line.
            View activityToolbar = ViewBindings.findChildViewById(rootView, id);
            if (activityToolbar == null) {
                break missingId;
            }
            AppBarToolbarBinding binding_activityToolbar = AppBarToolbarBinding.bind(activityToolbar);

            id = R.id.navHostWallet;
            FragmentContainerView navHostWallet = ViewBindings.findChildViewById(rootView, id);
            if (navHostWallet == null) {
                break missingId;
            }

            return new ActivityWalletBinding((CoordinatorLayout) rootView, binding_activityToolbar,
                    navHostWallet);
        }
        // Converts the failing id into its resource name so the exception says which view the
        // layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
