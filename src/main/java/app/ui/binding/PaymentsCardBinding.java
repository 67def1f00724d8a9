/*
 * Gives typed access to the twelve child views of a card whose root is a MaterialCardView: eight
 * TextViews, two plain Views, an ImageView and a RecyclerView. An instance is built only by bind,
 * from a view the caller already holds. bind fetches each child by id in the constructor's
 * parameter order and throws NullPointerException naming the first id it cannot find. After a
 * successful bind, each public field refers to a view found under the card, and getRoot returns
 * the card itself.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;
import com.google.android.material.card.MaterialCardView;

public final class PaymentsCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView root;

  @NonNull
  public final TextView clientNumber;

  @NonNull
  public final TextView clientNumberLabel;

  /**
   * Typed as plain View, so the layout may use any view class at this id; bind only checks that it
   * exists.
   */
  @NonNull
  public final View lowerDivider;

  @NonNull
  public final View middleDivider;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView nameLabel;

  /**
   * Value fields such as paymentDate pair by name with Label fields such as paymentDateLabel; bind
   * demands both of each pair.
   */
  @NonNull
  public final TextView paymentDate;

  @NonNull
  public final TextView paymentDateLabel;

  @NonNull
  public final ImageView paymentDetailIcon;

  @NonNull
  public final TextView paymentTotal;

  @NonNull
  public final TextView paymentTotalLabel;

  /**
   * Only the RecyclerView reference is held; no adapter or layout manager is set on it here.
   */
  @NonNull
  public final RecyclerView paymentsRecycler;

  /**
   * Parameter order matches bind's lookups; with eight TextView parameters, a swapped pair
   * compiles yet puts views in the wrong fields.
   */
  private PaymentsCardBinding(@NonNull MaterialCardView root, @NonNull TextView clientNumber,
      @NonNull TextView clientNumberLabel, @NonNull View lowerDivider,
      @NonNull View middleDivider, @NonNull TextView name, @NonNull TextView nameLabel,
      @NonNull TextView paymentDate, @NonNull TextView paymentDateLabel,
      @NonNull ImageView paymentDetailIcon, @NonNull TextView paymentTotal,
      @NonNull TextView paymentTotalLabel, @NonNull RecyclerView paymentsRecycler) {
    this.root = root;
    this.clientNumber = clientNumber;
    this.clientNumberLabel = clientNumberLabel;
    this.lowerDivider = lowerDivider;
    this.middleDivider = middleDivider;
    this.name = name;
    this.nameLabel = nameLabel;
    this.paymentDate = paymentDate;
    this.paymentDateLabel = paymentDateLabel;
    this.paymentDetailIcon = paymentDetailIcon;
    this.paymentTotal = paymentTotal;
    this.paymentTotalLabel = paymentTotalLabel;
    this.paymentsRecycler = paymentsRecycler;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return root;
  }

  /**
   * Needs rootView to be the MaterialCardView itself, since it is cast directly once all children
   * are found.
   */
  @NonNull
  public static PaymentsCardBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // If paymentDate and paymentsRecycler are both absent, six lookups succeed, the seventh breaks
    // out with id set to paymentDate, and paymentsRecycler is never looked up.
    missingId: {
      id = R.id.clientNumber;
      TextView clientNumber = ViewBindings.findChildViewById(rootView, id);
      if (clientNumber == null) {
        break missingId;
      }

      id = R.id.clientNumberLabel;
      TextView clientNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (clientNumberLabel == null) {
        break missingId;
      }

      id = R.id.lowerDivider;
      // Assigned to View, so no cast can fail here, unlike the typed lookups.
      View lowerDivider = ViewBindings.findChildViewById(rootView, id);
      if (lowerDivider == null) {
        break missingId;
      }

      id = R.id.middleDivider;
      View middleDivider = ViewBindings.findChildViewById(rootView, id);
      if (middleDivider == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.nameLabel;
      TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.paymentDate;
      TextView paymentDate = ViewBindings.findChildViewById(rootView, id);
      if (paymentDate == null) {
        break missingId;
      }

      id = R.id.paymentDateLabel;
      TextView paymentDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (paymentDateLabel == null) {
        break missingId;
      }

      id = R.id.paymentDetailIcon;
      // Assigning to ImageView casts the found view; a different class at this id throws
      // ClassCastException here, not the missing-view error.
      ImageView paymentDetailIcon = ViewBindings.findChildViewById(rootView, id);
      if (paymentDetailIcon == null) {
        break missingId;
      }

      id = R.id.paymentTotal;
      TextView paymentTotal = ViewBindings.findChildViewById(rootView, id);
      if (paymentTotal == null) {
        break missingId;
      }

      id = R.id.paymentTotalLabel;
      TextView paymentTotalLabel = ViewBindings.findChildViewById(rootView, id);
      if (paymentTotalLabel == null) {
        break missingId;
      }

      id = R.id.paymentsRecycler;
      RecyclerView paymentsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (paymentsRecycler == null) {
        break missingId;
      }

      return new PaymentsCardBinding((MaterialCardView) rootView, clientNumber, clientNumberLabel,
          lowerDivider, middleDivider, name, nameLabel, paymentDate, paymentDateLabel,
          paymentDetailIcon, paymentTotal, paymentTotalLabel, paymentsRecycler);
    }
    // getResourceName gives the package:type/entry form of the failed id, so the message ends in
    // id/paymentDate in the case traced above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
