/*
 * Holds typed references to a ConstraintLayout root and the two buttons and two text views inside
 * it. Callers pass an already-inflated root to bind. bind looks up each child by id in a fixed
 * order. It either returns a fully populated instance or throws NullPointerException naming the
 * first id it could not find. getRoot then hands back the root, so the caller can place it on
 * screen.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;

public final class CheckoutSummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button detailButton;

  @NonNull
  public final Button payButton;

  @NonNull
  public final TextView totalText;

  @NonNull
  public final TextView totalTitleText;

  private CheckoutSummaryBinding(@NonNull ConstraintLayout rootView, @NonNull Button detailButton,
      @NonNull Button payButton, @NonNull TextView totalText, @NonNull TextView totalTitleText) {
    this.rootView = rootView;
    this.detailButton = detailButton;
    this.payButton = payButton;
    this.totalText = totalText;
    this.totalTitleText = totalTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in this order: detail button, pay button, total text, then title text. If the root
   * lacks both buttons, the message names only the detail button's id, because the first miss ends
   * the block.
   */
  @NonNull
  public static CheckoutSummaryBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.buttonDetail;
      Button detailButton = ViewBindings.findChildViewById(rootView, id);
      if (detailButton == null) {
        break missingId;
      }

      id = R.id.buttonPay;
      Button payButton = ViewBindings.findChildViewById(rootView, id);
      if (payButton == null) {
        break missingId;
      }

      id = R.id.textTotal;
      TextView totalText = ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      id = R.id.textTotalTitle;
      TextView totalTitleText = ViewBindings.findChildViewById(rootView, id);
      if (totalTitleText == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout. A root of any other type throws
      // ClassCastException here, and only after all four children have been found.
      return new CheckoutSummaryBinding((ConstraintLayout) rootView, detailButton, payButton,
          totalText, totalTitleText);
    }
    // getResourceName returns the package:type/entry form, so the message names the missing view
    // instead of giving a raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
