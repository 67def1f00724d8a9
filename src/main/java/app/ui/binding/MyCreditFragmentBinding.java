/*
 * Binds the credit screen layout: a ConstraintLayout root holding credit containers, a guest login
 * card with modal title and message texts, a RecyclerView, a ScrollView and two included layouts.
 * Each included root is handed to CreditCardBinding.bind or LendsCardBinding.bind, and the nested
 * binding, not the raw view, is stored. Every lookup in bind is required, so all fields are
 * non-null after construction, and the first missing ID ends bind with a NullPointerException that
 * names it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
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

public final class MyCreditFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout agreementInvitationContainer;

  @NonNull
  public final TextView createAccountText;

  @NonNull
  public final LinearLayout creditContainer;

  @NonNull
  public final ConstraintLayout creditContainerLayout;

  /**
   * Holds the nested binding for the view under R.id.layout_add_credit_card. Views inside that
   * include are reached through this object, not through fields of this class.
   */
  @NonNull
  public final CreditCardBinding addCreditCardLayout;

  /**
   * Holds the nested binding for the view under R.id.layout_add_lends, reached the same way.
   */
  @NonNull
  public final LendsCardBinding addLendsLayout;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final MaterialCardView loginGuestContainer;

  @NonNull
  public final LinearLayout lottieMyCredit;

  @NonNull
  public final ConstraintLayout modalGuestContainer;

  @NonNull
  public final TextView modalMessageText;

  @NonNull
  public final TextView modalTitleText;

  @NonNull
  public final RecyclerView myCreditRecycler;

  @NonNull
  public final ScrollView myCreditScroll;

  private MyCreditFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout agreementInvitationContainer, @NonNull TextView createAccountText,
      @NonNull LinearLayout creditContainer, @NonNull ConstraintLayout creditContainerLayout,
      @NonNull CreditCardBinding addCreditCardLayout, @NonNull LendsCardBinding addLendsLayout,
      @NonNull Button loginButton, @NonNull MaterialCardView loginGuestContainer,
      @NonNull LinearLayout lottieMyCredit, @NonNull ConstraintLayout modalGuestContainer,
      @NonNull TextView modalMessageText, @NonNull TextView modalTitleText,
      @NonNull RecyclerView myCreditRecycler, @NonNull ScrollView myCreditScroll) {
    this.rootView = rootView;
    this.agreementInvitationContainer = agreementInvitationContainer;
    this.createAccountText = createAccountText;
    this.creditContainer = creditContainer;
    this.creditContainerLayout = creditContainerLayout;
    this.addCreditCardLayout = addCreditCardLayout;
    this.addLendsLayout = addLendsLayout;
    this.loginButton = loginButton;
    this.loginGuestContainer = loginGuestContainer;
    this.lottieMyCredit = lottieMyCredit;
    this.modalGuestContainer = modalGuestContainer;
    this.modalMessageText = modalMessageText;
    this.modalTitleText = modalTitleText;
    this.myCreditRecycler = myCreditRecycler;
    this.myCreditScroll = myCreditScroll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyCreditFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout parameters; the root is attached by addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.my_credit_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyCreditFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Some resource IDs use underscores while the fields use camel case, as here and for both
      // includes. The lookup and the error message follow the XML ID, not the field name.
      id = R.id.agreement_invitation_container;
      FrameLayout agreementInvitationContainer = ViewBindings.findChildViewById(rootView, id);
      if (agreementInvitationContainer == null) {
        break missingId;
      }

      id = R.id.createAccountText;
      TextView createAccountText = ViewBindings.findChildViewById(rootView, id);
      if (createAccountText == null) {
        break missingId;
      }

      id = R.id.creditContainer;
      LinearLayout creditContainer = ViewBindings.findChildViewById(rootView, id);
      if (creditContainer == null) {
        break missingId;
      }

      id = R.id.creditContainerLayout;
      ConstraintLayout creditContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (creditContainerLayout == null) {
        break missingId;
      }

      // The include root is fetched as a plain View because only its presence is checked here; the
      // nested bind then resolves its children.
      id = R.id.layout_add_credit_card;
      View addCreditCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (addCreditCardLayout == null) {
        break missingId;
      }
      // Called only after the null check, so the nested bind always receives a real view. Any
      // exception thrown from it passes out of this bind unchanged.
      CreditCardBinding binding_addCreditCardLayout = CreditCardBinding.bind(addCreditCardLayout);

      id = R.id.layout_add_lends;
      View addLendsLayout = ViewBindings.findChildViewById(rootView, id);
      if (addLendsLayout == null) {
        break missingId;
      }
      // The same pattern as the credit card include: check for presence, then delegate.
      LendsCardBinding binding_addLendsLayout = LendsCardBinding.bind(addLendsLayout);

      id = R.id.loginButton;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.loginGuestContainer;
      MaterialCardView loginGuestContainer = ViewBindings.findChildViewById(rootView, id);
      if (loginGuestContainer == null) {
        break missingId;
      }

      id = R.id.lottieMyCredit;
      LinearLayout lottieMyCredit = ViewBindings.findChildViewById(rootView, id);
      if (lottieMyCredit == null) {
        break missingId;
      }

      id = R.id.modalGuestContainer;
      ConstraintLayout modalGuestContainer = ViewBindings.findChildViewById(rootView, id);
      if (modalGuestContainer == null) {
        break missingId;
      }

      id = R.id.modalMessageText;
      TextView modalMessageText = ViewBindings.findChildViewById(rootView, id);
      if (modalMessageText == null) {
        break missingId;
      }

      id = R.id.modalTitleText;
      TextView modalTitleText = ViewBindings.findChildViewById(rootView, id);
      if (modalTitleText == null) {
        break missingId;
      }

      id = R.id.myCreditRecycler;
      RecyclerView myCreditRecycler = ViewBindings.findChildViewById(rootView, id);
      if (myCreditRecycler == null) {
        break missingId;
      }

      id = R.id.myCreditScroll;
      ScrollView myCreditScroll = ViewBindings.findChildViewById(rootView, id);
      if (myCreditScroll == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every child and both nested bindings
      // succeed, so a root of another type fails here with ClassCastException.
      return new MyCreditFragmentBinding((ConstraintLayout) rootView, agreementInvitationContainer,
          createAccountText, creditContainer, creditContainerLayout, binding_addCreditCardLayout,
          binding_addLendsLayout, loginButton, loginGuestContainer, lottieMyCredit,
          modalGuestContainer, modalMessageText, modalTitleText, myCreditRecycler, myCreditScroll);
    }
    // Reached only through a break, with id holding the first required ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
