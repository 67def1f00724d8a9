/*
 * Binds the wallet welcome screen layout, whose root is a ConstraintLayout. inflate creates the
 * tree, adds it to the parent when asked and calls bind. bind requires all ten child views and
 * stops at the first missing one with a NullPointerException naming its resource id. Only when all
 * are found does it cast the root and build the holder, so no field is null after a successful
 * bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;

/**
 * The constructor is private, so instances exist only after bind has confirmed that every required
 * view is present.
 */
public final class WalletWelcomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the id checkOneImg, not checkOneImage. checkTwoImage and goToRequestCreditButton
   * likewise come from the shorter ids checkTwoImg and goToRequestCredit.
   */
  @NonNull
  public final ImageView checkOneImage;

  @NonNull
  public final ImageView checkTwoImage;

  @NonNull
  public final Button goToRequestCreditButton;

  @NonNull
  public final Button goToWalletMainButton;

  @NonNull
  public final ImageView myWalletImage;

  @NonNull
  public final TextView myWalletWelcomeSubText;

  @NonNull
  public final TextView myWalletWelcomeTitleText;

  @NonNull
  public final CardView noWiFICard;

  @NonNull
  public final LinearLayout optionsContainer;

  @NonNull
  public final TextView walletInstructionsTitleText;

  private WalletWelcomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView checkOneImage, @NonNull ImageView checkTwoImage,
      @NonNull Button goToRequestCreditButton, @NonNull Button goToWalletMainButton,
      @NonNull ImageView myWalletImage, @NonNull TextView myWalletWelcomeSubText,
      @NonNull TextView myWalletWelcomeTitleText, @NonNull CardView noWiFICard,
      @NonNull LinearLayout optionsContainer, @NonNull TextView walletInstructionsTitleText) {
    this.rootView = rootView;
    this.checkOneImage = checkOneImage;
    this.checkTwoImage = checkTwoImage;
    this.goToRequestCreditButton = goToRequestCreditButton;
    this.goToWalletMainButton = goToWalletMainButton;
    this.myWalletImage = myWalletImage;
    this.myWalletWelcomeSubText = myWalletWelcomeSubText;
    this.myWalletWelcomeTitleText = myWalletWelcomeTitleText;
    this.noWiFICard = noWiFICard;
    this.optionsContainer = optionsContainer;
    this.walletInstructionsTitleText = walletInstructionsTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so parent only supplies layout params to the inflated root. With
    // attachToParent true, parent must not be null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_wallet_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attach, so a binding failure leaves the screen already added to parent.
    return bind(root);
  }

  @NonNull
  public static WalletWelcomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Error messages use the resource id, not the field name. A missing checkOneImage is
      // therefore reported as "id/checkOneImg".
      id = R.id.checkOneImg;
      ImageView checkOneImage = ViewBindings.findChildViewById(rootView, id);
      if (checkOneImage == null) {
        break missingId;
      }

      id = R.id.checkTwoImg;
      ImageView checkTwoImage = ViewBindings.findChildViewById(rootView, id);
      if (checkTwoImage == null) {
        break missingId;
      }

      // The id here is goToRequestCredit, while the field is goToRequestCreditButton. A failure
      // names the shorter id.
      id = R.id.goToRequestCredit;
      Button goToRequestCreditButton = ViewBindings.findChildViewById(rootView, id);
      if (goToRequestCreditButton == null) {
        break missingId;
      }

      id = R.id.goToWalletMainButton;
      Button goToWalletMainButton = ViewBindings.findChildViewById(rootView, id);
      if (goToWalletMainButton == null) {
        break missingId;
      }

      id = R.id.myWalletImage;
      ImageView myWalletImage = ViewBindings.findChildViewById(rootView, id);
      if (myWalletImage == null) {
        break missingId;
      }

      id = R.id.myWalletWelcomeSubText;
      TextView myWalletWelcomeSubText = ViewBindings.findChildViewById(rootView, id);
      if (myWalletWelcomeSubText == null) {
        break missingId;
      }

      id = R.id.myWalletWelcomeTitleText;
      TextView myWalletWelcomeTitleText = ViewBindings.findChildViewById(rootView, id);
      if (myWalletWelcomeTitleText == null) {
        break missingId;
      }

      id = R.id.noWiFICard;
      CardView noWiFICard = ViewBindings.findChildViewById(rootView, id);
      if (noWiFICard == null) {
        break missingId;
      }

      id = R.id.optionsContainer;
      LinearLayout optionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (optionsContainer == null) {
        break missingId;
      }

      // Last of the ten required lookups. Every check in this method breaks out, so none of the
      // views is optional.
      id = R.id.walletInstructionsTitleText;
      TextView walletInstructionsTitleText = ViewBindings.findChildViewById(rootView, id);
      if (walletInstructionsTitleText == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only here, after all ten lookups. A root of another type
      // passes every id check and then fails with ClassCastException.
      return new WalletWelcomeBinding((ConstraintLayout) rootView, checkOneImage, checkTwoImage,
          goToRequestCreditButton, goToWalletMainButton, myWalletImage, myWalletWelcomeSubText,
          myWalletWelcomeTitleText, noWiFICard, optionsContainer, walletInstructionsTitleText);
    }
    // Converts the id of the first missing view into its "package:id/name" form. For example, if
    // myWalletImage is absent but checkOneImg through goToWalletMainButton are present, the
    // message ends in ":id/myWalletImage".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
