/*
 * Binds five required children of a layout with a ConstraintLayout root: one ImageView and four
 * TextViews. Instances can only come from bind. bind looks up each id beneath the root and throws
 * naming the first one that is absent. Otherwise it casts the root and stores all five views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;

/**
 * A view binding over a layout with a {@code ConstraintLayout} root.
 *
 * Exposes all 5 id'd child views by id, plus the root via {@link #getRoot()}.
 */
public final class ThankYouTicketBinding implements ViewBinding {

    /**
     * Same object as the view given to bind, cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView headIcon;

    @NonNull
    public final TextView headTitle;

    @NonNull
    public final TextView thankYouMessageText;

    /**
     * Looked up under R.id.ticket, not an id matching the field name.
     */
    @NonNull
    public final TextView ticketText;

    @NonNull
    public final TextView ticketLabel;

    /**
     * Called only from bind. Four of the parameters are TextViews in a row, so the call in bind
     * must keep this exact order or the fields point at the wrong views without any compile error.
     */
    private ThankYouTicketBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView headIcon,
            @NonNull TextView headTitle,
            @NonNull TextView thankYouMessageText,
            @NonNull TextView ticketText,
            @NonNull TextView ticketLabel) {
        this.rootView = rootView;
        this.headIcon = headIcon;
        this.headTitle = headTitle;
        this.thankYouMessageText = thankYouMessageText;
        this.ticketText = ticketText;
        this.ticketLabel = ticketLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ThankYouTicketBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run in this fixed order. For example, with both headTitle and ticketLabel
            // missing, only headTitle is reported.
            id = R.id.headIcon;
            ImageView headIcon = ViewBindings.findChildViewById(rootView, id);
            if (headIcon == null) {
                break missingId;
            }

            id = R.id.headTitle;
            TextView headTitle = ViewBindings.findChildViewById(rootView, id);
            if (headTitle == null) {
                break missingId;
            }

            id = R.id.thankYouMessageText;
            TextView thankYouMessageText = ViewBindings.findChildViewById(rootView, id);
            if (thankYouMessageText == null) {
                break missingId;
            }

            id = R.id.ticket;
            TextView ticketText = ViewBindings.findChildViewById(rootView, id);
            if (ticketText == null) {
                break missingId;
            }

            id = R.id.ticketLabel;
            TextView ticketLabel = ViewBindings.findChildViewById(rootView, id);
            if (ticketLabel == null) {
                break missingId;
            }

            // The cast runs after all five lookups succeed, so a root that is not a
            // ConstraintLayout fails here with ClassCastException.
            return new ThankYouTicketBinding((ConstraintLayout) rootView, headIcon, headTitle,
                    thankYouMessageText, ticketText, ticketLabel);
        }
        // Converts the first failing id into its package:type/entry name for the
        // NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
