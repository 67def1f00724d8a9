/*
 * Holds typed references to the views of one expandable category row: a LinearLayout root
 * containing a card, an arrow image, a title, a nested RecyclerView and an ExpandableLayout.
 * inflate builds the view tree from the layout resource and hands it to bind, which looks up every
 * required child by id and fails fast if any is absent. Callers then use the public final fields
 * instead of calling findViewById themselves. Once built, the binding only keeps these references
 * and holds no other state.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;

import net.cachapa.expandablelayout.ExpandableLayout;

public final class CategoryExpandItemBinding implements ViewBinding {
  /**
   * The root passed to bind, kept private and exposed through getRoot so callers can attach or
   * return the whole row.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView subcategoryCardView;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final RecyclerView categoriesRecyclerView;

  @NonNull
  public final ExpandableLayout categoryExpandableLayout;

  @NonNull
  public final TextView categoryTitle;

  @NonNull
  public final LinearLayout expandCategoryLayout;

  private CategoryExpandItemBinding(@NonNull LinearLayout rootView,
      @NonNull CardView subcategoryCardView, @NonNull ImageView arrowImage,
      @NonNull RecyclerView categoriesRecyclerView,
      @NonNull ExpandableLayout categoryExpandableLayout, @NonNull TextView categoryTitle,
      @NonNull LinearLayout expandCategoryLayout) {
    this.rootView = rootView;
    this.subcategoryCardView = subcategoryCardView;
    this.arrowImage = arrowImage;
    this.categoriesRecyclerView = categoriesRecyclerView;
    this.categoryExpandableLayout = categoryExpandableLayout;
    this.categoryTitle = categoryTitle;
    this.expandCategoryLayout = expandCategoryLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryExpandItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false lets the root take its layout params from
    // parent while leaving the adding to the next step. attachToParent true requires a non-null
    // parent, since addView on null would throw.
    View root = inflater.inflate(R.layout.layout_categoria_expand_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryExpandItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so when a view is missing the break leaves id pointing at
    // that view. For example, if the card is found but arrowImageView is not, the exception below
    // names arrowImageView rather than any later id.
    missingId: {
      id = R.id.SubcategoryCardView;
      CardView subcategoryCardView = ViewBindings.findChildViewById(rootView, id);
      if (subcategoryCardView == null) {
        break missingId;
      }

      id = R.id.arrowImageView;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.categoriesRecyclerView;
      RecyclerView categoriesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (categoriesRecyclerView == null) {
        break missingId;
      }

      id = R.id.categoryExpandableLayout;
      ExpandableLayout categoryExpandableLayout = ViewBindings.findChildViewById(rootView, id);
      if (categoryExpandableLayout == null) {
        break missingId;
      }

      id = R.id.categoryTitleTextView;
      TextView categoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (categoryTitle == null) {
        break missingId;
      }

      id = R.id.expandCategoryLayout;
      LinearLayout expandCategoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (expandCategoryLayout == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here even when every child was found.
      return new CategoryExpandItemBinding((LinearLayout) rootView, subcategoryCardView, arrowImage,
          categoriesRecyclerView, categoryExpandableLayout, categoryTitle, expandCategoryLayout);
    }
    // Converts the numeric id of the failed lookup into its resource name so the message
    // identifies the view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
