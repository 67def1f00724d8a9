/*
 * Gives typed access to a layout rooted at a ConstraintLayout, holding six descendant views plus
 * the root, which is exposed a second time as container. inflate builds the view tree from the
 * layout resource and hands its root to bind. bind looks up every required child, then either
 * constructs the binding or throws a NullPointerException that names the first missing ID. Field
 * references never change after the private constructor sets them, and getRoot returns the same
 * root that was passed to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;
import com.google.android.material.card.MaterialCardView;

public final class AccountAmountsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout accountContainer;

  @NonNull
  public final RecyclerView accountRecycler;

  @NonNull
  public final Button agreementButton;

  @NonNull
  public final ScrollView agreementScroll;

  @NonNull
  public final MaterialCardView buttonCard;

  /**
   * Refers to the same object as rootView, because bind casts the root instead of searching for
   * it. ViewBindings.findChildViewById skips the view it starts from, so a lookup could never
   * return the root.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView totalAgreementText;

  /**
   * Private, so instances come only from bind, which reaches this call only after every lookup has
   * returned a non-null view.
   */
  private AccountAmountsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout accountContainer, @NonNull RecyclerView accountRecycler,
      @NonNull Button agreementButton, @NonNull ScrollView agreementScroll,
      @NonNull MaterialCardView buttonCard, @NonNull ConstraintLayout container,
      @NonNull TextView totalAgreementText) {
    this.rootView = rootView;
    this.accountContainer = accountContainer;
    this.accountRecycler = accountRecycler;
    this.agreementButton = agreementButton;
    this.agreementScroll = agreementScroll;
    this.buttonCard = buttonCard;
    this.container = container;
    this.totalAgreementText = totalAgreementText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passing parent with attachToRoot false lets the inflater give the root layout params suited to
   * parent without attaching it. When attachToParent is true, the root is then added explicitly,
   * so parent must be non-null in that case or addView is called on null.
   */
  @NonNull
  public static AccountAmountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_account_ammounts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout; any other type makes the casts below throw
   * ClassCastException instead of the missing-view error.
   */
  @NonNull
  public static AccountAmountsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the return. Control then
    // reaches the error path with id still holding the ID of the lookup that failed.
    missingId: {
      id = R.id.account_container;
      LinearLayout accountContainer = ViewBindings.findChildViewById(rootView, id);
      if (accountContainer == null) {
        break missingId;
      }

      id = R.id.account_recycler;
      RecyclerView accountRecycler = ViewBindings.findChildViewById(rootView, id);
      if (accountRecycler == null) {
        break missingId;
      }

      id = R.id.agreement_button;
      Button agreementButton = ViewBindings.findChildViewById(rootView, id);
      if (agreementButton == null) {
        break missingId;
      }

      id = R.id.agreement_scroll;
      ScrollView agreementScroll = ViewBindings.findChildViewById(rootView, id);
      if (agreementScroll == null) {
        break missingId;
      }

      id = R.id.button_card;
      MaterialCardView buttonCard = ViewBindings.findChildViewById(rootView, id);
      if (buttonCard == null) {
        break missingId;
      }

      // This cast runs after the first five lookups, so a child missing among those is reported
      // before a wrong root type is detected.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.total_agreement_text;
      TextView totalAgreementText = ViewBindings.findChildViewById(rootView, id);
      if (totalAgreementText == null) {
        break missingId;
      }

      return new AccountAmountsBinding((ConstraintLayout) rootView, accountContainer, accountRecycler,
          agreementButton, agreementScroll, buttonCard, container, totalAgreementText);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the layout entry instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
