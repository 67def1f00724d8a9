/*
 * Binds a quantity stepper layout: two image buttons and a text view inside a LinearLayout root.
 * bind resolves the buttons and the text by id, and fills container with the root view itself, so
 * container and getRoot return the same object. A missing child stops the lookup and raises a
 * NullPointerException with that child's resource name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;

public final class ItemQuantityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final ImageButton addItemButton;

    /**
     * Not a separate child: bind sets it to the root view, so any change made through it applies
     * to the whole layout.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView itemQuantityText;

    @NonNull
    public final ImageButton quitItemButton;

    private ItemQuantityBinding(@NonNull LinearLayout rootLayout,
                                @NonNull ImageButton addItemButton,
                                @NonNull LinearLayout container,
                                @NonNull TextView itemQuantityText,
                                @NonNull ImageButton quitItemButton) {
        this.rootLayout = rootLayout;
        this.addItemButton = addItemButton;
        this.container = container;
        this.itemQuantityText = itemQuantityText;
        this.quitItemButton = quitItemButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemQuantityBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its id kept for the error message.
        int id;
        missingId: {
            id = R.id.addItemButton;
            ImageButton addItemButton = ViewBindings.findChildViewById(rootView, id);
            if (addItemButton == null) {
                break missingId;
            }

            // The root is reused rather than looked up, so this step cannot fail and leaves id
            // untouched; a later missing view still reports its own id.
            LinearLayout container = (LinearLayout) rootView;

            id = R.id.itemQuantityText;
            TextView itemQuantityText = ViewBindings.findChildViewById(rootView, id);
            if (itemQuantityText == null) {
                break missingId;
            }

            id = R.id.quitItemButton;
            ImageButton quitItemButton = ViewBindings.findChildViewById(rootView, id);
            if (quitItemButton == null) {
                break missingId;
            }

            // The same root object is passed twice, once as rootLayout and once as container.
            return new ItemQuantityBinding((LinearLayout) rootView, addItemButton, container,
                    itemQuantityText, quitItemButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
