/*
 * Holds typed references to the views of a card entry form whose root is a ConstraintLayout, so
 * callers reach each child through a field instead of repeated ID lookups. Instances come only
 * from the static bind method. It looks up fifteen children of an already inflated view by
 * resource ID, in a fixed order, and hands them with the root to the private constructor. All
 * fields are final and set once there, so an instance describes one view tree and a different tree
 * needs its own bind call.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.vicmikhailau.maskededittext.MaskedEditText;

public final class CardFormBinding implements ViewBinding {
  /**
   * The view passed to bind, kept private and exposed only through getRoot, which returns it with
   * its concrete ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageButton cameraButton;

  @NonNull
  public final TextView cardTitle;

  @NonNull
  public final TextInputEditText cvvEditText;

  @NonNull
  public final TextInputLayout cvvLayout;

  /**
   * The expiration and number inputs are masked edit texts rather than TextInputEditText, so a
   * view with this ID of another class fails the assignment in bind with a ClassCastException.
   */
  @NonNull
  public final MaskedEditText expirationEditText;

  @NonNull
  public final TextInputLayout expirationLayout;

  @NonNull
  public final ImageView infoImg;

  @NonNull
  public final TextView infoMsgTextView;

  @NonNull
  public final ImageView masterImage;

  @NonNull
  public final TextInputEditText nameEditText;

  @NonNull
  public final TextInputLayout nameLayout;

  @NonNull
  public final LinearLayout noInventoryItemsLayout;

  @NonNull
  public final MaskedEditText numberEditText;

  @NonNull
  public final TextInputLayout numberLayout;

  @NonNull
  public final ImageView visaImage;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null; the constructor stores them without further checks.
   */
  private CardFormBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageButton cameraButton,
      @NonNull TextView cardTitle, @NonNull TextInputEditText cvvEditText,
      @NonNull TextInputLayout cvvLayout, @NonNull MaskedEditText expirationEditText,
      @NonNull TextInputLayout expirationLayout, @NonNull ImageView infoImg,
      @NonNull TextView infoMsgTextView, @NonNull ImageView masterImage,
      @NonNull TextInputEditText nameEditText, @NonNull TextInputLayout nameLayout,
      @NonNull LinearLayout noInventoryItemsLayout, @NonNull MaskedEditText numberEditText,
      @NonNull TextInputLayout numberLayout, @NonNull ImageView visaImage) {
    this.rootLayout = rootLayout;
    this.cameraButton = cameraButton;
    this.cardTitle = cardTitle;
    this.cvvEditText = cvvEditText;
    this.cvvLayout = cvvLayout;
    this.expirationEditText = expirationEditText;
    this.expirationLayout = expirationLayout;
    this.infoImg = infoImg;
    this.infoMsgTextView = infoMsgTextView;
    this.masterImage = masterImage;
    this.nameEditText = nameEditText;
    this.nameLayout = nameLayout;
    this.noInventoryItemsLayout = noInventoryItemsLayout;
    this.numberEditText = numberEditText;
    this.numberLayout = numberLayout;
    this.visaImage = visaImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Each lookup first stores its ID in id and then breaks out of the labeled block on a null
   * result, so when the block is left early id names exactly the first missing view and the later
   * lookups are skipped. For example, if the layout lacks cvvLayout, the three earlier lookups
   * succeed, id holds R.id.cvvLayout, and the exception message carries that ID's resource name.
   */
  @NonNull
  public static CardFormBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cameraButton;
      ImageButton cameraButton = ViewBindings.findChildViewById(rootView, id);
      if (cameraButton == null) {
        break missingId;
      }

      id = R.id.cardTitle;
      TextView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      id = R.id.cvvEditText;
      TextInputEditText cvvEditText = ViewBindings.findChildViewById(rootView, id);
      if (cvvEditText == null) {
        break missingId;
      }

      id = R.id.cvvLayout;
      TextInputLayout cvvLayout = ViewBindings.findChildViewById(rootView, id);
      if (cvvLayout == null) {
        break missingId;
      }

      id = R.id.expirationEditText;
      MaskedEditText expirationEditText = ViewBindings.findChildViewById(rootView, id);
      if (expirationEditText == null) {
        break missingId;
      }

      id = R.id.expirationLayout;
      TextInputLayout expirationLayout = ViewBindings.findChildViewById(rootView, id);
      if (expirationLayout == null) {
        break missingId;
      }

      id = R.id.infoImg;
      ImageView infoImg = ViewBindings.findChildViewById(rootView, id);
      if (infoImg == null) {
        break missingId;
      }

      id = R.id.infoMsgTextView;
      TextView infoMsgTextView = ViewBindings.findChildViewById(rootView, id);
      if (infoMsgTextView == null) {
        break missingId;
      }

      id = R.id.masterImage;
      ImageView masterImage = ViewBindings.findChildViewById(rootView, id);
      if (masterImage == null) {
        break missingId;
      }

      id = R.id.nameEditText;
      TextInputEditText nameEditText = ViewBindings.findChildViewById(rootView, id);
      if (nameEditText == null) {
        break missingId;
      }

      id = R.id.nameLayout;
      TextInputLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.noInventoryItemsLayout;
      LinearLayout noInventoryItemsLayout = ViewBindings.findChildViewById(rootView, id);
      if (noInventoryItemsLayout == null) {
        break missingId;
      }

      id = R.id.numberEditText;
      MaskedEditText numberEditText = ViewBindings.findChildViewById(rootView, id);
      if (numberEditText == null) {
        break missingId;
      }

      id = R.id.numberLayout;
      TextInputLayout numberLayout = ViewBindings.findChildViewById(rootView, id);
      if (numberLayout == null) {
        break missingId;
      }

      id = R.id.visaImage;
      ImageView visaImage = ViewBindings.findChildViewById(rootView, id);
      if (visaImage == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the root is cast to ConstraintLayout
      // here, so a root of another type raises ClassCastException rather than the missing-view
      // error.
      return new CardFormBinding((ConstraintLayout) rootView, cameraButton, cardTitle, cvvEditText,
          cvvLayout, expirationEditText, expirationLayout, infoImg, infoMsgTextView, masterImage,
          nameEditText, nameLayout, noInventoryItemsLayout, numberEditText, numberLayout, visaImage);
    }
    // getResourceName turns the numeric ID into its package:type/entry form for the message; it
    // throws Resources.NotFoundException if the ID is not in the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
