/*
 * Ties the checkout layout's root frame to its view pager and tab strip, so callers reach both
 * without their own lookups. inflate builds the view tree and passes it to bind, which either
 * returns a binding holding both views or throws, naming the ID it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;
import com.veldedex.coppelapp.home.view.VeldedexViewPager;
import com.google.android.material.tabs.TabLayout;

/** ViewBinding for fragment_checkout.xml */
public final class CheckoutBinding implements ViewBinding {
    @NonNull private final FrameLayout rootView;
    @NonNull public final VeldedexViewPager viewPager;
    @NonNull public final TabLayout tabLayout;

    /**
     * Private, so an instance only comes from bind, after both children were found.
     */
    private CheckoutBinding(@NonNull FrameLayout rootView,
            @NonNull VeldedexViewPager viewPager,
            @NonNull TabLayout tabLayout) {
        this.rootView = rootView;
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
    }

    @NonNull @Override public FrameLayout getRoot() { return rootView; }

    @NonNull
    public static CheckoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Giving the inflater the parent but not attaching lets it build the root's layout params
        // from that parent; attaching happens on the next line, so attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.fragment_checkout, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static CheckoutBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so a break leaves it on the ID that failed: a pager found
        // but no tab strip reports the tabLayout resource.
        missingId: {
        id = R.id.checkoutViewPager;
        VeldedexViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
        if (viewPager == null) break missingId;
        id = R.id.tabLayout;
        TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
        if (tabLayout == null) break missingId;
        // The cast needs the layout's root to be a FrameLayout.
        return new CheckoutBinding((FrameLayout) rootView, viewPager, tabLayout);
    }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
