/*
 * Binds the eight required children of R.layout.fragment_sizes_guide under a LinearLayout root:
 * three FragmentContainerViews, a ScrollView, a MaterialCardView, a MaterialToolbar and two
 * TextViews. inflate creates the tree and hands its root to bind. bind checks each id in order and
 * throws naming the first absent one. Otherwise it casts the root and stores every view in a
 * public final field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;

/**
 * A view binding over the layout: {@code R.layout.fragment_sizes_guide} (root {@code LinearLayout}).
 *
 * Exposes the 8 id'd children by id, plus the root via {@link #getRoot()}.
 */
public final class SizesGuideBinding implements ViewBinding {

    /**
     * Same object as the view given to bind, cast to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * One of three FragmentContainerView fields, with instructionContent and sizeTableContent.
     * Only the constructor's parameter order tells them apart when the binding is built.
     */
    @NonNull
    public final FragmentContainerView addToCartFrame;

    @NonNull
    public final TextView goBackUp;

    @NonNull
    public final FragmentContainerView instructionContent;

    @NonNull
    public final MaterialCardView instructionsContainer;

    @NonNull
    public final TextView instructionsTitleText;

    @NonNull
    public final ScrollView scrollSizeGuide;

    @NonNull
    public final FragmentContainerView sizeTableContent;

    @NonNull
    public final MaterialToolbar toolbarSizeGuide;

    /**
     * Called only from bind. Three parameters are FragmentContainerView and two are TextView, so a
     * swapped argument still compiles and points a field at the wrong view. Keep this order
     * matched with the call in bind.
     */
    private SizesGuideBinding(@NonNull LinearLayout rootView,
            @NonNull FragmentContainerView addToCartFrame,
            @NonNull TextView goBackUp,
            @NonNull FragmentContainerView instructionContent,
            @NonNull MaterialCardView instructionsContainer,
            @NonNull TextView instructionsTitleText,
            @NonNull ScrollView scrollSizeGuide,
            @NonNull FragmentContainerView sizeTableContent,
            @NonNull MaterialToolbar toolbarSizeGuide) {
        this.rootView = rootView;
        this.addToCartFrame = addToCartFrame;
        this.goBackUp = goBackUp;
        this.instructionContent = instructionContent;
        this.instructionsContainer = instructionsContainer;
        this.instructionsTitleText = instructionsTitleText;
        this.scrollSizeGuide = scrollSizeGuide;
        this.sizeTableContent = sizeTableContent;
        this.toolbarSizeGuide = toolbarSizeGuide;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates unattached, then adds the root to the parent only if asked, so the parent's layout
     * params apply either way. attachToParent true needs a non-null parent, or addView throws
     * NullPointerException. The binding always wraps the new root, never the parent.
     */
    @NonNull
    public static SizesGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_sizes_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SizesGuideBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Checks run in this fixed order, and only the first missing id is reported. For
            // example, with both goBackUp and toolbarSizeGuide absent, the message names goBackUp.
            id = R.id.addToCartFrame;
            FragmentContainerView addToCartFrame = ViewBindings.findChildViewById(rootView, id);
            if (addToCartFrame == null) {
                break missingId;
            }

            id = R.id.goBackUp;
            TextView goBackUp = ViewBindings.findChildViewById(rootView, id);
            if (goBackUp == null) {
                break missingId;
            }

            id = R.id.instructionContent;
            FragmentContainerView instructionContent = ViewBindings.findChildViewById(rootView, id);
            if (instructionContent == null) {
                break missingId;
            }

            id = R.id.instructionsContainer;
            // The generic lookup casts at the assignment, so a view of another type under this id
            // throws ClassCastException instead of breaking out.
            MaterialCardView instructionsContainer = ViewBindings.findChildViewById(rootView, id);
            if (instructionsContainer == null) {
                break missingId;
            }

            id = R.id.instructionsTitleText;
            TextView instructionsTitleText = ViewBindings.findChildViewById(rootView, id);
            if (instructionsTitleText == null) {
                break missingId;
            }

            id = R.id.scrollSizeGuide;
            ScrollView scrollSizeGuide = ViewBindings.findChildViewById(rootView, id);
            if (scrollSizeGuide == null) {
                break missingId;
            }

            id = R.id.sizeTableContent;
            FragmentContainerView sizeTableContent = ViewBindings.findChildViewById(rootView, id);
            if (sizeTableContent == null) {
                break missingId;
            }

            id = R.id.toolbarSizeGuide;
            MaterialToolbar toolbarSizeGuide = ViewBindings.findChildViewById(rootView, id);
            if (toolbarSizeGuide == null) {
                break missingId;
            }

            // The LinearLayout cast follows all eight lookups, so a root of the wrong type passes
            // every id check and fails here with ClassCastException.
            return new SizesGuideBinding((LinearLayout) rootView, addToCartFrame, goBackUp,
                    instructionContent, instructionsContainer, instructionsTitleText,
                    scrollSizeGuide, sizeTableContent, toolbarSizeGuide);
        }
        // id still holds the lookup that broke out of the block, and its full resource name goes
        // into the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
