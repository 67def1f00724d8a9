/*
 * Collects typed references to the twenty-one child views of a dialog layout: fourteen TextViews,
 * two ImageViews, an ImageButton, a NestedScrollView, two LinearLayouts and a SlideToActView, all
 * under a ConstraintLayout root. Instances come only from bind, applied to a view the caller has
 * already inflated, because the constructor is private. bind looks up each child by id in a fixed
 * sequence. It either returns a fully populated instance or throws NullPointerException naming the
 * first absent id, so no field of a built instance is null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;
import com.ncorti.slidetoact.SlideToActView;

public final class LoanDialogBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; it is the rootView that bind was given, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView cardText;

  /**
   * The fields come in name pairs such as cardText and cardTitleText or termText and
   * termTitleText; bind requires both members of each pair, so a layout that drops either one
   * fails to bind.
   */
  @NonNull
  public final TextView cardTitleText;

  @NonNull
  public final ImageButton closeDialogButton;

  @NonNull
  public final NestedScrollView containerOnClickLendsScroll;

  @NonNull
  public final LinearLayout containerSwipeLayout;

  @NonNull
  public final ImageView exclamationImage;

  @NonNull
  public final ImageView idImageBank;

  @NonNull
  public final TextView interestText;

  @NonNull
  public final TextView interestTitleText;

  @NonNull
  public final LinearLayout loanActiveMessageLayout;

  @NonNull
  public final TextView loanText;

  @NonNull
  public final TextView loanTitleText;

  @NonNull
  public final TextView monthlyPaymentText;

  @NonNull
  public final TextView monthlyPaymentTitleText;

  /**
   * SlideToActView is a library class, so the layout must declare that class or a subclass at this
   * id for bind's typed lookup to succeed.
   */
  @NonNull
  public final SlideToActView swipeFinishOnClickLoans;

  @NonNull
  public final TextView termText;

  @NonNull
  public final TextView termTitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView totalText;

  @NonNull
  public final TextView totalTitleText;

  @NonNull
  public final TextView warningText;

  /**
   * Takes the views in the same alphabetical order that bind finds them; since many parameters
   * share the type TextView, swapping two arguments would compile but put views in the wrong
   * fields.
   */
  private LoanDialogBinding(@NonNull ConstraintLayout root, @NonNull TextView cardText,
      @NonNull TextView cardTitleText, @NonNull ImageButton closeDialogButton,
      @NonNull NestedScrollView containerOnClickLendsScroll,
      @NonNull LinearLayout containerSwipeLayout, @NonNull ImageView exclamationImage,
      @NonNull ImageView idImageBank, @NonNull TextView interestText,
      @NonNull TextView interestTitleText, @NonNull LinearLayout loanActiveMessageLayout,
      @NonNull TextView loanText, @NonNull TextView loanTitleText,
      @NonNull TextView monthlyPaymentText, @NonNull TextView monthlyPaymentTitleText,
      @NonNull SlideToActView swipeFinishOnClickLoans, @NonNull TextView termText,
      @NonNull TextView termTitleText, @NonNull TextView titleText, @NonNull TextView totalText,
      @NonNull TextView totalTitleText, @NonNull TextView warningText) {
    this.root = root;
    this.cardText = cardText;
    this.cardTitleText = cardTitleText;
    this.closeDialogButton = closeDialogButton;
    this.containerOnClickLendsScroll = containerOnClickLendsScroll;
    this.containerSwipeLayout = containerSwipeLayout;
    this.exclamationImage = exclamationImage;
    this.idImageBank = idImageBank;
    this.interestText = interestText;
    this.interestTitleText = interestTitleText;
    this.loanActiveMessageLayout = loanActiveMessageLayout;
    this.loanText = loanText;
    this.loanTitleText = loanTitleText;
    this.monthlyPaymentText = monthlyPaymentText;
    this.monthlyPaymentTitleText = monthlyPaymentTitleText;
    this.swipeFinishOnClickLoans = swipeFinishOnClickLoans;
    this.termText = termText;
    this.termTitleText = termTitleText;
    this.titleText = titleText;
    this.totalText = totalText;
    this.totalTitleText = totalTitleText;
    this.warningText = warningText;
  }

  /**
   * The covariant return narrows ViewBinding's View to ConstraintLayout; it is the same object
   * passed to bind, not a copy.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * The only way to create an instance: the caller supplies an already inflated dialog root, and
   * nothing here inflates or attaches it.
   */
  @NonNull
  public static LoanDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // Twenty-one lookups run in constructor-parameter order and the first null ends the block,
    // e.g. if only swipeFinishOnClickLoans is absent, fourteen lookups succeed, the fifteenth
    // breaks out and the remaining six are skipped.
    missingId: {
      id = R.id.cardText;
      // findChildViewById is generic, so assigning its result to TextView casts it; a view with
      // this id but an unrelated class fails here with ClassCastException rather than with the
      // missing-view error.
      TextView cardText = ViewBindings.findChildViewById(rootView, id);
      if (cardText == null) {
        break missingId;
      }

      id = R.id.cardTitleText;
      TextView cardTitleText = ViewBindings.findChildViewById(rootView, id);
      if (cardTitleText == null) {
        break missingId;
      }

      id = R.id.closeDialogButton;
      ImageButton closeDialogButton = ViewBindings.findChildViewById(rootView, id);
      if (closeDialogButton == null) {
        break missingId;
      }

      id = R.id.containerOnClickLendsScroll;
      NestedScrollView containerOnClickLendsScroll = ViewBindings.findChildViewById(rootView, id);
      if (containerOnClickLendsScroll == null) {
        break missingId;
      }

      id = R.id.containerSwipeLayout;
      LinearLayout containerSwipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerSwipeLayout == null) {
        break missingId;
      }

      id = R.id.exclamationImage;
      ImageView exclamationImage = ViewBindings.findChildViewById(rootView, id);
      if (exclamationImage == null) {
        break missingId;
      }

      id = R.id.idImageBank;
      ImageView idImageBank = ViewBindings.findChildViewById(rootView, id);
      if (idImageBank == null) {
        break missingId;
      }

      id = R.id.interestText;
      TextView interestText = ViewBindings.findChildViewById(rootView, id);
      if (interestText == null) {
        break missingId;
      }

      id = R.id.interestTitleText;
      TextView interestTitleText = ViewBindings.findChildViewById(rootView, id);
      if (interestTitleText == null) {
        break missingId;
      }

      id = R.id.loanActiveMessageLayout;
      LinearLayout loanActiveMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (loanActiveMessageLayout == null) {
        break missingId;
      }

      id = R.id.loanText;
      TextView loanText = ViewBindings.findChildViewById(rootView, id);
      if (loanText == null) {
        break missingId;
      }

      id = R.id.loanTitleText;
      TextView loanTitleText = ViewBindings.findChildViewById(rootView, id);
      if (loanTitleText == null) {
        break missingId;
      }

      id = R.id.monthlyPaymentText;
      TextView monthlyPaymentText = ViewBindings.findChildViewById(rootView, id);
      if (monthlyPaymentText == null) {
        break missingId;
      }

      id = R.id.monthlyPaymentTitleText;
      TextView monthlyPaymentTitleText = ViewBindings.findChildViewById(rootView, id);
      if (monthlyPaymentTitleText == null) {
        break missingId;
      }

      id = R.id.swipeFinishOnClickLoans;
      SlideToActView swipeFinishOnClickLoans = ViewBindings.findChildViewById(rootView, id);
      if (swipeFinishOnClickLoans == null) {
        break missingId;
      }

      id = R.id.termText;
      TextView termText = ViewBindings.findChildViewById(rootView, id);
      if (termText == null) {
        break missingId;
      }

      id = R.id.termTitleText;
      TextView termTitleText = ViewBindings.findChildViewById(rootView, id);
      if (termTitleText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.totalText;
      TextView totalText = ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      id = R.id.totalTitleText;
      TextView totalTitleText = ViewBindings.findChildViewById(rootView, id);
      if (totalTitleText == null) {
        break missingId;
      }

      id = R.id.warningText;
      TextView warningText = ViewBindings.findChildViewById(rootView, id);
      if (warningText == null) {
        break missingId;
      }

      // rootView is cast only after all children are found, so a wrong root type surfaces as
      // ClassCastException, not as the missing-id message.
      return new LoanDialogBinding((ConstraintLayout) rootView, cardText, cardTitleText,
          closeDialogButton, containerOnClickLendsScroll, containerSwipeLayout, exclamationImage,
          idImageBank, interestText, interestTitleText, loanActiveMessageLayout, loanText,
          loanTitleText, monthlyPaymentText, monthlyPaymentTitleText, swipeFinishOnClickLoans,
          termText, termTitleText, titleText, totalText, totalTitleText, warningText);
    }
    // id still holds the id of the failed lookup; getResourceName gives its package:type/entry
    // form, so the message ends in id/warningText when that is the only absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
