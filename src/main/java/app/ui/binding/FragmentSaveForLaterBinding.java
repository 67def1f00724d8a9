/*
 * Binds a ConstraintLayout root that holds a RecyclerView, empty-state texts, several containers
 * and a button. bind looks up nine required views and three optional ones. The optional lookups
 * have no null check, so their fields may hold null, while a missing required view ends bind with
 * a NullPointerException naming it. inflate creates the layout from its resource, optionally adds
 * the root to a parent, and then runs bind on that new root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;

public final class FragmentSaveForLaterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field may be null: bind stores whatever the lookup returns without checking it. Callers
   * must test it before use, as with boughtCartInfoTxt.
   */
  @Nullable
  public final ImageView boughtCartInfoImage;

  @Nullable
  public final TextView boughtCartInfoTxt;

  @NonNull
  public final LinearLayout cartSaveForLaterFullLinearLayout;

  @NonNull
  public final RecyclerView recyclerSaveForLater;

  @NonNull
  public final LinearLayout saveForLaterAnimatorContainer;

  @NonNull
  public final TextView saveForLaterEmptyCartDescriptionText;

  @NonNull
  public final TextView saveForLaterEmptyCartText;

  @NonNull
  public final TextView saveForLaterFullTextView;

  /**
   * This field is also stored unchecked by bind, so it is null whenever the inflated layout has no
   * view with this ID.
   */
  @Nullable
  public final LinearLayout saveForLaterInfoLinearLayout;

  @NonNull
  public final LinearLayout saveForLaterNoItemsLinearLayout;

  /**
   * The scroll view is typed as plain View, so any view class with this ID is accepted. Callers
   * that need scroll-specific methods must cast it themselves.
   */
  @NonNull
  public final View saveForLaterScrollView;

  @NonNull
  public final Button saveForLaterSeeNewsButton;

  private FragmentSaveForLaterBinding(@NonNull ConstraintLayout rootView,
      @Nullable ImageView boughtCartInfoImage, @Nullable TextView boughtCartInfoTxt,
      @NonNull LinearLayout cartSaveForLaterFullLinearLayout,
      @NonNull RecyclerView recyclerSaveForLater,
      @NonNull LinearLayout saveForLaterAnimatorContainer,
      @NonNull TextView saveForLaterEmptyCartDescriptionText,
      @NonNull TextView saveForLaterEmptyCartText, @NonNull TextView saveForLaterFullTextView,
      @Nullable LinearLayout saveForLaterInfoLinearLayout,
      @NonNull LinearLayout saveForLaterNoItemsLinearLayout, @NonNull View saveForLaterScrollView,
      @NonNull Button saveForLaterSeeNewsButton) {
    this.rootView = rootView;
    this.boughtCartInfoImage = boughtCartInfoImage;
    this.boughtCartInfoTxt = boughtCartInfoTxt;
    this.cartSaveForLaterFullLinearLayout = cartSaveForLaterFullLinearLayout;
    this.recyclerSaveForLater = recyclerSaveForLater;
    this.saveForLaterAnimatorContainer = saveForLaterAnimatorContainer;
    this.saveForLaterEmptyCartDescriptionText = saveForLaterEmptyCartDescriptionText;
    this.saveForLaterEmptyCartText = saveForLaterEmptyCartText;
    this.saveForLaterFullTextView = saveForLaterFullTextView;
    this.saveForLaterInfoLinearLayout = saveForLaterInfoLinearLayout;
    this.saveForLaterNoItemsLinearLayout = saveForLaterNoItemsLinearLayout;
    this.saveForLaterScrollView = saveForLaterScrollView;
    this.saveForLaterSeeNewsButton = saveForLaterSeeNewsButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The optional lookups never break out of the block, so their absence cannot stop bind. Required
   * views are checked in order: if recyclerSaveForLater and saveForLaterSeeNewsButton are both
   * missing, the message names recyclerSaveForLater. A found view of the wrong class throws
   * ClassCastException at its assignment.
   */
  @NonNull
  public static FragmentSaveForLaterBinding bind(@NonNull View rootView) {
    // The first required child view that is missing is reported below.
    int id;
    missingId: {
      ImageView boughtCartInfoImage = ViewBindings.findChildViewById(rootView, R.id.boughtCartInfoImage);
      TextView boughtCartInfoTxt = ViewBindings.findChildViewById(rootView, R.id.boughtCartInfoTxt);
      LinearLayout cartSaveForLaterFullLinearLayout = ViewBindings.findChildViewById(rootView, R.id.cartSaveForLaterFullLinearLayout);
      if (cartSaveForLaterFullLinearLayout == null) {
        id = R.id.cartSaveForLaterFullLinearLayout;
        break missingId;
      }
      RecyclerView recyclerSaveForLater = ViewBindings.findChildViewById(rootView, R.id.recyclerSaveForLater);
      if (recyclerSaveForLater == null) {
        id = R.id.recyclerSaveForLater;
        break missingId;
      }
      LinearLayout saveForLaterAnimatorContainer = ViewBindings.findChildViewById(rootView, R.id.saveForLaterAnimatorContainer);
      if (saveForLaterAnimatorContainer == null) {
        id = R.id.saveForLaterAnimatorContainer;
        break missingId;
      }
      TextView saveForLaterEmptyCartDescriptionText = ViewBindings.findChildViewById(rootView, R.id.saveForLaterEmptyCartDescriptionText);
      if (saveForLaterEmptyCartDescriptionText == null) {
        id = R.id.saveForLaterEmptyCartDescriptionText;
        break missingId;
      }
      TextView saveForLaterEmptyCartText = ViewBindings.findChildViewById(rootView, R.id.saveForLaterEmptyCartText);
      if (saveForLaterEmptyCartText == null) {
        id = R.id.saveForLaterEmptyCartText;
        break missingId;
      }
      TextView saveForLaterFullTextView = ViewBindings.findChildViewById(rootView, R.id.saveForLaterFullTextView);
      if (saveForLaterFullTextView == null) {
        id = R.id.saveForLaterFullTextView;
        break missingId;
      }
      // This lookup sits between required ones but has no check, so a missing info layout passes
      // through as null rather than being reported.
      LinearLayout saveForLaterInfoLinearLayout = ViewBindings.findChildViewById(rootView, R.id.saveForLaterInfoLinearLayout);
      LinearLayout saveForLaterNoItemsLinearLayout = ViewBindings.findChildViewById(rootView, R.id.saveForLaterNoItemsLinearLayout);
      if (saveForLaterNoItemsLinearLayout == null) {
        id = R.id.saveForLaterNoItemsLinearLayout;
        break missingId;
      }
      View saveForLaterScrollView = ViewBindings.findChildViewById(rootView, R.id.saveForLaterScrollView);
      if (saveForLaterScrollView == null) {
        id = R.id.saveForLaterScrollView;
        break missingId;
      }
      Button saveForLaterSeeNewsButton = ViewBindings.findChildViewById(rootView, R.id.saveForLaterSeeNewsButton);
      if (saveForLaterSeeNewsButton == null) {
        id = R.id.saveForLaterSeeNewsButton;
        break missingId;
      }
      return new FragmentSaveForLaterBinding((ConstraintLayout) rootView, boughtCartInfoImage, boughtCartInfoTxt, cartSaveForLaterFullLinearLayout, recyclerSaveForLater, saveForLaterAnimatorContainer, saveForLaterEmptyCartDescriptionText, saveForLaterEmptyCartText, saveForLaterFullTextView, saveForLaterInfoLinearLayout, saveForLaterNoItemsLinearLayout, saveForLaterScrollView, saveForLaterSeeNewsButton);
    }
    // Only the required views assign id before breaking, so the name reported here is always one
    // of the nine required IDs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * The layout is inflated with attachToRoot false, so parent only supplies the layout parameters,
   * and the root is then added by hand when asked. If attachToParent is true, parent must be
   * non-null or addView throws NullPointerException. bind runs after addView, so a layout missing
   * a required view fails after its root has already been added to the parent.
   */
  @NonNull
  public static FragmentSaveForLaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_save_for_later, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
