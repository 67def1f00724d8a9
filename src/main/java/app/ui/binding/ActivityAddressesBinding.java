/*
 * Wraps the activity_addresses layout and exposes its fragment container and included toolbar as
 * typed fields. An inflate overload builds the view tree and passes its root to bind, and bind can
 * also be called directly on a root that already exists. bind looks up each required child by id
 * and throws NullPointerException naming the first one it cannot find, so a binding that is
 * returned never holds a null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;

public final class ActivityAddressesBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FragmentContainerView addressFragment;

    @NonNull
    public final ToolbarBinding viewToolbar;

    private ActivityAddressesBinding(@NonNull ConstraintLayout rootView,
            @NonNull FragmentContainerView addressFragment,
            @NonNull ToolbarBinding viewToolbar) {
        this.rootView = rootView;
        this.addressFragment = addressFragment;
        this.viewToolbar = viewToolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAddressesBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the inflated root gets no layout params from a container and is
        // left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAddressesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the inflater uses parent only to build layout params.
        // Attaching is done below by addView, which needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_addresses, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAddressesBinding bind(@NonNull View rootView) {
        // Each lookup stores its id here before searching, so when a break leaves the block this
        // holds the id of the view that was not found.
        int id;
        missingId: {
            id = R.id.addressFragment;
            FragmentContainerView addressFragment = ViewBindings.findChildViewById(rootView, id);
            if (addressFragment == null) {
                break missingId;
            }

            id = R.id.viewToolbar;
            View viewToolbar = ViewBindings.findChildViewById(rootView, id);
            if (viewToolbar == null) {
                break missingId;
            }
            ToolbarBinding binding_viewToolbar = ToolbarBinding.bind(viewToolbar);

            return new ActivityAddressesBinding((ConstraintLayout) rootView, addressFragment,
                    binding_viewToolbar);
        }
        // Reached only through a break; getResourceName turns the numeric id into a readable
        // resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
