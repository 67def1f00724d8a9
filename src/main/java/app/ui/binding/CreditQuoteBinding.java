/*
 * Binds the fragment_credit_quote layout. inflate creates the tree detached, optionally attaches
 * it, then calls bind. bind resolves six children by id and wraps them, exposing the root twice:
 * as getRoot's value and as container. Four children are FragmentContainerView hosts, one is the
 * scroll view and one the toolbar. The product summary is an included layout whose view is passed
 * to ProductCardBinding4.bind, so its inner views are resolved by that class from the subtree. A
 * missing required id stops binding at the first miss and raises a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class CreditQuoteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final FragmentContainerView addToCartContainer;

  @NonNull
  public final ScrollView creditQuoteScrollView;

  @NonNull
  public final MaterialToolbar creditQuoteToolbar;

  @NonNull
  public final FragmentContainerView initialPaymentContainer;

  /**
   * Same object as rootLayout. It is taken from the root by a cast, not by an id lookup, so it has
   * no missing-id case.
   */
  @NonNull
  public final RelativeLayout container;

  /**
   * A binding over the included product summary layout, not a plain view; its inner views are
   * reached through ProductCardBinding4's fields.
   */
  @NonNull
  public final ProductCardBinding4 productSummary;

  @NonNull
  public final FragmentContainerView purchaseTermContainer;

  private CreditQuoteBinding(@NonNull RelativeLayout rootLayout,
      @NonNull FragmentContainerView addToCartContainer,
      @NonNull ScrollView creditQuoteScrollView, @NonNull MaterialToolbar creditQuoteToolbar,
      @NonNull FragmentContainerView initialPaymentContainer, @NonNull RelativeLayout container,
      @NonNull ProductCardBinding4 productSummary,
      @NonNull FragmentContainerView purchaseTermContainer) {
    this.rootLayout = rootLayout;
    this.addToCartContainer = addToCartContainer;
    this.creditQuoteScrollView = creditQuoteScrollView;
    this.creditQuoteToolbar = creditQuoteToolbar;
    this.initialPaymentContainer = initialPaymentContainer;
    this.container = container;
    this.productSummary = productSummary;
    this.purchaseTermContainer = purchaseTermContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static CreditQuoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the inflated root itself instead of parent, which bind needs.
    // Attaching happens only through the addView call below.
    View root = inflater.inflate(R.layout.fragment_credit_quote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditQuoteBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookups run in a fixed order and end at the first null, with id always holding the lookup
    // that failed.
    missingId: {
      id = R.id.addToCartContent;
      FragmentContainerView addToCartContainer = ViewBindings.findChildViewById(rootView, R.id.addToCartContent);
      if (addToCartContainer == null) {
        break missingId;
      }

      id = R.id.creditQuoteScrollContainer;
      ScrollView creditQuoteScrollView = ViewBindings.findChildViewById(rootView, R.id.creditQuoteScrollContainer);
      if (creditQuoteScrollView == null) {
        break missingId;
      }

      id = R.id.creditQuoteToolbar;
      MaterialToolbar creditQuoteToolbar = ViewBindings.findChildViewById(rootView, R.id.creditQuoteToolbar);
      if (creditQuoteToolbar == null) {
        break missingId;
      }

      id = R.id.initialPaymentEditContent;
      FragmentContainerView initialPaymentContainer = ViewBindings.findChildViewById(rootView, R.id.initialPaymentEditContent);
      if (initialPaymentContainer == null) {
        break missingId;
      }

      // The root serves as the container, so it is cast rather than searched for. A root that is
      // not a RelativeLayout throws ClassCastException at this point, before the summary and
      // purchase-term lookups run.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.productSummaryContent;
      View productSummary = ViewBindings.findChildViewById(rootView, R.id.productSummaryContent);
      if (productSummary == null) {
        break missingId;
      }
      // The summary view is re-bound with its own binding class. Exceptions thrown inside that
      // call propagate directly and do not go through this block's missing-id path.
      ProductCardBinding4 binding_productSummary = ProductCardBinding4.bind(productSummary);

      id = R.id.purchaseTermContent;
      FragmentContainerView purchaseTermContainer = ViewBindings.findChildViewById(rootView, R.id.purchaseTermContent);
      if (purchaseTermContainer == null) {
        break missingId;
      }

      // container appears twice because the root fills both the rootLayout and container slots.
      return new CreditQuoteBinding(container, addToCartContainer,
          creditQuoteScrollView, creditQuoteToolbar, initialPaymentContainer, container,
          binding_productSummary, purchaseTermContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
