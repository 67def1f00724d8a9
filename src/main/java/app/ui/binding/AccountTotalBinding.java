/*
 * Connects the views of layout_account_total to typed fields. inflate builds the view tree and
 * hands it to bind. bind looks up three TextView children by id and either returns a binding
 * holding them with the ConstraintLayout root, or throws an exception naming the first id it could
 * not find. The constructor is private, so instances come only from bind, after every lookup has
 * succeeded.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;

/**
 * Binding para: {@code layout_account_total.xml}.
 *
 * Vista raíz: ConstraintLayout.
 */
public final class AccountTotalBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout root;

    @NonNull public final TextView accountId;       // R.id.accountId
    @NonNull public final TextView accountTitle;    // R.id.accountTitle
    @NonNull public final TextView totalAmountText; // R.id.totalAmountText

    private AccountTotalBinding(
            @NonNull ConstraintLayout root,
            @NonNull TextView accountId,
            @NonNull TextView accountTitle,
            @NonNull TextView totalAmountText) {
        this.root            = root;
        this.accountId       = accountId;
        this.accountTitle    = accountTitle;
        this.totalAmountText = totalAmountText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() { return root; }

    @NonNull
    public static AccountTotalBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable android.view.ViewGroup parent,
            boolean attachToParent) {
        // The view is always inflated unattached, but passing parent still lets the inflater build
        // layout params for it. When attachToParent is true, parent must be non-null or addView
        // throws NullPointerException.
        android.view.View root = inflater.inflate(
                R.layout.layout_account_total, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AccountTotalBinding bind(@NonNull android.view.View root) {
        // Holds the id of the lookup under way, so after a break it still names the view that was
        // missing.
        int id;
        // Each failed lookup breaks out of this labeled block and falls through to the throw
        // below. Reaching the return means all three views were found.
        cs_missing: {
            id = R.id.accountId;
            TextView accountId = ViewBindings.findChildViewById(root, id);
            if (accountId == null) break cs_missing;

            id = R.id.accountTitle;
            TextView accountTitle = ViewBindings.findChildViewById(root, id);
            if (accountTitle == null) break cs_missing;

            id = R.id.totalAmountText;
            TextView totalAmountText = ViewBindings.findChildViewById(root, id);
            if (totalAmountText == null) break cs_missing;

            // The root is cast only after the three lookups succeed. A root that is not a
            // ConstraintLayout raises ClassCastException here.
            return new AccountTotalBinding(
                    (ConstraintLayout) root, accountId, accountTitle, totalAmountText);
        }

        // Example: if accountId is found but accountTitle is not, id is R.id.accountTitle here and
        // the message carries its full resource name.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
