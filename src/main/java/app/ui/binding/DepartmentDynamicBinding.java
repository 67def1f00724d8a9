/*
 * Binds a view tree whose root is a NestedScrollView and exposes both the scroll view and a
 * LinearLayoutCompat found inside it under the id linearMain. inflate builds the tree and passes
 * it to bind. bind requires linearMain as a descendant and otherwise throws a NullPointerException
 * naming that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;

public final class DepartmentDynamicBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final LinearLayoutCompat linearMain;

    @NonNull
    public final NestedScrollView scrollView;

    /**
     * bind passes the same root view as both rootView and scrollView, so the two fields always
     * refer to one object.
     */
    private DepartmentDynamicBinding(@NonNull NestedScrollView rootView,
            @NonNull LinearLayoutCompat linearMain, @NonNull NestedScrollView scrollView) {
        this.rootView = rootView;
        this.linearMain = linearMain;
        this.scrollView = scrollView;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static DepartmentDynamicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the parent only supplies layout params. attachToParent true with
        // a null parent fails at addView below.
        View root = inflater.inflate(R.layout.fragment_department_dynamic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DepartmentDynamicBinding bind(@NonNull View rootView) {
        // Leaving the block means the view with the current id is missing
        int id;
        missingId: {
            id = R.id.linearMain;
            LinearLayoutCompat linearMain = ViewBindings.findChildViewById(rootView, id);
            if (linearMain == null) {
                break missingId;
            }

            // The scroll view is the root itself, not a looked-up child, so it needs no id check.
            // A root of another type throws ClassCastException at this cast.
            NestedScrollView scrollView = (NestedScrollView) rootView;

            return new DepartmentDynamicBinding((NestedScrollView) rootView, linearMain,
                    scrollView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
