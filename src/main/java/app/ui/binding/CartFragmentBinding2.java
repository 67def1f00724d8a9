/*
 * Exposes the views of the cart_fragment layout as typed, non-null fields. A caller either calls
 * inflate, which inflates the layout, attaches it to a parent if asked and then delegates to bind,
 * or calls bind directly on a root inflated elsewhere. bind looks up each required child by id in
 * a fixed order. It wraps four of those children (cardCartDetail, cartAlertsLayout,
 * containerLayoutCartTotal, emptyCartLayout) in their own binding classes. It builds the instance
 * only after every lookup succeeds; otherwise the first missing id ends the search with a
 * NullPointerException naming that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;

public final class CartFragmentBinding2 implements ViewBinding {
  /**
   * The same object that was passed to bind, held as a ConstraintLayout and handed out by getRoot
   * to meet the ViewBinding contract.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the CartSummaryBinding built from the child with id cardCartDetail rather than that view
   * itself, so views of the included layout are reached through it.
   */
  @NonNull
  public final CartSummaryBinding cardCartDetail;

  @NonNull
  public final CardView cardContinueContainer;

  @NonNull
  public final FragmentContainerView carouselImpulse;

  /**
   * Likewise a nested binding, built by ShippingInfoBinding.bind over the child with id
   * cartAlertsLayout; containerLayoutCartTotal and emptyCartLayout below work the same way with
   * their own binding classes.
   */
  @NonNull
  public final ShippingInfoBinding cartAlertsLayout;

  @NonNull
  public final LinearLayout cartAnimatorContainer;

  @NonNull
  public final CheckoutSummaryBinding containerLayoutCartTotal;

  @NonNull
  public final FinancialEmptyCartBinding emptyCartLayout;

  @NonNull
  public final TextView fornitureShippingMessageText;

  @NonNull
  public final NestedScrollView noItemsContainer;

  @NonNull
  public final RecyclerView recyclerCart;

  @NonNull
  public final NestedScrollView scrollCart;

  /**
   * Typed as plain View, so any view class under the vTransparency id passes the lookup's cast.
   */
  @NonNull
  public final View vTransparency;

  /**
   * Private, so instances come only from bind, after all twelve lookups have returned non-null
   * views.
   */
  private CartFragmentBinding2(@NonNull ConstraintLayout rootView,
      @NonNull CartSummaryBinding cardCartDetail, @NonNull CardView cardContinueContainer,
      @NonNull FragmentContainerView carouselImpulse, @NonNull ShippingInfoBinding cartAlertsLayout,
      @NonNull LinearLayout cartAnimatorContainer,
      @NonNull CheckoutSummaryBinding containerLayoutCartTotal,
      @NonNull FinancialEmptyCartBinding emptyCartLayout,
      @NonNull TextView fornitureShippingMessageText, @NonNull NestedScrollView noItemsContainer,
      @NonNull RecyclerView recyclerCart, @NonNull NestedScrollView scrollCart,
      @NonNull View vTransparency) {
    this.rootView = rootView;
    this.cardCartDetail = cardCartDetail;
    this.cardContinueContainer = cardContinueContainer;
    this.carouselImpulse = carouselImpulse;
    this.cartAlertsLayout = cartAlertsLayout;
    this.cartAnimatorContainer = cartAnimatorContainer;
    this.containerLayoutCartTotal = containerLayoutCartTotal;
    this.emptyCartLayout = emptyCartLayout;
    this.fornitureShippingMessageText = fornitureShippingMessageText;
    this.noItemsContainer = noItemsContainer;
    this.recyclerCart = recyclerCart;
    this.scrollCart = scrollCart;
    this.vTransparency = vTransparency;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartFragmentBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params suited to it, while false keeps it from
    // attaching; attaching is done by addView below only when asked.
    View root = inflater.inflate(R.layout.cart_fragment, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartFragmentBinding2 bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that was not found.
    int id;
    missingId: {
      id = R.id.cardCartDetail;
      // Lookups run in this fixed order, so when several views are missing the error names the
      // earliest; with both recyclerCart and scrollCart absent, id ends as R.id.recyclerCart.
      View cardCartDetail = ViewBindings.findChildViewById(rootView, id);
      if (cardCartDetail == null) {
        break missingId;
      }
      // The nested binding is made right after its view is found and before the next lookup, so
      // anything thrown by CartSummaryBinding.bind surfaces before the later ids are checked.
      CartSummaryBinding binding_cardCartDetail = CartSummaryBinding.bind(cardCartDetail);

      id = R.id.cardContinueContainer;
      CardView cardContinueContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContinueContainer == null) {
        break missingId;
      }

      id = R.id.carouselImpulse;
      FragmentContainerView carouselImpulse = ViewBindings.findChildViewById(rootView, id);
      if (carouselImpulse == null) {
        break missingId;
      }

      id = R.id.cartAlertsLayout;
      View cartAlertsLayout = ViewBindings.findChildViewById(rootView, id);
      if (cartAlertsLayout == null) {
        break missingId;
      }
      ShippingInfoBinding binding_cartAlertsLayout = ShippingInfoBinding.bind(cartAlertsLayout);

      id = R.id.cartAnimatorContainer;
      LinearLayout cartAnimatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (cartAnimatorContainer == null) {
        break missingId;
      }

      id = R.id.containerLayoutCartTotal;
      View containerLayoutCartTotal = ViewBindings.findChildViewById(rootView, id);
      if (containerLayoutCartTotal == null) {
        break missingId;
      }
      CheckoutSummaryBinding binding_containerLayoutCartTotal = CheckoutSummaryBinding.bind(containerLayoutCartTotal);

      id = R.id.emptyCartLayout;
      View emptyCartLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyCartLayout == null) {
        break missingId;
      }
      FinancialEmptyCartBinding binding_emptyCartLayout = FinancialEmptyCartBinding.bind(emptyCartLayout);

      id = R.id.fornitureShippingMessageText;
      TextView fornitureShippingMessageText = ViewBindings.findChildViewById(rootView, id);
      if (fornitureShippingMessageText == null) {
        break missingId;
      }

      id = R.id.noItemsContainer;
      NestedScrollView noItemsContainer = ViewBindings.findChildViewById(rootView, id);
      if (noItemsContainer == null) {
        break missingId;
      }

      id = R.id.recyclerCart;
      RecyclerView recyclerCart = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCart == null) {
        break missingId;
      }

      id = R.id.scrollCart;
      NestedScrollView scrollCart = ViewBindings.findChildViewById(rootView, id);
      if (scrollCart == null) {
        break missingId;
      }

      id = R.id.vTransparency;
      View vTransparency = ViewBindings.findChildViewById(rootView, id);
      if (vTransparency == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast requires the root given to bind to be a
      // ConstraintLayout; any other type throws ClassCastException here.
      return new CartFragmentBinding2((ConstraintLayout) rootView, binding_cardCartDetail,
          cardContinueContainer, carouselImpulse, binding_cartAlertsLayout, cartAnimatorContainer,
          binding_containerLayoutCartTotal, binding_emptyCartLayout, fornitureShippingMessageText,
          noItemsContainer, recyclerCart, scrollCart, vTransparency);
    }
    // getResourceName gives the full form "package:type/entry", e.g.
    // "com.veldedex.coppelapp:id/recyclerCart".
    String missingId = rootView.getResources().getResourceName(id);
    // A required view that is absent fails at bind time with its resource name, instead of leaving
    // a null field to fail later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
