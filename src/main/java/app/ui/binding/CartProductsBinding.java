/*
 * Binds the views of the cart products layout to typed fields so callers reach them without
 * repeated lookups. inflate builds R.layout.fragment_cart_products and hands the root to bind.
 * bind looks up three ids in a fixed order and returns a binding only when every one is found.
 * Otherwise it throws, naming the first id that is absent. The fields are set once in the
 * constructor and never reassigned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;

public final class CartProductsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView copyMarketplaceText;

  @NonNull
  public final RecyclerView recyclerCart;

  @NonNull
  public final TextView segmentationText;

  private CartProductsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView copyMarketplaceText, @NonNull RecyclerView recyclerCart,
      @NonNull TextView segmentationText) {
    this.rootView = rootView;
    this.copyMarketplaceText = copyMarketplaceText;
    this.recyclerCart = recyclerCart;
    this.segmentationText = segmentationText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The layout is inflated with false, so parent only supplies layout parameters. The root is
   * attached afterwards with addView, and only when attachToParent is true, which then needs a
   * non-null parent.
   */
  @NonNull
  public static CartProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_cart_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartProductsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.copy_marketplace_text;
      TextView copyMarketplaceText = ViewBindings.findChildViewById(rootView, id);
      if (copyMarketplaceText == null) {
        break missingId;
      }

      id = R.id.recycler_cart;
      RecyclerView recyclerCart = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCart == null) {
        break missingId;
      }

      id = R.id.segmentation_text;
      TextView segmentationText = ViewBindings.findChildViewById(rootView, id);
      if (segmentationText == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; another root type fails here with a
      // ClassCastException, even after all three ids were found.
      return new CartProductsBinding((LinearLayout) rootView, copyMarketplaceText, recyclerCart,
          segmentationText);
    }
    // Example: if copy_marketplace_text exists but recycler_cart does not, id still holds
    // R.id.recycler_cart, so the message names that resource and the text view already found is
    // dropped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
