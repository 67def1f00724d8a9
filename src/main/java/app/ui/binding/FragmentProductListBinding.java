/*
 * Binds the product list layout to typed fields for its filter, sort and category controls, grid
 * and list buttons, result counters, loading views, guidelines and product RecyclerView. inflate
 * creates the tree and passes its root to bind. bind runs 22 lookups in alphabetical order of the
 * id names and breaks out at the first id with no matching view. Two loading areas are passed to
 * their own binding classes, and those bindings are stored instead of the raw views. Every field
 * is set only through the private constructor, after all lookups have passed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;

public final class FragmentProductListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Most fields are named differently from their ids. For example, this ImageView is found under
   * categoriesImageView and categoriesText under categoriesTexView, so search the layout by the id
   * used in bind, not by the field name.
   */
  @NonNull
  public final ImageView categoriesImage;

  @NonNull
  public final LinearLayout categoriesLayout;

  @NonNull
  public final TextView categoriesText;

  @NonNull
  public final ConstraintLayout containerButtons;

  @NonNull
  public final LinearLayout containerLoading;

  @NonNull
  public final ConstraintLayout containerTotalResults;

  @NonNull
  public final ImageView filterImage;

  @NonNull
  public final LinearLayout filtersLayout;

  @NonNull
  public final TextView filtersText;

  @NonNull
  public final ImageView gridButton;

  /**
   * Holds the binding built from the includeLoadingGrid view rather than the view itself.
   */
  @NonNull
  public final DigitAnimationsBinding loadingGrid;

  @NonNull
  public final NumberAnimationsBinding loadingList;

  /**
   * Guidelines are looked up like any other child, so removing one from the layout makes bind
   * throw.
   */
  @NonNull
  public final Guideline lineGuide;

  @NonNull
  public final Guideline lineGuide2;

  @NonNull
  public final ImageView listButton;

  @NonNull
  public final ImageView orderByImage;

  @NonNull
  public final LinearLayout orderByLayout;

  @NonNull
  public final TextView orderByText;

  @NonNull
  public final RecyclerView productRecycler;

  @NonNull
  public final TextView productsTotalDescription;

  @NonNull
  public final TextView productsTotalText;

  @NonNull
  public final ProgressBar progressBar;

  private FragmentProductListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView categoriesImage, @NonNull LinearLayout categoriesLayout,
      @NonNull TextView categoriesText, @NonNull ConstraintLayout containerButtons,
      @NonNull LinearLayout containerLoading, @NonNull ConstraintLayout containerTotalResults,
      @NonNull ImageView filterImage, @NonNull LinearLayout filtersLayout,
      @NonNull TextView filtersText, @NonNull ImageView gridButton,
      @NonNull DigitAnimationsBinding loadingGrid, @NonNull NumberAnimationsBinding loadingList,
      @NonNull Guideline lineGuide, @NonNull Guideline lineGuide2, @NonNull ImageView listButton,
      @NonNull ImageView orderByImage, @NonNull LinearLayout orderByLayout,
      @NonNull TextView orderByText, @NonNull RecyclerView productRecycler,
      @NonNull TextView productsTotalDescription, @NonNull TextView productsTotalText,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.categoriesImage = categoriesImage;
    this.categoriesLayout = categoriesLayout;
    this.categoriesText = categoriesText;
    this.containerButtons = containerButtons;
    this.containerLoading = containerLoading;
    this.containerTotalResults = containerTotalResults;
    this.filterImage = filterImage;
    this.filtersLayout = filtersLayout;
    this.filtersText = filtersText;
    this.gridButton = gridButton;
    this.loadingGrid = loadingGrid;
    this.loadingList = loadingList;
    this.lineGuide = lineGuide;
    this.lineGuide2 = lineGuide2;
    this.listButton = listButton;
    this.orderByImage = orderByImage;
    this.orderByLayout = orderByLayout;
    this.orderByText = orderByText;
    this.productRecycler = productRecycler;
    this.productsTotalDescription = productsTotalDescription;
    this.productsTotalText = productsTotalText;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here so that the call returns the layout's root and bind receives
    // it; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_product_list, parent, false);
    // A non-null parent is needed whenever attachToParent is true, because addView is called on
    // it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labeled block lets every failed lookup exit with one break, leaving id set to the view
    // that was not found. The code after the block runs only on that path, because the success
    // path returns from inside the block.
    missingId: {
      id = R.id.categoriesImageView;
      // The assignment casts the found view to ImageView. A view of another class with this id
      // throws ClassCastException instead of the missing-view exception.
      ImageView categoriesImage = ViewBindings.findChildViewById(rootView, id);
      if (categoriesImage == null) {
        break missingId;
      }

      id = R.id.categoriesLayout;
      LinearLayout categoriesLayout = ViewBindings.findChildViewById(rootView, id);
      if (categoriesLayout == null) {
        break missingId;
      }

      id = R.id.categoriesTexView;
      TextView categoriesText = ViewBindings.findChildViewById(rootView, id);
      if (categoriesText == null) {
        break missingId;
      }

      id = R.id.containerButtonsLayout;
      ConstraintLayout containerButtons = ViewBindings.findChildViewById(rootView, id);
      if (containerButtons == null) {
        break missingId;
      }

      id = R.id.containerLoading;
      LinearLayout containerLoading = ViewBindings.findChildViewById(rootView, id);
      if (containerLoading == null) {
        break missingId;
      }

      id = R.id.containerTotalResultsLayout;
      ConstraintLayout containerTotalResults = ViewBindings.findChildViewById(rootView, id);
      if (containerTotalResults == null) {
        break missingId;
      }

      id = R.id.filterImageView;
      ImageView filterImage = ViewBindings.findChildViewById(rootView, id);
      if (filterImage == null) {
        break missingId;
      }

      id = R.id.filtersLayout;
      LinearLayout filtersLayout = ViewBindings.findChildViewById(rootView, id);
      if (filtersLayout == null) {
        break missingId;
      }

      id = R.id.filtersTexView;
      TextView filtersText = ViewBindings.findChildViewById(rootView, id);
      if (filtersText == null) {
        break missingId;
      }

      id = R.id.gridButton;
      ImageView gridButton = ViewBindings.findChildViewById(rootView, id);
      if (gridButton == null) {
        break missingId;
      }

      id = R.id.includeLoadingGrid;
      // Found as a plain View and handed to DigitAnimationsBinding.bind only after the null check,
      // so that bind never receives null.
      View loadingGrid = ViewBindings.findChildViewById(rootView, id);
      if (loadingGrid == null) {
        break missingId;
      }
      // If this call throws, the exception passes straight out of this bind method and the
      // missing-id code below is not reached.
      DigitAnimationsBinding binding_loadingGrid = DigitAnimationsBinding.bind(loadingGrid);

      id = R.id.includeLoadingList;
      View loadingList = ViewBindings.findChildViewById(rootView, id);
      if (loadingList == null) {
        break missingId;
      }
      NumberAnimationsBinding binding_loadingList = NumberAnimationsBinding.bind(loadingList);

      // The ids line_guide and line_guide2 use underscores, unlike the rest, while the fields are
      // named lineGuide and lineGuide2.
      id = R.id.line_guide;
      Guideline lineGuide = ViewBindings.findChildViewById(rootView, id);
      if (lineGuide == null) {
        break missingId;
      }

      id = R.id.line_guide2;
      Guideline lineGuide2 = ViewBindings.findChildViewById(rootView, id);
      if (lineGuide2 == null) {
        break missingId;
      }

      id = R.id.listButton;
      ImageView listButton = ViewBindings.findChildViewById(rootView, id);
      if (listButton == null) {
        break missingId;
      }

      id = R.id.orderByImageView;
      ImageView orderByImage = ViewBindings.findChildViewById(rootView, id);
      if (orderByImage == null) {
        break missingId;
      }

      id = R.id.orderByLayout;
      LinearLayout orderByLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderByLayout == null) {
        break missingId;
      }

      id = R.id.orderByTexView;
      TextView orderByText = ViewBindings.findChildViewById(rootView, id);
      if (orderByText == null) {
        break missingId;
      }

      id = R.id.productRecycler;
      RecyclerView productRecycler = ViewBindings.findChildViewById(rootView, id);
      if (productRecycler == null) {
        break missingId;
      }

      id = R.id.productsTotalDescriptionTexView;
      TextView productsTotalDescription = ViewBindings.findChildViewById(rootView, id);
      if (productsTotalDescription == null) {
        break missingId;
      }

      id = R.id.productsTotalTexView;
      TextView productsTotalText = ViewBindings.findChildViewById(rootView, id);
      if (productsTotalText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      // progressBar is the last lookup, so it is reported missing only when every earlier view is
      // present.
      if (progressBar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Any other root type fails at this cast with
      // ClassCastException, after all lookups have passed.
      return new FragmentProductListBinding((ConstraintLayout) rootView, categoriesImage,
          categoriesLayout, categoriesText, containerButtons, containerLoading,
          containerTotalResults, filterImage, filtersLayout, filtersText, gridButton,
          binding_loadingGrid, binding_loadingList, lineGuide, lineGuide2, listButton,
          orderByImage, orderByLayout, orderByText, productRecycler, productsTotalDescription,
          productsTotalText, progressBar);
    }
    // getResourceName gives the "package:type/entry" form, e.g.
    // "com.veldedex.coppelapp:id/gridButton".
    String missingId = rootView.getResources().getResourceName(id);
    // Worked example: with includeLoadingList and productRecycler both absent, the
    // includeLoadingList lookup runs first. The message names only that id, and productRecycler is
    // never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
