/*
 * Ties a subcategory list item's constraint-layout root to its name text and separator view.
 * inflate creates the tree and hands it to bind, which looks up both children by ID and returns a
 * binding or throws naming the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;

/** ViewBinding for item_subcategory.xml */
public final class ItemSubcategoryBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final TextView textName;
    @NonNull public final View viewSeparator;

    /**
     * Private; both views reach it only after bind has found them non-null.
     */
    private ItemSubcategoryBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView textName,
            @NonNull View viewSeparator) {
        this.rootView = rootView;
        this.textName = textName;
        this.viewSeparator = viewSeparator;
    }

    @NonNull @Override public ConstraintLayout getRoot() { return rootView; }

    @NonNull
    public static ItemSubcategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Uses the parent only for layout params; attaching is done separately and needs a
        // non-null parent when requested.
        View root = inflater.inflate(R.layout.item_subcategory, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemSubcategoryBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so a break reports the failing view. A missing name text
        // is reported before the separator is ever looked up.
        missingId: {
        id = R.id.textName;
        TextView textName = ViewBindings.findChildViewById(rootView, id);
        if (textName == null) break missingId;
        id = R.id.viewSeparator;
        View viewSeparator = ViewBindings.findChildViewById(rootView, id);
        if (viewSeparator == null) break missingId;
        // The cast needs the item's root to be a ConstraintLayout.
        return new ItemSubcategoryBinding((ConstraintLayout) rootView, textName, viewSeparator);
    }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
