/*
 * Binds a card-rooted summary layout to typed references for a title, a recycler, a total amount
 * and its title, and two separator views. Callers pass a view that is already inflated to bind.
 * bind looks up the six children in a fixed order and either builds an instance holding them or
 * throws, naming the first id it could not find. The fields are final, so the references stay
 * fixed for the life of the binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;
import com.google.android.material.card.MaterialCardView;

public final class AccountSummaryBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView accountTitle;

  @NonNull
  public final RecyclerView accountsRecycler;

  @NonNull
  public final TextView totalAmountText;

  @NonNull
  public final TextView totalTitle;

  @NonNull
  public final View viewSeparator1;

  @NonNull
  public final View viewSeparator2;

  /**
   * Private, so bind is the only way to get an instance, and bind has already checked that none of
   * the six views is null.
   */
  private AccountSummaryBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView accountTitle, @NonNull RecyclerView accountsRecycler,
      @NonNull TextView totalAmountText, @NonNull TextView totalTitle,
      @NonNull View viewSeparator1, @NonNull View viewSeparator2) {
    this.rootView = rootView;
    this.accountTitle = accountTitle;
    this.accountsRecycler = accountsRecycler;
    this.totalAmountText = totalAmountText;
    this.totalTitle = totalTitle;
    this.viewSeparator1 = viewSeparator1;
    this.viewSeparator2 = viewSeparator2;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Lookups run in field order. For a layout lacking totalTitle, the first three succeed, id is
   * left at R.id.totalTitle, and the break skips both separator lookups.
   */
  @NonNull
  public static AccountSummaryBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.accountTitle;
      TextView accountTitle = ViewBindings.findChildViewById(rootView, id);
      if (accountTitle == null) {
        break missingId;
      }

      id = R.id.accountsRecycler;
      RecyclerView accountsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (accountsRecycler == null) {
        break missingId;
      }

      id = R.id.totalAmountText;
      TextView totalAmountText = ViewBindings.findChildViewById(rootView, id);
      if (totalAmountText == null) {
        break missingId;
      }

      id = R.id.totalTitle;
      TextView totalTitle = ViewBindings.findChildViewById(rootView, id);
      if (totalTitle == null) {
        break missingId;
      }

      id = R.id.viewSeparator1;
      View viewSeparator1 = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator1 == null) {
        break missingId;
      }

      id = R.id.viewSeparator2;
      View viewSeparator2 = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator2 == null) {
        break missingId;
      }

      // The root is cast to MaterialCardView only after all six lookups succeed, so a root of
      // another type surfaces as ClassCastException rather than as a missing-view error.
      return new AccountSummaryBinding((MaterialCardView) rootView, accountTitle, accountsRecycler,
          totalAmountText, totalTitle, viewSeparator1, viewSeparator2);
    }
    // Reached only through a break, because the success path returns inside the block; the
    // resource name has the form package:id/entry, so the example above yields a message ending in
    // id/totalTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
