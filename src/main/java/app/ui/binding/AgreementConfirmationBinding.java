/*
 * Holds typed references to the fourteen child views of the agreement confirmation layout and to
 * its ConstraintLayout root. inflate builds the layout from fragment_agreement_confirmation and
 * hands the inflated root to bind. bind looks each child up by ID in a fixed order, then either
 * returns an instance with every field set or throws on the first ID it cannot find. All fields
 * are final, so a binding describes one view tree for its whole life, and a new tree needs a new
 * bind call.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.divider.MaterialDivider;

public final class AgreementConfirmationBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which returns it typed as ConstraintLayout rather
   * than as a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ScrollView agreementScroll;

  @NonNull
  public final MaterialCardView buttonCard;

  @NonNull
  public final TextView clientNameText;

  @NonNull
  public final TextView commitmentDateText;

  @NonNull
  public final TextView commitmentDateValueText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView dateValueText;

  @NonNull
  public final Button doAgreementButton;

  @NonNull
  public final TextView pastDueBalanceText;

  @NonNull
  public final TextView pastDueBalanceValueText;

  @NonNull
  public final MaterialDivider resumeDivider;

  @NonNull
  public final TextView resumeText;

  @NonNull
  public final TextView totalAgreementText;

  @NonNull
  public final TextView totalAgreementValueText;

  /**
   * Private, so instances come only from bind, which has already checked every view for null
   * before calling it.
   */
  private AgreementConfirmationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ScrollView agreementScroll, @NonNull MaterialCardView buttonCard,
      @NonNull TextView clientNameText, @NonNull TextView commitmentDateText,
      @NonNull TextView commitmentDateValueText, @NonNull TextView dateText,
      @NonNull TextView dateValueText, @NonNull Button doAgreementButton,
      @NonNull TextView pastDueBalanceText, @NonNull TextView pastDueBalanceValueText,
      @NonNull MaterialDivider resumeDivider, @NonNull TextView resumeText,
      @NonNull TextView totalAgreementText, @NonNull TextView totalAgreementValueText) {
    this.rootView = rootView;
    this.agreementScroll = agreementScroll;
    this.buttonCard = buttonCard;
    this.clientNameText = clientNameText;
    this.commitmentDateText = commitmentDateText;
    this.commitmentDateValueText = commitmentDateValueText;
    this.dateText = dateText;
    this.dateValueText = dateValueText;
    this.doAgreementButton = doAgreementButton;
    this.pastDueBalanceText = pastDueBalanceText;
    this.pastDueBalanceValueText = pastDueBalanceValueText;
    this.resumeDivider = resumeDivider;
    this.resumeText = resumeText;
    this.totalAgreementText = totalAgreementText;
    this.totalAgreementValueText = totalAgreementValueText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AgreementConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent with attachToRoot false lets it build the root's layout
    // parameters from parent without adding the root to it. Attaching is then done by hand so that
    // bind always receives the inflated root and never the parent. When attachToParent is true,
    // parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_agreement_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgreementConfirmationBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block and overwritten before every lookup, so after any break
    // it holds exactly the ID that was not found.
    int id;
    missingId: {
      id = R.id.agreement_scroll;
      // findChildViewById searches the views under rootView. A null result means the layout has no
      // view with this ID, and the break skips every later lookup.
      ScrollView agreementScroll = ViewBindings.findChildViewById(rootView, id);
      if (agreementScroll == null) {
        break missingId;
      }

      id = R.id.buttonCard;
      MaterialCardView buttonCard = ViewBindings.findChildViewById(rootView, id);
      if (buttonCard == null) {
        break missingId;
      }

      id = R.id.client_name_text;
      TextView clientNameText = ViewBindings.findChildViewById(rootView, id);
      if (clientNameText == null) {
        break missingId;
      }

      id = R.id.commitment_date_text;
      TextView commitmentDateText = ViewBindings.findChildViewById(rootView, id);
      if (commitmentDateText == null) {
        break missingId;
      }

      id = R.id.commitment_date_value_text;
      TextView commitmentDateValueText = ViewBindings.findChildViewById(rootView, id);
      if (commitmentDateValueText == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.date_value_text;
      TextView dateValueText = ViewBindings.findChildViewById(rootView, id);
      if (dateValueText == null) {
        break missingId;
      }

      // The button is found the same way as the text views, and this binding attaches no listener
      // to it.
      id = R.id.doAgreementButton;
      Button doAgreementButton = ViewBindings.findChildViewById(rootView, id);
      if (doAgreementButton == null) {
        break missingId;
      }

      id = R.id.past_due_balance_text;
      TextView pastDueBalanceText = ViewBindings.findChildViewById(rootView, id);
      if (pastDueBalanceText == null) {
        break missingId;
      }

      id = R.id.past_due_balance_value_text;
      TextView pastDueBalanceValueText = ViewBindings.findChildViewById(rootView, id);
      if (pastDueBalanceValueText == null) {
        break missingId;
      }

      id = R.id.resume_divider;
      MaterialDivider resumeDivider = ViewBindings.findChildViewById(rootView, id);
      if (resumeDivider == null) {
        break missingId;
      }

      id = R.id.resume_text;
      TextView resumeText = ViewBindings.findChildViewById(rootView, id);
      if (resumeText == null) {
        break missingId;
      }

      id = R.id.total_agreement_text;
      TextView totalAgreementText = ViewBindings.findChildViewById(rootView, id);
      if (totalAgreementText == null) {
        break missingId;
      }

      id = R.id.total_agreement_value_text;
      TextView totalAgreementValueText = ViewBindings.findChildViewById(rootView, id);
      if (totalAgreementValueText == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed. The cast assumes the layout's root is a
      // ConstraintLayout, and any other root type makes it throw ClassCastException.
      return new AgreementConfirmationBinding((ConstraintLayout) rootView, agreementScroll,
          buttonCard, clientNameText, commitmentDateText, commitmentDateValueText, dateText,
          dateValueText, doAgreementButton, pastDueBalanceText, pastDueBalanceValueText,
          resumeDivider, resumeText, totalAgreementText, totalAgreementValueText);
    }
    // getResourceName turns the numeric ID into its package:id/entry name for the message. Because
    // lookups run in a fixed order, if both date_text and resume_text were absent the message
    // would name date_text, the one checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
