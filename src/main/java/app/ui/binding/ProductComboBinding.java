/*
 * Gives typed access to a product combo section rooted in a LinearLayout. The section holds an
 * add-to-cart button, a recycler with its container and separator, a title, and the total price
 * row. inflate creates the view from fragment_product_combo and passes it to bind. bind finds
 * eight required ids in a fixed order and builds the holder only when all of them are present.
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
import com.google.android.material.button.MaterialButton;

public final class ProductComboBinding implements ViewBinding {
  /**
   * Same object as rootLayout; both come from casting the view given to bind.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final MaterialButton comboAddToCartButton;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout comboRecycleContainer;

  @NonNull
  public final RecyclerView comboRecycler;

  @NonNull
  public final TextView comboTitleText;

  @NonNull
  public final TextView comboTotal;

  @NonNull
  public final LinearLayout comboTotalPriceContainer;

  @NonNull
  public final TextView comboTotalTitle;

  /**
   * Held as a plain View, so any view type found at recyclerSeparator is accepted.
   */
  @NonNull
  public final View recyclerSeparator;

  private ProductComboBinding(@NonNull LinearLayout root,
      @NonNull MaterialButton comboAddToCartButton, @NonNull LinearLayout rootLayout,
      @NonNull LinearLayout comboRecycleContainer, @NonNull RecyclerView comboRecycler,
      @NonNull TextView comboTitleText, @NonNull TextView comboTotal,
      @NonNull LinearLayout comboTotalPriceContainer, @NonNull TextView comboTotalTitle,
      @NonNull View recyclerSeparator) {
    this.root = root;
    this.comboAddToCartButton = comboAddToCartButton;
    this.rootLayout = rootLayout;
    this.comboRecycleContainer = comboRecycleContainer;
    this.comboRecycler = comboRecycler;
    this.comboTitleText = comboTitleText;
    this.comboTotal = comboTotal;
    this.comboTotalPriceContainer = comboTotalPriceContainer;
    this.comboTotalTitle = comboTotalTitle;
    this.recyclerSeparator = recyclerSeparator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ProductComboBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can derive layout params, and attachToRoot is false.
    // If attachToParent is true, parent.addView below runs and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_product_combo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductComboBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Each step sets id, searches, and breaks out on null, so the exception after the block names
    // the first missing id in this order.
    missingId: {
      id = R.id.comboAddToCartButton;
      MaterialButton comboAddToCartButton = ViewBindings.findChildViewById(rootView, id);
      if (comboAddToCartButton == null) {
        break missingId;
      }

      // The root is cast right after the first lookup, so a root that is not a LinearLayout throws
      // ClassCastException before comboRecycleContainer is searched.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.comboRecycleContainer;
      LinearLayout comboRecycleContainer = ViewBindings.findChildViewById(rootView, id);
      if (comboRecycleContainer == null) {
        break missingId;
      }

      id = R.id.comboRecycler;
      RecyclerView comboRecycler = ViewBindings.findChildViewById(rootView, id);
      if (comboRecycler == null) {
        break missingId;
      }

      id = R.id.comboTitleText;
      TextView comboTitleText = ViewBindings.findChildViewById(rootView, id);
      if (comboTitleText == null) {
        break missingId;
      }

      id = R.id.comboTotal;
      TextView comboTotal = ViewBindings.findChildViewById(rootView, id);
      if (comboTotal == null) {
        break missingId;
      }

      id = R.id.comboTotalPriceContainer;
      LinearLayout comboTotalPriceContainer = ViewBindings.findChildViewById(rootView, id);
      if (comboTotalPriceContainer == null) {
        break missingId;
      }

      id = R.id.comboTotalTitle;
      TextView comboTotalTitle = ViewBindings.findChildViewById(rootView, id);
      if (comboTotalTitle == null) {
        break missingId;
      }

      id = R.id.recyclerSeparator;
      View recyclerSeparator = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSeparator == null) {
        break missingId;
      }

      // rootView is passed twice, once as the private root and once as rootLayout, so both fields
      // point to one LinearLayout.
      return new ProductComboBinding((LinearLayout) rootView, comboAddToCartButton, rootLayout,
          comboRecycleContainer, comboRecycler, comboTitleText, comboTotal, comboTotalPriceContainer,
          comboTotalTitle, recyclerSeparator);
    }
    // For example, with the first six views found and comboTotalTitle absent, id is
    // R.id.comboTotalTitle and recyclerSeparator is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
