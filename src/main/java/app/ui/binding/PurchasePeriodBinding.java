/*
 * Gives typed access to the purchase period screen's views: a ConstraintLayout root with a
 * RecyclerView, a NestedScrollView, an inner ConstraintLayout, a LinearLayout and several text
 * views. inflate creates the view tree from the layout and passes it to bind. bind resolves all
 * nine children by id and fails on the first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;

public final class PurchasePeriodBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts the supplied view to ConstraintLayout, so any other root
   * type fails with ClassCastException after all lookups succeed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView calculatedPaymentText;

  @NonNull
  public final TextView deadlinesAvailableText;

  @NonNull
  public final TextView message;

  @NonNull
  public final LinearLayout messageContent;

  @NonNull
  public final NestedScrollView nestedPayment;

  @NonNull
  public final TextView outstandingBalanceLegend;

  @NonNull
  public final ConstraintLayout paymentTermContent;

  @NonNull
  public final RecyclerView purchaseTermRecycler;

  @NonNull
  public final TextView titleMessage;

  private PurchasePeriodBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView calculatedPaymentText, @NonNull TextView deadlinesAvailableText,
      @NonNull TextView message, @NonNull LinearLayout messageContent,
      @NonNull NestedScrollView nestedPayment, @NonNull TextView outstandingBalanceLegend,
      @NonNull ConstraintLayout paymentTermContent, @NonNull RecyclerView purchaseTermRecycler,
      @NonNull TextView titleMessage) {
    this.rootView = rootView;
    this.calculatedPaymentText = calculatedPaymentText;
    this.deadlinesAvailableText = deadlinesAvailableText;
    this.message = message;
    this.messageContent = messageContent;
    this.nestedPayment = nestedPayment;
    this.outstandingBalanceLegend = outstandingBalanceLegend;
    this.paymentTermContent = paymentTermContent;
    this.purchaseTermRecycler = purchaseTermRecycler;
    this.titleMessage = titleMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates and binds the purchase period layout; attachToParent true requires a non-null parent,
   * since the root is added to it by hand.
   */
  @NonNull
  public static PurchasePeriodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root rather than parent; parent is
    // still passed so the root receives layout params matching it.
    View root = inflater.inflate(R.layout.fragment_purchase_period, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PurchasePeriodBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks to the code after this block with id holding the failing id, so
    // checks stop at the first absent view; if message and titleMessage are both absent, only
    // message is reported.
    missingId: {
      id = R.id.calculatedPaymentText;
      TextView calculatedPaymentText = ViewBindings.findChildViewById(rootView, id);
      if (calculatedPaymentText == null) {
        break missingId;
      }

      id = R.id.deadlinesAvailableText;
      TextView deadlinesAvailableText = ViewBindings.findChildViewById(rootView, id);
      if (deadlinesAvailableText == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.messageContent;
      LinearLayout messageContent = ViewBindings.findChildViewById(rootView, id);
      if (messageContent == null) {
        break missingId;
      }

      id = R.id.nestedPayment;
      NestedScrollView nestedPayment = ViewBindings.findChildViewById(rootView, id);
      if (nestedPayment == null) {
        break missingId;
      }

      id = R.id.outstandingBalanceLegend;
      TextView outstandingBalanceLegend = ViewBindings.findChildViewById(rootView, id);
      if (outstandingBalanceLegend == null) {
        break missingId;
      }

      id = R.id.paymentTermContent;
      ConstraintLayout paymentTermContent = ViewBindings.findChildViewById(rootView, id);
      if (paymentTermContent == null) {
        break missingId;
      }

      id = R.id.purchaseTermRecycler;
      RecyclerView purchaseTermRecycler = ViewBindings.findChildViewById(rootView, id);
      if (purchaseTermRecycler == null) {
        break missingId;
      }

      id = R.id.titleMessage;
      TextView titleMessage = ViewBindings.findChildViewById(rootView, id);
      if (titleMessage == null) {
        break missingId;
      }

      return new PurchasePeriodBinding((ConstraintLayout) rootView, calculatedPaymentText,
          deadlinesAvailableText, message, messageContent, nestedPayment, outstandingBalanceLegend,
          paymentTermContent, purchaseTermRecycler, titleMessage);
    }
    // Builds the message from the resource name of id, which is the first view in lookup order
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
