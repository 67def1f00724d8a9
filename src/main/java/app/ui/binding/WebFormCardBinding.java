/*
 * Binds fragment_web_form_card, a ConstraintLayout root holding one WebView, to a final field.
 * Both inflate overloads create the tree and pass it to bind, which throws a NullPointerException
 * naming webViewCards when that view is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;

/**
 * Binding para: {@code fragment_web_form_card.xml}.
 *
 * Vista raíz: ConstraintLayout.
 */
public final class WebFormCardBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout root;

    @NonNull public final WebView webViewCards;   // R.id.webViewCards

    private WebFormCardBinding(
            @NonNull ConstraintLayout root,
            @NonNull WebView webViewCards) {
        this.root         = root;
        this.webViewCards = webViewCards;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() { return root; }

    /**
     * Passes no parent and false, so addView is never reached and no parent is used to build
     * layout params for the root.
     */
    @NonNull
    public static WebFormCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WebFormCardBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable android.view.ViewGroup parent,
            boolean attachToParent) {
        // The view is always inflated unattached. When attachToParent is true, parent must be
        // non-null or addView throws NullPointerException.
        android.view.View root = inflater.inflate(
                R.layout.fragment_web_form_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WebFormCardBinding bind(@NonNull android.view.View root) {
        WebView webViewCards = ViewBindings.findChildViewById(root, R.id.webViewCards);
        if (webViewCards == null) {
            String missingId = root.getResources().getResourceName(R.id.webViewCards);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        // The root is cast after the WebView check, so a missing WebView is reported first. A
        // non-ConstraintLayout root then raises ClassCastException.
        return new WebFormCardBinding((ConstraintLayout) root, webViewCards);
    }
}
