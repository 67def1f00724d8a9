/*
 * Wraps the accounts-agreements fragment layout, giving typed, non-null references to its account
 * list, agreement scroll, button, card and checkbox. inflate builds the view tree from the layout
 * resource, adds it to a parent only on request, and hands the root to bind. bind looks up each
 * required child by id, stops at the first one that is absent, and otherwise calls the private
 * constructor, so every instance holds views already confirmed present. getRoot returns the same
 * root that bind received.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;

public final class AccountsAgreementsBinding implements ViewBinding {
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
   * Holds the same object as rootView, since bind assigns the cast root to both fields.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final MaterialCheckBox selectAccountCheckbox;

  private AccountsAgreementsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout accountContainer, @NonNull RecyclerView accountRecycler,
      @NonNull Button agreementButton, @NonNull ScrollView agreementScroll,
      @NonNull MaterialCardView buttonCard, @NonNull ConstraintLayout contentLayout,
      @NonNull MaterialCheckBox selectAccountCheckbox) {
    this.rootView = rootView;
    this.accountContainer = accountContainer;
    this.accountRecycler = accountRecycler;
    this.agreementButton = agreementButton;
    this.agreementScroll = agreementScroll;
    this.buttonCard = buttonCard;
    this.contentLayout = contentLayout;
    this.selectAccountCheckbox = selectAccountCheckbox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountsAgreementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false lets the root get layout parameters suited
    // to parent, while attachment is left to the explicit addView below, so the view is added only
    // once.
    View root = inflater.inflate(R.layout.fragment_accounts_details_agreements, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountsAgreementsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Each lookup first stores its id, so when a break leaves the block, id names the first
    // missing view in this fixed order; for example, with account_container present and
    // account_recycler absent, the message names account_recycler and the later views are never
    // searched.
    missingId: {
      id = R.id.account_container;
      LinearLayout accountContainer = ViewBindings.findChildViewById(rootView, R.id.account_container);
      if (accountContainer == null) {
        break missingId;
      }

      id = R.id.account_recycler;
      RecyclerView accountRecycler = ViewBindings.findChildViewById(rootView, R.id.account_recycler);
      if (accountRecycler == null) {
        break missingId;
      }

      id = R.id.agreement_button;
      Button agreementButton = ViewBindings.findChildViewById(rootView, R.id.agreement_button);
      if (agreementButton == null) {
        break missingId;
      }

      id = R.id.agreement_scroll;
      ScrollView agreementScroll = ViewBindings.findChildViewById(rootView, R.id.agreement_scroll);
      if (agreementScroll == null) {
        break missingId;
      }

      id = R.id.button_card;
      MaterialCardView buttonCard = ViewBindings.findChildViewById(rootView, R.id.button_card);
      if (buttonCard == null) {
        break missingId;
      }

      // No lookup is done here because the root itself serves as contentLayout; a root that is not
      // a ConstraintLayout throws ClassCastException instead of the missing-view exception.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.select_account_checkbox;
      MaterialCheckBox selectAccountCheckbox =
          ViewBindings.findChildViewById(rootView, R.id.select_account_checkbox);
      if (selectAccountCheckbox == null) {
        break missingId;
      }

      return new AccountsAgreementsBinding((ConstraintLayout) rootView, accountContainer,
          accountRecycler, agreementButton, agreementScroll, buttonCard, contentLayout,
          selectAccountCheckbox);
    }
    // Reached only by a break; getResourceName turns the numeric id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
