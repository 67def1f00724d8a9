/*
 * Wraps the fragment_cart_main layout, a LinearLayout holding a TabLayout and a ViewPager2. The
 * only inflate overload takes a parent and an attach flag; it inflates the tree and passes the
 * root to bind. bind finds both required children or throws NullPointerException naming the first
 * missing id, so the returned fields are never null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.veldedex.coppelapp.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentCartMainBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TabLayout cartTabLayout;

    @NonNull
    public final ViewPager2 cartViewPager;

    private FragmentCartMainBinding(@NonNull LinearLayout rootView,
            @NonNull TabLayout cartTabLayout, @NonNull ViewPager2 cartViewPager) {
        this.rootView = rootView;
        this.cartTabLayout = cartTabLayout;
        this.cartViewPager = cartViewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCartMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so the parent only supplies layout params; addView
        // below attaches the view and needs a non-null parent when the flag is true.
        View root = inflater.inflate(R.layout.fragment_cart_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCartMainBinding bind(@NonNull View rootView) {
        // Set before each lookup so the code after the labelled block knows which id failed.
        int id;
        missingId: {
            id = R.id.cartTabLayout;
            // The generic lookup takes its type from this assignment, so a view with this id of
            // another class fails here with ClassCastException.
            TabLayout cartTabLayout = ViewBindings.findChildViewById(rootView, id);
            if (cartTabLayout == null) {
                break missingId;
            }

            id = R.id.cartViewPager;
            ViewPager2 cartViewPager = ViewBindings.findChildViewById(rootView, id);
            if (cartViewPager == null) {
                break missingId;
            }

            return new FragmentCartMainBinding((LinearLayout) rootView, cartTabLayout,
                    cartViewPager);
        }
        // Reached only when a lookup returned null; the id is reported by its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
