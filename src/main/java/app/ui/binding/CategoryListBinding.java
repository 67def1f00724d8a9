/*
 * Holds direct references to the views of the category list layout, so callers don't have to look
 * them up again. inflate builds R.layout.fragment_category_list, attaches it to a parent if asked,
 * and hands the root to bind. bind resolves six required children by id and stops at the first one
 * that is absent. The resulting object never changes and exposes the root through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;
import com.veldedex.coppelapp.category.adapters.SmartNestedScrollView;

public final class CategoryListBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root to that class. A layout whose top
   * element is another class fails with a ClassCastException before the constructor runs.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final RecyclerView categoriesRecycler;

  /**
   * The layout element with this id must be a SmartNestedScrollView or a subclass, otherwise the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SmartNestedScrollView categoryScrollView;

  @NonNull
  public final RecyclerView listProductsRecycler;

  @NonNull
  public final TextView listProductsTitle;

  @NonNull
  public final ProgressBar progressBar;

  private CategoryListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bannerImage,
      @NonNull RecyclerView categoriesRecycler, @NonNull SmartNestedScrollView categoryScrollView,
      @NonNull RecyclerView listProductsRecycler, @NonNull TextView listProductsTitle,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.bannerImage = bannerImage;
    this.categoriesRecycler = categoriesRecycler;
    this.categoryScrollView = categoryScrollView;
    this.listProductsRecycler = listProductsRecycler;
    this.listProductsTitle = listProductsTitle;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, because inflating with attachment returns the parent
    // instead of the new layout root, and bind needs the root. addView then does the attaching.
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_category_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, and a null result breaks out of this block to
    // the throw below, so the error names the first missing view. For example, if
    // categoriesRecyclerView is absent, bannerImageView resolves, the second lookup returns null,
    // id still holds that id, and the last four views are never checked.
    missingId: {
      id = R.id.bannerImageView;
      ImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = R.id.categoriesRecyclerView;
      RecyclerView categoriesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (categoriesRecycler == null) {
        break missingId;
      }

      id = R.id.categorySmartNestedScrollView;
      SmartNestedScrollView categoryScrollView = ViewBindings.findChildViewById(rootView, id);
      if (categoryScrollView == null) {
        break missingId;
      }

      id = R.id.listProductsRecyclerView;
      RecyclerView listProductsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (listProductsRecycler == null) {
        break missingId;
      }

      id = R.id.listProductsTitle;
      TextView listProductsTitle = ViewBindings.findChildViewById(rootView, id);
      if (listProductsTitle == null) {
        break missingId;
      }

      // The view is used directly as a ProgressBar. CurrentAccountBinding instead binds a
      // LoadingBinding under an id of the same name.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new CategoryListBinding((ConstraintLayout) rootView, bannerImage, categoriesRecycler,
          categoryScrollView, listProductsRecycler, listProductsTitle, progressBar);
    }
    // Reached only through a break. It turns the numeric id into its full resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
