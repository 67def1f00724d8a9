/*
 * Inflates the protection club screen and holds typed references to 32 of its child views: plan
 * choice, quantity controls, credit number input, credit data texts, alert views, containers and
 * action buttons. inflate builds the view tree and hands it to bind. bind resolves every child by
 * resource id, aborts at the first missing one, and only then casts the root to ConstraintLayout
 * and calls the private constructor. The instance keeps no other state; callers read the public
 * final fields and getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Every field is final and set once by the constructor, so the binding holds the views found at
 * bind time. A view that is later removed or replaced in the tree is not tracked here.
 */
public final class ProtectionClubBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView accountAlert;

  @NonNull
  public final ImageButton addButton;

  @NonNull
  public final MaterialCardView buttonContainer;

  @NonNull
  public final MaterialCardView containerButtons;

  @NonNull
  public final ConstraintLayout containerDataClient;

  @NonNull
  public final MaterialCardView containerDataPayment;

  @NonNull
  public final ConstraintLayout containerNotAccount;

  /**
   * Typed as android.widget.Button, so a view with this id passes the lookup only if it is a
   * Button or a subclass of it.
   */
  @NonNull
  public final Button continueButton;

  @NonNull
  public final ConstraintLayout creditInfoContainer;

  /**
   * creditNumberEditText and creditNumberLayout are looked up independently. bind checks only that
   * both ids exist under the root, not that the edit text sits inside this layout.
   */
  @NonNull
  public final TextInputEditText creditNumberEditText;

  @NonNull
  public final TextInputLayout creditNumberLayout;

  @NonNull
  public final ImageView imageClubProtection;

  @NonNull
  public final ImageView ivAlert;

  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final TextView monthsTextView;

  @NonNull
  public final TextView nameCreditText;

  @NonNull
  public final TextView nameCreditTitleText;

  @NonNull
  public final TextView numberCreditText;

  @NonNull
  public final TextView numberCreditTitleText;

  @NonNull
  public final TextView quantityTextView;

  @NonNull
  public final Button searchButtonClientClub;

  /**
   * Typed as TextView even though its name says button, so only TextView methods are available
   * without a cast.
   */
  @NonNull
  public final TextView searchOtherPlanButton;

  /**
   * The group and the two AppCompatRadioButton fields below are found separately. Which group the
   * buttons belong to is decided by the layout and is not checked by bind.
   */
  @NonNull
  public final RadioGroup selectPlanRadioGroup;

  /**
   * Typed as plain View, so a view of any class that carries this id satisfies the lookup.
   */
  @NonNull
  public final View separatorView;

  @NonNull
  public final AppCompatRadioButton someoneElsePlanRadioButton;

  @NonNull
  public final ImageButton subtractButton;

  @NonNull
  public final TextView titleHeaderText;

  @NonNull
  public final TextView titleSubHeaderText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView totalTextView;

  @NonNull
  public final TextView totalTitleTextView;

  /**
   * Filled last, because lookups follow alphabetical order of the id names.
   */
  @NonNull
  public final AppCompatRadioButton yourPlanRadioButton;

  /**
   * Takes the 32 children by position. Many parameters share the type TextView, so swapping two
   * arguments in the bind call still compiles and silently binds the wrong views. Keep the call in
   * bind aligned with this parameter list.
   */
  private ProtectionClubBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accountAlert, @NonNull ImageButton addButton,
      @NonNull MaterialCardView buttonContainer, @NonNull MaterialCardView containerButtons,
      @NonNull ConstraintLayout containerDataClient, @NonNull MaterialCardView containerDataPayment,
      @NonNull ConstraintLayout containerNotAccount, @NonNull Button continueButton,
      @NonNull ConstraintLayout creditInfoContainer,
      @NonNull TextInputEditText creditNumberEditText, @NonNull TextInputLayout creditNumberLayout,
      @NonNull ImageView imageClubProtection, @NonNull ImageView ivAlert,
      @NonNull TextView messageTextView, @NonNull TextView monthsTextView,
      @NonNull TextView nameCreditText, @NonNull TextView nameCreditTitleText,
      @NonNull TextView numberCreditText, @NonNull TextView numberCreditTitleText,
      @NonNull TextView quantityTextView, @NonNull Button searchButtonClientClub,
      @NonNull TextView searchOtherPlanButton, @NonNull RadioGroup selectPlanRadioGroup,
      @NonNull View separatorView, @NonNull AppCompatRadioButton someoneElsePlanRadioButton,
      @NonNull ImageButton subtractButton, @NonNull TextView titleHeaderText,
      @NonNull TextView titleSubHeaderText, @NonNull TextView titleText,
      @NonNull TextView totalTextView, @NonNull TextView totalTitleTextView,
      @NonNull AppCompatRadioButton yourPlanRadioButton) {
    this.rootView = rootView;
    this.accountAlert = accountAlert;
    this.addButton = addButton;
    this.buttonContainer = buttonContainer;
    this.containerButtons = containerButtons;
    this.containerDataClient = containerDataClient;
    this.containerDataPayment = containerDataPayment;
    this.containerNotAccount = containerNotAccount;
    this.continueButton = continueButton;
    this.creditInfoContainer = creditInfoContainer;
    this.creditNumberEditText = creditNumberEditText;
    this.creditNumberLayout = creditNumberLayout;
    this.imageClubProtection = imageClubProtection;
    this.ivAlert = ivAlert;
    this.messageTextView = messageTextView;
    this.monthsTextView = monthsTextView;
    this.nameCreditText = nameCreditText;
    this.nameCreditTitleText = nameCreditTitleText;
    this.numberCreditText = numberCreditText;
    this.numberCreditTitleText = numberCreditTitleText;
    this.quantityTextView = quantityTextView;
    this.searchButtonClientClub = searchButtonClientClub;
    this.searchOtherPlanButton = searchOtherPlanButton;
    this.selectPlanRadioGroup = selectPlanRadioGroup;
    this.separatorView = separatorView;
    this.someoneElsePlanRadioButton = someoneElsePlanRadioButton;
    this.subtractButton = subtractButton;
    this.titleHeaderText = titleHeaderText;
    this.titleSubHeaderText = titleSubHeaderText;
    this.titleText = titleText;
    this.totalTextView = totalTextView;
    this.totalTitleTextView = totalTitleTextView;
    this.yourPlanRadioButton = yourPlanRadioButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProtectionClubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate always returns the layout root that bind expects, with
    // layout params taken from parent when one is given.
    View root = inflater.inflate(R.layout.fragment_protection_club, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProtectionClubBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing required view; id then holds its resource id.
    int id;
    missingId: {
      // Lookups run in alphabetical order of the id names, the same order as the constructor
      // arguments. When several views are absent, only the first one in this order is reported.
      id = R.id.accountAlert;
      // findChildViewById searches the root's children and their descendants in child order and
      // returns the first match. It returns null when the root is not a ViewGroup, and an id set
      // on the root itself does not match.
      TextView accountAlert = ViewBindings.findChildViewById(rootView, id);
      if (accountAlert == null) {
        break missingId;
      }

      id = R.id.addButton;
      ImageButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.buttonContainer;
      MaterialCardView buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.containerButtons;
      MaterialCardView containerButtons = ViewBindings.findChildViewById(rootView, id);
      if (containerButtons == null) {
        break missingId;
      }

      id = R.id.containerDataClient;
      ConstraintLayout containerDataClient = ViewBindings.findChildViewById(rootView, id);
      if (containerDataClient == null) {
        break missingId;
      }

      id = R.id.containerDataPayment;
      MaterialCardView containerDataPayment = ViewBindings.findChildViewById(rootView, id);
      if (containerDataPayment == null) {
        break missingId;
      }

      id = R.id.containerNotAccount;
      ConstraintLayout containerNotAccount = ViewBindings.findChildViewById(rootView, id);
      if (containerNotAccount == null) {
        break missingId;
      }

      id = R.id.continueButton;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.creditInfoContainer;
      ConstraintLayout creditInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (creditInfoContainer == null) {
        break missingId;
      }

      id = R.id.creditNumberEditText;
      // The generic result is cast on assignment, so a view with this id of another class throws
      // ClassCastException here rather than reaching the missing-view path.
      TextInputEditText creditNumberEditText = ViewBindings.findChildViewById(rootView, id);
      if (creditNumberEditText == null) {
        break missingId;
      }

      id = R.id.creditNumberLayout;
      TextInputLayout creditNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (creditNumberLayout == null) {
        break missingId;
      }

      id = R.id.imageClubProtection;
      ImageView imageClubProtection = ViewBindings.findChildViewById(rootView, id);
      if (imageClubProtection == null) {
        break missingId;
      }

      id = R.id.ivAlert;
      ImageView ivAlert = ViewBindings.findChildViewById(rootView, id);
      if (ivAlert == null) {
        break missingId;
      }

      id = R.id.messageTextView;
      TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.monthsTextView;
      TextView monthsTextView = ViewBindings.findChildViewById(rootView, id);
      if (monthsTextView == null) {
        break missingId;
      }

      id = R.id.nameCreditText;
      TextView nameCreditText = ViewBindings.findChildViewById(rootView, id);
      if (nameCreditText == null) {
        break missingId;
      }

      id = R.id.nameCreditTitleText;
      TextView nameCreditTitleText = ViewBindings.findChildViewById(rootView, id);
      if (nameCreditTitleText == null) {
        break missingId;
      }

      id = R.id.numberCreditText;
      TextView numberCreditText = ViewBindings.findChildViewById(rootView, id);
      if (numberCreditText == null) {
        break missingId;
      }

      id = R.id.numberCreditTitleText;
      TextView numberCreditTitleText = ViewBindings.findChildViewById(rootView, id);
      if (numberCreditTitleText == null) {
        break missingId;
      }

      id = R.id.quantityTextView;
      TextView quantityTextView = ViewBindings.findChildViewById(rootView, id);
      if (quantityTextView == null) {
        break missingId;
      }

      id = R.id.searchButtonClientClub;
      Button searchButtonClientClub = ViewBindings.findChildViewById(rootView, id);
      if (searchButtonClientClub == null) {
        break missingId;
      }

      id = R.id.searchOtherPlanButton;
      TextView searchOtherPlanButton = ViewBindings.findChildViewById(rootView, id);
      if (searchOtherPlanButton == null) {
        break missingId;
      }

      id = R.id.selectPlanRadioGroup;
      RadioGroup selectPlanRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (selectPlanRadioGroup == null) {
        break missingId;
      }

      id = R.id.separatorView;
      // Because the declared type is View, this is the one lookup in bind whose assignment cannot
      // fail on class.
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = R.id.someoneElsePlanRadioButton;
      AppCompatRadioButton someoneElsePlanRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (someoneElsePlanRadioButton == null) {
        break missingId;
      }

      id = R.id.subtractButton;
      ImageButton subtractButton = ViewBindings.findChildViewById(rootView, id);
      if (subtractButton == null) {
        break missingId;
      }

      id = R.id.titleHeaderText;
      TextView titleHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (titleHeaderText == null) {
        break missingId;
      }

      id = R.id.titleSubHeaderText;
      TextView titleSubHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (titleSubHeaderText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.totalTextView;
      TextView totalTextView = ViewBindings.findChildViewById(rootView, id);
      if (totalTextView == null) {
        break missingId;
      }

      id = R.id.totalTitleTextView;
      TextView totalTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (totalTitleTextView == null) {
        break missingId;
      }

      id = R.id.yourPlanRadioButton;
      AppCompatRadioButton yourPlanRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (yourPlanRadioButton == null) {
        break missingId;
      }

      // Reached only after all 32 lookups succeed. The root cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new ProtectionClubBinding((ConstraintLayout) rootView, accountAlert, addButton,
          buttonContainer, containerButtons, containerDataClient, containerDataPayment,
          containerNotAccount, continueButton, creditInfoContainer, creditNumberEditText,
          creditNumberLayout, imageClubProtection, ivAlert, messageTextView, monthsTextView,
          nameCreditText, nameCreditTitleText, numberCreditText, numberCreditTitleText,
          quantityTextView, searchButtonClientClub, searchOtherPlanButton, selectPlanRadioGroup,
          separatorView, someoneElsePlanRadioButton, subtractButton, titleHeaderText,
          titleSubHeaderText, titleText, totalTextView, totalTitleTextView, yourPlanRadioButton);
    }
    // getResourceName gives the full resource name of id, in package:type/entry form. Example: a
    // layout without subtractButton but with every earlier view puts that id's full name into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
