/*
 * Holds typed references to the title container and three text views of an instruction list item
 * rooted at a LinearLayout. bind looks them up in a fixed order, stops at the first absent one and
 * reports its resource name in a NullPointerException. With no inflate method here, the caller
 * inflates the item and passes its root to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;

public final class InstructionItemBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which gives the ViewBinding contract its
     * typed root.
     */
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final LinearLayout containerTitle;

    @NonNull
    public final TextView instructionDescription;

    @NonNull
    public final TextView instructionEnumerator;

    @NonNull
    public final TextView instructionTitle;

    private InstructionItemBinding(@NonNull LinearLayout rootLayout,
                                   @NonNull LinearLayout containerTitle,
                                   @NonNull TextView instructionDescription,
                                   @NonNull TextView instructionEnumerator,
                                   @NonNull TextView instructionTitle) {
        this.rootLayout = rootLayout;
        this.containerTitle = containerTitle;
        this.instructionDescription = instructionDescription;
        this.instructionEnumerator = instructionEnumerator;
        this.instructionTitle = instructionTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static InstructionItemBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its id kept for the error message.
        int id;
        // Each id is assigned before its lookup, so a break leaves the failing id behind. For
        // example, if only instructionEnumerator is missing, the two earlier lookups succeed and
        // the message names R.id.instructionEnumerator.
        missingId: {
            id = R.id.containerTitle;
            LinearLayout containerTitle = ViewBindings.findChildViewById(rootView, id);
            if (containerTitle == null) {
                break missingId;
            }

            id = R.id.instructionDescription;
            TextView instructionDescription = ViewBindings.findChildViewById(rootView, id);
            if (instructionDescription == null) {
                break missingId;
            }

            id = R.id.instructionEnumerator;
            TextView instructionEnumerator = ViewBindings.findChildViewById(rootView, id);
            if (instructionEnumerator == null) {
                break missingId;
            }

            id = R.id.instructionTitle;
            TextView instructionTitle = ViewBindings.findChildViewById(rootView, id);
            if (instructionTitle == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast; all four children were already found
            // non-null before this point.
            return new InstructionItemBinding((LinearLayout) rootView, containerTitle,
                    instructionDescription, instructionEnumerator, instructionTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
