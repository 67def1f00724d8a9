/*
 * Binds the empty-cart screen, whose root is a LinearLayout holding a back button, two texts, a
 * frame for recommendations and an included financial products layout. Only bind is offered, so
 * the root must come from an inflation done elsewhere. bind finds the views by ID in order. It
 * wraps the included layout in its own FinancialProductsBinding, which this class exposes as
 * financialContainer.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;

public final class FinancialEmptyCartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBack;

  /**
   * Holds a nested binding instead of a view; the included layout's inner views are reached
   * through it.
   */
  @NonNull
  public final FinancialProductsBinding financialContainer;

  @NonNull
  public final TextView emptyCartDescriptionText;

  @NonNull
  public final TextView emptyCartText;

  @NonNull
  public final FrameLayout recommendedFrame;

  private FinancialEmptyCartBinding(@NonNull LinearLayout rootView, @NonNull Button btnBack,
      @NonNull FinancialProductsBinding financialContainer,
      @NonNull TextView emptyCartDescriptionText, @NonNull TextView emptyCartText,
      @NonNull FrameLayout recommendedFrame) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.financialContainer = financialContainer;
    this.emptyCartDescriptionText = emptyCartDescriptionText;
    this.emptyCartText = emptyCartText;
    this.recommendedFrame = recommendedFrame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FinancialEmptyCartBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnBack;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.containerLayoutFinancial;
      // Looked up as a plain View because only its presence is checked here before it is passed
      // on.
      View containerLayoutFinancial = ViewBindings.findChildViewById(rootView, id);
      if (containerLayoutFinancial == null) {
        break missingId;
      }
      // Called only after the null check above, so FinancialProductsBinding.bind always gets a
      // non-null root; this call runs before the remaining lookups of this method.
      FinancialProductsBinding financialContainer = FinancialProductsBinding.bind(containerLayoutFinancial);

      id = R.id.emptyCartDescriptionText;
      TextView emptyCartDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (emptyCartDescriptionText == null) {
        break missingId;
      }

      id = R.id.emptyCartText;
      TextView emptyCartText = ViewBindings.findChildViewById(rootView, id);
      if (emptyCartText == null) {
        break missingId;
      }

      id = R.id.recommendedFrame;
      FrameLayout recommendedFrame = ViewBindings.findChildViewById(rootView, id);
      if (recommendedFrame == null) {
        break missingId;
      }

      return new FinancialEmptyCartBinding((LinearLayout) rootView, btnBack, financialContainer,
          emptyCartDescriptionText, emptyCartText, recommendedFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
