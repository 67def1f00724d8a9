/*
 * Gives typed access to the voucher screen's views: five text views, three buttons and a card.
 * inflate takes the parent and the attach flag and runs bind; there is no parent-less overload, so
 * callers pass null themselves. bind checks the nine ids in field order and throws
 * NullPointerException naming the first absent one, so a returned binding has all nine set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.veldedex.coppelapp.R;

/** Binds fragment_voucher, rooted at a NestedScrollView. Every view is required. */
public final class VoucherBinding implements ViewBinding {
  /**
   * The root scroll view as bind received it; getRoot returns it unchanged.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button accountDetailsButton;

  @NonNull
  public final TextView agreementAmount;

  @NonNull
  public final TextView agreementDate;

  @NonNull
  public final Button callUsButton;

  @NonNull
  public final TextView commitmentDate;

  @NonNull
  public final Button downloadVoucherButton;

  @NonNull
  public final TextView headTitle;

  @NonNull
  public final TextView losingPayment;

  /**
   * A card found by id under the scroll view, separate from the root. It is looked up last, so its
   * absence is reported only when every other view exists.
   */
  @NonNull
  public final MaterialCardView ticketView;

  private VoucherBinding(@NonNull NestedScrollView rootView,
      @NonNull Button accountDetailsButton,
      @NonNull TextView agreementAmount,
      @NonNull TextView agreementDate,
      @NonNull Button callUsButton,
      @NonNull TextView commitmentDate,
      @NonNull Button downloadVoucherButton,
      @NonNull TextView headTitle,
      @NonNull TextView losingPayment,
      @NonNull MaterialCardView ticketView) {
    this.rootView = rootView;
    this.accountDetailsButton = accountDetailsButton;
    this.agreementAmount = agreementAmount;
    this.agreementDate = agreementDate;
    this.callUsButton = callUsButton;
    this.commitmentDate = commitmentDate;
    this.downloadVoucherButton = downloadVoucherButton;
    this.headTitle = headTitle;
    this.losingPayment = losingPayment;
    this.ticketView = ticketView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static VoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; a non-null parent still supplies layout params for the root's layout_
    // attributes.
    View root = inflater.inflate(R.layout.fragment_voucher, parent, false);
    // parent must be non-null here. bind runs after the add, so a missing view throws with the
    // root already inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoucherBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order follows the fields. If accountDetailsButton and agreementAmount exist but
      // agreementDate does not, id is R.id.agreementDate when the block breaks, and the message
      // names it.
      id = R.id.accountDetailsButton;
      Button accountDetailsButton = ViewBindings.findChildViewById(rootView, id);
      if (accountDetailsButton == null) {
        break missingId;
      }

      id = R.id.agreementAmount;
      TextView agreementAmount = ViewBindings.findChildViewById(rootView, id);
      if (agreementAmount == null) {
        break missingId;
      }

      id = R.id.agreementDate;
      TextView agreementDate = ViewBindings.findChildViewById(rootView, id);
      if (agreementDate == null) {
        break missingId;
      }

      id = R.id.callUsButton;
      Button callUsButton = ViewBindings.findChildViewById(rootView, id);
      if (callUsButton == null) {
        break missingId;
      }

      id = R.id.commitmentDate;
      TextView commitmentDate = ViewBindings.findChildViewById(rootView, id);
      if (commitmentDate == null) {
        break missingId;
      }

      id = R.id.downloadVoucherButton;
      Button downloadVoucherButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadVoucherButton == null) {
        break missingId;
      }

      id = R.id.headTitle;
      TextView headTitle = ViewBindings.findChildViewById(rootView, id);
      if (headTitle == null) {
        break missingId;
      }

      id = R.id.losingPayment;
      TextView losingPayment = ViewBindings.findChildViewById(rootView, id);
      if (losingPayment == null) {
        break missingId;
      }

      id = R.id.ticketView;
      MaterialCardView ticketView = ViewBindings.findChildViewById(rootView, id);
      if (ticketView == null) {
        break missingId;
      }

      // The NestedScrollView cast runs only after all nine lookups succeed; any other root type
      // throws ClassCastException.
      return new VoucherBinding((NestedScrollView) rootView, accountDetailsButton, agreementAmount, agreementDate, callUsButton, commitmentDate, downloadVoucherButton, headTitle, losingPayment, ticketView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
