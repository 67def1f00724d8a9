/*
 * Maps the views of a size table layout onto fields. These are centimeters and inches buttons, a
 * card, a separator, a slide indicator, a content layout, a horizontal and a nested scroll view, a
 * recycler view and a measurements text. inflate creates R.layout.fragment_size_table and passes
 * the root to bind. bind checks ten ids in a fixed order and returns a binding only when all are
 * found and the root is a ConstraintLayout. Otherwise it throws, naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;
import com.google.android.material.card.MaterialCardView;

public final class SizeTableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button centimetersButton;

  @NonNull
  public final MaterialCardView conversionsButtonsContent;

  @NonNull
  public final Button inchesButton;

  /**
   * Typed as plain View, so only View members are available on it without a cast.
   */
  @NonNull
  public final View separatorView;

  @NonNull
  public final ImageView slideIndicatorImage;

  @NonNull
  public final ConstraintLayout tableContent;

  @NonNull
  public final HorizontalScrollView tableHorizontalScroll;

  /**
   * Filled from the id tableNesterScroll, which differs from this field's name; a search of the
   * layout must use that id, not the field name.
   */
  @NonNull
  public final NestedScrollView tableNestedScroll;

  @NonNull
  public final RecyclerView tableRecyclerView;

  @NonNull
  public final TextView takeMeasurementsText;

  private SizeTableBinding(@NonNull ConstraintLayout rootView, @NonNull Button centimetersButton,
      @NonNull MaterialCardView conversionsButtonsContent, @NonNull Button inchesButton,
      @NonNull View separatorView, @NonNull ImageView slideIndicatorImage,
      @NonNull ConstraintLayout tableContent, @NonNull HorizontalScrollView tableHorizontalScroll,
      @NonNull NestedScrollView tableNestedScroll, @NonNull RecyclerView tableRecyclerView,
      @NonNull TextView takeMeasurementsText) {
    this.rootView = rootView;
    this.centimetersButton = centimetersButton;
    this.conversionsButtonsContent = conversionsButtonsContent;
    this.inchesButton = inchesButton;
    this.separatorView = separatorView;
    this.slideIndicatorImage = slideIndicatorImage;
    this.tableContent = tableContent;
    this.tableHorizontalScroll = tableHorizontalScroll;
    this.tableNestedScroll = tableNestedScroll;
    this.tableRecyclerView = tableRecyclerView;
    this.takeMeasurementsText = takeMeasurementsText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The inflater gets false, so parent only shapes the layout parameters. Attaching happens
   * through addView and only for attachToParent true, which needs a non-null parent.
   */
  @NonNull
  public static SizeTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_size_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SizeTableBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.centimetersButton;
      Button centimetersButton = ViewBindings.findChildViewById(rootView, id);
      if (centimetersButton == null) {
        break missingId;
      }

      id = R.id.conversionsButtonsContent;
      MaterialCardView conversionsButtonsContent = ViewBindings.findChildViewById(rootView, id);
      if (conversionsButtonsContent == null) {
        break missingId;
      }

      id = R.id.inchesButton;
      Button inchesButton = ViewBindings.findChildViewById(rootView, id);
      if (inchesButton == null) {
        break missingId;
      }

      id = R.id.separatorView;
      // Any view class matches here because the lookup asks only for View. For the other ids, a
      // view of the wrong class fails at assignment with a ClassCastException rather than breaking
      // out of the block.
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = R.id.slideIndicatorImage;
      ImageView slideIndicatorImage = ViewBindings.findChildViewById(rootView, id);
      if (slideIndicatorImage == null) {
        break missingId;
      }

      id = R.id.tableContent;
      ConstraintLayout tableContent = ViewBindings.findChildViewById(rootView, id);
      if (tableContent == null) {
        break missingId;
      }

      id = R.id.tableHorizontalScroll;
      HorizontalScrollView tableHorizontalScroll = ViewBindings.findChildViewById(rootView, id);
      if (tableHorizontalScroll == null) {
        break missingId;
      }

      id = R.id.tableNesterScroll;
      NestedScrollView tableNestedScroll = ViewBindings.findChildViewById(rootView, id);
      if (tableNestedScroll == null) {
        break missingId;
      }

      id = R.id.tableRecyclerView;
      RecyclerView tableRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (tableRecyclerView == null) {
        break missingId;
      }

      id = R.id.takeMeasurementsText;
      TextView takeMeasurementsText = ViewBindings.findChildViewById(rootView, id);
      if (takeMeasurementsText == null) {
        break missingId;
      }

      // All ten lookups have succeeded, so only the cast of the root to ConstraintLayout can still
      // fail before the binding is built.
      return new SizeTableBinding((ConstraintLayout) rootView, centimetersButton,
          conversionsButtonsContent, inchesButton, separatorView, slideIndicatorImage,
          tableContent, tableHorizontalScroll, tableNestedScroll, tableRecyclerView,
          takeMeasurementsText);
    }
    // Example: if tableRecyclerView is absent after the eight earlier ids were found, id holds
    // R.id.tableRecyclerView here, and takeMeasurementsText is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
