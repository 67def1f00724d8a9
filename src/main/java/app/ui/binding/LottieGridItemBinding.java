/*
 * Binds a grid item layout with no child views held by id, exposing only its ConstraintLayout
 * root. inflate builds the item and passes it to bind, which only checks for null and casts.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.veldedex.coppelapp.R;

public final class LottieGridItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private LottieGridItemBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LottieGridItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the parent only provides layout params. Attaching, if
        // asked, is the addView below and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_lottie_grid, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LottieGridItemBinding bind(@NonNull View rootView) {
        // With no child ids to look up, this null check is the only validation. A root that is not
        // a ConstraintLayout throws ClassCastException at the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new LottieGridItemBinding((ConstraintLayout) rootView);
    }
}
