/*
 * Binds the size-instructions fragment layout: a header image, a nested scroll container, a
 * recycler and a separator, all under a LinearLayout root. inflate builds
 * fragment_size_instructions and delegates to bind. bind resolves each child by id in order, stops
 * at the first missing one and throws a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;

public final class SizeInstructionsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final ImageView instructionHeaderImage;

    @NonNull
    public final NestedScrollView instructionNestedScroll;

    @NonNull
    public final RecyclerView instructionRecyclerView;

    /**
     * Declared as a plain View, so a view of any class under this id satisfies the lookup; only
     * its absence fails.
     */
    @NonNull
    public final View listSeparator;

    private SizeInstructionsBinding(@NonNull LinearLayout rootLayout,
                                    @NonNull ImageView instructionHeaderImage,
                                    @NonNull NestedScrollView instructionNestedScroll,
                                    @NonNull RecyclerView instructionRecyclerView,
                                    @NonNull View listSeparator) {
        this.rootLayout = rootLayout;
        this.instructionHeaderImage = instructionHeaderImage;
        this.instructionNestedScroll = instructionNestedScroll;
        this.instructionRecyclerView = instructionRecyclerView;
        this.listSeparator = listSeparator;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    /**
     * When a parent is given, it supplies layout params during inflation even though attaching
     * waits for the flag.
     */
    @NonNull
    public static SizeInstructionsBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_size_instructions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SizeInstructionsBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its id kept for the error message.
        int id;
        // The order matters for reporting. With the header image present and the scroll view
        // absent, id is left at the scroll view's id, and the recycler and separator are never
        // looked up.
        missingId: {
            id = R.id.instructionHeaderImage;
            ImageView instructionHeaderImage = ViewBindings.findChildViewById(rootView, id);
            if (instructionHeaderImage == null) {
                break missingId;
            }

            id = R.id.instructionNesterScroll;
            NestedScrollView instructionNestedScroll = ViewBindings.findChildViewById(rootView, id);
            if (instructionNestedScroll == null) {
                break missingId;
            }

            id = R.id.instructionRecyclerView;
            RecyclerView instructionRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (instructionRecyclerView == null) {
                break missingId;
            }

            id = R.id.listSeparator;
            View listSeparator = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (listSeparator == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast; the four children are already
            // non-null here.
            return new SizeInstructionsBinding((LinearLayout) rootView, instructionHeaderImage,
                    instructionNestedScroll, instructionRecyclerView, listSeparator);
        }
        // getResourceName turns the numeric id into its package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
