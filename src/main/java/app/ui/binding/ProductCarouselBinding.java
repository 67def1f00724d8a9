/*
 * Gives typed access to a product carousel layout: title, recycler, skeleton stub and a
 * more-products button. inflate creates the tree and passes it to bind, which looks up the four
 * children by ID and stops at the first one absent. The root is kept as a plain View, and the same
 * object fills both rootView and container.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;

/** ViewBinding for fragment_product_carousel.xml */
public final class ProductCarouselBinding implements ViewBinding {
    /**
     * Typed as View, so bind stores the root without a cast and any root type works.
     */
    @NonNull private final View rootView;
    /**
     * Not looked up by ID: bind passes the root itself, so container and getRoot() return the same
     * view.
     */
    @NonNull public final View container;
    @NonNull public final RecyclerView carouselRecycler;
    /**
     * Holds the stub itself. After the stub is inflated it leaves the tree, and this reference
     * still points at the detached stub.
     */
    @NonNull public final ViewStub carouselSkeletonStub;
    @NonNull public final TextView carouselTitle;
    @NonNull public final Button moreProductsButton;

    private ProductCarouselBinding(@NonNull View rootView,
            @NonNull View container,
            @NonNull RecyclerView carouselRecycler,
            @NonNull ViewStub carouselSkeletonStub,
            @NonNull TextView carouselTitle,
            @NonNull Button moreProductsButton) {
        this.rootView = rootView;
        this.container = container;
        this.carouselRecycler = carouselRecycler;
        this.carouselSkeletonStub = carouselSkeletonStub;
        this.carouselTitle = carouselTitle;
        this.moreProductsButton = moreProductsButton;
    }

    @NonNull @Override public View getRoot() { return rootView; }

    @NonNull
    public static ProductCarouselBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with the parent for layout params but without attaching. The addView call after
        // it needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_product_carousel, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ProductCarouselBinding bind(@NonNull View rootView) {
        int id;
        // Each required lookup stores its ID in id before fetching. A null result breaks to the
        // throw with that ID, so a missing recycler is reported even if the title is missing too.
        missingId: {
        id = R.id.carouselRecycler;
        RecyclerView carouselRecycler = ViewBindings.findChildViewById(rootView, id);
        if (carouselRecycler == null) break missingId;
        // The field is carouselSkeletonStub, but the layout ID is carouselSkeletonLayout; trace it
        // by the R.id name.
        id = R.id.carouselSkeletonLayout;
        ViewStub carouselSkeletonStub = ViewBindings.findChildViewById(rootView, id);
        if (carouselSkeletonStub == null) break missingId;
        id = R.id.carouselTitle;
        TextView carouselTitle = ViewBindings.findChildViewById(rootView, id);
        if (carouselTitle == null) break missingId;
        id = R.id.moreProductsButton;
        Button moreProductsButton = ViewBindings.findChildViewById(rootView, id);
        if (moreProductsButton == null) break missingId;
        // The root is passed twice, once as rootView and once as container; no cast is needed
        // because both are typed View.
        return new ProductCarouselBinding(rootView, rootView, carouselRecycler, carouselSkeletonStub, carouselTitle, moreProductsButton);
    }
        // Reached only through a break; getResourceName turns the numeric ID into its full
        // package:type/entry name.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
