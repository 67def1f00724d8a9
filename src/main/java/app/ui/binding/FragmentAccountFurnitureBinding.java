/*
 * Gives typed, non-null access to every view in the fragment_account_furniture layout. Callers
 * either use inflate, which inflates the layout and passes the root to bind, or call bind directly
 * on a root they already have. bind searches the root's descendants for sixteen IDs in a fixed
 * order. It wraps the empty-modal section in its own binding and then builds the holder. The first
 * absent ID ends the search with a NullPointerException naming that resource, so a holder either
 * has every view or is never created.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;
import com.google.android.material.card.MaterialCardView;

public final class FragmentAccountFurnitureBinding implements ViewBinding {
  /**
   * The root must be a LinearLayout. This is enforced by the cast at the end of bind, which runs
   * only after all sixteen lookups succeed. A wrong root type whose children are all present
   * therefore fails with ClassCastException rather than the missing-view message.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A binding for an included layout rather than a raw view; its inner views are reached through
   * this object.
   */
  @NonNull
  public final EmptyModalBinding emptyModalView;

  @NonNull
  public final MaterialCardView furnitureCardView;

  @NonNull
  public final ConstraintLayout furnitureContainer;

  @NonNull
  public final ImageView furnitureIcon;

  @NonNull
  public final ImageView furnitureImage;

  @NonNull
  public final RecyclerView furnitureRecyclerView;

  @NonNull
  public final TextView monthlyPaymentLabel;

  @NonNull
  public final TextView monthlyPaymentText;

  @NonNull
  public final TextView payBeforeLabel;

  @NonNull
  public final TextView payBeforeText;

  @NonNull
  public final TextView payWithLabel;

  @NonNull
  public final TextView payWithText;

  @NonNull
  public final TextView periodText;

  @NonNull
  public final TextView periodTextView;

  @NonNull
  public final TextView totalDebtText;

  @NonNull
  public final TextView totalDebtTextView;

  /**
   * Private, so instances come only from bind once every lookup has returned a view. Parameters
   * map one to one onto the public fields of the same names.
   */
  private FragmentAccountFurnitureBinding(@NonNull LinearLayout rootView,
      @NonNull EmptyModalBinding emptyModalView,
      @NonNull MaterialCardView furnitureCardView,
      @NonNull ConstraintLayout furnitureContainer, @NonNull ImageView furnitureIcon,
      @NonNull ImageView furnitureImage, @NonNull RecyclerView furnitureRecyclerView,
      @NonNull TextView monthlyPaymentLabel, @NonNull TextView monthlyPaymentText,
      @NonNull TextView payBeforeLabel, @NonNull TextView payBeforeText,
      @NonNull TextView payWithLabel, @NonNull TextView payWithText, @NonNull TextView periodText,
      @NonNull TextView periodTextView, @NonNull TextView totalDebtText,
      @NonNull TextView totalDebtTextView) {
    this.rootView = rootView;
    this.emptyModalView = emptyModalView;
    this.furnitureCardView = furnitureCardView;
    this.furnitureContainer = furnitureContainer;
    this.furnitureIcon = furnitureIcon;
    this.furnitureImage = furnitureImage;
    this.furnitureRecyclerView = furnitureRecyclerView;
    this.monthlyPaymentLabel = monthlyPaymentLabel;
    this.monthlyPaymentText = monthlyPaymentText;
    this.payBeforeLabel = payBeforeLabel;
    this.payBeforeText = payBeforeText;
    this.payWithLabel = payWithLabel;
    this.payWithText = payWithText;
    this.periodText = periodText;
    this.periodTextView = periodTextView;
    this.totalDebtText = totalDebtText;
    this.totalDebtTextView = totalDebtTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountFurnitureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept off here even when attachToParent is true, so the parent, if given,
    // supplies layout parameters and the root is added exactly once below.
    View root = inflater.inflate(R.layout.fragment_account_furniture, parent, false);
    // A true flag needs a non-null parent; with a null parent, addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountFurnitureBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      // The empty-modal section is checked first, so a layout lacking every listed child reports
      // this ID.
      id = R.id.emptyModalView;
      View emptyModalView = ViewBindings.findChildViewById(rootView, R.id.emptyModalView);
      if (emptyModalView == null) {
        break missingId;
      }
      // Binding the included section right after finding it means any failure inside its bind
      // surfaces before the remaining fifteen lookups run.
      EmptyModalBinding binding_emptyModalView = EmptyModalBinding.bind(emptyModalView);

      id = R.id.furnitureCardView;
      MaterialCardView furnitureCardView = ViewBindings.findChildViewById(rootView, R.id.furnitureCardView);
      if (furnitureCardView == null) {
        break missingId;
      }

      id = R.id.furnitureContainer;
      ConstraintLayout furnitureContainer = ViewBindings.findChildViewById(rootView, R.id.furnitureContainer);
      if (furnitureContainer == null) {
        break missingId;
      }

      id = R.id.furnitureIcon;
      ImageView furnitureIcon = ViewBindings.findChildViewById(rootView, R.id.furnitureIcon);
      if (furnitureIcon == null) {
        break missingId;
      }

      id = R.id.furnitureImage;
      ImageView furnitureImage = ViewBindings.findChildViewById(rootView, R.id.furnitureImage);
      if (furnitureImage == null) {
        break missingId;
      }

      id = R.id.furnitureRecyclerView;
      // Only the list view is captured here; its adapter and layout manager are not set by this
      // class.
      RecyclerView furnitureRecyclerView = ViewBindings.findChildViewById(rootView, R.id.furnitureRecyclerView);
      if (furnitureRecyclerView == null) {
        break missingId;
      }

      id = R.id.monthlyPaymentLabel;
      TextView monthlyPaymentLabel = ViewBindings.findChildViewById(rootView, R.id.monthlyPaymentLabel);
      if (monthlyPaymentLabel == null) {
        break missingId;
      }

      id = R.id.monthlyPaymentText;
      TextView monthlyPaymentText = ViewBindings.findChildViewById(rootView, R.id.monthlyPaymentText);
      if (monthlyPaymentText == null) {
        break missingId;
      }

      id = R.id.payBeforeLabel;
      TextView payBeforeLabel = ViewBindings.findChildViewById(rootView, R.id.payBeforeLabel);
      if (payBeforeLabel == null) {
        break missingId;
      }

      id = R.id.payBeforeText;
      TextView payBeforeText = ViewBindings.findChildViewById(rootView, R.id.payBeforeText);
      if (payBeforeText == null) {
        break missingId;
      }

      id = R.id.payWithLabel;
      TextView payWithLabel = ViewBindings.findChildViewById(rootView, R.id.payWithLabel);
      if (payWithLabel == null) {
        break missingId;
      }

      id = R.id.payWithText;
      TextView payWithText = ViewBindings.findChildViewById(rootView, R.id.payWithText);
      if (payWithText == null) {
        break missingId;
      }

      id = R.id.periodText;
      TextView periodText = ViewBindings.findChildViewById(rootView, R.id.periodText);
      if (periodText == null) {
        break missingId;
      }

      id = R.id.periodTextView;
      TextView periodTextView = ViewBindings.findChildViewById(rootView, R.id.periodTextView);
      if (periodTextView == null) {
        break missingId;
      }

      id = R.id.totalDebtText;
      TextView totalDebtText = ViewBindings.findChildViewById(rootView, R.id.totalDebtText);
      if (totalDebtText == null) {
        break missingId;
      }

      id = R.id.totalDebtTextView;
      TextView totalDebtTextView = ViewBindings.findChildViewById(rootView, R.id.totalDebtTextView);
      if (totalDebtTextView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout. The root is cast rather than
      // looked up because findChildViewById only searches beneath it.
      return new FragmentAccountFurnitureBinding((LinearLayout) rootView, binding_emptyModalView,
          furnitureCardView, furnitureContainer, furnitureIcon, furnitureImage, furnitureRecyclerView,
          monthlyPaymentLabel, monthlyPaymentText, payBeforeLabel, payBeforeText, payWithLabel,
          payWithText, periodText, periodTextView, totalDebtText, totalDebtTextView);
    }
    // id always holds the last lookup attempted, which is the one that failed. For example, if
    // payWithLabel is absent, the ten checks before it have passed, id was last set to
    // R.id.payWithLabel, and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
