/*
 * Binds layout_modal_categories, whose ConstraintLayout root holds a FrameLayout, a
 * NestedScrollView, a LinearLayout and a RecyclerView. inflate creates the tree without attaching
 * it, adds it to parent on request, and delegates to bind. bind looks up the four children in
 * field order and stops at the first missing one, throwing a NullPointerException with that id's
 * resource name. It casts the root only once all four views are found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;

/**
 * Binding para: {@code layout_modal_categories.xml}.
 *
 * Vista raíz: ConstraintLayout.
 * Contiene carouselFrame, categoriesScrollView (NestedScrollView),
 * lottieCategories (LinearLayout) y recyclerCategories (RecyclerView).
 */
public final class ModalCategoriesBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout root;

    @NonNull public final FrameLayout carouselFrame;          // R.id.carouselFrame
    @NonNull public final NestedScrollView categoriesScrollView; // R.id.categoriesScrollView
    /**
     * The found view is cast to this type on assignment in bind, so a view with id
     * lottieCategories that is not a LinearLayout raises ClassCastException there.
     */
    @NonNull public final LinearLayout lottieCategories;      // R.id.lottieCategories
    @NonNull public final RecyclerView recyclerCategories;    // R.id.recyclerCategories

    private ModalCategoriesBinding(
            @NonNull ConstraintLayout root,
            @NonNull FrameLayout carouselFrame,
            @NonNull NestedScrollView categoriesScrollView,
            @NonNull LinearLayout lottieCategories,
            @NonNull RecyclerView recyclerCategories) {
        this.root                = root;
        this.carouselFrame       = carouselFrame;
        this.categoriesScrollView= categoriesScrollView;
        this.lottieCategories    = lottieCategories;
        this.recyclerCategories  = recyclerCategories;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() { return root; }

    @NonNull
    public static ModalCategoriesBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable android.view.ViewGroup parent,
            boolean attachToParent) {
        // The view is always inflated unattached, while parent still lets the inflater build
        // layout params for it. When attachToParent is true, parent must be non-null or addView
        // throws NullPointerException.
        android.view.View root = inflater.inflate(
                R.layout.layout_modal_categories, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ModalCategoriesBinding bind(@NonNull android.view.View root) {
        // Keeps the id of the current lookup so that, after a break, the error message can name
        // the missing view.
        int id;
        // Each null result breaks out of this labeled block. Only when all four lookups succeed
        // does control reach the return.
        cs_missing: {
            id = R.id.carouselFrame;
            FrameLayout carouselFrame = ViewBindings.findChildViewById(root, id);
            if (carouselFrame == null) break cs_missing;

            id = R.id.categoriesScrollView;
            NestedScrollView categoriesScrollView = ViewBindings.findChildViewById(root, id);
            if (categoriesScrollView == null) break cs_missing;

            id = R.id.lottieCategories;
            LinearLayout lottieCategories = ViewBindings.findChildViewById(root, id);
            if (lottieCategories == null) break cs_missing;

            id = R.id.recyclerCategories;
            RecyclerView recyclerCategories = ViewBindings.findChildViewById(root, id);
            if (recyclerCategories == null) break cs_missing;

            // The root cast happens last, so missing children are reported before a wrong root
            // type can raise ClassCastException.
            return new ModalCategoriesBinding(
                    (ConstraintLayout) root, carouselFrame, categoriesScrollView,
                    lottieCategories, recyclerCategories);
        }

        // Example: if carouselFrame exists and categoriesScrollView does not, the message names
        // categoriesScrollView and the last two lookups are skipped.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
