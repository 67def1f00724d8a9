/*
 * Binds the fragment_offers_detail layout, whose root is a ConstraintLayout holding three
 * FragmentContainerView children. inflate creates the tree detached from the parent, attaches it
 * only when asked, and delegates to bind. bind finds each container by id in turn and throws a
 * NullPointerException naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;

public final class FragmentOffersDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final FragmentContainerView filtersFragment;

  @NonNull
  public final FragmentContainerView offersFragment;

  @NonNull
  public final FragmentContainerView productsFragment;

  private FragmentOffersDetailBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull FragmentContainerView filtersFragment,
      @NonNull FragmentContainerView offersFragment,
      @NonNull FragmentContainerView productsFragment) {
    this.rootLayout = rootLayout;
    this.filtersFragment = filtersFragment;
    this.offersFragment = offersFragment;
    this.productsFragment = productsFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentOffersDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the returned view as the layout root rather than parent.
    // Attaching is left to addView so both paths feed bind the same root.
    View root = inflater.inflate(R.layout.fragment_offers_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOffersDetailBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The lookup order decides which id is reported when several are absent: a missing
    // fragmentFilters hides any later misses.
    missingId: {
      id = R.id.fragmentFilters;
      FragmentContainerView filtersFragment = ViewBindings.findChildViewById(rootView, R.id.fragmentFilters);
      if (filtersFragment == null) {
        break missingId;
      }

      id = R.id.fragmentOffers;
      FragmentContainerView offersFragment = ViewBindings.findChildViewById(rootView, R.id.fragmentOffers);
      if (offersFragment == null) {
        break missingId;
      }

      id = R.id.fragmentProducts;
      FragmentContainerView productsFragment = ViewBindings.findChildViewById(rootView, R.id.fragmentProducts);
      if (productsFragment == null) {
        break missingId;
      }

      // The cast runs only after all three containers are found. A root of another type then fails
      // with ClassCastException rather than the missing-id error.
      return new FragmentOffersDetailBinding((ConstraintLayout) rootView, filtersFragment, offersFragment,
          productsFragment);
    }
    // The resource name of the failed id replaces the bare integer in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
