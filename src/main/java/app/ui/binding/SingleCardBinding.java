package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

import java.util.Objects;

/**
 * A view binding over a layout with a {@code MaterialCardView} root.
 *
 * <p>No id'd children; only the root is exposed via {@link #getRoot()}.</p>
 */
public final class SingleCardBinding implements ViewBinding {

    @NonNull
    private final MaterialCardView rootView;

    private SingleCardBinding(@NonNull MaterialCardView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static SingleCardBinding bind(@NonNull View rootView) {
        // A null root fails here with the message "rootView". A non-null root that is not a
        // MaterialCardView fails with ClassCastException on the cast below. No children are looked
        // up.
        Objects.requireNonNull(rootView, "rootView");
        return new SingleCardBinding((MaterialCardView) rootView);
    }
}
