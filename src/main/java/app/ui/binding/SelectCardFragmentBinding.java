/*
 * Binds the card-selection screen, which has a ScrollView root. It gives typed references to
 * amount and term texts, a reason input, a card ViewPager with a dot-indicator row, and two
 * tappable controls. inflate uses the parent only for layout parameters and attaches separately.
 * bind then requires all eleven children in a fixed order before it builds the instance through
 * the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.veldedex.coppelapp.R;

public final class SelectCardFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * amountTextView and amountText are distinct views, bound from R.id.amountTextView and
   * R.id.tv_monto. termTextView and termText pair up the same way, from R.id.termTextView and
   * R.id.tv_plazo.
   */
  @NonNull
  public final TextView amountTextView;

  /**
   * Bound from R.id.btn_pagar and typed as a LinearLayout, not a Button, so only methods available
   * on LinearLayout and View can be called through this field.
   */
  @NonNull
  public final LinearLayout btnPagar;

  @NonNull
  public final TextView cardTextView;

  @NonNull
  public final ViewPager cardsViewPager;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final EditText reasonEditText;

  @NonNull
  public final TextView termTextView;

  /**
   * Bound from R.id.tv_describir_motivo. Several field names here differ from their IDs, so search
   * by ID when tracing a field into the layout XML.
   */
  @NonNull
  public final TextView describeReasonTextView;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView termText;

  /**
   * This class only locates the row. It adds no dots and keeps no link to cardsViewPager.
   */
  @NonNull
  public final LinearLayout viewPagerCountDots;

  private SelectCardFragmentBinding(@NonNull ScrollView rootView,
      @NonNull TextView amountTextView, @NonNull LinearLayout btnPagar,
      @NonNull TextView cardTextView, @NonNull ViewPager cardsViewPager,
      @NonNull Button continueButton, @NonNull EditText reasonEditText,
      @NonNull TextView termTextView, @NonNull TextView describeReasonTextView,
      @NonNull TextView amountText, @NonNull TextView termText,
      @NonNull LinearLayout viewPagerCountDots) {
    this.rootView = rootView;
    this.amountTextView = amountTextView;
    this.btnPagar = btnPagar;
    this.cardTextView = cardTextView;
    this.cardsViewPager = cardsViewPager;
    this.continueButton = continueButton;
    this.reasonEditText = reasonEditText;
    this.termTextView = termTextView;
    this.describeReasonTextView = describeReasonTextView;
    this.amountText = amountText;
    this.termText = termText;
    this.viewPagerCountDots = viewPagerCountDots;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectCardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the ScrollView root instead of the parent, so bind
    // receives the view it casts.
    View root = inflater.inflate(R.layout.seleccionar_tarjeta_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectCardFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.amountTextView;
      // Lookups run in the order of the constructor's parameters, so when several children are
      // missing, the one reported is the first absent one in this sequence.
      TextView amountTextView = ViewBindings.findChildViewById(rootView, id);
      if (amountTextView == null) {
        break missingId;
      }

      id = R.id.btn_pagar;
      LinearLayout btnPagar = ViewBindings.findChildViewById(rootView, id);
      if (btnPagar == null) {
        break missingId;
      }

      id = R.id.cardTextView;
      TextView cardTextView = ViewBindings.findChildViewById(rootView, id);
      if (cardTextView == null) {
        break missingId;
      }

      id = R.id.cardsViewPager;
      ViewPager cardsViewPager = ViewBindings.findChildViewById(rootView, id);
      if (cardsViewPager == null) {
        break missingId;
      }

      id = R.id.continueButton;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.reasonEditText;
      EditText reasonEditText = ViewBindings.findChildViewById(rootView, id);
      if (reasonEditText == null) {
        break missingId;
      }

      id = R.id.termTextView;
      TextView termTextView = ViewBindings.findChildViewById(rootView, id);
      if (termTextView == null) {
        break missingId;
      }

      id = R.id.tv_describir_motivo;
      TextView describeReasonTextView = ViewBindings.findChildViewById(rootView, id);
      if (describeReasonTextView == null) {
        break missingId;
      }

      id = R.id.tv_monto;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.tv_plazo;
      TextView termText = ViewBindings.findChildViewById(rootView, id);
      if (termText == null) {
        break missingId;
      }

      id = R.id.viewPagerCountDots;
      LinearLayout viewPagerCountDots = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerCountDots == null) {
        break missingId;
      }

      // The root must stay a ScrollView, or this cast throws ClassCastException. The six TextView
      // parameters and the two LinearLayout parameters share types, so swapping two of them
      // compiles but binds the wrong view.
      return new SelectCardFragmentBinding((ScrollView) rootView, amountTextView, btnPagar,
          cardTextView, cardsViewPager, continueButton, reasonEditText, termTextView,
          describeReasonTextView, amountText, termText, viewPagerCountDots);
    }
    // A layout lacking only tv_plazo passes nine lookups and breaks at the tenth with id set to
    // R.id.tv_plazo. The message then ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
