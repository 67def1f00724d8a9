/*
 * Binds a LinearLayout-rooted loan details view to seventeen typed final fields. It offers only
 * bind, so the caller must already hold an inflated tree. bind looks up every child in a fixed
 * order and builds the binding through the private constructor once all are found. Otherwise it
 * throws a NullPointerException naming the first id with no matching view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;

public final class LoanDetailsBinding2 implements ViewBinding {
  /**
   * Holds the tree passed to bind. bind casts it to LinearLayout after all lookups succeed, so the
   * caller must pass a LinearLayout or a ClassCastException follows.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so any widget class carrying R.id.activeLoanView satisfies the lookup;
   * callers get only the View API from it.
   */
  @NonNull
  public final View activeLoanView;

  @NonNull
  public final TextView interestToPayTextView;

  @NonNull
  public final TextView lbSaldoPendiente;

  @NonNull
  public final TextView loanPreviousTextView;

  @NonNull
  public final TextView monthlyPaymentTextView;

  @NonNull
  public final TextView newBalanceTextView;

  @NonNull
  public final TextView newLoanTextView;

  /**
   * Held as a LinearLayout; it is the only child field besides activeLoanView that is not a
   * TextView.
   */
  @NonNull
  public final LinearLayout previousLoanContainer;

  @NonNull
  public final TextView totalPaymentTextView;

  @NonNull
  public final TextView tvAbonoMensual;

  @NonNull
  public final TextView tvDetallesDePlazo;

  @NonNull
  public final TextView tvInteresesAPagar;

  @NonNull
  public final TextView tvNuevoMonto;

  @NonNull
  public final TextView tvNuevoSaldo;

  @NonNull
  public final TextView tvPrestamoAnterior;

  @NonNull
  public final TextView tvSaldoPendiente;

  @NonNull
  public final TextView tvTotalPagar;

  /**
   * Fifteen of the seventeen child parameters are TextViews, so arguments swapped in the call from
   * bind would still compile but attach each field to another widget. The call must keep this
   * order.
   */
  private LoanDetailsBinding2(@NonNull LinearLayout rootView, @NonNull View activeLoanView,
      @NonNull TextView interestToPayTextView, @NonNull TextView lbSaldoPendiente,
      @NonNull TextView loanPreviousTextView, @NonNull TextView monthlyPaymentTextView,
      @NonNull TextView newBalanceTextView, @NonNull TextView newLoanTextView,
      @NonNull LinearLayout previousLoanContainer, @NonNull TextView totalPaymentTextView,
      @NonNull TextView tvAbonoMensual, @NonNull TextView tvDetallesDePlazo,
      @NonNull TextView tvInteresesAPagar, @NonNull TextView tvNuevoMonto,
      @NonNull TextView tvNuevoSaldo, @NonNull TextView tvPrestamoAnterior,
      @NonNull TextView tvSaldoPendiente, @NonNull TextView tvTotalPagar) {
    this.rootView = rootView;
    this.activeLoanView = activeLoanView;
    this.interestToPayTextView = interestToPayTextView;
    this.lbSaldoPendiente = lbSaldoPendiente;
    this.loanPreviousTextView = loanPreviousTextView;
    this.monthlyPaymentTextView = monthlyPaymentTextView;
    this.newBalanceTextView = newBalanceTextView;
    this.newLoanTextView = newLoanTextView;
    this.previousLoanContainer = previousLoanContainer;
    this.totalPaymentTextView = totalPaymentTextView;
    this.tvAbonoMensual = tvAbonoMensual;
    this.tvDetallesDePlazo = tvDetallesDePlazo;
    this.tvInteresesAPagar = tvInteresesAPagar;
    this.tvNuevoMonto = tvNuevoMonto;
    this.tvNuevoSaldo = tvNuevoSaldo;
    this.tvPrestamoAnterior = tvPrestamoAnterior;
    this.tvSaldoPendiente = tvSaldoPendiente;
    this.tvTotalPagar = tvTotalPagar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Requires rootView to contain a descendant for each of the seventeen ids below. bind never
   * inflates anything; it either returns a fully populated binding or throws.
   */
  @NonNull
  public static LoanDetailsBinding2 bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup leaves id set to the id just tried and breaks past the return, so the
    // message reports that view. With only tv_total_pagar absent, all sixteen earlier lookups run
    // first and the error names R.id.tv_total_pagar.
    missingId: {
      id = R.id.activeLoanView;
      View activeLoanView = ViewBindings.findChildViewById(rootView, id);
      if (activeLoanView == null) {
        break missingId;
      }

      id = R.id.interestToPayTextView;
      TextView interestToPayTextView = ViewBindings.findChildViewById(rootView, id);
      if (interestToPayTextView == null) {
        break missingId;
      }

      id = R.id.lb_saldo_pendiente;
      TextView lbSaldoPendiente = ViewBindings.findChildViewById(rootView, id);
      if (lbSaldoPendiente == null) {
        break missingId;
      }

      id = R.id.loanPreviousTextView;
      TextView loanPreviousTextView = ViewBindings.findChildViewById(rootView, id);
      if (loanPreviousTextView == null) {
        break missingId;
      }

      id = R.id.monthlyPaymentTextView;
      TextView monthlyPaymentTextView = ViewBindings.findChildViewById(rootView, id);
      if (monthlyPaymentTextView == null) {
        break missingId;
      }

      id = R.id.newBalanceTextView;
      TextView newBalanceTextView = ViewBindings.findChildViewById(rootView, id);
      if (newBalanceTextView == null) {
        break missingId;
      }

      id = R.id.newLoanTextView;
      TextView newLoanTextView = ViewBindings.findChildViewById(rootView, id);
      if (newLoanTextView == null) {
        break missingId;
      }

      id = R.id.previousLoanContainer;
      // findChildViewById is generic, so the cast to LinearLayout happens at this assignment. A
      // view of another class under this id fails here with ClassCastException rather than with
      // the missing-view message.
      LinearLayout previousLoanContainer = ViewBindings.findChildViewById(rootView, id);
      if (previousLoanContainer == null) {
        break missingId;
      }

      id = R.id.totalPaymentTextView;
      TextView totalPaymentTextView = ViewBindings.findChildViewById(rootView, id);
      if (totalPaymentTextView == null) {
        break missingId;
      }

      id = R.id.tv_abono_mensual;
      TextView tvAbonoMensual = ViewBindings.findChildViewById(rootView, id);
      if (tvAbonoMensual == null) {
        break missingId;
      }

      id = R.id.tv_detalles_de_plazo;
      TextView tvDetallesDePlazo = ViewBindings.findChildViewById(rootView, id);
      if (tvDetallesDePlazo == null) {
        break missingId;
      }

      id = R.id.tv_intereses_a_pagar;
      TextView tvInteresesAPagar = ViewBindings.findChildViewById(rootView, id);
      if (tvInteresesAPagar == null) {
        break missingId;
      }

      id = R.id.tv_nuevo_monto;
      TextView tvNuevoMonto = ViewBindings.findChildViewById(rootView, id);
      if (tvNuevoMonto == null) {
        break missingId;
      }

      id = R.id.tv_nuevo_saldo;
      TextView tvNuevoSaldo = ViewBindings.findChildViewById(rootView, id);
      if (tvNuevoSaldo == null) {
        break missingId;
      }

      id = R.id.tv_prestamo_anterior;
      TextView tvPrestamoAnterior = ViewBindings.findChildViewById(rootView, id);
      if (tvPrestamoAnterior == null) {
        break missingId;
      }

      id = R.id.tv_saldo_pendiente;
      TextView tvSaldoPendiente = ViewBindings.findChildViewById(rootView, id);
      if (tvSaldoPendiente == null) {
        break missingId;
      }

      id = R.id.tv_total_pagar;
      TextView tvTotalPagar = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPagar == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null, which is what lets each field
      // carry @NonNull.
      return new LoanDetailsBinding2((LinearLayout) rootView, activeLoanView, interestToPayTextView,
          lbSaldoPendiente, loanPreviousTextView, monthlyPaymentTextView, newBalanceTextView,
          newLoanTextView, previousLoanContainer, totalPaymentTextView, tvAbonoMensual,
          tvDetallesDePlazo, tvInteresesAPagar, tvNuevoMonto, tvNuevoSaldo, tvPrestamoAnterior,
          tvSaldoPendiente, tvTotalPagar);
    }
    // Resolves the numeric id recorded at the failed step into its package:type/name form for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
