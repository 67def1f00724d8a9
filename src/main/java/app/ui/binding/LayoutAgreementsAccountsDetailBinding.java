/*
 * Holds typed references to a card's checkbox, divider and four TextViews, with a MaterialCardView
 * as root. inflate creates the card without attaching it, adds it to parent only when asked, and
 * delegates to bind. bind resolves the six children by id in declaration order, stops at the first
 * missing one and throws NullPointerException with that id's resource name. Otherwise it wraps
 * them in an instance whose fields are all non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.divider.MaterialDivider;

public final class LayoutAgreementsAccountsDetailBinding implements ViewBinding {
  /**
   * Exposed through getRoot, whose return type narrows the ViewBinding root to MaterialCardView so
   * callers need no cast.
   */
  @NonNull
  private final MaterialCardView root;

  @NonNull
  public final MaterialCheckBox accountCheckbox;

  @NonNull
  public final MaterialDivider divider;

  @NonNull
  public final TextView dueBalanceAmountText;

  @NonNull
  public final TextView dueBalanceText;

  @NonNull
  public final TextView totalAmountText;

  @NonNull
  public final TextView totalText;

  /**
   * Reached only from bind, so each argument has already been checked non-null.
   */
  private LayoutAgreementsAccountsDetailBinding(@NonNull MaterialCardView root,
      @NonNull MaterialCheckBox accountCheckbox, @NonNull MaterialDivider divider,
      @NonNull TextView dueBalanceAmountText, @NonNull TextView dueBalanceText,
      @NonNull TextView totalAmountText, @NonNull TextView totalText) {
    this.root = root;
    this.accountCheckbox = accountCheckbox;
    this.divider = divider;
    this.dueBalanceAmountText = dueBalanceAmountText;
    this.dueBalanceText = dueBalanceText;
    this.totalAmountText = totalAmountText;
    this.totalText = totalText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return root;
  }

  @NonNull
  public static LayoutAgreementsAccountsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets it supply layout params while inflate still
    // returns the card itself; if attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.layout_agreements_accounts_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAgreementsAccountsDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // Each step sets id before its lookup, so a break leaves id on the view that failed; e.g. with
    // divider missing, the later four lookups never run and the message names divider.
    missingId: {
      id = R.id.account_checkbox;
      MaterialCheckBox accountCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (accountCheckbox == null) {
        break missingId;
      }

      id = R.id.divider;
      MaterialDivider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.due_balance_amount_text;
      TextView dueBalanceAmountText = ViewBindings.findChildViewById(rootView, id);
      if (dueBalanceAmountText == null) {
        break missingId;
      }

      id = R.id.due_balance_text;
      TextView dueBalanceText = ViewBindings.findChildViewById(rootView, id);
      if (dueBalanceText == null) {
        break missingId;
      }

      id = R.id.total_amount_text;
      TextView totalAmountText = ViewBindings.findChildViewById(rootView, id);
      if (totalAmountText == null) {
        break missingId;
      }

      id = R.id.total_text;
      TextView totalText = ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      // The cast assumes rootView is the MaterialCardView itself; any other root type throws
      // ClassCastException after the children were found.
      return new LayoutAgreementsAccountsDetailBinding((MaterialCardView) rootView, accountCheckbox,
          divider, dueBalanceAmountText, dueBalanceText, totalAmountText, totalText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
