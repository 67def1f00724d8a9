/*
 * Wraps an already inflated view whose root is a ConstraintLayout, looking up a RecyclerView and a
 * title TextView under it. There is no inflate method, so callers inflate the layout themselves
 * and pass its root to bind. Each lookup is checked right after it runs, and a miss throws a
 * NullPointerException naming that resource.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;

/**
 * Binding con vista raíz ConstraintLayout. Contiene RecyclerView
 * categoriesRecycler y TextView departmentsTextTitle.
 */
public final class CategoriesBinding4 implements ViewBinding {

    @NonNull
    private final ConstraintLayout root;

    @NonNull public final RecyclerView    categoriesRecycler;   // R.id.categoriesRecycler
    /**
     * Holds the same object as root, so getRoot() and rootLayout return the same view.
     */
    @NonNull public final ConstraintLayout rootLayout;          // la propia raíz
    @NonNull public final TextView        departmentsTextTitle; // R.id.departmentsTextTitle

    private CategoriesBinding4(
            @NonNull ConstraintLayout root,
            @NonNull RecyclerView categoriesRecycler,
            @NonNull ConstraintLayout rootLayout,
            @NonNull TextView departmentsTextTitle) {
        this.root                 = root;
        this.categoriesRecycler   = categoriesRecycler;
        this.rootLayout           = rootLayout;
        this.departmentsTextTitle = departmentsTextTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() { return root; }

    @NonNull
    public static CategoriesBinding4 bind(@NonNull android.view.View root) {
        RecyclerView recycler = ViewBindings.findChildViewById(root, R.id.categoriesRecycler);
        if (recycler == null) {
            String missingId = root.getResources().getResourceName(R.id.categoriesRecycler);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        // The cast comes after the recycler check, so a missing recycler is reported before a root
        // of the wrong type can raise ClassCastException.
        ConstraintLayout structuralRoot = (ConstraintLayout) root;

        TextView textTitle = ViewBindings.findChildViewById(root, R.id.departmentsTextTitle);
        if (textTitle == null) {
            String missingId = root.getResources().getResourceName(R.id.departmentsTextTitle);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        // structuralRoot fills both the root and the rootLayout parameters.
        return new CategoriesBinding4(structuralRoot, recycler, structuralRoot, textTitle);
    }
}
