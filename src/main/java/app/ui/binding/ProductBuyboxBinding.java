/*
 * Inflates and binds the fragment_product_buybox layout, whose root ConstraintLayout also serves
 * as the container field. inflate creates the tree detached, adds it to the parent when asked, and
 * hands the root to bind. bind looks up the message text view and the RecyclerView and throws a
 * NullPointerException naming the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;

public final class ProductBuyboxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind stores the root under both names, so no child lookup backs this
   * field.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView otherSellersMessage;

  @NonNull
  public final RecyclerView otherSellersRecycler;

  private ProductBuyboxBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull TextView otherSellersMessage,
      @NonNull RecyclerView otherSellersRecycler) {
    this.rootView = rootView;
    this.container = container;
    this.otherSellersMessage = otherSellersMessage;
    this.otherSellersRecycler = otherSellersRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductBuyboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; when attachToParent is true it must not be null, or
    // addView below throws.
    View root = inflater.inflate(R.layout.fragment_product_buybox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductBuyboxBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported below.
    int id;
    missingId: {
      // Unlike the root casts in the other bindings, this one runs before any lookup, so a root of
      // another type fails with ClassCastException before any child is searched.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // The id is otherSellersMessageTextView while the field is otherSellersMessage.
      id = R.id.otherSellersMessageTextView;
      TextView otherSellersMessage = ViewBindings.findChildViewById(rootView, id);
      if (otherSellersMessage == null) {
        break missingId;
      }

      id = R.id.otherSellersRecycler;
      RecyclerView otherSellersRecycler = ViewBindings.findChildViewById(rootView, id);
      if (otherSellersRecycler == null) {
        break missingId;
      }

      // The second cast is of the same object and cannot fail once the first one passed.
      return new ProductBuyboxBinding((ConstraintLayout) rootView, container, otherSellersMessage,
          otherSellersRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
