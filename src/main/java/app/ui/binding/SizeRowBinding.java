/*
 * Binds a size row layout whose root LinearLayout doubles as the container field, alongside a
 * recycler and a radio button found by id. bind is the only factory, and it throws naming the
 * first of the two children it cannot find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;

public final class SizeRowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Same object as the root; bind assigns the root to both fields.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AppCompatRadioButton radioButton;

    private SizeRowBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
            @NonNull RecyclerView recyclerView, @NonNull AppCompatRadioButton radioButton) {
        this.rootView = rootView;
        this.container = container;
        this.recyclerView = recyclerView;
        this.radioButton = radioButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SizeRowBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing required view.
        int id;
        missingId: {
            // The cast runs before any lookup, so a root that is not a LinearLayout fails with
            // ClassCastException before either child is searched.
            LinearLayout container = (LinearLayout) rootView;

            // The view ids differ from the field names: recyclerView comes from
            // sizeRowRecyclerView and radioButton from sizeSelectRadioButton.
            id = R.id.sizeRowRecyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.sizeSelectRadioButton;
            AppCompatRadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
            if (radioButton == null) {
                break missingId;
            }

            return new SizeRowBinding((LinearLayout) rootView, container, recyclerView, radioButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
