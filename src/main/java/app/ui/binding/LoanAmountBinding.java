/*
 * Binds the prestamos_monto_fragment layout to twenty-four typed fields covering labels, amount
 * texts, a SeekBar, a continue Button, layout containers, an EditTextFont and an included terms
 * layout. inflate builds the tree without attaching it, adds it to the parent when asked, and
 * passes the root to bind. bind searches for each required id in a fixed order, stopping at the
 * first absent one and throwing a NullPointerException that names it. When all are found, the root
 * is cast to LinearLayout and every reference is handed to the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;
import com.veldedex.coppelapp.helpers.EditTextFont;

public final class LoanAmountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final Button continueButton;

  /**
   * Bound from R.id.cv, which must resolve to a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout cardContainer;

  /**
   * Bound from R.id.lb_debes. The labels from here to payoffLabel all come from lb_ ids and are
   * TextViews.
   */
  @NonNull
  public final TextView debesLabel;

  @NonNull
  public final TextView loanDateLabel;

  @NonNull
  public final TextView invoiceNumberLabel;

  @NonNull
  public final TextView termsLabel;

  @NonNull
  public final TextView activeLoanLabel;

  @NonNull
  public final TextView payoffLabel;

  /**
   * Bound from R.id.lendDateTextView, while loanDateLabel comes from R.id.lb_fecha_prestamo; the
   * two are separate views.
   */
  @NonNull
  public final TextView lendDateText;

  @NonNull
  public final TextView lendNumberText;

  /**
   * Bound from R.id.lendsActiveContainer, a LinearLayout that groups other views rather than
   * showing text itself.
   */
  @NonNull
  public final LinearLayout lendsActiveContainer;

  /**
   * Bound from R.id.maximo; the amount itself comes from R.id.maximumAmountTextView in the next
   * field. The minimum pair below follows the same split.
   */
  @NonNull
  public final TextView maximumLabel;

  @NonNull
  public final TextView maximumAmountText;

  @NonNull
  public final TextView minimumLabel;

  @NonNull
  public final TextView minimumAmountText;

  @NonNull
  public final TextView paymentText;

  /**
   * Bound from R.id.rangeSeekbar5.
   */
  @NonNull
  public final SeekBar amountSeekBar;

  @NonNull
  public final TextView reLoanText;

  /**
   * Bound from R.id.relativeLayout2.
   */
  @NonNull
  public final RelativeLayout amountLayout;

  @NonNull
  public final TextView selectAmountLabel;

  @NonNull
  public final LinearLayout tabContainer;

  /**
   * A nested binding over the termsContainerLayout include rather than a View. Its inner views are
   * reached through LoanDetailsBinding2's own fields.
   */
  @NonNull
  public final LoanDetailsBinding2 termsContainer;

  @NonNull
  public final LinearLayout termsLayout;

  /**
   * An EditTextFont, a class from the app's helpers package, bound from R.id.tickerView.
   */
  @NonNull
  public final EditTextFont tickerView;

  /**
   * Only bind calls this private constructor, passing arguments in exactly this order. Because
   * many neighbouring parameters share the TextView type, swapping two would still compile but
   * attach the wrong views to the fields.
   */
  private LoanAmountBinding(@NonNull LinearLayout rootLayout, @NonNull Button continueButton,
      @NonNull RelativeLayout cardContainer, @NonNull TextView debesLabel,
      @NonNull TextView loanDateLabel, @NonNull TextView invoiceNumberLabel,
      @NonNull TextView termsLabel, @NonNull TextView activeLoanLabel,
      @NonNull TextView payoffLabel, @NonNull TextView lendDateText,
      @NonNull TextView lendNumberText, @NonNull LinearLayout lendsActiveContainer,
      @NonNull TextView maximumLabel, @NonNull TextView maximumAmountText,
      @NonNull TextView minimumLabel, @NonNull TextView minimumAmountText,
      @NonNull TextView paymentText, @NonNull SeekBar amountSeekBar,
      @NonNull TextView reLoanText, @NonNull RelativeLayout amountLayout,
      @NonNull TextView selectAmountLabel, @NonNull LinearLayout tabContainer,
      @NonNull LoanDetailsBinding2 termsContainer, @NonNull LinearLayout termsLayout,
      @NonNull EditTextFont tickerView) {
    this.rootLayout = rootLayout;
    this.continueButton = continueButton;
    this.cardContainer = cardContainer;
    this.debesLabel = debesLabel;
    this.loanDateLabel = loanDateLabel;
    this.invoiceNumberLabel = invoiceNumberLabel;
    this.termsLabel = termsLabel;
    this.activeLoanLabel = activeLoanLabel;
    this.payoffLabel = payoffLabel;
    this.lendDateText = lendDateText;
    this.lendNumberText = lendNumberText;
    this.lendsActiveContainer = lendsActiveContainer;
    this.maximumLabel = maximumLabel;
    this.maximumAmountText = maximumAmountText;
    this.minimumLabel = minimumLabel;
    this.minimumAmountText = minimumAmountText;
    this.paymentText = paymentText;
    this.amountSeekBar = amountSeekBar;
    this.reLoanText = reLoanText;
    this.amountLayout = amountLayout;
    this.selectAmountLabel = selectAmountLabel;
    this.tabContainer = tabContainer;
    this.termsContainer = termsContainer;
    this.termsLayout = termsLayout;
    this.tickerView = tickerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind cast from its argument, so its type is fixed there.
    return rootLayout;
  }

  @NonNull
  public static LoanAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout root instead of parent, while parent can still
    // provide layout params. The separate addView call does the attaching, so bind sees the same
    // root either way.
    View root = inflater.inflate(R.layout.prestamos_monto_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoanAmountBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each of the twenty-four steps assigns id before searching, so when a break jumps past the
    // return, id names exactly the view that was not found.
    missingId: {
      id = R.id.continueButton;
      // findChildViewById returns the view cast to the declared type. A view of another class
      // under this id would fail with ClassCastException at the assignment, not with the
      // missing-id error.
      Button continueButton = ViewBindings.findChildViewById(rootView, R.id.continueButton);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.cv;
      RelativeLayout cardContainer = ViewBindings.findChildViewById(rootView, R.id.cv);
      if (cardContainer == null) {
        break missingId;
      }

      id = R.id.lb_debes;
      TextView debesLabel = ViewBindings.findChildViewById(rootView, R.id.lb_debes);
      if (debesLabel == null) {
        break missingId;
      }

      id = R.id.lb_fecha_prestamo;
      TextView loanDateLabel = ViewBindings.findChildViewById(rootView, R.id.lb_fecha_prestamo);
      if (loanDateLabel == null) {
        break missingId;
      }

      id = R.id.lb_no_factura;
      TextView invoiceNumberLabel = ViewBindings.findChildViewById(rootView, R.id.lb_no_factura);
      if (invoiceNumberLabel == null) {
        break missingId;
      }

      id = R.id.lb_plazos;
      TextView termsLabel = ViewBindings.findChildViewById(rootView, R.id.lb_plazos);
      if (termsLabel == null) {
        break missingId;
      }

      id = R.id.lb_prestamo_activo;
      TextView activeLoanLabel = ViewBindings.findChildViewById(rootView, R.id.lb_prestamo_activo);
      if (activeLoanLabel == null) {
        break missingId;
      }

      id = R.id.lb_saldacon;
      TextView payoffLabel = ViewBindings.findChildViewById(rootView, R.id.lb_saldacon);
      if (payoffLabel == null) {
        break missingId;
      }

      id = R.id.lendDateTextView;
      TextView lendDateText = ViewBindings.findChildViewById(rootView, R.id.lendDateTextView);
      if (lendDateText == null) {
        break missingId;
      }

      id = R.id.lendNumberTextView;
      TextView lendNumberText = ViewBindings.findChildViewById(rootView, R.id.lendNumberTextView);
      if (lendNumberText == null) {
        break missingId;
      }

      id = R.id.lendsActiveContainer;
      LinearLayout lendsActiveContainer = ViewBindings.findChildViewById(rootView, R.id.lendsActiveContainer);
      if (lendsActiveContainer == null) {
        break missingId;
      }

      id = R.id.maximo;
      TextView maximumLabel = ViewBindings.findChildViewById(rootView, R.id.maximo);
      if (maximumLabel == null) {
        break missingId;
      }

      id = R.id.maximumAmountTextView;
      TextView maximumAmountText = ViewBindings.findChildViewById(rootView, R.id.maximumAmountTextView);
      if (maximumAmountText == null) {
        break missingId;
      }

      id = R.id.minimo;
      TextView minimumLabel = ViewBindings.findChildViewById(rootView, R.id.minimo);
      if (minimumLabel == null) {
        break missingId;
      }

      id = R.id.minimumAmountTextView;
      TextView minimumAmountText = ViewBindings.findChildViewById(rootView, R.id.minimumAmountTextView);
      if (minimumAmountText == null) {
        break missingId;
      }

      id = R.id.paymentTextView;
      TextView paymentText = ViewBindings.findChildViewById(rootView, R.id.paymentTextView);
      if (paymentText == null) {
        break missingId;
      }

      // The SeekBar lookup follows the same pattern; only its presence and type are checked here,
      // not its range or progress.
      id = R.id.rangeSeekbar5;
      SeekBar amountSeekBar = ViewBindings.findChildViewById(rootView, R.id.rangeSeekbar5);
      if (amountSeekBar == null) {
        break missingId;
      }

      id = R.id.reLoanTextView;
      TextView reLoanText = ViewBindings.findChildViewById(rootView, R.id.reLoanTextView);
      if (reLoanText == null) {
        break missingId;
      }

      id = R.id.relativeLayout2;
      RelativeLayout amountLayout = ViewBindings.findChildViewById(rootView, R.id.relativeLayout2);
      if (amountLayout == null) {
        break missingId;
      }

      id = R.id.selecciona_monto;
      TextView selectAmountLabel = ViewBindings.findChildViewById(rootView, R.id.selecciona_monto);
      if (selectAmountLabel == null) {
        break missingId;
      }

      id = R.id.tabContainer;
      LinearLayout tabContainer = ViewBindings.findChildViewById(rootView, R.id.tabContainer);
      if (tabContainer == null) {
        break missingId;
      }

      id = R.id.termsContainerLayout;
      // The include's root is fetched as a plain View so it can be handed to
      // LoanDetailsBinding2.bind. The null check here covers only the include's own id, and the
      // views inside it are resolved by that class.
      View termsContainer = ViewBindings.findChildViewById(rootView, R.id.termsContainerLayout);
      if (termsContainer == null) {
        break missingId;
      }
      LoanDetailsBinding2 binding_termsContainer = LoanDetailsBinding2.bind(termsContainer);

      id = R.id.termsLayout;
      LinearLayout termsLayout = ViewBindings.findChildViewById(rootView, R.id.termsLayout);
      if (termsLayout == null) {
        break missingId;
      }

      id = R.id.tickerView;
      EditTextFont tickerView = ViewBindings.findChildViewById(rootView, R.id.tickerView);
      if (tickerView == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds. A root that is not a LinearLayout
      // throws ClassCastException here, even though all children were present.
      return new LoanAmountBinding((LinearLayout) rootView, continueButton, cardContainer,
          debesLabel, loanDateLabel, invoiceNumberLabel, termsLabel, activeLoanLabel, payoffLabel,
          lendDateText, lendNumberText, lendsActiveContainer, maximumLabel, maximumAmountText,
          minimumLabel, minimumAmountText, paymentText, amountSeekBar, reLoanText, amountLayout,
          selectAmountLabel, tabContainer, binding_termsContainer, termsLayout, tickerView);
    }
    // getResourceName turns the stored id into its resource name; for example, a missing
    // tickerView is reported by its R.id.tickerView entry instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
