/*
 * Binds the fragment_credit_benefits layout, a ConstraintLayout holding two MaterialButtons,
 * several text views, an ImageView and a Lottie animation view, to typed final fields. inflate
 * creates the tree and passes its root to bind. bind finds the seven required children in
 * declaration order and builds the binding through the private constructor, or throws a
 * NullPointerException naming the first id that has no matching view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.veldedex.coppelapp.R;
import com.google.android.material.button.MaterialButton;

public final class CreditBenefitsBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the inflated layout's top view, not one of the looked-up children.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton applyForCredit;

  @NonNull
  public final TextView benefitsLegend;

  @NonNull
  public final ImageView closeCreditBenefits;

  @NonNull
  public final TextView creditBenefits;

  @NonNull
  public final TextView creditQuoteLegend;

  @NonNull
  public final MaterialButton registerCredit;

  /**
   * This view is looked up last, so if it alone is absent, the other six lookups have already
   * succeeded before bind throws with its id.
   */
  @NonNull
  public final LottieAnimationView skeletonCreditBenefits;

  private CreditBenefitsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton applyForCredit, @NonNull TextView benefitsLegend,
      @NonNull ImageView closeCreditBenefits, @NonNull TextView creditBenefits,
      @NonNull TextView creditQuoteLegend, @NonNull MaterialButton registerCredit,
      @NonNull LottieAnimationView skeletonCreditBenefits) {
    this.rootView = rootView;
    this.applyForCredit = applyForCredit;
    this.benefitsLegend = benefitsLegend;
    this.closeCreditBenefits = closeCreditBenefits;
    this.creditBenefits = creditBenefits;
    this.creditQuoteLegend = creditQuoteLegend;
    this.registerCredit = registerCredit;
    this.skeletonCreditBenefits = skeletonCreditBenefits;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditBenefitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build fitting layout params for the root. The
    // false flag keeps the view unattached until the explicit addView below, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_credit_benefits, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditBenefitsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order and stop at the first null. break skips the return, so control
    // falls to the throw with id holding the failed id, for example R.id.closeCreditBenefits when
    // the first two views exist but that one does not.
    missingId: {
      id = R.id.applyForCredit;
      MaterialButton applyForCredit = ViewBindings.findChildViewById(rootView, id);
      if (applyForCredit == null) {
        break missingId;
      }

      id = R.id.benefitsLegend;
      TextView benefitsLegend = ViewBindings.findChildViewById(rootView, id);
      if (benefitsLegend == null) {
        break missingId;
      }

      id = R.id.closeCreditBenefits;
      ImageView closeCreditBenefits = ViewBindings.findChildViewById(rootView, id);
      if (closeCreditBenefits == null) {
        break missingId;
      }

      id = R.id.creditBenefits;
      TextView creditBenefits = ViewBindings.findChildViewById(rootView, id);
      if (creditBenefits == null) {
        break missingId;
      }

      id = R.id.creditQuoteLegend;
      TextView creditQuoteLegend = ViewBindings.findChildViewById(rootView, id);
      if (creditQuoteLegend == null) {
        break missingId;
      }

      id = R.id.registerCredit;
      MaterialButton registerCredit = ViewBindings.findChildViewById(rootView, id);
      if (registerCredit == null) {
        break missingId;
      }

      id = R.id.skeletonCreditBenefits;
      LottieAnimationView skeletonCreditBenefits = ViewBindings.findChildViewById(rootView, id);
      if (skeletonCreditBenefits == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here even though every child was found.
      return new CreditBenefitsBinding((ConstraintLayout) rootView, applyForCredit, benefitsLegend,
          closeCreditBenefits, creditBenefits, creditQuoteLegend, registerCredit,
          skeletonCreditBenefits);
    }
    // getResourceName turns the numeric id into its package:type/name text, so the message carries
    // a readable id instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
